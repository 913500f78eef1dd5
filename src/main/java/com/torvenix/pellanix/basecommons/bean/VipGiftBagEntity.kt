/*
 * Serializable VIP gift bag entry holding price, remaining count, VIP level fields, validity text
 * and claim status flags.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class VipGiftBagEntity : Serializable {

    var text: String? = null
    var id = 0
    var name: String? = null
    /**
     * Price is kept as a Long, and priceStr carries its display text.
     */
    var price: Long = 0
    var priceStr: String? = null
    var remainNum = 0
    var type = 0
    var restrictionVipLevel = 0
    var userVipLevel = 0
    var cdk: String? = null
    var validEndTimeStr: String? = null

    var introduction: String? = null
    var status = 0
    var remark: String? = null
    var receiveStatus = 0 //已领取状态 1：已领取；0：未领取
    var condition = 0 //条件满足状态  1：条件满足；0：条件不满足
}
