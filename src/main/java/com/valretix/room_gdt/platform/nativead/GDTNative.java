/*
 * Adapts the GDT SDK's NativeAD to the platform's native-ad interface. preload checks the SDK
 * class, the activity and the ids, creates one NativeAD lazily and asks it for a single ad. The
 * first returned ad is copied into a NativeAdBean and passed to NativeDownloadManager; on success
 * the bean is cached in NativeCacheManager under the block id before onCacheReady fires. show
 * records an exposure on the kept ad and files it by title plus description, which click later
 * uses to find the SDK object to forward the click to. statusCode is one field shared by all block
 * ids and is overwritten at each stage.
 */
package com.valretix.room_gdt.platform.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GDT第三方平台的原生实现
 */

@IChannel(
        key = "GDT",
        type = "Native"
)
public class GDTNative extends BaseNativePlatform {


    public static final String NAME = "GDT";
    public static final String VERSION = "4.211.1081";
    private static final String TAG = "ValretixAds_GDTNative";

    /**
     * Single status for the whole instance: 0 until preload, 1 when a load starts, 2 once the bean
     * is cached, 3 after a successful show, 4 after any failure.
     */
    private int statusCode = 0;

    private Context mContext;
    private InterstitialAdEventListener mInterstitialAdEventListener;
    private NativeAD nativeAD;
    /**
     * Latest ad taken from onADLoaded; a newer load replaces what show will expose.
     */
    private NativeADDataRef nativeADDataRef;
    /**
     * Empty until a preload passes a non-empty id; every callback and report uses this value.
     */
    private String mOurBlockId = "";
    /**
     * Ads passed to show, keyed by title concatenated with description so click can match a
     * NativeAdBeanPro back to its SDK object; a second ad with the same title and description
     * replaces the earlier entry.
     */
    private HashMap<String, NativeADDataRef> mHashMap = new HashMap();

    @Override
    public int getStatusCode(String blockId) {
        // Returns the shared status whatever blockId is passed.
        LogUtil.i(TAG, "getStatusCode: " + statusCode);
        return statusCode;
    }

