/*
 * Declares the Retrofit endpoints of the account-trading client: sale applications and listings,
 * recycling, sold and purchased orders with their statistics, expected prices, treasure boxes,
 * verification codes and order payment. Every method is a suspend function, so it must be called
 * from a coroutine, and Retrofit builds the HTTP request from its annotations. Request data is
 * passed as maps: on GET methods it becomes the query string, and on @FormUrlEncoded POST methods
 * it becomes the form body. Most methods wrap their payload in ApiResponse, while getCopyWrite and
 * getFuzzySearchList return the bare body. The interface-level @JvmSuppressWildcards keeps Kotlin
 * from writing wildcard types into the Java signatures that Retrofit reads.
 */
package com.torvenix.accounttransaction.http

import com.melvoto.mvp.bean.AccountValueBean
import com.melvoto.mvp.bean.ApplyBean
import com.melvoto.mvp.bean.AtSearchEntity
import com.torvenix.accounttransaction.bean.BargainDetailBean
import com.melvoto.mvp.bean.CommodityBean
import com.torvenix.accounttransaction.bean.CopyWriteBean
import com.torvenix.accounttransaction.bean.DropGoodsWrapBean
import com.torvenix.accounttransaction.bean.FollowPriceBean
import com.melvoto.mvp.bean.GameEntity
import com.melvoto.mvp.bean.GoodsRecommendBean
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.bean.InitParametersBean
import com.torvenix.accounttransaction.bean.NewTreasureBean
import com.torvenix.accounttransaction.bean.RecentPlayBean
import com.torvenix.accounttransaction.bean.RecoveryRecordBean
import com.torvenix.accounttransaction.bean.RecoveryRecordStatisticsBean
import com.torvenix.accounttransaction.bean.ServiceNameBean
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.bean.TradingRedDotBean
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.accounttransaction.bean.TreasureBuyBean
import com.torvenix.accounttransaction.bean.TreasureDetailBean
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.ReportShareBean
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiResponse

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 *  描述：交易中心请求接口列表
 */
@JvmSuppressWildcards
interface TransactionApiService {

