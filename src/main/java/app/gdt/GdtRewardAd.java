/*
 * Loads and shows com.qq.e reward videos for a game and passes their events on to the caller's
 * RewardAdListener. loadAd stores the ids and creates a new RewardVideoAD whose listener reports
 * each event and forwards it to the listener field, which showAd sets. showAd plays the ad only if
 * it exists, has not been shown and is valid. Otherwise, and after every close, it reloads so a
 * fresh ad is ready for the next call. No load state is tracked here: readiness is read from the
 * SDK object itself.
 */
package app.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.ad.RewardAdListener;
import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtRewardAd {
  public static final String TAG = "gamesdk_gdtReward";
  public Activity activity;
  public RewardVideoAD rewardVideoAd;
  /**
   * Set by showAd, so events that arrive before the first showAd are reported but not forwarded.
   */
  public RewardAdListener listener;

  public String appId;
  public String rewardId;
  public String gameName;
  public String gameId;

  public GdtRewardAd(Activity activity) {
    this.activity = activity;
  }

  private void reload() {
    loadAd(appId, rewardId, gameName, gameId);
  }

  public void loadAd(String appId, String rewardId, String gameName, String gameId) {
    Log.i(TAG, "loadAd");
    this.appId = appId;
    this.rewardId = rewardId;
    this.gameName = gameName;
    this.gameId = gameId;
    if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(this.rewardId)) {
      // Each load replaces the previous RewardVideoAD. The callbacks read the listener field when
      // an event fires, so they reach whichever listener the latest showAd set.
      rewardVideoAd = new RewardVideoAD(activity, this.rewardId, new RewardVideoADListener() {
        @Override
        public void onADLoad() {
          Log.i(TAG, "onADLoad");
        }

        @Override
        public void onVideoCached() {
          Log.i(TAG, "onVideoCached");
        }

        @Override
        public void onADShow() {
          Log.i(TAG, "onADShow");
          reportAction((byte) 1);
          if (listener != null) {
            listener.onAdShow();
          }
        }

        @Override
        public void onADExpose() {
          Log.i(TAG, "onADExpose");
          reportAction((byte) 6);
        }

        @Override
        public void onReward(Map<String, Object> map) {
          Log.i(TAG, "onReward");
          reportAction((byte) 23);
          if (listener != null) {
            listener.onReward();
          }
        }

        @Override
        public void onADClick() {
          Log.i(TAG, "onADClick");
          reportAction((byte) 2);
          if (listener != null) {
            listener.onAdClick();
          }
        }

        @Override
        public void onVideoComplete() {
          Log.i(TAG, "onVideoComplete");
          reportAction((byte) 22);
          if (listener != null) {
            listener.onAdPlayComplete();
          }
        }

        @Override
        public void onADClose() {
          Log.i(TAG, "onADClose");
          reportAction((byte) 20);
          if (listener != null) {
            listener.onAdClose();
          }
          // Reloads after the close so the next showAd finds an ad that has not been shown.
          reload();
        }

        @Override
        public void onError(AdError adError) {
          Log.i(TAG, String.format("Reward onNoAD，adPostId = %s, eCode = %d, eMsg = %s", GdtRewardAd.this.rewardId, adError.getErrorCode(), adError.getErrorMsg()));
          reportAction((byte) 21);
          if (listener != null) {
            listener.onAdError();
          }
        }
      });
      rewardVideoAd.loadAD();
    } else {
      Log.i(TAG, "loadAd param error and mAppId: " + this.appId + " mCodeId: " + this.rewardId);
      // Empty ids are reported with their own code, and rewardVideoAd keeps any earlier object.
      reportAction((byte) 28);
    }
  }

  public boolean showAd(RewardAdListener rewardAdListener) {
    this.listener = rewardAdListener;
    if (listener != null) {
      // Tags the listener with the channel name before any event can reach it.
      listener.setAdChannel("优量汇");
    }
    // hasShown rules out replaying a video that was already played, and isValid must also pass. If
    // either check fails, control goes to the reload below.
    if (rewardVideoAd != null && !rewardVideoAd.hasShown() && rewardVideoAd.isValid()) {
      try {
        rewardVideoAd.showAD();
        Log.i(TAG, "showAd success");
        return true;
      } catch (Exception e) {
        Log.e(TAG, "showAd: ", e);
      }
    }
    // A failed show is reported and then starts a new load. The caller gets false and must call
    // showAd again once the ad has loaded.
    reportAction((byte) 4);
    reload();
    Log.i(TAG, "showAd fail");
    return false;
  }

  public void destroy() {
    activity = null;
  }

  /**
   * Reports under the stored gameName and rewardId. The byte argument names the event.
   */
  private void reportAction(byte adAction) {
    gamemoneysdk_sdk_ad_action report = new gamemoneysdk_sdk_ad_action();
    report.doReportEx(gameName, rewardId, "", adAction,
        "游戏激励视频", gameName, "激励视频", "优量汇");
  }
}
