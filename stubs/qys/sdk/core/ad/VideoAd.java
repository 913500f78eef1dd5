// Stand-in for the QYS ad SDK (qys.sdk.core), which no registry serves: load answers with a
// placeholder ad (no network); show plays it at once and reports ready (shown), click, video
// complete (reward) and close, in that order.
package qys.sdk.core.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VideoAd {
    private final String appId;
    private final String posId;
    private final VideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public VideoAd(Context context, String appId, String posId, VideoAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty() || posId == null || posId.isEmpty()) {
                    listener.onAdError(40001, "invalid ad id");
                    return;
                }
                loaded = true;
                listener.onAdSuccess();
            }
        });
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    listener.onAdError(40002, "ad not loaded");
                    return;
                }
                loaded = false;
                listener.onAdReady();
                listener.onAdClick();
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }
}
