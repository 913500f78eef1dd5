/*
 * Wraps an ad and coin-task SDK behind static entry points that forward to the last constructed
 * instance and do nothing while none exists. The constructor stores itself in mTmADManager and
 * parses the ids, then onInit sets up the SDK context, the ad and coin managers and a main-thread
 * logging handler. Ad loads hop to the main looper and then to a new worker thread that blocks on
 * the SDK for up to 5000 ms per call. They pick one entity into mStyleAdEntity, convert it to
 * MgcAdBean and answer through IAdCallback; every report method then sends its event for that
 * stored entity. Task calls run on worker threads: getTaskList fills mRetTasks, which submitTask
 * and checkTask flatten and send, so a successful fetch must come first. Results reach the handler
 * as messages 100, 101 or 102.
 */
package com.pelnefen.game.ad.tm;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.be.bean.mgc.VideoBean;
import com.pelnefen.game.base.be.bean.mgc.VideoExt;
import com.pelnefen.game.base.be.net.IAdCallback;
import com.pelnefen.game.base.bean.TmDownloadTask;
import com.pelnefen.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.pelnefen.game.base.util.MD5Util;
import com.tmsdk.AbsTMSConfig;
import com.tmsdk.ManagerCreator;
import com.tmsdk.TMSDKContext;
import com.tmsdk.module.ad.AdManager;
import com.tmsdk.module.ad.StyleAdEntity;
import com.tmsdk.module.coin.CheckTaskResultItem;
import com.tmsdk.module.coin.Coin;
import com.tmsdk.module.coin.CoinManager;
import com.tmsdk.module.coin.CoinRequestInfo;
import com.tmsdk.module.coin.CoinTask;
import com.tmsdk.module.coin.CoinTaskType;
import com.tmsdk.module.coin.SubmitResultItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Keep tells code shrinkers to leave this class and its name in place.
 */
@Keep
public class TmADManager {
    public static final String TAG = TmADManager.class.getSimpleName();

    /**
     * Host returned to the SDK when SdkApi.isTestServer is false; the test host below is returned
     * otherwise, and both choices are logged.
     */
    private static final String TCP_SERVER = "mazu.3g.qq.com";

    private static final String TCP_SERVER_TEST = "mazutest.3g.qq.com";

    /**
     * AD_NUM sent by both download-ad requests; the video request asks for 4 instead.
     */
    private static final int REQUEST_DOWNLOAD_AD_NUMER = 8;

    /**
     * Shared instance read by every static entry point; a second construction replaces it, so
     * calls then reach the newest object.
     */
    public static TmADManager mTmADManager;
    /**
     * Set in onInit; each load method returns at once, without calling back, while this is null.
     */
    private AdManager mAdManager;
    Context mContext;

    /**
     * Default ids used when the config is null or its strings do not parse; the constructor
     * overwrites these statics, so every instance shares the last parsed values.
     */
    static int PRODUCT_ID = 8016;
    static int VERSION_CODE = 1;

    /**
     * Holds what TMSDKContext.init returned; the setup steps after init run whatever the result.
     */
    boolean mBresult;
    /**
     * The ad most recently picked by a load; report methods send events for it, and each later
     * load replaces it.
     */
    StyleAdEntity mStyleAdEntity;
    /**
     * Entities from the last download-ad fetch, shared by loadDownloadAd and loadDownloadAppList
     * and touched by them only under the instance lock.
     */
    List<StyleAdEntity> mAdList;
    /**
     * Main-thread handler built in onInit; worker threads post task results to it.
     */
    Handler mUpdateUIHandler = null;

    private CoinManager mCoinManager;
    /**
     * Task groups from the last fetch that returned 0 with at least one group; submitTask and
     * checkTask only log and return until it is filled.
     */
    private ArrayList<CoinTaskType> mRetTasks;

    AdConfig mAdConfig;

