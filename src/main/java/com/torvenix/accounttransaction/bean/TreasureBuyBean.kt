/*
 * Treasure purchase data with Int amounts, counts and VIP level plus a nullable thumbnail.
 */
package com.torvenix.accounttransaction.bean

class TreasureBuyBean {
    var bmdAmount:Int = 0
    var buyNum :Int =0
    var limitNum :Int =0
    var priceStr :Int =0
    var remainNum :Int =0
    var thumbnail :String? =null
    var userId :Int =0
    var vipLevel :Int =0
}
