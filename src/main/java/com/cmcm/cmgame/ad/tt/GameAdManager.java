/*
 * Manages one game screen's ads on top of the ad SDK: reward video, full-screen video, interaction
 * and banner ads. The constructor picks ad ids, with per-game ids taking priority over the global
 * config, and reads per-game config values. Callers then load through loadAds, loadRewardAd and
 * loadBannerAd, and show through showAd, showRewardAd and showBannerAd. A show call that finds no
 * ad object starts a load and returns false, so the first show can fail. Each entry point checks
 * that the activity is still live, and destroy clears the activity so that later calls return
 * early.
 */
package com.cmcm.cmgame.ad.tt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cmcm.cmgame.activity.NativeBannerAd;
import com.cmcm.cmgame.ad.RewardAdListener;
import com.cmcm.cmgame.ad.preload.RewardVideoPreloader;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.gamedata.GameAdConfig;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ErrorReport;
import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.cmcm.cmgame.utils.GameAdUtils;
import com.cmcm.cmgame.utils.RandomUtil;
import com.cmcm.cmgame.utils.X5Helper;

/**
 * Over all ads manager.
 */
public class GameAdManager {

    public Activity activity;

    // Reward video
    public TTAdNative adNative;
    public TTRewardVideoAd rewardVideoAd;
    public String rewardVideoId;

    // Game config
    public int interactionAdProbability;
    /**
     * Banner switches compared against 1 in loadBannerAd. They stay 0 if initAd returns before
     * reading config.
     */
    public int showNativeBanner;
    public int showExpressBanner;
    /**
     * True only when X5 init succeeded and the per-game "isx5showad" value, which defaults to
     * true, allows it. When true, it enables the express banner even if showExpressBanner is not
     * 1.
     */
    public boolean isX5ShowAd = false;

    public String gameId;
    public String gameName;

    // Full video
    public FullScreenVideoAd fullScreenAd;
    public String fullScreenAdId;

    public ExpressBannerAd expressBannerAd;

    public AdStub adStub;

    /**
     * Both interaction ids hold the same value when the game supplies an express interaction id.
     */
    public String interactionAdId;
    public String expressInteractionId;
    public ExpressInteractionAd expressInteractionAd;
    public InteractionAd interactionAd;

    public NativeBannerAd nativeBannerAd;

    /**
     * The banner container is passed to a banner ad only when that ad is first created. The
     * interaction container is required for the native interaction path.
     */
    public ViewGroup bannerContainer;
    public ViewGroup interactionContainer;

    /**
     * Stored by showRewardAd, even when no ad is ready, and exposed through getRewardAdListener.
     */
    public RewardAdListener rewardAdListener;

    /**
     * Takes no ad action beyond setup. Ads load only when a load method is called.
     */
    public GameAdManager(Activity activity, GameInfo gameInfo, ViewGroup bannerAdContainer, ViewGroup interactionAdContainer) {
        initAd(activity, gameInfo, bannerAdContainer, interactionAdContainer);
    }

    private void initAd(Activity activity, GameInfo gameInfo, ViewGroup bannerAdContainer, ViewGroup interactionAdContainer) {
        this.activity = activity;
        // A null gameInfo leaves gameName and gameId null, and initAdIds then uses only global
        // ids.
        this.gameName = gameInfo != null ? gameInfo.getName() : null;
        this.gameId = gameInfo != null ? gameInfo.getGameId() : null;
        initAdIds(gameInfo);
        // Ids and containers are assigned before the activity check, so they are set even when
        // setup stops early.
        this.bannerContainer = bannerAdContainer;
        this.interactionContainer = interactionAdContainer;

        // An early return leaves the config fields at Java defaults. For example, probability 0
        // means loadAds only tries the full-screen ad, and a 0 banner switch with X5 off means no
        // banner loads. adNative also stays null.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            GameLog.info("gamesdk_TTGameAd", "initAd error activity is null");
            return;
        }
 
