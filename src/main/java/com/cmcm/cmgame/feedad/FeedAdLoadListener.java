/*
 * Feeds ad-load results back into one of two owners, a native feed view or an express feed ad,
 * picked by which constructor built the listener. On failure it logs the code and message, reports
 * action 21 to the owner and forwards the error to ErrorReporter. On success it logs each ad,
 * swaps the owner's ad list for the new batch and, if asked, shows the first ad at once.
 */
package com.cmcm.cmgame.feedad;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.report.ErrorReporter;

import java.util.List;

/**
 * Receives the result of one load request, for a native feed ad (FeedAdView) or for an express
 * feed ad (ExpressFeedAd). A successful batch replaces the owner's ad queue, and the first ad is
 * shown right away only when the auto-show flag is set.
 */
public class FeedAdLoadListener implements TTAdNative.FeedAdListener, TTAdNative.NativeExpressAdListener {

  private static final String TAG = "gamesdk_ttFeedAd";

  private final FeedAdView feedAdView;
  private final boolean autoShow;
  public final ExpressFeedAd owner;
  public final boolean showOnLoad;

  /**
   * Native-feed constructor: owner stays null, so onError takes the native branch.
   */
  public FeedAdLoadListener(FeedAdView feedAdView, boolean autoShow) {
    this.feedAdView = feedAdView;
    this.autoShow = autoShow;
    this.owner = null;
    this.showOnLoad = false;
  }

  /**
   * Express constructor: feedAdView stays null, so this listener relies on owner in onError and
   * onNativeExpressAdLoad.
   */
  public FeedAdLoadListener(ExpressFeedAd owner, boolean showOnLoad) {
    this.feedAdView = null;
    this.autoShow = false;
    this.owner = owner;
    this.showOnLoad = showOnLoad;
  }

  @Override
  public void onError(int code, String message) {
    // A non-null owner marks an express listener; returning here keeps the native reporting below
    // from also running.
    if (owner != null) {
      GameLog.info(ExpressFeedAd.TTFEED_TAG, "loadAd onError code: " + code + " message: " + message);
      ExpressFeedAd.reportAction(this.owner, (byte) 21);
      ErrorReporter.report("onError-游戏退出模板信息流", code, message);
      return;
    }
    GameLog.d(TAG, "loadAd onError code: " + code + " message: " + message);
    feedAdView.reportAction((byte) 21);
    ErrorReporter.report("onError-\u6e38\u620f\u9000\u51fa\u4fe1\u606f\u6d41", code, message);
  }

  @Override
  public void onFeedAdLoad(List<TTFeedAd> feedAdList) {
    // An empty batch returns early, so the ads already queued are kept rather than cleared.
    if (feedAdList.isEmpty()) {
      return;
    }
    for (TTNativeAd ad : feedAdList) {
      GameLog
          .d(TAG, "loadAd onNativeAdLoad imageMode: " + ad.getImageMode()
              + " title:" + ad.getTitle() + " desc: " + ad.getDescription());
    }
    // Clearing before adding makes the batch replace earlier ads: 2 queued plus 3 loaded leaves 3.
    feedAdView.ads.clear();
    feedAdView.ads.addAll(feedAdList);
    // The queue is filled first, so showAd draws from the fresh batch using the view's stored
    // parent, scene and scene id.
    if (autoShow) {
      feedAdView.showAd(feedAdView.parentView,
          feedAdView.scene,
          feedAdView.sceneId);
    }
  }

  @Override
  public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
    // As in the native path, an empty list leaves the owner's queue untouched.
    if (!ads.isEmpty()) {
      for (TTNativeExpressAd ad : ads) {
        GameLog.info(ExpressFeedAd.TTFEED_TAG, "loadAd onNativeAdLoad imageMode: " + ad.getImageMode() + " type:" + ad.getInteractionType());
      }
      ExpressFeedAd.getAds(this.owner).clear();
      ExpressFeedAd.getAds(this.owner).addAll(ads);
      // The show call reuses the owner's stored container, scene name and ad position.
      if (this.showOnLoad) {
        this.owner.showAd(ExpressFeedAd.getContainer(this.owner), ExpressFeedAd.getSceneName(this.owner), ExpressFeedAd.getAdPosition(this.owner));
      }
    }
  }
}
