package com.cmcm.cmgame.feedad;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.report.AdErrorReport;

import java.util.List;

public class FeedAdLoadListener implements TTAdNative.FeedAdListener {

  private static final String TAG = "gamesdk_ttFeedAd";

  private final FeedAdView feedAdView;
  private final boolean autoShow;

  public FeedAdLoadListener(FeedAdView feedAdView, boolean autoShow) {
    this.feedAdView = feedAdView;
    this.autoShow = autoShow;
  }

  @Override
  public void onError(int code, String message) {
    GameLog.d(TAG, "loadAd onError code: " + code + " message: " + message);
    feedAdView.reportAction((byte) 21);
    AdErrorReport.report("onError-\u6e38\u620f\u9000\u51fa\u4fe1\u606f\u6d41", code, message);
  }

  @Override
  public void onFeedAdLoad(List<TTFeedAd> feedAdList) {
    if (feedAdList.isEmpty()) {
      return;
    }
    for (TTNativeAd ad : feedAdList) {
      GameLog
          .d(TAG, "loadAd onNativeAdLoad imageMode: " + ad.getImageMode()
              + " title:" + ad.getTitle() + " desc: " + ad.getDescription());
    }
    feedAdView.ads.clear();
    feedAdView.ads.addAll(feedAdList);
    if (autoShow) {
      feedAdView.showAd(feedAdView.parentView,
          feedAdView.scene,
          feedAdView.sceneId);
    }
  }
}
