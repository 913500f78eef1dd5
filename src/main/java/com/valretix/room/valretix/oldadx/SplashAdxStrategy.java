/*
 * Loads and shows one splash ad for a block. The constructor wraps the caller's listener and
 * starts a five-second config timer. downloadAndShowAd takes the first AdInfo from server data,
 * caches its first image under the splash root path and checks it against the screen orientation,
 * then a SplashAdView is built on the main thread. Three Runnables on a main-looper Handler guard
 * the config, loading and showing stages, and the shared flags isConfig, isShowing and isStopped
 * decide whether each one reports a failure when it fires. dispatchErrorCallback and onDestroy
 * cancel pending timers, and isStopped turns later show and error steps into no-ops.
 */
package com.valretix.room.valretix.oldadx;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valretix.adutil.network.AdxReportHelper;
import com.valretix.adutil.network.DownloadListener;
import com.valretix.adutil.network.HttpHelper;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adx.SplashAdView;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.BitmapUtil;
import com.valretix.commom.utils.IdsUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.common.utils.ContextUtil;
import com.valretix.listener.SplashAdListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashAdxStrategy {

    public static final String TAG = "ValretixAds_SplashAdxStrategy";


    /**
     * Delay before ConfigTimeoutTask runs, in milliseconds: 5 * 1000 = 5000, so ad data must reach
     * downloadAndShowAd within five seconds of construction.
     */
    public static final long THRESHOLD_TIMEOUT = 5 * 1000;


    public Context mContext;

    /** Blockid */
    public String mOurBlockId;

    public Handler mMainHandler;

    /**
     * Pending timeout Runnables; each is set to null after removal so it is removed only once.
     */
    public ConfigTimeoutTask mConfigTimeoutDetectionTask;

    public LoadingTimeoutTask mLoadingTimeoutDetectionTask;

    public ShowingTimeoutTask mShowingTimeoutDetectionTask;

    /**
     * Set true in downloadAndShowAd once valid ad data is accepted; volatile because it is written
     * by whichever thread calls downloadAndShowAd and read by ConfigTimeoutTask on the main
     * looper.
     */
    public volatile boolean isConfig;

    /**
     * Weak references, so this strategy does not keep the Activity or container alive; each is
     * checked for null before use.
     */
    public WeakReference<Activity> mActivity;

    public WeakReference<ViewGroup> mContainer;

    public SplashAdListener mSplashAdListener;

    public SplashAdView mSplashAdView;

    public AdData mAdData;

    public AdData.AdInfo mAdInfo;

    /**
     * Set only by showAd; the loading and showing timeouts report failure only while it is false.
     */
    public boolean isShowing;

    /**
     * Set by onDestroy or by the loading timeout; once true, showAd, showSplashAd and
     * dispatchErrorCallback return without acting.
     */
    private volatile boolean isStopped;

    public String mCoreImageUrl;

    /**
     * Built from the splash root path and the file name taken from mCoreImageUrl, and passed to
     * SplashAdView.
     */
    public String mCoreImageLocalPath;

    public SplashAdxStrategy(Activity activity, ViewGroup container, String blockId, final SplashAdListener externalListener) {
        // A null or finishing Activity, or one already destroyed on API 17 and later, fails at
        // once with code 4004, before any fields, the handler or the config timeout are set up.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            if (externalListener != null) {
                externalListener.onAdsFailure(blockId, 4004,"Activity is null of destroy");
            }
            return;
        }
        // Only the application context is held strongly; it is used for the installed-app check
        // and the orientation check.
        mContext = activity.getApplicationContext();
        mOurBlockId = blockId;
        mActivity = new WeakReference<>(activity);
        mContainer = new WeakReference<>(container);
        // Wraps the caller's listener so present, click, dismiss and skip events are reported to
        // the DSP tracking URLs and through AdxReportHelper before being forwarded; a null
        // external listener only drops the forwarding.
        mSplashAdListener = new SplashAdListener() {
            @Override
            public void onTick(long millisUntilFinished) {
               if (externalListener != null) {
                   externalListener.onTick(millisUntilFinished);
               }
            }

            @Override
            public void onAdsReady(String blockid) {
                // ignore
            }

            @Override
            public void onAdsPresent(String blockid) {
                //Report show
                List<String> showUrls = mAdInfo.getEventTraking().getReportDataShowUrls();
                if(showUrls != null && !showUrls.isEmpty()) {
                    for(String url : showUrls) {
                        ReportHelper.getInstance().reportToDsp(url);
                    }
                }
                AdxReportHelper.report(mAdInfo, mOurBlockId, "05");
                if (externalListener != null) {
                    externalListener.onAdsPresent(blockid);
                }
            }

            @Override
            public void onAdsClick(String blockid) {
                LogUtil.d(TAG, "onAdClicked");
                //User click report.
                List<String> clickUrls = mAdInfo.getEventTraking().getReportDataClickUrls();
                if (clickUrls != null && !clickUrls.isEmpty()) {
                    for (String url : clickUrls) {
                        ReportHelper.getInstance().reportToDsp(url);
                    }
                }
                AdxReportHelper.report(mAdInfo, mOurBlockId, "06");
                if (externalListener != null) {
                    externalListener.onAdsClick(blockid);
                }
            }

            @Override
            public void onAdsDismissed(String blockid, int showTime) {
                LogUtil.d(TAG, "onAdDismissed");
                AdxReportHelper.report(mAdInfo, mOurBlockId, "07");
                if (externalListener != null) {
                    externalListener.onAdsDismissed(blockid, showTime);
                }
            }

            @Override
            public void onAdSkip(long showTime) {
                LogUtil.d(TAG, "userTime-->" + showTime);
                // The skip time is stored on the AdInfo before the report with code 16, so the
                // AdInfo passed to that report already holds it.
                mAdInfo.setpUsedTime((int) showTime);
                AdxReportHelper.report(mAdInfo, mOurBlockId, "16");
                if (externalListener != null) {
                    externalListener.onAdSkip(showTime);
                }
            }

            // Failures are only forwarded; unlike the other events, they are not reported through
            // AdxReportHelper.
            @Override
            public void onAdsFailure(String blockid, int errCode, String errMsg) {
                if (externalListener != null) {
                    externalListener.onAdsFailure(blockid, errCode, errMsg);
                }
            }
        };
        // All timeouts and any deferred showAd run on the main looper through this one handler,
        // which lets onDestroy cancel them together.
        mMainHandler = new Handler(Looper.getMainLooper());
        // 配置获取超时检测
        mConfigTimeoutDetectionTask = new ConfigTimeoutTask();
        mMainHandler.postDelayed(mConfigTimeoutDetectionTask, THRESHOLD_TIMEOUT);
    }

    /**
     * 当从服务器拿到Adx的广告信息并且完成远程媒体资源之后
     * @param activity  展示广告的Activity
     * @param container 广告容器
     */
    private void showAd(Activity activity, ViewGroup container) {
        // A destroyed or timed-out strategy does not create the view, even when this call was
        // posted before isStopped was set.
        if (isStopped) {
            return;
        }
        isShowing = true;
        // The view receives the wrapping listener, so its events pass through the reporting code
        // above.
        mSplashAdView = new SplashAdView(activity, container, mAdData, mCoreImageLocalPath, mSplashAdListener);
    }

    /**
     * 从服务器获取的adxAdInfo对象中解析数据然后下载资源
     */
    public void downloadAndShowAd(AdData adData) {
        // With no AdInfo the method returns without a callback and without setting isConfig, so
        // the pending config timeout reports the failure five seconds after construction.
        if (adData.getAdInfos() == null || adData.getAdInfos().size() == 0) {
            return;
        }
        // Only the first AdInfo is used; any others in the list are ignored.
        final AdData.AdInfo adInfo = adData.getAdInfos().get(0);
        if (adInfo.getBasicInfo() == null || adInfo.getExtraInfo() == null) {
            dispatchErrorCallback(mOurBlockId, 10003, "AdInfo basic info or extra info is null.");
            return;
        }

        // Only a cleared or finishing Activity is rejected here; the container is not checked
        // until showSplashAd.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isFinishing()) {
            // 判断Activity是否已经被销毁
            dispatchErrorCallback(mOurBlockId, 10002, "Activity may be destroyed.");
            return;
        }
        // 持有配置信息，配置超时任务据此判定当前的配置获得情况
        this.mAdData = adData;
        mAdInfo = adInfo;
        isConfig = true;
        // isConfig alone would make the config timer log instead of fail; removing it also stops
        // it from running at all.
        if (mConfigTimeoutDetectionTask != null) {
            mMainHandler.removeCallbacks(mConfigTimeoutDetectionTask);
            mConfigTimeoutDetectionTask = null;
        }
        LogUtil.d(TAG, "Adx splash ads parse config waiting time --> " + mAdInfo.getExtraInfo().getWaitTime());
        mLoadingTimeoutDetectionTask = new LoadingTimeoutTask();
        // The wait time is in seconds, so a waitTime of 3 gives 3000 ms; if the ad is not showing
        // by then, the strategy stops and reports 10005.
        mMainHandler.postDelayed(mLoadingTimeoutDetectionTask, TimeUnit.SECONDS.toMillis(mAdInfo.getExtraInfo().getWaitTime()));
        // 4.开始在缓存目录下根据服务器返回的信息下载媒体资源
        downloadResource(adInfo);
    }

    /**
     * The parameter shadows the field of the same name; downloadAndShowAd passes the same object
     * it stored in that field.
     */
    private void downloadResource(final AdData.AdInfo mAdInfo) {
        LogUtil.d(TAG, "Adx splash ads download resource, current thread name --> " + Thread.currentThread().getName());
        AdData.BasicInfo basicInfo = mAdInfo.getBasicInfo();
        int adType = basicInfo.getInstallDirectType();
        String packageName = basicInfo.getPackageName();
        // An install-type 1 ad whose package is already on the device is dropped with code 10001,
        // before the code 03 report or any download.
        if(adType == 1 && !TextUtils.isEmpty(packageName)
                && ContextUtil.isApplicationInstalled(mContext, packageName)){
            /*
             * 若广告是APK类型并且该应用已安装则直接不展示
             */
            LogUtil.d(TAG, "The application " + packageName + " is already installed.");
            dispatchErrorCallback(mOurBlockId, 10001, "The application is already installed.");
            return;
        }
        AdData.ExtraInfo extraInfo = mAdInfo.getExtraInfo();
        if (extraInfo.getImgUrls() == null || extraInfo.getImgUrls().isEmpty()) {
            dispatchErrorCallback(mOurBlockId, 10003, "Splash ad core image list is empty.");
            return;
        }
        // 上报 请求到媒体源
        AdxReportHelper.report(mAdInfo, mOurBlockId, "03");
        // Only the first image URL is used as the core image.
        mCoreImageUrl = extraInfo.getImgUrls().get(0);
        if (TextUtils.isEmpty(mCoreImageUrl)) {
            /*
             * 媒体资源中无核心素材
             */
            dispatchErrorCallback(mOurBlockId, 10003, "Splash ad core image url. is empty.");
            return;
        }
        String fileName = IdsUtil.getFileAllNameByUrl(mCoreImageUrl);
        if (TextUtils.isEmpty(fileName)) {
            dispatchErrorCallback(mOurBlockId, 10003, "Splash ad core image url is empty.");
            return;
        }
        // The local name comes from the URL, so a repeat of the same URL maps to the same cache
        // file and skips the download.
        mCoreImageLocalPath = ValretixAdsConfig.AD_SPLASH_ROOT_PATH + fileName;
        File coreImageFile = new File(mCoreImageLocalPath);
        // A cached file is used as is; its size and orientation are still checked in showSplashAd.
        if (coreImageFile.exists()) {
            AdxReportHelper.report(mAdInfo, mOurBlockId, "04");
            showSplashAd(mAdInfo);
            return;
        }
        File file = new File(ValretixAdsConfig.AD_SPLASH_ROOT_PATH);
        // The directory is created only when it is missing; a failed mkdirs ends with code 10012.
        if(!file.exists() && !file.mkdirs()) {
            dispatchErrorCallback(mOurBlockId, 10012, "Splash cache folder do not exist.");
            return;
        }
        // showSplashAd is reached from this listener as well as directly, so it works out the
        // thread itself before creating the view.
        HttpHelper.getInstance().rangeDownload(mCoreImageUrl, mCoreImageLocalPath, new DownloadListener() {
            @Override
            public void onDownloadStarted() {
            }

            @Override
            public void onDownloadProcess(double finished, long total) {
                //无进度显示
            }

            @Override
            public void onDownloadCompleted() {
                AdxReportHelper.report(mAdInfo, mOurBlockId, "04");
                showSplashAd(mAdInfo);
            }

            @Override
            public void onDownloadFailed(String msg) {
                LogUtil.d(TAG, "Failed to download splash ad core image from " + mCoreImageUrl);
                dispatchErrorCallback(mOurBlockId, 10012, "Failed to download splash ad core image.");
            }
        });
    }

    private void showSplashAd(AdData.AdInfo mAdInfo) {
        if (isStopped) {
            return;
        }
        LogUtil.d(TAG, "chosePlatformAndShow waitTime-->" + mAdInfo.getExtraInfo().getWaitTime());
        long showTime = mAdInfo.getExtraInfo().getShowTime();
        // A non-positive show time falls back to 5 seconds and is written back to the AdInfo, so
        // the showing timer below waits 5000 ms.
        if(showTime <=0){
            showTime = 5;
            mAdInfo.getExtraInfo().setShowTime(showTime);
        }
        // 开启超时任务
        mShowingTimeoutDetectionTask = new ShowingTimeoutTask();
        // Posted before the image check; if the check fails, its dispatchErrorCallback removes
        // this timer together with the others.
        mMainHandler.postDelayed(mShowingTimeoutDetectionTask, TimeUnit.SECONDS.toMillis(mAdInfo.getExtraInfo().getShowTime()));
        /*
         * 本地图片检查
         */
        File coreImageFile = new File(mCoreImageLocalPath);
        if (coreImageFile.exists()) {
            // A rejected image is deleted after its failure is dispatched, so the next request for
            // that URL downloads it again instead of reusing it.
            if (!checkLocalImageSize(this.mCoreImageLocalPath)) {
            /*
             * 删除不合格素材
             */
                coreImageFile.delete();
                return;
            }
            // If either weak reference has been cleared, nothing is shown and no failure is
            // dispatched here; the loading and showing timers stay posted.
            if (mActivity != null && mActivity.get() != null) {
                if (mContainer != null && mContainer.get() != null) {
                    final Activity activity = mActivity.get();
                    final ViewGroup container = mContainer.get();
                    // On the main thread showAd runs directly; otherwise it is posted to the main
                    // handler.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        showAd(activity, container);
                    } else {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showAd(activity, container);
                            }
                        });
                    }
                }
            }
        } else {
            LogUtil.w(TAG, "Adx splash ads local cache is invalid.");
            dispatchErrorCallback(mOurBlockId, 10012, "Adx splash ads local cache is invalid.");
        }
    }

    // 检查本地缓存图片与屏幕横竖屏是否保持一致，错误回调
    private boolean checkLocalImageSize(String imagePath) {
        // The result is read as [width, height], with -1 marking an image that could not be
        // measured.
        int[] res = BitmapUtil.getImageDimenByPathName(imagePath);
        int imageWidth = res[0];
        int imageHeight = res[1];
        LogUtil.d(TAG, "Adx splash ad image size [" + imageWidth + ", " + imageHeight + "].");
        if (imageWidth == -1 || imageHeight == -1) {
            /*
             * 图片损坏
             */
            LogUtil.w(TAG, "Adx splash ads local image file is damaged.");
            dispatchErrorCallback(mOurBlockId, 10009, "Adx splash ads local image file is damaged.");
            return false;
        }
        // The orientation must match the screen, and only a strict difference fails, so a square
        // image passes either way; for example 1080 wide by 720 high on a portrait screen fails
        // with 10009, while 720 by 720 passes.
        if (ScreenUtil.isPortrait(mContext)) {
            if (imageHeight < imageWidth) {
                /*
                 * 竖屏而图片为横版的
                 */
                LogUtil.w(TAG, "The screen is portrait but imageHeight < imageWidth.");
                dispatchErrorCallback(mOurBlockId, 10009, "The screen is portrait but imageHeight < imageWidth.");
                return false;
            }
        } else {
            if (imageWidth < imageHeight) {
                /*
                 * 横屏而图片为竖版的
                 */
                LogUtil.w(TAG, "The screen is landscape but imageWidth < imageHeight");
                dispatchErrorCallback(mOurBlockId, 10009, "The screen is landscape but imageWidth < imageHeight.");
                return false;
            }
        }
        return true;
    }

    /**
     * 超时任务
     */
    public class ConfigTimeoutTask implements Runnable {

        @Override
        public void run() {
            // This failure goes straight to the listener, not through dispatchErrorCallback.
            if (!isConfig) {
                // 超时，说明没来得及请求到服务器配置就超时了
                mSplashAdListener.onAdsFailure(mOurBlockId, 10005, "ValreTix-Adx splash ads get config timeout...");
            } else {
                LogUtil.d(TAG, "Adx splash ads get config ticked.");
            }
        }
    }

    public class LoadingTimeoutTask implements Runnable {

        @Override
        public void run() {
            // Stopping first makes a later download completion, showAd or dispatchErrorCallback do
            // nothing, and makes ShowingTimeoutTask log instead of reporting a second failure.
            if (!isShowing) {
                isStopped = true;
                mSplashAdListener.onAdsFailure(mOurBlockId, 10005, "Adx splash ads parse config timeout.");
            } else {
                LogUtil.d(TAG, "Adx splash ads parse config ticked");
            }
        }
    }


    public class ShowingTimeoutTask implements Runnable {
        @Override
        public void run() {
            // Reports only if the ad never showed and neither the loading timeout nor onDestroy
            // has stopped the strategy.
            if (!isShowing && !isStopped) {
                mSplashAdListener.onAdsFailure(mOurBlockId, 10005, "SplashAd show getTimeOut");
            } else {
                LogUtil.d(TAG, "chosePlatformAndShow ticked");
            }
        }
    }

    /**
     * The loading, config and showing timeouts are removed first, so none can report a second
     * failure after this one. Nothing is reported once the ad has timed out or been destroyed.
     */
    private void dispatchErrorCallback(String blockId, int code, String msg) {
        if (isStopped) {
            return;
        }
        if (mLoadingTimeoutDetectionTask != null) {
            mMainHandler.removeCallbacks(mLoadingTimeoutDetectionTask);
            mLoadingTimeoutDetectionTask = null;
        }
        if (mConfigTimeoutDetectionTask != null) {
            mMainHandler.removeCallbacks(mConfigTimeoutDetectionTask);
            mConfigTimeoutDetectionTask = null;
        }
        if (mShowingTimeoutDetectionTask != null) {
            mMainHandler.removeCallbacks(mShowingTimeoutDetectionTask);
            mShowingTimeoutDetectionTask = null;
        }
        // The wrapping listener only forwards this to the caller's listener.
        mSplashAdListener.onAdsFailure(blockId, code, msg);
    }

    public void onDestroy() {
        // Set before the handler is cleared, so a download that finishes later finds the strategy
        // stopped.
        isStopped = true;
        if (mMainHandler != null) {
            // Passing null removes every pending timeout and any posted showAd call on this
            // handler at once.
            mMainHandler.removeCallbacksAndMessages(null);
        }
        if (mSplashAdView != null) {
            mSplashAdView.onDestroy();
            mSplashAdView = null;
        }
    }

    /**
     * onPause and onResume reach the view only after showAd has created it; before that they do
     * nothing.
     */
    public void onPause() {
        if (mSplashAdView != null) {
            mSplashAdView.onPause();
        }
    }

    public void onResume() {
        if (mSplashAdView != null) {
            mSplashAdView.onResume();
        }
    }

}
