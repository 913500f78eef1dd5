/*
 * Holds one trade record as a data class, so equality and copy cover all seventeen fields, each a
 * required non-null constructor parameter.
 */
package com.torvenix.pellanix.basecommons.bean

data class AtHomeBean(
    var shelvesTime: String,
    var price: Long,
    var id: Long,
    var goodsId: Long,
    var thumbnail: String,
    var tradeTitle: String,
    var gameName: String,
    var userId: Long,
    var buyUserId: Long,
    var gameId: Long,
    var clinchTime: String,
    var amount: Long,
    var orderNo: String,
    var totalRecharge: String,
    var averageScore: String,
    var recommendDesc: String,
    var childUserCreateDays: Int,
)
