package com.torvenix.pellanix.welfarecenter.bean

/**
 * One game activity; batchApply marks it as eligible for combined application.
 */
class GameActivityBean {
    /**
     * activityName : PUBG MOBILE 初冬狂欢返利活动
     * batchApply : true
     * rebateHint : 充游戏币返利50%，充道具返利20%
     */
    var activityName: String? = null
    var rebateHint: String? = null
    var batchApply: Boolean = false
    var gameActivityId: Long = 0
    // 1进行中
    var type: Int = 0
    var endTime: String? = null
    var completeDate: String? = null
    var applicationEndTime: String? = null
    // ASSETS = "返利到账",GIFTCODE= "交易订单";
    var activityType: String? = null
}
