// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.sigmob.windad.fullscreenvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Full-screen videos, one shared instance: a load makes the placement ready with a placeholder
 * video; a show plays it at once: play start, click, play end, closed.
 */
public class WindFullScreenVideoAd {
    private static final WindFullScreenVideoAd INSTANCE = new WindFullScreenVideoAd();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();
    private WindFullScreenVideoAdListener listener;

    public static WindFullScreenVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindFullScreenVideoAdListener(WindFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(final WindFullScreenAdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String id = request.getPlacementId();
                if (id == null || id.isEmpty()) {
                    listener.onFullScreenVideoAdLoadError(new WindAdError(600100, "placement id is empty"), id);
                    return;
                }
                ready.add(id);
                listener.onFullScreenVideoAdLoadSuccess(id);
            }
        });
        return true;
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public boolean show(Activity activity, WindFullScreenAdRequest request) {
        String id = request.getPlacementId();
        if (activity == null || !ready.remove(id)) {
            listener.onFullScreenVideoAdPlayError(new WindAdError(600102, "ad not ready"), id);
            return false;
        }
        listener.onFullScreenVideoAdPlayStart(id);
        listener.onFullScreenVideoAdClicked(id);
        listener.onFullScreenVideoAdPlayEnd(id);
        listener.onFullScreenVideoAdClosed(id);
        return true;
    }
}
