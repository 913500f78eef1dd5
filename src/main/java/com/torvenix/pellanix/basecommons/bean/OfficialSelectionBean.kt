/*
 * Serializable bean for one selected account listing; each nullable number starts at zero rather
 * than null, but callers must still handle a null that is assigned later.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class OfficialSelectionBean : Serializable {
    var id: Int? = 0
    /**
     * The amount is in fen, so 1999 means 19.99 yuan when shown.
     */
    var price: Long? = 0//游戏价格（分）
    var gameId: Int? = 0//游戏Id
    var goodsId: Int? = 0//商品ID
    var tradeTitle: String? = null
    var thumbnail: String? = null
    var gameName: String? = null//游戏名称
    var userId: Int? = 0//账号ID
    var childUserCreateDays: Int? = 0//角色创建时间距现在多少天数
    var clinchTime: String? = null//成交时间
    var shelvesTime: String? = null//上架时间
    var totalRecharge: Long? = 0L//账号累计充值
    var recommendDesc: String? = null//推荐语
}
