/*
 * Exposes the card, voucher, bill, payment, order and user-extend endpoints through one shared
 * Retrofit service. getInstance creates the module once. Its constructor builds the OkHttp client,
 * then Retrofit, then the SyvimexCashFlowService proxy, and each public method passes its
 * arguments unchanged to the matching proxy method. Methods that return Call send nothing until
 * the caller executes or enqueues them, while Flowable methods send on subscription and subscribe
 * on the IO scheduler through the adapter's scheduler.
 */
package com.torvenix.pellanix.http;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.google.gson.GsonBuilder;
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
import com.torvenix.pellanix.help.BuildConfig;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A single Retrofit client for the TAURUS_DOMAIN service, configured the same way as
 * SyvimexApiModule. Paths in SyvimexCashFlowService resolve against that domain, so it needs a
 * trailing slash for Retrofit to accept it.
 */
public class SyvimexCashFlowModule {

    private Retrofit retrofit;
    /**
     * Has package access, so other classes in this package can reach the proxy directly and bypass
     * these forwarding methods.
     */
    SyvimexCashFlowService cashFlowService;
    /**
     * Created on the first getInstance call, although the public constructor can still build
     * independent extra instances.
     */
    private static SyvimexCashFlowModule INSTANCE;
    /**
     * All three values are in seconds and are applied in getOkHttpCashFlowClient.
     */
    private final int CONNECT_TIMEOUT = 10;
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;

    public SyvimexCashFlowModule() {
        // Retrofit checks the trailing slash as soon as baseUrl is given, so a malformed
        // TAURUS_DOMAIN throws IllegalArgumentException here, during the first getInstance call.
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("TAURUS_DOMAIN"))
                .client(getOkHttpCashFlowClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        // The proxy is created once and reused by every forwarding method below.
        cashFlowService = retrofit.create(SyvimexCashFlowService.class);
    }

    /**
     * The class lock is held on every call, so concurrent first calls still build only one module.
     */
    public static SyvimexCashFlowModule getInstance() {
        synchronized(SyvimexCashFlowModule.class){
            if (INSTANCE == null) {
                INSTANCE = new SyvimexCashFlowModule();
            }
            return INSTANCE;
        }
    }

