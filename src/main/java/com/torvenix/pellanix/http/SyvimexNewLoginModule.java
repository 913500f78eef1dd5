/*
 * Holds one lazily created Retrofit client for the user service and exposes its login,
 * registration, binding, password and profile requests. The constructor builds an OkHttp client
 * with three interceptors and 10-second timeouts, points Retrofit at the SYVIMEX_USER_DOMAIN
 * property and creates the SyvimexNewLoginService proxy. Every method then delegates to that
 * proxy. Most methods pass the caller's map through unchanged and return a Flowable subscribed on
 * the io scheduler. The Call-returning methods near the end build their own fields from
 * SystemUserCache's token and the tj id, with platformId fixed at 1.
 */
package com.torvenix.pellanix.http;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.BmApplication;
import com.torvenix.pellanix.help.BuildConfig;
import com.torvenix.pellanix.usercenter.bean.useinfo.BmAuthInfo;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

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
 * description ：用户
 */

public class SyvimexNewLoginModule {

    /**
     * Assigned only inside getInstance under the class lock. Nothing in this class clears it, so
     * after the first call it stays in place.
     */
    private static SyvimexNewLoginModule INSTANCE;

    /**
     * The proxy that every request method delegates to, created once in the constructor.
     */
    private SyvimexNewLoginService loginService;

    /**
     * Used only to create loginService. The base URL property is read once here, so a later change
     * to it does not affect an existing instance.
     */
    private Retrofit retrofit;

    /**
     * Value is in seconds and is applied in getOkHttpLoginClient. The read and write limits below
     * use the same 10.
     */
    private final int CONNECT_TIMEOUT = 10;

    private final int READ_TIMEOUT = 10;

    private final int WRITE_TIMEOUT = 10;

    /**
     * The steps must run in this order: the OkHttp client has to exist before build(), and
     * create() needs the built Retrofit. The constructor is public, so calling it directly makes a
     * second client alongside the singleton.
     */
    public SyvimexNewLoginModule() {
        // createWithScheduler(Schedulers.io()) makes every Flowable from the service subscribe on
        // the io pool, so callers only pick where to observe. Call return types bypass this
        // adapter and run wherever the caller executes them.
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("SYVIMEX_USER_DOMAIN"))
                .client(getOkHttpLoginClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        loginService = retrofit.create(SyvimexNewLoginService.class);
    }

