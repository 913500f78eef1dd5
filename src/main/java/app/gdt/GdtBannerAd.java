/*
 * Wraps one unified banner from the com.qq.e ad SDK so callers can load it and then show or hide
 * it inside a supplied container. loadAd stores the ids and starts a fresh UnifiedBannerView. The
 * listener callbacks below update loadState, and show() reads loadState to decide whether to
 * attach the view now, wait until onADReceive, or start a reload. showStatus is the flag shared by
 * show() and onADReceive that carries a waiting show. Exposure, click and no-ad events are
 * reported through reportAction and GameAdUtils.
 */
package app.gdt;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.cmcm.cmgame.utils.GameAdUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GdtBannerAd implements UnifiedBannerADListener {
  public static final String TAG = "gamesdk_gdtBanner";

  /**
   * loadState holds one of these values. Its default 0 means no load has started, and show() then
   * goes straight to the attach step.
   */
  public static final int STATE_LOADING = 1;
  public static final int STATE_LOADED = 2;
  public static final int STATE_FAILED = 3;
  /**
   * showStatus values. SHOW_PENDING is the initial value, and hide() and unsuccessful shows
   * restore it.
   */
  public static final int SHOW_PENDING = 3;
  // set when show() is called while the ad is still loading; onADReceive then shows it
  public static final int SHOW_FAILED = 2;
  public static final int SHOW_SUCCESS = 1;

  public Activity activity;
  public ViewGroup container;
  public UnifiedBannerView bannerView;
  public int loadState;
  public int showStatus = SHOW_PENDING;

  public String appId;
  public String codeId;
  public String gameId;
  public String gameName;

  public GdtBannerAd(final Activity activity, final ViewGroup container) {
    this.activity = activity;
    this.container = container;
  }

  /**
   * Builds a frame as wide as the display with a 6.4:1 aspect ratio. For a 1080-pixel-wide display
   * the height is Math.round(1080 / 6.4) = Math.round(168.75) = 169.
   */
  private FrameLayout.LayoutParams createLayoutParams() {
    Point point = new Point();
    activity.getWindowManager().getDefaultDisplay().getSize(point);
    int width = point.x;
    return new FrameLayout.LayoutParams(
        width, Math.round(width / 6.4F));
  }

  /**
   * Repeats the last loadAd with the stored ids, so it starts a load only if an earlier call
   * supplied non-empty ids.
   */
  private void reload() {
    loadAd(appId, codeId, gameName, gameId);
  }

  /**
   * The ids are recorded first so that reload() and reportAction can use them even when they are
   * empty and no load starts. In that case loadState keeps its previous value.
   */
  public void loadAd(String appId, String codeId, String gameName, String gameId) {
    Log.i(TAG, "loadAd");
    this.appId = appId;
    this.codeId = codeId;
    this.gameName = gameName;
    this.gameId = gameId;
    if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(this.codeId)) {
      loadState = STATE_LOADING;
      if (bannerView != null) {
        // Releases the previous banner before replacing it, so repeated loads keep only one SDK
        // view.
        bannerView.destroy();
      }
      bannerView = new UnifiedBannerView(activity, this.codeId, this);
      bannerView.loadAD();
    } else {
      Log.i(TAG, "loadAd param error and mAppId: " + this.appId + " mCodeId: " + this.codeId);
    }
  }

  public void hide() {
    if (container != null) {
      container.setVisibility(View.GONE);
      container.removeAllViews();
      showStatus = SHOW_PENDING;
    }
  }

  /**
   * Returns true when the banner is attached, or when the show waits for a load in progress.
   * Returns false when there is no container, after a failed load (which starts a reload), or when
   * attaching throws.
   */
  public boolean show() {
    if (container == null) {
      showStatus = SHOW_PENDING;
      return false;
    }
    if (loadState == STATE_LOADING) {
      // Puts off the show: onADReceive sees SHOW_FAILED and calls show() again once loading ends.
      showStatus = SHOW_FAILED;
      return true;
    }
    if (loadState == STATE_FAILED) {
      // A failed load is retried but not shown now, so the caller must call show() again after the
      // new load.
      showStatus = SHOW_PENDING;
      reload();
      return false;
    }

    try {
      showStatus = SHOW_SUCCESS;

      // Removing existing children first keeps a single banner in the container. In addView, -1 is
      // MATCH_PARENT width and -2 is WRAP_CONTENT height.
      container.removeAllViews();
      container.addView(bannerView, -1, -2);
      container.setVisibility(View.VISIBLE);
      Log.i(TAG, "showAd success");
      return true;
    } catch (Exception e) {
      Log.e(TAG, "showAd: ", e);
    }
    return false;
  }

  // UnifiedBannerADListener
  @Override
  public void onADReceive() {
    Log.i(TAG, "onADReceiv");
    // Marks the ad as loaded before the waiting show, so show() gets past the loading check and
    // attaches the view.
    loadState = STATE_LOADED;
    if (showStatus == SHOW_FAILED) {
      show();
    }
  }

  @Override
  public void onADExposure() {
    Log.i(TAG, "onADExposure");
    reportAction((byte) 1);
    GameAdUtils.onAdAction(gameId, 2, 1, "优量汇");
  }

  @Override
  public void onADClosed() {
    Log.i(TAG, "onADClosed");
    GameAdUtils.onAdAction(gameId, 2, 3, "优量汇");
  }

  @Override
  public void onADClicked() {
    Log.i(TAG, "onADClicked");
    reportAction((byte) 2);
    GameAdUtils.onAdAction(gameId, 2, 2, "优量汇");

  }

  @Override
  public void onADLeftApplication() {
    Log.i(TAG, "onADLeftApplication");
  }

  @Override
  public void onNoAD(AdError adError) {
    Log.i(TAG, String.format("Banner onNoAD，eCode = %d, eMsg = %s", adError.getErrorCode(), adError.getErrorMsg()));
    // Makes the next show() start a reload instead of attaching a view that has no ad.
    loadState = STATE_FAILED;
    reportAction((byte) 21);
  }

  public void destroy() {
    activity = null;
    if (bannerView != null) {
      bannerView.destroy();
    }
  }

  /**
   * Sends one ad-action report with the stored gameName and codeId. The byte argument tells which
   * event happened.
   */
  private void reportAction(byte adAction) {
    gamemoneysdk_sdk_ad_action report = new gamemoneysdk_sdk_ad_action();
    report.doReportEx(gameName, codeId, "", adAction,
        "模板banner", gameName, "模板banner", "优量汇");
  }
}
