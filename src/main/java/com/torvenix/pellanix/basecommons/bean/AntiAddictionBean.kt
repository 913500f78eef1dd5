package com.torvenix.pellanix.basecommons.bean

/**
 * 防沉迷提示弹框实体类
 */
class AntiAddictionBean {

    var content: String? = null //文本内容
    var popupTime = 0 //弹框间隔时间
    var countdown = 0 //倒计时时间
    var isNeedAntiAddiction = false//是否需要防沉迷
    var commonRealNameStatus = 0 //实名认证状态
    var commonAdultStatus = 0 //成人认证状态
    var bmdCount = 0 //爬塔获得八门币数量
    /**
     * The default is -1 rather than 0, so an unset state differs from a received zero.
     */
    var taskState = -1 //八门神器防沉迷状态
    /**
     * These switches are Strings rather than Ints, so compare them as text.
     */
    var countdownSwitch//倒计时
            : String? = null
    var modStartSwitch//修改器前台
            : String? = null
    var downloadLocationSwitch//下载位置
            : String? = null
    var gameDownloadSwitch//游戏中心
            : String? = null
}
