/*
 * Keeps the current account (uid, token, restore payload) in a lock-guarded in-memory
 * UserInfoBean, with a preferences copy that getters fall back to only when no bean is held. login
 * chooses an auth login when a restore payload can be found and a guest login otherwise. Both post
 * a signed nonce and hand the response to a callback object built with this manager.
 * updateLoginInfo replaces the bean, persists its fields and then refreshes VIP state.
 * clearLoginInfo wipes memory and storage together.
 */
package com.cmcm.cmgame.account;

import android.text.TextUtils;

import com.cmcm.cmgame.IGameAccountCallback;
import com.cmcm.cmgame.LoginCallback;
import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.bean.UserInfoBean;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.membership.IVipOutsideCallback;
import com.cmcm.cmgame.membership.VipListenerRegistry;
import com.cmcm.cmgame.membership.VipStateManager;
import com.cmcm.cmgame.report.ErrorReport;
import com.cmcm.cmgame.utils.GameAdUtils;
import com.cmcm.cmgame.utils.GlobalCallbacks;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.cmcm.cmgame.utils.PrefsHelper;
import com.cmcm.cmgame.utils.SessionCleaner;
import com.gm.commonlib.NativeLib;

import okhttp3.RequestBody;

/**
 * 用户信息管理类
 */
public class AccountManager {

    /**
     * Monitor for userInfo reads and writes, and for the whole of updateLoginInfo, so that a new
     * bean and its persisted fields are written as one step.
     */
    public final Object lock = new Object();

    public UserInfoBean userInfo;
    /**
     * Payload given before SDK init; held only in memory until getTrulyRestorePayload finds no
     * saved payload and persists it.
     */
    public String tmpRestorePayload;

    /**
     * Holder idiom: INSTANCE is built when this nested class is first loaded, so getInstance
     * creates the singleton lazily and once.
     */
    public static final class SingletonHolder {
        public static final AccountManager INSTANCE =
            new AccountManager();

        public static AccountManager get() {
            return INSTANCE;
        }
    }

    /**
     * NativeLib.init runs each time an instance is constructed.
     */
    public AccountManager() {
        NativeLib.init();
    }

    public static AccountManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Static bridges to the private setToken and saveRestorePayload, usable with any manager
     * instance passed in.
     */
    public static void updateToken(AccountManager manager, String token) {
        manager.setToken(token);
    }

    public static void updateRestorePayload(AccountManager manager, String restorePayload) {
        manager.saveRestorePayload(restorePayload);
    }

    /**
     * Blanks the restore payload in memory and storage, so getTrulyRestorePayload cannot later
     * return the payload of a previous account for this uid.
     */
    public void setUidAndToken(long id, String loginToken) {
        final UserInfoBean info = getUserInfo();
        if(info != null){
            info.setUid(id);
            info.setToken(loginToken);
            info.setRestorePayLoad("");
        }
        PrefsHelper.put("key_user_id_cache", id);
        PrefsHelper.put("key_biz_token_cache", loginToken);
        PrefsHelper.put("key_restore_payload_cache", "");
    }

    private UserInfoBean getUserInfo(){
       synchronized (lock){
        return userInfo;
       }
    }

    private void setUserInfo(UserInfoBean userInfo){
        synchronized (lock){
            this.userInfo = userInfo;
        }
    }

    /**
     * With no bean, the cached uid is returned, or 0 when none was stored; isLoggedIn treats 0 as
     * logged out.
     */
    public long getUid() {
        final UserInfoBean info = getUserInfo();
        if(info != null){
            return info.getUid();
        }
        return PrefsHelper.get("key_user_id_cache", 0L);
    }

    /**
     * With no bean, the cached token is returned, or "" when absent.
     */
    public String getToken() {
        final UserInfoBean info = getUserInfo();
        if(info != null){
            return info.getToken();
        }

        return PrefsHelper.get("key_biz_token_cache", "");
    }

    private void setToken(String token) {
        final UserInfoBean info = getUserInfo();
        if(info != null){
            info.setToken(token);
        }
        PrefsHelper.put("key_biz_token_cache", token);

    }

