/*
 * Holds one transaction record; each amount exists both as an Int defaulting to 0 and as a
 * separate nullable string.
 */
package com.torvenix.pellanix.usercenter.bean.cashflow

class UseRecordsBean {

    var transAmountStr: String? = null
    var transAmountNewStr: String? = null
    var transName: String? = null
    var createTime: String? = null
    var transAmount = 0
    var remainAmount = 0
    var transType :Int = 0
    var remainAmountStr: String? = null
    var orderNo :String? =null
    var transNo: String? = null
}
