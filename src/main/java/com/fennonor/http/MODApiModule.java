/*
 * Builds one Retrofit client with its generated MODApiService and exposes the two GET endpoints as
 * unexecuted Call objects parsed by Gson. getInstance lazily creates a shared instance under a
 * class lock, though the public constructor also allows separate instances. Every request passes
 * through three OkHttp interceptors in a fixed order and uses ten-second connect, read and write
 * timeouts.
 */
package com.fennonor.http;

import android.text.TextUtils;

import com.melvoto.http.ReqLogInterceptor;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.help.BuildConfig;
import com.torvenix.resource.Provider;
import com.fennonor.home.mvp.model.entity.BaseJsonEntity;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MODApiModule {

    /**
     * Written and read only inside the synchronized block of getInstance, so the class lock alone
     * keeps creation to one instance.
     */
    private static MODApiModule INSTANCE;
    private final int CONNECT_TIMEOUT = 10;
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;
    private Retrofit retrofit;
    private MODApiService apiService;

    /**
     * Drops empty messages so only non-blank log lines reach BmLogUtils; the level of this
     * interceptor is set in getHttpClient.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
        if (TextUtils.isEmpty(message)) return;
        BmLogUtils.i("发送请求 收到响应: " + message);
    });

    public static MODApiModule getInstance() {
        synchronized (MODApiModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new MODApiModule();
            }
            return INSTANCE;
        }
    }

    /**
     * The base URL is read once here, so a later change to SYVIMEX_LAYOUT_DOMAIN only takes effect
     * for a new instance.
     */
    public MODApiModule() {
        // getHttpClient runs during construction, so the debug or release logging level is fixed
        // when the instance is built.
        retrofit = new Retrofit.Builder()
                //服务器地址
                .baseUrl(Provider.getProperty("SYVIMEX_LAYOUT_DOMAIN"))
                //设置okhttp
                .client(getHttpClient())
                //gson转化器
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                //设置RxJava适配器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        // Retrofit generates the implementation from the annotations in MODApiService; both public
        // methods below only delegate to it.
        apiService = retrofit.create(MODApiService.class);
    }

    private OkHttpClient getHttpClient() {
        // A debug build logs full request and response bodies for every call made through this
        // client; a release build logs none.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order they are added, so ReqLogInterceptor sees each
        // request first, then the body logger, and ReqCheckSignInterceptor runs last, closest to
        // the network.
        return new OkHttpClient.Builder()
               .addInterceptor(new ReqLogInterceptor())
               .addInterceptor(logging)
               .addInterceptor(new ReqCheckSignInterceptor())
               .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
               .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
               .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
               .retryOnConnectionFailure(true)//错误重连
               .build();
    }

    /**
     * 获取首页轮播图、功能模块数据
     */
    public Call<BaseJsonEntity> getHomepageData(){
        // Nothing is sent here; the caller must execute or enqueue the returned Call, and a
        // Retrofit Call can be run only once.
        return apiService.getHomeBannerAndModData();
    }


    /**
     * 广告开关
     */
    public Call<DataObject<AdvContentData>> getAdvOpen(){
       // Same contract as getHomepageData: the request goes out only when the caller runs the
       // Call.
       return apiService.advOpen();
    }


}
