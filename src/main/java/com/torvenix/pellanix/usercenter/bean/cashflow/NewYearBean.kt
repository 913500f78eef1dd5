package com.torvenix.pellanix.usercenter.bean.cashflow

import java.io.Serializable

/**
 * The reply of api/activity/newYear (the recharge page's seasonal banner), read whole: status 1 is a
 * success, and content says whether the banner shows (sysFlag "1") and where it leads.
 */
class NewYearBean() : Serializable {
    var status: Int = 0
    var msg: String? = null
    var content: Content? = null

    fun isRequestSuccess(): Boolean = status == 1

    /** The first generation's presenter marks a failed request with `NewYearBean(false)`. */
    constructor(requestSuccess: Boolean) : this() {
        setRequestSuccess(requestSuccess)
    }

    fun setRequestSuccess(requestSuccess: Boolean) {
        status = if (requestSuccess) 1 else 0
    }

    class Content : Serializable {
        var sysFlag: String? = null
        var activeUrl: String? = null
        var title: String? = null
        var imgUrl: String? = null
    }
}
