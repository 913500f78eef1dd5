/*
 * Keeps the game token for the "cmcp" channel in preferences and hands it to waiting listeners.
 * Callers queue an IResultCallBack through getGameToken. getCachedGameToken then defers to
 * LoginManager when no one is logged in, serves the cached token if it is valid and unexpired, and
 * starts a background GameTokenRequest when the token is invalid or the last refresh is over an
 * hour old. dispatchGameTokenResult drains the whole listener queue at once. The static lock
 * guards that queue and retryCount, which GameTokenRequest resets after a successful fetch.
 */
package com.cmcm.cmgame.account;

import android.text.TextUtils;

import com.cmcm.cmgame.IResultCallBack;
import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.utils.HttpHelper;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.cmcm.cmgame.utils.SDKUtil;
import com.cmcm.cmgame.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class GameTokenManager {

    public static final String TOKEN_CHANNEL_ID = "cmcp";
    private static final String TOKEN_EXPIRE_TIME_KEY = "cmcp-expire-time";
    /**
     * Guards both callbacks and retryCount; every shown access to either goes through it.
     */
    public static final Object lock = new Object();
    private static final int MAX_TOKEN_RETRY_COUNT = 3;
    /**
     * Counts retries since the last success or give-up; the cap is MAX_TOKEN_RETRY_COUNT.
     */
    public static int retryCount = 0;
    /**
     * Wall-clock milliseconds of the last successful fetch; 0 means no fetch has succeeded in this
     * process.
     */
    public static long lastRefreshTime;

    /**
     * Listeners waiting for a token. Each dispatch empties the list, so a listener gets at most
     * one result per registration.
     */
    public static ArrayList<IResultCallBack> callbacks = new ArrayList<>();

    public static void getGameToken(IResultCallBack l) {
        synchronized (lock) {
            callbacks.add(l);
        }
        // The return value is ignored; the queued listener is answered later through
        // dispatchGameTokenResult.
        getCachedGameToken();
    }

    public static void saveGameToken(GameTokenBean gameToken) {
        if (gameToken != null) {
            PreferencesUtils.putString(TOKEN_CHANNEL_ID, gameToken.getGame_token());
            PreferencesUtils.putLong(TOKEN_EXPIRE_TIME_KEY, gameToken.getExpire_time());
        }
    }

    public static String getCachedGameToken() {
        GameTokenCallback gameTokenCallback = new GameTokenCallback();
        // Without a login there is no account token to exchange, so nothing is fetched now.
        // Already queued listeners stay queued until a later dispatch.
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().addLoginCallback(new PendingLoginListener(gameTokenCallback));
            return null;
        }
        String savedGameToken = PreferencesUtils.getString(TOKEN_CHANNEL_ID, null);
        // Expiry is stored in seconds, and the default of 0 makes a missing expiry count as
        // expired.
        long savedExpireTime = PreferencesUtils.getLong(TOKEN_EXPIRE_TIME_KEY, 0);
        long curTimeSecs = System.currentTimeMillis() / 1000;
        GameLog.debug("gamesdk_token",
                "getGameToken" + " isLogin: " + LoginManager.getInstance().isLogin()
                        + " hasGameToken: " + !TextUtils.isEmpty(savedGameToken)
                        + " expireTime: " + savedExpireTime
                        + " curTimeSecs: " + curTimeSecs);
        boolean isGameTokenValid = SDKUtil.isValidGameToken(savedGameToken);
        // 后台刷新，或没有缓存的情况下强制刷新，当然如果不登录就不用刷新了
        if (!isGameTokenValid || shouldRefresh()) {
            requestGameToken(gameTokenCallback);
        }
        // The comparison is strict: with expiry 1000 s the token is served at 999 s but not at
        // 1000 s.
        if (isGameTokenValid && curTimeSecs < savedExpireTime) {
            dispatchGameTokenResult(savedGameToken, null);
        }
        // Returns the stored string even when it is expired or invalid, so callers should rely on
        // the dispatched result.
        return savedGameToken;
    }

    public static boolean shouldRefresh() {
        long now = System.currentTimeMillis();
        // The comparison is strict: 3,600,001 ms since the last refresh returns true, while
        // exactly 3,600,000 ms returns false.
        if (lastRefreshTime == 0 || (now - lastRefreshTime > TimeUnit.HOURS.toMillis(1))) {
            return true;
        }
        return false;
    }

    public static void requestGameToken(HttpHelper.Callback tokenListener) {
        String savedGameToken = PreferencesUtils.getString(TOKEN_CHANNEL_ID, "");
        long savedExpireTime = PreferencesUtils.getLong(TOKEN_EXPIRE_TIME_KEY, -1);
        long curTimeSecs = System.currentTimeMillis() / 1000;
        String token = LoginManager.getInstance().getToken();
        // A token counts as temporary when its expiry lies more than 30 days (2,592,000 s) ahead;
        // expiry = now + 2,592,001 gives true. The default of -1 gives false.
        boolean isTempGameToken = savedExpireTime - 30 * 24 * 3600 > curTimeSecs;
        // Without an account token the request is simply dropped and tokenListener is never
        // called.
        if (TextUtils.isEmpty(token)) {
            GameLog.debug("gamesdk_token",
                    "requestH5GameToken token is null and isTempGameToken: "
                            + isTempGameToken
                            + " hasSavedGameToken: " + !TextUtils.isEmpty(savedGameToken));
            return;
        }
        // The network exchange runs as a TaskExecutor task, not on the calling thread.
        TaskExecutor.execute(new GameTokenRequest(token, isTempGameToken, tokenListener));
    }

    public static void retryGameToken(HttpHelper.Callback tokenListener, String errorMsg) {
        // retryCount is static and shared by concurrent requests, so it is updated under lock.
        boolean shouldRetry;
        // Only the decision is made under the lock; the new request is started outside it.
        // Starting from 0, three failures each trigger a retry and the fourth gives up, so four
        // attempts are made in all. Giving up resets the counter, so a later failure run starts
        // fresh.
        synchronized (lock) {
            if (retryCount < MAX_TOKEN_RETRY_COUNT) {
                retryCount++;
                shouldRetry = true;
            } else {
                retryCount = 0;
                shouldRetry = false;
            }
        }
        if (shouldRetry) {
            requestGameToken(tokenListener);
        } else {
            saveGameToken(null);
            // After the last retry, the final error message reaches the listener wrapped in a
            // RuntimeException.
            if (tokenListener != null) {
                tokenListener.onFailure(new RuntimeException(errorMsg));
            }
        }
    }

    public static void notifyGameToken(String token, String msg) {
        dispatchGameTokenResult(token, msg);
    }

    public static void dispatchGameTokenResult(String token, String msg) {
        String validToken = token;
        String errMsg = msg;
        // A valid token always clears the message. An invalid one is nulled, and a missing message
        // becomes "Invalid GameToken".
        if (SDKUtil.isValidGameToken(token)) {
            errMsg = null;
        } else {
            validToken = null;
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "Invalid GameToken";
            }
        }
        synchronized (lock) {
            int size = callbacks.size();
            if (size > 0) {
                GameLog.debug("gamesdk_token",
                        "onGameTokenResult => hasGameToken [" + (validToken != null) + "]");
                // The list is copied and cleared before listeners run, and the lock is still held.
                // A listener that registers again from inside onResult lands in the next round,
                // not this one.
                ArrayList<IResultCallBack> pending = new ArrayList<>(callbacks);
                callbacks.clear();
                for (int i = 0; i < size; i++) {
                    IResultCallBack callBack = pending.get(i);
                    if (callBack != null) {
                        callBack.onResult(validToken, errMsg);
                    }
                }
            }
        }
    }

    /**
     * Called by GameTokenRequest with 0 after a successful fetch.
     */
    public static void setRetryCount(int count) {
        retryCount = count;
    }

    public static void setLastRefreshTime(long time) {
        lastRefreshTime = time;
    }
}
