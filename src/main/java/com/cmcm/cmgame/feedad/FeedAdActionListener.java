/*
 * Forwards interaction events from one native feed ad to its FeedAdView. Clicks and creative
 * clicks send action 2 and a show sends action 1, each through the view's reportAction and through
 * GameAdUtils.onAdAction with the view's sceneId and 13.
 */
package com.cmcm.cmgame.feedad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.utils.GameAdUtils;

/**
 * 穿山甲信息流回调
 */
public class FeedAdActionListener implements TTNativeAd.AdInteractionListener {

  private static final String TAG = "gamesdk_ttFeedAd";
  /**
   * The view whose codeId, sceneId and saved scene are attached to every event, so these values
   * must already be set by showAd when the ad registers this listener.
   */
  private final FeedAdView feedAdView;

  public FeedAdActionListener(FeedAdView feedAdView) {
    this.feedAdView = feedAdView;
  }

  @Override
  public void onAdClicked(View view, TTNativeAd ad) {
    GameLog.d(TAG,
        "onAdClicked and mCodeId: " + feedAdView.codeId);
    feedAdView
        .reportAction((byte) 2);
    GameAdUtils
        .onAdAction(feedAdView.sceneId, 13,
            2);
  }

  @Override
  public void onAdCreativeClick(View view, TTNativeAd ad) {
    GameLog
        .d(TAG,
            "onAdCreativeClick and mCodeId: " + feedAdView.codeId);
    feedAdView
        .reportAction((byte) 2);
    GameAdUtils
        .onAdAction(feedAdView.sceneId, 13,
            2);
  }

  @Override
  public void onAdShow(TTNativeAd ad) {
    GameLog.d(TAG,
        "onAdShow and mCodeId: " + feedAdView.codeId);
    feedAdView
        .reportAction((byte) 1);
    GameAdUtils
        .onAdAction(feedAdView.sceneId, 13,
            1);
  }

}
