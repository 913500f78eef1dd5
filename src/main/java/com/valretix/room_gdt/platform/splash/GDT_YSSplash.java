/*
 * Turns one native ad from the com.qq.e NativeAD SDK into a splash ad drawn by an HTML template.
 * preload checks its arguments, reads a time value and a template URL from appSecret as JSON, and
 * starts two independent paths. The ad path runs onADLoaded, then an image download, then an
 * average-colour task on the icon. The template path unpacks a cached zip or downloads and unpacks
 * it. Each path sets its own volatile flag and calls callbackAdReady, which reports ready once
 * both flags are true; show then hands the results to a SplashNativeView whose events
 * InnerSplashAdListener relays to the SDK ad, the reports and the caller.
 */
package com.valretix.room_gdt.platform.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValretixAdsConfig;
import com.valretix.adutil.network.DownloadListener;
import com.valretix.adutil.network.HttpHelper;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adx.download.NativeDownloadManager;
import com.valretix.common.utils.IdsUtil;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.bean.AggregationConfigParser;
import com.valretix.core.config.ConfigManager;
import com.valretix.core.tasks.AsyncTaskExecutor;
import com.valretix.core.tasks.RGBAverageTask;
import com.valretix.listener.NativeDownloadListener;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.platform.splash.SplashNativeView;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.valretix.room_gdt.platform.thirdparty.GDTManager;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under key GDT_YS for type Splash; as a NativeAdListener, this instance receives the
 * SDK callbacks for the request made in performLoadAd.
 */
@IChannel(key = "GDT_YS", type = "Splash")
public class GDT_YSSplash extends BaseSplashPlatform implements NativeAD.NativeAdListener {

    /**
     * Sent as the DSP version with every report built in reportEvent.
     */
    public static final String VERSION = "4.211.1081";
    public static final String NAME = "GDT_YS";
    private static final String TAG = "ValretixAds_" + NAME + "Splash";

    // 0: default, 1:loading, 2:loaded, 3:presented, 4:failed
    private int mStatusCode = 0;

    /**
     * The caller's block id, handed back in listener callbacks and reports; preload stores an
     * empty string for null, and show overwrites it.
     */
    private String mOurBlockId = "";
    /**
     * Third-party block id given to NativeAD and the image download; onADLoaded also writes it
     * into the bean's ourBlockId until show replaces that with mOurBlockId.
     */
    private String mBlockId = "";
    private NativeAdBean mNativeAdBean = null;

    /**
     * Held weakly so the splash activity can be collected; show checks get() for null before
     * drawing.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Application context taken from the activity, used for the image download.
     */
    private Context mContext;
    private NativeAD nativeAD;
    private NativeADDataRef nativeADDataRef;
    private SplashAdListener mSplashAdListener;

    private InnerSplashAdListener mInnerSplashListener;
    private SplashNativeView splashNativeView;
    /**
     * Read from the appSecret JSON key time and passed unchanged to SplashNativeView.
     */
    private String mTime = "";
    /**
     * Template zip URL from appSecret; its name decides both the zip path and the unpack
     * directory.
     */
    private String mHtmlUrl = "";
    private String mTemplateDirPath="";
    private String mTemplateZipPath = "";

    /**
     * Template text set in onADLoaded: the ad's score as a string and an action label chosen by
     * whether the ad is an app.
     */
    private String mScore = "";
    private String mAction = "";
    /**
     * Set on the template path and read from the ad path's callback thread, hence volatile.
     * A preload clears the template flag, and the ad flag is cleared when a new ad request starts.
     */
    private volatile boolean isTemplateDownloadOk = false;
    /**
     * Set true only after the image download and the colour task finish, whether that task
     * succeeds or fails.
     */
    private volatile boolean isAdLoadOk = false;
    /**
     * Limits onAdsReady to one call per preload; preload resets it.
     */
    private volatile boolean isReadyReported = false;
    /**
     * 程序化广告 html 模板缓存回调处理
     */
    private DownloadListener mTemplateDownloadListener = new DownloadListener() {

        @Override
        public void onDownloadStarted() {
            LogUtil.v(TAG, "onDownloadStarted");
        }

        // Reports code 10001 through callbackFailed, which also sets the failed status.
        @Override
        public void onDownloadFailed(String reason) {
            LogUtil.w("onDownloadFailed->" + reason);
            callbackFailed(10001,
                    "onDownloadFailed->" + reason);
        }

        @Override
        public void onDownloadCompleted() {
            // Only a successful unzip marks the template ready, and callbackAdReady still waits
            // for the ad path before reporting.
            LogUtil.i(TAG, "onDownloadCompleted");
            // 解压
            if(IdsUtil.uncompressZip(mTemplateZipPath, mTemplateDirPath)) {
                isTemplateDownloadOk = true;
                // 尝试回调准备就绪
                callbackAdReady();
            } else {
                LogUtil.w(TAG, "Template file download success, but uncompress failed.");
                mStatusCode = 4;
                callbackFailed(10010,
                        "Template file download success, but uncompress failed.");
            }
        }

        @Override
        public void onDownloadProcess(double progress, long bytesWritten) {
        }
    };

