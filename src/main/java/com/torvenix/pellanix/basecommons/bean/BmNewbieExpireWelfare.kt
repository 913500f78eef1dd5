package com.torvenix.pellanix.basecommons.bean

/**
 * Holds both expireTimestamp and currentTimestamp, so remaining time can be computed from the pair
 * instead of the device clock.
 */
class BmNewbieExpireWelfare {
    var state: Int = 0//活动状态：0未开启 1已开启 3已过期 4 提现或兑换结束
    var expireTime: String? = null//过期时间展示
    var progressDescription: String? = null//进度描述
    var bannerImg: String? = null// 开发banner图片地址
    var coverImg: String? = null// 离开弹窗图片
    var currentBmd: Int = 0//当前币钻数量
    var withdrawalMinBmd: Int = 0//最低提现币钻数量
    var expireTimestamp: Long = 0 //过期时间戳
    var currentTimestamp: Long = 0 //当前时间戳
    var floatImg: String? = null//悬浮图标
    var jumpUrl: String? = null//悬浮图标跳转地址
    /**
     * Default 0, so no red dot is shown until a positive count is set.
     */
    var waitReceiveRewardCount: Int =
        0   //等待领取奖励的数量，0不显示红点，大于0显示数量
}
