/*
 * Holds the details of one goods listing in the account trading module as mutable fields. Each
 * field starts at zero, null or an empty string, so a partly filled object can still be read.
 * Money appears both as a Long count of fen and as display strings. The companion's getPatterns
 * turns the screenshot list into an ArrayList of ImageInfo, which relies on ImageBean being usable
 * as an ImageInfo.
 */
package com.torvenix.accounttransaction.bean

import app.callback3.ImageInfo
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity

/**
 * 描述：商品详情bean
 */
class GoodsDetailsBean {

    /**
     * 游戏id（明文）
     */
    var appId = 0
    var gameId = 0
    /**
     * 游戏名称
     */
    var gameName: String? = null

    /**
     * 商品id
     */
    var id = 0

    /**
     * 关联账号总充值金额
     */
    var totalRecharge: Long = 0

    /**
     * 包名
     */
    var packageName: String? = null

    /**
     * 标题
     */
    var tradeTitle: String? = null

    /**
     * 交易价格 单位：分
     */
    var price: Long = 0

    /**
     * 交易价格 单位：元
     */
    var goodsPriceStr: String = ""

    /**
     * 图标
     */
    var icon: String? = null

    /**
     * 交易时间
     */
    var clinchTime: String? = null

    /**
     * 商品描述
     */
    var productDesc: String? = null

    var gameInfo: String? = null

    /**
     * 游戏服务
     */
    var gameServiceInfo: String? = null

    /**
     * 商品截图list
     */
    var goodsScreenshotsList: List<ImageBean>? = null

    /**
     * 版本名称
     */
    var version: String? = null
    var goodsStarVo  /*平台推荐*/: GoodsScoreBean? = null
    /**
     * Integer switch rather than a Boolean; the default 0 is what an unset value reads as.
     */
    var bargainStatus  /*议价开关*/ = 0
    var markDown  /* 降价提醒*/ = 0
    var childName /* 小号昵称*/: String? = null
    var sizeName /*区服*/: String? = null
    var nameSuffix /*资金处理产品后端拼接的昵称字符串*/: String? = null
    var childUserCreateDays  /*小号注册天数*/ = 0

    /**
     * 上架时间
     */
    var shelvesTime: String? = null

    var appCornerMarks /*游戏角标*/: List<AppCornerMarkEntity>? = null
    var watchStatus   // 围观状态 0：未围观 1：已围观

            = 0
    var amount /*商品售价*/ = 0L
    /**
     * Non-null with an empty default, unlike most strings here, so it can be read without a null
     * check.
     */
    var priceDifference /*原价与改价的差价*/: String = ""

    /**
     * 号商名称
     */
    var masterName: String? = null

    /**
     * 游戏版本号
     */
    var versionCode: String? = null

    /**
     * 游戏下载地址
     */
    var downloadUrl: String? = null

    var downloadCount /*下载数*/ = 0

    /**
     * 交易单号
     */
    var orderNo: String? = null

    /**
     * 审核状态名称
     */
    var auditStatusName: String? = null

    /**
     * Nullable, so views must handle a listing that carries no package entity.
     */
    var appPackageH5: AppPackageHEntity? = null

    companion object {
        /**
         * Copies the items into a new ArrayList in the same order. An empty input gives an empty
         * list. Later changes to the returned list leave the input list untouched, though both
         * lists share the same image objects.
         */
        fun getPatterns(goodsIms: List<ImageBean>): ArrayList<ImageInfo> {
            val imageSize = goodsIms.size
            val mImgUrls = ArrayList<ImageInfo>()
            for (i in 0 until imageSize) {
                mImgUrls.add(goodsIms[i])
            }
            return mImgUrls
        }
    }
}
