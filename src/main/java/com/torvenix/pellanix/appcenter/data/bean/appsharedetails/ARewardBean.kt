/*
 * Mutable holder pairing a nullable comment with rewardAmountId, which defaults to 0.
 */
package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

class ARewardBean {
    var comment: String? = null
    var rewardAmountId = 0
}
