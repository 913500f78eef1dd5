/*
 * Builds the user-system client against the base URL stored in Provider under SYVIMEX_USER_DOMAIN
 * and turns account operations into Retrofit calls. Methods read the session token from
 * SystemUserCache and the statistics id from CheckVersionUtil for the BmApplication instance, then
 * delegate to SyvimexNewSysemService with platform id 1. The returned calls are not executed here,
 * so the token sent is the one cached when the method is called, not when the request goes out.
 */
package com.torvenix.pellanix.http;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.BmApplication;
import com.torvenix.pellanix.help.BuildConfig;
import com.torvenix.resource.Provider;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SyvimexNewSystemModule {
    private final int CONNECT_TIMEOUT = 10; //超时时间
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;
    /**
     * Plain case values, not bit masks: FLAG_SEX equals FLAG_NICKNAME | FLAG_BIRTHDAY, so flags
     * cannot be combined; updateUserInfo compares them by equality.
     */
    public static final int FLAG_NICKNAME = 0x1;
    public static final int FLAG_BIRTHDAY = 0x2;
    public static final int FLAG_SEX = 0x3;
    public static final int FLAG_AVATAR = 0x4;
    private Retrofit newUserSystem;
    private SyvimexNewSysemService newSysemService;
    private static SyvimexNewSystemModule INSTANCE;

    /**
     * Field initializers run before the constructor body, so this logger already exists when the
     * constructor calls getHttpClient.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
        if (TextUtils.isEmpty(message))
            return;
        BmLogUtils.i("发送请求 " + "收到响应: " + message);
    });

    public SyvimexNewSystemModule(){
        newUserSystem = new Retrofit.Builder().baseUrl(Provider.getProperty("SYVIMEX_USER_DOMAIN"))
                .client(getHttpClient()).addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build();

        newSysemService = newUserSystem.create(SyvimexNewSysemService.class);
    }

    /**
     * The class-level lock ensures only one thread builds the instance; later calls return that
     * same object.
     */
    public static SyvimexNewSystemModule getInstance() {
        synchronized (SyvimexNewSystemModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new SyvimexNewSystemModule();
            }
            return INSTANCE;
        }
    }

    /**
     * Sets the shared logger's level here; with DEBUG false it is NONE, so nothing reaches
     * BmLogUtils.
     */
    private OkHttpClient getHttpClient() {
        // Log信息拦截器
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(logging)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS) //连接超时
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS) //读取超时
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS) //写入超时
                .retryOnConnectionFailure(true);

        return httpClientBuilder.build();
    }

    /**
     * Chooses by the cached updUsername: 0 calls setUsername, any other value, for example 1,
     * calls modifyUsername; both send the same fields.
     */
    public Call<DataObject> setUsername(String username){
        SystemUserCache cache = SystemUserCache.getSystemUserCache();
        if (cache.updUsername == 0) {
            return newSysemService.setUsername(1, CheckVersionUtil.getTjId(BmApplication.getInstance()), cache.token, username);
        }else {
            return newSysemService.modifyUsername(1, CheckVersionUtil.getTjId(BmApplication.getInstance()), cache.token, username);
        }
    }

    /**
     * Sends only the new password with the cached token; no old password or captcha is asked for.
     */
    public Call<DataObject> setPassword(String password){
        SystemUserCache cache = SystemUserCache.getSystemUserCache();
        return newSysemService.setPassword(1, CheckVersionUtil.getTjId(BmApplication.getInstance()), cache.token, password);
    }

    /**
     * oldPwd and password are sent as given, with no hashing in this class.
     */
    public Call<DataObject> updatePassword(String oldPwd,String password){
        SystemUserCache cache = SystemUserCache.getSystemUserCache();
        return newSysemService.modifyPasswordByOldPassword(1, CheckVersionUtil.getTjId(BmApplication.getInstance()), cache.token,oldPwd, password);
    }

    public Call<DataObject> modifyPasswordBySmsCaptcha(String smsCaptcha, String password){
        SystemUserCache cache = SystemUserCache.getSystemUserCache();
        return newSysemService.modifyPasswordBySmsCaptcha(1,CheckVersionUtil.getTjId(BmApplication.getInstance()), cache.token, smsCaptcha,password);
    }
    /**
     * Reads nothing from SystemUserCache: the phone stands in for the token, so no cached session
     * is needed here.
     */
    public Call<DataObject> resetPasswordByPhoneWithSmsCaptcha(String phone,String smsCaptcha, String password){
        return newSysemService.resetPasswordByPhoneWithSmsCaptcha(1,CheckVersionUtil.getTjId(BmApplication.getInstance()), phone, smsCaptcha,password);
    }


    /**
     * 绑定手机
     * @param phone     手机号码
     * @param smsCaptcha    验证码
     */
    public Call<DataObject> bindPhone(String phone, String smsCaptcha) {
        SystemUserCache cache = SystemUserCache.getSystemUserCache();
        // Starts from MD5Util's public parameter map; put replaces any existing key, so token,
        // phone and smsCaptcha here override same-named entries.
        Map<String, Object> paramsMap = MD5Util.getPublicParams(BmApplication.getInstance());
        paramsMap.put("token", cache.token);
        paramsMap.put("phone", phone);
        paramsMap.put("smsCaptcha", smsCaptcha);
        // Retrofit rejects a FieldMap with a null key or value, so a null cached token makes the
        // call fail when the request is built.
        return newSysemService.bindPhone(paramsMap);
    }

    /**
     * 解绑手机
     */
    public Call<DataObject> unbindPhone(String smsCaptcha) {
        // Unbinding needs an SMS captcha as well as the cached token.
        SystemUserCache cache = SystemUserCache.getSystemUserCache();
        return newSysemService.unbindPhone(1, CheckVersionUtil.getTjId(BmApplication.getInstance()), cache.token, smsCaptcha);
    }

    /**
     * 修改用户信息（昵称、性别等）
     */
    public Call<DataObject> updateUserInfo(int updateFlag, String updateValue) {
        // Every switch branch assigns call, so the null start value is never returned.
        Call<DataObject> call = null;
        // Token and statistics id are read once and shared by whichever endpoint the flag selects.
        SystemUserCache cache = SystemUserCache.getSystemUserCache();
        String token = cache.token;
        String statisticsNo = CheckVersionUtil.getTjId(BmApplication.getInstance());

        switch (updateFlag) {
            case FLAG_BIRTHDAY:// 修改生日
                // Example: updateFlag 2 (FLAG_BIRTHDAY) sends updateValue as the birthday field.
                call = newSysemService.modifyBirthday(1, statisticsNo, token, updateValue);
                break;
            case FLAG_SEX:// 修改性别
                call = newSysemService.modifySex(1, statisticsNo, token, updateValue);
                break;
            case FLAG_AVATAR:// 修改头像
                call = newSysemService.modifyAvatar(1, statisticsNo, token, updateValue);
                break;
            // The default shares this branch, so any unknown flag, for example 0 or 5, is treated
            // as a nickname change.
            case FLAG_NICKNAME:// 修改昵称
            default:
                call = newSysemService.modifyNickname(1, statisticsNo, token, updateValue);
                break;
        }

        return call;
    }
}
