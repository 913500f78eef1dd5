/*
 * Holds one audit record for a goods listing: a numeric audit state with its display name, string
 * timestamps and reasons, and prices. Money kept as a Long is counted in fen, while newPrice and
 * the service charge ratio come as preformatted strings.
 */
package com.torvenix.accounttransaction.bean

class InAuditBean {
    /**
     * 审核状态；0待审核1审核通过2审核失败
     */
    var auditStatus = 0

    /**
     * 审核状态名称
     */
    var auditStatusName: String? = null

    /**
     * 创建时间
     */
    var createTime: String? = null

    /**
     * 交易ID
     */
    var id = 0

    /**
     * 游戏名称
     */
    var gameName: String? = null

    /**
     * 审核原因
     */
    var auditReason: String? = null

    /**
     * 审核通过时间
     */
    var auditTime: String? = null

    /**
     * 改价金额
     */
    var newPrice: String? = null
    /**
     * Identifies the listed goods, separately from id, which names the trade.
     */
    var goodsId = 0

    /**
     * 议价状态；0否1是
     */
    var bargainStatus = 0

    /**
     * 议价数量
     */
    var priceReductionUserNum = 0
    var price: Long = 0

    /**
     * 上架时间
     */
    var shelvesTime: String? = null
    var thumbnail: String? = null
    var tradeTitle: String? = null

    /**
     * 商品售价;单位：分
     */
    var amount: Long = 0

    /**
     * 订单实付总额，总额= 订单金额（amount）+平台服务费；单位：分
     */
    var realAmount: Long = 0

    /**
     * 手续费 xx%
     */
    var serviceChargeProportion: String? = null
    var orderNo: String? = null
}
