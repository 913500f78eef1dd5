// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Reward videos, one shared instance: a load makes the placement ready with a placeholder video;
 * a show plays it at once to its end: play start, click, play end, closed with the reward due.
 */
public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(final WindRewardAdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String id = request.getPlacementId();
                if (id == null || id.isEmpty()) {
                    listener.onVideoAdLoadError(new WindAdError(600100, "placement id is empty"), id);
                    return;
                }
                ready.add(id);
                listener.onVideoAdLoadSuccess(id);
            }
        });
        return true;
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public boolean show(Activity activity, WindRewardAdRequest request) {
        String id = request.getPlacementId();
        if (activity == null || !ready.remove(id)) {
            listener.onVideoAdPlayError(new WindAdError(600102, "ad not ready"), id);
            return false;
        }
        listener.onVideoAdPlayStart(id);
        listener.onVideoAdClicked(id);
        listener.onVideoAdPlayEnd(id);
        listener.onVideoAdClosed(new WindRewardInfo(true), id);
        return true;
    }
}
