/*
 * Price-drop goods item with a Long id, an Int status, and ready-to-show title, thumbnail and
 * price strings.
 */
package com.torvenix.accounttransaction.bean

class PriceDropGoodsBean {
    var id: Long = 0
    var cheaperPriceStatus:Int = 0
    var thumbnail: String = ""
    var tradeTitle:String = ""
    var priceStr: String = ""
    var goodsPriceStr: String = ""
}
