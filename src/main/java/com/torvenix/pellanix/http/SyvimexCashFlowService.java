/*
 * Retrofit declarations for balance flow records, card and voucher listings, payment orders and
 * pay-channel settings. Nothing runs until a Retrofit instance creates a proxy for this interface.
 * Methods returning Call are executed or enqueued by the caller, while the Flowable ones need an
 * RxJava2 call adapter on that Retrofit instance. Most replies come wrapped in DataObject, but the
 * order, order-query and pay-channel endpoints are parsed straight into their own bean types.
 */
package com.torvenix.pellanix.http;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.PayAisleInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Description：巴门币流水
 */
public interface SyvimexCashFlowService {
    //流水记录
    @GET("taurus/api/bmb/flowingList")
    Call<DataObject<AtModelPageInfo<FlowingInfo>>> flowingList(@QueryMap Map<String, String> params);

    // 巴门卡 详情
    @GET("taurus/api/bmbCard/userDetails")
    Call<DataObject<BmCardBean>> bmcarddetails(@QueryMap Map<String, String> params);

    //巴门卡-使用记录
    @GET("taurus/api/bmbCard/flowingList")
    Call<DataObject<AtModelPageInfo<UseRecordsBean>>> userecords(@QueryMap Map<String, String> params);

    @GET("taurus/api/vip/allPrivilege")
    Call<DataObject<VipPricilegeBean>> allPrivilege(@QueryMap Map<String, String> params);

    //巴门巴-保存订单信息
    @FormUrlEncoded
    @POST("taurus/api/bmb/pay/order")
    Call<DataObject<OrderBean>> orderNo(@FieldMap Map<String, String> params);

    //巴门巴V2-保存订单信息
    @FormUrlEncoded
    @POST("taurus/api/bmb/pay/order/v3")
    Flowable<SdkPayOrderBean> bmbpayV2(@FieldMap Map<String, String> params);

    //查询订单
    @GET("taurus/api/sdk/queryOrder")
    Flowable<JokePayResultBean> queryOrder(@Query("orderNo") String orderNo);

    //消费明细
    @GET("taurus/api/consume/bill")
    Call<DataObject<AtModelPageInfo<BillBean>>> billList(@QueryMap Map<String, String> params);

    //代金券列表
    @GET("taurus/api/cardVoucher/voucherList")
    Call<DataObject<AtModelPageInfo<CashCouponBean>>> voucherList(@QueryMap Map<String, String> params);


    @GET("taurus/api/cardVoucher/bmbCardList")
    Call<DataObject<AtModelPageInfo<BmCardBean>>> bmbCardList(@QueryMap Map<String, String> params);

    /**
     * Unlike the paged list calls, this returns a single CardWrapBean inside DataObject rather
     * than a page.
     */
    @GET("taurus/api/cardVoucher/allList")
    Call<DataObject<CardWrapBean>> cardVoucher(@QueryMap Map<String, String> params);

    //代金券详情
    @GET("taurus/api/voucher/details")
    Call<DataObject<CashCouponDetailsBean>> voucherDetails(@QueryMap Map<String, String> params);

    /**
     * The payload is a plain List inside DataObject, with no page wrapper.
     */
    @GET("taurus/api/channelSwitch/info")
    Call<DataObject<List<ChannelBean>>> channelSwitch(@QueryMap Map<String, String> params);

    /**
     * The reply binds directly to PayAisleInfoBean with no DataObject envelope, so that bean has
     * to match the server's top-level JSON.
     */
    @GET("taurus/api/channelSwitch/configuration")
    Flowable<PayAisleInfoBean> getPayChannelSwitch(@QueryMap Map<String, String> map);

    /**
     * The reply also skips the DataObject envelope and binds straight to JokePayChannelBean.
     */
    @GET("taurus/api/paychannel/list")
    Flowable<JokePayChannelBean> getChannel(@QueryMap Map<String, String> map);

    /**
     * Declares no parameters, so the request carries only what the HTTP client itself adds.
     */
    @GET("taurus/api/user/getUserExtend")
    Flowable<DataObject<SyvimexPeas>> getUserExtend();

    /**
     * Same reply type as getUserExtend but a different path, and it also takes no arguments.
     */
    @GET("taurus/api/user/getUserExtendMore")
    Flowable<DataObject<SyvimexPeas>> getUserExtendMore();

    /**
     * The prefix is api/taurus/v1 rather than taurus/api, but there is no leading slash, so it
     * still appends to the base URL path. The long id goes out as a form field in its string form.
     */
    @POST("api/taurus/v1/voucher/app/receive")
    @FormUrlEncoded
    Flowable<DataObject> receiveVouchers(@Field("id") long id);

    /**
     * Same form-encoded shape as receiveVouchers, keyed by appId instead of a voucher id.
     */
    @POST("api/taurus/v1/voucher/app/receive-whole")
    @FormUrlEncoded
    Flowable<DataObject> receiveWhole(@Field("appId") long appId);

    /**
     * appId is sent as a query parameter, and the reply is a plain list inside DataObject.
     */
    @GET("api/taurus/v1/voucher/app/exclusive-list")
    Flowable<DataObject<List<GameVouchersBean>>> exclusiveList(@Query("appId") long appId);

    @POST("taurus/api/cardVoucher/merge-card")
    @FormUrlEncoded
    Flowable<DataObject> mergeCard(@FieldMap Map<String,Object> param);
}
