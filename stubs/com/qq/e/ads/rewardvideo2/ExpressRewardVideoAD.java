// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;
import java.util.Map;

/**
 * A template reward video: loadAD makes a placeholder video ready (loaded, cached); showAD plays it
 * at once to its end: shown, exposed, clicked, rewarded, completed, closed. It shows once.
 */
public class ExpressRewardVideoAD {
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private boolean loaded;
    private boolean showed;
    private boolean volumeOn;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVolumeOn(boolean on) {
        volumeOn = on;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onError(new AdError(4001, "invalid pos id"));
                    return;
                }
                loaded = true;
                showed = false;
                listener.onAdLoaded();
                listener.onVideoCached();
            }
        });
    }

    public VideoAdValidity checkValidity() {
        if (!loaded) {
            return VideoAdValidity.NONE_CACHE;
        }
        return showed ? VideoAdValidity.SHOWED : VideoAdValidity.VALID;
    }

    public void showAD(Activity activity) {
        if (!loaded || showed) {
            listener.onError(new AdError(4014, "no ad to show"));
            return;
        }
        showed = true;
        listener.onShow();
        listener.onExpose();
        listener.onClick();
        Map<String, Object> info = new HashMap<>();
        info.put("transId", posId);
        listener.onReward(info);
        listener.onVideoComplete();
        listener.onClose();
    }
}
