/*
 * A Serializable record of one transaction; the explicit no-argument constructor leaves the
 * numeric fields at 0.
 */
package com.torvenix.pellanix.usercenter.bean.cashflow

import java.io.Serializable

class FlowingInfo:Serializable {
    var id:Int = 0
    var transNo:String? = null
    var transType: Int = 0
    var subTransType: Int = 0
    var transName: String? = null
    var remianAmount: Int = 0
    var transFlag: Int = 0
    var transFlagStr: String? = null
    var createTime: String? = null
    var transAmount:Int = 0
    var transAmountStr:String? = null
    /**
     * This field defaults to an empty string rather than null, so callers need no null check.
     */
    var orderNo: String = ""
    constructor()
}
