/*
 * Builds a native-ad splash from two resources that preload starts loading together. One is a
 * native ad fetched through AdxAdNativeSDK and copied into a NativeAdBean. The other is an HTML
 * template whose URL comes from the appSecret JSON. Each resource sets its own flag under the
 * object lock, and whichever finishes second sets status 2 and raises event 2. show then renders
 * SplashNativeView on the UI thread with the bean, the template path and the time, score and
 * action strings, and reports exposure, click and close back to the SDK. In this class status
 * moves through 0 (initial), 1 (loading), 2 (ready), 3 (presented) and 4 (failed).
 */
package com.valretix.room.valretix.platform.splash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.network.DownloadListener;
import com.valretix.adutil.network.HttpHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeAdBeanPro;
import com.valretix.adx.AdxAdNativeSDK;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.IdsUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bean.AggregationConfigParser;
import com.valretix.core.config.ConfigManager;
import com.valretix.core.tasks.RGBAverageTask;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.platform.splash.SplashNativeView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class Valretix_YSSplash extends BaseSplashPlatform {

    public static final String NAME = "Valretix_YS";
    public static final String CLASS_NAME = "com.valretix.platform.splash.Valretix_YSSplash";
    public static final String VERSION = "6.1.3.0";

    public static final String TAG = "ValretixAds_" + Valretix_YSSplash.class.getSimpleName();

    /**
     * This is created on the first performLoadAd call and reused for later loads. onDestroy clears
     * it, so the next load builds a new one.
     */
    public AdxAdNativeSDK mAdxAdNativeSDK;
    /**
     * This holds the raw cached ad from NativeCacheManager. The same object is passed back to the
     * SDK for exposure, click, close and the getAdInfo lookup.
     */
    public NativeAdBeanPro mNativeAdBeanPro;
    /**
     * This is the display bean filled in onCacheReady. show writes ourBlockId into it, so show
     * needs onCacheReady to have run first.
     */
    public NativeAdBean mNativeAdBean;

    public int mStatusCode = 0;
    /**
     * mTime and mHtmlUrl come from the appSecret JSON in preload. mHtmlPath is the template
     * location handed to the view.
     */
    public String mTime = "";
    public String mHtmlUrl = "";
    public String mHtmlPath = "";
    public String mScore = "";
    public String mAction = "";
    /**
     * This class never resets the two readiness flags. A later preload on the same instance
     * therefore starts with both flags already true from the earlier run.
     */
    public boolean html = false;
    public boolean ad = false;

    public SplashNativeView splashNativeView;

    /**
     * Called when the template file already exists or has finished downloading. Because this
     * method and invokeCacheReadyIfHtmlOk are synchronized on the same object, the two
     * set-and-check steps cannot interleave. If each runs once, only the later one raises event 2.
     */
    private synchronized void invokeCacheReadyIfAdOk() {
        html = true;
        IdsUtil.gunzip(mHtmlUrl);
        if (ad) {
            mStatusCode = 2;
            callAdEvent(2);
        }
    }

    /**
     * The parameter named ad is the bean, while this.ad is the boolean readiness flag.
     */
    private synchronized void invokeCacheReadyIfHtmlOk(NativeAdBean ad) {
        this.ad = true;
        mNativeAdBean = ad;
        if (html) {
            mStatusCode = 2;
            callAdEvent(2);
        }
    }


    private void obtainSplashHtmlTemplate() {

        String fileAllName = IdsUtil.getFileAllNameByUrl(mHtmlUrl);
        String filePath = ValretixAdsConfig.AD_HTML_ROOT_PATH + fileAllName;
        File dirFile = new File(filePath);
        // The download target uses getFileAllNameByUrl, while the path given to the view uses
        // getFileNameByUrl. Both are placed under AD_HTML_ROOT_PATH.
        mHtmlPath = ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileNameByUrl(mHtmlUrl);
        // An existing file counts as ready and skips the download. No size or content check is
        // made.
        if (dirFile.exists()) {
            invokeCacheReadyIfAdOk();
        } else {
            HttpHelper.getInstance().rangeDownload(mHtmlUrl, filePath, new DownloadListener() {
                @Override
                public void onDownloadStarted() {

                }

                @Override
                public void onDownloadProcess(double percent, long currentLength) {

                }

                @Override
                public void onDownloadCompleted() {
                    invokeCacheReadyIfAdOk();
                }

                @Override
                public void onDownloadFailed(String msg) {
                    // A download failure reports load code 1800 but leaves the html flag false and
                    // mStatusCode unchanged.
                    callLoadFailedEvent(1800, msg);
                }
            });
        }
    }

    private void performLoadAd() {
        // Status 1 (loading) or 2 (ready) blocks a new request. Status 0, 3 or 4 lets a fresh load
        // start.
        if (mStatusCode == 1 || mStatusCode == 2) {
            LogUtil.d(TAG, "Third-party ads are being loaded or have been loaded.");
            return;
        }

        if (mAdxAdNativeSDK == null) {
            mAdxAdNativeSDK = new AdxAdNativeSDK();
            mAdxAdNativeSDK.init(getContext(), mAppKey, mThirdPartyBlockId, new InterstitialAdEventListener() {
                @Override
                public void onCacheReady(String adn) {
                    // The cache is looked up by mMediaBlockId and "Valretix", while the SDK was
                    // initialised with mThirdPartyBlockId.
                    mNativeAdBeanPro = NativeCacheManager.getInstance().getNativeCache(mMediaBlockId, "Valretix");
                    // With no cached native ad, status becomes 4 and a load failure is reported.
                    if (mNativeAdBeanPro == null) {
                        mStatusCode = 4;
                        callLoadFailedEvent(1800, "no cached native ad");
                        return;
                    }
                    LogUtil.d(TAG, "onCacheReady:" + mNativeAdBeanPro);
                    // An existing bean is reused, and each field below overwrites its earlier
                    // value.
                    if (mNativeAdBean == null) {
                        mNativeAdBean = new NativeAdBean();
                    }
                    mNativeAdBean.platformName = NAME;
                    mNativeAdBean.desc = mNativeAdBeanPro.desc;
                    mNativeAdBean.iconUrl = mNativeAdBeanPro.iconUrl;
                    // Only the first image URL is used; an empty list is reported as a load failure.
                    if (mNativeAdBeanPro.imageUrl.isEmpty()) {
                        mStatusCode = 4;
                        callLoadFailedEvent(1800, "native ad has no image url");
                        return;
                    }
                    mNativeAdBean.imageUrl = mNativeAdBeanPro.imageUrl.get(0);
                    mNativeAdBean.title = mNativeAdBeanPro.title;
                    mScore = String.valueOf(mNativeAdBeanPro.score);
                    mAction = mNativeAdBeanPro.actionText;

                    // The app icon, name and description from the type-4 global config overwrite
                    // the bean's values only when that config is present.
                    AggregationConfigParser.RealConfig config = ConfigManager.get().getConfig(4);
                    if (config != null && config.globalConfig != null) {
                        mNativeAdBean.icon = config.globalConfig.icon;
                        mNativeAdBean.appName = config.globalConfig.appName;
                        mNativeAdBean.appDesc = config.globalConfig.appDesc;
                    }
                    // decodeFile treats iconUrl as a local file path. It returns null when the
                    // file is missing or cannot be decoded.
                    Bitmap iconBitmap = BitmapFactory.decodeFile(mNativeAdBean.iconUrl);
                    // The average color is computed on a new thread. Both success and failure mark
                    // the ad side ready. On failure, red, green and blue keep whatever values the
                    // bean already had.
                    Thread rgbAverageThread = new Thread(new RGBAverageTask(iconBitmap, new RGBAverageTask.Callback() {
                        @Override
                        public void onSuccess(int red, int green, int blue, int alpha) {
                            LogUtil.v(TAG, "The average color was calculated successfully, (r, g, b) -> (" + red + ", " + green + ", " + blue + ").");
                            mNativeAdBean.red = red;
                            mNativeAdBean.green = green;
                            mNativeAdBean.blue = blue;
                            invokeCacheReadyIfHtmlOk(mNativeAdBean);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            LogUtil.w(TAG, "Failed to calculate the average color, error msg is " + errorMsg);
                            invokeCacheReadyIfHtmlOk(mNativeAdBean);
                        }
                    }));
                    rgbAverageThread.start();

                }

                @Override
                public void onAdClick(String adn) {
                    LogUtil.d(TAG, "onAdClick");
                }

                @Override
                public void onAdFailed(String adn, ValretixAdsError error, String errorMsg) {
                    LogUtil.d(TAG, "onAdFailed:Code:" + error + ", Reason:" + errorMsg);
                    // Status becomes 4. As elsewhere, a failure after show() uses 2600 and an
                    // earlier one uses 1800.
                    mStatusCode = 4;
                    if (isCallShow) {
                        callShowFailedEvent(2600, errorMsg);
                    } else {
                        callLoadFailedEvent(1800, errorMsg);
                    }
                }

                @Override
                public void onAdClose(String adn) {
                    LogUtil.d(TAG, "onAdClose");
                }

                @Override
                public void onAdShow(String adn, String s1) {
                    LogUtil.d(TAG, "onAdShow");
                }
            });
            mAdxAdNativeSDK.loadAd();
        } else {
            mAdxAdNativeSDK.loadAd();
        }
        // This runs after loadAd returns, so it is the last write to mStatusCode in this method.
        mStatusCode = 1;
    }

    @Override
    public String getThirdPartyName() {
        return NAME;
    }

    @Override
    public String getPlatformVersion() {
        return VERSION;
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public int getStatusCode(String uniqueId) {
        return mStatusCode;
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // No SDK manager for this platform, unlike ValretixSplash.
        return null;
    }

    /**
     * appSecret must be a JSON object with string keys "time" and "htmlUrl". A missing key or
     * unparseable text throws JSONException and yields 4002. An empty htmlUrl yields 4003 before
     * any loading starts.
     */
    @Override
    public void preload() {
        // 解析数据
        try {
            JSONObject appSecretObj = new JSONObject(mAppSecret);
            mTime = appSecretObj.getString("time");
            mHtmlUrl = appSecretObj.getString("htmlUrl");
            if (TextUtils.isEmpty(mHtmlUrl)) {
                callPreloadFailedEvent(4003, "third party appSecret is null");
                return;
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "Failed to parse \"appSecret\" as a JSONObject. Exception is " + e.getMessage());
            e.printStackTrace();
            callPreloadFailedEvent(4002, "fail to parse app secret");
            return;
        }
        // 预加载接口,开始请求广告
        LogUtil.i(TAG, "Valretix_YSSplash preload: " + mUniqueKey);

        // Both loads start together, and their order does not matter because readiness is decided
        // by the two flags.
        performLoadAd();
        obtainSplashHtmlTemplate();
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "Valretix_YSSplash show: " + mUniqueKey);
        // This dereferences mNativeAdBean directly, so show is only valid after onCacheReady has
        // created the bean.
        mNativeAdBean.ourBlockId = mMediaBlockId;
        // runOnUiThread is used because the view is built inside mAdContainer. Report 4100 is sent
        // from that UI-thread task.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                report(4100);

                splashNativeView = new SplashNativeView();
                splashNativeView.showSplash(
                        getContext(),
                        mAdContainer,
                        mNativeAdBean,
                        mHtmlPath,
                        mTime,
                        mScore,
                        mAction, new SplashAdListener() {
                            @Override
                            public void onAdsPresent(String adn) {
                                // Status 3 marks the ad as presented, which also lets
                                // performLoadAd start a new load.
                                mStatusCode = 3;
                                if (mAdxAdNativeSDK != null) {
                                    mAdxAdNativeSDK.onAdExposure(mNativeAdBeanPro);
                                }
                                // Display is signalled with event 64, the same code used for skip,
                                // and not with 4 as in ValretixSplash.
                                callAdEvent(64);
                            }

                            @Override
                            public void onAdsClick(String adn) {
                                if (mAdxAdNativeSDK != null) {
                                    mAdxAdNativeSDK.onAdClick(getContext(), mNativeAdBeanPro);
                                }
                                callAdEvent(8);
                                try {
                                    if (mAdxAdNativeSDK != null) {
                                        // The jump type is read from the SDK's AdInfo for this ad
                                        // id. Any value other than 3 dismisses the splash right
                                        // after the click, while 3 leaves it open. If the lookup
                                        // throws, for example on a null basic info, the splash is
                                        // also dismissed.
                                        AdData.AdInfo adInfo = mAdxAdNativeSDK.getAdInfo(mNativeAdBeanPro.adId);
                                        if (adInfo != null) {
                                            int jumpType = adInfo.getBasicInfo().getJumpType();
                                            if (jumpType != 3) {
                                                onAdsDismissed(adn, 0);
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onAdsDismissed(adn, 0);
                                }
                            }

                            @Override
                            public void onAdsDismissed(String adn, int kind) {
                                // Dismissal tells the SDK the ad closed and then raises event 16.
                                // It is reached from the view or from the click handling above.
                                if (mAdxAdNativeSDK != null) {
                                    mAdxAdNativeSDK.onAdClose(mNativeAdBeanPro);
                                }
                                callAdEvent(16);
                            }

                            @Override
                            public void onAdsReady(String adn) {

                            }

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onAdsFailure(String adn, int errCode, String errMsg) {
                                if (isCallShow) {
                                    // errCode and errMsg are passed on in the message.
                                    callShowFailedEvent(2600, "code:" + errCode + ", msg:" + errMsg);
                                } else {
                                    callLoadFailedEvent(1800, "code:" + errCode + ", msg:" + errMsg);
                                }
                            }

                            @Override
                            public void onAdSkip(long skipTime) {
                                // Skip raises event 64 directly and does not call onAdsDismissed,
                                // so the SDK's onAdClose is not triggered by a skip.
                                callAdEvent(64);

                            }
                        });
            }
        });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // The view is released and the SDK reference dropped. mNativeAdBean, mNativeAdBeanPro and
        // the flags keep their values.
        if (splashNativeView != null) {
            splashNativeView.onDestroy();
        }
        if (mAdxAdNativeSDK != null) {
            mAdxAdNativeSDK = null;
        }
    }

    @Override
    public void reportCloseSplashAd() {
        // The close goes out as report(16) rather than callAdEvent(16), which is the event that
        // onAdsDismissed raises.
        report(16);
    }

}