    /**
     * The lock is taken on every call, not only the first. Creation happens once, but every caller
     * pays for the synchronization.
     */
    public static SyvimexNewLoginModule getInstance() {
        synchronized (SyvimexNewLoginModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new SyvimexNewLoginModule();
            }
            return INSTANCE;
        }
    }





    /**
     * Interceptors run in the order they are added. The body logger therefore sees each request
     * after ReqLogInterceptor and before ReqCheckSignInterceptor, and sees each response in the
     * reverse order.
     */
    private OkHttpClient getOkHttpLoginClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            // Drops empty messages from the logger instead of writing blank entries.
            if (TextUtils.isEmpty(message)) {
                return;
            } else {
                BmLogUtils.i("发送请求 收到响应: " + message);
            }
        });
        // Body-level logging is on only in debug builds. Level.NONE switches the logger off, so
        // release builds write nothing through it.
        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // retryOnConnectionFailure(true) lets OkHttp retry some failed connections on its own, so
        // one call can reach the network more than once.
        return new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * The map goes out unchanged as form fields, so the caller must supply every parameter,
     * including any common ones.
     */
    public Flowable<DataObject<BmUserInfo>> login(Map<String, Object> postParamMap) {
        return loginService.login(postParamMap);
    }


    /**
     * loginMethod fills the {path} segment. For example, "qq" posts to v1/api/user/login/qq.
     */
    public  Flowable<DataObject<BmUserInfo>> thirdPartyLogin(String loginMethod,Map<String, Object> postParamMap){
        return loginService.thirdPartyLogin(loginMethod,postParamMap);
    }

    /**
     * Despite the name, the map is sent as query parameters on a GET, so a token in it ends up in
     * the URL.
     */
    public  Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(Map<String, Object> postParamMap){
        return loginService.byTokenGetUserInfo(postParamMap);
    }

    public Flowable<DataObject> realName(Map<String, Object> postParamMap){
        return  loginService.realName(postParamMap);
    }

    public  Flowable<DataObject<Integer>>  checkUser(Map<String,Object> postParamMap){
        return  loginService.checkUser(postParamMap);
    }

    public Flowable<DataObject<List<DefaultHeadInfo>>> getDefaultAvatars(Map<String, Object> paramMap){
        return  loginService.getDefaultAvatars(paramMap);
    }

    /**
     * identityType becomes the last path segment, and the map is added as query parameters.
     */
    public Flowable<DataObject<ConfigurationInformationInfo>>  configuration(String identityType, Map<String, Object> paramMap) {
        return loginService.configuration(identityType, paramMap);
    }

    public Flowable<DataObject> userAuthentication(Map<String, Object> queryParamMap){
        return loginService.userAuthentication(queryParamMap);
    };

    public Flowable<DataObject<OnekeyRegisterEntity>> oneKeyRegister(Map<String, Object> formParamMap) {
        return loginService.oneKeyRegister(formParamMap);
    }

    /**
     * The map is sent as query parameters on a GET. The reply carries a BmUserToken in DataObject.
     */
    public Flowable<DataObject<BmUserToken>> refreshToken(Map<String, Object> paramMap) {
        return loginService.refreshToken(paramMap);
    }

    public Flowable<DataObject> setPassword(Map<String, Object> queryParamMap){
        return loginService.setPassword(queryParamMap);
    };

    public Flowable<DataObject> modifyUsernamePassword(Map<String, Object> queryParamMap) {
        return loginService.modifyUsernamePassword(queryParamMap);
    }

    public Flowable<DataObject<BmUserIDInfo>> getIDCardNumber(Map<String, Object> queryParamMap){
        return  loginService.getIDCardNumber(queryParamMap);
    }

    public Flowable<DataObject<BmUserIDInfo>> getUserRealNameInfo(Map<String, Object> queryParamMap){
        return  loginService.getUserRealNameInfo(queryParamMap);
    }

    public Flowable<DataObject> registerPhone(Map<String, Object> postParamMap){
        return loginService.registerPhone(postParamMap);
    };

    public Flowable<DataObject> registerName(Map<String, Object> postParamMap){
        return loginService.registerName(postParamMap);
    };

    public Flowable<DataObject<BmUserInfo>>  phoneFlash(Map<String, Object> postParamMap) {
        return loginService.phoneFlash(postParamMap);
    }

    public Flowable<DataObject> checkPhone(Map<String, Object> queryParamMap) {
        return loginService.checkPhone(queryParamMap);
    }

    public Flowable<DataObject<BmUserInfo>> smsCaptcha(Map<String, Object> queryParamMap) {
        return loginService.smsCaptcha(queryParamMap);
    }

    public Flowable<DataObject> moreBinding(Map<String, Object> queryParamMap) {
        return loginService.moreBinding(queryParamMap);
    }

    public Flowable<DataObject> bindQQ(Map<String, Object> postParamMap){
        return loginService.bindQQ(postParamMap);
    }

    public Flowable<DataObject> bindSINA(Map<String, Object> postParamMap){
        return loginService.bindSINA(postParamMap);
    }

    /**
     * Returns Call rather than Flowable, so the caller must execute or enqueue it and chooses the
     * thread itself.
     */
    public Call<DataObject> sendPushClientId(Map<String, Object> queryParamMap) {
        return loginService.sendPushClientId(queryParamMap);
    }

    public Flowable<DataObject> collectDeviceInfo(Map<String,Object> paramMap){
        return loginService.collectDeviceInfo(paramMap);
    }

    /**
     * Posts the map as form fields, and the reply carries a BmAuthInfo payload.
     */
    public Flowable<DataObject<BmAuthInfo>> authLogin(Map<String, Object> paramMap){
        return loginService.authLogin(paramMap);
    }



    /**
     * Selectors for updateUserInfo. Any value other than 2, 3 or 4, including FLAG_NICKNAME
     * itself, is treated as a nickname change.
     */
    public static final int FLAG_NICKNAME = 1;

    public static final int FLAG_BIRTHDAY = 2;

    public static final int FLAG_SEX = 3;

    public static final int FLAG_AVATAR = 4;

    /**
     * Picks the endpoint by updUsername: 0 calls setUsername, and any other value calls
     * modifyUsername. The token is read from the cache at call time, not stored here.
     */
    public Call<DataObject> setUsername(String username) {
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        if (systemUserCache.updUsername == 0) {
            return loginService.setUsername(1, CheckVersionUtil.getTjId(BmApplication.getInstance()),
                    systemUserCache.token, username);
        } else {
            return loginService.modifyUsername(1, CheckVersionUtil.getTjId(BmApplication.getInstance()),
                    systemUserCache.token, username);
        }
    }

    /**
     * platformId is always 1 and statisticsNo is the tj id from CheckVersionUtil, as in the other
     * per-field calls below.
     */
    public Call<DataObject> updatePassword(String oldPassword, String newPassword) {
        return loginService.modifyPasswordByOldPassword(1, CheckVersionUtil.getTjId(BmApplication.getInstance()),
                SystemUserCache.getSystemUserCache().token, oldPassword, newPassword);
    }

    public Call<DataObject> modifyPasswordBySmsCaptcha(String smscCaptcha, String password) {
        return loginService.modifyPasswordBySmsCaptcha(1, CheckVersionUtil.getTjId(BmApplication.getInstance()),
                SystemUserCache.getSystemUserCache().token, smscCaptcha, password);
    }

    /**
     * Sends no token. The account is named by phone together with the SMS captcha.
     */
    public Call<DataObject> resetPasswordByPhoneWithSmsCaptcha(String phone, String smscCaptcha, String password) {
        return loginService.resetPasswordByPhoneWithSmsCaptcha(1, CheckVersionUtil.getTjId(BmApplication.getInstance()),
                phone, smscCaptcha, password);
    }

    /**
     * Unlike its neighbours, this builds a map. It starts from MD5Util.getPublicParams and then
     * puts token, phone and smsCaptcha, replacing any public param that has the same key.
     */
    public Call<DataObject> bindPhone(String phone, String smsCaptcha) {
        Map<String, Object> paramMap = MD5Util.getPublicParams(BmApplication.getInstance());
        paramMap.put("token", SystemUserCache.getSystemUserCache().token);
        paramMap.put("phone", phone);
        paramMap.put("smsCaptcha", smsCaptcha);

        return loginService.bindPhone(paramMap);
    }

    /**
     * The token and tj id are read once before the switch. For example, updateUserInfo(FLAG_SEX,
     * "1") posts sex=1 to modifySex, while updateUserInfo(7, "x") falls to the default branch and
     * sets the nickname to x.
     */
    public Call<DataObject> updateUserInfo(int flag, String value) {
        String token = SystemUserCache.getSystemUserCache().token;
        String tjId = CheckVersionUtil.getTjId(BmApplication.getInstance());
        switch (flag) {
            case FLAG_BIRTHDAY:
                return loginService.modifyBirthday(1, tjId, token, value);
            case FLAG_SEX:
                return loginService.modifySex(1, tjId, token, value);
            case FLAG_AVATAR:
                return loginService.modifyAvatar(1, tjId, token, value);
            case FLAG_NICKNAME:
            default:
                return loginService.modifyNickname(1, tjId, token, value);
        }
    }
}
