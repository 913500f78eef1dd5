package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class ActivityRebateEntity : Serializable {
    /**
     * appId : 365708
     * endTime : 1609430400000
     * rebateMultiples : 100
     * rechargeRebate : 1
     * startingTime : 1608652800000
     * title : 活动内容描述
     */
    var appId = 0
    /**
     * Start and end times arrive as strings of epoch milliseconds, such as 1609430400000, so
     * convert them to numbers before comparing.
     */
    var endTime: String? = null//活动结束时间
    var rebateMultiples: String? = null//返利倍数
    var rechargeRebate: String? = null//最高返利：元宝信息
    var startingTime: String? = null//活动开始时间
    var title: String? = null
}
