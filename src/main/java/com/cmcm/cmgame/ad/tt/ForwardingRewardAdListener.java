/*
 * Adapter that passes every RewardAdListener callback on to whichever listener the
 * RewardVideoAdManager holds at that moment. It looks the listener up again on each call instead
 * of keeping a copy, so replacing the manager's listener takes effect at once. When the manager
 * holds no listener, the callback is dropped silently.
 */
package com.cmcm.cmgame.ad.tt;

import com.cmcm.cmgame.ad.RewardAdListener;

public class ForwardingRewardAdListener implements RewardAdListener {
    /**
     * Manager whose current listener receives each forwarded callback; fixed at construction.
     */
    public final RewardVideoAdManager adManager;
    /**
     * Only setAdChannel writes this value and nothing in this class reads it, so it plays no part
     * in forwarding.
     */
    public String adChannel;

    public ForwardingRewardAdListener(RewardVideoAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdClick() {
        if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
            RewardVideoAdManager.getRewardAdListener(adManager).onAdClick();
        }
    }

    @Override
    public void onAdClose() {
        if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
            RewardVideoAdManager.getRewardAdListener(adManager).onAdClose();
        }
    }

    @Override
    public void onAdError() {
        if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
            RewardVideoAdManager.getRewardAdListener(adManager).onAdError();
        }
    }

    @Override
    public void onAdPlayComplete() {
        if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
            RewardVideoAdManager.getRewardAdListener(adManager).onAdPlayComplete();
        }
    }

    @Override
    public void onAdShow() {
        if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
            RewardVideoAdManager.getRewardAdListener(adManager).onAdShow();
        }
    }

    @Override
    public void onReward() {
        if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
            RewardVideoAdManager.getRewardAdListener(adManager).onReward();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
            RewardVideoAdManager.getRewardAdListener(adManager).onSkippedVideo();
        }
    }

    @Override
    public void setAdChannel(String adChannel) {
        this.adChannel = adChannel;
    }
}