    /**
     * Registers this object as the shared instance, parses app_id into PRODUCT_ID and app_token
     * into VERSION_CODE, and then starts the SDK. An empty or non-numeric value is skipped and the
     * earlier static stays; for example app_id "abc" leaves PRODUCT_ID at 8016 when no earlier
     * parse succeeded.
     */
    public TmADManager(Context ctx, AdConfig adConfig) {
        this.mContext = ctx;
        mTmADManager = this;
        mAdConfig = adConfig;
        if (adConfig != null) {
            String appId = adConfig.app_id;
            String appKey = adConfig.app_token;
            if (!TextUtils.isEmpty(appId)) {
                try {
                    PRODUCT_ID = Integer.parseInt(appId);
                } catch (Exception e) {
                }
            }

            if (!TextUtils.isEmpty(appKey)) {
                try {
                    VERSION_CODE = Integer.parseInt(appKey);
                } catch (Exception e) {
                }
            }
        }
        // Building the object therefore also initialises the SDK and fetches its managers.
        onInit();
    }

    /**
     * Initialises the SDK with a config whose server address depends on SdkApi.isTestServer and
     * turns its automatic connection off. It then obtains and inits the ad manager, obtains the
     * coin manager and builds the handler. Calling it again replaces all of these.
     */
    public void onInit() {
        TMSDKContext.setTMSDKLogEnable(true);

        long start = System.currentTimeMillis();

        this.mBresult = TMSDKContext.init(
                mContext,
                new AbsTMSConfig() {

                    @Override
                    public String getServerAddress() {
                        if (SdkApi.isTestServer) {
                            LetoTrace.d(TAG, "tm server: " + TCP_SERVER_TEST);
                            return TCP_SERVER_TEST;
                        } else {
                            LetoTrace.d(TAG, "tm server: " + TCP_SERVER);
                            return TCP_SERVER;
                        }
                    }
                });

        TMSDKContext.setTMSDKLogEnable(true);
        TMSDKContext.setAutoConnectionSwitch(mContext, false);
        // init() is called once, right after the manager is obtained; the load methods check the
        // manager only for null.
        mAdManager = ManagerCreator.getManager(com.tmsdk.module.ad.AdManager.class);
        mAdManager.init();

        mCoinManager = ManagerCreator.getManager(CoinManager.class);

        // Bound to the main looper, so the logging below runs on the main thread whichever worker
        // sent the message. what is 100 for fetched task groups, 101 for submit results and 102
        // for check results; arg1 is not read.
        mUpdateUIHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj is cast to the list type that matches what, so a sender must pair each
                // code with that exact list type or the main thread throws ClassCastException.
                if (msg.what == 100) {
                    // 获取任务
                    List<CoinTaskType> taskList = (List<CoinTaskType>) msg.obj;
                    StringBuilder sb = new StringBuilder();
                    sb.append("get task....\n\n");
                    for (CoinTaskType taskType : taskList) {
                        sb.append("TaskType:" + taskType.task_type + "\n");
                        for (CoinTask t : taskType.coinTasks) {
                            sb.append(t.toString());
                        }
                        sb.append("..........\n\n");
                    }
                    Log.i(TAG, sb.toString());


                } else if (msg.what == 101) {
                    // 提交任务
                    ArrayList<SubmitResultItem> retlist = (ArrayList<SubmitResultItem>) msg.obj;

                    StringBuilder sb = new StringBuilder();
                    sb.append("submit task....\n\n");
                    for (SubmitResultItem item : retlist) {
                        sb.append("errorCode:" + item.errorCode + "\n");
                        sb.append("orderId:" + item.orderId + "\n");
                        sb.append("coinNum:" + item.coinNum + "\n");
                        sb.append("..........\n\n");
                    }

                    Log.i(TAG, sb.toString());
                } else if (msg.what == 102) {
                    // 检查任务
                    ArrayList<CheckTaskResultItem> list = (ArrayList<CheckTaskResultItem>) msg.obj;

                    StringBuilder sb = new StringBuilder();
                    sb.append("check task....\n\n");
                    for (CheckTaskResultItem item : list) {
                        sb.append("errorCode:" + item.errorCode + "\n");
                        sb.append("orderId:" + item.orderId + "\n");
                        sb.append("coinNum:" + item.coinNum + "\n");
                        sb.append("..........\n\n");
                    }

                    Log.i(TAG, sb.toString());
                }
            }
        };
    }

    /********** 视频广告 ***********/
    public static void loadTmVideoAd(Context context, IAdCallback callback) {
        // Without an instance, no ad is requested and the callback is never invoked.
        if (mTmADManager != null) {
            mTmADManager.loadVideoAd(context, callback);
        }
    }

    /**
     * Posts to the main looper and then starts a new thread, so the blocking SDK calls stay off
     * the main thread. It asks for 4 COIN_VIDEO_EXIT ads in one batch call and falls back to a
     * single-position request when the batch returns nothing. Every callback is posted back to the
     * main thread, and selection uses mContext, the construction context.
     */
    public void loadVideoAd(Context context, IAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Thread() {
                    public void run() {
                        // Returning here leaves the callback uncalled.
                        if (mAdManager == null) {
                            return;
                        }

                        List<com.tmsdk.module.ad.AdConfig> adConfigList = new ArrayList<com.tmsdk.module.ad.AdConfig>();

                        com.tmsdk.module.ad.AdConfig.BUSINESS business = com.tmsdk.module.ad.AdConfig.BUSINESS.COIN_VIDEO_EXIT;
                        Bundle mAdBundle1 = new Bundle();
                        mAdBundle1.putInt(com.tmsdk.module.ad.AdConfig.AD_KEY.AD_NUM.name(), 4);
                        com.tmsdk.module.ad.AdConfig adConfig = new com.tmsdk.module.ad.AdConfig(business, mAdBundle1);
                        adConfigList.add(adConfig);
                        // Blocks this worker for up to 5000 ms; the fallback below can block for
                        // another 5000 ms.
                        HashMap<com.tmsdk.module.ad.AdConfig, List<StyleAdEntity>> retMap = mAdManager.getMultPositionAdByList(adConfigList, 5000);
                        if (retMap == null || retMap.size() == 0) {
                            // Fallback result is converted directly and skips getAdEntity's
                            // install and URL checks.
                            mStyleAdEntity = mAdManager.getSimplePositionAd(adConfig, 5000);
                            if (mStyleAdEntity != null) {
                                List<MgcAdBean> adBeanList = convertVideoAdList(mStyleAdEntity);
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onSuccess(adBeanList);
                                        }
                                    }
                                });
                            } else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onFail(-1, "no ad");
                                        }
                                    }
                                });
                            }
                            return;
                        }
                        // Merges every list from the map into one, so a map whose lists are all
                        // empty still reaches the no-ad branch below.
                        final List<StyleAdEntity> tmpList = new ArrayList<>();
                        for (com.tmsdk.module.ad.AdConfig ad : retMap.keySet()) {
                            tmpList.addAll(retMap.get(ad));
                        }

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {

                                    if (tmpList == null || tmpList.size() == 0) {
                                        callback.onFail(-1, "no ad");
                                    } else {
                                        // Selection runs on the main thread and sets
                                        // mStyleAdEntity, which the report calls use from then on.
                                        mStyleAdEntity = getAdEntity(mContext, tmpList);
                                        List<MgcAdBean> adBeanList = convertVideoAdList(mStyleAdEntity);
                                        callback.onSuccess(adBeanList);
                                    }


                                }
                            }
                        });
                    }

                    ;
                }.

                        start();
            }
        });
    }

    public static void reportTmVideoAdShow(Context context) {
        if (mTmADManager != null) {
            mTmADManager.reportShow();
        }
    }

    /**
     * Each report method sends one event for mStyleAdEntity and skips without a log line when no
     * ad has been picked or the manager is missing.
     */
    public void reportShow() {
        if (mAdManager != null && mStyleAdEntity != null) {
            mAdManager.onAdDisplay(mStyleAdEntity);
            Log.i(TAG, "reportShow");
        }
    }

    public static void reportTmVideoAdClick(Context context) {
        if (mTmADManager != null) {
            mTmADManager.reportClick();
        }
    }

    public void reportClick() {
        if (mAdManager != null && mStyleAdEntity != null) {
            mAdManager.onAdClick(mStyleAdEntity);
            Log.i(TAG, "reportClick");
        }
    }

    public static void reportTmAdAppDownloadStart(Context context) {
        if (mTmADManager != null) {
            mTmADManager.reportAdAppDownloadStart();
        }
    }

    /**
     * Reports a download start for the stored ad, so it must follow a load that picked one.
     */
    public void reportAdAppDownloadStart() {
        if (mAdManager != null && mStyleAdEntity != null) {
            mAdManager.onAdAppDownloadStart(mStyleAdEntity);
            Log.i(TAG, "reportAdAppDownloadStart");
        }
    }

    public static void reportTmAdAppDownloadSucceed(Context context, String pkgName) {
        if (mTmADManager != null) {
            mTmADManager.reportDownloadSucceed(pkgName);
        }
    }

    /**
     * pkgName is passed through unchanged alongside the stored ad.
     */
    public void reportDownloadSucceed(String pkgName) {
        if (mAdManager != null && mStyleAdEntity != null) {
            mAdManager.onAdAppDownloadSucceed(mStyleAdEntity, pkgName);
            Log.i(TAG, "reportDownloadSucceed");
        }
    }

    public static void reportTmAdAppInstallSucceed(Context context) {
        if (mTmADManager != null) {
            mTmADManager.reportAppInstallSucceed();
        }
    }

    public void reportAppInstallSucceed() {
        if (mAdManager != null && mStyleAdEntity != null) {
            mAdManager.onAdAppInstall(mStyleAdEntity);
            Log.i(TAG, "reportAppInstallSucceed");
        }
    }

    public static void reportTmAdAppActive(Context context) {
        if (mTmADManager != null) {
            mTmADManager.reportAppActive();
        }
    }

    /**
     * Last step of the app lifecycle reports, also tied to whichever load set mStyleAdEntity most
     * recently.
     */
    public void reportAppActive() {
        if (mAdManager != null && mStyleAdEntity != null) {
            mAdManager.onAdAppActive(mStyleAdEntity);
            Log.i(TAG, "reportAppActive");
        }
    }

    /**
     * Maps one entity into an MgcAdBean with a nested VideoBean; entity must not be null because
     * its fields are read directly. APP ads get action type 2, their package name, an empty
     * clickUrl and the download URL as alternateClickUrl. Other ads put the jump URL in both click
     * fields.
     */
    public static MgcAdBean convertVideoAd(StyleAdEntity entity) {
        // Logs the whole entity as JSON on every conversion.
        Log.i(TAG, "ad entity: " + new Gson().toJson(entity));
        MgcAdBean bean = new MgcAdBean();
        bean.adIcon = entity.mIconUrl;
        bean.adIconUrl = entity.mIconUrl;
        bean.adId = entity.mUniqueKey;

        bean.adTitle = entity.mMainTitle;
        bean.adSubtitle = entity.mSubTitle;

        bean.adType = 5;
        if (entity.mAdType == StyleAdEntity.AD_TYPE.APP) {
            // adActionType and the dapp fields are set only for APP ads; other ads keep
            // MgcAdBean's own values for them.
            bean.adActionType = 2;
            bean.dappPkgName = entity.mPkgName;
            bean.clickUrl = "";
            bean.alternateClickUrl = entity.mDownloadUrl;
            bean.dappName = entity.mSubTitle;
        } else {
            bean.clickUrl = entity.mJumpUrl;
            bean.alternateClickUrl = entity.mJumpUrl;
        }

        bean.video = new VideoBean();
        // Duration, width and height below are set to zero instead of being read from the entity.
        bean.video.xmltype = 2;
        bean.video.vastxml = "";
        bean.video.videourl = entity.mVideoUrl;
        bean.video.iconurl = entity.mIconUrl;
        bean.video.title = "";
        bean.video.desc = "";
        bean.video.duration = 0;
        bean.video.width = 0;
        bean.video.height = 0;

        bean.video.ext = new VideoExt();
        bean.video.ext.preimgurl = "";
        bean.video.ext.endhtml = "";
        bean.video.ext.endimgurl = "";
        bean.video.ext.endiconurl = entity.mIconUrl;
        bean.video.ext.endtitle = entity.mMainTitle;
        bean.video.ext.enddesc = entity.mSubTitle;
        // The end button reuses alternateClickUrl, so APP ads point at the download URL and others
        // at the jump URL.
        bean.video.ext.endbuttonurl = bean.alternateClickUrl;
        bean.video.ext.endbutton = entity.mBtnText;
        bean.video.ext.endcomments = (long) (5000 + Math.random() % 10000);
        bean.video.ext.endrating = 5;
        return bean;
    }

    /**
     * Wraps one converted ad in a single-element list; the entity is logged here and again inside
     * convertVideoAd.
     */
    public static List<MgcAdBean> convertVideoAdList(StyleAdEntity entity) {
        Log.i(TAG, "ad entity: " + new Gson().toJson(entity));
        List<MgcAdBean> adList = new ArrayList<>();
        adList.add(convertVideoAd(entity));
        return adList;
    }

    /********** 做任务赚钱 ***************************************************************************/
    public static void getTmTaskList(Context context) {
        if (mTmADManager != null) {
            mTmADManager.getTaskList();
        }
    }

    public static void submitTmTaskList(Context context) {
        // Runs without waiting for any fetch; with no tasks stored the worker only logs and
        // returns.
        if (mTmADManager != null) {
            mTmADManager.submitTask();
        }
    }

    public static void checkTmTaskList(Context context) {
        if (mTmADManager != null) {
            mTmADManager.checkTask();
        }
    }

    /**
     * Returns 0 without an instance.
     */
    public static int getTmRecentTaskNumber() {
        if (mTmADManager != null) {
            return mTmADManager.getRecentTaskNumber();
        }
        return 0;
    }

    /**
     * Counts task groups, not tasks: two groups of three tasks each give 2.
     */
    public int getRecentTaskNumber() {
        if (mRetTasks != null && mRetTasks.size() != 0) {
            return mRetTasks.size();
        }
        return 0;
    }

    /**
     * On a worker thread, builds a request from the member id, or an MD5Util.encode of the user id
     * when none is stored, and the user token or else the device mark, plus the parsed ids.
     * mRetTasks is replaced and message 100 posted only when GetTasks returns 0 with at least one
     * group. Any throwable is printed and swallowed.
     */
    public void getTaskList() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String memId = LoginManager.getMemId(mContext);
                    String userToken = LoginManager.getUserToken(mContext);

                    if (TextUtils.isEmpty(memId)) {
                        // Fallback account id used when no member id is stored.
                        memId = MD5Util.encode(LoginManager.getUserId(mContext));
                    }
                    if (TextUtils.isEmpty(userToken)) {
                        userToken = DeviceInfo.getDeviceMark(mContext);
                    }

                    CoinRequestInfo request = new CoinRequestInfo();
                    request.accountId = memId;
                    request.loginKey = userToken;
                    request.versionCode = VERSION_CODE;
                    request.productId = PRODUCT_ID;

                    ArrayList<CoinTaskType> retTasks = new ArrayList<CoinTaskType>();
                    Coin errorCode = new Coin();
                    // Obtains the manager again if onInit left it null.
                    if (mCoinManager == null) {
                        mCoinManager = ManagerCreator.getManager(CoinManager.class);
                    }
                    // GetTasks fills retTasks and errorCode; only a return of 0 is treated as
                    // success below.
                    int value = mCoinManager.GetTasks(request, null, errorCode, retTasks);

                    if (value == 0) {
                        if (retTasks.size() > 0) {
                            Log.i(TAG, "获取任务" + retTasks.size() + "个");
                            // A failed or empty fetch leaves the earlier list in place, so submit
                            // and check then use the older tasks.
                            mRetTasks = retTasks;

                            // Sends what 100, arg1 2, arg2 0 and the same list object mRetTasks
                            // now points to.
                            Message msg = mUpdateUIHandler.obtainMessage(100, 2, 0, retTasks);
                            mUpdateUIHandler.sendMessage(msg);
                        }
                    }

                    if (mRetTasks != null) {
                        Log.i(TAG, "任务: " + new Gson().toJson(mRetTasks));
                    }
                    Log.i(TAG, "错误码：" + value);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Resolves account and key the same way as getTaskList, then flattens every task of every
     * stored group into one batch; groups of 2 and 3 tasks give a batch of 5. The return code is
     * only logged. Message 101 is posted only when per-task results come back.
     */
    public void submitTask() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String memId = LoginManager.getMemId(mContext);
                    String userToken = LoginManager.getUserToken(mContext);
                    if (TextUtils.isEmpty(memId)) {
                        memId = MD5Util.encode(LoginManager.getUserId(mContext));
                    }
                    if (TextUtils.isEmpty(userToken)) {
                        userToken = DeviceInfo.getDeviceMark(mContext);
                    }
                    CoinRequestInfo request = new CoinRequestInfo();
                    request.accountId = memId;
                    request.loginKey = userToken;
                    request.versionCode = VERSION_CODE;
                    request.productId = PRODUCT_ID;

                    ArrayList<CoinTask> mTasks = new ArrayList<>();

                    if (mRetTasks != null && mRetTasks.size() > 0) {
                        for (CoinTaskType taskType : mRetTasks) {
                            for (CoinTask task : taskType.coinTasks) {
                                mTasks.add(task);
                            }
                        }
                    } else {
                        Log.i(TAG, "暂无积分任务");
                        return;
                    }

                    ArrayList<SubmitResultItem> retlist = new ArrayList<SubmitResultItem>();
                    Coin errorCode = new Coin();
                    if (mCoinManager == null) {
                        mCoinManager = ManagerCreator.getManager(CoinManager.class);
                    }
                    // the login key is left out of the log
                    Log.i(TAG, "提交任务 reqeust：productId=" + request.productId + ", versionCode=" + request.versionCode);
                    // SubmitBatchTask fills retlist with one result per item, each carrying its
                    // own errorCode and coinNum that the handler logs.
                    int value = mCoinManager.SubmitBatchTask(request, mTasks, errorCode, retlist);

                    if (retlist.size() > 0) {
                        Message msg = mUpdateUIHandler.obtainMessage(101, 2, 0, retlist);
                        mUpdateUIHandler.sendMessage(msg);
                    }

                    Log.i(TAG, "提交任务" + retlist.size() + "个： " + new Gson().toJson(retlist));
                    Log.i(TAG, "错误码：" + value);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Like submitTask but sends an empty account id and login key with the parsed ids, passes no
     * Coin out-parameter, and posts message 102 when CheckBatchTask returns results.
     */
    public void checkTask() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    CoinRequestInfo request = new CoinRequestInfo();
                    request.accountId = "";
                    request.loginKey = "";
                    request.versionCode = VERSION_CODE;
                    request.productId = PRODUCT_ID;

                    ArrayList<CoinTask> mTasks = new ArrayList<CoinTask>();

                    // The same flattening as submitTask, so both send the tasks of the last
                    // successful fetch.
                    if (mRetTasks != null && mRetTasks.size() > 0) {
                        for (CoinTaskType taskType : mRetTasks) {
                            for (CoinTask task : taskType.coinTasks) {
                                mTasks.add(task);
                            }
                        }
                    } else {
                        Log.i(TAG, "暂无积分任务");
                        return;
                    }

                    ArrayList<CheckTaskResultItem> retlist = new ArrayList<CheckTaskResultItem>();

                    if (mCoinManager == null) {
                        mCoinManager = ManagerCreator.getManager(CoinManager.class);
                    }
                    int value = mCoinManager.CheckBatchTask(request, mTasks, retlist);

                    if (retlist.size() > 0) {
                        Message msg = mUpdateUIHandler.obtainMessage(102, 2, 0, retlist);
                        mUpdateUIHandler.sendMessage(msg);
                    }

                    Log.i(TAG, "检查任务" + retlist.size() + "个： " + new Gson().toJson(retlist));
                    Log.i(TAG, "错误码：" + value);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public StyleAdEntity getAdEntity(Context context, List<StyleAdEntity> list) {
        if (list == null || list.size() == 0) {
            return null;
        }

        StyleAdEntity entity = null;
        for (StyleAdEntity adEntity : list) {
            if (adEntity.mAdType == StyleAdEntity.AD_TYPE.APP) {
                String pkgName = adEntity.mPkgName;
                if (!TextUtils.isEmpty(pkgName)) {
                    // context is used only for this install check.
                    if (!BaseAppUtil.isInstallApp(context, pkgName)) {
                        entity = adEntity;
                        break;
                    }
                }
            } else {
                String url = adEntity.mJumpUrl;
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    entity = adEntity;
                    break;
                }
            }
        }

        if (entity == null) {
            // A single-entry list takes this branch and returns its only entry.
            if (list.size() == 1) {
                entity = list.get(0);
            } else {
                Random r = new Random();
                // nextInt(size) draws any index from 0 to size - 1.
                entity = list.get(r.nextInt(list.size()));
            }
        }
        return entity;
    }

    // 下载广告，广告列表
    public static void loadTmDownloadAd(Context context, IAdCallback callback) {
        if (mTmADManager != null) {
            mTmADManager.loadDownloadAd(context, callback);
        }
    }

    /**
     * Same flow as loadVideoAd but asks for 8 COIN_DOWNLOAD_APP_AD ads and keeps the merged result
     * in mAdList. Unlike the video load, every callback here runs on the worker thread, not the
     * main thread.
     */
    public void loadDownloadAd(Context context, IAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Thread() {
                    public void run() {
                        if (mAdManager == null) {
                            return;
                        }

                        // mAdList is shared with loadDownloadAppList and cleared before each fill;
                        // every access holds the manager's lock.
                        synchronized (TmADManager.this) {
                            if (mAdList == null) {
                                mAdList = new ArrayList<>();
                            }
                            mAdList.clear();
                        }

                        List<com.tmsdk.module.ad.AdConfig> adConfigList = new ArrayList<com.tmsdk.module.ad.AdConfig>();
                        com.tmsdk.module.ad.AdConfig.BUSINESS business = com.tmsdk.module.ad.AdConfig.BUSINESS.COIN_DOWNLOAD_APP_AD;
                        Bundle mAdBundle1 = new Bundle();

                        mAdBundle1.putInt(com.tmsdk.module.ad.AdConfig.AD_KEY.AD_NUM.name(), REQUEST_DOWNLOAD_AD_NUMER);
                        com.tmsdk.module.ad.AdConfig adConfig = new com.tmsdk.module.ad.AdConfig(business, mAdBundle1);
                        adConfigList.add(adConfig);
                        HashMap<com.tmsdk.module.ad.AdConfig, List<StyleAdEntity>> retMap = mAdManager.getMultPositionAdByList(adConfigList, 5000);
                        if (retMap == null || retMap.size() == 0) {
                            // The fallback leaves mAdList empty after the clear above.
                            mStyleAdEntity = mAdManager.getSimplePositionAd(adConfig, 5000);
                            if (mStyleAdEntity != null) {
                                List<MgcAdBean> adBeanList = convertVideoAdList(mStyleAdEntity);
                                if (callback != null) {
                                    callback.onSuccess(adBeanList);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFail(-1, "no ad");
                                }
                            }
                            return;
                        }

                        synchronized (TmADManager.this) {
                            // Cleared again because another load may have filled the list between
                            // the two locked blocks.
                            mAdList.clear();
                            for (com.tmsdk.module.ad.AdConfig ad : retMap.keySet()) {
                                mAdList.addAll(retMap.get(ad));
                            }

                            if (callback != null) {
                                if (mAdList == null || mAdList.size() == 0) {
                                    callback.onFail(-1, "no ad");
                                } else {
                                    // Selection and the callback run while the lock is held, so a
                                    // concurrent loadDownloadAppList waits until the callback
                                    // returns.
                                    mStyleAdEntity = getAdEntity(mContext, mAdList);
                                    List<MgcAdBean> adBeanList = convertVideoAdList(mStyleAdEntity);
                                    callback.onSuccess(adBeanList);
                                }
                            }
                        }
                    }

                    ;
                }.

                        start();
            }
        });
    }

    // 下载广告，应用列表
    public static void loadTmDownloadAppList(Context context, IAdCallback callback) {
        if (mTmADManager != null) {
            mTmADManager.loadDownloadAppList(context, callback);
        }
    }

    /**
     * Requests the same 8 download ads with no single-position fallback and converts every APP
     * entity in the result. Non-APP entries are dropped. onSuccess is called on the worker thread
     * even with an empty list, and onFail never is. mStyleAdEntity is not changed, so reports
     * still refer to the previous pick.
     */
    public void loadDownloadAppList(Context context, IAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Thread() {
                    public void run() {
                        if (mAdManager == null) {
                            return;
                        }
                        List<com.tmsdk.module.ad.AdConfig> adConfigList = new ArrayList<com.tmsdk.module.ad.AdConfig>();
                        com.tmsdk.module.ad.AdConfig.BUSINESS business = com.tmsdk.module.ad.AdConfig.BUSINESS.COIN_DOWNLOAD_APP_AD;
                        Bundle mAdBundle1 = new Bundle();

                        mAdBundle1.putInt(com.tmsdk.module.ad.AdConfig.AD_KEY.AD_NUM.name(), REQUEST_DOWNLOAD_AD_NUMER);
                        com.tmsdk.module.ad.AdConfig adConfig = new com.tmsdk.module.ad.AdConfig(business, mAdBundle1);
                        adConfigList.add(adConfig);
                        // The blocking request happens before taking the lock, so other loads are
                        // not held up during the wait.
                        HashMap<com.tmsdk.module.ad.AdConfig, List<StyleAdEntity>> retMap = mAdManager.getMultPositionAdByList(adConfigList, 5000);

                        List<MgcAdBean> retList = new ArrayList<>();
                        synchronized (TmADManager.this) {
                            if (mAdList == null) {
                                mAdList = new ArrayList<>();
                            }

                            mAdList.clear();
                            // A null retMap leaves the list empty.
                            if (retMap != null) {
                                for (com.tmsdk.module.ad.AdConfig ad : retMap.keySet()) {
                                    mAdList.addAll(retMap.get(ad));
                                }
                            }

                            // Keeps order and filters by type: 8 entities of which 5 are APP ads
                            // give 5 beans.
                            for (StyleAdEntity adEntity : mAdList) {
                                if (adEntity.mAdType == StyleAdEntity.AD_TYPE.APP) {
                                    MgcAdBean item = convertVideoAd(adEntity);
                                    retList.add(item);
                                }
                            }
                        }
                        // The callback runs outside the lock with its own retList, so later loads
                        // clearing mAdList do not affect it.
                        if (callback != null) {
                            callback.onSuccess(retList);
                        }
                    }
                }.

                        start();
            }
        });
    }

    /**
     * Maps each APP entity to a TmDownloadTask in list order and skips other types; list must not
     * be null because it is logged and iterated directly.
     */
    public static List<TmDownloadTask> convertDownloadTask(List<StyleAdEntity> list) {
        Log.i(TAG, "ad entity: " + new Gson().toJson(list));
        List<TmDownloadTask> retlist = new ArrayList<>();
        for (StyleAdEntity entity : list) {
            if (entity.mAdType == StyleAdEntity.AD_TYPE.APP) {
                TmDownloadTask task = new TmDownloadTask();
                task.appName = entity.mMainTitle;
                task.apkUrl = entity.mDownloadUrl;
                task.appIcon = entity.mIconUrl;
                task.packageName = entity.mPkgName;
                task.desc = entity.mSubTitle;
                retlist.add(task);
            }
        }
        return retlist;
    }
}