    // 保存客户端存储的restorePayload , 当和skd存储的restorePayload 做对比
    public void setRestorePayload(Boolean initedSDk, String restorePayload) {
        // An empty payload is ignored, so nothing is cleared.
        if (TextUtils.isEmpty(restorePayload)) {
            return;
        }

        GameLog.d("gamesdk_Request", "setRestorePayload initedSDk: " + initedSDk + " restorePayload: " + (TextUtils.isEmpty(restorePayload) ? "" : "***"));

        // Before init, session and login are wiped and the payload is only parked in memory;
        // because the cache is now empty, a later login reaches it through getTrulyRestorePayload
        // priority 2.
        if (!initedSDk) {
            SessionCleaner.clear();
            clearLoginInfo();
            tmpRestorePayload = restorePayload;
        } else {
            final String savedRestorePayLoad = PrefsHelper.get("key_restore_payload_cache", "");

            GameLog.d("gamesdk_Request", "setRestorePayload initedSDk: " + true + " savedRestorePayLoad: " + (TextUtils.isEmpty(savedRestorePayLoad) ? "" : "***"));

            // After init, only a payload that differs from the persisted one resets the account.
            // Example: saved "A", incoming "A" does nothing; incoming "B" clears, saves "B", then
            // re-authenticates with a callback that ignores the result.
            if (!restorePayload.equals(savedRestorePayLoad)) {
                SessionCleaner.clear();
                clearLoginInfo();

                saveRestorePayload(restorePayload);

                // 用新的restorePayload重新授权登录
                authLogin(new LoginCallback() {
                    @Override
                    public void onResult(boolean success, String message) {

                    }
                });
            }
        }
    }

    /**
     * Updates the bean when one is held and always writes preferences.
     */
    private void saveRestorePayload(String restorePayload) {
        final UserInfoBean info = getUserInfo();
        if(info != null){
            info.setRestorePayLoad(restorePayload);
        }
        PrefsHelper.put("key_restore_payload_cache", restorePayload);
    }

    /**
     * A held bean's value wins even if empty; preferences are read only when no bean is held.
     */
    public String getRestorePayload() {
        final UserInfoBean info = getUserInfo();
        if(info != null){
            return info.getRestorePayLoad();
        }

        return PrefsHelper.get("key_restore_payload_cache", "");
    }

    //尽可能拿到保存的payload
    private String getTrulyRestorePayload() {
        final String restorePayLoad = getRestorePayload();

        GameLog.d("gamesdk_Request", "getTrulyRestorePayload restorePayLoad: " + (TextUtils.isEmpty(restorePayLoad) ? "" : "***") +
            " tmpRestorePayLoad: " + (TextUtils.isEmpty(tmpRestorePayload) ? tmpRestorePayload : "***"));

        //优先级1:如果本地有payload缓存，直接用
        if (!TextUtils.isEmpty(restorePayLoad)) {
            return restorePayLoad;
        }

        //优先级2:外部设置了payload，保存并使用
        if (!TextUtils.isEmpty(tmpRestorePayload)) {
            // Persisting it means later calls find it at priority 1.
            saveRestorePayload(tmpRestorePayload);
            return tmpRestorePayload;
        }

        //优先级3:如果前面均未获取到，返回空字符串
        return "";
    }

    public boolean isLoggedIn() {
        // Needs both a non-zero uid and a non-empty token; after clearLoginInfo the uid is 0, so
        // this is false.
        return getUid() != 0l && !TextUtils.isEmpty(getToken());
    }

