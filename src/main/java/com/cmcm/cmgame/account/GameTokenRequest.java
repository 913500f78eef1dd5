/*
 * A background task that exchanges the logged-in account token for a game token. run builds a
 * TokenGetBean with the app id, the account token and the single channel "cmcp". It posts this as
 * JSON synchronously and parses the reply into a ResponseBean whose data is keyed by channel. A
 * found entry is saved through GameTokenManager, the refresh time and retry counter are reset, and
 * callback.onSuccess is called. Missing data, an unsuccessful response or any exception goes to
 * GameTokenManager.retryGameToken and is filed with RequestErrorReport.
 */
package com.cmcm.cmgame.account;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.report.RequestErrorReport;
import com.cmcm.cmgame.utils.HttpHelper;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GameTokenRequest implements TaskExecutor.Task {

    public final String token;
    /**
     * Used only in the log line below; it does not change the request.
     */
    public final boolean isTempToken;
    /**
     * May be null: the success path checks it, and the failure paths pass it on to retryGameToken,
     * which also checks it.
     */
    public final HttpHelper.Callback callback;

    public GameTokenRequest(String token, boolean isTempToken,
            HttpHelper.Callback callback) {
        this.token = token;
        this.isTempToken = isTempToken;
        this.callback = callback;
    }

    @Override
    public void run() {
        TokenGetBean tokenGetBeanReq = new TokenGetBean();
        tokenGetBeanReq.setApp_id(CmGameSdk.getCmGameAppInfo().getAppId());
        tokenGetBeanReq.setToken(this.token);
        List<String> channelIdList = new ArrayList<>();
        // Must match GameTokenManager.TOKEN_CHANNEL_ID, because the response map is looked up by
        // that key.
        channelIdList.add("cmcp");
        tokenGetBeanReq.setChannel_id(channelIdList);
        String requestInfo = JsonUtils.toJson(tokenGetBeanReq);

        String tokenUrl;
        tokenUrl = ApiUrls.getGameTokenUrl();

        try {
            GameLog.debug("gamesdk_token",
                    "getTokenUrl: " + tokenUrl);
            // A blocking call, which runs on the executor's thread rather than the caller's.
            String response = HttpHelper.post(tokenUrl, null, requestInfo);

            ResponseBean<Map<String, GameTokenBean>> responseBean =
                    (ResponseBean<Map<String, GameTokenBean>>) JsonUtils.fromJson(
                            new GameTokenResponseType(this), response);
            // A null responseBean is reported below as "Network error"; a non-null one that is not
            // successful reports its code and msg.
            if (responseBean != null && responseBean.isSuccess()) {
                Map<String, GameTokenBean> data = responseBean.getData();
                GameTokenBean gameTokenBean = null;
                if (data != null) {
                    gameTokenBean = data.get(GameTokenManager.TOKEN_CHANNEL_ID);
                }
                // A missing data map and a map without a "cmcp" entry are both treated as empty
                // data.
                if (gameTokenBean != null) {
                    String gameToken = gameTokenBean.getGame_token();
                    long expireTime = gameTokenBean.getExpire_time();
                    GameLog.debug("gamesdk_token",
                            "saveGameTokenToLocal isTempGameToken: " + isTempToken
                                    + " hasGameToken: " + !TextUtils.isEmpty(gameToken) + " expire_time: "
                                    + expireTime);
                    // The token is saved before the callback runs, so a listener reading the cache
                    // sees the new value.
                    GameTokenManager.saveGameToken(gameTokenBean);

                    GameTokenManager.setLastRefreshTime(System.currentTimeMillis());
                    // Resetting the counter gives the next failure run its full three retries.
                    GameTokenManager.setRetryCount(0);
                    if (callback != null) {
                        callback.onSuccess(gameToken);
                    }
                } else {
                    GameLog.debug("gamesdk_token",
                            "initGameAccountInfo fail response: " + response);
                    new RequestErrorReport()
                            .report(3,
                                    2,
                                    "请求到的数据为空",
                                    requestInfo,
                                    response);
                    // retryGameToken either queues a fresh request task or, once retries are used
                    // up, fails the callback with this message.
                    GameTokenManager.retryGameToken(callback, "GetToken: Missing data");
                }
            } else {
                GameLog.debug("gamesdk_token",
                        "initGameAccountInfo fail2 response: " + response);
                String errMsg = "GetToken: ";
                if (responseBean != null) {
                    // For example, code 500 with msg "busy" gives "GetToken: 500 busy".
                    errMsg += responseBean.getCode() + " " + responseBean.getMsg();
                } else {
                    errMsg += "Network error";
                }
                GameTokenManager.retryGameToken(callback, errMsg);
                new RequestErrorReport()
                        .report(3,
                                1,
                                "请求失败",
                                requestInfo,
                                response);
            }
        } catch (Exception e) {
            Log.e("gamesdk_token", "requestH5GameToken ", e);
            GameLog.debug("gamesdk_token",
                    "initGameAccountInfo fail3 e: " + e.getMessage());
            // Any exception lands here, including network and parsing errors. A null exception
            // message yields "Exception: null".
            GameTokenManager.retryGameToken(callback, "Exception: " + e.getMessage());
            new RequestErrorReport()
                    .report(3,
                            3,
                            "请求异常",
                            requestInfo,
                            "requestH5GameToken error" + e.getMessage());
        }
    }

    @Override
    public String getName() {
        // The name this task gives to TaskExecutor.
        return "initGameAccountInfo";
    }

}
