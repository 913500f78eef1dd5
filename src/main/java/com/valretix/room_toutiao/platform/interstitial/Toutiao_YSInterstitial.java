/*
 * Serves a bytedance native ad as an interstitial. preload checks the inputs and requests a native
 * ad through the shared TTAdManager. The first ad returned becomes a NativeAdBean that is wrapped
 * in a TemplateFragment, and building that fragment marks the channel ready. show hands the
 * fragment to InterstitialNativeManager together with an internal listener that passes close and
 * failure on to the caller. Clicks and impressions come from the SDK through
 * ToutiaoInteractionListener, which is registered when the fragment's view is created.
 * mStatusCode, mOurBlockId and isFirstShow are shared by all these callbacks.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.adx.download.NativeDownloadManager;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.listener.NativeDownloadListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.platform.interstitial.InterstitialNativeManager;
import com.valretix.platform.interstitial.NativeView;
import com.valretix.platform.interstitial.TemplateFragment;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.util.List;

/**
 * The literal "Toutiao_YS" is repeated in reportEvent, bean.platformName and onAdShow, so a rename
 * must change every one of them.
 */
@IChannel(key = "Toutiao_YS" , type = "Interstitial")
public class Toutiao_YSInterstitial extends BaseInsertPlatform {

    private static final String TAG = "ValretixAds_" + Toutiao_YSInterstitial.class.getSimpleName();
    private TTAdManager ttAdManager;
    private TTAdNative ttAdNative;
    /**
     * Created once in createToutiaoFragment; onCreateView reads this field when the view is built,
     * not when the fragment is made.
     */
    private TTNativeAd.AdInteractionListener mToutiaoListener;
    private NativeCustomBean mNativeCustomBean;
    private int mStatusCode = 0;
    private InterstitialAdEventListener mListener;
    private String mOurBlockId = "";
    private String mThirdPartyBlockId = "";
    private TemplateFragment mToutiaoFragment;
    /**
     * True at the start and again after each close, so onAdShow forwards only the first impression
     * of each display.
     */
    private boolean isFirstShow = true;
    /**
     * Built on the first show and reused after that; it relays failure and close from
     * InterstitialNativeManager to mListener.
     */
    private InterstitialAdEventListener mYSActivityListener;

    /**
     * Every failure path goes through here, so a null listener quietly drops the error.
     */
    private void callbackFailed(InterstitialAdEventListener listener, String ourBlockId, ValretixAdsError error, String message) {
        if (listener != null) {
            listener.onAdFailed(ourBlockId, error, message);
        }
    }

    @Override
    public void preload(Activity activity, String appKey, String mThirdPartyBlockId, String appSecret, String mOurBlockId, InterstitialAdEventListener listener) {
        // The parameters mThirdPartyBlockId and mOurBlockId shadow the fields, so the fields are
        // written only through this.
        LogUtil.i(TAG, "preload " + "Toutiao-YS" + " : [appKey=" + appKey + ",blockId=" + mThirdPartyBlockId + ",ourBlockId=" + mOurBlockId + "]");

        mListener = listener;
        this.mOurBlockId = mOurBlockId;

        // Short-circuit order: the first empty value or null activity stops the chain, and preload
        // returns before any SDK call is made.
        boolean checkInValid = checkStringEmpty(mListener, this.mOurBlockId, 2, this.mOurBlockId) ||
                checkStringEmpty(mListener, this.mOurBlockId, 1, appKey) ||
                checkStringEmpty(mListener, this.mOurBlockId, 3, mThirdPartyBlockId) ||
                isActivityNull(mListener, this.mOurBlockId, activity);

        if (checkInValid) {
            return;
        }
        this.mThirdPartyBlockId = mThirdPartyBlockId;

        // Unlike the video channel, the manager and ad native are created on the calling thread,
        // and both use the application context.
        Context context = activity.getApplicationContext();

        ttAdManager = ToutiaoManagerHolder.getInstance(appKey,
                PackageUtil.getAppName(context)
                , context
        );
        if (ttAdManager != null) {
            ttAdNative = ttAdManager.createAdNative(context);
            loadAd(activity, ttAdNative, mThirdPartyBlockId);
        } else {
            LogUtil.e(TAG, "Toutiao: Ad platform is not available.");
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(this.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad platform is not available.");
            }
        }
    }


