// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

/**
 * An interstitial (half-screen or full-screen): a load answers with a placeholder ad (received,
 * rendered, cached); a show presents it at once: opened, exposed, clicked, closed. One load allows
 * one show.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(4001, "invalid activity or pos id"));
                    return;
                }
                valid = true;
                listener.onADReceive();
                listener.onRenderSuccess();
                listener.onVideoCached();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public boolean isValid() {
        return valid;
    }

    public void show() {
        show(activity);
    }

    public void show(Activity showActivity) {
        if (!valid || showActivity == null) {
            listener.onNoAD(new AdError(4014, "ad not loaded or already shown"));
            return;
        }
        valid = false;
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
        listener.onADClicked();
        listener.onADClosed();
    }

    public void showFullScreenAD(Activity showActivity) {
        show(showActivity);
    }

    public void close() {
        valid = false;
    }

    public void destroy() {
        valid = false;
    }
}
