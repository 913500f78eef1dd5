/*
 * Turns a native ad into a full-screen video-style ad. preload reads a time value and a template
 * URL from the app secret JSON, starts a native ad load through AdxAdNativeSDK, and at the same
 * time reuses or downloads an HTML template. Whichever of the two finishes sets its flag (ad or
 * html), and whichever finishes second reports readiness. show packs the ad data, template path,
 * time, score and action text into a NativeCustomBean and hands it to VideoNativeManager. The
 * playback events that manager relays back then update the status code, the reward flag and the ad
 * events.
 */
package com.valretix.room.valretix.platform.videonative;

import android.app.Activity;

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
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.video.BaseVideoPlatform;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class Valretix_YSVideo extends BaseVideoPlatform {
    public static final String TAG = "ValretixAds_Valretix_YSVideo";
    public static final String NAME = "Valretix_YS";
    public static final String VERSION = "6.1.3.0";
    public static final String CLASS_NAME = "com.valretix.platform.videonative.Valretix_YSVideo";
    /**
     * Set to 1 when preload starts, 2 once both the ad and the template are ready, 3 when playback
     * starts and 4 when the ad load fails; getStatusCode returns it unchanged.
     */
    public int mStatusCode = 0;
    public NativeAdBean mNativeAdBean;
    public NativeAdBeanPro mNativeAdBeanPro;
    public AdxAdNativeSDK mAdxAdNativeSDK;
    public String mTime = "";
    public String mHtmlUrl = "";
    public String mHtmlPath = "";
    public String mScore = "";
    public String mAction = "";
    // The ad is ready only once both the HTML template and the ad data have arrived
    public boolean html = false;
    /**
     * Set by onCacheReady; like html, it is cleared only when playback finishes.
     */
    public boolean ad = false;
    /**
     * Cleared at the start of both preload and show, set by onReward, and read in onVideoFinished
     * to decide the value passed to callReward.
     */
    public boolean isReward = false;

    @Override
    public void init(String appId, String appKey, String mediaBlockId, String thirdPartyAppId, int thirdPartyId, boolean isDebugOpen, boolean isCoppaOpen) {
        super.init(appId, appKey, mediaBlockId, thirdPartyAppId, thirdPartyId, isDebugOpen, isCoppaOpen);
        // isDSP is set after super.init, so this platform ends up true whatever the base init
        // assigns.
        isDSP = true;
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return null;
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public String getPlatformVersion() {
        return VERSION;
    }

    @Override
    public String getThirdPartyName() {
        return NAME;
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public void preload() {
        isReward = false;
        mStatusCode = 1;
        LogUtil.i(TAG, getThirdPartyName() + " preload: " + getMediaBlockId());
        try {
            // mAppSecret must be a JSON object with string keys time and htmlUrl; a parse error or
            // a missing key ends preload with error 4003 before any load starts.
            JSONObject jsonObject = new JSONObject(mAppSecret);
            mTime = jsonObject.getString("time");
            mHtmlUrl = jsonObject.getString("htmlUrl");
        } catch (JSONException e) {
            e.printStackTrace();
            callPreloadFailedEvent(4003, "third party appSecret is null");
            return;
        }
        // The SDK and its listener are created once per instance; later preloads skip this block
        // and only call loadAd again.
        if (mAdxAdNativeSDK == null) {
            mAdxAdNativeSDK = new AdxAdNativeSDK();
            mAdxAdNativeSDK.init(getContext(), mAppKey, mThirdPartyBlockId, new InterstitialAdEventListener() {
                @Override
                public void onAdShow(String blockId, String extra) {
                    LogUtil.d(TAG, "onAdShow");
                }

                @Override
                public void onCacheReady(String blockId) {
                    LogUtil.d(TAG, "onCacheReady");
                    mNativeAdBeanPro = NativeCacheManager.getInstance().getNativeCache(mMediaBlockId, "Valretix");
                    // With no cached entry for this block, or one without an image, the load fails.
                    if (mNativeAdBeanPro == null || mNativeAdBeanPro.imageUrl.isEmpty()) {
                        mStatusCode = 4;
                        callLoadFailedEvent(1800, "no cached native ad with an image");
                        return;
                    }
                    if (mNativeAdBean == null) {
                        mNativeAdBean = new NativeAdBean();
                    }
                    mNativeAdBean.platformName = "Valretix_YS";
                    mNativeAdBean.desc = mNativeAdBeanPro.desc;
                    mNativeAdBean.iconUrl = mNativeAdBeanPro.iconUrl;
                    // Only the first image URL is kept; the null and empty check above guarantees
                    // that index 0 exists.
                    mNativeAdBean.imageUrl = mNativeAdBeanPro.imageUrl.get(0);
                    mNativeAdBean.title = mNativeAdBeanPro.title;
                    mScore = String.valueOf(mNativeAdBeanPro.score);
                    mAction = mNativeAdBeanPro.actionText;
                    ad = true;
                    // Readiness is reported here only if the template is already in place, for
                    // example when the file was found on disk during preload; otherwise the
                    // template branch reports it once it finishes.
                    if (html) {
                        mStatusCode = 2;
                        callAdEvent(2);
                    }
                }

                @Override
                public void onAdFailed(String blockId, ValretixAdsError valretixAdsError, String errMsg) {
                    LogUtil.d(TAG, "onAdFailed:" + errMsg);
                    mStatusCode = 4;
                    callLoadFailedEvent(1800, errMsg);
                }

                @Override
                public void onAdClick(String blockId) {
                    LogUtil.d(TAG, "onAdClick");
                }

                @Override
                public void onAdClose(String blockId) {
                    LogUtil.d(TAG, "onAdClose");
                }
            });
        }
        mAdxAdNativeSDK.loadAd();
        // The downloaded file is checked and stored under the name from getFileAllNameByUrl, while
        // the path later handed to show is built from getFileNameByUrl instead.
        File file = new File(ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileAllNameByUrl(mHtmlUrl));
        mHtmlPath = ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileNameByUrl(mHtmlUrl);
        // A template already on disk is reused without a download, but it is still passed to
        // gunzip on every preload.
        if (file.exists()) {
            html = true;
            IdsUtil.gunzip(mHtmlUrl);
            // Covers the case where the ad data arrived before this point; if it arrives later,
            // onCacheReady sees html already true and reports readiness itself.
            if (ad) {
                mStatusCode = 2;
                callAdEvent(2);
            }
        } else {
            // rangeDownload writes to the same path checked above, so a later preload finds the
            // file and skips the download.
            HttpHelper.getInstance().rangeDownload(mHtmlUrl, ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileAllNameByUrl(mHtmlUrl), new DownloadListener() {
                @Override
                public void onDownloadStarted() {

                }

                @Override
                public void onDownloadProcess(double progress, long downloadCount) {

                }

                @Override
                public void onDownloadCompleted() {
                    LogUtil.d(TAG, "onDownloadCompleted");
                    html = true;
                    IdsUtil.gunzip(mHtmlUrl);
                    if (ad) {
                        mStatusCode = 2;
                        callAdEvent(2);
                    }
                }

                @Override
                public void onDownloadFailed(String errorMsg) {
                    LogUtil.d(TAG, "onDownloadFailed: " + errorMsg);
                    // A template download failure reports a load failure with code 1800, the same
                    // code used for ad load errors.
                    callLoadFailedEvent(1800, errorMsg);
                }
            });
        }
    }


    @Override
    public void show() {
        isReward = false;
        LogUtil.i(TAG, getThirdPartyName() + " show: " + mMediaBlockId);
        // show needs a completed onCacheReady beforehand, because mNativeAdBean stays null until
        // then.
        mNativeAdBean.ourBlockId = mMediaBlockId;
        report(4100);
        NativeCustomBean bean = new NativeCustomBean(mMediaBlockId, mNativeAdBean, mHtmlPath, mTime, mScore, mAction);
        // This listener replaces any earlier one held by the VideoNativeManager singleton, so only
        // the most recent show receives playback events.
        VideoNativeManager.getInstance().showAd(getContext(), bean, new VideoEventListener() {
            @Override
            public void onAdLoaded(String s) {

            }

            @Override
            public void onAdLoadFailed(String s, ValretixAdsError valretixAdsError, String s1) {

            }

            @Override
            public void onVideoStarted(String s, String s1) {
                LogUtil.d(TAG, "onVideoStarted");
                mStatusCode = 3;
                report(4);
            }

            @Override
            public void onVideoClicked(String s) {
                LogUtil.d(TAG, "onVideoClicked");
                Activity activity = VideoNativeManager.getInstance().getActivity();
                // The click is forwarded to the SDK only while the player activity is still alive;
                // the click event 8 is raised either way.
                if (mAdxAdNativeSDK != null && activity != null && !activity.isFinishing()) {
                    mAdxAdNativeSDK.onAdClick(activity, mNativeAdBeanPro);
                }
                callAdEvent(8);
            }

            @Override
            public void onVideoFinished(String s) {
                LogUtil.d(TAG, "onVideoFinished:" + isReward);
                // Clearing both flags means the next ad must again wait for both the template and
                // the ad data before readiness is reported.
                ad = false;
                html = false;
                // callReward runs before event 16, so the reward decision is delivered ahead of
                // the finish event.
                callReward(isReward);
                callAdEvent(16);
            }

            @Override
            public void onUnlockPlatform(int i) {

            }

            @Override
            public void onPlayFailed(String s) {
                LogUtil.d(TAG, "onPlayFailed");
                callShowFailedEvent(2600, "unknown why play failed");
            }

            @Override
            public void onReward(String s, boolean b) {
                LogUtil.d(TAG, "onVideoFinished:" + b);
                // The reward is only recorded here; it reaches the platform through callReward
                // when the video finishes.
                isReward = true;
            }
        });
    }

    @Override
    public int getStatusCode() {
        LogUtil.i(TAG, getThirdPartyName() + " getStatusCode: " + mStatusCode);
        return mStatusCode;
    }
}
