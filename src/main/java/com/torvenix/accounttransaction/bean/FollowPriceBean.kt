package com.torvenix.accounttransaction.bean

/**
 * A goods on the user's price watch list.
 */
class FollowPriceBean {

    var thumbnail: String = ""

    var tradeTitle: String = ""

    var gameName: String = ""

    var goodsStatus: Int = 0

    /** 1 when the price has dropped since the user followed it. */
    var cheaperPriceStatus: Int = 0

    var priceStr: String = ""

    var goodsPriceStr: String = ""

    var expectedPriceStr: String = ""
}
