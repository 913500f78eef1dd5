/*
 * Builds one shared Retrofit client for the page-layout endpoints and exposes each endpoint as a
 * method that forwards straight to the generated HomeLayoutApiService. The constructor reads the
 * base URL from Provider, builds an OkHttpClient through getHttpClient, and creates the service
 * once. Callers reach it through getInstance. Rx return types subscribe on the io scheduler by
 * default. The one Call-returning method leaves execution to the caller.
 */
package com.torvenix.pellanix.http.homeapi;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.data.appdetails.TopicEntity;
import com.torvenix.pellanix.data.model.appinfo.BmAppDetailInfo;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.help.BuildConfig;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeLayoutApiModule {
    /**
     * Every client this class builds shares this logger. It drops empty messages and sends the
     * rest to BmLogUtils.i with a fixed prefix. Only getHttpClient sets its level.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        BmLogUtils.i("发送请求 收到响应: " + message);
    });

    /**
     * Connect, read and write limits, each in seconds, because getHttpClient passes them with
     * TimeUnit.SECONDS.
     */
    private final int CONNECT_TIMEOUT = 10;
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;
    private Retrofit retrofit;
    /**
     * getInstance creates this on first use, and nothing here resets it.
     */
    private static HomeLayoutApiModule INSTANCE;
    private HomeLayoutApiService apiService;

    /**
     * Reads SYVIMEX_LAYOUT_DOMAIN twice, for the base URL and for the https check; Retrofit rejects
     * a base URL that does not end in a slash.
     */
    public HomeLayoutApiModule() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("SYVIMEX_LAYOUT_DOMAIN"))
                .client(getHttpClient(Provider.getProperty("SYVIMEX_LAYOUT_DOMAIN").contains("https")))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        // Every public method below forwards to this proxy, so their paths, query names and return
        // types come from HomeLayoutApiService.
        apiService = retrofit.create(HomeLayoutApiService.class);
    }

    public static HomeLayoutApiModule getInstance() {
        // Each call locks on the class, so two threads cannot both see null and build two clients.
        // After the first call, the same instance is returned.
        synchronized (HomeLayoutApiModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new HomeLayoutApiModule();
            }
            return INSTANCE;
        }
    }

    /**
     * Application interceptors run in the order they are added. A request passes
     * ReqLogInterceptor, then the body logger, then ReqCheckSignInterceptor before it goes out,
     * and the response comes back through them in reverse.
     */
    private OkHttpClient getHttpClient(boolean isHttps) {
        // A debug build logs full request and response bodies, which buffers each body in memory.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        if (isHttps){
            return new OkHttpClient.Builder()
                    .addInterceptor(new ReqLogInterceptor())
                    .addInterceptor(logging)
                    .addInterceptor(new ReqCheckSignInterceptor())
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }else {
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
    }

    /**
     * Fetches the fixed exit page, parsed into the same AdvContentData wrapper that advOpen uses.
     */
    public  Flowable<DataObject<AdvContentData>> getExitDialog(){
        return apiService.getExitDialog();
    }


    /**
     * 好玩新首页数据
     * @param pageNum 页码
     * @return 首页数据
     */
    public  Flowable<DataNewObject> getHomepageNewData(int pageNum){
        // Sends pageNum as a query parameter to the homepage page.
        return apiService.getHomepageNewData(pageNum);
    }

    /**
     * 好玩/好货全局tab页面数据
     */
    public Flowable<DataNewObject> getHomeTabPageData(String pageCode, Map<String,Object> queryParam) {
        // pageCode fills the path segment, and every entry of queryParam is appended as a query
        // parameter, so one method serves any tab.
        return apiService.getHomeTabPageData(pageCode, queryParam);
    }

    /**
     * 获取游戏指示器数据
     */
    public Observable<DataObject<BmIndicatorEntity>> getTabIndicatorList(String pageCode) {
        // Uses the same path template as its neighbours but returns an Observable, which has no
        // backpressure, instead of a Flowable.
        return apiService.getTabIndicatorList(pageCode);
    }

    /**
     * 获取开屏广告数据
     */
    public  Flowable<DataObject<AdvContentData>> advOpen(){
        return apiService.advOpen();
    }

    /**
     * 获取应用详情页面数据
     */
    public  Flowable<DataObject<BmAppDetailInfo>> getAppDetail(String pageCode, long appId){
        // appId goes in the query string. For example, pageCode "abc" with appId 42 requests
        // api/layout/pages/abc?appId=42.
        return apiService.getAppDetail(pageCode, appId);
    }


    /**
     *专题列表
     * @param pageCode 页面导航code
     */
    public Flowable<DataObject<TopicEntity>> allTopic(String pageCode, Map<String,Object> queryParam){
        return apiService.allTopic(pageCode, queryParam);
    }

    //app首页
    public Call<BmAppInfo> getHomepageData(int pageNum){
        // Returns an unstarted Call, so the io scheduler of the call adapter does not apply. The
        // caller must run it with execute or enqueue, and a Call runs only once.
        return apiService.getHomepageData(pageNum);
    }

}
