// Stand-in for the Baidu Mobads SDK (com.baidu.mobads), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A reward video: load() downloads a placeholder video (download success); show() plays it to
 * its end at once: shown, clicked, play completion, closed (at progress 1.0).
 */
public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean paused;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adPlaceId == null || adPlaceId.isEmpty()) {
                    listener.onVideoDownloadFailed();
                    return;
                }
                ready = true;
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onAdFailed("video not downloaded");
            return;
        }
        ready = false;
        listener.onAdShow();
        listener.onAdClick();
        listener.playCompletion();
        listener.onAdClose(1.0f);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
