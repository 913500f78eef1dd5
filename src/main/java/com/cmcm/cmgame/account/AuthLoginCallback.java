/*
 * Handles the reply to an authenticated login request. The JSON body is parsed with Gson into a
 * LoginInfoBean, and its common result block decides the outcome. The login succeeds only when ret
 * is 0 and the token is non-empty: the login info is stored through the LoginManager, the refresh
 * time is recorded, and success goes to the LoginResultCallback. Every other outcome, including a
 * failed request, reports failure to that callback and files a RequestErrorReport with the
 * original request text and the raw response.
 */
package com.cmcm.cmgame.account;

import com.cmcm.cmgame.IGameErrorCallback;
import com.cmcm.cmgame.LoginResultCallback;
import com.cmcm.cmgame.bean.CommonRes;
import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.report.RequestErrorReport;
import com.cmcm.cmgame.utils.HttpHelper;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.cmcm.cmgame.utils.SdkSettings;
import com.google.gson.Gson;

public class AuthLoginCallback implements HttpHelper.Callback {

    public final LoginManager loginManager;
    public final LoginResultCallback callback;
    /**
     * The serialized request body, kept only so that error reports can carry it beside the
     * response.
     */
    public final String requestInfo;

    public AuthLoginCallback(LoginManager loginManager,
            LoginResultCallback callback, String requestInfo) {
        this.loginManager = loginManager;
        this.callback = callback;
        this.requestInfo = requestInfo;
    }

    @Override
    public void onSuccess(String result) {
        LoginInfoBean loginInfoBean = new Gson().fromJson(result, LoginInfoBean.class);
        CommonRes commonRes = loginInfoBean.getRespCommon();
        if (commonRes != null) {
            int ret = commonRes.getRet();
            // A ret of 0 means the server accepted the login. Any other value is a server-side
            // rejection, described by ret and msg.
            if (ret == 0) {
                GameLog.info("gamesdk_Request", "AuthLogin成功");
                // Even with ret 0, an empty token counts as failure, so nothing is saved and the
                // caller sees "AuthLogin: Empty Token".
                if (loginInfoBean.getUserInfo().getToken().isEmpty()) {
                    callback.onLoginResult(false, "AuthLogin: Empty Token");
                    GameLog.info("gamesdk_Request", "performAuthLogin，token为空");
                    new RequestErrorReport()
                            .report(4,
                                    2,
                                    "请求到的数据为空",
                                    requestInfo,
                                    result);
                } else {
                    loginManager.saveLoginInfo(loginInfoBean);
                    // The refresh time is stored in milliseconds, unlike the game token expiry
                    // that GameTokenManager compares in seconds.
                    PreferencesUtils.putLong("key_last_refresh_token", System.currentTimeMillis());
                    // The caller is told only after the login info and timestamp are saved, so a
                    // listener that reads login state right away sees the new token.
                    callback.onLoginResult(true, null);
                }
            } else {
                GameLog.warn("gamesdk_Request",
                        "AuthLogin失败，ret：" + ret);
                // The message joins ret and msg, for example ret 5 with msg "bad sign" gives
                // "AuthLogin: 5 bad sign".
                callback.onLoginResult(false, "AuthLogin: " + ret + " " + commonRes.getMsg());
                new RequestErrorReport()
                        .report(4,
                                1,
                                "请求失败",
                                requestInfo,
                                result);
                // The app-wide error callback is optional. When it is set, it gets a hand-built
                // JSON string with errCode quoted, for example {"errMsg":"x","errCode":"5"}.
                // GuestLoginCallback sends errCode as a bare number instead.
                IGameErrorCallback errorCallback = SdkSettings.getGameErrorCallback();
                if (null != errorCallback) {
                    errorCallback.onGameError(
                            "{\"errMsg\":\"" + commonRes.getMsg() + "\",\"errCode\":\"" + ret + "\"}");
                }
            }
        } else {
            // A reply with no common block is a failure, but here the app-wide error callback is
            // not invoked.
            GameLog.warn("gamesdk_Request", "AuthLogin数据异常");
            callback.onLoginResult(false, "AuthLogin: Invalid RespCommon");
            new RequestErrorReport()
                    .report(4,
                            3,
                            "请求异常",
                            requestInfo,
                            result);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // The request itself failed before any body arrived, so the exception message is appended
        // to the text the caller receives.
        GameLog.error("gamesdk_Request", "请求AuthLogin接口异常了：", t);
        callback.onLoginResult(false, "AuthLogin: Post Failed " + t.getMessage());
        new RequestErrorReport()
                .report(4,
                        3,
                        "请求异常",
                        requestInfo,
                        "error: " + t.getMessage());
    }
}
