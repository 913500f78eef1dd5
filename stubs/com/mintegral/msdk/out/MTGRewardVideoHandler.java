// Stand-in for the Mintegral (Mobvista) ad SDK (com.mintegral.msdk), which no registry serves: it
// loads no network ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A reward video of one unit: load makes a placeholder video ready; show plays it at once to its
 * end: shown, clicked, completed, closed with the reward due.
 */
public class MTGRewardVideoHandler {
    private final Activity activity;
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    listener.onVideoLoadFail("unit id is empty");
                    return;
                }
                ready = true;
                listener.onLoadSuccess(placementId, unitId);
                listener.onVideoLoadSuccess(placementId, unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        if (!ready || activity == null || activity.isFinishing()) {
            listener.onShowFail("ad not ready");
            return;
        }
        ready = false;
        listener.onAdShow();
        listener.onVideoAdClicked(placementId, unitId);
        listener.onVideoComplete(placementId, unitId);
        listener.onAdClose(true, rewardId, 1f);
    }
}