    /**
     * A new logging interceptor is created on every call. The interceptor order is the same as in
     * SyvimexApiModule: logging runs before the sign check, and a debug build logs full payloads,
     * including payment requests; a release build logs none.
     */
    private OkHttpClient getOkHttpCashFlowClient() {
        // Empty messages are skipped, and every other line goes to BmLogUtils.i with a fixed
        // prefix.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            BmLogUtils.i("发送请求 收到响应: " + message);
        });
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return  new OkHttpClient.Builder()
                //请求日志拦截
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(logging)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * 卡片列表
     *
     * @param map
     * @return
     */
    public Call<DataObject<AtModelPageInfo<BmCardBean>>> bmbCardList(Map<String, String> map) {
        // The map is passed through unchanged, and this module adds no parameters of its own to
        // any request.
        return cashFlowService.bmbCardList(map);
    }

    /**
     * 全部优惠券
     *
     * @param map
     * @return
     */
    public Call<DataObject<AtModelPageInfo<CashCouponBean>>> voucherList(Map<String, String> map) {
        return cashFlowService.voucherList(map);
    }

    /**
     * 支付渠道
     *
     * @return
     */
    public Call<DataObject<List<ChannelBean>>> channelSwitch(Map<String, String> map) {
        // Unlike getPayChannelSwitch, this returns a Call holding a list inside DataObject, so the
        // caller must execute or enqueue it.
        return cashFlowService.channelSwitch(map);
    }


    /**
     * 详情
     *
     * @param map
     * @return
     */
    public Call<DataObject<BmCardBean>> bmbCarddateils(Map<String, String> map) {
        // The wrapper is named bmbCarddateils but the service method is bmcarddetails, so search
        // for both names when tracing this endpoint.
        return cashFlowService.bmcarddetails(map);
    }

    /**
     * 订单号
     *
     * @param map
     * @return
     */
    public Call<DataObject<OrderBean>> orderNo(Map<String, String> map) {
        // Returns a Call, so getting an order number sends nothing until the caller runs it, and
        // running a cloned Call sends a second request.
        return cashFlowService.orderNo(map);
    }

    /**
     * 账单
     *
     * @param map
     * @return
     */
    public Call<DataObject<AtModelPageInfo<BillBean>>> billList(Map<String, String> map) {
        return cashFlowService.billList(map);
    }

    /**
     * 资金流水
     *
     * @param map
     * @return
     */
    public Call<DataObject<AtModelPageInfo<FlowingInfo>>> flowingList(Map<String, String> map) {
        return cashFlowService.flowingList(map);
    }


    /**
     * 使用记录
     *
     * @param map
     * @return
     */
    public Call<DataObject<AtModelPageInfo<UseRecordsBean>>> userecords(Map<String, String> map) {
        // Returns paged use records wrapped in AtModelPageInfo inside DataObject, the same wrapper
        // shape as the card, voucher, bill and flow lists.
        return cashFlowService.userecords(map);
    }

    /**
     * 所有特权
     *
     * @param map
     * @return
     */
    public Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> map) {
        return cashFlowService.allPrivilege(map);
    }


    /**
     * 优惠券详情
     *
     * @param map
     * @return
     */
    public Call<DataObject<CashCouponDetailsBean>> voucherDetails(Map<String, String> map) {
        return cashFlowService.voucherDetails(map);
    }

    /**
     * 卡券判断
     *
     * @param map
     * @return
     */
    public Call<DataObject<CardWrapBean>> cardVoucher(Map<String, String> map) {
        return cashFlowService.cardVoucher(map);
    }

    /**
     * 获取支付渠道开关
     *
     * @param map
     * @return
     */
    public Flowable<PayAisleInfoBean> getPayChannelSwitch(HashMap<String, String> map) {
        // Takes a HashMap rather than a Map, so callers that hold another Map type must copy it
        // into a HashMap first.
        return cashFlowService.getPayChannelSwitch(map);
    }


    /**
     * 获取支付列表
     *
     * @param map
     * @return
     */
    public Flowable<JokePayChannelBean> getChannel(HashMap<String, String> map) {
        // Returns the pay channel bean directly as the Flowable item, without a DataObject
        // wrapper, unlike channelSwitch.
        return cashFlowService.getChannel(map);
    }


    /**
     * 查询订单
     *
     * @return
     */
    public Flowable<JokePayResultBean> queryOrder(String orderNo) {
        // The order number is the only input, and each subscription sends a new query, so a
        // polling loop can resubscribe to check the status again.
        return cashFlowService.queryOrder(orderNo);
    }

    /**
     * 下单
     *
     * @param map
     * @return
     */
    public Flowable<SdkPayOrderBean> bmbpayV2(HashMap<String, String> map){
        // Placing an order returns a cold Flowable, so each subscription, including one made by a
        // retry operator, sends another order request.
        return cashFlowService.bmbpayV2(map);
    }

    /**
     * 查询用户扩展信息（基础信息）
     *
     * @return
     */

    public Flowable<DataObject<SyvimexPeas>> getUserExtend(){
        // Takes no parameters and returns the same SyvimexPeas body type as getUserExtendMore, and
        // the two differ only in the service method they call.
        return cashFlowService.getUserExtend();
    }

    /**
     * 查询用户扩展信息（更多信息）
     * @return
     */
    public Flowable<DataObject<SyvimexPeas>> getUserExtendMore(){
        return cashFlowService.getUserExtendMore();
    }


    /**
     * 号卡合并
     *
     * @param map
     * @return
     */
    public Flowable<DataObject> mergeCard(Map<String, Object> map) {
        // This map's values are Objects, unlike the String maps the other forwarding methods take.
        return cashFlowService.mergeCard(map);
    }

    /**
     * 巴门号专属-福利列表
     *
     * @param gameId
     * @return
     */
    public Flowable<DataObject<List<GameVouchersBean>>> exclusiveList(long gameId) {
        // exclusiveList and receiveWhole take a game id, while receiveVouchers takes a coupon id,
        // so the two kinds of id must not be swapped.
        return cashFlowService.exclusiveList(gameId);
    }


    /**
     * 巴门号专属-福利领取
     *
     * @param couponId
     * @return
     */
    public Flowable<DataObject> receiveVouchers(long couponId) {
        // Each subscription sends a new claim request, so resubscribing or retrying claims again.
        return cashFlowService.receiveVouchers(couponId);
    }


    /**
     * 用户一键领取游戏相关
     *
     * @param gameId
     * @return
     */
    public Flowable<DataObject> receiveWhole(long gameId) {
        // Like receiveVouchers, every subscription re-sends the request, so only one subscriber
        // should be attached for each claim.
        return cashFlowService.receiveWhole(gameId);
    }
}
