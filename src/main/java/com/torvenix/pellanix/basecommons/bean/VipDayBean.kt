package com.torvenix.pellanix.basecommons.bean

class VipDayBean {
    var bottomContent: String? = null //第三个banner之下的文字
    var topPrefixContent: String? = null //第一个banner前面的文案
    var topSuffixContent: String? = null //第一个banner后面的文案
    var upgradeVipContent: String? = null //升级文案
    var tagContent: String? = null //过期提示文案
    var rechargeMoneyContent: String? = null //目标价格
    var jumpUrl: String? = null //跳转地址
    var activitySwitch: String? = null //活动开关
    /**
     * Kept as text, not a number, so parse it before comparing levels.
     */
    var experienceVipValue: String? = null //体验享受的权益档次（传0，1，2，3，4，5）
    var vipTagSwitch: String? = null //角标开关
    /**
     * Null means no codes were supplied.
     */
    var showCode: List<String>? = null //可显示码
    var startTime: String? = null //开始时间
    var endTime: String? = null //结束时间

}
