package com.vallavan.lib.leto.api.adext;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.be.MgcReporter;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.MainHandler;
import com.galrenex.leto.game.base.be.AdCacheItem;
import com.pelnefen.game.base.be.AdManager;
import com.pelnefen.game.base.be.AdPreloader;
import com.pelnefen.game.base.be.BaseFeedAd;
import com.pelnefen.game.base.be.IAdListener;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.galrenex.leto.game.base.login.LoginManager;
import com.pelnefen.game.base.statistic.AdInfo;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.MResource;

import java.util.List;

import org.json.JSONObject;

/**
 * Game-facing feed ad controller. It loads from the preload cache or a third-party SDK, attaches
 * the view to the activity's decor view, and reports load and error events back to the container.
 */
@Keep
public class FeedAd {
    private static final String TAG = "FeedAd";

    private static final int LOADING_NONE = 0;
    private static final int LOADING_API_AD = 1;
    private static final int LOADING_SDK_AD = 2;

    /**
     * Inner (non-static) class, so every instance is tied to a FeedAd.
     */
    public class AdStyle {
        public String buttonColor;
        public int maxHeight;
        public boolean hideButton;
        public boolean simplify;

        public AdStyle() {
            buttonColor = "#F2671B";
            hideButton = false;
            simplify = false;
        }
    }

    private FeedAdView _view;
    private AdStyle _style;
    private int _adId;
    private boolean _loading;
    /**
     * LOADING_NONE or LOADING_SDK_AD. Listener callbacks act only while this is LOADING_SDK_AD for
     * the matching platform.
     */
    private int _loadingPhase;
    private String _loadingPlatform;
    private AdConfig _loadingAdCfg;
    private BaseFeedAd _feedAd;
    private MgcAdBean _mgcAdBean;
    private Context _ctx;
    private ILetoContainer _letoContainer;
    private Handler _handler;
    private JSONObject _showParams;
    private boolean _loaded;
    private boolean _showRequested;
    private Point _renderSize = new Point();
    private boolean _shown = false;
    private AppConfig _appConfig;

    // 用于sdk广告MGC曝光和点击打点
    private boolean _sdkAdExposeDot = false;
    /**
     * One-shot flags: exposure and click reports are sent at most once per FeedAd instance and are
     * never reset.
     */
    private boolean _sdkAdClickDot = false;

    public FeedAd(ILetoContainer letoContainer) {
        _letoContainer = letoContainer;
        _ctx = letoContainer.getLetoContext();
        _appConfig = letoContainer.getAppConfig();
        _style = new AdStyle();
        _handler = new Handler(Looper.getMainLooper());
    }

