/*
 * Creates one shared Retrofit client for the login host, whose base URL comes from Provider under
 * SYVIMEX_AUTH_DOMAIN, and exposes login and token refresh as Retrofit calls that the caller must
 * still execute or enqueue. The constructor builds the OkHttp client first, then Retrofit, then
 * the SyvimexLoginService proxy, so the service is ready once construction returns. Both calls add
 * the statistics id that CheckVersionUtil derives from the given Context.
 */
package com.torvenix.pellanix.http;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.greendaolib.bean.LoginResultEntity;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.google.gson.GsonBuilder;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.torvenix.pellanix.help.BuildConfig;
import com.torvenix.resource.Provider;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SyvimexLoginModule {
    /**
     * Set once by getInstance under the class lock; the public constructor can still make separate
     * instances, each with its own client.
     */
    private static SyvimexLoginModule INSTANCE;
    private final int CONNECT_TIMEOUT = 10; //超时时间
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;

    private Retrofit retrofit;
    private SyvimexLoginService loginService;

    public SyvimexLoginModule() {
        // Retrofit rejects a base URL that has a path not ending in a slash, so the configured
        // value must keep that slash.
        retrofit = new  Retrofit.Builder().baseUrl(Provider.getProperty("SYVIMEX_AUTH_DOMAIN")).client(getOkHttpLoginClient()).
                addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create())).addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build();

        loginService = retrofit.create(SyvimexLoginService.class);

    }
    public static SyvimexLoginModule getInstance(){
        synchronized (SyvimexLoginModule.class){
            if (INSTANCE == null) {
                INSTANCE = new SyvimexLoginModule();
            }
            return INSTANCE;
        }
    }

    private OkHttpClient getOkHttpLoginClient() {
        // Log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            if (TextUtils.isEmpty(message))
                return;
            BmLogUtils.i("发送请求 " + "收到响应: " + message);
        });

        // BuildConfig.DEBUG is false in this build, so the level is NONE and the logger lambda
        // receives no messages; BODY would log full request and response bodies.
        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // OkHttp runs application interceptors in the order added, so ReqLogInterceptor sees each
        // request before the logging and sign-check interceptors.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS) //连接超时
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS) //读取超时
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS) //写入超时
                .retryOnConnectionFailure(true)
                ;

        return httpClientBuilder.build();
    }

    /**
     * Username and password are passed through unchanged; the returned Call sends nothing until it
     * is executed.
     */
    public Call<DataObject<LoginResultEntity>> login(String username, String password, Context ct, String deviceCode){
        return loginService.login(username,password,CheckVersionUtil.getTjId(ct), deviceCode);
    }
    public Call<DataObject<BmUserToken>> refreshToken(Context ct){
        return loginService.refreshToken(CheckVersionUtil.getTjId(ct));
    }
}
