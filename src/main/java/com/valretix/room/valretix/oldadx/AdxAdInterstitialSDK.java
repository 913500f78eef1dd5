/*
 * Manages one interstitial ad through a process-wide singleton. init stores the app context, key
 * and listener and registers the object for broadcasts. loadAd syncs config type 2; on success it
 * reports "02" and passes the first ad to downloadAd, which caches its resources through
 * AdxCacheManager. showAd opens AdxInterstitialActivity only when getCacheReady finds the first
 * image file on disk. The activity reports back through onAdPresent, onAdClicked, onAdDismissed
 * and onAdFailure, which post reports and forward each event to the listener. Dismissal clears the
 * held ad, and connectivity broadcasts retry the load or the download.
 */
package com.valretix.room.valretix.oldadx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.AdxReportHelper;
import com.valretix.adutil.network.DownloadListener;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adx.cache.AdxCacheManager;
import com.valretix.adx.config.ADXConfigManager;
import com.valretix.adx.listener.AdxConfigRequestListener;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.FileUtil;
import com.valretix.commom.utils.IdsUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.NetworkUtil;
import com.valretix.common.utils.ContextUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.app.NetworkReceiver;
import com.valretix.listener.InterstitialAdEventListener;

/**
 * @Description: 自由广告中插sdk
 */
public class AdxAdInterstitialSDK implements NetworkReceiver.ActionReceiver {

    public static final String TAG = "ValretixAds_AdxAdInterstitialSDK";
    // 单例实例
    public static AdxAdInterstitialSDK INSTANCE = null;
    // 业务方申请的appkey
    public String mAppKey;
    // 对外接口
    public InterstitialAdEventListener mAdEventListener;
    // 中插控制及数据对象
    public AdData.AdInfo mAdInfo;
    // 请求服务器参数传递回调
    public AdxConfigRequestListener mConfigRequestListener;
    // 是否初始化
    public boolean isInit = false;
    /**
     * Holds the application context taken in init, so the singleton does not keep an Activity.
     */
    public Context mContext;

