/*
 * Runs one interstitial video ad for a game container: it picks an ad config through AdManager,
 * gets or reuses a video ad object, shows it when the game asks, and reports each stage to the
 * game service as JSON subscribe events. Loading starts from load() or show() and goes through
 * doLoad and loadVideoAd. loadVideoAd tries a preloaded cache entry first and otherwise creates an
 * SDK ad. On failure, handleLoadFail moves AdManager to the next config until none are left, then
 * loadDefaultVideoAd sends a no-ad error. The ad listener, the timeout runnable and
 * onActivityResult all drive the shared flags _loading, _loaded, _showRequested and _shown, which
 * resetStatus clears. showIfNeeded displays the ad once a show has been requested and loading has
 * finished, in whichever order the two happen.
 */
package com.galrenex.leto.game.base.api.be;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.vallavan.lib.leto.LetoCore;
import com.vallavan.lib.leto.LetoEvents;
import com.galrenex.leto.game.base.api.AbsModule;
import com.vallavan.lib.leto.api.adpush.PushAppManager;
import com.galrenex.leto.game.base.api.be.bean.AdReportEvent;
import com.pelnefen.game.base.be.AdManager;
import com.pelnefen.game.base.be.AdPreloader;
import com.galrenex.leto.game.base.be.BaseVideoAd;
import com.galrenex.leto.game.base.be.CachedAdEntry;
import com.galrenex.leto.game.base.be.IVideoAdListener;
import com.galrenex.leto.game.base.be.ResumableVideoAd;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.galrenex.leto.game.base.be.bean.mgc.PushAdBean;
import com.galrenex.leto.game.base.be.net.AdNetworkRequester;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.db.LoginControl;
import com.vallavan.lib.leto.dot.ThirdDotManager;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.interfaces.ILetoContainer;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.main.BaseActivity;
import com.galrenex.leto.game.base.main.IntegralDownloadTaskActivity;
import com.galrenex.leto.game.base.main.PushAppActivity;
import com.vallavan.lib.leto.main.TMRewardedVideoActivity;
import com.galrenex.leto.game.base.mgc.bean.AddCoinResultBean;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.thirdparty.IMintage;
import com.galrenex.leto.game.base.mgc.thirdparty.MintageRequest;
import com.galrenex.leto.game.base.mgc.thirdparty.MintageResult;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.mgc.util.MGCDialogUtil;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;
import com.galrenex.leto.game.base.statistic.AdInfo;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DialogUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.MainHandler;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.CoinRewardDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler per game-side ad instance. The _adId given to create() is put into every event
 * payload so the game can tell which ad an event belongs to.
 */
@Keep
public class InterstitialVideoAd extends BaseAdHandler {

    /**
     * Log tag used by every LetoTrace call in this class.
     */
    public static final String TAG = InterstitialVideoAd.class.getSimpleName();

    /**
     * Values for _loadingPhase. The activity-result handlers compare the phase against these to
     * decide whether a returned result belongs to the load path that is running.
     */
    public static final int LOADING_NONE = 0;
    public static final int LOADING_API_AD = 1;
    public static final int LOADING_SDK_AD = 2;
    public static final int LOADING_DEFAULT_AD = 3;
    public static final int LOADING_TM_AD = 4;
    public static final int LOADING_TM_INTEGRALWALL = 5;
    public static final int LOADING_TM_INTEGRALWALL_MIX = 6;
    public static final int LOADING_MGC_INTEGRALWALL = 7;
    public static final int LOADING_MGC_INTEGRALWALL_MIX = 8;
    public static final int LOADING_MGC_PUSH_APP = 9;

    /**
     * Once-per-ad guards, so exposure and click reports fire a single time even if the SDK repeats
     * onPresent or onClick. onDismissed clears both for the next ad.
     */
    public boolean _sdkAdExposeDot = false;
    public boolean _sdkAdClickDot = false;

    /**
     * Context and container come from the module in the constructor. Every notification and dialog
     * goes through them.
     */
    public AppConfig _appConfig;
    public ILetoContainer _letoContainer;
    public Context _ctx;
    public AbsModule _module;
    /**
     * doLoad refuses to start while either flag is set. The timeout reports an error only when
     * _loading is true and _loaded is still false.
     */
    public boolean _loading;
    public boolean _loaded;
    /**
     * show() sets _showRequested. showIfNeeded clears it and sets _shown once the ad or task
     * activity is started. onFailed still handles failures while _shown is true.
     */
    public boolean _showRequested = false;
    public boolean _shown = false;
    /**
     * onVideoComplete sets this to true. A skip, a dismiss or resetStatus clears it.
     */
    public boolean _isPlayEnd = false;
    /**
     * Optional view dialog. doLoad dismisses it before a new load, and destroy() dismisses it and
     * drops it.
     */
    public Dialog _viewDialog;
    public BaseVideoAd _videoAd;
    public Handler _timeOutHandler;
    public ViewGroup _adContainer;
    public int _adId;
    /**
     * Last activity request code used: 112 for the TM rewarded activity, 64 for the integral task
     * activity, 128 for the push app activity, or the code given by an install-permission request.
     */
    public int _requestingCode;
    /**
     * Config that is loading or on screen. A null value means the default path. Many callbacks
     * read it after the fact, so resetStatus must run only after they have used it.
     */
    public AdConfig _loadingAdCfg;
    /**
     * Unlike the other flags, resetStatus is the only place that clears this besides
     * onVideoAdLoaded. The activity-result handlers can therefore still read it after they clear
     * _loading and _loaded.
     */
    public int _loadingPhase = 0;               // one of the LOADING_* values
    public int _orientationInt = 1;             // 1: portrait, 2: landscape
    /**
     * The constructor sets this to 15 for portrait or 18 for landscape. It is passed as the ad
     * type in every trace report.
     */
    public int _adType = 15;
    /**
     * Config index read from AdManager when a config is chosen. Activity results write it back so
     * AdManager continues from the same config.
     */
    public int _adConfigIndex = 0;
    public LetoAdInfo _adInfo;
    public MgcAdBean _mgcAdBean;
    public PushAdBean _pushAdBean;
    /**
     * Timeout of 20 000 ms, armed each time the loading dialog is shown.
     */
    public static final long TIME_OUT = 20 * 1000;
    public Dialog _loadingDialog;
    /**
     * Copy of the stored skip counter from LoginControl. Any nonzero value blocks load(), and each
     * call to show() uses up one.
     */
    public int _skipAdNum = 0;
    /**
     * Passed to AdManager when it picks the active config.
     */
    public boolean _skipIntegralDownload = false;
    /**
     * Scene code that getBenefitTypeByVideoScene maps to a benefit type name.
     */
    public int _videoScene = 0;

    /**
     * Orientation comes from the app config: "portrait", in any case, gives 1 and ad type 15. Any
     * other string, for example "landscape", gives 2 and ad type 18. The shared AdManager is
     * created on first use and re-checked on later constructions, both with the application
     * context. A null context skips this step.
     */
    public InterstitialVideoAd(AbsModule module, AppConfig appConfig) {
        _module = module;
        _letoContainer = module.getLetoContainer();
        _ctx = _letoContainer.getLetoContext();
        _appConfig = appConfig;
        if (appConfig.getRequestedOrientation().equalsIgnoreCase("portrait")) {
            _orientationInt = 1;
            _adType = 15;
        } else {
            _orientationInt = 2;
            _adType = 18;
        }

        if (_ctx != null) {
            if (AdManager.getInstance() == null) {
                AdManager.init(_ctx.getApplicationContext());
            } else {
                AdManager.getInstance().checkConfig(_ctx.getApplicationContext());
            }
        }
    }