    /**
     * 申请交易
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/submit")
    suspend fun applyTransaction(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ApplyBean>


    /**
     * 取消改价提醒
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/cancel-price-remind")
    suspend fun cancelPriceRemind(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<Any>

    /**
     * 号价评估
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/assess-value")
    suspend fun assessValue(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<AccountValueBean>

    /**
     * 我出售的 已关闭
     */
    @GET("api/account-trans/v1/goods-info/my-goods/closed")
    suspend fun closed(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<List<InAuditBean>>

    /**
     * Detail counterpart of closed(). The map goes into the URL, and the result is a
     * TransactionDetailsBean, the same type returned by the sold, purchased, in-sale and in-audit
     * detail calls.
     */
    @GET("api/account-trans/v1/goods-info/my-goods/closed/details")
    suspend fun closedDetails(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<TransactionDetailsBean>

    /**
     * 商品详情
     */
    @GET("api/account-trans/v1/goods-info/{path}/details")
    suspend fun getShopDetails(
        @Path("path") path: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<CommodityBean>

    /**
     * 申请回收
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/submit")
    suspend fun applicationForRecycling(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<Any>

    /**
     * 回收记录
     */
    @GET("api/account-trans/v1/recycle-records/user")
    suspend fun recoveryRecord(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<List<RecoveryRecordBean>>

    /**
     * 已回收 统计
     */
    @GET("api/account-trans/v1/recycle-records/total/user")
    suspend fun recordStatistics(
        @QueryMap params: @JvmSuppressWildcards Map<String, Any>
    ): ApiResponse<RecoveryRecordStatisticsBean>

    /**
     * 我出售的 统计
     */
    @GET("api/account-trans/v1/orders/my-sold/total")
    suspend fun alreadySoldStatistics(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<RecoveryRecordStatisticsBean>

    /**
     *  我出售的
     */
    @GET("api/account-trans/v1/orders/my-sold")
    suspend fun alreadySold(
        @QueryMap params: @JvmSuppressWildcards Map<String, Any>
    ): ApiResponse<List<InAuditBean>>

    /**
     * All parameters come from the map. Retrofit appends each entry as key=value, turning the
     * value into text with toString() through its default string converter.
     */
    @GET("api/account-trans/v1/orders/my-sold/details")
    suspend fun alreadySoldDetails(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<TransactionDetailsBean>

    /**
     * 我购买的 统计
     */
    @GET("api/account-trans/v1/orders/my-purchased/total")
    suspend fun alreadyPurchasedStatistics(
        @QueryMap params: @JvmSuppressWildcards Map<String, Any>
    ): ApiResponse<RecoveryRecordStatisticsBean>

    /*
     * 我购买的
     */
    @GET("api/account-trans/v1/orders/my-purchased")
    suspend fun alreadyPurchased(
        @Query("statisticsNo") name: String,
        @QueryMap params: @JvmSuppressWildcards Map<String, Any>
    ): ApiResponse<List<InAuditBean>>

    @GET("api/account-trans/v1/orders/my-purchased/details")
    suspend fun alreadyPurchasedDetails(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<TransactionDetailsBean>

    /**
     * 我的交易 文案请求
     */
    @GET
    suspend fun getCopyWrite(@Url url: String?): CopyWriteBean

    /**
     * 我出售的 号价 更新
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/modify-price")
    suspend fun modifyPrice(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<Any>

    /**
     * 我出售的 评价
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/star")
    suspend fun requestRating(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<Any>

    /**
     * 我出售的 下架
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/pull-off-shelves")
    suspend fun pullOffShelves(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<Any>

    /**
     * 我出售的 下架 获取状态
     */
    @GET("api/account-trans/v1/goods/goods-status")
    suspend fun goodsStatus(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<TradingCommodityInfo>

    /**
     * 我出售的 取消出售
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/cancel")
    suspend fun cancelSale(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<Any>

    /**
     * 秒购
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/buy")
    suspend fun goodsBuy(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<ApplyBean>

    /**
     * 模糊搜索
     */
    @GET("api/account-trans/v1/goods-info/sale-goods-list")
    suspend fun getFuzzySearchList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): List<AtSearchEntity>


    /**
     * 获取原因列表
     */
    @GET
    suspend fun reason(@Url url: String): ApiResponse<ApiResponse<List<ReportShareBean>>>


    /**
     * 游戏绑定子号
     */
    @FormUrlEncoded
    @POST
    suspend fun gameBindChild(
        @Url url: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<Any>


    /**
     * 我的游戏 已注册游戏列表
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/user-played/list")
    suspend fun myGameList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<GameEntity>>


    /**
     * 我的游戏 搜索
     */
    @GET("api/app-new/v1/user-played/search")
    suspend fun searchGame(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<GameEntity>>


    /**
     * 子号支持的游戏列表
     */
    @GET
    suspend fun childServiceName(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<ServiceNameBean>


    //获取历史交易配置信息
    @GET("api/account-trans/v1/initialize/parameters")
    suspend fun initParameters(
        @QueryMap map: Map<String, @JvmSuppressWildcards String>
    ): ApiResponse<InitParametersBean>


    /**
     * 我出售的 心愿单
     */
    @GET("/api/account-trans/v1/goods-expect-price/list")
    suspend fun expectPriceList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<List<BargainDetailBean>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped. Paths without the slash are appended under the base URL instead.
     * The same applies to every goods-expect-price call.
     */
    @GET("/api/account-trans/v1/goods-expect-price/watch-list")
    suspend fun watchList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<List<FollowPriceBean>>

    /**
     * The payload is a map of String keys to Int values. The interface fixes neither the keys nor
     * what they mean; both come only from the server.
     */
    @GET("/api/account-trans/v1/goods-expect-price/sale-goods-read-status")
    suspend fun saleGoodsReadStatus(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<Map<String, Int>>

    /**
     * Unlike the neighbouring list calls, the payload is a single DropGoodsWrapBean object rather
     * than a list.
     */
    @GET("/api/account-trans/v1/goods-expect-price/cheaper-list")
    suspend fun cheaperList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<DropGoodsWrapBean>
    @FormUrlEncoded
    @POST("/api/account-trans/v1/goods-expect-price/add")
    suspend fun expectedPrice(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<Any>


    @FormUrlEncoded
    @POST("/api/account-trans/v1/goods-expect-price/{path}")
    suspend fun expectMsgRead(
        @FieldMap params: @JvmSuppressWildcards Map<String, Any>, @Path("path") path: String
    ): ApiResponse<String>

    /**
     * This map takes String values only, while most calls accept Any and rely on toString(). A
     * null value in a query map makes Retrofit throw IllegalArgumentException before anything is
     * sent.
     */
    @GET("api/account-trans/v1/treasure/list")
    suspend fun getTreasureList(@QueryMap params: @JvmSuppressWildcards Map<String, String>): ApiResponse<List<TakeTreasureBean>>

    /**
     * 我出售的---出售中 列表
     */

    @GET("api/account-trans/v1/goods-info/my-goods")
    suspend fun inSale(
        @Query("statisticsNo") name: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<List<InAuditBean>>

    /**
     * 我出售的---出售中/详情
     */
    @GET("api/account-trans/v1/goods-info/my-goods/details")
    suspend fun InSaleDetails(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<TransactionDetailsBean>
/**
     * 我出售的---未审核/审核中/未通过
     */
    @GET("api/account-trans/v1/goods-application/records/user")
    suspend fun inAudit(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<List<InAuditBean>>

    /**
     * Detail call paired with inAudit, returning the shared TransactionDetailsBean.
     */
    @GET("api/account-trans/v1/goods-application/records/user/details")
    suspend fun inAuditDetails(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<TransactionDetailsBean>

    /**
     * 我出售的 重新提交
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/resubmit")
    suspend fun restartTransaction(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>


    /**
     * Sits under the public verifyCode path rather than account-trans. The value type allows null,
     * but Retrofit throws IllegalArgumentException for a null field-map entry, so every value must
     * be non-null at call time.
     */
    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    suspend fun send2Mobile(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Any>

    @GET("api/public/v1/verifyCode/check")
    suspend fun checkIdentifyingCode(
        @Query("mobile") mobile: String?,
        @Query("verifyCode") verifyCode: String?
    ): ApiResponse<Any>

    /**
     * Returns one TreasureDetailBean. Query values are converted with toString(), so numbers can
     * go into the map directly.
     */
    @GET("api/account-trans/v1/treasure/details")
    suspend fun getTreasureDetail(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<TreasureDetailBean>

    /**
     * The payload is a plain String rather than a bean; what it holds is defined by the server.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/treasure/buy")
    suspend fun buyTreasure(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<String>

    /**
     * Returns the my-list treasure records as TreasureRecordBean items.
     */
    @GET("api/account-trans/v1/treasure/my-list")
    suspend fun getTreasureRecord(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<List<TreasureRecordBean>>

    /**
     * Returns the same TakeTreasureBean items as getTreasureList, but from a root-relative path
     * and with Any values where getTreasureList accepts only String.
     */
    @GET("/api/account-trans/v1/treasure/list-by-game")
    suspend fun listTreasureByGame(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<List<TakeTreasureBean>>

    /**
     * Uses the user service path instead of account-trans and returns a list of RecentPlayBean.
     */
    @GET("api/user/v1/game-user/recent-play-list")
    suspend fun recentPlayList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<List<RecentPlayBean>>


    /**
     * Root-relative path, so the host root is used whatever path the base URL carries. The payload
     * is one TradingRedDotBean.
     */
    @GET("/api/account-trans/v1/common/function-badge")
    suspend fun getTradingRedDot(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<TradingRedDotBean>

    @GET
    suspend fun selectTrumpet(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<List<TrumpetEntity>>

    /**
     * The payload type is Any, so its runtime shape is whatever the converter produces from the
     * server's response.
     */
    @GET("api/account-trans/v1/child-user/check-surpport")
    suspend fun childCheckSupport(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<Any>


    /**
     * 游戏中心获取现金返坊豆配置
     */
    @GET("api/activity-new/v1/account-trans/get-config")
    suspend fun getReturningBeans(@QueryMap params: @JvmSuppressWildcards Map<String, String>): ApiResponse<CommonSingleConfig>

    /**
     * 完成下单之后 进行现金返坊豆
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/account-trans/grant-bmd")
    suspend fun grantBmd(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<Any>

    /**
     * Reads a GoodsRecommendBean using the caller's query map.
     */
    @GET("api/account-trans/v1/goods-info/user-recommend-status")
    suspend fun getRecommendState(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): ApiResponse<GoodsRecommendBean>

    /**
     * The payload is an untyped Map<String, Any?>: entries may be null, and each value has to be
     * cast by the caller.
     */
    @GET("api/account-trans/v1/treasure/list-un-read")
    suspend fun getUserTreasureUnReadCount(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Map<String, Any?>>

    /**
     * Root-relative path like the other leading-slash calls; the payload is one NewTreasureBean.
     */
    @GET("/api/account-trans/v1/treasure/list-new-treasure")
    suspend fun getNewTreasureData(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<NewTreasureBean>

    /**
     * Combines a {path} substitution with a form body. The path argument fills the middle segment
     * of goods-info/{path}/latest, the String-only map becomes the POST form, and the result
     * arrives as a MutableList.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/{path}/latest")
    suspend fun getTransactionList(@Path("path") path: String,@FieldMap params: @JvmSuppressWildcards Map<String, String>): ApiResponse<MutableList<AtHomeBean>>

    //上传图片到Oss
    @GET
    suspend fun getUploadInfo(@Url url: String?): ApiResponse<UploadInfo>

    /**
     * The value type allows null, but Retrofit throws IllegalArgumentException for a null
     * query-map entry, so every value must be non-null at call time.
     */
    @GET("api/account-trans/v1/treasure/ready-to-buy")
    suspend fun readyToBuyTreasure(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<TreasureBuyBean>

    /**
     * 在快速购买和购买宝箱提交订单后进行支付以及返回价格
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/orders/pay-order")
    suspend fun payOrder(@FieldMap params: Map<String, Any>) : ApiResponse<SdkPayOrderBean.ContentBean>

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("/api/account-trans/v1/orders/cancel-pay")
    suspend fun cancelOrder(@FieldMap params: Map<String, Any>) : ApiResponse<String>
}
