/*
 * Handles playback callbacks of a reward video for a RewardVideoAdManager, reporting each event
 * through the manager and forwarding it to the manager's reward listener when one is set. Two
 * flags, both cleared on each show, shape the reports. The rewarded flag, set by onRewardArrived,
 * onRewardVerify or onVideoComplete, decides on close whether an extra report and onAdPlayComplete
 * follow. The clicked flag limits report 5 to the first bar click. On close, the listener is
 * unhooked from the ad, the manager drops the ad and finishAd runs.
 */
package com.cmcm.cmgame.ad.tt;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.ad.tracking.RewardVideoAdTracker;
import com.cmcm.cmgame.common.log.GameLog;

public class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoAdManager adManager;
    public boolean rewarded;
    public boolean clicked;

    public RewardVideoInteractionListener(RewardVideoAdManager adManager) {
        this.adManager = adManager;
        rewarded = false;
        clicked = false;
    }

    @Override
    public void onAdClose() {
        // The flag is read only when the manager's activity is an H5GameActivity; any other
        // activity, or null, gives false because instanceof fails on null.
        boolean clearTTRewardFlag = (RewardVideoAdManager.getActivity(adManager) instanceof H5GameActivity) && ((H5GameActivity) RewardVideoAdManager.getActivity(adManager)).getClearTTRewardFlag();
        GameLog.debug("gamesdk_TTGameAd", "rewardVideoAd onAdClose clearTTRewardFlag: " + clearTTRewardFlag);

        // When the flag is set, close reports 29 instead of 20 and skips the not-rewarded branch,
        // so no onAdPlayComplete is forwarded even if no reward signal came.
        if (clearTTRewardFlag) {
            //清除领钱按钮标识，置为false
            ((H5GameActivity) RewardVideoAdManager.getActivity(adManager)).setClearTTRewardFlag(false);
            RewardVideoAdManager.reportAdAction(adManager, (byte) 29);
            if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
                RewardVideoAdManager.getRewardAdListener(adManager).onAdClose();
            }
        } else {
            RewardVideoAdManager.reportAdAction(adManager, (byte) 20);
            if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
                RewardVideoAdManager.getRewardAdListener(adManager).onAdClose();
            }

            // Closing before any reward signal still forwards onAdPlayComplete after onAdClose; if
            // the video did complete, onVideoComplete already sent it and the rewarded flag blocks
            // a second one.
            if (!rewarded) {
                RewardVideoAdManager.reportAdAction(adManager, (byte) 27);
                if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
                    RewardVideoAdManager.getRewardAdListener(adManager).onAdPlayComplete();
                }
            }
        }

        // Unhooks this listener from the ad and clears the manager's reference before finishAd
        // runs, so the closed ad is not kept.
        if (null != RewardVideoAdManager.getRewardVideoAd(adManager)) {
            RewardVideoAdManager.getRewardVideoAd(adManager).setRewardAdInteractionListener(null);
            RewardVideoAdManager.setRewardVideoAd(adManager, null);
        }
        adManager.finishAd();
    }

    @Override
    public void onAdShow() {
        // Both flags are reset here so state from an earlier showing does not carry into this one.
        rewarded = false;
        clicked = false;
        GameLog.debug("gamesdk_TTGameAd", "rewardVideoAd show mRewardVideoADId: " + RewardVideoAdManager.getRewardVideoId(adManager));
        RewardVideoAdManager.reportAdAction(adManager, (byte) 1);
        if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
            RewardVideoAdManager.getRewardAdListener(adManager).onAdShow();
        }
        RewardVideoAdTracker.getInstance().onAdShown(RewardVideoAdManager.getRewardVideoAd(adManager));
    }

    @Override
    public void onAdVideoBarClick() {
        GameLog.debug("gamesdk_TTGameAd", "rewardVideoAd onAdVideoBarClick");
        if (!clicked) {
            RewardVideoAdManager.reportAdAction(adManager, (byte) 5);
        }
        clicked = true;
        RewardVideoAdManager.reportAdAction(adManager, (byte) 2);
        if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
            RewardVideoAdManager.getRewardAdListener(adManager).onAdClick();
        }
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // Only marks the reward; all of its arguments, including whether the reward is valid, are
        // ignored.
        rewarded = true;
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Sets rewarded whatever rewardVerify says, so even a failed verification keeps the close
        // path from forwarding onAdPlayComplete.
        rewarded = true;
        GameLog.debug("gamesdk_TTGameAd", "rewardVideoAd onRewardVerify verify: " + rewardVerify + " amount: " + rewardAmount + " name: " + errorMsg);
        RewardVideoAdManager.reportAdAction(adManager, (byte) 23);
    }

    @Override
    public void onSkippedVideo() {
        GameLog.debug("gamesdk_TTGameAd", "rewardVideoAd has onSkippedVideo");
        RewardVideoAdManager.reportAdAction(adManager, (byte) 25);
        if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
            RewardVideoAdManager.getRewardAdListener(adManager).onSkippedVideo();
        }
    }

    @Override
    public void onVideoComplete() {
        // Completing the video counts as rewarded, so the close path will not forward
        // onAdPlayComplete a second time.
        rewarded = true;
        GameLog.debug("gamesdk_TTGameAd", "rewardVideoAd onVideoComplete");
        RewardVideoAdManager.reportAdAction(adManager, (byte) 22);
        if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
            RewardVideoAdManager.getRewardAdListener(adManager).onAdPlayComplete();
        }
    }

    @Override
    public void onVideoError() {
        GameLog.debug("gamesdk_TTGameAd", "rewardVideoAd onVideoError");
        RewardVideoAdManager.reportAdAction(adManager, (byte) 26);
        if (RewardVideoAdManager.getRewardAdListener(adManager) != null) {
            RewardVideoAdManager.getRewardAdListener(adManager).onAdError();
        }
    }
}
