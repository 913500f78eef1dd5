/*
 * Singleton that decides whether and how the game-end feed ad loads. loadAd skips VIP members and
 * stops when the switch is off. It then prefers a FeedAdController when a feed code id is
 * configured, and otherwise falls back to a native FeedAdView. dismissAd hides whichever holder
 * exists. Each holder is created once and reused by later loads.
 */
package com.cmcm.cmgame.feedad;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.gamedata.AdCodeConfig;
import com.cmcm.cmgame.membership.MemberInfoCache;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;
import com.cmcm.cmgame.utils.GameAdUtils;

public class FeedAdManager {

  private static final String TAG = "gamesdk_ttFeedAdM";

  public static volatile FeedAdManager instance;
  public FeedAdController feedController;
  public FeedAdView nativeFeedAd;

  public static FeedAdManager getInstance() {
    if (instance == null) {
      synchronized (FeedAdManager.class) {
        if (instance == null) {
          instance = new FeedAdManager();
        }
      }
    }
    return instance;
  }

  /**
   * 手动关闭广告
   */
  public void dismissAd() {
    if (feedController != null) {
      feedController.dismissAd();
    }
    if (nativeFeedAd != null) {
      nativeFeedAd.dismissAd();
    }
  }

  /**
   * 加载信息流广告
   */
  public void loadAd() {
    MemberInfoRes mMemberInfoRes = MemberInfoCache.getMemberInfo();
    if (mMemberInfoRes != null && mMemberInfoRes
        .isVip()) {
      // 如果是会员不去加载
      feedController = null;
      nativeFeedAd = null;
      Log.i(TAG, "loadAd Vip member not load ad");
      return;
    }

    Boolean switchConfig = GameAdUtils.getTypedAdConfigValue("", "game_end_feed_ad_switch", true,
            boolean.class);
    // Unlike the VIP branch, this exit keeps the existing holders, so dismissAd can still hide an
    // ad already on screen.
    if (!switchConfig) {
      GameLog.i(TAG, "loadAd switch is off");
      return;
    }

    String mCodeId = AdCodeConfig.getFeedAdCodeId();
    // When both code ids are configured, only feedController loads and nativeFeedAd is not loaded.
    if (!TextUtils.isEmpty(mCodeId)) {
      if (feedController == null) {
        feedController = new FeedAdController(
            mCodeId);
      }
      feedController.loadAd();
      return;
    }
    String nativeCodeId = AdCodeConfig.getNativeFeedAdCodeId();
    if (!TextUtils.isEmpty(nativeCodeId)) {
      // 使用穿山甲信息流广告
      if (nativeFeedAd == null) {
        // The code id is fixed when the holder is built, so a changed configured id is not used
        // while this holder exists.
        nativeFeedAd = new FeedAdView(nativeCodeId);
      }
      nativeFeedAd.loadAd();
    }
  }

}
