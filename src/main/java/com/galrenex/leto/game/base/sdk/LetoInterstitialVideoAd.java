/*
 * Wraps an interstitial video created through the LetoAdApi held in LetoAdSdk.api and forwards its
 * load, error, show, click and close events to one LetoInterstitialVideoListener. initAd creates
 * the ad and registers every callback. The close callback destroys the ad and clears _ad, and load
 * and show call initAd again when _ad is null, so one instance can be reused across showings.
 * Every callback reads _listener when its event fires, so the listener can be set before or after
 * construction.
 */
package com.galrenex.leto.game.base.sdk;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.LetoAdApi;
import com.vallavan.lib.leto.trace.LetoTrace;

import org.json.JSONObject;

/**
 * 乐透插屏视频广告
 */
@Keep
public class LetoInterstitialVideoAd {
    public final static String TAG = "LetoInterstitialVideoAd";

    /*
     * 宿主游戏id
     */
    public String _sbGameId = "";

     /*
     * 宿主包名
     * */
    public String _sbGamePkg = "";
    /*
     * 广告控制器
     *  */
    public LetoAdApi _api;
    /*
     * 广告对象
     *  */
    public LetoAdApi.InterstitialVideo _ad;

    /**
     * When this is null, events are still received but dropped.
     */
    public LetoInterstitialVideoListener _listener;

    /**
     * 广告对象构造
     *
     * @param context
     * @param sbGameId
     * @param sbGamePkg
     */
    public LetoInterstitialVideoAd(Context context, String sbGameId, String sbGamePkg) {
        // The API is taken from LetoAdSdk.api and may be null here; initAd then logs and returns
        // without an ad.
        _sbGameId = sbGameId;
        _sbGamePkg = sbGamePkg;
        _api = LetoAdSdk.api;
        if (null != _api) {
            _api.rebindContext(context);
        }
        initAd();
    }

    /**
     * 广告对象构造
     * @param context
     */
    public LetoInterstitialVideoAd(Context context) {
        // This constructor leaves _sbGameId and _sbGamePkg at their empty defaults, and initAd
        // creates the ad with those values.
        _api = LetoAdSdk.api;
        if (null != _api) {
            _api.rebindContext(context);
        }
        initAd();
    }

    /*
     * 创建广告并注册回调
     */
    private void initAd() {
        if (null == _api) {
            LetoTrace.d(TAG,"init ad fail: api is null");
            return;
        }
        _ad = _api.createInterstitialVideo(_sbGameId, _sbGamePkg);
        _ad.onLoad(new LetoAdApi.ILetoAdApiCallback() {
            @Override
            public void onApiEvent(JSONObject param) {
                if (_listener != null) {
                    _listener.onInterstitialVideoAdLoaded(a.a(param));
                }
            }
        });
        _ad.onError(new LetoAdApi.ILetoAdApiCallback() {
            @Override
            public void onApiEvent(JSONObject param) {
                if (_listener != null) {
                    // The error carries only errMsg, and it is empty when the event has none.
                    _listener.onInterstitialVideoAdFailed(new LetoAdError(param.optString("errMsg", "")));
                }
            }
        });
        _ad.onClose(new LetoAdApi.ILetoAdApiCallback() {
            @Override
            public void onApiEvent(JSONObject param) {
                if (_listener != null) {
                    // onReward fires only when the close event reports isEnded as true, and it
                    // fires before the close callback; a missing isEnded counts as false.
                    if (param.optBoolean("isEnded")) {
                        _listener.onReward();
                    }
                    _listener.onInterstitialVideoAdClosed(a.a(param));
                }
                // The ad is destroyed and cleared even with no listener, so the next load or show
                // builds a fresh ad through initAd.
                _ad.destroy();
                _ad = null;
            }
        });
        _ad.onShow(new LetoAdApi.ILetoAdApiCallback() {
            @Override
            public void onApiEvent(JSONObject param) {
                if (_listener != null) {
                    _listener.onInterstitialVideoAdShow(a.a(param));
                }
            }
        });
        _ad.onClick(new LetoAdApi.ILetoAdApiCallback() {
            @Override
            public void onApiEvent(JSONObject param) {
                if (_listener != null) {
                    _listener.onInterstitialVideoAdClicked(a.a(param));
                }
            }
        });
    }

    /**
     * 加载插屏视频广告
     */
    public void load() {
        // Example: after a close sets _ad to null, load calls initAd; if _api is still null, _ad
        // stays null and the second check skips the load.
        if (null == _ad) {
            LetoTrace.d(TAG,"ad reinit");
            initAd();
        }
        if (null != _ad) {
            _ad.load();
        }
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setAdListener(LetoInterstitialVideoListener listener) {
        _listener = listener;
    }

    /**
     * 展示插屏视频广告
     */
    public void show() {
        // Same re-init rule as load; show does not call load itself.
        if (null == _ad) {
            LetoTrace.d(TAG,"ad reinit");
            initAd();
        }
        if (null != _ad) {
            _ad.show();
        }
    }

}
