/*
 * Builds one Retrofit client for the user-domain endpoints and exposes the three service calls as
 * pass-through methods that return cold Flowables. Each request passes through three interceptors
 * in the order they are added: headers and the Access-Sign are set first, the logger then sees
 * that request, and the query or form sign is appended last, so the sign never shows in the log.
 * The base URL is read once, when the instance is created, and stays fixed for its lifetime.
 */
package com.pellanix.basecommonlib.http;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.pellanix.help.BuildConfig;
import com.google.gson.GsonBuilder;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton holder for the Retrofit client and service used by the real-name and third-party
 * configuration calls; the base URL comes from the "SYVIMEX_USER_DOMAIN" property.
 */
public class BmCommonModule {

    /**
     * Each timeout is in seconds, so connect, read and write each give up after 10 s.
     */
    private final int CONNECT_TIMEOUT = 10;
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;
    private Retrofit retrofit;
    private BmCommonService commonService;
    private static BmCommonModule INSTANCE;

    /**
     * The lock is taken on every call, so two threads racing on the first call still end up
     * sharing one instance.
     */
    public static BmCommonModule getInstance() {
        synchronized (BmCommonModule.class) {
            if (null == INSTANCE) {
                INSTANCE = new BmCommonModule();
            }
        }
        return INSTANCE;
    }
    public BmCommonModule() {
        // Retrofit rejects a base URL that does not end with "/", so the property must keep its
        // trailing slash; the call adapter subscribes each request on the io scheduler.
        retrofit = new Retrofit.Builder().baseUrl(Provider.getProperty("SYVIMEX_USER_DOMAIN")).client(getOkHttpLoginClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        commonService = retrofit.create(BmCommonService.class);
    }

    private OkHttpClient getOkHttpLoginClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            // The logger can pass empty lines between sections; they are dropped rather than
            // logged as a bare prefix.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            BmLogUtils.i("发送请求 收到响应: " + message);
        });
        // In release builds nothing is logged, not even the request line.
        interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // keep the user token out of the request log
        interceptor.redactHeader("Authorization");
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())//头部渠道信息拦截器
                .addInterceptor(interceptor)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder.build();
    }

    /**
     * Nothing is sent until the Flowable is subscribed, and each subscription sends its own
     * request.
     */
    public Flowable<DataObject<ConfigurationInformationInfo>> configuration(String id, Map<String,Object> paramsMap) {
        return commonService.configuration(id,paramsMap);
    }

    public Flowable<DataObject> weChatAuthentication(Map<String,Object> paramsMap) {
        return commonService.weChatAuthentication(paramsMap);
    }

    public Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String,Object> paramsMap) {
        return commonService.moduleUserAuthentication(paramsMap);
    }

}
