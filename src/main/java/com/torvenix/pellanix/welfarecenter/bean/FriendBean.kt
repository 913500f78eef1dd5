/*
 * Holds invite-page data: a header image URL, the invited-user count, and a total amount given as
 * a number and as display text.
 */
package com.torvenix.pellanix.welfarecenter.bean

class FriendBean {
    /**
     * invitationUsers : 0
     * totalAmountStr : 0.00
     * explain : 1.活动规则；2.活动规则；3.活动规则；4.活动规则
     */
    var headPageImgUrl: String? = null
    var invitationUsers = 0
    var totalAmount = 0
    var totalAmountStr: String? = null
    var explain: String? = null
}
