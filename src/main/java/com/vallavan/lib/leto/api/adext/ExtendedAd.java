/*
 * Shows one in-game feed ad overlay for a game container and tracks its loading state. create
 * parses the JSON options and inflates an ExtendedAdView; load and show then get a feed ad, either
 * a cached one from AdPreloader or a new type 1 SDK ad. show also attaches the view to the
 * activity's decor view on the UI thread. The flags _loading, _loaded and _shown, together with
 * _loadingPhase and _loadingPlatform, are shared by these calls and the _adListener callbacks. The
 * outcome reaches the container as an onAppExtendedAdLoad or onAppExtendedAdError event posted on
 * the main looper. create must run before load or show, because both read _view.
 */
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

@Keep
public class ExtendedAd {
    private final static String TAG = ExtendedAd.class.getSimpleName();

    /**
     * These three references are nulled by destroy, so no method that reads them may be called
     * afterwards.
     */
    private ILetoContainer _letoContainer;
    private Context _ctx;
    private AppConfig _appConfig;

    /**
     * Read from the create parameter (default 0) and echoed as "adId" in every load and error
     * event.
     */
    private int _adId;
    private int _styleId;
    /**
     * Together with _loading, this gates load and show: doLoad starts only when neither flag is
     * set.
     */
    private boolean _loaded;
    private boolean _loading;
    /**
     * Holds one of the LOADING_ constants; the listener completes or fails a load only while this
     * is LOADING_SDK_AD.
     */
    private int _loadingPhase;
    /**
     * Platform of the pending SDK ad; load and failure callbacks from any other platform are
     * ignored.
     */
    private String _loadingPlatform;
    /**
     * Config of the current ad. destroy uses its presence to decide between recycling the ad into
     * AdPreloader and destroying it.
     */
    private AdConfig _loadingAdCfg;
    private BaseFeedAd _feedAd;
    /**
     * Captured in create and passed to recycleFeedAd, so the recycled ad is filed under the size
     * it was requested for.
     */
    private Point _renderSize = new Point();
    /**
     * Set once the view is added to the decor, so repeated show calls do not add it twice.
     */
    private boolean _shown = false;
    /**
     * Together with _sdkAdClickDot, these flags limit reporting to the first exposure and first
     * click. Nothing in this class resets them.
     */
    private boolean _sdkAdExposeDot = false;
    private boolean _sdkAdClickDot = false;
    /**
     * Created lazily on the first ad and reused; finalAdFrom is set to 2 on both load paths, which
     * is what the listener checks before reporting.
     */
    private MgcAdBean _mgcAdBean;
    /**
     * Bound to the main looper so events and view changes run on the UI thread, whatever thread
     * the SDK calls back on.
     */
    private Handler _handler;

    /**
     * Display options shared by reference with the subject and extra views; fields keep these
     * defaults when the "style" object or a key is missing.
     */
    public class AdStyle {
        public String buttonColor = "#F2671B";
        public String icon;
        public String title;
        public String videoButtonTitle;
        public boolean showMyCoin = false;
        public boolean showNormalButton = false;     //显示普通按钮
        public String normalButtonTitle;             //普通按钮标题
        /**
         * Read from the top-level parameter, not from "style"; when true the view pauses the
         * container while it is attached to a window.
         */
        public boolean pauseGame = false;
    }

    private AdStyle _style;
    private ExtendedAdView _view;

    public boolean isLoaded() {
        return _loaded;
    }

    public int getAdId() {
        return _adId;
    }

