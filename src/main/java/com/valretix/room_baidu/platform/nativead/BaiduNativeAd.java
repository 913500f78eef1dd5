/*
 * Adapts the Baidu feed SDK to the host's native-ad platform. preload checks its inputs,
 * initialises the SDK through BaiDuSDKController and issues one request, and the inner
 * BaiduAdListener receives the result. On a fill, the first NativeResponse is copied into a
 * NativeAdBean and handed to NativeDownloadManager; only when that download succeeds is the bean
 * cached under our block ID and onCacheReady raised. show and click act on the stored response, so
 * they only have an effect after a successful load. Each step writes the shared mStatusCode and
 * reports a two-digit event code through ReportHelper.
 */
package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeAdBeanPro;
import com.valretix.adx.download.NativeDownloadManager;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.listener.NativeDownloadListener;
import com.valretix.platform.nativead.BaseNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.util.List;
import java.util.Map;

/**
 * Baidu native ad platform.
 */
@IChannel(key = "Baidu", type = "Native")
public class BaiduNativeAd extends BaseNativePlatform {

    private static final String TAG = "ValretixAds_BaiduNative";
    private static final String NAME = "Baidu";
    private static final String VERSION = "5.87";
    /**
     * Recreated on every loadAd call; it holds the request whose results reach mBaiduAdListener.
     */
    private BaiduNative mBaiduNativeAd;
    private BaiduAdListener mBaiduAdListener;
    /**
     * Host callback captured in preload; load, show and failure outcomes all go through it, and
     * every use is null-checked.
     */
    private InterstitialAdEventListener mInterstitialAdEventListener;

    private Context mContext;
    /**
     * First ad of the latest fill; it stays null until onNativeLoad succeeds, and show and click
     * test it.
     */
    private NativeResponse mBaiduNativeResponse;
    /**
     * Returned by getStatusCode; 0 before preload, 1 once the request is issued, 2 after the asset
     * download, 3 after show, and 4 after any failure path.
     */
    private int mStatusCode = 0;
    /**
     * Set by init, so init must run before preload for reports and onAdShow to carry a name rather
     * than null.
     */
    private String mOriginalDSPName;
    /**
     * Replaced in preload with the given block ID, with null mapped to "", so reports and
     * callbacks never receive null.
     */
    private String mOurBlockId = "";

    @Override
    public void init(String appKey, String appSecret, String blockId, int priceLevel) {
        super.init(appKey, appSecret, blockId, priceLevel);
        // A positive price level from the base class is appended to the name, e.g. level 3 gives
        // "Baidu3"; 0 or below leaves "Baidu".
        mOriginalDSPName = platformPriceLevel > 0 ? NAME + platformPriceLevel : NAME;
    }