    private void loadAd(Context context, TTAdNative ttAdNative, String codeId) {
        // The report and status 1 come before the request is sent, so they happen even if the SDK
        // fails right away.
        reportEvent("03");
        mStatusCode = 1;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setNativeAdType(2)
                .build();

        // onError sets mStatusCode to 4, so a load failure replaces the status of 1 from loadAd.
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                // 40018 only adds a log line about package names; the failure path is the same for
                // all codes.
                if (i == 40018) {
                    Log.e("tag_valretix", "Toutiao: The package names do not match." + s);
                }
                mStatusCode = 4;
                callbackFailed(mListener, mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "toutiao:" + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // Only the first ad in the list is used. An ad without a first image is reported
                // as a failure; one without an icon keeps an empty icon url.
                if (list.isEmpty() || list.get(0) == null) {
                    callbackFailed(mListener, mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "no useful ttNativeAd");
                    return;
                }
                // The first ad in the list is used; any further ads are ignored.
                TTNativeAd ttNativeAd = list.get(0);
                if (ttNativeAd.getImageList() == null || ttNativeAd.getImageList().isEmpty()
                        || ttNativeAd.getImageList().get(0) == null) {
                    mStatusCode = 4;
                    callbackFailed(mListener, mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "no image in ttNativeAd");
                    return;
                }
                // An ad with no icon object yields "", so the bean still builds, while a missing
                // first image has already failed above.
                String iconUrl = ttNativeAd.getIcon() != null ? ttNativeAd.getIcon().getImageUrl() : "";
                String imageUrl = ttNativeAd.getImageList().get(0).getImageUrl();
                NativeAdBean bean = new NativeAdBean();
                bean.imageUrl = imageUrl;
                bean.iconUrl = iconUrl;
                bean.title = ttNativeAd.getTitle();
                bean.desc = ttNativeAd.getDescription();
                bean.platformName = "Toutiao_YS";
                bean.ourBlockId = mOurBlockId;

                // The bean goes straight into the fragment, so readiness is signalled before any
                // image is fetched here.
                createToutiaoFragment(bean, ttNativeAd);

            }

        });
    }

    /**
     * 下载广告图片
     *
     * @param context
     * @param url
     * @param thirdBlockId
     */
    private void downloadImage(Context context, String url, final String thirdBlockId, NativeAdBean bean, final TTNativeAd ttNativeAd) {
        NativeDownloadManager.getInstance().download(context, url, bean, new NativeDownloadListener() {
            @Override
            public void onDownloadSucceeded(NativeAdBean nativeBean) {
                LogUtil.i(TAG, "onDownloadSucceeded: " + thirdBlockId);
                createToutiaoFragment(nativeBean, ttNativeAd);
            }

            @Override
            public void onDownloadFailed(NativeAdBean nativeBean) {
                LogUtil.w(TAG, "onDownloadFailed: " + thirdBlockId);
                mStatusCode = 4;
                callbackFailed(mListener, mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "Download failed icon or image");
            }
        });
    }

    /**
     * Each successful load replaces the previous bean and fragment, sets status 2 and calls
     * onCacheReady.
     */
    private void createToutiaoFragment(NativeAdBean bean, final TTNativeAd ttNativeAd) {
        mNativeCustomBean = new NativeCustomBean(mOurBlockId, bean, "", "", "5", "");
        mToutiaoFragment = TemplateFragment.newInstance(mNativeCustomBean, new TemplateFragment.IToutiaoListener() {
            @Override
            public void onCreateView(NativeView nv) {
                // Registers the template's root, clickable and creative views, so SDK clicks and
                // impressions reach mToutiaoListener.
                ttNativeAd.registerViewForInteraction(nv.getRootLayout(), nv.getClickableViewList(), nv.getCreativeViewList(), mToutiaoListener);

            }
        });

        // Made only once, so every fragment built later shares one listener that reads the current
        // mOurBlockId.
        if (mToutiaoListener == null) {
            mToutiaoListener = new ToutiaoInteractionListener();
        }
        reportEvent("04");
        mStatusCode = 2;
        if (mListener != null) {
            mListener.onCacheReady(mOurBlockId);
        }
    }

    /**
     * 显示插屏广告
     */
    @Override
    public void show(Activity activity, String blockId, String ourBlockId) {
        // An empty ourBlockId keeps the id from preload instead of failing, which differs from the
        // video channel.
        if (!TextUtils.isEmpty(ourBlockId)) {
            mOurBlockId = ourBlockId;
        }
        // Both fields are set only in createToutiaoFragment and are never cleared, so readiness
        // here depends on an earlier successful load, not on mStatusCode.
        if (mToutiaoFragment == null || mNativeCustomBean == null) {
            callbackFailed(mListener, mOurBlockId, ValretixAdsError.SHOW_ERROR, "No ready but call show()");
            return;
        }
        // Event 14 is reported before the fragment is handed over, even if showing it fails
        // afterwards.
        reportEvent("14");

        if (mYSActivityListener == null) {
            // Click, show and cache-ready are left empty because those events reach mListener from
            // the SDK listener or from createToutiaoFragment.
            mYSActivityListener = new InterstitialAdEventListener() {
                @Override
                public void onAdClick(String ourBlockId) {

                }

                @Override
                public void onAdShow(String ourBlockId, String platformName) {

                }

                @Override
                public void onAdFailed(String ourBlockId, ValretixAdsError error, String message) {
                    LogUtil.w(TAG, "onAdFailed " + error + " " + message);
                    // A failure while displaying sets status 4 and is forwarded with the id that
                    // InterstitialNativeManager supplies.
                    mStatusCode = 4;
                    callbackFailed(mListener, ourBlockId, error, message);
                }

                @Override
                public void onAdClose(String ourBlockId) {
                    LogUtil.i(TAG, "onAdClose");
                    // Resetting the flag lets the next display report its first impression again.
                    isFirstShow = true;
                    reportEvent("07");
                    if (mListener != null) {
                        mListener.onAdClose(ourBlockId);
                    }
                }

                @Override
                public void onCacheReady(String ourBlockId) {

                }
            };
        }
        InterstitialNativeManager.getInstance().showToutiao(activity, mNativeCustomBean, mToutiaoFragment, mYSActivityListener);
    }

    private void reportEvent(String eventType) {
        // For example, a platformPriceLevel of 3 gives "Toutiao_YS3", and a level of 0 or below
        // gives just "Toutiao_YS".
        String dspId = platformPriceLevel <= 0 ? "Toutiao_YS" : ("Toutiao_YS" + platformPriceLevel);
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(eventType)
                .setDspId(dspId)
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId)
                .setDspVersion("3.0.0.4");
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    @Override
    public int getStatusCode(String ourBlockId) {
        // Returns the raw status, with no check of whether a fragment exists.
        return mStatusCode;
    }

    private class ToutiaoInteractionListener implements TTNativeAd.AdInteractionListener {
        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            reportEvent("06");
            LogUtil.i(TAG, "onAdClicked");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            LogUtil.v(TAG, "onAdCreativeClick");
            // A creative click is counted exactly like a normal click: the same event 06 and the
            // same onAdClick.
            reportEvent("06");
            LogUtil.i(TAG, "onAdClicked");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            LogUtil.i(TAG, "onAdShow");
            // The SDK may report an impression more than once; the flag limits event 05, status 3
            // and onAdShow to one per display.
            if (isFirstShow) {
                reportEvent("05");
                mStatusCode = 3;
                if (mListener != null) {
                    mListener.onAdShow(mOurBlockId, "Toutiao_YS");
                }
                isFirstShow = false;
            }
        }
    }

    @Override
    public boolean isSDKIncluded() {
        return  ToutiaoManagerHolder.isSDKIncluded();
    }
}