    public ExtendedAd(ILetoContainer container) {
        _letoContainer = container;
        _ctx = container.getLetoContext();
        _appConfig = container.getAppConfig();
        _style = new AdStyle();
        _handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reads adId (default 0), styleId (default 1) and pauseGame, then the optional style object,
     * then builds the view.
     */
    public void create(JSONObject param) {
        _adId = param.optInt("adId", 0);
        _styleId = param.optInt("styleId", 1);
        _style.pauseGame = param.optBoolean("pauseGame", false);

        JSONObject styleJson = param.optJSONObject("style");
        if (styleJson != null) {
            // A color without a leading '#' gets one, so "F2671B" becomes "#F2671B".
            _style.buttonColor = styleJson.optString("button_color", "#F2671B");
            if (!_style.buttonColor.startsWith("#")) {
                _style.buttonColor = "#" + _style.buttonColor;
            }
            _style.icon = styleJson.optString("icon");
            _style.title = styleJson.optString("title");
            _style.videoButtonTitle = styleJson.optString("video_button_title");
            _style.showMyCoin = styleJson.optBoolean("show_my_coin", false);
            _style.showNormalButton = styleJson.optBoolean("show_normal_button", false);
            _style.normalButtonTitle = styleJson.optString("normal_button_title");
            _style.buttonColor = "";
        }

        // The layout is found by name through MResource and inflated without a parent; bind then
        // creates the child views that getExtraView relies on.
        _view = (ExtendedAdView) LayoutInflater.from(_ctx).inflate(MResource.getIdByName(_ctx, "R.layout.leto_adext_view"), null);
        _view.bind(_adId, _styleId, _style, _letoContainer);
        _renderSize = _view.getExtraView().getNativeRenderContainerSize();
    }

    /**
     * Clears the flags, detaches the view, and releases the feed ad. After this _view and _ctx are
     * null, so load and show must not be called again.
     */
    public void destroy() {
        _loaded = false;
        _loading = false;
        _shown = false;

        if (_view != null) {
            if (_view.getParent() != null) {
                ((ViewGroup) _view.getParent()).removeView(_view);
            }
            _view = null;
        }

        if (_feedAd != null) {
            if (_loadingAdCfg != null) {
                // With a known config the ad goes back to the preloader, keyed by config and
                // render size, instead of being destroyed.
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

    public void notify(int state) {
        if (_view != null) {
            _view.notifyState(state);
        }
    }

    public void updateMyCoin() {
        if (_view != null) {
            _view.updateMyCoin();
        }
    }

    /**
     * Starts a load if none is running but does not wait for it. The overlay can appear before the
     * ad arrives; onSdkAdLoaded fills it in later. Nothing is shown unless the context is an
     * Activity.
     */
    public void show(final JSONObject param) {
        if (!_loaded && !_loading) {
            doLoad();
        }

        if (_ctx instanceof Activity) {
            final Activity activity = (Activity) _ctx;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!_shown) {
                        // Data is applied before the activity check, so the view state is updated
                        // even when attaching is skipped.
                        _view.updateData(param);
                        if (activity.isFinishing()
                                || activity.isDestroyed()
                                || activity.getWindow() == null) {
                            return;
                        }
                        // Added full size to the decor view, so the overlay covers the whole
                        // window above the game.
                        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        decor.addView(_view, params);
                        _shown = true;
                    }
                }
            });
        }
    }

    /**
     * Sends {"adId": id}; a failing put is ignored and the event is still sent.
     */
    private void notifyAdLoaded() {
        JSONObject resp = new JSONObject();
        try {
            resp.put("adId", _adId);
        } catch (Exception e) {}
        notifyServiceSubscribeHandlerInUi("onAppExtendedAdLoad", resp);
    }