    /**
     * Bound to the main looper so that show and setSkipView can post view work from any thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The DSP id is NAME alone when platformPriceLevel is zero or less, otherwise NAME with the
     * level appended, e.g. level 3 gives GDT_YS3. userTime is attached only when positive, so the
     * -1 from the one-argument overload leaves it out.
     */
    private void reportEvent(String eventType, int userTime) {
        String dspId = (platformPriceLevel <= 0) ? NAME : (NAME + platformPriceLevel);
        ReportHelper.Builder builder = new ReportHelper
                .Builder()
                .setEventType(eventType)
                .setDspId(dspId)
                .setDspVersion(VERSION)
                .setThirdBlockID(mBlockId)
                .setBlockId(mOurBlockId);
        if (userTime > 0) {
            builder.setUserTime(userTime);
        }
        ReportHelper.getInstance().reportSplash(builder);
    }

    private void reportEvent(String eventType) {
        reportEvent(eventType, -1);
    }

    /**
     * 回调广播失败
     *
     * @param code
     * @param errorMsg
     */
    private void callbackFailed(int code, String errorMsg) {
        // 状态重置为 FAILED 非加载中
        mStatusCode = 4;
        // With no listener set, a failure only changes the status.
        if (mSplashAdListener != null) {
            mSplashAdListener.onAdsFailure(mOurBlockId, code, errorMsg);
        }
    }

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void setSkipView(final View skipView) {
        // The base class keeps the view, but it is hidden on the main thread here, since the
        // template view draws its own screen; a null view goes only to the base class.
        super.setSkipView(skipView);
        if(skipView != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    skipView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Each input is checked in turn (activity, appKey, blockId, appSecret, then the JSON fields),
     * and the first problem reports code 10002 and returns with only mOurBlockId and the listener
     * stored. appSecret must be a JSON object with keys time and htmlUrl; getString throws if
     * either is absent, which lands in the JSONException branch.
     */
    @Override
    public void preload(Activity activity, String appKey, String appSecret, String blockId,
                        String ourBlockId, SplashAdListener splashAdListener) {
        this.mOurBlockId = (ourBlockId == null) ? "" : ourBlockId;
        this.mSplashAdListener = splashAdListener;
        LogUtil.i(TAG, NAME + "Splash preload: [appKey=" + appKey + ",thirdBlockId=" + blockId + "]");
        if (activity == null) {
            String logger = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, logger);
            callbackFailed(10002, logger);
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            String logger = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, logger);
            callbackFailed(10002, logger);
            return;
        }
        if (TextUtils.isEmpty(blockId)) {
            String logger = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, logger);
            callbackFailed(10002, logger);
            return;
        }
        if (TextUtils.isEmpty(appSecret)) {
            String logger = LogMsgConstants.getParameterEmptyLogger("appSecret");
            LogUtil.e(TAG, logger);
            callbackFailed(10002, logger);
            return;
        }

