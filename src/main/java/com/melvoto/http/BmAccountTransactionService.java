/*
 * Declares the Retrofit endpoints for the account trading feature. They cover searching goods on
 * sale, valuing and submitting recycle or sale applications, and listing purchased, sold, on-sale,
 * closed and in-audit records with their details and totals. Other calls change prices, take goods
 * off shelves, buy, rate, check sub-account rights and handle paid orders. Retrofit builds the
 * implementation, and each method returns a Flowable or Observable that sends its request when
 * subscribed. Paths without a scheme resolve against the Retrofit instance's base URL, while @Url
 * methods take the target address as an argument at call time.
 */
package com.melvoto.http;

import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.CopyWriteBean;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.torvenix.accounttransaction.bean.ServiceNameBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BmAccountTransactionService {

    /**
     * 模糊搜索在售商品列表
     */
    @GET("api/account-trans/v1/goods-info/sale-goods-list")
    Flowable<List<AtSearchEntity>> getFuzzySearchList(@QueryMap Map<String, Object> params);

    /**
     * 账户估值
     **/
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/assess-value")
    Flowable<AtDataObject<AccountValueBean>> assessValue(@FieldMap Map<String, Object> params);

    /**
     * 账号交易-申请回收
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/submit")
    Flowable<AtDataObject> applicationForRecycling(@FieldMap Map<String, Object> params);

    /**
     * 已购买记录
     */
    @GET("api/account-trans/v1/orders/my-purchased")
    Flowable<AtDataObject<List<InAuditBean>>> alreadyPurchased(@Query("statisticsNo") String statisticsNo, @QueryMap Map<String, Object> params);

    /**
     * 已购买-记录详情
     */
    @GET("api/account-trans/v1/orders/my-purchased/details")
    Flowable<AtDataObject<TransactionDetailsBean>> alreadyPurchasedDetails(@QueryMap Map<String, Object> params);

    /**
     * 已出售记录
     */
    @GET("api/account-trans/v1/orders/my-sold")
    Flowable<AtDataObject<List<InAuditBean>>> alreadySold(
            @Query("statisticsNo") String statisticsNo,
            @QueryMap Map<String, Object> params);

    /**
     * Sends the map as form fields to the v3 pay order path under taurus rather than
     * api/account-trans. Unlike the Object-valued maps used by the trading calls, this map holds
     * String values. The reply is read as an AtSdkPayOrderBean directly, not through the
     * AtDataObject envelope.
     */
    @FormUrlEncoded
    @POST("taurus/api/bmb/pay/order/v3")
    Flowable<AtSdkPayOrderBean> bmbpayV2(@FieldMap Map<String, String> params);

    /**
     * Fetches the list of pay channels, with each map entry becoming a query parameter. The body
     * is parsed straight into JokePayChannelBean, so its shape follows that bean rather than
     * AtDataObject.
     */
    @GET("taurus/api/paychannel/list")
    Flowable<JokePayChannelBean> getChannel(@QueryMap Map<String, String> data);

    /**
     * 已出售-记录详情
     */
    @GET("api/account-trans/v1/orders/my-sold/details")
    Flowable<AtDataObject<TransactionDetailsBean>> alreadySoldDetails(@QueryMap Map<String, Object> params);

    /**
     * 已出售记录-统计数据
     */
    @GET("api/account-trans/v1/orders/my-sold/total")
    Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadySoldStatistics(
            @Query("statisticsNo") String statisticsNo,
            @Query("platformId") int platformId,
            @Query("productId") int productId);

    /**
     * 已购买-统计数据
     */
    @GET("api/account-trans/v1/orders/my-purchased/total")
    Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadyPurchasedStatistics(
            @Query("statisticsNo") String statisticsNo,
            @Query("platformId") int platformId,
            @Query("productId") int productId);

    /**
     * 出售中-记录详情
     */
    @GET("api/account-trans/v1/goods-info/my-goods/details")
    Flowable<AtDataObject<TransactionDetailsBean>> InSaleDetails(@QueryMap Map<String, Object> params);

    /**
     * 获取文案
     */
    @GET
    Flowable<CopyWriteBean> getCopyWrite(@Url String s);


    /**
     *   分类获取商品的列表
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/{path}/latest")
    Flowable<AtDataObject<List<AtHomeBean>>> getTransactionList(@Path("path") String path,
                                                                @FieldMap Map<String, Object> map);


    /**
     * 已回收账户,状态为入库中的账户
     */
    @GET("api/account-trans/v1/goods-application/records/user")
    Flowable<AtDataObject<List<InAuditBean>>> inAudit(
            @Query("statisticsNo") String statisticsNo,
            @QueryMap Map<String, Object> params);

    /**
     * 入库中-记录详情
     */
    @GET("api/account-trans/v1/goods-application/records/user/details")
    Flowable<AtDataObject<TransactionDetailsBean>> inAuditDetails(@QueryMap Map<String, Object> params);

    /**
     * 出售中的账户:
     */
    @GET("api/account-trans/v1/goods-info/my-goods")
    Flowable<AtDataObject<List<InAuditBean>>> inSale(@Query("statisticsNo") String statisticsNo, @QueryMap Map<String, Object> params);

    /**
     * 已关闭
     */
    @GET("api/account-trans/v1/goods-info/my-goods/closed")
    Flowable<AtDataObject<List<InAuditBean>>> closed(@QueryMap Map<String, Object> params);

    /**
     * 已关闭-记录详情
     */
    @GET("api/account-trans/v1/goods-info/my-goods/closed/details")
    Flowable<AtDataObject<TransactionDetailsBean>> closedDetails(@QueryMap Map<String, Object> params);

    /**
     * 回收记录-统计数据
     */
    @GET("api/account-trans/v1/recycle-records/total/user")
    Flowable<AtDataObject<RecoveryRecordStatisticsBean>> recordStatistics(
            @Query("statisticsNo") String statisticsNo,
            @Query("platformId") int platformId,
            @Query("productId") int productId);

    /**
     * 回收记录
     */
    @GET("api/account-trans/v1/recycle-records/user")
    Flowable<AtDataObject<List<RecoveryRecordBean>>> recoveryRecord(@Query("statisticsNo") String statisticsNo, @QueryMap Map<String, Object> params);


    /**
     * 主动出售账户
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/submit")
    Flowable<AtDataObject<ApplyBean>> applyTransaction(@FieldMap Map<String, Object> map);


    /**
     * 修改定价
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/modify-price")
    Flowable<AtDataObject> modifyPrice(@FieldMap Map<String, Object> map);

    /**
     * 下架账户
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/pull-off-shelves")
    Flowable<AtDataObject> pullOffShelves(@FieldMap Map<String, Object> map);

    /**
     * 主动收购账户
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/buy")
    Flowable<AtDataObject<ApplyBean>> goodsBuy(@Field("platformId") int platformId,
                                                @Field("productId") int productId,
                                                @Field("statisticsNo") String statisticsNo,
                                                @Field("terminal") String terminal,
                                                @Field("id") String id);

    /**
     * 商品买家评分
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/star")
    Flowable<AtMessage> requestRating(@FieldMap Map<String, Object> map);

    /**
     * 请求某个商品的状态
     */
    @GET("api/account-trans/v1/goods/goods-status")
    Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(@QueryMap Map<String, Object> map);


    /**
     * 拉取游戏数据
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/user-played/list")
    Flowable<AtDataObject<List<GameEntity>>> myGameList(@FieldMap Map<String, Object> map);


    /**
     * 模糊搜索游戏
     */
    @GET("api/app-new/v1/user-played/search")
    Flowable<AtDataObject<List<GameEntity>>> searchGame(@QueryMap Map<String, Object> map);

    /**
     * 获取上传账户信息
     */
    @GET
    Flowable<AtDataObject<UploadInfo>> getUploadInfo(@Url String url);

    /**
     * 初始化请求BM币数据
     */
    @GET("taurus/api/user/getUserExtend")
    Flowable<AtDataObject<BmBiAccoutBean>> getBmBiAccount();

    /**
     * 初始化交易参数
     */
    @GET("api/account-trans/v1/initialize/parameters")
    Flowable<AtDataObject<InitParametersBean>> initParameters(@Query("statisticsNo") String statisticsNo,
                                                              @Query("platformId") int platformId,
                                                              @Query("productId") int productId);

    /**
     * 选择喇叭
     */
    @GET
    Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(@Url String url, @QueryMap Map<String, Object> map);


    /**
     * 重新提交申请
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/resubmit")
    Flowable<AtDataObject> restartTransaction(@FieldMap Map<String, Object> map);


    /**
     * 获取原因列表
     */
    @GET
    Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason(@Url String url);

    /**
     * 子账号 获取可选区服
     */
    @GET("api/taurus/v1/consume/service-name")
    Flowable<AtDataObject<ServiceNameBean>> childServiceName(@QueryMap Map<String, Object> map);

    /**
     * 发放奖励
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/account-trans/grant-bmd")
    Flowable<AtDataObject> grantBmd(@FieldMap Map<String, Object> map);

    /**
     * 子账号 校验是否有操作权限
     */
    @GET("api/account-trans/v1/child-user/check-surpport")
    Flowable<AtDataObject> childCheckSupport(@QueryMap Map<String, Object> map);

    /**
     * 获取推荐状态
     */
    @GET("api/account-trans/v1/goods-info/user-recommend-status")
    Flowable<AtDataObject<GoodsRecommendBean>> getRecommendState(@QueryMap Map<String, Object> map);

    /**
     * 子账号授权
     */
    @FormUrlEncoded
    @POST
    Flowable<AtDataObject> gameBindChild(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 获取商品详情
     */
    @GET("api/account-trans/v1/goods-info/{path}/details")
    Flowable<AtDataObject<CommodityBean>> getShopDetails(@Path("path") String s, @QueryMap Map<String, Object> map);

    /**
     * 请求预期价格
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/expected-price")
    Flowable<AtDataObject> expectedPrice(@FieldMap Map<String, Object> map);

    /**
     * 取消预期价格提醒
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/cancel-price-remind")
    Observable<AtDataObject> cancelPriceRemind(@FieldMap Map<String, Object> map);

    /**
     * 返回美贝
     */
    @GET("api/activity-new/v1/account-trans/get-config")
    Observable<DataObject<CommonSingleConfig>> getReturningBeans(@QueryMap Map<String, Object> map);

    /**
     * 取消出售申请
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/cancel")
    Flowable<AtDataObject> cancelSale(@FieldMap Map<String, Object> map);


    @GET("taurus/api/sdk/queryOrder")
    Flowable<AtPayResultBean> queryOrder(@Query("orderNo") String orderNo);




}
