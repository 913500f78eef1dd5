package com.vallavan.lib.leto.mgc.util;

import android.content.Context;

import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.listener.IGraphicCodeListener;
import com.galrenex.leto.game.base.listener.IGraphicCodeVerifyListener;
import com.galrenex.leto.game.base.listener.ILetoCoinListener;

/**
 * The game server's coin API. The game servers are not part of this build: no coin config is
 * fetched, and a coin request is answered as failed.
 */
public class MGCApiUtil {
    public static void getCoinConfig(Context context, ILetoCoinListener listener) {
    }

    public static final String ERR_NO_SERVER = "-1";

    /** Asks the game server to add coins to the user; without a server the callback gets a failure. */
    public static void addCoin(Context context, String appId, int coins, String channelId, int scene, HttpCallbackDecode<?> callback) {
        if (callback != null) {
            callback.onFailure(ERR_NO_SERVER, "game server not available");
            callback.onFinish();
        }
    }

    /** Asks the game server for graphic code questions; without a server the listener gets a failure. */
    public static void getGraphicCode(Context context, int loadType, IGraphicCodeListener listener) {
        if (listener != null) {
            listener.onFail(Integer.parseInt(ERR_NO_SERVER), "game server not available");
        }
    }

    /** Asks the game server to check the chosen answers; without a server the listener gets a failure. */
    public static void verifyGraphicCode(Context context, String verifyCodeId, String answer, IGraphicCodeVerifyListener listener) {
        if (listener != null) {
            listener.onFail(ERR_NO_SERVER, "game server not available");
        }
    }
}
