/*
 * Holds one bill record, with the order and transaction numbers, payment channel, and integer
 * amounts per source (RMB, voucher, card and currency) plus a total. Each amount also has a String
 * form. It is Serializable so it can be passed between screens.
 */
package com.torvenix.pellanix.appcenter.data.bean

import java.io.Serializable

class BillBean : Serializable {
    var id: Int = 0
    var orderNo: String? = null
    var payChannel: String? = null
    var rmbAmount: Int = 0
    var voucherAmount: Int = 0
    var bmbCardAmount: Int = 0
    var bmbAmount: Int = 0
    var combination: String? = null
    var transNo: String? = null
    var createTime: String? = null
    var transName: String? = null
    var userId: Int = 0
    var appId: Int = 0
    var userRefVoucherId: Int = 0
    var userRefCardId: Int = 0
    var boxChannel: String? = null
    var transAmount: Int = 0
    var payProcess: Int = 0
    /**
     * These string fields are display forms of the integer amounts above and are set separately
     * from them.
     */
    var rmbAmountStr: String? = null
    var voucherAmountStr: String? = null
    var bmbCardAmountStr: String? = null
    var bmbAmountStr: String? = null
    var transAmountStr: String? = null

}
