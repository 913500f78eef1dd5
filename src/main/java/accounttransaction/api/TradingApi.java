/*
 * Retrofit service for the account-trading HTTP endpoints, written as Kotlin suspend functions
 * seen from Java: each method takes a trailing Continuation and returns Object, which is either
 * the result or the coroutine-suspended marker. GET methods pass their maps as query parameters,
 * and the POST methods are form-encoded and pass their maps as form fields. Most results arrive
 * wrapped in ApiResponse. The interface holds no state; Retrofit builds the implementation, and
 * relative paths resolve against the base URL it is configured with.
 */
package accounttransaction.api;

import kotlin.coroutines.Continuation;

import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.torvenix.accounttransaction.bean.BargainDetailBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.torvenix.accounttransaction.bean.CopyWriteBean;
import com.torvenix.accounttransaction.bean.DropGoodsWrapBean;
import com.torvenix.accounttransaction.bean.FollowPriceBean;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.torvenix.accounttransaction.bean.InitParametersBean;
import com.torvenix.accounttransaction.bean.NewTreasureBean;
import com.torvenix.accounttransaction.bean.RecentPlayBean;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;
import com.torvenix.accounttransaction.bean.RecoveryRecordStatisticsBean;
import com.torvenix.accounttransaction.bean.ServiceNameBean;
import com.torvenix.accounttransaction.bean.TakeTreasureBean;
import com.torvenix.accounttransaction.bean.TradingRedDotBean;
import com.torvenix.accounttransaction.bean.TransactionDetailsBean;
import com.torvenix.accounttransaction.bean.TreasureBuyBean;
import com.torvenix.accounttransaction.bean.TreasureDetailBean;
import com.torvenix.accounttransaction.bean.TreasureRecordBean;
import com.torvenix.accounttransaction.bean.TrumpetEntity;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;
import com.torvenix.pellanix.basecommons.bean.UploadInfo;
import com.torvenix.pellanix.basecommons.network.ApiResponse;

import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

@JvmSuppressWildcards
public interface TradingApi {

    /**
     * This takes a Map<String, String>, unlike most methods here, so every query value must
     * already be a string; each map entry becomes one query parameter, and Retrofit rejects null
     * keys or values.
     */
    @GET("api/account-trans/v1/treasure/list")
    @Nullable
    Object getTreasureList(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<List<TakeTreasureBean>>> continuation);

