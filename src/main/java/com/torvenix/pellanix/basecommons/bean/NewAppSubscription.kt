/*
 * Serializable bean giving one app's reservation state, two reservation counts and end times; all
 * fields are mutable.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class NewAppSubscription : Serializable {
    var appId = 0
    var state = 0 // 0未预约 1已预约
    var actualSubscriptionUsers = 0 //预约数（新）
    var subscriptionUsers = 0
    var endTime: String? = null
    var subscriptionEndTime: String? = null
}
