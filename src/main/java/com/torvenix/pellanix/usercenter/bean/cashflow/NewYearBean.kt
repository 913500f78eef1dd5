package com.torvenix.pellanix.usercenter.bean.cashflow

import java.io.Serializable

/**
 * The reply of api/activity/newYear (the recharge page's seasonal banner), read whole: status 1 is a
 * success, and content says whether the banner shows (sysFlag "1") and where it leads.
 */
class NewYearBean : Serializable {
    var status: Int = 0
    var msg: String? = null
    var content: Content? = null

    fun isRequestSuccess(): Boolean = status == 1

    class Content : Serializable {
        var sysFlag: String? = null
        var activeUrl: String? = null
        var title: String? = null
        var imgUrl: String? = null
    }
}