    @Override
    public void preload(Activity activity, String appKey, String placementId,
                        String appSecret, String blockId, InterstitialAdEventListener listener) {
        // Looks up the SDK class by name first, so a build without the Baidu library gets an
        // onAdFailed callback instead of failing when BaiduNative is constructed.
        try {
            Class.forName("com.baidu.mobad.feeds.BaiduNative");
        } catch (Exception e) {
            e.printStackTrace();
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdFailed(blockId, ValretixAdsError.THIRD_PARTY_ERROR,
                        "Can not find the real third-party class.");
            }
            return;
        }
        if (activity == null) {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdFailed(blockId, ValretixAdsError.INVALID_ARGUMENT,
                        "The activity may be destroyed.");
            }
            return;
        }
        // Both are required; an empty blockId is still accepted and becomes "" below.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(placementId)) {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdFailed(blockId, ValretixAdsError.THIRD_PARTY_ERROR,
                        "The third-party platform need block id or app key, but it's not set.");
            }
            return;
        }
        mOurBlockId = (blockId == null ? "" : blockId);
        // The application context is what click's availability check and the asset download use
        // later.
        mContext = activity.getApplicationContext();
        mInterstitialAdEventListener = listener;
        /* Init the SDK */
        BaiDuSDKController.getInstance().init(mContext, appKey);
        LogUtil.i(TAG, "BaiduNative preload: " + appKey + " " + placementId + " " + blockId);
        // Event "03" and status 1 are set before the request goes out, so a failure callback
        // afterwards overwrites the status with 4.
        reportEvent("03");
        mStatusCode = 1;
        loadAd(activity, placementId);
    }

    /**
     * Load ad
     *
     * @param activity Activity.
     * @param posId    The placement ID can be found in the website of AD supplier.
     */
    private void loadAd(Activity activity, String posId) {
        // A fresh listener and request are built each call, so a repeated preload replaces the
        // earlier request while results still land in the shared fields.
        mBaiduAdListener = new BaiduAdListener();
        mBaiduNativeAd = new BaiduNative(activity, posId, mBaiduAdListener);
        // Requests 1280x720 creatives; the confirm-policy value 1 is passed to the SDK unchanged.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setHeight(720)
                .setWidth(1280)
                .downloadAppConfirmPolicy(1).build();
        mBaiduNativeAd.makeRequest(requestParameters);
    }

    /**
     * Sends one native tracking event tagged with the DSP name, VERSION and our block ID; callers
     * pass "03" on request, "04" on cache ready, "14" on show and "06" on click.
     */
    private void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(mOriginalDSPName)
                .setDspVersion(VERSION)
                .setBlockId(mOurBlockId);
        ReportHelper.getInstance().reportNative(builder);
    }

    @Override
    public void show(Activity activity, NativeAdBeanPro adBeanPro, View adContainer) {
        // Only a response stored by onNativeLoad can be shown; the impression is recorded against
        // the host's container view.
        if (mBaiduNativeResponse != null) {
            mBaiduNativeResponse.recordImpression(adContainer);
            reportEvent("14");
            mStatusCode = 3;
            if (mInterstitialAdEventListener != null) {
                mInterstitialAdEventListener.onAdShow(mOurBlockId, mOriginalDSPName);
            }
        } else {
            mStatusCode = 4;
            if (mInterstitialAdEventListener != null) {
                mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR,
                        "Supplier ad object is null.");
            }
        }
    }

    @Override
    public void click(View clickView, NativeAdBeanPro adBeanPro) {
        // The response must also pass isAdAvailable with the application context; otherwise the
        // click is only logged and no callback is raised.
        if (mBaiduNativeResponse != null && mBaiduNativeResponse.isAdAvailable(mContext)) {
            mBaiduNativeResponse.handleClick(clickView);
            reportEvent("06");
        } else {
            LogUtil.w(TAG, "Click failed, supplier ad object is null.");
        }
    }

    /**
     * Same handling as the two-argument overload; the coordinate map is not used.
     */
    @Override
    public void click(View clickView, Map<String, Float> map, NativeAdBeanPro adBeanPro) {
        if (mBaiduNativeResponse != null && mBaiduNativeResponse.isAdAvailable(mContext)) {
            mBaiduNativeResponse.handleClick(clickView);
            reportEvent("06");
        } else {
            LogUtil.w(TAG, "Click failed, supplier ad object is null.");
        }
    }

    @Override
    public void unbindView(View clickView, NativeAdBeanPro adBeanPro) {

    }

    @Override
    public int getStatusCode(String blockId) {
        // The blockId argument is not consulted; this instance keeps a single status.
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        // Uses the global application context, so it works before preload has set mContext.
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public String getPlatformName() {
        return NAME;
    }

    /**
     * Inner class so its callbacks write this adapter's status, response and listener fields
     * directly.
     */
    class BaiduAdListener implements BaiduNative.BaiduNativeNetworkListener {

        @Override
        public void onNativeFail(NativeErrorCode nativeErrorCode) {
            String message;
            // Three known codes get specific messages; any other value falls to the generic
            // message.
            switch (nativeErrorCode) {
                case CONFIG_ERROR:
                    message = "Load ad fail, config error!";
                    break;
                case INTERNAL_ERROR:
                    message = "Load ad fail, internal error!";
                    break;
                case LOAD_AD_FAILED:
                    message = "Load ad fail, no ad fill!";
                    break;
                default:
                    message = "Load ad fail, unknown reason!";
                    break;
            }
            LogUtil.w(TAG, message);
            mStatusCode = 4;
            if (mInterstitialAdEventListener != null) {
                mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, message);
            }
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            // A null or empty list is handled like a load failure.
            if (list == null || list.size() <= 0) {
                LogUtil.d(TAG, "No ad return from supplier server.");
                mStatusCode = 4;
                if (mInterstitialAdEventListener != null) {
                    mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR,
                            "No ad return from supplier server.");
                }
                return;
            }
            // Only the first response is kept; any further ads in the list are dropped.
            mBaiduNativeResponse = list.get(0);
            NativeAdBean bean = new NativeAdBean();
            // adId and clickUrl stay blank; clicks are routed through handleClick on the stored
            // response instead.
            bean.adId = "";
            bean.clickUrl = "";
            bean.platformName = NAME;
            bean.ourBlockId = mOurBlockId;
            bean.iconUrl = mBaiduNativeResponse.getIconUrl();
            bean.imageUrl = mBaiduNativeResponse.getImageUrl();
            bean.title = mBaiduNativeResponse.getTitle();
            bean.desc = mBaiduNativeResponse.getDesc();
            // Readiness is only signalled from the download's success callback, never directly
            // from this load callback.
            NativeDownloadManager.getInstance().download(mContext, mOurBlockId, bean, new NativeDownloadListener() {
                @Override
                public void onDownloadSucceeded(NativeAdBean bean) {
                    LogUtil.d(TAG, "onDownloadSucceeded: " + mOurBlockId);
                    mStatusCode = 2;
                    reportEvent("04");
                    // The bean is cached before onCacheReady so a host reacting to that callback
                    // can already fetch it by block ID.
                    NativeCacheManager.getInstance().putNativeBean(mOurBlockId, bean);
                    if (mInterstitialAdEventListener != null) {
                        mInterstitialAdEventListener.onCacheReady(mOurBlockId);
                    }
                }

                @Override
                public void onDownloadFailed(NativeAdBean bean) {
                    LogUtil.d(TAG, "onDownloadFailed");
                    mStatusCode = 4;
                    if (mInterstitialAdEventListener != null) {
                        mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR,
                                "NativeAdBean DownloadFailed");
                    }
                }
            });
        }
    }

}
