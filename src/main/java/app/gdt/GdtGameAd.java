/*
 * Implements the game SDK's IGameAd contract by handing work to separate banner, reward-video and
 * in-game interstitial helpers built on the com.qq.e ad SDK. initAd must run first: it stores the
 * Activity, the game name and id, and the container for banners, and it reads every ad-slot id
 * from CmGameSdk's app info. Each load method creates its helper on first use and then asks it to
 * load. Each show method forwards to the helper if one exists. Every load and show method first
 * checks isActivityInvalid, so once destroyAd nulls the Activity they all return early.
 */
package app.gdt;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.ad.IGameAd;
import com.cmcm.cmgame.ad.RewardAdListener;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

public class GdtGameAd implements IGameAd {
  public static final String TAG = "gamesdk_GDTGameAd";
  public Activity activity;
  public GdtBannerAd bannerAd;
  public GdtRewardAd rewardAd;
  public GdtInterstitial interstitialAd;

  public ViewGroup container;

  public String appId;
  public String rewardId;
  public String bannerId;
  public String interstitialId;
  public String playGameInterstitialId;

  public String gameId;
  public String gameName;

  /**
   * Activity.isDestroyed needs API 17 (JELLY_BEAN_MR1), so on older devices only null and
   * isFinishing are checked.
   */
  private boolean isActivityInvalid() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return activity == null || activity.isDestroyed() || activity.isFinishing();
    } else {
      return activity == null || activity.isFinishing();
    }
  }

  @Override
  public void destroyAd() {
    Log.i(TAG, "destroyAd");
    // Clearing the Activity first makes every later load or show call return early until initAd
    // runs again.
    activity = null;
    if (rewardAd != null) {
      rewardAd.destroy();
      rewardAd = null;
    }
    if (bannerAd != null) {
      bannerAd.destroy();
      bannerAd = null;
    }
    if (interstitialAd != null) {
      interstitialAd.destroy();
      interstitialAd = null;
    }
  }

  @Override
  public void hideBannerAd() {
    Log.i(TAG, "hideBannerAd");
    if (bannerAd != null) {
      bannerAd.hide();
    }
  }

  @Override
  public void initAd(final Activity activity, final GameInfo gameInfo, ViewGroup originContainer, ViewGroup mutexContainer) {
    Log.i(TAG, "initAd");
    this.activity = activity;
    // The Activity is already stored at this point, so returning here also makes later load and
    // show calls return early.
    if (isActivityInvalid()) {
      Log.i(TAG, "initAd error activity is null");
      return;
    }

    this.gameName = gameInfo.getName();
    this.gameId = gameInfo.getGameId();
    appId = CmGameSdk.getCmGameAppInfo().getGdtAdInfo().getAppId();
    rewardId = CmGameSdk.getCmGameAppInfo().getGdtAdInfo().getRewardVideoId();
    bannerId = CmGameSdk.getCmGameAppInfo().getGdtAdInfo().getBannerId();
    interstitialId = CmGameSdk.getCmGameAppInfo().getGdtAdInfo().getInterId();
    playGameInterstitialId = CmGameSdk.getCmGameAppInfo().getGdtAdInfo().getPlayGameInterId();

    // Only originContainer is kept. The banner helper captures this container when it is first
    // created.
    this.container = originContainer;
  }

  @Override
  public void loadBannerAd() {
    Log.i(TAG, "loadBannerAd");
    if (isActivityInvalid()) {
      Log.i(TAG, "loadBannerAd activity destroyed");
      return;
    }
    // The banner helper is created once and then reused, so a container or Activity set by a later
    // initAd never reaches an existing helper.
    if (bannerAd == null) {
      bannerAd = new GdtBannerAd(activity, container);
    }
    bannerAd.loadAd(appId, bannerId, gameName, gameId);
  }

  @Override
  public void loadInteractionAd() {
    Log.i(TAG, "loadInteractionAd");
    if (isActivityInvalid()) {
      Log.i(TAG, "loadInteractionAd activity destroyed");
      return;
    }
    if(interstitialAd == null){
      // The helper is built with playGameInterstitialId, not interstitialId.
      interstitialAd = new GdtInterstitial(activity, appId, playGameInterstitialId, gameName);
    }
    interstitialAd.loadAd();
  }

  @Override
  public void loadRewardAd() {
    Log.i(TAG, "loadRewardAd");
    if (isActivityInvalid()) {
      Log.i(TAG, "loadRewardAd activity destroyed");
      return;
    }
    if (rewardAd == null) {
      rewardAd = new GdtRewardAd(activity);
    }
    rewardAd.loadAd(appId, rewardId, gameName, gameId);
  }

  @Override
  public boolean showBannerAd() {
    Log.i(TAG, "showBannerAd");
    if (isActivityInvalid()) {
      Log.i(TAG, "loadBannerAd activity destroyed");
      // Also hides the banner, so no banner stays visible on an Activity that is going away.
      hideBannerAd();
      return false;
    }
    boolean showRes = false;
    // If loadBannerAd was never called there is no helper, and the result is false.
    if (bannerAd != null) {
      showRes = bannerAd.show();
    }
    Log.i(TAG, "showBannerAd and showRes: " + showRes);
    return showRes;
  }

  @Override
  public boolean showInteractionAd() {
    if (isActivityInvalid()) {
      Log.i(TAG, "showInteractionAd activity destroyed");
      // Hides the banner too, just as showBannerAd does when the Activity is invalid.
      hideBannerAd();
      return false;
    }
    boolean showRes = false;
    if (interstitialAd != null) {
      showRes = interstitialAd.showAd();
    }
    Log.i(TAG, "showInteractionAd and showRes: " + showRes);
    return showRes;
  }

  @Override
  public boolean showRewardAd(RewardAdListener rewardAdListener) {
    if (isActivityInvalid()) {
      Log.i(TAG, "showRewardAd activity destroyed");
      return false;
    }
    boolean showRes = false;
    if (rewardAd != null) {
      // The listener is handed to the reward helper, which forwards show, reward, click,
      // completion, close and error events to it.
      showRes = rewardAd.showAd(rewardAdListener);
    }
    Log.i(TAG, "showRewardAd and showRes: " + showRes);
    return showRes;
  }
}
