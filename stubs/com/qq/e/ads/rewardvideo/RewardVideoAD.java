// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * A reward video: loadAD answers with a placeholder video (loaded, cached); showAD plays it at once:
 * shown, exposed, clicked, video complete, reward, closed. It expires 30 minutes after loading.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onError(new AdError(4001, "invalid pos id"));
                    return;
                }
                loaded = true;
                shown = false;
                expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000L;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    /** Loaded and not yet expired. */
    public boolean isValid() {
        return loaded && SystemClock.elapsedRealtime() < expireTimestamp;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void showAD(Activity activity) {
        showAD();
    }

    public void showAD() {
        if (!loaded || shown) {
            listener.onError(new AdError(4014, "ad not loaded or already shown"));
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onADClick();
        listener.onVideoComplete();
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", posId);
        listener.onReward();
        listener.onReward(reward);
        listener.onRewardOld();
        listener.onADClose();
    }
}
