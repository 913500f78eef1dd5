/*
 * Loading state machine for one ad block: it fetches config, turns it into plans, downloads a
 * plan's resources and caches the plan until shown. load answers from the cache at once if it can.
 * Otherwise it downloads the next queued plan, or asks the subclass to requestConfig when nothing
 * is queued and no request is pending. Results come back through onLoadConfigSucceed,
 * onLoadConfigFailed and the download callbacks. mRequestCallbackLocks lets each request deliver
 * at most one onSuccess or onFailed to the listener. A countdown started in the constructor fails
 * the load with 1100 if it fires before it is stopped.
 */
package com.valretix.room.valretix.adx.base;

import android.text.TextUtils;

import com.valretix.commom.helper.WorkCountDownTimer;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.FileUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ZipUtil;
import com.valretix.ioc.module.IDownloader;
import com.valretix.ioc.module.base.ModuleManager;

import java.io.File;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AdxMedia<Config extends AdxConfig, Plan extends AdxPlan> {
    /**
     * File name that getLandingPageFilePath looks for.
     */
    public static final String LANDING_PAGE_NAME = "index.html";

    public String TAG = "";

    public Config mConfig;
    public IDownloader mDownloader;
    /**
     * Plans built from config but not yet downloaded; each is polled once and either moves into
     * the cache or is dropped.
     */
    public Queue<Plan> mUnloadPlans = new ArrayDeque<>();
    /**
     * Downloaded plans that passed getPlanState, handed out first-in first-out by getCachePlan.
     */
    public Queue<Plan> mCachePlans = new ArrayDeque<>();
    /**
     * Only the newest listener is kept, so a later load call takes over the result of a request
     * that is still pending.
     */
    public LoadListener mLoadListener;
    /**
     * 记录当前的请求状态.为0是表示可发起新的请求,为1表示请求中
     */
    public AtomicInteger mRequestCallbackLocks = new AtomicInteger(0);
    //广告位Id
    public String mMediaBlockId;
    //appKey
    public String mAppKey;
    /**
     * 创建 Config
     *
     * @return Config
     */
    public abstract Config newConfig();
    public WorkCountDownTimer.OnFinishListener onFinishListener;
    public WorkCountDownTimer mCountDownTimer;

    /**
     * @param blockId  广告位 Id
     * @param mAppKey Server端AppKey
     */
    public AdxMedia(String blockId, String mAppKey) {
        this.TAG = "ValretixAds_" + this.getClass().getSimpleName();
        // downloadPlan uses this downloader without a null check, so the module must be registered
        // before any plan is downloaded.
        mDownloader = (IDownloader) ModuleManager.getInstance().getModule(IDownloader.class);
        mMediaBlockId = blockId;
        this.mAppKey = mAppKey;
        // newConfig is abstract and runs inside this constructor, before the subclass's own fields
        // are initialized.
        mConfig = newConfig();
        // 加载配置超时任务
        onFinishListener = new WorkCountDownTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                dealWithLoadConfigTimeOut();
            }
        };
        // The countdown starts when the media is created, not when load is called. When it fires,
        // the 1100 failure reaches the listener only if a request is in flight at that moment.
        mCountDownTimer = new WorkCountDownTimer(timeoutOfLoadConfig(), onFinishListener);
        mCountDownTimer.start();
    }

    /**
     * 超时
     */
    private void dealWithLoadConfigTimeOut() {
        LogUtil.d(TAG, "dealWithLoadConfigTimeOut: load dps plan res time out. ");
        // If no request is in flight, the lock is 0, so this timeout reaches no listener.
        callbackLoadAdFailed(1100, "load res of dsp plan timeout.");
    }

    /**
     * 获取 配置请求超时时间，单位毫秒
     *
     * @return millisecond of time out of load ad config
     */
    public abstract long timeoutOfLoadConfig();

    /**
     * 是否有缓存
     */
    private boolean hasCache() {
        // For example, one cached plan lets load succeed at once with no network or download work.
        return mCachePlans.size() > 0;
    }

    /**
     * 请求广告配置
     */
    public abstract void requestConfig();

    /**
     * On a cache hit the given listener is called directly; it is not stored and the lock is not
     * touched.
     */
    public void load(LoadListener loadListener) {
        if (hasCache()) {
            loadListener.onSuccess();
            return;
        }
        mLoadListener = loadListener;
        if (mUnloadPlans.size() > 0) {
            // This path marks a request in flight so that download results reach the listener.
            mRequestCallbackLocks.set(1);
            downloadPlan(mUnloadPlans.poll());
        } else {
            // If a config request is already pending, compareAndSet fails, so a second load only
            // replaces the listener and sends no new request.
            if (mRequestCallbackLocks.compareAndSet(0, 1)) {
                requestConfig();
            }
        }
    }

    /**
     * 配置加载成功
     *
     * @param data 配置内容
     */
    public void onLoadConfigSucceed(AdData data) {
        stopCountDown();
        List<Plan> plans = generatePlan(data);
        mUnloadPlans.addAll(plans);
        // When no request is in flight, the new plans are only queued for a later load.
        if (mRequestCallbackLocks.get() == 1) {
            // For example, config that yields no plans while the cache is empty fails with 5012.
            // If one plan is already cached, the load succeeds and the new plans stay queued.
            if (mUnloadPlans.isEmpty() && mCachePlans.isEmpty()) {
                callbackLoadAdFailed(5012, "dsp plan invalid.");
            } else if (mCachePlans.size() > 0) {
                callbackLoadAdSucceed();
            } else {
                downloadPlan(mUnloadPlans.poll());
            }
        }
    }

    /**
     * 配置加载失败
     *
     * @param code   code
     * @param errMsg message
     */
    public void onLoadConfigFailed(int code, String errMsg) {
        stopCountDown();
        callbackLoadAdFailed(code, errMsg);
    }

    /**
     * 将广告配置转换为可执行的广告计划
     *
     * @param data 广告配置
     * @return 广告计划列表
     */
    public abstract List<Plan> generatePlan(AdData data);

    public abstract int getAdType();

    /**
     * 准备计划
     *
     * @param plan com.valretix.room.valretix.adx.base.AdxPlan
     */
    public void downloadPlan(final Plan plan) {
        // The plan must be non-null; both callers poll only when the unloaded queue is known to be
        // non-empty. The plan's essential and additional URLs, save directory and timeout are
        // handed to the downloader.
        IDownloader.Params params = new IDownloader.Params()
                .setEssentialTaskUrls(plan.getEssentialResUrl())
                .setAdditionalTaskUrls(plan.getAdditionalResUrl())
                .setDirForSave(plan.getSaveDirPath())
                .setTimeOut(plan.getTimeout())
                .setCallback(new IDownloader.DownloadCallback() {
                    @Override
                    public void onDownLoadFailed(String err) {
                        LogUtil.w(TAG, "plan load failed : " + (err));
                        // The failed plan is not put back in either queue.
                        callbackLoadAdFailed(1200, err);
                    }

                    @Override
                    public void onDownloadSucceed() {
                        // Only a plan whose state is PlanState.OK is cached. Any other state fails
                        // the load with 1150 and the state's message, and the plan is dropped.
                        PlanState state = getPlanState(plan);
                        if (state.state == PlanState.OK) {
                            mCachePlans.add(plan);
                            callbackLoadAdSucceed();
                        } else {
                            LogUtil.w(TAG, "plan invalid :" + (state.message));
                            callbackLoadAdFailed(1150, state.message);
                        }
                    }
                });
        mDownloader.downLoad(params);
    }

    /**
     * 获取广告计划的状态
     *
     * @param plan 广告计划
     */
    public abstract PlanState getPlanState(Plan plan);

    /**
     * 解压缩
     *
     * @param zipPath   压缩包路径
     * @param unzipPath 解压缩目录
     * @return 解压是否成功
     */
    public boolean decompressZip(String zipPath, String unzipPath) {
        // Returns false for an empty path, a missing zip file, an unsuccessful ZipUtil extraction
        // or any exception. It returns true only when ZipUtil reports success.
        LogUtil.i(TAG, "decompressZip, zipPath=" + zipPath + ", unzipPath=" + unzipPath);
        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(unzipPath)) {
            LogUtil.w(TAG, "zip path of unzip path is empty");
            return false;
        }
        try {
            File zipFile = new File(zipPath);
            if (!zipFile.exists()) {
                LogUtil.w(TAG, "zip non-exists. path is " + zipPath);
                return false;
            }
            // 解压目录不存在时创建
            File unzip = new File(unzipPath);
            if (!(unzip.exists() && unzip.isDirectory())) {
                // mkdir creates only the last path segment, so the parent of unzipPath must
                // already exist.
                unzip.mkdir();
            }
            boolean decompressSuccess = ZipUtil.upZipFile2(zipFile, unzipPath);
            if (!decompressSuccess) {
                return false;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "failed to uncompress zip : " + e.getMessage());
            LogUtil.getStackTrace(e);
            return false;
        }
        return true;
    }

    /**
     * Returns the absolute path of the first file named index.html among the files
     * FileUtil.listFilesInDir lists for rootPath. It returns an empty string when rootPath is
     * empty, missing or contains no such file.
     */
    public String getLandingPageFilePath(String rootPath) {
        if (TextUtils.isEmpty(rootPath)) {
            LogUtil.d(TAG, "isLandingPageExist: dir path is null");
            return "";
        }
        File landingPageDir = new File(rootPath);
        // dir exist
        if (landingPageDir.exists()) {
            List<File> children = FileUtil.listFilesInDir(rootPath, true);
            for (File fl : children) {
                if (fl.getName().equals(LANDING_PAGE_NAME)) {
                    return fl.getAbsolutePath();
                }
            }
        } else {
            LogUtil.d(TAG, "isLandingPageExist: dir non-exist，path is " + rootPath);
        }
        return "";
    }

    private void stopCountDown() {
        mCountDownTimer.quit();
    }

    private void callbackLoadAdFailed(int code, String errMsg) {
        stopCountDown();
        // compareAndSet(1, 0) releases the request. Of the competing outcomes (timeout, config
        // result, download result), only the first to get here calls the listener.
        if (mRequestCallbackLocks.compareAndSet(1, 0) && mLoadListener != null) {
            mLoadListener.onFailed(code, errMsg);
        }
    }

    private void callbackLoadAdSucceed() {
        stopCountDown();
        if (mRequestCallbackLocks.compareAndSet(1, 0) && mLoadListener != null) {
            mLoadListener.onSuccess();
        }
    }

    public Plan getCachePlan() {
        // poll removes the returned plan, so each cached plan is handed out once.
        return mCachePlans.isEmpty() ? null : mCachePlans.poll();
    }

    public interface LoadListener {
        void onSuccess();

        void onFailed(int errorCode, String err);
    }
}
