package com.torvenix.pellanix.usercenter.bean.cashflow

import java.io.Serializable

/**
 * The outcome of a recharge (api/user/extend/rechargeSucceed): the user's points and VIP level after
 * it, and the switches it changes ("1" in bmbCardPrivilege: the bean-card privilege is on).
 */
class BmRechargeBean() : Serializable {
    /** Set by the first generation's presenter: true on the server's answer, false for a failed request. */
    var isRequestSuccess: Boolean = false

    constructor(isRequestSuccess: Boolean) : this() {
        this.isRequestSuccess = isRequestSuccess
    }

    var points: Int = 0
    var vipLevel: Int = 0
    var switchVo: SwitchVo? = null

    class SwitchVo : Serializable {
        var bmbCardPrivilege: String? = null
    }
}
