package com.torvenix.accounttransaction.bean

/**
 * One buyer's expected price for a goods of the seller's (the bargain list).
 */
class BargainDetailBean {

    var username: String = ""

    var expectedPriceStr: String = ""

    var createTimeStr: String = ""

    /** 1 once the seller has read it. */
    var sellerReadStatus: Int = 0
}
