/*
 * Serializable gift bag record holding ids, stock counts, validity and recharge windows, VIP
 * levels, price and display strings. Every field is mutable and starts as null or zero.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class GiftBagEntity : Serializable {

    var goodsId: Int = 0
    var id: Int = 0
    var modus: Int = 0
    var appId: Int = 0
    var receive: Int = 0
    /**
     * This is a Long field, and setPrice(Int) below widens Int input into it.
     */
    var price: Long = 0
    var productId: Int = 0
    var sysFlag: Int = 0
    var remark: String? = null
    var validStartTime: String? = null
    var statisticsNo: Int = 0
    var totalNum: Int = 0
    var type: Int = 0
    var receiveTotal: Int = 0
    var name: String? = null
    var remainNum: Int = 0
    var validEndTime: String? = null
    var lastModifier: Int = 0
    var lastModifiedTime: String? = null
    var creator: Int = 0
    var introduction: String? = null
    var createTime: String? = null
    var platformId: Int = 0

    var bagForm: Int = 0
    var cdk: String? = null
    var requireStr: String? = null
    var restrictionVipLevel: Int = 0
    var userVipLevel: Int = 0
    var holidayLabel: String? = null
    var validRechargeStartTime: String? = null
    var validRechargeEndTime: String? = null
    var rechargeAmount: Long = 0
    var priceStr: String? = null
    var validityStr: String? = null
    var status: Int = 0

    /**
     * This overload takes an Int and widens it, so 500 is stored as 500L. Assigning price directly
     * still needs a Long.
     */
    fun setPrice(price: Int) {
        this.price = price.toLong()
    }
}
