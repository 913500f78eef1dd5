/*
 * Carries the detail data of one trade listing: goods and game information, money amounts held as
 * Long, shelf and audit status, cancellation data, rating and screenshots. Only getPatterns has
 * logic. It turns the nullable screenshot list into an ArrayList of ImageInfo.
 */
package com.torvenix.accounttransaction.bean

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import app.callback3.ImageInfo

class TransactionDetailsBean {

    var appCornerMarks: List<AppCornerMarkEntity>? = null//小标签
    var gameInfo: String? = null
    var gameServiceInfo: String? = null
    var serviceCharge: Long = 0L
    var standardRecycleAmount: Long = 0L//回收标准
    var childUserCreateDays: Int = 0//账号注册天数
    var id: Int = 0 // 交易id

    var sizeName: String? = null
    var orderNo: String? = null//	订单号
    var icon: String? = null//	游戏icon
    var appId: Int = 0//	游戏id
    var gameName: String? = null//	游戏名称
    var tradeTitle: String? = null//	交易标题
    var totalRecharge: Long = 0L//	累充金额
    var amount: Long = 0L//	实付金额
    var recommendCount: Int = 0//	留言数量
    var childName: String? = null
    var productDesc: String? = null//	描述
    var price: Long = 0L//	现价
    var realAmount: Long = 0L//	实到金额
    var serviceChargeProportion: String? = null//	服务费比例
    var downloadCount: Int = 0//	下载量
    var createTime: String? = null//	创建时间
    var shelvesTime: String? = null//	上架时间
    var pullOffShelvesTime: String? = null//	下架时间
    var pullOffShelvesReason: String? = null//	下架原因
    var auditStatus: Int = 0//	审核状态
    var auditStatusName: String? = null//	审核状态名称
    var auditReason: String? = null//	审核未通过原因
    var userCancelReason: String? = null//	用户申请撤销原因
    var userCancelCreateTime: String? = null//	用户申请撤销时间
    var goodsStarVo: GoodsScoreBean? = null//	商品评分数据
    var goodsScreenshotsList: MutableList<ImageBean>? = null//图片列表
    var screenshotsEntrust: String? = null
    var priceReductionUserNum: Int = 0//	降价用户人数
    var bargainStatus: Int = 0//	是否是与我议价的订单

    /**
     * Builds a new list on each call. A null screenshot list gives an empty result rather than
     * null.
     */
    fun getPatterns(): ArrayList<ImageInfo> {
        val size = goodsScreenshotsList?.size ?: 0
        val patterns = ArrayList<ImageInfo>()
        // The size is read once, and the nullable property is read again on each pass, so the ?.
        // check repeats. Entries are added as the same objects, not copies.
        for (i in 0 until size) {
            this.goodsScreenshotsList?.get(i)?.let {
                patterns.add(it)
            }
        }
        return patterns
    }

}
