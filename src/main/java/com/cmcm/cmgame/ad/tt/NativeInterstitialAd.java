/*
 * Drives a native interstitial shown inside a given layout. The constructor finds the child views,
 * sizes the image and logo, and wires the close area. start stores the placement and game ids and
 * requests a native ad from the ad SDK. Loaded ads queue in nativeAds; bindNextAd fills the views
 * with the head ad, registers them for clicks and removes it, or requests more when the queue is
 * empty. showAd toggles the container's visibility by hasAd, and close hides it and binds the next
 * ad. The static accessors expose fields and private steps to the listener classes that receive
 * this object.
 */
package com.cmcm.cmgame.ad.tt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.report.ErrorReporter;
import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.cmcm.cmgame.utils.ContextHolder;
import com.cmcm.cmgame.utils.DensityUtil;
import com.cmcm.cmgame.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeInterstitialAd {

  private static final String TAG = "gamesdk_InterAD";
  /**
   * Root layout holding all ad views; showAd and close switch its visibility.
   */
  public ViewGroup container;

  public ImageView imageView;
  public ImageView iconView;
  public TextView titleView;
  public TextView descriptionView;
  public Button downloadButton;
  public Button detailButton;
  public ImageView logoView;

  /** 头条 */
  public String posId;
  /**
   * adSlot, adNative and nativeAdListener are built by loadNativeAd and cleared by release;
   * bindNextAd reuses them when all three are present.
   */
  public AdSlot adSlot;
  public TTAdNative adNative;
  public TTAdNative.NativeAdListener nativeAdListener;

  /** 标记广告是否有效 */
  public boolean hasAd = false;

  /**
   * initAdPriorities puts a default key here when the list is empty, so showAd, which needs a
   * non-empty list, works after construction.
   */
  public List<String> adPriorities = new ArrayList<>();

  /** 广告是否被点击 */
  public boolean clicked = false;

  /**
   * Zeroed by loadNativeAd and by bindNextAd after each request or bind.
   */
  public int failCount = 0;

  public String gameId;
  public String gameName;

  /**
   * Queue of loaded ads not yet shown; the head is bound next and then removed.
   */
  public List<TTNativeAd> nativeAds = new ArrayList<>();

  /**
   * The layout must already contain the ad views with the expected ids, and the image and logo
   * must sit in a RelativeLayout, because findViews uses them and casts their layout params at
   * once.
   */
  public NativeInterstitialAd(ViewGroup layout) {
    container = layout;

    com.cmcm.cmgame.common.log.GameLog.info(TAG, "mGameName - " + gameName);
    initAdPriorities();
    findViews();
  }

  public static TTAdNative getAdNative(NativeInterstitialAd interstitialAd) {
    return interstitialAd.adNative;
  }

  public static AdSlot getAdSlot(NativeInterstitialAd interstitialAd) {
    return interstitialAd.adSlot;
  }

  public static TTAdNative.NativeAdListener getNativeAdListener(NativeInterstitialAd interstitialAd) {
    return interstitialAd.nativeAdListener;
  }

  public static ViewGroup getContainer(NativeInterstitialAd interstitialAd) {
    return interstitialAd.container;
  }

  public static List<TTNativeAd> getNativeAds(NativeInterstitialAd interstitialAd) {
    return interstitialAd.nativeAds;
  }

  public static String getGameId(NativeInterstitialAd interstitialAd) {
    return interstitialAd.gameId;
  }

  public static String getPosId(NativeInterstitialAd interstitialAd) {
    return interstitialAd.posId;
  }

  public static void showNextAd(NativeInterstitialAd interstitialAd) {
    interstitialAd.bindNextAd();
  }

  public static boolean isClicked(NativeInterstitialAd interstitialAd) {
    return interstitialAd.clicked;
  }

  public static int getFailCount(NativeInterstitialAd interstitialAd) {
    return interstitialAd.failCount;
  }

  /** 返回自增前的失败次数 */
  public static int incrementFailCount(NativeInterstitialAd interstitialAd) {
    return interstitialAd.failCount++;
  }

  public static void reportAdError(NativeInterstitialAd interstitialAd, byte action, String errorMsg) {
    interstitialAd.reportAction(action, errorMsg);
  }

  public static boolean setHasAd(NativeInterstitialAd interstitialAd, boolean hasAd) {
    interstitialAd.hasAd = hasAd;
    return hasAd;
  }

  public static boolean setClicked(NativeInterstitialAd interstitialAd, boolean clicked) {
    interstitialAd.clicked = clicked;
    return clicked;
  }

  public static int setFailCount(NativeInterstitialAd interstitialAd, int failCount) {
    interstitialAd.failCount = failCount;
    return failCount;
  }

  public static void reportAdAction(NativeInterstitialAd interstitialAd, byte action) {
    interstitialAd.reportAction(action);
  }

  private void findViews() {
    imageView = container.findViewById(R.id.cmgame_sdk_image_view_ad);
    iconView = container.findViewById(R.id.cmgame_sdk_icon_ad);
    titleView = container.findViewById(R.id.cmgame_sdk_ad_title);
    descriptionView = container.findViewById(R.id.cmgame_sdk_text_ad);
    downloadButton = container.findViewById(R.id.cmgame_sdk_button_ad_download);
    detailButton = container.findViewById(R.id.cmgame_sdk_button_ad_detail);
    logoView = container.findViewById(R.id.cmgame_sdk_old_interaction_ad_logo);

    RelativeLayout closeButton = container.findViewById(R.id.cmgame_sdk_close_button_area);
    closeButton.setOnClickListener(new ContainerClickListener(this));

    // Runs last because it reads imageView and logoView, which are found above.
    layoutAdViews();
  }

  /**
   * The ids are set before reload because loadNativeAd builds the slot from posId.
   */
  public void start(String ttPosId, String gameName, String gameId) {
    this.posId = ttPosId;
    this.gameName = gameName;
    this.gameId = gameId;

    reload();
  }

  /**
   * 重新加载广告
   */
  private void reload() {
    // Clearing adSlot makes loadNativeAd build a fresh slot for the current posId, even when
    // adNative already exists.
    nativeAds.clear();
    adSlot = null;
    loadNativeAd();
  }

  private void bindNextAd() {
    try {
      // With nothing queued, the view is marked empty and a new request is sent. It reuses the
      // existing slot and listener when all three objects are present, and otherwise builds them
      // through loadNativeAd.
      if (nativeAds == null || nativeAds.size() <= 0) {
        hasAd = false;

        if (adNative != null && adSlot != null && nativeAdListener != null) {
          adNative.loadNativeAd(adSlot, nativeAdListener);
          failCount = 0;
        } else {
          loadNativeAd();
        }
        return;
      }
      hasAd = true;

      // If registerAdView throws, the catch below skips the removal, so the ad stays at the head
      // of the queue.
      TTNativeAd nativeAd = nativeAds.get(0);
      bindAd(nativeAd);
      registerAdView(nativeAd);

      nativeAds.remove(nativeAd);

      failCount = 0;
    } catch (Exception e) {
      Log.e(TAG, "context", e);
    }
  }

  private boolean hasAdPriorities() {
    return adPriorities != null && !adPriorities.isEmpty();
  }

  /**
   * 加载广告 默认加载头条广告
   */
  private void loadNativeAd() {
    // An empty placement id ends here with no request.
    if (posId.isEmpty()) {
      return;
    }
    // The SDK handle and slot are created only when one of them is missing; the slot asks for one
    // ad with a 720 by 380 image.
    if (adNative == null || adSlot == null) {
      try {
        adNative = TTAdSdk.getAdManager().createAdNative(ContextHolder.getAppContext());
      } catch (Exception e) {
        Log.e(TAG, "context", e);
        ErrorReporter.report("createAdNative-游戏内插屏",0,e.getMessage());
      }

      // If createAdNative threw, adNative keeps its prior value, and when that value is null no
      // request is sent below.
      adSlot = new AdSlot.Builder()
          .setCodeId(posId) // 广告位id
          .setSupportDeepLink(true)
          .setNativeAdType(2)
          .setImageAcceptedSize(720, 380)
          .setAdCount(1)
          .setUserID("user123")// 用户id
          .build();

      com.cmcm.cmgame.common.log.GameLog.info(TAG, "initAd mTTPosId: " + posId);
    }
    // A new listener is made on every call, replacing the one bindNextAd would reuse.
    nativeAdListener = new NativeAdLoadListener(this);

    if (adNative != null) {
      adNative.loadNativeAd(adSlot, nativeAdListener);
    }
    failCount = 0;
  }

  /**
   * With no ad, the container is hidden rather than shown, and code 4 is reported.
   */
  private boolean doShowAd(Activity activity) {
    container.setVisibility(
        hasAd ? View.VISIBLE : View.GONE);
    if (!hasAd) {
      reportAction((byte) 4);
    }
    return hasAd;
  }

  private void reportAction(byte action) {
    reportAction(action, "");
  }

  /**
   * Each report carries gameName and posId, so both are null until start runs; the other labels
   * are fixed.
   */
  private void reportAction(byte action, String errorMsg) {
    gamemoneysdk_sdk_ad_action reportAdAction = new gamemoneysdk_sdk_ad_action();
    reportAdAction.doReportEx(gameName, posId, errorMsg, action,
        "游戏内插屏",
        gameName, "插屏", "穿山甲");
  }

  /**
   * Returns false without touching the container while adPriorities is empty.
   */
  public boolean showAd(Activity activity) {
    if (hasAdPriorities()) {
      return doShowAd(activity);
    }
    return false;
  }

  private void initAdPriorities() {
    if (adPriorities.isEmpty()) {
      adPriorities.add("key_ad_tt");
      com.cmcm.cmgame.common.log.GameLog
          .info(TAG, "initAdPriority default ad：key_ad_tt");

    }
  }

  /**
   * After release, bindNextAd falls back to loadNativeAd because these objects are null, and that
   * call recreates them.
   */
  public void release() {
    adSlot = null;
    adNative = null;
    nativeAdListener = null;
  }

  public boolean close() {
    if (container == null) {
      return false;
    }
    // Only a visible container is hidden and then followed by binding the next queued ad, or by a
    // new request if none is queued.
    if (container.getVisibility() == View.VISIBLE) {
      container.setVisibility(View.INVISIBLE);

      bindNextAd();
      return true;
    }
    return false;
  }

  private void bindAd(TTNativeAd ttNativeAd) {
    if (ttNativeAd == null) {
      return;
    }
    try {
      com.cmcm.cmgame.common.log.GameLog.info(TAG, "bindTouTiaoAd mTTPosId: " + posId);
      // Each image loads only when its URL is present; text and logo are set regardless, and any
      // exception is logged rather than thrown.
      if (ttNativeAd.getIcon() != null && !TextUtils
          .isEmpty(ttNativeAd.getIcon().getImageUrl())) {
        ImageLoader.load(ContextHolder.getAppContext(), ttNativeAd.getIcon().getImageUrl(), iconView);
      }

      if (ttNativeAd.getImageList() != null
          &&
          ttNativeAd.getImageList().size() > 0
          &&
          !TextUtils.isEmpty(ttNativeAd.getImageList().get(0).getImageUrl())) {
        ImageLoader
            .load(ContextHolder.getAppContext(), ttNativeAd.getImageList().get(0).getImageUrl(),
                imageView);
      }
      descriptionView.setText(ttNativeAd.getDescription());
      titleView.setText(ttNativeAd.getTitle());

      logoView.setImageBitmap(ttNativeAd.getAdLogo());

      // Download-type ads show the download button, and all others show the detail button.
      if (ttNativeAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
        downloadButton.setVisibility(View.VISIBLE);
        detailButton.setVisibility(View.GONE);
      } else {
        downloadButton.setVisibility(View.GONE);
        detailButton.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      Log.e(TAG, "context", e);
    }
  }

  private void layoutAdViews() {
    //图片高=图片宽/1.89
    double heightTemp = DeviceUtils.getWidth(ContextHolder.getAppContext()) * 0.527;
    // Example: a screen width of 1080 px gives 1080 * 0.527 = 569.16, which is truncated to 569 px
    // of image height.
    int asHeight = (int) heightTemp;

    ViewGroup.LayoutParams param1 = imageView.getLayoutParams();
    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) param1;
    params1.height = asHeight;
    imageView.setLayoutParams(params1);

    //logo偏移距离
    int logoOffset = DensityUtil.dip2px(ContextHolder.getAppContext(), 30);
    // The logo's top margin sits 30 dp above the image bottom, so the logo overlaps the image's
    // lower edge; at density 3 this is 569 - 90 = 479 px.
    int foldMarginTop = asHeight - logoOffset;

    ViewGroup.LayoutParams param2 = logoView.getLayoutParams();
    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) param2;
    params2.topMargin = foldMarginTop;
    logoView.setLayoutParams(params2);
  }

  private void registerAdView(TTNativeAd ttNativeAd) {
    // Each bind clears the click flag, so clicks are tracked per shown ad.
    clicked = false;
    // The same six views serve as both click views and creative views, and the container is passed
    // to the SDK as the ad root.
    List<View> clickViews = new ArrayList<>();
    clickViews.add(imageView);
    clickViews.add(downloadButton);
    clickViews.add(detailButton);
    clickViews.add(iconView);
    clickViews.add(titleView);
    clickViews.add(descriptionView);

    List<View> creativeViews = new ArrayList<>();
    creativeViews.add(imageView);
    creativeViews.add(downloadButton);
    creativeViews.add(detailButton);
    creativeViews.add(iconView);
    creativeViews.add(titleView);
    creativeViews.add(descriptionView);

    //注册点击事件
    ttNativeAd.registerViewForInteraction(container,
        clickViews, creativeViews, new InterstitialInteractionListener(this));
  }
}
