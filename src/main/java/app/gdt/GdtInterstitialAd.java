/*
 * Loads and shows one com.qq.e unified interstitial ad at a time, keeping loadStatus and
 * showStatus in step with the SDK callbacks. loadAd records the ids, replaces any previous ad
 * object and registers a listener that updates loadStatus. show() uses loadStatus to show the ad
 * now, wait until onADReceive, or reload. Closing the ad hides the system bars again and starts a
 * new load, so the next show() has a fresh ad. A load with empty ids only logs and leaves the
 * state unchanged.
 */
package app.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.cmcm.cmgame.utils.DeviceUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialAd {
  public static final String TAG = "gamesdk_gdtInter";

  /**
   * loadStatus starts at 0 with no ad object, and show() answers that state with a reload.
   */
  public static final int STATE_LOADING = 1;
  public static final int STATE_LOADED = 2;
  public static final int STATE_FAILED = 3;

  public static final int SHOW_PENDING = 3;
  // set when show() is called while the ad is still loading; onADReceive then shows it
  public static final int SHOW_FAILED = 2;
  public static final int SHOW_SUCCESS = 1;
  public Activity activity;
  public int loadStatus;
  public int showStatus = SHOW_PENDING;
  public UnifiedInterstitialAD interstitialAd;

  public String appId;
  public String codeId;
  public String gameName;
  public String gameId;

  public GdtInterstitialAd(Activity activity) {
    this.activity = activity;
  }

  /**
   * Reruns loadAd with the stored ids. If those ids were empty it only logs.
   */
  private void reload() {
    loadAd(appId, codeId, gameName, gameId);
  }

  /**
   * Returns true when the ad is shown or the show waits for a load in progress. Returns false
   * after a failed or missing load, which starts a reload, or when the SDK's show throws.
   */
  public boolean show() {
    if (loadStatus == STATE_LOADING) {
      // onADReceive checks for this value and calls show() again.
      showStatus = SHOW_FAILED;
      return true;
    }
    // An existing ad whose load did not fail is shown here, and loadStatus stays STATE_LOADED
    // afterwards.
    if (interstitialAd != null && loadStatus != STATE_FAILED) {
      try {
        showStatus = SHOW_SUCCESS;
        interstitialAd.show();

        // The show is reported here because the listener's onADExposure callback is empty.
        reportAction((byte) 1);
        Log.i(TAG, "showAd success");
        return true;
      } catch (Exception e) {
        Log.e(TAG, "showAd: ", e);
        return false;
      }
    }
    showStatus = SHOW_PENDING;
    reload();
    return false;
  }

  public void loadAd(String appId, String codeId, String gameName, String gameId) {
    Log.i(TAG, "loadAd");
    this.appId = appId;
    this.codeId = codeId;
    this.gameName = gameName;
    this.gameId = gameId;
    if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(this.codeId)) {
      // Destroys the old ad before building a new one, so only one SDK ad object is alive.
      if (interstitialAd != null) {
        interstitialAd.destroy();
        interstitialAd = null;
      }
      interstitialAd = new UnifiedInterstitialAD(activity, this.codeId, new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
          Log.i(TAG, "onADReceive");
          loadStatus = STATE_LOADED;
          if (showStatus == SHOW_FAILED) {
            show();
          }
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onNoAD(AdError adError) {
          Log.i(TAG, String.format("Inter onNoAD，adPostId = %s, eCode = %d, eMsg = %s", GdtInterstitialAd.this.codeId, adError.getErrorCode(), adError.getErrorMsg()));
          loadStatus = STATE_FAILED;
          reportAction((byte) 21);
        }

        @Override
        public void onADOpened() {
        }

        @Override
        public void onADExposure() {
        }

        @Override
        public void onADClicked() {
          Log.i(TAG, "onADClicked");
          reportAction((byte) 2);
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADClosed() {
          Log.i(TAG, "onADClosed");
          // Hides the task bar and virtual keys again, then reloads so the next show() has an ad
          // ready.
          DeviceUtils.dismissTaskBar(activity);
          DeviceUtils.dismissVirtualKey(activity);
          reload();
        }

        @Override
        public void onRenderSuccess() {
          Log.i(TAG, "onRenderSuccess");
        }

        @Override
        public void onRenderFail() {
          Log.i(TAG, "onRenderFail");
        }
      });
      // Set before loadAD(), so a show() during the load waits for it instead of reloading.
      loadStatus = STATE_LOADING;
      interstitialAd.loadAD();

    } else {
      Log.i(TAG, "loadAd param error and mAppId: " + this.appId + " mCodeId: " + this.codeId);
    }
  }

  public void destroy() {
    activity = null;
    if (interstitialAd != null) {
      interstitialAd.destroy();
    }
  }

  /**
   * Reports under the stored gameName and codeId. The byte argument names the event.
   */
  private void reportAction(byte adAction) {
    gamemoneysdk_sdk_ad_action report = new gamemoneysdk_sdk_ad_action();
    report.doReportEx(gameName, codeId, "", adAction,
        "游戏内插屏", gameName, "模板插屏", "优量汇");
  }
}