        try {
            JSONObject appSecretJsonObject = new JSONObject(appSecret);
            this.mTime = appSecretJsonObject.getString("time");
            this.mHtmlUrl = appSecretJsonObject.getString("htmlUrl");
            // A present but empty htmlUrl passes getString, so it is rejected separately.
            if(TextUtils.isEmpty(this.mHtmlUrl)){
                String logger = LogMsgConstants.getParameterEmptyLogger("htmlUrl");
                LogUtil.w(TAG, logger);
                callbackFailed(10002, logger);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.w(TAG, "Failed to parse \"appSecret\" as a JSONObject. Exception is " + e.getMessage());
            callbackFailed(10002, "Failed to parse \"appSecret\" as a JSONObject.");
            return;
        }

        this.mActivity = new WeakReference<>(activity);
        this.mContext = activity.getApplicationContext();
        this.mBlockId = blockId;
        // Cleared before either path starts because either one may report readiness; the ad flag
        // is cleared in performLoadAd instead, and only when a new request is made.
        isTemplateDownloadOk = false;
        isReadyReported = false;
        // 先加载第三方
        GDTManager.init(activity.getApplicationContext(), appKey);
        // The ad request starts before the template fetch, but the two may finish in any order;
        // callbackAdReady waits for both.
        performLoadAd(activity, appKey, blockId);
        // 再加载html模板
        obtainSplashHtmlTemplate();
    }

    private void performLoadAd(Activity activity, String appKey, String blockId) {
        // While loading or loaded, no new request is made, so a repeated preload keeps the pending
        // or finished ad; with a loaded ad, isAdLoadOk stays true and the template path alone can
        // report ready again. Otherwise the status becomes loading, one ad is requested and event
        // 03 is reported.
        if (mStatusCode == 1 || mStatusCode == 2) {
            LogUtil.d(TAG, "Third-party ads are being loaded or have been loaded.");
        } else {
            // 直接拉取
            mStatusCode = 1;
            isAdLoadOk = false;
            nativeAD = new NativeAD(activity, appKey, blockId, this);
            nativeAD.loadAD(1);
            reportEvent("03");
        }
    }

    private void obtainSplashHtmlTemplate() {
        // 模板路径
        mTemplateDirPath = ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileNameByUrl(mHtmlUrl);
        mTemplateZipPath = ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileAllNameByUrl(mHtmlUrl);
        File sourceFile = new File(mTemplateZipPath);
        // 先看文件是否存在,不存在去下载模板html
        if(sourceFile.exists() && IdsUtil.uncompressZip(mTemplateZipPath, mTemplateDirPath)) {
            isTemplateDownloadOk = true;
            callbackAdReady();
        } else {
            HttpHelper.getInstance().rangeDownload(mHtmlUrl, mTemplateZipPath, mTemplateDownloadListener);
        }
    }