    @Override
    public void preload(Activity activity, String app_id, String block_id, final String posId, String ourBlockId, InterstitialAdEventListener interstitialAdEventListener) {
        try {
            // Reflection probe for the SDK class; if it is absent the method fails with status 4
            // before any SDK type is touched.
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (Exception e) {
            e.printStackTrace();
            statusCode = 4;
            if (interstitialAdEventListener != null) {
                interstitialAdEventListener.onAdFailed(ourBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Can not find the real third-party class.");
            }
            return;
        }

        if (activity == null) {
            statusCode = 4;
            if (interstitialAdEventListener != null) {
                interstitialAdEventListener.onAdFailed(ourBlockId, ValretixAdsError.INVALID_ARGUMENT, "The activity may be destroyed.");
            }
            return;
        }

        if (TextUtils.isEmpty(app_id) || TextUtils.isEmpty(block_id)) {
            statusCode = 4;
            if (interstitialAdEventListener != null) {
                interstitialAdEventListener.onAdFailed(ourBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "The third-party platform need block id or app key, but it's not set.");
            }
            return;
        }
        // The application context outlives the activity and is what the download step later
        // receives.
        this.mContext = activity.getApplicationContext();
        this.mInterstitialAdEventListener = interstitialAdEventListener;
        // An empty ourBlockId keeps the previous value, so callbacks keep reporting under the last
        // non-empty id.
        if (!TextUtils.isEmpty(ourBlockId)) {
            this.mOurBlockId = ourBlockId;
        }
        LogUtil.i(TAG, "GDTNative preload: " + app_id + " " + block_id + " " + ourBlockId);
        reportEvent("03");
        statusCode = 1;
        // The NativeAD and its listener are built once and reused, so app_id and block_id from
        // later preload calls are not applied; later calls only trigger loadAD again.
        if (nativeAD == null) {
            nativeAD = new NativeAD(activity, app_id, block_id, new NativeAD.NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeADDataRef> list) {
                    LogUtil.d(TAG, "onADLoaded: " + list.size());
                    // Only the first ad is used; an empty list fails with THIRD_INFO_BEAN_ERROR.
                    if (list.size() > 0) {
                        nativeADDataRef = list.get(0);
                        NativeAdBean nativeAdBean = new NativeAdBean();
                        nativeAdBean.platformName = NAME;
                        nativeAdBean.ourBlockId = mOurBlockId;
                        nativeAdBean.iconUrl = nativeADDataRef.getIconUrl();
                        nativeAdBean.imageUrl = nativeADDataRef.getImgUrl();
                        nativeAdBean.title = nativeADDataRef.getTitle();
                        nativeAdBean.desc = nativeADDataRef.getDesc();
                        // No click URL or ad id is set; clicks are forwarded to the SDK object in
                        // click instead.
                        nativeAdBean.clickUrl = "";
                        nativeAdBean.adId = "";
                        // The ad only counts as ready after its images are downloaded; status 2,
                        // event 04, caching and onCacheReady all wait for this success callback.
                        NativeDownloadManager.getInstance().download(mContext, mOurBlockId, nativeAdBean, new NativeDownloadListener() {
                            @Override
                            public void onDownloadSucceeded(NativeAdBean nativeAdBean) {
                                LogUtil.d(TAG, "onDownloadSucceeded: " + mOurBlockId);
                                statusCode = 2;
                                reportEvent("04");
                                NativeCacheManager.getInstance().putNativeBean(mOurBlockId, nativeAdBean);
                                if (mInterstitialAdEventListener != null) {
                                    mInterstitialAdEventListener.onCacheReady(mOurBlockId);
                                }
                            }

                            @Override
                            public void onDownloadFailed(NativeAdBean nativeAdBean) {
                                LogUtil.d(TAG, "onDownloadFailed");
                                statusCode = 4;
                                if (mInterstitialAdEventListener != null) {
                                    mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "NativeAdBean DownloadFailed");
                                }
                            }
                        });

                    } else {
                        statusCode = 4;
                        if (mInterstitialAdEventListener != null) {
                            mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_INFO_BEAN_ERROR, "ad list null");
                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // No ad, like a later SDK error below, sets status 4 and reports
                    // INTERNAL_ERROR with the SDK code and message.
                    LogUtil.d(TAG, "onNoAD: " + adError.getErrorCode() + "  " + adError.getErrorMsg());
                    statusCode = 4;
                    if (mInterstitialAdEventListener != null) {
                        mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + adError.getErrorCode() + "   message:" + adError.getErrorMsg());
                    }
                }

                @Override
                public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

                }

                @Override
                public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                    LogUtil.d(TAG, "onADError: " + adError.getErrorCode() + "   " + adError.getErrorMsg());
                    statusCode = 4;
                    if (mInterstitialAdEventListener != null) {
                        mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + adError.getErrorCode() + "   message:" + adError.getErrorMsg());
                    }
                }

            });
        }
        // Requests exactly one ad on every call, including when the NativeAD already existed.
        nativeAD.loadAD(1);
    }

    /**
     * 事件上报
     */
    private void reportEvent(String eventCode) {
        // With platformPriceLevel 2 the dsp id becomes GDT2; zero or a negative level keeps plain
        // GDT.
        String dspId = NAME;
        if (platformPriceLevel > 0) {
            dspId = NAME + platformPriceLevel;
        }
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventCode)
                .setDspId(dspId)
                .setDspVersion(VERSION)
                .setBlockId(mOurBlockId);
        ReportHelper.getInstance().reportNative(builder);
    }

    @Override
    public void show(Activity activity, NativeAdBeanPro nativeAdBeanPro, View nativeAdView) {
        LogUtil.i(TAG, "GDTNative show: " + nativeAdView);
        // Event 14 is reported on every call, before checking whether anything can be shown.
        reportEvent("14");
        // Needs both a view and a loaded ad; otherwise status becomes 4 and no listener callback
        // is made.
        if (nativeAdView != null && nativeADDataRef != null) {
            statusCode = 3;
            reportEvent("05");
            nativeADDataRef.onExposured(nativeAdView);
            // Filing the shown ad under title plus description lets click find it from the
            // NativeAdBeanPro it receives.
            mHashMap.put(nativeADDataRef.getTitle() + nativeADDataRef.getDesc(), nativeADDataRef);
            if (mInterstitialAdEventListener != null) {
                mInterstitialAdEventListener.onAdShow(nativeAdBeanPro.ourBlockId, NAME);
            }
        } else {
            statusCode = 4;
        }
    }

    @Override
    public void unbindView(View view, NativeAdBeanPro nativeAdBeanPro) {
        reportEvent("07");
    }

    @Override
    public void click(View nativeAdView, Map<String, Float> clickLocationMap, NativeAdBeanPro nativeAdBeanPro) {
        // Click coordinates are dropped; the SDK call takes only the view.
        click(nativeAdView, nativeAdBeanPro);
    }

    @Override
    public void click(View nativeAdView, NativeAdBeanPro nativeAdBeanPro) {
        LogUtil.i(TAG, "GDTNative click: " + nativeAdView);
        if (nativeAdView != null && mHashMap != null) {
            // Uses the same title plus description key as show, so a click on an ad never shown
            // through this instance is ignored and nothing is reported.
            NativeADDataRef nativeADDataRef = mHashMap.get(nativeAdBeanPro.title + nativeAdBeanPro.desc);
            if (nativeADDataRef != null) {
                nativeADDataRef.onClicked(nativeAdView);
                reportEvent("06");
                if (mInterstitialAdEventListener != null) {
                    mInterstitialAdEventListener.onAdClick(mOurBlockId);
                }
            }
        }
    }

    @Override
    public boolean isSDKIncluded() {
        // SDK detection is left to GDTAdHolder with the application-wide context, independent of
        // any preload.
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public String getPlatformName() {
        return NAME;
    }
}
