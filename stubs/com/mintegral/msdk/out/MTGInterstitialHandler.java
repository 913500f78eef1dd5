// Stand-in for the Mintegral (Mobvista) ad SDK (com.mintegral.msdk), which no registry serves: it
// loads no network ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * An interstitial of the unit named by the "unit_id" property: preload makes a placeholder ready;
 * show presents it: shown, clicked, closed.
 */
public class MTGInterstitialHandler {
    private final Map<String, Object> properties;
    private InterstitialListener listener;
    private boolean ready;

    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
        this.properties = properties;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object unitId = properties.get("unit_id");
                if (unitId == null || String.valueOf(unitId).isEmpty()) {
                    listener.onInterstitialLoadFail("unit id is empty");
                    return;
                }
                ready = true;
                listener.onInterstitialLoadSuccess();
            }
        });
    }

    public void show() {
        if (!ready) {
            listener.onInterstitialShowFail("ad not ready");
            return;
        }
        ready = false;
        listener.onInterstitialShowSuccess();
        listener.onInterstitialAdClick();
        listener.onInterstitialClosed();
    }
}