    /**
     * Bound to the main looper; showAd uses it to start the activity when called from another
     * thread.
     */
    public Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked locking creates the instance once and hands the same one to every caller.
     */
    public static AdxAdInterstitialSDK getInstance() {
        if (null == INSTANCE) {
            synchronized (AdxAdInterstitialSDK.class) {
                if (null == INSTANCE) {
                    INSTANCE = new AdxAdInterstitialSDK();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * ValreTix-Adx中插广告初始化方法
     *
     * @param context         上下文
     * @param appKey          用户申请的AppKey
     * @param eventlistener   广告预加载事件回调
     */
    public void init(Context context, String appKey, InterstitialAdEventListener eventlistener) {

        // Invalid arguments report INVALID_ARGUMENT and leave all fields as they were.
        if (context == null || TextUtils.isEmpty(appKey)) {
            LogUtil.e(TAG, "ValreTix-Adx insert ads initialize error, params is null!");
            if (eventlistener != null) {
                eventlistener.onAdFailed("", ValretixAdsError.INVALID_ARGUMENT,
                        "ValreTix-Adx insert ads initialize error, params is null!");
            }
            return;
        }

        mAppKey = appKey;
        mContext = context.getApplicationContext();
        mAdEventListener = eventlistener;

        // 添加到接收广播容器中
        ClientProperties.sdkMap.put("dspinterstitial", this);
        ClientProperties.sActionReceiver.put("dspinterstitial", this);

        // 单次操作，应用过程中有效
        if (!isInit) {
            isInit = true;
        }
    }

    /**
     * ValreTix-Adx广告加载
     * 1.请求服务器数据
     * 2.预下载素材
     */
    public void loadAd() {
        LogUtil.i(TAG, "----------AdxAdInterstitialSDK loadAd----------");

        // The config listener is built on the first call and reused. It reads mAdEventListener
        // when it fires, so the latest listener from init gets the events.
        if (mConfigRequestListener == null) {
            mConfigRequestListener = new AdxConfigRequestListener() {
                @Override
                public void onFinished(String response) {

                    // Reads the stored config for type 2 rather than parsing the response string.
                    AdData adData = ADXConfigManager.getInstance().getConfigData(2);
                    if (adData == null || adData.getAdInfos() == null || adData.getAdInfos().size() <= 0) {
                        LogUtil.w(TAG, "ValreTix-Adx insert ads config load failed!");
                        if (mAdEventListener != null) {
                            mAdEventListener.onAdFailed("", ValretixAdsError.ADINFO_ERROR,
                                    "ValreTix-Adx insert ads config load failed!");
                        }
                        return;
                    }

                    // Only the first ad is used; a null entry fails just like an empty list.
                    AdData.AdInfo adInfo = adData.getAdInfos().get(0);
                    if (adInfo == null) {
                        LogUtil.w(TAG, "ValreTix-Adx insert ads config load failed!");
                        if (mAdEventListener != null) {
                            mAdEventListener.onAdFailed("", ValretixAdsError.ADINFO_ERROR,
                                    "ValreTix-Adx insert ads config load failed!");
                        }
                        return;
                    }

                    LogUtil.d(TAG, "ValreTix-Adx insert ads config load success!");
                    // Event "02" is reported once the config yields a usable ad, before its
                    // resources are downloaded.
                    AdxReportHelper.report(adInfo, adData.getBlockId(), "02");
                    downloadAd(adData);
                }

                @Override
                public void onError(int error, String message) {
                    LogUtil.w(TAG, "ValreTix-Adx insert ads config load failed! " + error);
                    if (mAdEventListener != null) {
                        mAdEventListener.onAdFailed("", ValretixAdsError.ADINFO_ERROR,
                                "ValreTix-Adx insert ads config load failed! " + error);
                    }
                }
            };
        }
        // Type 2 is the same config type that the listener and onMessageReceived read back.
        ADXConfigManager.getInstance().syncAdxConfig(2, mAppKey, null, null, mConfigRequestListener);
    }

    /**
     * 下载资源
     *
     * @param adData
     */
    private void downloadAd(AdData adData) {
        // 只取第一条数据
        AdData.AdInfo adInfo = adData.getAdInfos().get(0);

        // A first ad without basic info fails with the block id and sets nothing.
        if (adInfo == null || adInfo.getBasicInfo() == null) {
            if (mAdEventListener != null) {
                mAdEventListener.onAdFailed(adData.getBlockId(), ValretixAdsError.ADINFO_ERROR,
                        "ValreTix-Adx AdInfo is invalided.");
            }
            return;
        }

        int type = adInfo.getBasicInfo().getInstallDirectType();
        String packageName = adInfo.getBasicInfo().getPackageName();

        // Only install-direct type 1 ads are dropped when their package is already installed, with
        // AD_INSTALLED; other types go on to download.
        if (type == 1
                && !TextUtils.isEmpty(packageName)
                && ContextUtil.isApplicationInstalled(mContext, packageName)) {
            LogUtil.d(TAG, "The application " + packageName + " is already installed.");
            if (mAdEventListener != null) {
                mAdEventListener.onAdFailed(adData.getBlockId(), ValretixAdsError.AD_INSTALLED,
                        "The application " + packageName + " is already installed.");
            }
            return;
        }

        // mAdInfo is set before the download finishes, but getCacheReady also checks that the
        // image file exists, so showAd waits for the resource itself.
        mAdInfo = adInfo;
        final String blockId = adData.getBlockId();
        AdxCacheManager.getInstance().startDownload(mContext, adInfo, new DownloadListener() {
            @Override
            public void onDownloadStarted() {

            }

            @Override
            public void onDownloadProcess(double loaded, long total) {

            }

            // Only completion and failure reach the listener; start and progress are ignored.
            @Override
            public void onDownloadCompleted() {
                if (mAdEventListener != null) {
                    mAdEventListener.onCacheReady(blockId);
                }
            }

            @Override
            public void onDownloadFailed(String reason) {
                // Every download failure is reported as IMAGE_DOWNLOAD_FAILED with the given
                // reason appended.
                if (mAdEventListener != null) {
                    mAdEventListener.onAdFailed(blockId, ValretixAdsError.IMAGE_DOWNLOAD_FAILED,
                            "onDownloadFailed:" + reason);
                }

            }
        });
    }


    /**
     * ValreTix-Adx中插广告自动弹出控制方法
     */
    public void showAd(final Activity activity, final String blockId) {
        LogUtil.i(TAG, "----------AdxAdInterstitialSDK show----------");

        if (activity == null) {
            if (mAdEventListener != null) {
                mAdEventListener.onAdFailed(blockId, ValretixAdsError.ACTIVITY_ERROR,
                        "AdxAdInterstitialSDK show activity error!!!");
            }
            return;
        }

        // Starting an activity has to happen on the main thread, so calls from other threads are
        // posted to mMainHandler.
        if (getCacheReady()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                startAdxInsertActivity(activity, blockId);
            } else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startAdxInsertActivity(activity, blockId);
                    }
                });
            }
        } else {
            if (mAdEventListener != null) {
                mAdEventListener.onAdFailed(blockId, ValretixAdsError.INTERNAL_ERROR, "AdxAdInterstitialSDK show getCacheReady false");
            }
        }
    }

    /**
     * Returns true only when init has run, an ad is held, its first image URL is non-empty, and
     * the file AD_INTERSTITIAL_ROOT_PATH plus the URL-derived name exists. Any later images are
     * not checked.
     */
    public boolean getCacheReady() {
        LogUtil.i(TAG, "----------AdxAdInterstitialSDK getCacheReady----------");
        if (!isInit) {
            LogUtil.w(TAG, "ValreTix-Adx insert ad is not initialized.");
            return false;
        }

        if (mAdInfo == null) {
            LogUtil.w(TAG, "ValreTix-Adx insert ad data is null.");
            return false;
        }

        if (mAdInfo.getExtraInfo() == null
                || mAdInfo.getExtraInfo().getImgUrls() == null
                || mAdInfo.getExtraInfo().getImgUrls().size() < 1) {
            LogUtil.w(TAG, "ValreTix-Adx image list of insert ad data is null.");
            return false;
        }

        String imageUrl = mAdInfo.getExtraInfo().getImgUrls().get(0);
        if (TextUtils.isEmpty(imageUrl)) {
            LogUtil.w(TAG, "ValreTix-Adx insert ad resources(image) cache failed.");
            return false;
        }

        String fileName = IdsUtil.getFileAllNameByUrl(imageUrl);
        String absPath = ValretixAdsConfig.AD_INTERSTITIAL_ROOT_PATH + fileName;
        return FileUtil.isFileExists(absPath);
    }

    /**
     * The block id travels as "extra_block_id". A launch error goes to the listener as
     * INTERNAL_ERROR instead of being thrown to the caller.
     */
    private void startAdxInsertActivity(Activity activity, String blockId) {
        try {
            Intent adInsertIntent = new Intent(activity, AdxInterstitialActivity.class);
            adInsertIntent.putExtra("extra_block_id", blockId);
            activity.startActivity(adInsertIntent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (mAdEventListener != null) {
                mAdEventListener.onAdFailed(blockId,
                        ValretixAdsError.INTERNAL_ERROR, "Show error : " + throwable.getMessage());
            }
        }
    }

    /**
     * 广播接收
     *
     * @param extra 可携带参数
     */
    @Override
    public void onMessageReceived(String extra) {
        if (extra != null) {
            // Acts only on a connectivity action while the network is connected; other messages
            // are ignored.
            if (extra.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtil.isConnected(mContext)) {
                    // With no cached interstitial info it runs the full load. Otherwise it reruns
                    // the resource download from the stored type 2 config, and skips that if the
                    // config is null.
                    if (AdxCacheManager.getInstance().getInterstitialAdInfoCache() == null) {
                        LogUtil.i(TAG, "Network is already connected, start to load ad...");
                        loadAd();
                    } else {
                        LogUtil.i(TAG, "Network is already connected, start to download ad resource...");
                        AdData adData = ADXConfigManager.getInstance().getConfigData(2);
                        if (adData != null) {
                            downloadAd(adData);
                        }
                    }
                }
            }
        } else {
            LogUtil.w(TAG, "onMessageReceived params error!!!");
        }
    }

    /**
     * ad click
     */
    public void onAdClicked(AdData.AdInfo adInfo, String blockId) {
        // 点击上报
        AdxReportHelper.report(adInfo, blockId, "06");

        // 广告第三方点击上报
        if (adInfo.getEventTraking().getReportDataClickUrls() != null
                && !adInfo.getEventTraking().getReportDataClickUrls().isEmpty()) {
            // After the own "06" click report, each third-party click URL is sent through
            // reportToDsp; the listener is told last.
            for (String thirdClickUrl : adInfo.getEventTraking().getReportDataClickUrls()) {
                ReportHelper.getInstance().reportToDsp(thirdClickUrl);
            }
        }

        if (mAdEventListener != null)
            mAdEventListener.onAdClick(blockId);
    }

    /**
     * ad dismissed
     */
    public void onAdDismissed(AdData.AdInfo adInfo, String blockId) {
        // Clearing the ad makes getCacheReady false until the next successful downloadAd, so the
        // same ad is not shown twice.
        mAdInfo = null;

        // 关闭上报
        AdxReportHelper.report(adInfo, blockId, "07");

        if (mAdEventListener != null)
            mAdEventListener.onAdClose(blockId);
    }

    /**
     * ad show
     */
    public void onAdPresent(AdData.AdInfo adInfo, String blockId) {
        // 展示上报
        AdxReportHelper.report(adInfo, blockId, "05");

        // 广告第三方展示上报
        if (adInfo.getEventTraking().getReportDataShowUrls() != null
                && !adInfo.getEventTraking().getReportDataShowUrls().isEmpty()) {
            // After the own "05" show report, each third-party show URL is sent; the listener then
            // gets onAdShow with "Valretix" as the source.
            for (String thirdShowUrl : adInfo.getEventTraking().getReportDataShowUrls()) {
                ReportHelper.getInstance().reportToDsp(thirdShowUrl);
            }
        }

        if (mAdEventListener != null)
            mAdEventListener.onAdShow(blockId, "Valretix");
    }

    /**
     * ad error
     */
    public void onAdFailure(String blockId, ValretixAdsError error, String message) {
        // Errors from the activity are passed to the listener unchanged.
        if (mAdEventListener != null)
            mAdEventListener.onAdFailed(blockId, error, message);
    }

}
