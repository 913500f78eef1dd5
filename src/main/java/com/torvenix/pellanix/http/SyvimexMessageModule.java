/*
 * Wraps the message-center endpoints behind one lazily created instance whose Retrofit client
 * targets the base URL stored in Provider under SYVIMEX_MESSAGE_DOMAIN. Each public method
 * forwards its arguments unchanged to SyvimexMessageService. The Call-returning methods do nothing
 * until the caller executes or enqueues them, while vipUnreadSum returns a Flowable that the
 * RxJava2 adapter subscribes on the io scheduler.
 */
package com.torvenix.pellanix.http;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.bean.VipUnreadSumBean;
import com.torvenix.pellanix.data.model.messageCenter.BmMessagePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.MessageMenuCountEntity;
import com.torvenix.pellanix.usercenter.bean.UnReadMessageCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageReadEntity;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;
import com.torvenix.pellanix.help.BuildConfig;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SyvimexMessageModule {
    private static SyvimexMessageModule INSTANCE;
    private final int CONNECT_TIMEOUT = 10; //超时时间
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;

    private Retrofit retrofit;
    /**
     * Package-private, so classes in this package can call the service directly and skip the
     * wrapper methods.
     */
    SyvimexMessageService messageService;
    public SyvimexMessageModule() {
        retrofit = new  Retrofit.Builder().baseUrl(Provider.getProperty("SYVIMEX_MESSAGE_DOMAIN")).client(getOkHttpMessageClient()).
                addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create())).addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build();

        messageService = retrofit.create(SyvimexMessageService.class);

    }
    /**
     * Locks the class on every call, so the first caller builds the client and later callers get
     * the same object.
     */
    public static SyvimexMessageModule getInstance(){
        synchronized (SyvimexMessageModule.class){
            if (INSTANCE == null) {
                INSTANCE = new SyvimexMessageModule();
            }
            return INSTANCE;
        }
    }

    /**
     * Same setup as the login client: ten-second connect, read and write timeouts and a logger
     * that stays silent while DEBUG is false.
     */
    private OkHttpClient getOkHttpMessageClient() {
        // Log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            if (TextUtils.isEmpty(message))
                return;
            BmLogUtils.i("发送请求 " + "收到响应: " + message);
        });

        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Interceptors run in insertion order: ReqLogInterceptor first, then the HTTP logger, then
        // ReqCheckSignInterceptor.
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
     * 全部已读
     * */
    public Call<UnReadMessageReadEntity> setAllIsRead( long userId, long messageType){
        // messageType is a long here but an int in getMessageList; both go out as query values,
        // here on a POST.
        return messageService.setAllIsRead(userId,messageType);
    }

    /**
     * 获取消息条数
     * */
    public Call<MessageMenuCountEntity> getMenuCount(long userId){
        return messageService.getMenuMsgCount(userId);
    }

    /**
     * 获取对应类型消息列表
     * */
    public Call<BmMessagePageEntity> getMessageList( long userId,int messageType, int pageNum){
        // pageNum goes to the server as is; this class does no paging or range check.
        return messageService.getMessageList(userId,messageType,pageNum);
    }

    /**
     * 设置单条消息是否已读
     * */
    public Call<UpdateEntity> setMessageIsRead(long userId,long messageId){
        return messageService.setMessageIsRead(userId,messageId);
    }

    /**
     * Uses a path under api/new-message on the same host, unlike the msg paths of the other calls.
     */
    public Call<UnReadMessageCountEntity> getUnReadMessageCount(long userId) {
       return messageService.getUnReadMessageCount(userId);
    }
    //获取vip反馈未读消息总数
    public Flowable<DataObject<VipUnreadSumBean>> vipUnreadSum(){
        // Takes no user id; the Flowable emits once the io-thread request completes and signals an
        // error on network or HTTP failure.
        return messageService.vipUnreadSum();
    }
}