        interactionAdProbability = GameAdUtils.getTypedAdConfigValue(gameId, "interaction_ad_probability",
                Integer.valueOf(0), int.class).intValue();
        showNativeBanner = GameAdUtils.getTypedAdConfigValue(gameId, "show_native_banner",
                Integer.valueOf(1), int.class).intValue();
        showExpressBanner = GameAdUtils.getTypedAdConfigValue(gameId, "show_express_banner",
                Integer.valueOf(1), int.class).intValue();
        // The per-game X5 flag is read only when X5 init succeeded, so it is false otherwise.
        isX5ShowAd = X5Helper.getMX5InitSuccess()
                ? GameAdUtils.getTypedAdConfigValue(gameId, "isx5showad",
                Boolean.valueOf(true), boolean.class).booleanValue() : false;

        GameLog.info("gamesdk_TTGameAd", "initAd gameId: " + gameId
                + " mInteractionAdProbability: " + interactionAdProbability
                + " mShowNativeBanner: " + showNativeBanner
                + " mShowExpressBanner: " + showExpressBanner
                + " mIsX5ShowAD：" + isX5ShowAd);

        // If creating the native loader throws, adNative stays null, and loadRewardAd later logs
        // the problem and returns without loading.
        try {
            adNative = TTAdSdk.getAdManager().createAdNative(this.activity);
        } catch (Exception e) {
            Log.e("TAG", "context", e);
            ErrorReport.report("createAdNative-游戏激励视频", 0, e.getMessage());
        }

