/*
 * Groups a list of complete IDs with one child user's ID and nickname.
 */
package com.torvenix.pellanix.welfarecenter.bean

class CompletesBean {
    class ChildUserBean {
        var childUserId: Long = 0
        var nickname: String? = null
    }

    var completeIds: List<Long>? = null
    var childUser: ChildUserBean? = null


}
