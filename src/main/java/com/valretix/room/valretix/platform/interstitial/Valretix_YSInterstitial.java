/*
 * Serves a native interstitial drawn through a downloaded HTML template. preload reads the time
 * and template URL from the app secret JSON, then starts two jobs: a native ad load through
 * AdxAdNativeSDK and a fetch of the template. The flags ad and html record each half, and
 * whichever finishes second sets status 2, reports 2 and sends ad event 2. show packs the native
 * data and the template path into a NativeCustomBean for AdxInterstitialNativeManager; that
 * manager's callbacks pass exposure, click and close back to the SDK and map them to ad events.
 * Failures set status 4, and a shown ad sets status 3.
 */
package com.valretix.room.valretix.platform.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.network.DownloadListener;
import com.valretix.adutil.network.HttpHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeAdBeanPro;
import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.adx.AdxAdNativeSDK;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.commom.utils.IdsUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.room.valretix.oldadx.AdxInterstitialNativeManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ValreTix YS(YuanSheng) insert platform
 */
public class Valretix_YSInterstitial extends BaseInsertPlatform {

    public final static String TAG = "ValretixAds_" + Valretix_YSInterstitial.class.getSimpleName();
    public final static String CLASS_NAME = "com.valretix.platform.interstitial.Valretix_YSInterstitial";
    public final static String NAME = "Valretix_YS";     //原声广告平台名称
    public final static String VERSION = "6.1.3.0";

    public AdxAdNativeSDK mAdxAdNativeSDK;
    /**
     * Values used here: 0 at start, 2 when both native ad and template are ready, 3 after show, 4
     * after a failure.
     */
    public int mStatusCode = 0;

    //原生素材参数
    public String mTime = "";
    /**
     * mHtmlUrl comes from the app secret. mHtmlPath is the template root plus the name taken from
     * that URL, and it is the template location passed to show.
     */
    public String mHtmlUrl = "";
    public String mHtmlPath = "";
    public String mScore = "";
    public String mAction = "";
    public NativeAdBean mNativeAdBean;
    public NativeAdBeanPro mNativeAdBeanPro;
    /**
     * html is set once the template is unpacked and ad once the native data is copied; readiness
     * needs both, and onAdShow clears both.
     */
    public boolean html = false;
    public boolean ad = false;

    @Override
    public boolean isSDKInclude() {
        // Returns true with no other checks.
        return true;
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // No SDK manager is supplied for this platform.
        return null;
    }

    @Override
    public String getPlatformVersion() {
        return VERSION;
    }

    @Override
    public int getStatusCode(String uniqueKey) {
        LogUtil.i(TAG, "Valretix_YSInterstitial getStatusCode: " + mStatusCode);
        // Only returns the stored field; nothing is queried here, unlike the cache-based check in
        // ValretixInterstitial.
        return mStatusCode;
    }