    private void notifyServiceSubscribeHandlerInUi(final String event, final JSONObject obj) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_letoContainer != null) {
                    // obj must be non-null, since toString is called on the main thread.
                    _letoContainer.notifyServiceSubscribeHandler(event, obj.toString(), 0);
                }
            }
        });
    }

    /**
     * Binds before showing, so the view holds ad content when it is added to the window. Sets
     * _loaded before doShow.
     */
    private void onSdkAdLoaded() {
        _loaded = true;
        _loading = false;
        _loadingPhase = LOADING_NONE;

        _view.bind(_loadingAdCfg, _feedAd);

        if (_showRequested) {
            doShow();
        }

        notifyAdLoaded();
    }

    public boolean isLoaded() {
        return _loaded;
    }

    public int getAdId() {
        return _adId;
    }

    public void create(JSONObject json) {
        _adId = json.optInt("adId", 0);
        JSONObject style = json.optJSONObject("style");

        if (style != null) {
            _style.buttonColor = style.optString("button_color", "#F2671B");

            // Prepends '#' so Color.parseColor in the view can accept bare hex such as "F2671B".
            if (!_style.buttonColor.startsWith("#")) {
                _style.buttonColor = "#" + _style.buttonColor;
            }

            _style.maxHeight = style.optInt("maxHeight", 0);
            _style.hideButton = style.optBoolean("hide_button", false);
            _style.simplify = style.optBoolean("isSimplify", false);
        }

        // Creates the view, so it must run before load, show or doLoad; all three use _view.
        _view = (FeedAdView) LayoutInflater.from(_ctx)
                .inflate(MResource.getIdByName(_ctx, "R.layout.leto_adext_feed_ad_view"), null);
        _view.init(_adId, _style);
        _renderSize = _view.getNativeRenderContainerSize();
    }

    /**
     * Detaching runs on the main handler, but the fields are cleared at once. A listener callback
     * that arrives in between still sees _view and may act on it.
     */
    public void destroy() {
        _loaded = false;
        _loading = false;
        _shown = false;

        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (_view != null) {
                    if (_view.getParent() != null) {
                        if (_view.getNativeRenderContainer() != null) {
                            _view.getNativeRenderContainer().removeAllViews();
                        }

                        ((ViewGroup) _view.getParent()).removeView(_view);
                    }

                    _view = null;
                }
            }
        });

        if (_feedAd != null) {
            if (_loadingAdCfg != null) {
                // Returns the ad to the preloader for reuse under the config and render size it
                // was loaded with, so it is not destroyed here.
                AdPreloader.recycleFeedAd(_loadingAdCfg, _feedAd, _renderSize);
            } else {
                _feedAd.destroy();
            }
            _feedAd = null;
        }

        _ctx = null;
        _letoContainer = null;
        _appConfig = null;
    }

    public void hide() {
        _shown = false;
        _showRequested = false;

        if (_view != null && _view.getParent() != null) {
            ((ViewGroup) _view.getParent()).removeView(_view);
        }
    }

    /**
     * Repeated show calls are ignored until hide or a failed load clears _showRequested. If
     * loading is in progress, onSdkAdLoaded performs the show later.
     */
    public void show(JSONObject params) {
        if (_showRequested) {
            return;
        }

        _showRequested = true;
        _showParams = params;

        if (!_loaded && !_loading) {
            doLoad();
        }

        if (_loaded) {
            doShow();
        }
    }

    private void doShow() {
        // Shows only when the context is an Activity; other contexts silently do nothing.
        if (_ctx instanceof Activity) {
            if (_view != null && _view.getParent() == null) {
                final Activity activity = (Activity) _ctx;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked on the UI thread because two posted runnables could otherwise
                        // both add the view.
                        if (!_shown) {
                            _view.applyShowParams(_showParams);

                            if (!activity.isFinishing()) {
                                if (!activity.isDestroyed()) {
                                    if (activity.getWindow() != null) {
                                        ((ViewGroup) activity.getWindow().getDecorView()).addView(_view, _view.getMeasuredLayoutParams());
                                        _shown = true;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    private void notifyAdLoaded() {
        JSONObject json = new JSONObject();

        try {
            json.put("adId", _adId);
        } catch (Exception ignore) {

        }

        notifyServiceSubscribeHandlerInUi("onAppFeedAdLoad", json);
    }

    private void notifyAdError(String errMsg) {
        JSONObject json = new JSONObject();

        try {
            json.put("adId", _adId);
            json.put("errCode", "-1");
            json.put("errMsg", errMsg);
        } catch (Exception ignore) {

        }

        notifyServiceSubscribeHandlerInUi("onAppFeedAdError", json);
    }

    public void load() {
        if (!_loaded && !_loading) {
            doLoad();
        }
    }

    private void doLoad() {
        // The cache is tried first. Only configs of type 1 can load from the SDK; others report an
        // error.
        AdConfig adCfg = AdManager.getInstance().getFeedConfig(true);

        if (adCfg != null) {
            AdCacheItem cacheItem = AdPreloader.getInstance(_ctx)
                    .obtainFeed(adCfg, _view.getNativeRenderContainerSize());

            if (cacheItem != null) { // 找到缓存，直接返回
                onFoundCacheItem(cacheItem, adCfg);
            } else {
                if (adCfg.type == 1) { // 去加载第三方sdk广告
                    loadSDKFeedAd(adCfg);
                } else {
                    LetoTrace.w(TAG, "unknown feed ad config");
                    notifyAdError("无效信息流配置");
                }
            }
        } else {
            notifyAdError("没有信息流配置");
        }
    }

    private void onFoundCacheItem(AdCacheItem cacheItem, AdConfig adCfg) {
        // Cached ads skip the loading phase and are marked loaded at once. For types other than 1,
        // however, onSdkAdLoaded is never called, so no load event is sent and the view is never
        // bound.
        _loaded = true;
        _feedAd = cacheItem.getFeedAd();
        _feedAd.setAdListener(_adListener);
        _loadingAdCfg = adCfg;

        if (adCfg.type == 1) {
            AdInfo adInfo = new AdInfo();
            adInfo.setAd_type(12);
            adInfo.setApp_id(_appConfig.getAppId());
            adInfo.setChannel_id(BaseAppUtil.getChannelID(_ctx));
            adInfo.setMobile(LoginManager.getMobile(_ctx));
            adInfo.setOrigin(adCfg.id);
            adInfo.setAction_type(_feedAd.getActionType());
            GameStatisticManager.statisticGameLog(_ctx, _appConfig.getAppId(), StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), _appConfig.getScene(), _appConfig.getClientKey(),
                    0, 0, "", _appConfig.getPackageType(), _appConfig.getMgcGameVersion(), new Gson().toJson(adInfo), _appConfig.getCompact(), 0, null);

            // MGC曝光和点击打点
            if (_mgcAdBean == null) {
                _mgcAdBean = new MgcAdBean();
            }
            _mgcAdBean.finalAdFrom = 2;
            _mgcAdBean.appId = adCfg.app_id;
            _mgcAdBean.posId = adCfg.feed_pos_id;
            _mgcAdBean.platform = adCfg.platform;
            _mgcAdBean.buildMgcReportUrl(_ctx, _appConfig != null ? _appConfig.getAppId() : "", adCfg.id, 12);

            onSdkAdLoaded();
        }
    }

    private void loadSDKFeedAd(AdConfig adCfg) {
        try {
            _loadingPhase = LOADING_SDK_AD;
            _loadingPlatform = adCfg.getPlatform();
            _loading = true;
            _loadingAdCfg = adCfg;

            FrameLayout container = _view.getNativeRenderContainer();
            // Passes the dp render size measured at create time to the SDK.
            adCfg.setMgcWidth(_renderSize.x);
            adCfg.setMgcHeight(_renderSize.y);
            _feedAd = AdManager.getInstance().createFeedAd(_ctx, adCfg, container,
                    1, _adListener);

            if (_feedAd != null) {
                AdInfo adInfo = new AdInfo();
                adInfo.setAd_type(12);
                adInfo.setApp_id(_appConfig.getAppId());
                adInfo.setChannel_id(BaseAppUtil.getChannelID(_ctx));
                adInfo.setMobile(LoginManager.getMobile(_ctx));
                adInfo.setOrigin(adCfg.id);
                adInfo.setAction_type(_feedAd.getActionType());
                GameStatisticManager.statisticGameLog(_ctx, _appConfig.getAppId(), StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), _appConfig.getScene(), _appConfig.getClientKey(),
                        0, 0, "", _appConfig.getPackageType(), _appConfig.getMgcGameVersion(), new Gson().toJson(adInfo), _appConfig.getCompact(), 0, null);

                // MGC曝光和点击打点
                if (_mgcAdBean == null) {
                    _mgcAdBean = new MgcAdBean();
                }
                _mgcAdBean.finalAdFrom = 2;
                _mgcAdBean.appId = adCfg.app_id;
                _mgcAdBean.posId = adCfg.feed_pos_id;
                _mgcAdBean.platform = adCfg.platform;
                _mgcAdBean.buildMgcReportUrl(_ctx, _appConfig != null ? _appConfig.getAppId() : "", adCfg.id, 12);

                _feedAd.load();
            } else {
                _loadingPhase = LOADING_NONE;
                _loading = false;
                notifyAdError("信息流广告创建失败");
            }
        } catch (Throwable ex) {
            _loadingPhase = LOADING_NONE;
            _loading = false;
            notifyAdError("信息流广告加载失败");
        }
    }

    private IAdListener _adListener = new IAdListener() {
        @Override
        public void onAdLoaded(String platform, int width) {
            // destroy has already cleared _view, so the ad is dropped.
            if (_view == null) { // 广告已经被销毁，丢弃这个广告
                return;
            }

            // Ignores callbacks from a stale load or from another platform.
            if (_loadingPhase == LOADING_SDK_AD && _loadingPlatform.equals(platform)) {
                onSdkAdLoaded();
            }
        }

        @Override
        public void onPresent(String platform) { // （sdk广告）曝光打点
            if (_mgcAdBean != null && _mgcAdBean.finalAdFrom == 2) {
                if (_sdkAdExposeDot) {
                    return;
                }

                // 曝光打点
                if (_mgcAdBean != null && _mgcAdBean.exposeReportUrls != null && _mgcAdBean.exposeReportUrls.size() > 0) {
                    // Only the exposure URL list under key "0" is reported.
                    List<String> exposeReportUrls = _mgcAdBean.exposeReportUrls.get("0");
                    if (exposeReportUrls != null && exposeReportUrls.size() > 0) {
                        for (int i = 0; i < exposeReportUrls.size(); i++) {
                            MgcReporter.report(exposeReportUrls.get(i), null);
                        }
                    }
                }
                if (_mgcAdBean != null && !TextUtils.isEmpty(_mgcAdBean.mgcExposeReportUrl)) {
                    MgcReporter.report(_mgcAdBean.mgcExposeReportUrl, null);
                }
                _sdkAdExposeDot = true;
            }
        }

        @Override
        public void onClick(String platform) { // （sdk广告）点击打点
            if (_mgcAdBean != null && _mgcAdBean.finalAdFrom == 2) {
                if (_sdkAdClickDot) {
                    return;
                }

                // 点击打点
                if (_mgcAdBean != null && _mgcAdBean.clickReportUrls != null && _mgcAdBean.clickReportUrls.size() > 0) {
                    for (int i = 0; i < _mgcAdBean.clickReportUrls.size(); i++) {
                        MgcReporter.report(_mgcAdBean.clickReportUrls.get(i), null);
                    }
                }
                if (_mgcAdBean != null && !TextUtils.isEmpty(_mgcAdBean.mgcClickReportUrl)) {
                    MgcReporter.report(_mgcAdBean.mgcClickReportUrl, null);
                }
                _sdkAdClickDot = true;
            }
        }

        @Override
        public void onStimulateSuccess(String platform) {

        }

        @Override
        public void onDismissed(String platform) {

        }

        @Override
        public void onFailed(String platform, String msg) {
            if (_loadingPhase == LOADING_SDK_AD && _loadingPlatform.equals(platform)) {
                // Clears the ad so that the next load or show call starts a fresh request.
                _feedAd = null;
                _loading = false;
                _loaded = false;
                _shown = false;
                _showRequested = false;
                _loadingPhase = LOADING_NONE;
                notifyAdError(msg);
            }
        }
    };

    public FeedAdView getView() {
        return _view;
    }
}