    /**
     * Posted to the main thread because it changes the view. It hides the extra container and
     * reports errCode "-1" with the given message.
     */
    private void notifyAdError(final String errMsg) {
        if (_handler != null) {
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    if (_view != null) {
                        _view.hideExtraContainer();
                    }

                    JSONObject resp = new JSONObject();
                    try {
                        resp.put("adId", _adId);
                        resp.put("errCode", "-1");
                        resp.put("errMsg", errMsg);
                    } catch (Exception e) {}
                    notifyServiceSubscribeHandlerInUi("onAppExtendedAdError", resp);
                }
            });
        }
    }

    private void notifyServiceSubscribeHandlerInUi(final String name, final JSONObject data) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                // The container is checked when the post runs, because destroy may have cleared it
                // after the post was queued.
                if (_letoContainer != null) {
                    _letoContainer.notifyServiceSubscribeHandler(name, data.toString(), 0);
                }
            }
        });
    }

    /**
     * Repeated calls while a load is running or after it succeeded do nothing.
     */
    public void load() {
        if (!_loaded && !_loading) {
            doLoad();
        }
    }

    /**
     * Tries the preloader cache first, sized to the native render container; on a miss only type 1
     * configs start an SDK load. A missing config or any other type ends in an error event.
     */
    private void doLoad() {
        AdConfig adConfig = AdManager.getInstance().getFeedAdConfig(true);
        if (adConfig != null) {
            AdCacheItem item = AdPreloader.getInstance(_ctx).obtainFeed(adConfig, _view.getExtraView().getNativeRenderContainerSize());
            if (item != null) {
                onFoundCacheItem(item, adConfig);
            } else {
                if (adConfig.type == 1) {
                    loadSDKFeedAd(adConfig);
                } else {
                    LetoTrace.w(TAG, "unknown feed ad config");
                    notifyAdError("无效信息流配置");
                }
            }
        } else {
            notifyAdError("没有信息流配置");
        }
    }

    /**
     * A cached ad counts as loaded at once, and its listener is switched to this instance's so
     * later callbacks reach this object.
     */
    private void onFoundCacheItem(AdCacheItem item, AdConfig adConfig) {
        _loaded = true;
        _feedAd = item.getFeedAd();
        _feedAd.setAdListener(_adListener);
        _loadingAdCfg = adConfig;

        if (adConfig.type == 1) {
            AdInfo adInfo = new AdInfo();
            adInfo.setAd_type(12);
            adInfo.setApp_id(_appConfig.getAppId());
            adInfo.setChannel_id(BaseAppUtil.getChannelID(_ctx));
            adInfo.setMobile(LoginManager.getMobile(_ctx));
            adInfo.setOrigin(adConfig.id);
            adInfo.setAction_type(_feedAd.getActionType());

            // Logs the request as the LETO_INGAMEAD_REQUEST ordinal, with the AdInfo serialized to
            // JSON by Gson.
            GameStatisticManager.statisticGameLog(_ctx, _appConfig.getAppId(),
                    StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(),
                    _appConfig.getScene(), _appConfig.getClientKey(), 0L, 0, "", _appConfig.getPackageType(),
                    _appConfig.getMgcGameVersion(), new Gson().toJson(adInfo), _appConfig.getCompact(),
                    0, null);

            if (_mgcAdBean == null) _mgcAdBean = new MgcAdBean();
            _mgcAdBean.finalAdFrom = 2;
            _mgcAdBean.appId = adConfig.app_id;
            _mgcAdBean.posId = adConfig.feed_pos_id;
            _mgcAdBean.platform = adConfig.platform;
            // Report URLs are built from the game app id (or "" when there is no config), the ad
            // config id and 12.
            _mgcAdBean.buildMgcReportUrl(_ctx, _appConfig != null ? _appConfig.getAppId() : "", adConfig.id, 12);

            onSdkAdLoaded();
        }
    }

    /**
     * The loading state is set before createFeedAd, so callbacks that arrive during creation or
     * load() already match the phase and platform.
     */
    private void loadSDKFeedAd(AdConfig adConfig) {
        try {
            _loadingPhase = LOADING_SDK_AD;
            _loadingPlatform = adConfig.getPlatform();
            _loading = true;
            _loadingAdCfg = adConfig;

            FrameLayout container = _view.getExtraView().getNativeRenderContainer();
            Point size = _view.getExtraView().getNativeRenderContainerSize();
            // The container's pixel size is handed to the config so the SDK renders to fit, e.g. a
            // 600x400 container gives width 600 and height 400.
            adConfig.setMgcWidth(size.x);
            adConfig.setMgcHeight(size.y);
            _feedAd = AdManager.getInstance().createFeedAd(_ctx, adConfig, container, 1, _adListener);
            if (_feedAd != null) {
                AdInfo adInfo = new AdInfo();
                adInfo.setAd_type(12);
                adInfo.setApp_id(_appConfig.getAppId());
                adInfo.setChannel_id(BaseAppUtil.getChannelID(_ctx));
                adInfo.setMobile(LoginManager.getMobile(_ctx));
                adInfo.setOrigin(adConfig.id);
                adInfo.setAction_type(_feedAd.getActionType());

                GameStatisticManager.statisticGameLog(_ctx, _appConfig.getAppId(),
                        StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(),
                        _appConfig.getScene(), _appConfig.getClientKey(), 0L, 0, "", _appConfig.getPackageType(),
                        _appConfig.getMgcGameVersion(), new Gson().toJson(adInfo), _appConfig.getCompact(),
                        0, null);

                if (_mgcAdBean == null) _mgcAdBean = new MgcAdBean();
                _mgcAdBean.finalAdFrom = 2;
                _mgcAdBean.appId = adConfig.app_id;
                _mgcAdBean.posId = adConfig.feed_pos_id;
                _mgcAdBean.platform = adConfig.platform;
                _mgcAdBean.buildMgcReportUrl(_ctx, _appConfig != null ? _appConfig.getAppId() : "", adConfig.id, 12);

                // Loading is asynchronous; the result comes through _adListener.onAdLoaded or
                // onFailed.
                _feedAd.load();
            } else {
                // With no ad created, the flags are cleared so a later load or show can try again.
                _loadingPhase = LOADING_NONE;
                _loading = false;
            }
        } catch (Throwable e) {
            _loadingPhase = LOADING_NONE;
            _loading = false;
        }
    }

    /**
     * Shared by the cache path and the SDK callback: it clears the loading state, gives the config
     * and ad to the view, then announces the load.
     */
    private void onSdkAdLoaded() {
        _loaded = true;
        _loading = false;
        _loadingPhase = LOADING_NONE;
        _view.loadFeedAd(_loadingAdCfg, _feedAd);
        notifyAdLoaded();
    }

    public ExtendedAdView getView() {
        return _view;
    }

    public void updateTitle(String title) {
        if (_view != null) {
            _view.updateTitle(title);
        }
    }

    public void updateVideoButtonTitle(String title) {
        if (_view != null) {
            _view.setVideoButtonTitle(title);
        }
    }

    /**
     * Values for _loadingPhase.
     */
    private static final int LOADING_NONE = 0;
    private static final int LOADING_API_AD = 1;
    private static final int LOADING_SDK_AD = 2;

    /**
     * One listener serves both SDK-created and cached ads, and reads this instance's fields
     * directly.
     */
    private IAdListener _adListener = new IAdListener() {

        @Override
        public void onDismissed(String arg) {
        }

        @Override
        public void onPresent(String platform) {
            // On the first exposure, every URL in the "0" entry of exposeReportUrls is reported,
            // then the single mgcExposeReportUrl; the flag blocks repeats.
            if (_mgcAdBean != null && _mgcAdBean.finalAdFrom == 2) {
                if (_sdkAdExposeDot)
                    return;

                if (_mgcAdBean != null && _mgcAdBean.exposeReportUrls != null && _mgcAdBean.exposeReportUrls.size() > 0) {
                    List<String> uploadList = _mgcAdBean.exposeReportUrls.get("0");
                    if (uploadList != null && uploadList.size() > 0) {
                        for (int i = 0; i < uploadList.size(); i++) {
                            MgcReporter.report(uploadList.get(i), null);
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
        public void onStimulateSuccess(String arg) {
        }

        @Override
        public void onClick(String platform) {
            // Same once-only pattern as onPresent: every click URL, then mgcClickReportUrl, then
            // the flag is set.
            if (_mgcAdBean != null && _mgcAdBean.finalAdFrom == 2) {
                if (_sdkAdClickDot)
                    return;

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
        public void onFailed(String platform, String msg) {
            // Only a failure of the pending SDK load from the same platform counts. It resets all
            // flags so load or show can retry, then posts an error event.
            if (_loadingPhase == LOADING_SDK_AD && _loadingPlatform.equals(platform)) {
                _feedAd = null;
                _loading = false;
                _loaded = false;
                _shown = false;
                _loadingPhase = LOADING_NONE;
                notifyAdError(msg);
            }
        }

        @Override
        public void onAdLoaded(String platform, int needWaitSpread) {
            // Ignored after destroy, which nulls the view.
            if (_view == null) return;

            if (_loadingPhase == LOADING_SDK_AD && _loadingPlatform.equals(platform)) {
                onSdkAdLoaded();
            }
        }
    };
}