    @Override
    public void init(String productId, String appSign, String thirdPartyBlockId, String uniqueKey,
                     int platformId, boolean autoReportAdShow, boolean isTestToolInvoked) {
        isDSP = true;
        // The automatic report for event 2 is cancelled; this class calls report(2) itself when
        // both halves are ready.
        cancelAutoReport(2);
        super.init(productId, appSign, thirdPartyBlockId, uniqueKey, platformId, autoReportAdShow,
                isTestToolInvoked);
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "Valretix_YSInterstitial preload: " + mUniqueKey);
        // An empty secret fails with 4003 and leaves mStatusCode unchanged.
        if (TextUtils.isEmpty(mAppSecret)) {
            LogUtil.e(TAG, "Preload failure, Valretix app secret is empty, please check the server config.");
            callPreloadFailedEvent(4003, "third party appSecret is null");
            return;
        }
        // third party app secret will be sent from valretix server, it contains html related url
        try {
            // The secret must be a JSON object with string keys "time" and "htmlUrl"; a missing
            // key or non-JSON text throws JSONException and fails with 4002, with the status left
            // unchanged.
            JSONObject json = new JSONObject(mAppSecret);
            mTime = json.getString("time");
            mHtmlUrl = json.getString("htmlUrl");
        } catch (JSONException e) {
            e.printStackTrace();
            callPreloadFailedEvent(4002, "fail to parse app secret");
            return;
        }
        // An empty URL is the only preload check that sets status 4 before failing, here with
        // 4012.
        if (TextUtils.isEmpty(mHtmlUrl)) {
            mStatusCode = 4;
            LogUtil.e(TAG, "Preload failure, mHtmlUrl is empty, the server config may be error.");
            callPreloadFailedEvent(4012, "url for ad invalid");
            return;
        }
        // Created once; the listener below serves every later loadAd.
        if (mAdxAdNativeSDK == null) {
            mAdxAdNativeSDK = new AdxAdNativeSDK();
            mAdxAdNativeSDK.init(getContext(), mAppKey, mThirdPartyBlockId, new InterstitialAdEventListener() {
                @Override
                public void onAdFailed(String platformId, ValretixAdsError errorCode, String detailMsg) {
                    LogUtil.d(TAG, "onAdFailed:"+detailMsg);
                    mStatusCode = 4;
                    callLoadFailedEvent(1800, detailMsg);
                }

                @Override
                public void onAdShow(String platformId, String thirdPartyBlockId) {
                    LogUtil.d(TAG, "onAdShow");
                }

                @Override
                public void onCacheReady(String thirdPartyBlockId) {
                    LogUtil.d(TAG, "onCacheReady : " + thirdPartyBlockId);
                    // The cache is looked up by the field mThirdPartyBlockId under "Valretix", not
                    // by the block id passed to the callback.
                    mNativeAdBeanPro = NativeCacheManager.getInstance().getNativeCache(mThirdPartyBlockId, "Valretix");
                    // With no cached entry for this block, or one without an image, the load fails.
                    if (mNativeAdBeanPro == null || mNativeAdBeanPro.imageUrl.isEmpty()) {
                        mStatusCode = 4;
                        callLoadFailedEvent(1800, "no cached native ad with an image");
                        return;
                    }
                    if (mNativeAdBean == null) {
                        mNativeAdBean = new NativeAdBean();

                    }
                    mNativeAdBean.platformName = Valretix_YSInterstitial.NAME;
                    mNativeAdBean.desc = mNativeAdBeanPro.desc;
                    mNativeAdBean.iconUrl = mNativeAdBeanPro.iconUrl;
                    // Only the first image is used; the isEmpty check above guarantees there is
                    // one.
                    mNativeAdBean.imageUrl = mNativeAdBeanPro.imageUrl.get(0);
                    mNativeAdBean.title = mNativeAdBeanPro.title;
                    mScore = String.valueOf(mNativeAdBeanPro.score);
                    mAction = mNativeAdBeanPro.actionText;
                    ad = true;
                    // If the template is not ready yet, readiness is signalled later from
                    // obtainHtmlTemplate when it sets html.
                    if (html) {
                        mStatusCode = 2;
                        report(2);
                        callAdEvent(2);
                    }

                }

                @Override
                public void onAdClick(String platformId) {
                    LogUtil.d(TAG, "onAdClick");
                }

                @Override
                public void onAdClose(String platformId) {
                    LogUtil.d(TAG, "onAdClose");
                }
            });
        }
        // Both loads start together and may finish in either order, which is why each completion
        // path checks the other flag.
        mAdxAdNativeSDK.loadAd();
        obtainHtmlTemplate();

    }

    @Override
    public void show() {
        LogUtil.i(TAG, "Valretix_YSInterstitial show: " + mUniqueKey);
        // show does not check mStatusCode or the flags; 4100 is reported first in every case.
        report(4100);
        // mNativeAdBean is the copy filled in onCacheReady; before that it is still null.
        NativeCustomBean nativeCustomBean = new NativeCustomBean(mThirdPartyBlockId, mNativeAdBean, mHtmlPath, mTime, mScore, mAction);
        AdxInterstitialNativeManager.getInstance().showAd(getContext(), nativeCustomBean, new InterstitialAdEventListener() {
            @Override
            public void onAdFailed(String platformId, ValretixAdsError errorCode, String detailMsg) {
                mStatusCode = 4;
                if (isCallShow) {
                    callShowFailedEvent(2600,
                            detailMsg);
                } else {
                    callLoadFailedEvent(1800,
                            detailMsg);
                }
            }

            @Override
            public void onAdShow(String platformId, String thirdPartyBlockId) {
                LogUtil.d(TAG, "onAdShow");
                if (mAdxAdNativeSDK != null) {
                    // Exposure is reported to the SDK with the full NativeAdBeanPro, not the
                    // copied bean.
                    mAdxAdNativeSDK.onAdExposure(mNativeAdBeanPro);
                }
                // Clearing both flags means the next preload must complete both the native load
                // and the template step again before status returns to 2.
                mStatusCode = 3;
                ad = false;
                html = false;
                callAdEvent(4);
            }

            @Override
            public void onCacheReady(String thirdPartyBlockId) {
            }

            @Override
            public void onAdClick(String platformId) {
                LogUtil.d(TAG, "onAdClick");
                Activity activity = AdxInterstitialNativeManager.getInstance().getActivity();
                // The click reaches the SDK only with a live, unfinished activity, but event 8 is
                // sent in every case.
                if (mAdxAdNativeSDK != null && activity != null && !activity.isFinishing()) {
                    mAdxAdNativeSDK.onAdClick(activity,mNativeAdBeanPro);
                }
                callAdEvent(8);
            }

            @Override
            public void onAdClose(String platformId) {
                LogUtil.d(TAG, "onAdClose");
                if (mAdxAdNativeSDK != null) {
                    mAdxAdNativeSDK.onAdClose(mNativeAdBeanPro);
                }
                callAdEvent(16);
            }
        });
    }

    /**
     * Makes sure the template exists locally and is unpacked. An existing file is unpacked at
     * once; otherwise a range download starts and the unpacking happens when it completes. In both
     * paths the native ad is checked for and readiness is signalled if it has already arrived.
     */
    private void obtainHtmlTemplate() {
        //已经下载好了
        String destPath = ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileAllNameByUrl(mHtmlUrl);
        // destPath uses getFileAllNameByUrl and is the downloaded file checked here, while
        // mHtmlPath uses getFileNameByUrl and is what show receives.
        File file = new File(destPath);
        mHtmlPath = ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileNameByUrl(mHtmlUrl);
        // An existing file skips the download, but gunzip still runs on every preload.
        if (file.exists()) {
            //解压文件
            html = true;

            // gunzip is given the URL, not destPath.
            IdsUtil.gunzip(mHtmlUrl);
            // If the native ad arrived first, this completes readiness; otherwise onCacheReady
            // does it when it sets ad.
            if (ad) {
                mStatusCode = 2;
                // Here status is set to 2, reported and ad event 2 is sent, as in the
                // download-complete path.
                report(2);
                callAdEvent(2);
            }
        } else {
            //文件还没下载好，开始下载
            HttpHelper.getInstance().rangeDownload(mHtmlUrl, destPath, new DownloadListener() {

                // Only completion is handled; after a failed download html stays false, so this
                // load never reaches status 2.
                @Override
                public void onDownloadStarted() {

                }

                @Override
                public void onDownloadProcess(double process, long receivedBytes) {

                }

                @Override
                public void onDownloadFailed(String msg) {

                }

                @Override
                public void onDownloadCompleted() {
                    LogUtil.d(TAG, "onDownloadCompleted");
                    // Same steps as the branch for a file that already exists, run once the
                    // download finishes.
                    html = true;
                    IdsUtil.gunzip(mHtmlUrl);
                    if (ad) {
                        mStatusCode = 2;
                        report(2);
                        callAdEvent(2);
                    }
                }
            });
        }
    }

    @Override
    public String getThirdPartyName() {
        // The same NAME is also written into each NativeAdBean as its platformName.
        return NAME;
    }
}
