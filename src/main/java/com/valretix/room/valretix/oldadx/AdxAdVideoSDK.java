/*
 * Loads, caches and shows one video ad per app key as a single shared object, and passes each
 * outcome to one AdxAdListener. init stores the key, a weak activity reference and the application
 * context, and registers the object under "dspvideo" in the ClientProperties maps so connectivity
 * broadcasts reach onMessageReceived. loadAd asks ADXConfigManager for config type 1 and hands the
 * result to downloadAd, which stores the first ad info in mAdInfo and starts the AdxCacheManager
 * download; completion fires onAdLoaded. show opens AdxVideoActivity only when getCacheReady finds
 * the files on disk. init must run first, because the other methods read the mAppKey, mAppContext
 * and mActivity fields it sets.
 */
package com.valretix.room.valretix.oldadx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.AdxReportHelper;
import com.valretix.adutil.network.DownloadListener;
import com.valretix.adx.cache.AdxCacheManager;
import com.valretix.adx.config.ADXConfigManager;
import com.valretix.adx.listener.AdxAdListener;
import com.valretix.adx.listener.AdxConfigRequestListener;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.NetworkUtil;
import com.valretix.common.utils.ContextUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.app.NetworkReceiver;
import com.valretix.room.valretix.platform.video.AdxVideoActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class AdxAdVideoSDK implements NetworkReceiver.ActionReceiver {
    public static final String TAG = "ValretixAds_AdxAdVideoSDK";

    /**
     * Shared instance, created by getInstance on its first call.
     */
    public static AdxAdVideoSDK INSTANCE;
    /**
     * Becomes true after the first init that passes both argument checks.
     */
    public boolean isInit;
    public String mAppKey;
    public Context mAppContext;
    /**
     * First ad of the config most recently passed to downloadAd; getCacheReady checks for its
     * files.
     */
    public AdData.AdInfo mAdInfo;
    /**
     * Held weakly so the object does not keep a finished activity alive; get() can return null
     * once the activity is collected.
     */
    public WeakReference<Activity> mActivity;
    public AdxAdListener mAdxAdListener;
    public AdxConfigRequestListener mConfigRequestListener;

    /**
     * The whole body runs under the class lock, so concurrent first calls still share one
     * instance.
     */
    public static AdxAdVideoSDK getInstance() {
        synchronized (AdxAdVideoSDK.class) {
            if (null == INSTANCE) {
                synchronized (AdxAdVideoSDK.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new AdxAdVideoSDK();
                    }
                }
            }
            return INSTANCE;
        }
    }

    public void init(Activity activity, String appKey, AdxAdListener listener) {
        LogUtil.i(TAG, "----------AdxAdVideoSDK init----------");
        // The listener is stored before validation so that both argument failures below can still
        // be reported to it.
        mAdxAdListener = listener;
        if (activity == null) {
            LogUtil.e(TAG, "activity error!!!");
            // No activity is stored on this path, so the failure carries a null activity and an
            // empty block id.
            onAdFailed(null, "", ValretixAdsError.ACTIVITY_ERROR);
            return;
        }

        if (TextUtils.isEmpty(appKey)) {
            LogUtil.e(TAG, "ValreTixAdSDK adx the app key error!!!");
            onAdFailed(activity, "", ValretixAdsError.BLOCKID_ERROR);
            return;
        }

        mAppKey = appKey;
        mActivity = new WeakReference<Activity>(activity);
        mAppContext = activity.getApplicationContext();

        // Both maps are keyed by "dspvideo", so a later init replaces the earlier registration.
        ClientProperties.sdkMap.put("dspvideo", this);
        ClientProperties.sActionReceiver.put("dspvideo", this);

        if (!isInit) {
            isInit = true;
        }
    }

    public void show(final Activity activity, final String blockId) {
        long startTime = System.currentTimeMillis();
        LogUtil.i(TAG, "----------AdxAdVideoSDK show----------");
        // Uses the context saved by init; with no connection the call ends in onPlayFailed and
        // nothing is launched.
        if (!ContextUtil.isNetworkConnected(mAppContext)) {
            LogUtil.w(TAG, "getCacheReady network connection failed");
            onPlayFailed(activity, blockId);
            return;
        }

        // Swaps in the showing activity so later listener callbacks get the current screen.
        resetActivity(activity);
        if (getCacheReady()) {
            // Files on disk and the cache manager's video ad info must both be present before
            // launching.
            if (AdxCacheManager.getInstance().getVideoAdInfoCache() != null) {
                // startActivity is posted to the UI thread, so the timing logged at the end covers
                // only the checks, not the launch.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null) {
                            // The intent is built from the application context but started from
                            // the activity; the player reads the block id from "extra_block_id".
                            Intent intent = new Intent(mAppContext, AdxVideoActivity.class);
                            intent.putExtra("extra_block_id", blockId);
                            activity.startActivity(intent);
                        } else {
                            LogUtil.e(TAG, "The current activity is destroyed.");
                        }
                    }
                });

            } else {
                onPlayFailed(activity, blockId);
            }
        } else {
            onPlayFailed(activity, blockId);
        }
        LogUtil.d(TAG, "show time 1-->" + (System.currentTimeMillis() - startTime));
    }

    public void loadAd() {
        // A new listener replaces the previous one on each call.
        mConfigRequestListener = new AdxConfigRequestListener() {

            @Override
            public void onFinished(String blockId) {
                // Reads the same config type 1 that the request below asks for, not data passed
                // into onFinished.
                AdData adData = ADXConfigManager.getInstance().getConfigData(1);
                if (adData != null && adData.getAdInfos() != null && adData.getAdInfos().size() > 0) {
                    AdData.AdInfo adInfo = adData.getAdInfos().get(0);
                    if (adInfo != null) {
                        // The first ad info is reported with code "02" before its download starts.
                        AdxReportHelper.report(adInfo, adData.getBlockId(), "02");
                        downloadAd(adData);
                        return;
                    }
                }
                LogUtil.w(TAG, "ValreTix-Adx load video ads config failed.");
                if (mAdxAdListener != null) {
                    // The failure callback uses the block id given by the config manager.
                    mAdxAdListener.onAdFailed(mActivity.get(), blockId, ValretixAdsError.CONFIG_DATA_ERROR);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtil.w(TAG, "ValreTix-Adx load video ads config failed.");
                if (mAdxAdListener != null) {
                    mAdxAdListener.onAdFailed(mActivity.get(), "", ValretixAdsError.CONFIG_DATA_ERROR);
                }
            }
        };

        ADXConfigManager.getInstance().loadAdxConfig(1, mAppKey, mConfigRequestListener);
    }

    /**
     * Checks whether the assets named in mAdInfo already exist under the configured root paths.
     * Each file name is the text after the last slash, so a URL ending "/ads/clip.mp4" gives
     * "clip.mp4"; with no slash, lastIndexOf returns -1 and the whole URL becomes the name.
     */
    public boolean getCacheReady() {
        LogUtil.i(TAG, "----------AdxAdVideoSDK getCacheReady----------");

        if (mAdInfo == null || mAdInfo.getBasicInfo() == null || mAdInfo.getExtraInfo() == null) {
            LogUtil.w(TAG, "ad config is null");
            return false;
        }

        String videoUrl = mAdInfo.getExtraInfo().getVideoUrl();
        String htmlUrl = mAdInfo.getExtraInfo().getHtmlUrl();

        // Both URLs are required even when the HTML one is not a zip and its file is never
        // checked.
        if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(htmlUrl)) {
            LogUtil.w(TAG, "videoUrl or htmlUrl is null");
            return false;
        }

        try {
            // 判断广告内容资源是否已存在
            String videoFileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
            File videoFile = new File(ValretixAdsConfig.AD_VIDEO_ROOT_PATH + videoFileName);   //视频文件
            // A zip HTML package needs both files; any other HTML URL needs only the video file.
            if (htmlUrl.endsWith(".zip")) {
                String htmlFileName = htmlUrl.substring(htmlUrl.lastIndexOf("/") + 1);
                File htmlFile = new File(ValretixAdsConfig.AD_HTML_ROOT_PATH + htmlFileName);  //html包文件
                if (videoFile.exists() && htmlFile.exists()) {
                    return true;
                }
            } else {
                return videoFile.exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onMessageReceived(String intentAction) {
        if (intentAction != null) {
            if (intentAction.equals(ConnectivityManager.CONNECTIVITY_ACTION) && NetworkUtil.isConnected(mAppContext)) {

                if (AdxCacheManager.getInstance().getVideoAdInfoCache() == null) {
                    LogUtil.i(TAG, "Have network, syncConfig");
                    loadAd();
                } else {
                    LogUtil.i(TAG, "Have network, have config, downloadVideoAd");
                    AdData adData = ADXConfigManager.getInstance().getConfigData(1);
                    // Guards the first-element read in downloadAd; an empty config does nothing
                    // here.
                    if (adData != null && adData.getAdInfos() != null && adData.getAdInfos().size() > 0) {
                        downloadAd(adData);
                    }
                }
            }
        } else {
            LogUtil.w(TAG, "onMessageReceived params error!!!");
        }
    }

    private void resetActivity(Activity activity) {
        if (mActivity != null) {
            // Clearing the old reference before replacing it stops anything still holding it from
            // reaching the previous activity.
            mActivity.clear();
        }
        mActivity = new WeakReference<Activity>(activity);
    }

    private void downloadAd(AdData adData) {
        List<AdData.AdInfo> adInfos = adData.getAdInfos();
        // Callers check that the list is non-empty, so only the first ad is used and later entries
        // are ignored.
        mAdInfo = adInfos.get(0);
        if (mAdInfo != null && mAdInfo.getBasicInfo() != null) {
            AdData.BasicInfo basicInfo = mAdInfo.getBasicInfo();
            int installDirectType = basicInfo.getInstallDirectType();

            String packageName = basicInfo.getPackageName();
            // With install type 1 and the named package already on the device, the ad is failed
            // with AD_INSTALLED and nothing is downloaded.
            if (1 == installDirectType && !TextUtils.isEmpty(packageName) && ContextUtil.isApplicationInstalled(mAppContext, packageName)) {
                LogUtil.d(TAG, "The application " + packageName + " is already installed.");
                onAdFailed(mActivity.get(), "", ValretixAdsError.AD_INSTALLED);
                return;
            }

            AdxCacheManager.getInstance().startDownload(mAppContext, mAdInfo, new DownloadListener() {
                @Override
                public void onDownloadStarted() {
                }

                @Override
                public void onDownloadProcess(double process, long totalLength) {
                }

                @Override
                public void onDownloadCompleted() {
                    // Loaded is signalled with an empty block id and whatever activity the weak
                    // reference still holds.
                    onAdLoaded(mActivity.get(), "");
                }

                @Override
                public void onDownloadFailed(String msg) {
                    LogUtil.d(TAG, "onDownloadFailed-->" + msg);
                    // Every download failure maps to IMAGE_DOWNLOAD_FAILED; the message is only
                    // logged.
                    onAdFailed(mActivity.get(), "", ValretixAdsError.IMAGE_DOWNLOAD_FAILED);
                }
            });
        } else {
            // A missing ad info or basic info ends the load with ADINFO_ERROR.
            onAdFailed(mActivity.get(), "", ValretixAdsError.ADINFO_ERROR);
        }
    }

    public void onDestroy() {
    }


    /**
     * Each forwarder below drops the event silently when no listener has been set.
     */
    private void onAdLoaded(Activity activity, String blockId) {
        if (mAdxAdListener != null) {
            mAdxAdListener.onAdLoaded(activity, blockId);
        }
    }

    public void onAdFailed(Activity activity, String blockId, ValretixAdsError error) {
        if (mAdxAdListener != null) {
            mAdxAdListener.onAdFailed(activity, blockId, error);
        }
    }

    public void onAdShow(Activity activity, String blockId) {
        if (mAdxAdListener != null) {
            mAdxAdListener.onAdShow(activity, blockId);
        }
    }

    public void onAdClick(Activity activity, String blockId) {
        if (mAdxAdListener != null) {
            mAdxAdListener.onAdClick(activity, blockId);
        }
    }

    public void onAdClose(Activity activity, String blockId) {
        if (mAdxAdListener != null) {
            mAdxAdListener.onAdClose(activity, blockId);
        }
    }

    public void onAdReward(Activity activity, String blockId) {
        if (mAdxAdListener != null) {
            mAdxAdListener.onAdReward(activity, blockId);
        }
    }

    /**
     * Called by show for no network, missing files or a missing cached ad info, all with the
     * caller's block id.
     */
    public void onPlayFailed(Activity activity, String blockId) {
        if (mAdxAdListener != null) {
            mAdxAdListener.onPlayFailed(activity, blockId);
        }
    }
}
