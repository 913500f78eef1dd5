/*
 * Loads native feed ads into a queue and renders the head of that queue into a parent view group.
 * loadAd builds the slot and the ad client once and hands results to FeedAdLoadListener, which
 * refills ads. showAd takes the first queued ad, fills an inflated item layout, registers it for
 * interaction and preloads the next ad. dismissAd detaches the item and drops the view references.
 * parentView, scene and sceneId are saved on each showAd and reused by auto-show loads and
 * reportAction.
 */
package com.cmcm.cmgame.feedad;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.report.ErrorReporter;
import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.cmcm.cmgame.utils.SdkUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedAdView {

  private static final String TAG = "gamesdk_ttFeedAd";

  public String codeId;
  public AdSlot adSlot;
  public TTAdNative adNative;
  /**
   * FeedAdLoadListener replaces the contents on each successful load, and showAd consumes from the
   * front.
   */
  public List<TTFeedAd> ads = new ArrayList<>();
  public FrameLayout adContainer;
  public ViewGroup contentLayout;
  public ImageView logoView;
  public TextView titleView;
  public TextView descView;
  public ImageView imageView;
  public String scene;
  public String sceneId;

  /**
   * 广告容器
   */
  public View itemView;
  public ViewGroup parentView;

  public FeedAdView(String codeId) {
    this.codeId = codeId;
  }

  /**
   * Inflates with the context of parentView, so that field must be set first, which showAd does
   * before calling this.
   */
  private void initViews() {
    // Inflated without a parent so showAd can attach it to whichever parentView it is given.
    itemView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.cmgame_sdk_feed_ad_item,
            null, false);
    itemView.findViewById(R.id.cmgame_sdk_ad_bottom_line).setVisibility(View.GONE);
    contentLayout = itemView.findViewById(R.id.cmgame_sdk_content_layout);
    adContainer = itemView.findViewById(R.id.cmgame_sdk_ad_container);

    View feed = LayoutInflater.from(parentView.getContext()).inflate(R.layout.cmgame_sdk_native_feed_ad_layout,
            null, false);
    imageView = feed.findViewById(R.id.cmgame_sdk_flow_ad_image);
    logoView = feed.findViewById(R.id.cmgame_sdk_ad_logo);
    titleView = feed.findViewById(R.id.cmgame_sdk_ad_title);
    descView = feed.findViewById(R.id.cmgame_sdk_ad_desc);

    adContainer.addView(feed);
  }

  /**
   * 加载广告
   */
  public void loadAd() {
    // A plain load only fills the queue, and nothing appears until the next showAd.
    loadAd(false);
  }

  public void loadAd(boolean autoShow) {
    GameLog.d(TAG, "loadAd mCodeId:" + codeId);

    // The slot and the client are built on the first load and reused, so codeId is read into the
    // slot only once.
    if (adSlot == null) {
      adSlot = new AdSlot.Builder()
              .setCodeId(codeId) //广告位id
              .setSupportDeepLink(true)
              .setImageAcceptedSize(600, 150)
              .setAdCount(1)
              .setUserID("user123")
              .build();
    }

    if (adNative == null) {
      // If the client cannot be created, the failure is logged and reported and the load is
      // abandoned. Because adNative stays null, the next loadAd tries again.
      try {
        adNative = TTAdSdk.getAdManager()
                .createAdNative(
                        SdkUtils.getAppContext());
      } catch (Exception e) {
        Log.e(TAG, "loadAd: ", e);
        ErrorReporter.report("createAdNative-\u6e38\u620f\u9000\u51fa\u4fe1\u606f\u6d41", 0, e.getMessage());
      }
      if (adNative == null) {
        return;
      }
    }

    // Each request gets a new listener carrying its own autoShow flag.
    adNative.loadFeedAd(adSlot, new FeedAdLoadListener(this, autoShow));
  }


  /**
   * 展示广告
   *
   * @param parentView 父容器
   */
  public boolean showAd(ViewGroup parentView, String scene, String sceneId) {
    this.parentView = parentView;
    this.scene = scene;
    this.sceneId = sceneId;

    // With an empty queue the parent is hidden and a load starts without auto-show, so the ad
    // appears only on a later showAd call.
    if (ads.isEmpty()) {
      GameLog
          .i(TAG, "showAd error ad is empty and mCodeId: " + codeId);
      this.parentView.setVisibility(View.GONE);
      loadAd();
      return false;
    }
    // The views are inflated once and reused until dismissAd clears itemView.
    if (itemView == null) {
      initViews();
    }

    TTNativeAd nativeAd;
    try {
      nativeAd = ads.get(0);
      if (nativeAd == null) {
        return false;
      }
      // The ad leaves the queue before it is rendered, so an ad that fails below is consumed, not
      // retried.
      ads.remove(0);

      // Only the first image is loaded. A null list skips the image, while an empty list throws
      // into the catch, which hides the parent.
      if (nativeAd.getImageList() != null && !TextUtils
          .isEmpty(nativeAd.getImageList().get(0).getImageUrl())) {
        ImageLoader.load(
            SdkUtils.getAppContext(),
            nativeAd.getImageList().get(0).getImageUrl(), imageView);
      }
      descView.setText(nativeAd.getDescription());
      titleView.setText(nativeAd.getTitle());
      logoView.setImageBitmap(nativeAd.getAdLogo());
      List<View> clickViewList = new ArrayList<>();
      clickViewList.add(imageView);

      itemView.setVisibility(View.VISIBLE);
      // Removing first keeps addView from throwing when the item is still attached to this same
      // parent from an earlier showAd.
      this.parentView.removeView(itemView);
      this.parentView.addView(itemView);
      this.parentView.setVisibility(View.VISIBLE);
      // contentLayout is the registered container, and the image is the only click and creative
      // view. Events go to a new FeedAdActionListener.
      nativeAd.registerViewForInteraction(contentLayout, clickViewList,
          clickViewList,
          new FeedAdActionListener(this));
      GameLog.d(TAG,
          "showAd and type: " + nativeAd.getInteractionType() + " title: "
              + nativeAd.getTitle() + " desc: " + nativeAd.getDescription()
              + " url: " + (nativeAd.getImageList() != null
              ? nativeAd.getImageList().get(0).getImageUrl() : null));
      // After a successful show the next ad is preloaded without auto-show, refilling the queue
      // for the following call.
      loadAd();
      return true;
    } catch (Exception e) {
      this.parentView.setVisibility(View.GONE);
      GameLog.e(TAG,
          "showAd error and mCodeId: " + codeId + " message: " + e.getMessage());
      return false;
    }
  }

  /**
   * 手动隐藏广告
   */
  public void dismissAd() {
    // Does nothing if no item layout has been inflated since the last dismiss.
    if (itemView != null) {
      GameLog.d(TAG, "dismissAd");
      itemView.setVisibility(View.GONE);
      parentView.setVisibility(View.GONE);
      parentView.removeView(itemView);
      adContainer.removeAllViews();

      // Clearing the references makes the next showAd inflate fresh views, possibly under another
      // parent. The ad queue, slot and client are kept.
      contentLayout = null;
      adContainer = null;
      imageView = null;
      logoView = null;
      titleView = null;
      descView = null;
      parentView = null;
      itemView = null;
    }
  }

  /**
   * Sends one ad action event with this codeId and the scene saved by the last showAd.
   * FeedAdActionListener sends 1 on show and 2 on click, and FeedAdLoadListener sends 21 on a load
   * error.
   */
  void reportAction(byte action) {
    new gamemoneysdk_sdk_ad_action()
    .doReportEx("", codeId, "", action, "\u6e38\u620f\u9000\u51fa\u4fe1\u606f\u6d41", scene, "\u4fe1\u606f\u6d41",
            "\u7a7f\u5c71\u7532");
  }
}