        // Re-reads the global reward id if initAdIds left it empty.
        if (TextUtils.isEmpty(rewardVideoId)) {
            rewardVideoId = GameAdConfig.getRewardVideoId();
        }
        // Set up reward video config and listener.
        if (!TextUtils.isEmpty(rewardVideoId) && rewardAdInteractionListener == null) {
            rewardAdInteractionListener = new RewardVideoInteractionListener(this);
        }
    }

    /**
     * A per-game id from the H5 extension wins when it is non-empty. A null extension, or a null
     * or empty id, falls back to GameAdConfig.
     */
    private void initAdIds(GameInfo gameInfo) {
        if (gameInfo == null) {
            rewardVideoId = GameAdConfig.getRewardVideoId();
            fullScreenAdId = GameAdConfig.getFullVideoId();
            interactionAdId = GameAdConfig.getInteractionId();
            expressInteractionId = GameAdConfig.getExpressInteractionId();
            return;
        }

        String gameConfigRewardVideoId = (gameInfo.getH5Extend() != null) ? gameInfo.getH5Extend().getRewardVideoID() : null;
        if (TextUtils.isEmpty(gameConfigRewardVideoId)) {
            rewardVideoId = GameAdConfig.getRewardVideoId();
        } else {
            rewardVideoId = gameConfigRewardVideoId;
        }

        String gameConfigFullVideoId = (gameInfo.getH5Extend() != null) ? gameInfo.getH5Extend().getFullVideoID() : null;
        if (TextUtils.isEmpty(gameConfigFullVideoId)) {
            fullScreenAdId = GameAdConfig.getFullVideoId();
        } else {
            fullScreenAdId = gameConfigFullVideoId;
        }

        String gameConfigExpressInteractionId = (gameInfo.getH5Extend() != null) ? gameInfo.getH5Extend().getExpressInteractionID() : null;
        if (TextUtils.isEmpty(gameConfigExpressInteractionId)) {
            interactionAdId = GameAdConfig.getInteractionId();
            expressInteractionId = GameAdConfig.getExpressInteractionId();
        } else {
            // One game-supplied id drives both the express and the native interaction paths, so
            // loadInteractionAd always takes the express branch.
            interactionAdId = expressInteractionId = gameConfigExpressInteractionId ;
        }
    }

    /**
     * Holds the ad for showRewardAd and attaches the shared listener, which may be null if no
     * reward id existed during initAd.
     */
    private void onRewardVideoLoaded(TTRewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
        this.rewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
    }

    public TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener;


    /**
     * The probability decides what is preloaded. At 100 or above only the interaction ad loads, at
     * 0 or below only the full-screen ad loads, and at a value such as 30 both load so that showAd
     * can fall back from one to the other.
     */
    public void loadAds() {
        if (interactionAdProbability >= 100) {
            loadInteractionAd();
        } else if (interactionAdProbability <= 0) {
            loadFullScreenAd();
        } else {
            loadInteractionAd();
            loadFullScreenAd();
        }
    }

    private void loadFullScreenAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            GameLog.info("gamesdk_TTGameAd", "loadFullScreenAD activity destroyed");
            return;
        }
        if (TextUtils.isEmpty(fullScreenAdId)) {
            GameLog.info("gamesdk_TTGameAd", "loadFullScreenAD fullScreenAdID is null");
            return;
        }
        // The full-screen ad object is reused across loads, and each call asks it to load again.
        if (fullScreenAd == null) {
            fullScreenAd = new FullScreenVideoAd(activity);
        }
        fullScreenAd.loadAd(fullScreenAdId, gameName, gameId);
    }

    public void loadRewardAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            GameLog.info("gamesdk_TTGameAd", "loadRewardAd activity destroyed");
            return;
        }
        GameLog.debug("gamesdk_TTGameAd", "loadRewardAd mRewardVideoADId: " + rewardVideoId);
        // Action 28 is reported when there is no reward id to request.
        if (TextUtils.isEmpty(rewardVideoId)){
            reportAction((byte) 28);
            return;
        }
        // A preloaded ad from RewardVideoPreloader is used in place of a network request.
        TTRewardVideoAd rewardVideoAd = RewardVideoPreloader.getInstance().peekAd();
        if (rewardVideoAd != null) {
            GameLog.debug("gamesdk_TTGameAd", "loadRewardAd peek return");
            onRewardVideoLoaded(rewardVideoAd);
            return;
        }

        GameLog.debug("gamesdk_TTGameAd", "loadRewardAd init ad slot and mRewardVideoADId: " + rewardVideoId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardVideoId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")//用户id
                .setMediaExtra("")//附加参数
                .setOrientation(1)//期望视频的播放方向
                .setExpressViewAcceptedSize(500, 500)
                .build();
        // The slot is built before this check, but nothing is requested when the native loader
        // failed to initialise.
        if (adNative == null) {
            GameLog.error("gamesdk_TTGameAd", "loadRewardAd init mTTAdNative is null");
            return;
        }
        // The load listener gets this manager and can use the static helpers below, such as
        // handleRewardVideoLoaded, to reach private steps.
        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this));
    }

    public boolean hasInteractionAd() {
        return interactionAd != null && interactionAd.close();
    }

    /**
     * The express interaction ad is preferred whenever its id is set. The native path needs both
     * the container and a native interaction id. A true result means a load was started, not that
     * an ad arrived.
     */
    private boolean loadInteractionAd() {
        GameLog.debug("gamesdk_TTGameAd", "loadInteractionAd");
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            GameLog.info("gamesdk_TTGameAd", "loadRealInteractionAd activity destroyed");
            return false;
        }
        if (!TextUtils.isEmpty(expressInteractionId)) {
            if (expressInteractionAd == null) {
                expressInteractionAd = new ExpressInteractionAd(activity);
            }
            expressInteractionAd.loadAd(expressInteractionId, gameName, gameId);
            return true;
        } else if (interactionContainer != null) {
            String adId = GameAdConfig.getNativeInteractionId();
            if (TextUtils.isEmpty(adId)) {
                return false;
            }
            if (interactionAd == null) {
                interactionAd = new InteractionAd(interactionContainer);
            }
            // An exception from start is only logged, and the method still returns true.
            try {
                interactionAd.start(adId, gameName, gameId);
            } catch (Exception e) {
                Log.e("TAG", "context", e);
            }
            return true;
        } else {
            GameLog.info("gamesdk_TTGameAd", "loadInteractionAd error mInteractionAdContainer is null");
        }
        return false;
    }

    /**
     * Probability 30 with a random draw of 20: since 20 <= 30, the interaction ad is tried first
     * and the full-screen ad only if that returns false. A draw of 75 reverses the order. At the
     * extremes there is no fallback.
     */
    public boolean showAd() {
        if (interactionAdProbability >= 100) {
            return showInteractionAd();
        } else if (interactionAdProbability <= 0) {
            return showFullScreenAdNoListener();
        } else {
            int random = RandomUtil.nextInt(100);
            if (random <= interactionAdProbability) {
                boolean inter = showInteractionAd();
                if (!inter) {
                    return showFullScreenAdNoListener();
                }
                return true;
            } else {
                boolean full = showFullScreenAdNoListener();
                if (!full) {
                    return showInteractionAd();
                }
                return true;
            }
        }
    }

    /**
     * Shows the full-screen ad without the reward flag and without a listener.
     */
    private boolean showFullScreenAdNoListener() {
        return showFullScreenAd(false, null);
    }

    /**
     * Returns true when the reward video was asked to show, or, if no reward ad was held, whether
     * a replacement full-screen ad was shown.
     */
    public boolean showRewardAd(RewardAdListener adListener) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            GameLog.info("gamesdk_TTGameAd", "showTTRewardAd activity destroyed");
            return false;
        }
        rewardAdListener = adListener;
        if (adListener != null) {
            adListener.setAdChannel("穿山甲");
        }

        //平移配置,激励没有加载到,播放其他广告
        if (rewardVideoAd == null){
            boolean replaceRewardADSwitch = GameAdUtils.getTypedAdConfigValue("", "replace_rewardvideo",
                    Boolean.valueOf(false), boolean.class).booleanValue();
            boolean showFullScreenAdRes = false;
            if (replaceRewardADSwitch){
                showFullScreenAdRes = showFullScreenAd(true, new FullScreenRewardListener(this));
            }
            GameLog.info("gamesdk_TTGameAd", "showTTRewardAd replaceRewardADSwitch: " + replaceRewardADSwitch
            +" showFullScreenAdRes: " + showFullScreenAdRes);
            // Action 4 reports a show request made while no reward ad was loaded. A new load is
            // always started here, whether or not a replacement was shown.
            reportAction((byte) 4);
            //加载新的激励视频
            loadRewardAd();
            return showFullScreenAdRes;
        }
        rewardVideoAd.showRewardVideoAd(activity);
        return true;
    }

    /**
     * When reportReward is true, the full-screen ad is shown with a listener so it can stand in
     * for a reward video. With no full-screen ad object, a load is started and false is returned.
     */
    private boolean showFullScreenAd(boolean reportReward,RewardAdListener adListener) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            GameLog.info("gamesdk_TTGameAd", "showFullScreenAD activity destroyed");
            return false;
        }

        if (fullScreenAd != null) {
            boolean showFullScreenAdRes = fullScreenAd.show(reportReward,adListener);
            GameLog.info("gamesdk_TTGameAd", "showFullScreenAD showRes: " + showFullScreenAdRes);
            return showFullScreenAdRes;
        }
        GameLog.info("gamesdk_TTGameAd", "showFullScreenAD fail to reload fullScreeAd");
        loadFullScreenAd();
        return false;
    }

    private boolean showInteractionAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            GameLog.info("gamesdk_TTGameAd", "showRealInteractionAd activity destroyed");
            return false;
        }
        // The express ad is assumed to show, so true is returned without a result from it. The
        // native ad reports its own result.
        if (expressInteractionAd != null) {
            expressInteractionAd.showAd(null);
            return true;
        } else if (interactionAd != null) {
            return interactionAd.showAd(activity);
        }
        GameLog.info("gamesdk_TTGameAd", "showTrulyInteractionAd fail to reload InteractionAd");
        loadInteractionAd();
        return false;
    }

    /**
     * Chooses the express banner when its id is set and either its switch is 1 or X5 ads are on.
     * Otherwise the native banner loads, but only when its id is set and its switch is 1. The
     * chosen banner object is created once and reloaded on each call.
     */
    public void loadBannerAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            GameLog.info("gamesdk_TTGameAd", "loadBannerAd activity destroyed");
            return;
        }
        String expressId = GameAdConfig.getExpressBannerId();
        if (!TextUtils.isEmpty(expressId) && (showExpressBanner == 1 || isX5ShowAd)) {
            if (expressBannerAd == null) {
                expressBannerAd = new ExpressBannerAd(activity);
                expressBannerAd.setContainer(bannerContainer);
            }
            expressBannerAd.loadBannerAd(expressId, gameName, gameId);
        } else {
            String nativeBannerId = GameAdConfig.getNativeBannerId();
            if (!TextUtils.isEmpty(nativeBannerId) && showNativeBanner == 1) {
                if (nativeBannerAd == null) {
                    nativeBannerAd = new NativeBannerAd();
                    nativeBannerAd.setContainer(bannerContainer);
                }
                nativeBannerAd.loadBannerAd(nativeBannerId, gameName, gameId);
            }
        }
    }

    public boolean showBannerAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            GameLog.info("gamesdk_TTGameAd", "showBannerAd activity destroyed");
            return false;
        }
        // An existing express banner takes priority over a native one. With neither, a load is
        // started and false is returned.
        if (expressBannerAd != null) {
            return expressBannerAd.showBanner();
        }
        if (nativeBannerAd != null) {
            return nativeBannerAd.showBanner();
        }
        loadBannerAd();
        return false;
    }

    public void hideBannerAd() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            GameLog.info("gamesdk_TTGameAd", "hideBannerAd activity destroyed");
            return;
        }
        if (expressBannerAd != null) {
            expressBannerAd.hideBanner();
        } else if (nativeBannerAd != null) {
            nativeBannerAd.hideBanner();
        } else if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Every report here carries the reward video id and fixed reward-video labels, whatever action
     * code is passed.
     */
    private void reportAction(byte actionCode) {
        String adID = rewardVideoId;
        new gamemoneysdk_sdk_ad_action().doReportEx(gameName, adID, "", actionCode,
                "游戏激励视频", gameName, "激励视频", "穿山甲");
    }

    public static String getRewardVideoId(GameAdManager manager) {
        return manager.rewardVideoId;
    }

    public static TTRewardVideoAd getRewardVideoAd(GameAdManager manager) {
        return manager.rewardVideoAd;
    }

    public static RewardAdListener getRewardAdListener(GameAdManager manager) {
        return manager.rewardAdListener;
    }

    public static Activity getActivity(GameAdManager manager) {
        return manager.activity;
    }

    public static void requestFullScreenAd(GameAdManager manager) {
        manager.loadFullScreenAd();
    }

    public static void reportRewardAction(GameAdManager manager, byte actionCode) {
        manager.reportAction(actionCode);
    }

    public static void handleRewardVideoLoaded(GameAdManager manager, TTRewardVideoAd rewardVideoAd) {
        manager.onRewardVideoLoaded(rewardVideoAd);
    }

    /**
     * Returns the value it stored, so callers can assign and use it in one expression.
     */
    public static TTRewardVideoAd setRewardVideoAd(GameAdManager manager, TTRewardVideoAd rewardVideoAd) {
        manager.rewardVideoAd = rewardVideoAd;
        return rewardVideoAd;
    }

    /**
     * Clearing the activity first makes every later load or show call return at its activity
     * check. Each held ad is released and nulled, so a second call skips members that are already
     * cleared.
     */
    public void destroy() {
        activity = null;
        adNative = null;
        rewardAdInteractionListener = null;
        if (rewardVideoAd != null) {
            rewardVideoAd.setRewardAdInteractionListener(null);
            rewardVideoAd = null;
        }
        if (fullScreenAd != null) {
            fullScreenAd.release();
            fullScreenAd = null;
        }
        if (expressBannerAd != null) {
            expressBannerAd.destroy();
            expressBannerAd = null;
        }
        if (adStub != null) {
            adStub.release();
            adStub = null;
        }
        if (expressInteractionAd != null) {
            expressInteractionAd.release();
            expressInteractionAd = null;
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
            nativeBannerAd = null;
        }
        if (interactionAd != null) {
            interactionAd.destroy();
            interactionAd = null;
        }
    }
}
