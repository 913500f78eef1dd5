/*
 * Receives reward video load results for a RewardVideoAdManager. A load error is logged and
 * reported, and when the ad config value replace_rewardvideo is true the manager falls back to
 * loading a full-screen ad. Any exception from that lookup or fallback is caught and logged. A
 * loaded ad goes to RewardVideoAdTracker first and then to the manager.
 */
package com.cmcm.cmgame.ad.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cmcm.cmgame.ad.tracking.RewardVideoAdTracker;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.report.AdErrorReporter;
import com.cmcm.cmgame.utils.GameAdUtils;

public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardVideoAdManager adManager;

    public RewardVideoLoadListener(RewardVideoAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        GameLog.error("gamesdk_TTGameAd", "loadRewardAd onError code: " + errCode + " message: " + errMsg);
        RewardVideoAdManager.reportAdAction(adManager, (byte) 21);
        AdErrorReporter.report("onError-\u6e38\u620f\u6fc0\u52b1\u89c6\u9891", errCode, errMsg);
        // The try keeps a failing config lookup or fallback load from escaping the SDK's error
        // callback; the error has already been reported by then.
        try {
            if (GameAdUtils.getTypedAdConfigValue("", "replace_rewardvideo", false, boolean.class)) {
                RewardVideoAdManager.loadFullScreenAdFrom(adManager);
            }
        } catch (Exception e) {
            GameLog.error("gamesdk_TTGameAd", "loadRewardAd onError exception: " + e.getMessage());
        }

    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        GameLog.debug("gamesdk_TTGameAd", "loadRewardAd onRewardVideoAdLoad");
        // The tracker is told before the manager, so it records the ad even if the manager's
        // handling throws.
        RewardVideoAdTracker.getInstance().onAdLoaded(ttRewardVideoAd);
        RewardVideoAdManager.onRewardVideoLoaded(adManager, ttRewardVideoAd);
    }

    @Override
    public void onRewardVideoCached() {
        GameLog.debug("gamesdk_TTGameAd", "loadRewardAd onRewardVideoCached");

    }

    /**
     * Behaves the same as the overload with no argument: it only logs and does not touch the
     * manager.
     */
    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        GameLog.debug("gamesdk_TTGameAd", "loadRewardAd onRewardVideoCached");
    }
}