    /**
     * One listener shared by every video ad object this handler creates or takes from the cache.
     * Each callback first stores the latest LetoAdInfo so later reports carry the current platform
     * details.
     */
    public IVideoAdListener _adListener = new IVideoAdListener() {
        @Override
        public void onStimulateSuccess(LetoAdInfo adInfo) {
            _adInfo = adInfo;
        }

        @Override
        public void onPresent(LetoAdInfo adInfo) {
            _adInfo = adInfo;
            LetoTrace.d(TAG, adInfo.getAdPlatform() +" onPresent: " + adInfo.getAdSourceIndex());

            // The loading dialog is dismissed as soon as the ad appears, which also cancels the
            // pending timeout.
            dismissLoadingDialog();
            // Exposure is reported once per ad. Every URL listed under key "0" in exposeReportUrls
            // is pinged, then the single MGC exposure URL, then a trace with the app id or an
            // empty string. After that the game receives onAppInterstitialVideoAdShow.
            if (!_sdkAdExposeDot) {
                if (_mgcAdBean != null && _mgcAdBean.exposeReportUrls != null && _mgcAdBean.exposeReportUrls.size() > 0) {
                    List<String> o = _mgcAdBean.exposeReportUrls.get("0");
                    if (o != null && o.size() > 0) {
                        for (int i = 0; i < o.size(); i++) {
                            AdDotManager.showDot(o.get(i), null);
                        }
                    }
                }
                if (_mgcAdBean != null && !TextUtils.isEmpty(_mgcAdBean.mgcExposeReportUrl)) {
                    AdDotManager.showDot(_mgcAdBean.mgcExposeReportUrl, null);
                }
                AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_SHOW.getValue(), getAdType(), _appConfig != null ? _appConfig.getAppId() : "");
                _sdkAdExposeDot = true;
                notifyAdShow(adInfo);
            }
        }

