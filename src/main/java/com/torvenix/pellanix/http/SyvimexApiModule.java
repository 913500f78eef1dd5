/*
 * Builds the Retrofit clients for the main API and hands out one shared instance through
 * getInstance. The constructor creates two Retrofit instances, each on its own OkHttpClient from
 * getHttpClient and each with a Gson converter and an RxJava2 adapter, and turns each into a
 * SyvimexApiService proxy. Each public method forwards its arguments to one of the two proxies and
 * returns the Call or Flowable without running it. Callers execute or enqueue a Call themselves,
 * while a Flowable sends its request when subscribed and subscribes on the IO scheduler because of
 * createWithScheduler.
 */
package com.torvenix.pellanix.http;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.greendaolib.bean.SysUser;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.usercenter.bean.cashflow.BmRechargeBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.information.InformationBean;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.help.BuildConfig;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds two Retrofit clients that share the SyvimexApiService interface. apiService targets
 * API_DOMAIN plus "v3571/", and phpApiService targets a fixed host used only for
 * getInformationList. Only methods whose paths fit a given host should be called through that
 * host's service.
 */
public class SyvimexApiModule {
    private SyvimexApiService apiService;
    private SyvimexApiService phpApiService;
    private Retrofit retrofit;
    private Retrofit phpRetrofit;
    /**
     * Created on the first getInstance call. The constructor is still public, so new
     * SyvimexApiModule() builds a separate pair of clients outside this shared instance.
     */
    private static SyvimexApiModule INSTANCE;
    /**
     * All three timeouts are in seconds, because getHttpClient passes them with TimeUnit.SECONDS.
     */
    private final int CONNECT_TIMEOUT = 10;
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;

    public SyvimexApiModule() {
        // The base URL is API_DOMAIN followed by v3571/, so API_DOMAIN must end with a slash.
        // Relative paths then resolve under v3571/, so api/user/check/{nameOrTel} with name
        // becomes API_DOMAIN + v3571/api/user/check/name.
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("API_DOMAIN") + "v3571/")
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        // The proxy is created once here, and every forwarding method below reuses it to build its
        // requests from the interface annotations.
        apiService = retrofit.create(SyvimexApiService.class);

        // The second client uses the same converter and adapter setup on its own OkHttpClient, and
        // the only piece it shares with the first is the logging interceptor field.
        phpRetrofit = new Retrofit.Builder()
                .baseUrl("https://m.portal.example/")
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        phpApiService = phpRetrofit.create(SyvimexApiService.class);
    }

    /**
     * Every call takes the class lock, not only the first one, so only one instance is built even
     * when threads race.
     */
    public static SyvimexApiModule getInstance() {
        synchronized(SyvimexApiModule.class){
            if (INSTANCE == null) {
                INSTANCE = new SyvimexApiModule();
            }
            return INSTANCE;
        }
    }

    /**
     * Field initializers run before the constructor body, so this interceptor already exists when
     * the constructor calls getHttpClient. The same instance is added to both clients, and the
     * second setLevel call just sets the same level again.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
        // Empty messages are dropped, and every other line goes to BmLogUtils.i with a fixed
        // prefix.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        BmLogUtils.i("发送请求 收到响应: " + message);
    });

    /**
     * Interceptors run in the order added: request logging, then body logging, then the sign
     * check. Because of this order, logging sees the request before the sign interceptor runs.
     * A debug build logs full request and response bodies; a release build logs none.
     */
    private OkHttpClient getHttpClient() {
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


    public Call<DownloadReportEntity> getDownloadReport(Map<String, Object> params) {
        return apiService.getDownloadReport(params);
    }

    /**
     * nameOrTel fills the path segment and type is sent as the type query parameter of
     * checkIsExits.
     */
    public Call<DataObject> checkUsernameOrTelIsExist(String nameOrTel, String type){
        return apiService.checkIsExits(nameOrTel, type);
    }

    public Call<DataObject<SysUser>> getUserInfoByNameOrTel(String nameOrTel){
        return apiService.getUserInfoByNameOrTel(nameOrTel);
    }

    /**
     * 获取oss上传配置
     * @param userId 用户id
     * @param systemModule 模块类型
     */
    public Call<UploadInfo> getUploadInfo(long userId, String systemModule){
        // An absolute URL passed through @Url replaces the base URL, so this request goes to
        // API_DOMAIN + api/public/v1/... without the v3571/ prefix. With userId 42 and
        // systemModule avatar, the query string is ?systemModule=avatar&userId=42.
        return apiService.getUploadInfo(Provider.getProperty("API_DOMAIN")+"api/public/v1/aliyun/oss/get-upload-info?systemModule="+systemModule+"&userId="+userId);
    }

    public Call<NewYearBean> newYear(){
        return apiService.newYear();
    }

    public Call<DataObject> statiStics(){
        return apiService.statistics();
    }

    /**
     * Returns a Flowable, so nothing is sent until a subscriber arrives, and each new subscription
     * sends the request again.
     */
    public Flowable<DataObject<BmRechargeBean>> rechargeSucceed(Map<String,Object> map){
        return apiService.rechargeSucceed(map);
    }

    /**
     * Both myMine overloads call api/switch/myMine. This one sends the map as query parameters and
     * returns a Call of SwitchMineBean, while the one below sends no parameters and returns a
     * Flowable of PageSwitchBean.
     */
    public Call<DataObject<SwitchMineBean>> myMine(Map<String,String> map){
        return apiService.myMine(map);
    }
    /**
     * The four strings go into the URL query, and only the RequestBody travels as a multipart
     * part.
     */
    public Call<DataObject<FileUpload>> uploadImg(String fileType,String userId,String oldHeadUrl,String uploadType,RequestBody body){
        return  apiService.uploadImage(fileType,userId,oldHeadUrl,uploadType,body);
    }
    public Call<DataObject<GmGameBean>> gmLoginParam(long appId,long userId){
        return  apiService.gmLoginParam(appId,userId);

    }
    public Call<DataObject<ActivityInfo.ContentBean>> getActivity(int id) {
        return apiService.getActivity(id);
    }

    public Flowable<DataObject<PageSwitchBean>> manage(Map<String, Object> params){
        return apiService.manage(params);
    }
    public Flowable<DataObject<PageSwitchBean>> myMine(){
        return apiService.myMine();
    }

    /**
     * This is the only method routed through phpApiService, so list.php resolves against that
     * service's fixed host rather than API_DOMAIN.
     */
    public Flowable<List<InformationBean>> getInformationList(HashMap<String, String> map) {
        return phpApiService.getInformationList(map);
    }
}