    public void refreshToken() {
        if (!isLoggedIn()) {
            GameLog.d("gamesdk_Request", "未登录，不需要刷新token");
            return;
        }

        final long lastRefreshTime =
            PreferencesUtils.getLong("key_last_refresh_token", 0L);

        // At most one refresh per calendar day: a stored time from today skips it, and 0 means no
        // refresh was recorded.
        if (lastRefreshTime > 0 && GameAdUtils.isSameDay(lastRefreshTime)) {
            GameLog.d("gamesdk_Request", "今天刷新token已完成");
            return;
        }

        GameLog.d("gamesdk_Request", "开始刷新token");

        final String url = UrlConfig.refreshTokenUrl;

        // Only http or https URLs are posted; otherwise the refresh is just logged, since this
        // method has no callback to report to.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
            // The same nonce is signed, sent as the request body and given to the response
            // callback.
            final String nonce = HttpUtils.newNonce();
            final String json = HttpUtils.sign(nonce);
            final RequestBody requestBody = RequestBody.create(HttpUtils.JSON_MEDIA_TYPE, nonce);
            HttpUtils.postRequest(url, json, requestBody, new RefreshTokenCallback(this, nonce));
        } else {
            GameLog.d("gamesdk_Request", "performRefreshToken error and url: " + url);
        }
    }

    public void refreshGameToken() {
        // The returned token is discarded.
        GameTokenManager.getCachedGameToken();
    }

    public void login(LoginCallback callback) {
        // Logged out: auth login if any payload is found, else guest login. Logged in: refresh VIP
        // state and report success at once with a null message.
        if (!isLoggedIn()) {
            String payload = getTrulyRestorePayload();

            if (!TextUtils.isEmpty(payload)) {
                authLogin(callback);
            } else {
                guestLogin(callback);
            }
        } else {
            refreshVipState();
            callback.onResult(true, null);
        }
    }

    private void authLogin(LoginCallback callback) {
        GameLog.d("gamesdk_Request", "开始AuthLogin");

        final String url = UrlConfig.authLoginUrl;

        // A bad URL reports failure to the caller synchronously, without a request.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
            final String nonce = HttpUtils.newNonce();
            final String json = HttpUtils.sign(nonce);
            final RequestBody requestBody = RequestBody.create(HttpUtils.JSON_MEDIA_TYPE, nonce);
            HttpUtils.postRequest(url, json, requestBody, new AuthLoginCallback(this, callback, nonce));
        } else {
            GameLog.d("gamesdk_Request", "performAuthLogin error and url: " + url);
            callback.onResult(false, "AuthLogin: Invalid URL");
        }
    }

    private void guestLogin(LoginCallback callback) {
        GameLog.i("gamesdk_Request", "get tourist account");

        final String url = UrlConfig.guestLoginUrl;

        if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
            final String nonce = HttpUtils.newNonce();
            final String json = HttpUtils.sign(nonce);
            final RequestBody requestBody = RequestBody.create(HttpUtils.JSON_MEDIA_TYPE, nonce);
            HttpUtils.postRequest(url, json, requestBody, new GuestLoginCallback(this, callback, nonce));
        } else {
            GameLog.d("gamesdk_Request", "guestLogin error and url: " + url);
            callback.onResult(false, "GuestLogin: Invalid URL");
        }
    }

    private void refreshVipState() {
        IVipOutsideCallback callback = GlobalCallbacks.getVipCallback();

        // The LoginHolder listener is registered before the outside callback is asked for VIP
        // state; with no outside callback, VIP state is reset instead.
        if (callback != null) {
            VipListenerRegistry.register(new LoginHolder(this));
            callback.requestVipState();
        } else {
            VipStateManager.resetVipState();
        }
    }

    public void updateLoginInfo(LoginInfoBean result) {
        synchronized (lock) {

            final UserInfoBean userInfoBean = result.getUserInfo();
            // A missing bean or empty token is reported and returns early, leaving stored state
            // untouched and skipping the VIP refresh.
            if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getToken())) {
                GameLog.w("gamesdk_Request", "更新用户数据，token为空");
                new ErrorReport().send(1, 2, "请求到的数据为空", "", "");
                return;
            }


            GameLog.d("gamesdk_Request", "updateLoginInfo loginInfo: " + (TextUtils.isEmpty(userInfoBean.getRestorePayLoad()) ? "" : "***"));

            //新的userinfo
            setUserInfo(userInfoBean);
            //缓存
            PrefsHelper.put("key_biz_token_cache", userInfoBean.getToken());
            // Uid and payload are persisted next to the token, so the getters' fallbacks match the
            // new bean.
            PrefsHelper.put("key_user_id_cache", userInfoBean.getUid());
            PrefsHelper.put("key_restore_payload_cache", userInfoBean.getRestorePayLoad());
            PrefsHelper.put("key_account_is_login", true);

            //马赛克手机号
            UserInfoBean.Mobile mobileInfoBean = userInfoBean.getMobile();
            // Stores "" when the response carries no mobile info.
            PreferencesUtils.putString("key_masked_mobile", (mobileInfoBean != null ? mobileInfoBean.getMaskedMobile() : ""));

            IGameAccountCallback gameAccountCallback = GlobalCallbacks.getGameAccountCallback();

            // The outside callback is notified only when a payload exists, with a fresh bean
            // carrying just uid, token and payload.
            if (!TextUtils.isEmpty(userInfoBean.getRestorePayLoad()) && gameAccountCallback != null) {

                UserInfoBean gameInfoBean = new UserInfoBean();
                gameInfoBean.setUid(userInfoBean.getUid());
                gameInfoBean.setToken(userInfoBean.getToken());
                gameInfoBean.setRestorePayLoad(userInfoBean.getRestorePayLoad());


                gameAccountCallback.onGameAccount(JsonUtils.toGameAccount(gameInfoBean));
            }
        }

        // VIP refresh runs after the lock is released.
        refreshVipState();
    }

    /**
     * Beyond what setUidAndToken resets, this also clears the login and verify flags and the cmcp
     * value, setting its expire time to -1.
     */
    public void clearLoginInfo() {
        //清内存
        setUserInfo(null);
        //清存储
        PrefsHelper.put("key_biz_token_cache", "");
        PrefsHelper.put("key_user_id_cache", 0L);
        PrefsHelper.put("key_restore_payload_cache", "");
        PrefsHelper.put("key_account_is_login", false);
        PreferencesUtils.putString("cmcp", "");
        PreferencesUtils.putLong("cmcp-expire-time", -1L);
        PrefsHelper.put("key_account_is_verify", false);
    }
}