        @Override
        public void onClick(LetoAdInfo adInfo) {
            _adInfo = adInfo;
            LetoTrace.d(TAG, adInfo.getAdPlatform() + " onClick: " + adInfo.getAdSourceIndex());

            // Click handling mirrors exposure: each click report URL is pinged, then the MGC click
            // URL and a trace, then onAppInterstitialVideoAdClick. Later clicks on the same ad are
            // ignored until onDismissed clears the flag.
            if (!_sdkAdClickDot) {
                if (_mgcAdBean != null && _mgcAdBean.clickReportUrls != null && _mgcAdBean.clickReportUrls.size() > 0) {
                    for (int i = 0; i < _mgcAdBean.clickReportUrls.size(); i++) {
                        AdDotManager.showDot(_mgcAdBean.clickReportUrls.get(i), null);
                    }
                }
                if (_mgcAdBean != null && !TextUtils.isEmpty(_mgcAdBean.mgcClickReportUrl)) {
                    AdDotManager.showDot(_mgcAdBean.mgcClickReportUrl, null);
                }
                AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_CLICK.getValue(), getAdType(), _appConfig != null ? _appConfig.getAppId() : "");
                _sdkAdClickDot = true;
                notifyAdClick(adInfo);
            }
        }

        @Override
        public void onDismissed(final LetoAdInfo adInfo) {
            _adInfo = adInfo;
            LetoTrace.d(TAG, adInfo.getAdPlatform() + " onDismissed: " + adInfo.getAdSourceIndex());
            try {
                String adPlatform = adInfo.getAdPlatform();
                // A dismiss that arrives after the state was reset, for example after a timeout or
                // a failure, is ignored so the game never receives a second close event.
                if (!_loaded) {
                    LetoTrace.i(TAG, adPlatform + " onDismissed skip");
                    return;
                }

                // The ad object is destroyed before the UI work, so the next load always builds a
                // new one.
                if (_videoAd != null) {
                    _videoAd.destroy();
                    _videoAd = null;
                }
                _mgcAdBean = null;
                _sdkAdExposeDot = false;
                _sdkAdClickDot = false;
                // Decrements the shared counter of remaining video plays once per handled dismiss.
                MGCSharedModel.leftVideoTimes--;

                // The close trace, the close event and the AdManager update run on the UI thread.
                // resetStatus comes last because it nulls _loadingAdCfg, which the platform id and
                // name lookup above needs.
                _module.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_adContainer != null) {
                            _adContainer.setVisibility(View.GONE);
                        }

                        AdDotManager.reportAdTrace(_ctx, adInfo
                                , AdReportEvent.LETO_AD_CLOSE.getValue(), getAdType(), _appConfig == null ? "" : _appConfig.getAppId(),
                                "", "", "",getAdSceneName());
                        // isEnded is always true on this path, so the game treats every SDK
                        // dismiss as a finished view.
                        notifyAdClose(adInfo, true);

                        // Tells AdManager the current config succeeded for this orientation before
                        // play completion is recorded.
                        AdManager.getInstance().setInterstitialVideoAdLoad(true, _orientationInt, _loadingAdCfg);
                        int platformId = 0;
                        String platform = "";
                        if(_loadingAdCfg!=null){
                            platform = _loadingAdCfg.getPlatform();
                            platformId = _loadingAdCfg.id;
                        }
                        reportVideoPlayComplete(platformId,platform);
                        _isPlayEnd = false;
                        resetStatus();
                    }
                });
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailed(LetoAdInfo adInfo, String error) {
            LetoTrace.d(TAG, adInfo.getAdPlatform() + " onFailed: " + adInfo.getAdSourceIndex());
            String adPlatform = adInfo.getAdPlatform();
            // Failures count only while loading or showing. A failure from a platform other than
            // the one in _loadingAdCfg is a stale callback and is skipped. An empty or missing
            // platform is treated as a match.
            if (_loading || _shown) {
                if (_loadingAdCfg == null || TextUtils.isEmpty(_loadingAdCfg.getPlatform()) || _loadingAdCfg.getPlatform().equals(adPlatform)) {
                    // With no config this is the default path, so there is nothing to fall back
                    // to: the ad is destroyed, the state is reset and the error goes straight to
                    // the game.
                    if (_loadingAdCfg == null) {
                        AdDotManager.reportAdFailTrace(_ctx, adInfo, AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), getAdType(), _appConfig != null ? _appConfig.getAppId() : "");

                        if (_videoAd != null) {
                            _videoAd.destroy();
                            _videoAd = null;
                        }
                        resetStatus();
                        dismissLoadingDialog();
                        notifyAdError(error);
                        return;
                    } else {
                        if (_videoAd != null) {
                            _videoAd.destroy();
                            _videoAd = null;
                        }
                        AdDotManager.reportAdFailTrace(_ctx, adInfo, AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), getAdType(), _appConfig != null ? _appConfig.getAppId() : "");
                        // A source index of -1 ends the attempt with an error. Any other index
                        // lets handleLoadFail try the next config in AdManager's list.
                        if (adInfo.getAdSourceIndex() == -1) {
                            resetStatus();
                            dismissLoadingDialog();
                            notifyAdError(error);
                        } else {
                            handleLoadFail();
                        }
                    }
                }else {
                    LetoTrace.d(TAG,"skip fail process");
                }

            }
        }

        @Override
        public void onVideoCache(LetoAdInfo adInfo) {

        }

        @Override
        public void onVideoStart(LetoAdInfo adInfo) {
            String adPlatform = adInfo.getAdPlatform();
            LetoTrace.i(TAG, adPlatform + " onVideoStart, " + " adSourceIndex = " + adInfo.getAdSourceIndex());
        }

        @Override
        public void onVideoPause(LetoAdInfo adInfo) {

        }

        @Override
        public void onVideoComplete(LetoAdInfo adInfo) {
            String adPlatform = adInfo.getAdPlatform();
            LetoTrace.i(TAG, adPlatform + " onVideoComplete, " + " adSourceIndex = " + adInfo.getAdSourceIndex());
            AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_VIDEO_COMPLETE.getValue(), _adType,_appConfig==null?"":_appConfig.getAppId(),
                    "", "", "", getAdSceneName());

            _isPlayEnd = true;
        }

        @Override
        public void onVideoSkip(LetoAdInfo adInfo) {
            _isPlayEnd = false;
        }

        @Override
        public void onAdLoaded(LetoAdInfo adInfo, int id) {
            _adInfo = adInfo;
            String adPlatform = adInfo.getAdPlatform();
            LetoTrace.d(TAG, adPlatform + " onAdLoaded: " + adInfo.getAdSourceIndex());
            // A load callback that arrives after a timeout or a reset is dropped, so the game
            // never gets a load event for an abandoned request.
            if (!_loading) {
                return;
            }
            String appId = "";
            // For the "default" platform the report bean is built here with finalAdFrom 3, app id
            // "1" and the pos id from the live ad object. The report URLs are built with ad type
            // 15 and platform id 0.
            if (_loadingAdCfg != null && _loadingAdCfg.getPlatform().equalsIgnoreCase("default")) {
                if (_mgcAdBean == null) {
                    _mgcAdBean = new MgcAdBean();
                }
                _mgcAdBean.finalAdFrom = 3;
                _mgcAdBean.appId = "1";
                _mgcAdBean.posId = _videoAd.mPosId;
                _mgcAdBean.platform = "default";
                _mgcAdBean.buildMgcReportUrl(_ctx, _appConfig != null ? _appConfig.getAppId() : "", 0, 15);
            }
            if (_appConfig != null) {
                appId = _appConfig.getAppId();
            }
            AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_LOADED.getValue(), getAdType(), appId);
            // onVideoAdLoaded changes the flags and triggers showIfNeeded. A show() issued during
            // loading is fulfilled here.
            onVideoAdLoaded(adInfo);
        }

    };

    /**
     * Runs 20 s after the loading dialog appears, unless dismissLoadingDialog cleared it first. It
     * always closes the dialog, but it fails the load only when loading is still pending and
     * unfinished.
     */
    public Runnable _timeOutRunable = new Runnable() {
        @Override
        public void run() {
            LetoTrace.d(TAG, "time out check......  ");
            LetoTrace.d(TAG, "loading=" + _loading + ", loaded = " + _loaded);
            dismissLoadingDialog();

            if (!_loading || _loaded) {
                return;
            }
            LetoTrace.d(TAG, "time out and callback ad  ");
            // The config is copied because resetStatus nulls _loadingAdCfg, and the failure trace
            // below still needs the platform and position details.
            AdConfig timedOutCfg = _loadingAdCfg;
            resetStatus();
            dismissLoadingDialog();
            notifyAdError("loading time out");
            if (_videoAd != null) {
                _videoAd.destroy();
                _videoAd = null;
            }
            if (timedOutCfg != null) {
                LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(timedOutCfg);
                AdDotManager.reportAdFailTrace(_ctx, adInfo, AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), getAdType(), _appConfig != null ? _appConfig.getAppId() : "");
            }

        }
    };

    /**
     * Closes the progress dialog and shows the failure tip only when the core allows third-party
     * toasts.
     */
    private void onCoinAddFailed(String tip) {
        DialogUtil.dismissDialog();
        if (LetoCore.isThirdpartyToast())
            ToastUtil.s(_ctx, tip);
    }

    /**
     * Chooses where the coins come from. Third-party minting is used only when the shared flag
     * enables it and a mintage provider is registered. Otherwise the coins go through the MGC API.
     */
    private void addCoin(final int coins, final int rewardStatus) {
        IMintage mgv = LetoEvents.getThirdpartyMintage();
        boolean thirdpartyMintage = MGCSharedModel.thirdpartyCoin && null != mgv;// 开启了第三方金币服务 && 提供了第三方金币服务接入方
        if (thirdpartyMintage) {
            addThirdpartyCoin(coins, rewardStatus);
        } else {
            LetoTrace.d("preAddCoin", "thirdpartyCoin unable");
            addMgcCoin(coins, rewardStatus);
        }
    }

    /**
     * Asks the MGC API to add coins with ad type 15. Any non-null result shows the reward dialog
     * with the requested amount. The coin-limit error code shows the limit dialog instead of the
     * failure tip, and its click handler does nothing.
     */
    private void addMgcCoin(final int coins, final int rewardStatus) {
        MGCApiUtil.addCoin(_ctx, _appConfig.getAppId(), coins, "", 15, new HttpCallbackDecode<AddCoinResultBean>(_ctx, null) {
            @Override
            public void onDataSuccess(AddCoinResultBean data) {
                if (null != data) {
                    onCoinAdded(coins, rewardStatus);
                } else {
                    onCoinAddFailed(_ctx.getString(MResource.getIdByName(_ctx, "R.string.leto_mgc_video_add_coin_failed")));
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                super.onFailure(errCode, msg);
                if (!TextUtils.isEmpty(errCode) && errCode.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                    DialogUtil.dismissDialog();
                    MGCDialogUtil.showCoinLimit(_ctx, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    onCoinAddFailed(_ctx.getString(MResource.getIdByName(_ctx, "R.string.leto_mgc_video_add_coin_failed")));
                }

            }
        });
    }

    /**
     * Requires a registered provider and a positive amount. On success, errCode 0, the dialog
     * shows the coin count returned by the provider, which may differ from the amount requested. A
     * zero amount logs a reason. A negative amount fails without a log line.
     */
    private void addThirdpartyCoin(final int coins, final int rewardStatus) {
        IMintage parterCoin = LetoEvents.getThirdpartyMintage();
        if (null != parterCoin && coins > 0) {
            parterCoin.requestMintage(_ctx, new MintageRequest(_ctx, 15, _appConfig.getAppId(), coins) {
                @Override
                public void notifyMintageResult(MintageResult result) {
                    if (result.getErrCode() == 0) {
                        onCoinAdded(result.getCoin(), rewardStatus);
                    } else {
                        LetoTrace.d("addThirdpartyCoin", "mintage callback error=" + result.getErrCode());
                        onCoinAddFailed(_ctx.getString(MResource.getIdByName(_ctx, "R.string.leto_mgc_video_add_coin_failed")));
                    }
                }
            });
        } else {
            if (parterCoin == null) {
                LetoTrace.d("addThirdpartyCoin", "fail: mintageInterfacer=null");
            }
            if (coins == 0) {
                LetoTrace.d("addThirdpartyCoin", "fail: coin=0");
            }
            onCoinAddFailed(_ctx.getString(MResource.getIdByName(_ctx, "R.string.leto_mgc_video_add_coin_failed")));
        }
    }

    /**
     * rewardStatus picks the tip: 1 for a download, 2 for an install, 3 for an open, and the
     * general reward tip for 0 or any other value. The given coin count is shown in a
     * CoinRewardDialog.
     */
    private void onCoinAdded(int coins, int rewardStatus) {
        DialogUtil.dismissDialog();
        String tips = "恭喜你获得奖励";
        switch (rewardStatus){
            case 1:
                tips = "恭喜你获得下载奖励";
                break;
            case 2:
                tips = "恭喜你获得安装奖励";
                break;
            case 3:
                tips = "恭喜你获得打开奖励";
                break;
        }

        CoinRewardDialog coinRewardDialog = new CoinRewardDialog(_ctx);
        coinRewardDialog.setCoin(coins);
        coinRewardDialog.setTips(tips);
        coinRewardDialog.show();
    }

    /**
     * Each notify helper builds a JSON payload with adId and, where an ad info exists, the ad info
     * converted to JSON through Gson. It then sends the payload through the UI-thread dispatcher.
     * JSON errors drop the event without reporting anything.
     */
    private void notifyAdClick(LetoAdInfo adInfo) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("adId", _adId);
            eventData.put("adInfo", new JSONObject(new Gson().toJson(adInfo)));
            notifyServiceSubscribeHandlerInUi("onAppInterstitialVideoAdClick", eventData);
        } catch (JSONException e) {
        }
    }


    /**
     * isEnded tells the game whether the view counts as finished. adInfo may be null, as on the
     * skip-counter path in show(), and then the key is left out.
     */
    private void notifyAdClose(LetoAdInfo adInfo, boolean isEnd) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("isEnded", isEnd);
            eventData.put("adId", _adId);
            if (null != adInfo)
                eventData.put("adInfo", new JSONObject(new Gson().toJson(adInfo)));
            notifyServiceSubscribeHandlerInUi("onAppInterstitialVideoAdClose", eventData);
        } catch (JSONException e) {
        }
    }

    private void notifyAdError(String error) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("errMsg", error);
            eventData.put("adId", _adId);
            notifyServiceSubscribeHandlerInUi("onAppInterstitialVideoAdError", eventData);
        } catch (Exception e) {
        }
    }

    /**
     * Same as the single-argument error event, with an extra errCode field.
     */
    private void notifyAdError(String errCode, String error) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("errCode", errCode);
            eventData.put("errMsg", error);
            eventData.put("adId", _adId);
            notifyServiceSubscribeHandlerInUi("onAppInterstitialVideoAdError", eventData);
        } catch (Exception e) {
        }
    }


    final void notifyAdLoaded(LetoAdInfo adInfo) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("adId", _adId);
            eventData.put("adInfo", new JSONObject(new Gson().toJson(adInfo)));
            notifyServiceSubscribeHandlerInUi("onAppInterstitialVideoAdLoad", eventData);
        } catch (JSONException e) {
        }
    }

    private void notifyAdShow(LetoAdInfo adInfo) {
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("adId", _adId);
            eventData.put("adInfo", new JSONObject(new Gson().toJson(adInfo)));
            notifyServiceSubscribeHandlerInUi("onAppInterstitialVideoAdShow", eventData);
        } catch (JSONException e) {
        }
    }

    /**
     * Posts to the UI thread and passes the payload as a string with the value 0. Any Throwable
     * from the container is swallowed, so a failing listener cannot break the ad state machine.
     */
    private void notifyServiceSubscribeHandlerInUi(final String methodName, final JSONObject dataJson) {
        _module.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (_letoContainer != null)
                        _letoContainer.notifyServiceSubscribeHandler(methodName, dataJson.toString(), 0);
                } catch (Throwable ignore) {
                }
            }
        });
    }

    /**
     * Maps a config to the info object used in reports and events. The position id depends on the
     * config's ad type: 15 uses the vertical id and any other value uses the horizontal id. The
     * same id fills both the source id and the place id. A null config returns an empty info
     * object.
     */
    final LetoAdInfo getLetoAdInfoFromAdConfig(AdConfig cfg) {
        LetoAdInfo adInfo = new LetoAdInfo();
        if (cfg != null) {
            adInfo.setAdPlatform(cfg.getPlatform());
            adInfo.setAdPlatformId(cfg.id);
            adInfo.setAdAppId(cfg.getApp_id());
            String posId = null;
            if (cfg.getAdType() == 15)
                posId = cfg.interstitial_video_pos_id;
            else
                posId = cfg.interstitial_video_horizontal_pos_id;

            adInfo.setAdsourceId(posId);
            adInfo.setEcpm(cfg.getEcpmPrice());
            adInfo.setAdPlaceId(posId);
            adInfo.setDefault(cfg.isDefault());
            adInfo.setRequestTag(cfg.getRequestTag());
            adInfo.setAdSourceName(cfg.getPlatform());
            adInfo.setAdSourceIndex(cfg.getStrategyIndex());
            adInfo.setDefault(cfg.isDefault());
        }
        return adInfo;
    }

    final int getAdType() {
        return _adType;
    }

    public int getAdId() {
        return _adId;
    }

    /**
     * Resumes playback only while an ad is on screen with a report bean, and only for ad objects
     * that support pausing.
     */
    public void resume() {
        if (_shown && _mgcAdBean != null) {
            if (_videoAd != null && _videoAd instanceof ResumableVideoAd) {
                ((ResumableVideoAd) _videoAd).resumeVideo();
            }
        }
    }

    /**
     * Routes activity results by request code: 112 and 64, the TM and integral task activities,
     * share one handler; 128 goes to the push app handler; 80 goes to the install-permission
     * handler. Other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 112:
            case 64:
                onActivityResultOnTmSDK(requestCode, resultCode, data);
                break;
            case 128:
                onActivityResultOnPushApp(requestCode, resultCode, data);
                break;
            case 80:
                onActivityResultOnInstallApk(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Handles the return from the push app activity. All show and load flags are cleared first, so
     * a later show() starts a fresh load. Null data means the activity gave no result: the game
     * gets a close with isEnded false plus foreground and onAppShow events, and AdManager records
     * the config as failed.
     */
    private void onActivityResultOnPushApp(int requestCode, int resultCode, Intent data) {
        dismissLoadingDialog();
        _showRequested = false;
        _loaded = false;
        _loading = false;
        _shown = false;
        // Restores the config index captured when this load began.
        AdManager.getInstance().setInterstitialVideoAdConfigIndex(_orientationInt, _adConfigIndex);
        if (data == null) {
            try {
                _module.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                        notifyAdClose(adInfo, false);
                        _module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
                        _module.notifyServiceSubscribeHandler("onAppShow", _appConfig.getLaunchInfo().toString());
                    }
                });
                AdManager.getInstance().setInterstitialVideoAdLoad(false, _orientationInt, _loadingAdCfg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int resultValue = data.getIntExtra("result", 0);
            int statusValue = data.getIntExtra("status", 0);
            int stepValue = data.getIntExtra("type", 0);
            int coinValue = data.getIntExtra("reward", 0);

            // Only the push app phase is acted on. _loadingPhase was not cleared above, so it
            // still identifies the path that started the activity.
            if (_loadingPhase == LOADING_MGC_PUSH_APP) {
                // result 1 counts as completion: AdManager records success, play completion is
                // reported and the game gets a close with isEnded true. Any other result closes
                // with isEnded false and marks the config as failed.
                if (resultValue == 1) {
                    LetoTrace.d(TAG, "integralwall task success.");
                    AdManager.getInstance().setInterstitialVideoAdLoad(true, _orientationInt, _loadingAdCfg);
                    reportVideoPlayComplete(_loadingAdCfg.id,_loadingAdCfg.platform);
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                            notifyAdClose(adInfo, true);
                            _module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
                            _module.notifyServiceSubscribeHandler("onAppShow", _appConfig.getLaunchInfo().toString());
                        }
                    });
                } else {
                    LetoTrace.d(TAG, "integralwall task fail ");
                    try {
                        _module.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                                notifyAdClose(adInfo, false);
                                _module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
                                _module.notifyServiceSubscribeHandler("onAppShow", _appConfig.getLaunchInfo().toString());
                            }
                        });
                        AdManager.getInstance().setInterstitialVideoAdLoad(false, _orientationInt, _loadingAdCfg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    private void onActivityResultOnInstallApk(int requestCode, int resultCode, Intent data){
        if(null != _videoAd && _videoAd instanceof ResumableVideoAd){
            ((ResumableVideoAd)_videoAd).onInstallPermissionResult(_ctx);
        }
    }

    /**
     * Handles the return from the TM rewarded activity or the integral task activity. The reset,
     * the null-data branch and the failure branch behave as in the push app handler. A successful
     * result is further split by the "type" extra.
     */
    private void onActivityResultOnTmSDK(int requestCode, int resultCode, Intent data) {
        dismissLoadingDialog();
        _showRequested = false;
        _loaded = false;
        _loading = false;
        _shown = false;
        AdManager.getInstance().setInterstitialVideoAdConfigIndex(_orientationInt, _adConfigIndex);
        if (data == null) {
            try {
                _module.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                        notifyAdClose(adInfo, false);
                        _module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
                        _module.notifyServiceSubscribeHandler("onAppShow", _appConfig.getLaunchInfo().toString());
                    }
                });
                AdManager.getInstance().setInterstitialVideoAdLoad(false, _orientationInt, _loadingAdCfg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int resultValue = data.getIntExtra("result", 0);
            int statusValue = data.getIntExtra("status", 0);
            int stepValue = data.getIntExtra("type", 0);
            int coinValue = data.getIntExtra("reward", 0);

            // Covers the TM phases and both MGC integral wall phases. Results during other phases
            // change no more than the flag reset above.
            if (_loadingPhase == LOADING_TM_AD ||
                    _loadingPhase == LOADING_TM_INTEGRALWALL ||
                    _loadingPhase == LOADING_TM_INTEGRALWALL_MIX || _loadingPhase == LOADING_MGC_INTEGRALWALL || _loadingPhase == LOADING_MGC_INTEGRALWALL_MIX) {
                if (resultValue == 1) {
                    LetoTrace.d(TAG, "integralwall task success.");
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                            notifyAdClose(adInfo, true);
                            _module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
                            _module.notifyServiceSubscribeHandler("onAppShow", _appConfig.getLaunchInfo().toString());
                        }
                    });

                    // Step 2: unless status is 3, the stored skip counter is set from AdManager's
                    // skip number, so later show() calls skip that many ads. For example, with
                    // result 1, type 2, status 1 and config coins 50, the skip count is stored and
                    // addCoin(50, 0) shows the general tip.
                    if (stepValue == 2) {
                        if (statusValue != 3) {
                            LoginControl.setSkipAdNum(AdManager.getInstance().getSkipVideoAdNum());
                        }

                        if (_loadingAdCfg != null && _loadingAdCfg.getTask_success_coins() > 0) {
                            addCoin(_loadingAdCfg.getTask_success_coins(), 0);
                        }
                    } else if (stepValue == 3) {
                        reportVideoPlayComplete(_loadingAdCfg.id,_loadingAdCfg.platform);

                        int rewardStatus = data.getIntExtra("rewardStatus", 0);
                        if (coinValue > 0)
                            addCoin(_loadingAdCfg.getTask_success_coins(), rewardStatus);
                    } else if (stepValue == 1) {
                        reportVideoPlayComplete(_loadingAdCfg.id,_loadingAdCfg.platform);
                    }
                    // Success is recorded for every step. Only the TM phases also submit the TM
                    // task list.
                    AdManager.getInstance().setInterstitialVideoAdLoad(true, _orientationInt, _loadingAdCfg);
                    if (_loadingPhase == LOADING_TM_AD || _loadingPhase == LOADING_TM_INTEGRALWALL || _loadingPhase == LOADING_TM_INTEGRALWALL_MIX)
                        AdManager.getInstance().submitTmTaskList(_ctx);
                } else {
                    LetoTrace.d(TAG, "integralwall task fail ");
                    try {
                        _module.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                                notifyAdClose(adInfo, false);
                                _module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
                                _module.notifyServiceSubscribeHandler("onAppShow", _appConfig.getLaunchInfo().toString());
                            }
                        });
                        AdManager.getInstance().setInterstitialVideoAdLoad(false, _orientationInt, _loadingAdCfg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Pauses playback under the same conditions that resume() checks.
     */
    public void pause() {
        if (_shown && _mgcAdBean != null) {
            if (_videoAd != null && _videoAd instanceof ResumableVideoAd) {
                ((ResumableVideoAd) _videoAd).pauseVideo();
            }
        }
    }

    /**
     * Stores the game's ad id, 0 when it is missing, and clears AdManager's interstitial state for
     * this orientation.
     */
    public void create(JSONObject options) {
        _adId = options.optInt("adId", 0);

        AdManager.getInstance().resetInterstitialVideo(_orientationInt);
    }

    /**
     * Releases UI and timer resources: it dismisses the view dialog and the loading dialog, drops
     * the current config and report bean, and cancels any pending timeout.
     */
    public void destroy() {
        if (_viewDialog != null) {
            _viewDialog.dismiss();
            _viewDialog = null;
        }
        _loadingAdCfg = null;
        _mgcAdBean = null;
        if (_timeOutHandler != null) {
            _timeOutHandler.removeCallbacks(_timeOutRunable);
        }
        if (_loadingDialog != null) {
            if (_loadingDialog.isShowing())
                _loadingDialog.dismiss();
        }
        _loadingDialog = null;
        clearTimeOutHandler();
    }

    /**
     * Returns without an event when ads are disabled or skips are pending. Unlike show(), load()
     * does not use up a skip.
     */
    public void load() {
        if (_appConfig == null || !_appConfig.isAdEnabled()) {
            return;
        }
        _skipAdNum = LoginControl.getSkipAdNum();
        if (_skipAdNum != 0) {
            return;
        }
        doLoad();
    }

    /**
     * Does nothing while a load is running or finished. Otherwise it closes any old view dialog,
     * destroys the old ad object and resets AdManager before marking loading as started.
     */
    private void doLoad() {
        LetoTrace.d(TAG, "doLoad ......");
        if (_loaded || _loading) {
            return;
        }
        if (_viewDialog != null) {
            if (_viewDialog.isShowing()) _viewDialog.dismiss();
        }
        if (_videoAd != null) {
            _videoAd.destroy();
            _videoAd = null;
        }

        //reset ad status
        AdManager.getInstance().resetInterstitialVideo(_orientationInt);

        _loading = true;
        loadVideoAd();
    }

    /**
     * AdManager returns the active config for the skip flag, the orientation and the ad category.
     * A preloaded entry matching that config is used when present. Otherwise only type 1, SDK ads,
     * has a load path here, and any other type moves on to the next config. No config at all leads
     * to the default path, which ends with a no-ad error.
     */
    public void loadVideoAd() {
        AdConfig adConfig = AdManager.getInstance().getActiveInterstitialVideoAdConfig(_skipIntegralDownload, _orientationInt, getAdCategory());
        if (adConfig != null) {
            _adConfigIndex = AdManager.getInstance().getInterstitialVideoAdConfigIndex(_orientationInt);
            _loadingAdCfg = adConfig;

            // use a preloaded ad if one is cached
            CachedAdEntry cachedAdEntry = AdPreloader.getInstance(_ctx).findCachedInterstitialVideo(adConfig,_appConfig,getAdCategory());
            if (cachedAdEntry != null) {
                onFoundCacheItem(cachedAdEntry);
                return;
            }

            if (adConfig.type == 1) {
                loadSdkVideoAd(adConfig);
            } else {
                LetoTrace.w(TAG, "unknow ad config");
                handleLoadFail();
                return;
            }
        } else {
            LetoTrace.d(TAG, "ad config is null...");
            _loaded = false;
            _loading = true;
            loadDefaultVideoAd();
        }
    }

    /**
     * Maps _videoScene to a benefit type: 2 gives bubble, 3 gives localtimer, 4 gives scenehb, 5
     * and 6 give hbrain, and anything else gives an empty string.
     */
    private String getBenefitTypeByVideoScene(){
        String benefitType = "";
        switch (_videoScene) {
            case 2:
                benefitType = "bubble";
                break;
            case 3:
                benefitType = "localtimer";
                break;
            case 4:
                benefitType = "scenehb";
                break;
            case 5:
            case 6:
                benefitType = "hbrain";
                break;
        }
        return benefitType;
    }

    /**
     * Sends the completion event with the scene's benefit type. The scene flag is 1 only for
     * scenes 4 and 5, so scene 6 sends hbrain with flag 0. Errors from the reporting call are
     * ignored.
     */
    private void reportAdComplete(AdInfo adInfo) {
        String benefitType = getBenefitTypeByVideoScene();
        int sceneFlag = _videoScene == 5 || _videoScene == 4 ? 1 : 0;
        try {
            ThirdDotManager.sendRewardVideoPlayComplete(_ctx, benefitType, sceneFlag);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Fills the report bean, creating it if needed. adFrom is 1 for API ads, 2 for SDK ads, and
     * the origin type for push ads. The position id is always the vertical one, and the report
     * URLs are built from the platform config id and this handler's ad type.
     */
    final void buildMgcAdBean(int adFrom, AdConfig config) {
        if (_mgcAdBean == null) {
            _mgcAdBean = new MgcAdBean();
        }
        _mgcAdBean.finalAdFrom = adFrom;
        _mgcAdBean.appId = config.app_id;
        _mgcAdBean.posId = config.interstitial_video_pos_id;
        _mgcAdBean.platform = config.getPlatform();
        _mgcAdBean.buildMgcReportUrl(_ctx, _appConfig != null ? _appConfig.getAppId() : "", config.id, getAdType());
    }

    /**
     * The flags are set on the calling thread before the UI post, so by the time showIfNeeded runs
     * it sees a loaded ad and clears the loading phase.
     */
    private void onVideoAdLoaded(final LetoAdInfo adInfo) {
        _loaded = true;
        _loading = false;
        _loadingPhase = LOADING_NONE;

        _module.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyAdLoaded(adInfo);
                showIfNeeded(); //if loaded and show requested, show ad
            }
        });
    }

    /**
     * Posting to the main looper lets the failing callback return before the retry starts. The
     * current config is marked as failed, then AdManager advances. Once the list ends, the config
     * is cleared and the default path reports no ad. Otherwise loadVideoAd picks up the next
     * config.
     */
    final void handleLoadFail() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().setInterstitialVideoAdLoad(false, _orientationInt, _loadingAdCfg);
                boolean isEnd = AdManager.getInstance().nextInterstitialVideoAdConfig(_orientationInt);
                if (isEnd) {
                    // all ad configs tried, report that no ad is available
                    _loading = true;
                    _loadingAdCfg = null;
                    loadDefaultVideoAd();
                } else {
                    _loading = true;
                    loadVideoAd();
                }

            }
        });
    }

    /**
     * Loads an API ad. An ad object that already exists is reused. The object is cast to
     * ResumableVideoAd to register the install-permission listener, so the factory's result must
     * be of that kind. A null factory result moves to the next config. An exception returns false
     * with no further step.
     */
    private boolean loadApiVideoAd(AdConfig cfg) {
        try {
            LetoTrace.d(TAG, "load video ad: " + cfg.getPlatform());
            _loadingPhase = LOADING_API_AD;
            if (_videoAd == null)
                _videoAd = AdManager.getInstance().getApiVideoAd(_ctx, cfg, _adContainer, _orientationInt, _adListener);

            if (_videoAd == null) {
                handleLoadFail();
                return false;
            }

            ((ResumableVideoAd) _videoAd).setRequestingCodeListener(_requestListener);
            _videoAd.load();
            buildMgcAdBean(1, cfg);
            LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(cfg);
            int adType = getAdType();
            AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_REQUEST.getValue(), adType, _appConfig == null ? "" : _appConfig.getAppId());
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Creates and loads an SDK interstitial ad. The report bean and the request trace are written
     * after load() is called. An exception destroys the partial ad and moves to the next config,
     * the same as a null factory result.
     */
    private boolean loadSdkVideoAd(AdConfig cfg) {
        try {
            LetoTrace.d(TAG, "load interstitial video ad: " + cfg.getPlatform());
            _loadingPhase = LOADING_SDK_AD;
            if (_videoAd == null) {
                _videoAd = AdManager.getInstance().getInterstitialVideoAd(_ctx, cfg, _adContainer, _orientationInt, _adListener);
            }

            if (_videoAd != null) {
                _videoAd.load();
            } else {
                handleLoadFail();
                return false;
            }
            buildMgcAdBean(2, cfg);
            LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(cfg);
            int adType = getAdType();
            AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_REQUEST.getValue(), adType, _appConfig == null ? "" : _appConfig.getAppId());
            return true;
        } catch (Exception e) {
            LetoTrace.w(TAG, "load interstitial video ad exception: " + e.getMessage());
            if (_videoAd != null) {
                _videoAd.destroy();
                _videoAd = null;
            }
            handleLoadFail();
        }
        return false;
    }

    /**
     * Ends the load with no ad. If the module was destroyed, only the dialog is closed and no
     * event is sent. Otherwise the state and AdManager are reset and the game receives an error
     * with the fixed no-ad message. The method always returns false.
     */
    private boolean loadDefaultVideoAd() {
        if (_module != null) {
            if (_module.isDestroyed()) {
                dismissLoadingDialog();
                return false;
            }
        }

        resetStatus();
        dismissLoadingDialog();
        AdManager.getInstance().resetInterstitialVideo(_orientationInt);
        notifyAdError("暂无广告");
        return false;
    }

    /**
     * Records the TM phase, sends the request trace, and hands the load to AdManager with a
     * callback object that holds this handler, the origin type, the config and the ad type.
     */
    private void loadTmDownloadAd(AdConfig adConfig, final int originType, int adType) {
        // originType 1 is the TM integral wall. Any other value is taken as the mixed variant.
        if (1 == originType) {
            _loadingPhase = LOADING_TM_INTEGRALWALL;
        } else {
            _loadingPhase = LOADING_TM_INTEGRALWALL_MIX;
        }
        LetoTrace.d(TAG, "load video ad: " + adConfig.getPlatform());
        int mAdType = getAdType();
        LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(adConfig);
        AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_REQUEST.getValue(), mAdType, _appConfig == null ? "" : _appConfig.getAppId());

        AdManager.getInstance().loadTmDownloadAd(_ctx, new InterstitialVideoAd$TmDownloadCallback(this, originType, adConfig, mAdType));
    }

    /**
     * Same pattern as the TM load, but the request goes through AdNetworkRequester with an
     * integral wall callback.
     */
    private void loadMgcIntegralDownloadAd(AdConfig adConfig, final int originType, int adType) {
        // originType 6 is the MGC integral wall. Any other value is taken as the mixed variant.
        if (originType == 6) {
            _loadingPhase = LOADING_MGC_INTEGRALWALL;
        } else {
            _loadingPhase = LOADING_MGC_INTEGRALWALL_MIX;
        }
        LetoTrace.d(TAG, "loadMgcIntegralDownloadAd: " + adConfig.getPlatform());
        int mAdType = getAdType();
        LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(adConfig);
        AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_REQUEST.getValue(), mAdType, _appConfig == null ? "" : _appConfig.getAppId());

        AdNetworkRequester.loadIntegralWallAd(_ctx, new InterstitialVideoAd$IntegralWallCallback(this, originType, adConfig));
    }

    /**
     * Push app ads need no network load. If PushAppManager has an ad, it is stored and the state
     * counts as loaded at once. The load event, the loaded trace and a show attempt then follow on
     * the UI thread. With no ad, a failure trace is sent and the next config is tried.
     */
    private void loadMgcPushAppAd(final AdConfig adConfig, final int originType, int adType) {
        _loadingPhase = LOADING_MGC_PUSH_APP;
        LetoTrace.d(TAG, "loadMgcPushAppAd: " + adConfig.getPlatform());
        int mAdType = getAdType();
        LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(adConfig);
        AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_REQUEST.getValue(), mAdType, _appConfig == null ? "" : _appConfig.getAppId());
        PushAdBean pushAdBean = PushAppManager.getInstance().getActivityPushAd(_ctx);
        if (pushAdBean != null) {
            _pushAdBean = pushAdBean;
            _loaded = true;
            _loading = false;
            _mgcAdBean = new MgcAdBean();
            buildMgcAdBean(originType, adConfig);
            _module.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                    notifyAdLoaded(adInfo);
                    int mAdType = getAdType();
                    AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_LOADED.getValue(), mAdType, _appConfig == null ? "" : _appConfig.getAppId());
                    showIfNeeded(); //if loaded and show requested, show ad
                }
            });

        } else {
            _loaded = false;
            int mAdType1 = getAdType();
            AdDotManager.reportAdFailTrace(_ctx, adInfo, AdReportEvent.LETO_AD_LOADED.getValue(), mAdType1, _appConfig != null ? _appConfig.getAppId() : "");
            handleLoadFail();
        }
    }

    /**
     * Uses a preloaded ad. The cached object gets this handler's listener and context so its
     * callbacks update this instance. Type 1 is treated as SDK, with adFrom 2. Type 2 is treated
     * as API, with adFrom 1, and also registers the install-permission listener.
     */
    private void onFoundCacheItem(CachedAdEntry cachedAdEntry) {
        //load video ad from cachedAdEntry;
        _loaded = true;
        _videoAd = cachedAdEntry.getVideoAd();
        _videoAd.setVideoAdListener(_adListener);
        _videoAd.setContext(_ctx);

        AdConfig adConfig = cachedAdEntry.getAdConfig();
        _loadingAdCfg = adConfig;
        if (adConfig.type == 1) {
            buildMgcAdBean(2, adConfig);
            onVideoAdLoaded(getLetoAdInfoFromAdConfig(adConfig));
        } else if (adConfig.type == 2) {
            if (_videoAd != null && _videoAd instanceof ResumableVideoAd) {
                ((ResumableVideoAd) _videoAd).setRequestingCodeListener(_requestListener);
            }
            buildMgcAdBean(1, adConfig);
            onVideoAdLoaded(getLetoAdInfoFromAdConfig(adConfig));
        }
    }

    /**
     * Returns to idle and destroys the ad object. The report bean, the once-per-ad flags and the
     * config index are kept, so callers that need them cleared do so themselves, as onDismissed
     * does.
     */
    private void resetStatus() {
        _loaded = false;
        _loading = false;
        _showRequested = false;
        _shown = false;
        _loadingAdCfg = null;
        _isPlayEnd = false;
        _loadingPhase = LOADING_NONE;
        if (_videoAd != null) _videoAd.destroy();
        _videoAd = null;
    }

    /**
     * Shows the ad when possible, on the UI thread. It is called both after a load and from
     * show(), so it does its work only when both have happened. For example, if show() comes
     * first, nothing is shown because _loaded is false, and the later load callback calls this
     * again and starts the ad. The branch depends on the config type: 0, 1 and 2 use the video
     * object; 3 opens the TM activity; 4 to 7 open the integral task activity; 8 opens the push
     * app activity. Any other type resets.
     */
    final void showIfNeeded() {
        LetoTrace.d(TAG, "showIfNeeded...");
        _module.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_appConfig == null || !_appConfig.isAdEnabled()) {
                    dismissLoadingDialog();
                    resetStatus();
                    return;
                }
                if (_loadingAdCfg == null) {
                    dismissLoadingDialog();
                    resetStatus();
                } else if (_loadingAdCfg.type == 1 || _loadingAdCfg.type == 2 || _loadingAdCfg.type == 0) {
                    LetoTrace.d(TAG, " show " + _loadingAdCfg.getPlatform() + " ad ...");
                    // The video path also needs an ad object that has not failed. A failed or
                    // missing object leaves the request pending.
                    if (_videoAd != null && !_videoAd.isFailed() && _loaded) {
                        dismissLoadingDialog();
                        if (_showRequested && !_shown) {

                            _videoAd.show();
                            _shown = true;
                            _showRequested = false;
                        }
                    }
                } else if (_loadingAdCfg.type == 3) {
                    if (_showRequested && _loaded && !_shown) {
                        dismissLoadingDialog();
                        LetoTrace.d(TAG, "start TMRewardedVideoActivity ...");
                        TMRewardedVideoActivity.start(_ctx, _loadingAdCfg, _mgcAdBean, _appConfig, _loadingAdCfg == null ? 0 : _loadingAdCfg.id);
                        // The request code is stored both in the module and here, so the
                        // activity's result comes back to onActivityResult with the right route.
                        _module.setRequestingCode(112);
                        _requestingCode = 112;
                        _shown = true;
                        _showRequested = false;
                        // Task activities have no SDK onPresent callback, so the MGC exposure URL
                        // is pinged here when the activity starts.
                        AdDotManager.showDot(_mgcAdBean.mgcExposeReportUrl, null);
                    }

                } else if (_loadingAdCfg.type == 4 || _loadingAdCfg.type == 5 || _loadingAdCfg.type == 6 || _loadingAdCfg.type == 7) {
                    if (_showRequested && _loaded && !_shown) {

                        dismissLoadingDialog();
                        LetoTrace.d(TAG, "start IntegralDownloadTaskActivity ...");
                        IntegralDownloadTaskActivity.start(_ctx,
                                _loadingAdCfg.type, "" + _loadingAdCfg.getTask_success_coins(),
                                _loadingAdCfg.getSkipVideoNum(), _mgcAdBean, _appConfig, _loadingAdCfg == null ? 0 : _loadingAdCfg.id);
                        _module.setRequestingCode(64);
                        _requestingCode = 64;

                        _shown = true;
                        _showRequested = false;
                        AdDotManager.showDot(_mgcAdBean.mgcExposeReportUrl, null);
                    } else {
                        LetoTrace.d(TAG, " ready to show but loading ....");
                        LetoTrace.d(TAG, " _showRequested=" + _showRequested + "  _loaded=" + _loaded
                                + "  _shown=" + _shown);

                    }
                } else if (_loadingAdCfg.type == 8) {
                    if (_showRequested && _loaded && !_shown) {


                        dismissLoadingDialog();
                        LetoTrace.d(TAG, "start TMRewardedVideoActivity ...");
                        PushAppActivity.start(_ctx, _loadingAdCfg, _pushAdBean, _appConfig);
                        _module.setRequestingCode(128);
                        _requestingCode = 128;

                        _shown = true;
                        _showRequested = false;
                        AdDotManager.showDot(_mgcAdBean.mgcExposeReportUrl, null);
                    }
                } else {
                    dismissLoadingDialog();
                    resetStatus();
                }
            }
        });

    }

    public boolean isSkipIntegralDownload() {
        return _skipIntegralDownload;
    }

    public void setSkipIntegralDownload(boolean skipIntegralDownload) {
        this._skipIntegralDownload = skipIntegralDownload;
    }

    /**
     * Entry point from the game. While skips remain, it sends a close with isEnded true and no ad
     * info and lowers the stored count, for example from 2 to 1, without showing anything. A
     * repeat call while a request is pending with an ad object is ignored. Otherwise it shows the
     * loading dialog, which arms the timeout, marks the request, starts a load if idle, and tries
     * to show.
     */
    public void show() {
        LetoTrace.d(TAG, "show ......");

        if (_appConfig == null || !_appConfig.isAdEnabled()) {
            return;
        }
        _skipAdNum = LoginControl.getSkipAdNum();
        if (_skipAdNum != 0) {
            try {
                notifyAdClose(null, true);
                _skipAdNum--;
                LoginControl.setSkipAdNum(_skipAdNum);
            } catch (Exception e) {
                LetoTrace.w(TAG, "checkSession failed, assemble exception message to json error!");
            }
        } else if (_showRequested && _videoAd != null) {
            LetoTrace.d(TAG, "video loading .....");
        } else {
            showLoadingDialog();
            _showRequested = true;
            if (!_loaded && !_loading) {
                doLoad();
            }
            showIfNeeded();
        }
    }

    /**
     * A BaseActivity host uses its own loading view. Otherwise a DialogUtil dialog is created
     * unless one is already showing, in which case the method returns before re-arming the
     * timeout. Errors are ignored.
     */
    public void showLoadingDialog() {
        if (_module != null) {
            _module.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (_ctx != null && _ctx instanceof BaseActivity && !((Activity) _ctx).isDestroyed()) {
                            ((BaseActivity) _ctx).showLoading("");
                        } else {
                            if (_loadingDialog != null) {
                                if (_loadingDialog.isShowing()) return;

                            }
                            _loadingDialog = DialogUtil.showDialog(_ctx, "");
                        }
                        startTimeOutHandler();
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    /**
     * Also cancels the timeout, so any dismissal, for example in onPresent, stops a pending
     * timeout. The timeout is cleared even when the context is not a live Activity.
     */
    public void dismissLoadingDialog() {
        if (_module != null) {
            _module.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (_ctx != null && _ctx instanceof Activity && !((Activity) _ctx).isDestroyed()) {
                            if (_ctx instanceof BaseActivity) {
                                ((BaseActivity) _ctx).dismissLoading();
                            } else {
                                DialogUtil.dismissDialog(_ctx);
                                _loadingDialog = null;
                            }
                        }
                        clearTimeOutHandler();
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    /**
     * Called from the UI-thread runnable, so the Handler binds to that looper. Removing any
     * earlier post first keeps a single pending timeout, which restarts its 20 s from each call.
     */
    public void startTimeOutHandler() {
        if (_timeOutHandler == null) {
            _timeOutHandler = new Handler();
        }
        _timeOutHandler.removeCallbacks(_timeOutRunable);

        LetoTrace.d(TAG, "time out timer start");
        _timeOutHandler.postDelayed(_timeOutRunable, TIME_OUT);//20 second Time out , check
    }

    /**
     * Safe to call before a timeout has ever been armed: a null handler simply returns.
     */
    public void clearTimeOutHandler() {
        LetoTrace.d(TAG, "clear time out timer");
        if (_timeOutHandler == null) {
            return;
        }
        _timeOutHandler.removeCallbacks(_timeOutRunable);
    }

    public void setVideoScene(int videoScene) {
        this._videoScene = videoScene;
    }

    public int getVideoScene() {
        return _videoScene;
    }

    /**
     * Builds an ad info record with ad type 15, the app id, the channel id, the login mobile and
     * the given id as origin. It reads _appConfig without a null check, so that config must be
     * set.
     */
    public void reportVideoPlayComplete(int posId,String platform){
        LetoTrace.d(TAG, "reportVideoPlayComplete");
        AdInfo adInfo = new AdInfo();
        adInfo.setAd_type(15);
        adInfo.setApp_id(_appConfig.getAppId());
        adInfo.setChannel_id(BaseAppUtil.getChannelID(_ctx));
        adInfo.setMobile(LoginManager.getMobile(_ctx));
        adInfo.setOrigin(posId);
    }

    public void setRequestingCode(int requestingCode) {
        this._requestingCode = requestingCode;
    }

    public int getRequestingCode() {
        return _requestingCode;
    }

    /**
     * Handles an ad's request for install permission. When the context is an Activity, it opens
     * the unknown-app-sources settings screen with the given code. The code is stored here and in
     * the module so the result can come back through onActivityResult, where code 80 goes to the
     * install handler.
     */
    public IRequestingCodeListener _requestListener = new IRequestingCodeListener() {
        @Override
        public void onRequestingCode(int code) {
            LetoTrace.d(TAG, "get requesting code = " + code);
            if (_ctx != null && _ctx instanceof Activity) {
                _requestingCode = code;

                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                ((Activity) _ctx).startActivityForResult(intent, code);
                if(_module != null){
                    _module.setRequestingCode(code);
                }
            }
        }
    };
}
