/*
 * Builds a Retrofit client on the TAURUS_DOMAIN property and exposes the payment calls (channel
 * list, order query, payment order, account, child service name) as Flowables that pass straight
 * through to BmAccountTransactionService. Every request goes through the same OkHttp interceptor
 * chain. The call adapter subscribes each request on Schedulers.io(), so callers only choose the
 * thread they observe on. getInstance hands out one shared instance, but the public constructor
 * can still build separate ones, each with its own client.
 */
package com.melvoto.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.torvenix.accounttransaction.bean.ServiceNameBean;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.pellanix.help.BuildConfig;
import com.google.gson.GsonBuilder;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AtSyvimexCashFlowModule {

    BmAccountTransactionService cashFlowService;
    private final int CONNECT_TIMEOUT = 10;
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;
    private static AtSyvimexCashFlowModule INSTANCE;
    private Retrofit retrofit;

    public AtSyvimexCashFlowModule() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("TAURUS_DOMAIN"))
                .client(getOkHttpCashFlowClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        cashFlowService = retrofit.create(BmAccountTransactionService.class);
    }

    /**
     * Takes the class lock on every call. The first caller builds the instance, including its
     * Retrofit client, and later callers get that same object.
     */
    public static AtSyvimexCashFlowModule getInstance() {
        synchronized (AtSyvimexCashFlowModule.class) {
            if (null == INSTANCE) {
                INSTANCE = new AtSyvimexCashFlowModule();
            }
            return INSTANCE;
        }
    }

    /**
     * Interceptors run in the order they are added: the request logger, then the body logger, then
     * the signing interceptor. Any change the signing interceptor makes to the request is
     * therefore not in what the two loggers record.
     */
    private OkHttpClient getOkHttpCashFlowClient() {
        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                // Drops empty lines from the logger so they never reach the app log.
                if (TextUtils.isEmpty(message)) return;
                BmLogUtils.i("发送请求 收到响应: " + message);
            }
        };
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(logger);
        // A debug build logs full request and response bodies, including headers and payment data;
        // a release build logs none.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Connect, read and write each time out after 10 seconds, and retryOnConnectionFailure
        // lets OkHttp retry a failed connection without the caller seeing it.
        return new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(logging)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    public Flowable<JokePayChannelBean> getChannel(HashMap<String, String> map) {
        return cashFlowService.getChannel(map);
    }

    /**
     * Sends the order id unchanged. The Flowable emits one payment result bean when the request
     * completes.
     */
    public Flowable<AtPayResultBean> queryOrder(String orderId) {
        return cashFlowService.queryOrder(orderId);
    }

    public Flowable<AtSdkPayOrderBean> bmbpayV2(HashMap<String, String> map) {
        return cashFlowService.bmbpayV2(map);
    }

    public Flowable<AtDataObject<BmBiAccoutBean>> getBmBiAccount() {
        return cashFlowService.getBmBiAccount();
    }

    public Flowable<AtDataObject<ServiceNameBean>> childServiceName(Map<String, Object> map) {
        return cashFlowService.childServiceName(map);
    }
}