    /**
     * Synchronized because the template callback and the colour-task callback may run on different
     * threads; checking and setting isReadyReported under one lock lets only one caller report. A
     * call made while either flag is false is logged and ignored, and the later path's call does
     * the report.
     */
    private synchronized void callbackAdReady() {
        LogUtil.d(TAG, "Third-party ad load success? " + isAdLoadOk
                + ", splash template file is ok? " + isTemplateDownloadOk);
        if(isAdLoadOk && isTemplateDownloadOk && !isReadyReported) {
            isReadyReported = true;
            mStatusCode = 2;
            reportEvent("04");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsReady(mOurBlockId);
            }
        } else {
            LogUtil.w(TAG, "The necessary conditions are not met, ignored this callback.");
        }
    }

    /**
     * The bean and InnerSplashAdListener get the block id and container before the checks; if the
     * activity is gone or the container is null, the caller gets a dismissal with status 2 and
     * nothing is drawn.
     */
    @Override
    public void show(final ViewGroup container, String blockId, String ourBlockId) {
        LogUtil.v(TAG, NAME + "Splash show: " + ourBlockId);
        this.mOurBlockId = ourBlockId;
        if(mNativeAdBean != null){
            mNativeAdBean.ourBlockId = this.mOurBlockId;
        }

        // Created once and reused by every later show.
        if(mInnerSplashListener == null) {
            mInnerSplashListener = new InnerSplashAdListener();
        }
        mInnerSplashListener.setAdContainer(container);
        if (mActivity.get() == null || container == null) {
            LogUtil.e(TAG, "The splash activity is destroyed or view container is null.");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
            }
            return;
        }

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 展示模版
                reportEvent("14");
                // A new view is made for each show; onDestroy releases only the latest one.
                splashNativeView = new SplashNativeView();
                splashNativeView.showSplash(mActivity.get(), container,mNativeAdBean, mTemplateDirPath, mTime, mScore, mAction, mInnerSplashListener);
            }
        });
    }

    @Override
    public int getStatusCode(String ourBlockId) {
        return mStatusCode;
    }

    /**
     * Drops the SDK ad objects and destroys the template view; status and readiness flags are left
     * unchanged.
     */
    @Override
    public void onDestroy() {
        if (nativeAD != null) {
            nativeAD = null;
        }
        if (nativeADDataRef != null) {
            nativeADDataRef = null;
        }
        if (splashNativeView != null) {
            splashNativeView.onDestroy();
            splashNativeView = null;
        }
    }

    @Override
    public void reportCloseSplashAd() {
        reportEvent("07");
    }

    // ====================================== 以下是第三方平台广告相关回调 ======================================
    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        LogUtil.i(TAG, "Third-party ads load successfully.");
        // Only the first entry is used, matching the loadAD(1) request; a null or empty list fails
        // with code 10001.
        if (list != null && !list.isEmpty()) {
            this.nativeADDataRef = list.get(0);
            this.mNativeAdBean = new NativeAdBean();
            this.mNativeAdBean.platformName = NAME;
            this.mNativeAdBean.ourBlockId = this.mBlockId;

            this.mNativeAdBean.iconUrl = nativeADDataRef.getIconUrl();
            this.mNativeAdBean.imageUrl = nativeADDataRef.getImgUrl();
            this.mNativeAdBean.title = nativeADDataRef.getTitle();
            this.mNativeAdBean.desc = nativeADDataRef.getDesc();

            AggregationConfigParser.RealConfig realConfig = ConfigManager.get().getConfig(4);
            // When the aggregation config or its global section is absent, icon, appName and
            // appDesc stay unset on the bean.
            if(realConfig != null && realConfig.globalConfig != null) {
                this.mNativeAdBean.icon = realConfig.globalConfig.icon;
                this.mNativeAdBean.appName = realConfig.globalConfig.appName;
                this.mNativeAdBean.appDesc = realConfig.globalConfig.appDesc;
            }

            this.mScore = String.valueOf(nativeADDataRef.getAPPScore());
            if(nativeADDataRef.isAPP()){
                this.mAction = "免费下载";
            } else {
                this.mAction = "立即打开";
            }

            // Readiness is not reported here; NativeImageDownloadListener carries on once the
            // images are stored.
            NativeDownloadManager.getInstance().download(mContext, mBlockId, mNativeAdBean, new NativeImageDownloadListener());
        } else {
            // 变为失败状态
            LogUtil.w(TAG, "Third-party ads response data is error!");
            callbackFailed(10001, "Third-party ads response data is error!");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK's code and message go into the error text, while the caller always receives code
        // 10001.
        LogUtil.w(TAG, "Third-party ads load failure, error code is " + adError.getErrorCode()
                + ", error msg is " + adError.getErrorMsg());
        // 变为失败状态
        mStatusCode = 4;
        callbackFailed(10001,
                "ErrorCode=" + adError.getErrorCode() + ", " + "ErrorMsg=" + adError.getErrorMsg());
    }

    @Override
    public void onADError(NativeADDataRef ad, AdError adError) {
        // Handled exactly like onNoAD, including code 10001.
        LogUtil.w(TAG, "Third-party ads load failure, error code is " + adError.getErrorCode()
                + ", error msg is " + adError.getErrorMsg());
        // 变为失败状态
        mStatusCode = 4;
        callbackFailed(10001,
                "ErrorCode=" + adError.getErrorCode() + ", " + "ErrorMsg=" + adError.getErrorMsg());
    }

    @Override
    public void onADStatusChanged(NativeADDataRef adDataRef) {
        LogUtil.v(TAG, "onADStatusChanged");
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    // ====================================== 以下是内部辅助类 ======================================

    /**
     * 将 SDK 对外部抛出的事件转发给第三方
     */
    private class InnerSplashAdListener implements SplashAdListener {

        // 曝光与点击上报所用的广告容器
        private ViewGroup mAdContainer;

        /**
         * Set on every show before the null check, so a later show replaces the container used for
         * tracking.
         */
        public void setAdContainer(ViewGroup adContainer) {
            this.mAdContainer = adContainer;
        }

        @Override
        public void onAdSkip(long millisUntilFinished) {
            // The remaining time is cast to int for the report; the caller gets onAdSkip and then
            // a dismissal with status 1.
            LogUtil.d(TAG, "Third-party splash ads are skipped by user, duration time is " + millisUntilFinished);
            reportEvent("16", (int) millisUntilFinished);
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdSkip(millisUntilFinished);
                mSplashAdListener.onAdsDismissed(mOurBlockId, 1);
            }
        }

        @Override
        public void onAdsPresent(String ourBlockId) {
            LogUtil.d(TAG, "Third-party splash ads are exposed successfully.");
            // The SDK ad is given the container so the exposure is counted; the status then moves
            // to presented.
            if (nativeADDataRef != null) {
                nativeADDataRef.onExposured(mAdContainer);
            }
            mStatusCode = 3;
            reportEvent("05");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsPresent(ourBlockId);
            }
        }

        @Override
        public void onAdsClick(String ourBlockId) {
            LogUtil.d(TAG, "Third-party splash ads are clicked successfully.");
            // Clicks are passed to the SDK ad with the same container before the report and the
            // caller's callback.
            if (nativeADDataRef != null) {
                nativeADDataRef.onClicked(mAdContainer);
            }
            reportEvent("06");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsClick(ourBlockId);
            }
        }

        @Override
        public void onAdsDismissed(String ourBlockId, int statusCode) {
            LogUtil.d(TAG, "Third-party splash ads are closed.");
            // Sends the same event as reportCloseSplashAd, then forwards the view's status code
            // unchanged.
            reportEvent("07");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(ourBlockId, statusCode);
            }
        }

        @Override
        public void onAdsFailure(String ourBlockId, int errorCode, String errorMsg) {
            // Show-time failures take the same route as load failures, so the status becomes
            // failed.
            LogUtil.d(TAG, "Third-party splash ads show failed, message is " + errorMsg);
            callbackFailed(errorCode, errorMsg);
        }

        @Override
        public void onAdsReady(String ourBlockId) {
            // 仅 preload 环节回调
        }

        // 只有SDK调用
        @Override
        public void onTick(long millisUntilFinished) {}
    }

    /**
     * Carries the ad path on after onADLoaded: the icon is decoded from nativeBean.iconUrl as a
     * file path, and its average colour is computed by an RGBAverageTask on AsyncTaskExecutor.
     */
    private class NativeImageDownloadListener implements NativeDownloadListener {

        @Override
        public void onDownloadSucceeded(final NativeAdBean nativeBean) {
            LogUtil.v(TAG, "Third-party ads load successfully, and download image or icon resource success.");
            // 以图标计算 RGB 均值
            Bitmap bitmap = BitmapFactory.decodeFile(nativeBean.iconUrl);
            AsyncTaskExecutor.getInstance().execute(new RGBAverageTask(bitmap, new RGBAverageTask.Callback() {
                @Override
                public void onSuccess(int red, int green, int blue, int alpha) {
                    // The channels are stored on the bean for the template; both outcomes mark the
                    // ad loaded and adopt the downloaded bean, so a failed colour step never
                    // blocks readiness.
                    nativeBean.red = red;
                    nativeBean.green = green;
                    nativeBean.blue = blue;
                    // 均值成功也回调广播
                    isAdLoadOk = true;
                    mNativeAdBean = nativeBean;
                    callbackAdReady();
                }

                @Override
                public void onFailure(String msg) {
                    LogUtil.w(TAG, msg);
                    // 均值失败仍回调广播
                    isAdLoadOk = true;
                    mNativeAdBean = nativeBean;
                    callbackAdReady();
                }
            }));
        }

        @Override
        public void onDownloadFailed(NativeAdBean nativeBean) {
            // A failed image download fails the whole ad with code 10001; the template path may
            // still finish, but isAdLoadOk stays false, so readiness is never reported.
            LogUtil.w(TAG, "Third-party ads load successfully, but download image or icon resource failure.");
            // 变为失败状态
            mStatusCode = 4;
            callbackFailed(10001,
                    "Third-party ads load successfully, but download image or icon resource failure.");
        }
    }
}