    @GET("api/account-trans/v1/treasure/my-list")
    @Nullable
    Object getMyTreasureList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<TreasureRecordBean>>> continuation);

    @GET("api/account-trans/v1/recycle-records/user")
    @Nullable
    Object getRecycleRecords(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<RecoveryRecordBean>>> continuation);

    /**
     * FormUrlEncoded is required for FieldMap: each entry is sent as a form field in the request
     * body, with Object values turned into strings. The payload type is Object, so no typed data
     * comes back.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/pull-off-shelves")
    @Nullable
    Object pullOffShelves(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * Reads from the platform API rather than account-trans and returns ReportReasonEntity items
     * for the query given in params.
     */
    @GET("api/platform/v1/common/reason/list")
    @Nullable
    Object reaSonList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<ReportReasonEntity>>> continuation);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the configured base URL is dropped, unlike the relative paths around it.
     */
    @GET("/api/account-trans/v1/treasure/list-by-game")
    @Nullable
    Object getTreasureListByGame(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<TakeTreasureBean>>> continuation);

    @GET
    @Nullable
    Object getTrumpetList(@Url @NotNull String url, @QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<TrumpetEntity>>> continuation);

    @GET
    @Nullable
    Object getServiceName(@Url @NotNull String url, @QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ServiceNameBean>> continuation);

    @FormUrlEncoded
    @POST
    @Nullable
    Object postForm(@Url @NotNull String url, @FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * Returns CopyWriteBean directly instead of an ApiResponse wrapper, so the response body
     * itself must match that bean for the converter to parse it.
     */
    @GET
    @Nullable
    Object getCopyWrite(@Nullable @Url String url, @NotNull Continuation<CopyWriteBean> continuation);

    @GET("api/account-trans/v1/recycle-records/total/user")
    @Nullable
    Object getRecycleTotal(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<RecoveryRecordStatisticsBean>> continuation);

    @GET
    @Nullable
    Object getUploadInfo(@Url @Nullable String url, @NotNull Continuation<ApiResponse<UploadInfo>> continuation);

    /**
     * Searching is a GET with query parameters, whereas the related list call below is a form
     * POST; both return GameEntity lists.
     */
    @GET("api/app-new/v1/user-played/search")
    @Nullable
    Object searchUserPlayed(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<GameEntity>>> continuation);

    @FormUrlEncoded
    @POST("api/app-new/v1/user-played/list")
    @Nullable
    Object getUserPlayedList(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<GameEntity>>> continuation);

    @GET("api/account-trans/v1/goods-application/records/user")
    @Nullable
    Object getUserApplicationRecords(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<InAuditBean>>> continuation);

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/resubmit")
    @Nullable
    Object resubmitGoodsApplication(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * Like getTreasureList, this takes Map<String, String>, so values must be strings before the
     * call.
     */
    @GET("api/account-trans/v1/initialize/parameters")
    @Nullable
    Object getInitParameters(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<InitParametersBean>> continuation);

    @GET("api/account-trans/v1/orders/my-sold")
    @Nullable
    Object getMySoldOrders(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<InAuditBean>>> continuation);

    @GET("api/account-trans/v1/goods-application/records/user/details")
    @Nullable
    Object getUserApplicationRecordDetails(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<TransactionDetailsBean>> continuation);

    @GET("api/account-trans/v1/child-user/check-surpport")
    @Nullable
    Object checkChildUserSupport(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    @GET("api/public/v1/verifyCode/check")
    @Nullable
    Object checkVerifyCode(@Query("mobile") @Nullable String mobile, @Query("verifyCode") @Nullable String verifyCode, @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * Sending the code is a form POST, while checking it above is a GET with explicit query
     * values.
     */
    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    @Nullable
    Object sendVerifyCode(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    @GET("api/account-trans/v1/orders/my-purchased/details")
    @Nullable
    Object getMyPurchasedDetails(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<TransactionDetailsBean>> continuation);

    @GET("api/activity-new/v1/account-trans/get-config")
    @Nullable
    Object getActivityConfig(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<CommonSingleConfig>> continuation);

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/modify-price")
    @Nullable
    Object modifyPrice(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * statisticsNo is added as its own query parameter ahead of the map entries; if params also
     * holds that key, both values are sent.
     */
    @GET("api/account-trans/v1/orders/my-purchased")
    @Nullable
    Object getMyPurchasedList(@Query("statisticsNo") @NotNull String statisticsNo, @QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<InAuditBean>>> continuation);

    /**
     * Returns the same RecoveryRecordStatisticsBean type as getRecycleTotal and getMySoldTotal, so
     * all three totals share one model.
     */
    @GET("api/account-trans/v1/orders/my-purchased/total")
    @Nullable
    Object getMyPurchasedTotal(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<RecoveryRecordStatisticsBean>> continuation);

    /**
     * Form POST that returns an AccountValueBean for the submitted fields;
     * submitRecycleApplication below posts to the sibling submit path and returns no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/assess-value")
    @Nullable
    Object assessRecycleValue(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<AccountValueBean>> continuation);

    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/submit")
    @Nullable
    Object submitRecycleApplication(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    @GET("api/account-trans/v1/orders/my-sold/details")
    @Nullable
    Object getMySoldDetails(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<TransactionDetailsBean>> continuation);

    @GET("api/account-trans/v1/goods-info/my-goods/closed")
    @Nullable
    Object getMyClosedGoods(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<InAuditBean>>> continuation);

    @GET("api/account-trans/v1/orders/my-sold/total")
    @Nullable
    Object getMySoldTotal(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<RecoveryRecordStatisticsBean>> continuation);

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/star")
    @Nullable
    Object starGoods(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * Returns an ApplyBean, the same type as buyGoods, rather than the untyped payload that most
     * other form POSTs here return.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/submit")
    @Nullable
    Object submitGoodsApplication(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ApplyBean>> continuation);

    /**
     * Handles statisticsNo the same way as getMyPurchasedList: the named query value comes first,
     * then every map entry.
     */
    @GET("api/account-trans/v1/goods-info/my-goods")
    @Nullable
    Object getMyGoodsList(@Query("statisticsNo") @NotNull String statisticsNo, @QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<InAuditBean>>> continuation);

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/{path}/latest")
    @Nullable
    Object getLatestGoodsInfo(@Path("path") @NotNull String path, @FieldMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<List<AtHomeBean>>> continuation);

    /**
     * Uses the same {path} placeholder as getLatestGoodsInfo, but as a GET, and returns one
     * CommodityBean.
     */
    @GET("api/account-trans/v1/goods-info/{path}/details")
    @Nullable
    Object getGoodsDetails(@Path("path") @NotNull String path, @QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<CommodityBean>> continuation);

    @GET("api/account-trans/v1/goods/goods-status")
    @Nullable
    Object getGoodsStatus(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<TradingCommodityInfo>> continuation);

    @GET("api/account-trans/v1/treasure/details")
    @Nullable
    Object getTreasureDetails(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<TreasureDetailBean>> continuation);

    /**
     * Returns SdkPayOrderBean.ContentBean, the nested type of the pay-order bean, inside the usual
     * ApiResponse wrapper.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/orders/pay-order")
    @Nullable
    Object payOrder(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<SdkPayOrderBean.ContentBean>> continuation);

    /**
     * Returns a String payload rather than a bean, as do buyTreasure, modifyBargain and
     * modifyExpectPrice.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/orders/cancel-pay")
    @Nullable
    Object cancelPay(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> continuation);

    @GET("api/account-trans/v1/goods-info/my-goods/details")
    @Nullable
    Object getMyGoodsDetails(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<TransactionDetailsBean>> continuation);

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/buy")
    @Nullable
    Object buyGoods(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ApplyBean>> continuation);

    @GET("api/account-trans/v1/goods-info/sale/official-selection")
    @Nullable
    Object getOfficialSelection(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<AtHomeBean>>> continuation);

    /**
     * This is the only list call here without an ApiResponse wrapper: the body must parse directly
     * as a list of AtSearchEntity for the converter to succeed.
     */
    @GET("api/account-trans/v1/goods-info/sale-goods-list")
    @Nullable
    Object getFuzzySearchList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<List<AtSearchEntity>> continuation);

    /**
     *  期望价格有关
     */
    @GET("api/account-trans/v1/goods-expect-price/watch-list")
    @Nullable
    Object getPriceWatchList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<FollowPriceBean>>> continuation);

    /**
     * Returns BargainDetailBean items from the expect-price list path; getPriceWatchList above
     * uses the sibling watch-list path and returns FollowPriceBean.
     */
    @GET("api/account-trans/v1/goods-expect-price/list")
    @Nullable
    Object getExpectPriceList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<BargainDetailBean>>> continuation);

    /**
     * The payload is a plain map from string keys to integers, so callers look values up by key
     * rather than through a bean.
     */
    @GET("api/account-trans/v1/goods-expect-price/sale-goods-read-status")
    @Nullable
    Object getSaleGoodsReadStatus(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Map<String, Integer>>> continuation);

    @GET("api/account-trans/v1/goods-info/user-recommend-status")
    @Nullable
    Object getUserRecommendStatus(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<GoodsRecommendBean>> continuation);

    /**
     * The parameter order differs from the other {path} methods, with fields first and then the
     * path, which Retrofit allows because it binds arguments by annotation, not by position; the
     * path value picks the final segment after goods-expect-price.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-expect-price/{path}")
    @Nullable
    Object modifyExpectPrice(@FieldMap @NotNull Map<String, Object> params, @Path("path") @NotNull String path, @NotNull Continuation<ApiResponse<String>> continuation);

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/modify-bargain")
    @Nullable
    Object modifyBargain(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> continuation);

    /**
     * The leading slash again resolves from the host root and drops any base-URL path, unlike
     * modifyExpectPrice, which posts under the relative goods-expect-price prefix.
     */
    @FormUrlEncoded
    @POST("/api/account-trans/v1/goods-expect-price/add")
    @Nullable
    Object addExpectPrice(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    @GET("api/account-trans/v1/common/function-badge")
    @Nullable
    Object getFunctionBadge(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<TradingRedDotBean>> continuation);

    /**
     * 降价相关
     */
    @GET("api/account-trans/v1/goods-expect-price/cheaper-list")
    @Nullable
    Object getCheaperList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<DropGoodsWrapBean>> continuation);

    /**
     * 取消降价提醒
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/cancel-price-remind")
    @Nullable
    Object cancelPriceRemind(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * 申请中-撤回申请
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/cancel")
    @Nullable
    Object cancelGoodsApplication(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * 爆箱相关
     */
    @GET("api/account-trans/v1/treasure/list-un-read")
    @Nullable
    Object getUnreadTreasureList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Map<String, Object>>> continuation);

    /**
     * Fetches a TreasureBuyBean by GET; buyTreasure below is the form POST under the same treasure
     * prefix and returns a String payload.
     */
    @GET("api/account-trans/v1/treasure/ready-to-buy")
    @Nullable
    Object getReadyToBuyTreasure(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<TreasureBuyBean>> continuation);

    @FormUrlEncoded
    @POST("api/account-trans/v1/treasure/buy")
    @Nullable
    Object buyTreasure(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> continuation);

    /**
     * The leading slash resolves from the host root, as in getTreasureListByGame, and the call
     * returns a single NewTreasureBean rather than a list.
     */
    @GET("/api/account-trans/v1/treasure/list-new-treasure")
    @Nullable
    Object getNewTreasureList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<NewTreasureBean>> continuation);
    /**
     * Reads from the user API rather than account-trans and returns RecentPlayBean items.
     */
    @GET("api/user/v1/game-user/recent-play-list")
    @Nullable
    Object getRecentPlayList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<RecentPlayBean>>> continuation);

    /**
     * Detail lookup for closed goods, sharing TransactionDetailsBean with the sold, purchased and
     * application detail calls.
     */
    @GET("api/account-trans/v1/goods-info/my-goods/closed/details")
    @Nullable
    Object getMyClosedGoodsDetails(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<TransactionDetailsBean>> continuation);

    /**
     * Posts to the activity-new API, which getActivityConfig also reads from; the payload is
     * untyped.
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/account-trans/grant-bmd")
    @Nullable
    Object grantBmd(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<Object>> continuation);
}
