// Stand-in for the Chuanglan (ShanYan) one-key login SDK, which no registry serves: the carrier
// service is never reachable here, so every step answers that one-key login is unavailable and the
// app takes its other login path.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The code and message every step answers: one-key login is not available. */
    public static final int UNAVAILABLE = 1023;
    static final String UNAVAILABLE_MSG = "{\"innerCode\":1023,\"innerDesc\":\"one-key login unavailable\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig uiConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, final InitListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.getInitStatus(UNAVAILABLE, UNAVAILABLE_MSG);
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.getPhoneInfoStatus(UNAVAILABLE, UNAVAILABLE_MSG);
            }
        });
    }

    public void prefetch(GetPhoneInfoListener listener) {
        getPhoneInfo(listener);
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        uiConfig = config;
    }

    /** No auth page can open: the open listener hears unavailable, the login listener nothing. */
    public void openLoginAuth(boolean autoFinish, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                openListener.getOpenLoginAuthStatus(UNAVAILABLE, UNAVAILABLE_MSG);
            }
        });
    }

    public void finishAuthActivity() {
    }

    public void removeAllListener() {
    }
}
