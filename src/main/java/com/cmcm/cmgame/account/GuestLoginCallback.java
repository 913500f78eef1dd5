/*
 * Handles the reply to a guest login request. The JSON body is parsed with Gson into a
 * LoginInfoBean, and its common result block decides the outcome. A ret of 0 saves the login info
 * through the LoginManager, records the refresh time and reports success to the
 * LoginResultCallback. Any other ret, a missing common block or a failed request reports failure
 * and files a RequestErrorReport with the request text and response.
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

public class GuestLoginCallback implements HttpHelper.Callback {

    public final LoginManager loginManager;
    public final LoginResultCallback callback;
    public final String requestInfo;

    public GuestLoginCallback(LoginManager loginManager,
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
            if (ret == 0) {
                GameLog.info("gamesdk_Request", "游客登录成功");
                // Unlike the authenticated login, the token is not checked for emptiness, so any
                // ret 0 reply is saved.
                loginManager.saveLoginInfo(loginInfoBean);
                // The same preference key and millisecond timestamp as the authenticated login
                // path.
                PreferencesUtils.putLong("key_last_refresh_token", System.currentTimeMillis());
                callback.onLoginResult(true, null);
            } else {
                // The warning logs the full request and response text rather than ret alone.
                GameLog.warn("gamesdk_Request",
                        "游客登录失败，ret：" + requestInfo + " === " + result);
                // For example, ret 7 with msg "limited" gives "GuestLogin: 7 limited".
                callback.onLoginResult(false, "GuestLogin: " + ret + " " + commonRes.getMsg());
                new RequestErrorReport()
                        .report(1,
                                1,
                                "请求失败",
                                requestInfo,
                                result);
                IGameErrorCallback errorCallback = SdkSettings.getGameErrorCallback();
                if (null != errorCallback) {
                    // errCode is written as a bare JSON number here, for example
                    // {"errMsg":"x","errCode":7}, whereas AuthLoginCallback quotes it.
                    errorCallback.onGameError("{\"errMsg\":\"" + commonRes.getMsg() + "\",\"errCode\":" + ret + "}");
                }
            }
        } else {
            // A missing common block reports failure without invoking the app-wide error callback.
            GameLog.warn("gamesdk_Request", "游客登录数据异常");
            callback.onLoginResult(false, "GuestLogin: Invalid RespCommon");
            new RequestErrorReport()
                    .report(1,
                            3,
                            "请求异常",
                            requestInfo,
                            result);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // The request failed before a body arrived; the exception message is appended to the text
        // the caller receives.
        GameLog.error("gamesdk_Request", "游客登录失败", t);
        callback.onLoginResult(false, "GuestLogin: Post Failed " + t.getMessage());
        new RequestErrorReport()
                .report(1,
                        3,
                        "请求异常",
                        requestInfo,
                        "error: " + t.getMessage());
    }
}
