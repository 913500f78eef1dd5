/*
 * Implements the mini-app ad proxy on top of the GDT union SDK for banner and reward-video ads.
 * Each create call prepares WebView storage on Android P and later, prefers a configured AMS app
 * id over the mini-app id, initializes the SDK and returns a wrapper view. A wrapper uses
 * placement data cached in mAdInfo under its sub-position id when present. Otherwise its load call
 * first fetches that data through ChannelProxy.getGdtAdInfo from the network pool, caches it, and
 * then creates and loads the SDK ad. SDK callbacks are forwarded to the mini-app listener, and
 * destroy empties the shared cache.
 */
package com.tencent.qqmini.union.ad.proxyImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.constants.LoginType;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.tencent.qqmini.sdk.annotation.ProxyService;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.proxy.AdProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.manager.LoginManager;
import com.tencent.qqmini.sdk.utils.MiniSDKConst;
import com.tencent.qqmini.sdk.utils.ProcessUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 联盟x互联广告sdk默认实现
 */
@ProxyService(proxy = AdProxy.class)
public class UnionAdProxyDefault extends AdProxy {

    public static final String TAG = "UnionAdProxyDefault";
    /**
     * Records the mini-app id each banner sub-position was created for; it is written on every
     * banner creation.
     */
    public HashMap<String/* sub_position_id */, String/* appid */> mPosId2AppId = new HashMap<>();
    public String mCurrentProcessName = "";
    /**
     * Read and set inside the synchronized initWebviewEvn, so the data-directory setup runs at
     * most once per proxy instance.
     */
    public volatile boolean mInitWebView = false;
    /**
     * AMS app id from MiniAppProxy. When non-empty it replaces the mini-app id for SDK
     * initialization and for the id stored in wrappers.
     */
    public String mAmsAppId = "";
    /**
     * Placement data keyed by sub-position id. getAdInfo's asynchronous callback fills it, wrapper
     * constructors read it, and destroy clears it.
     */
    public ConcurrentHashMap<String, AdParamInfo> mAdInfo = new ConcurrentHashMap<>();

    public UnionAdProxyDefault() {
        super();
        // The flag is set here, before any GDTAdSdk.init made through this proxy, because the SDK
        // is only initialized from the create methods.
        MultiProcessFlag.setMultiProcess(true);
        initAmsAppId();
    }

    /**
     * Returns "" for a null context and the stored name when mCurrentProcessName is non-empty.
     * Otherwise it asks ProcessUtil on each call without storing the result.
     */
    private String getCurrentProcessName(Context context) {
        if (context == null) {
            return "";
        } else {
            if (!TextUtils.isEmpty(mCurrentProcessName)) {
                return mCurrentProcessName;
            } else {
                return ProcessUtil.getCurrentProcessName(context);
            }
        }
    }

    private void initAmsAppId() {
        MiniAppProxy miniAppProxy = (MiniAppProxy) ProxyManager.get(MiniAppProxy.class);
        if (miniAppProxy != null) {
            // A null or empty AMS id leaves mAmsAppId as "", which makes the create methods fall
            // back to the mini-app id.
            mAmsAppId = TextUtils.isEmpty(miniAppProxy.getAmsAppId()) ? "" : miniAppProxy.getAmsAppId();
        }
        QMLog.i(TAG, "ams appid = " + mAmsAppId);
    }

    /**
     * Called on every create call. Any Throwable from the SDK is logged, so creating the wrapper
     * still proceeds when init fails.
     */
    private void initGdtSDK(Context context, String appId) {
        // 添加如下代码启用安装类广告收集功能。
        try {
            GlobalSetting.setEnableCollectAppInstallStatus(true);
            GDTAdSdk.init(context, appId);
            // 通知sdk启用媒介管理工具收集数据
            GlobalSetting.setEnableMediationTool(true);
        } catch (Throwable e) {
            QMLog.e(TAG, "initGdtSDK error:", e);
        }
    }

    @Override
    public AbsBannerAdView createBannerAdView(Activity activity, String appId, String subPosId, int width, int height, IBannerAdListener listener, Bundle ext, IMiniAppContext iMiniAppContext) {
        // From Android P, processes of one app must use separate WebView data directories, and the
        // suffix must be set before any WebView starts in the process, so this precedes SDK work.
        if (Build.VERSION.SDK_INT >= 28) {
            initWebviewEvn(activity);
        }
        mPosId2AppId.put(subPosId, appId);
        int adType = 0;
        if (ext != null) {
            // The ad type is kept only for the later getAdInfo request; with no ext it stays 0.
            adType = ext.getInt(AdProxy.KEY_AD_TYPE);
        }
        String realAdId = appId;
        // Example: with mAmsAppId "" the realAdId stays appId; a configured AMS id overrides it.
        // The mini-app id is still passed on separately because getAdInfo queries with it.
        if (!TextUtils.isEmpty(mAmsAppId)) {
            realAdId = mAmsAppId;
        }
        initGdtSDK(activity, realAdId);
        return new BannerAdView(activity, realAdId, appId, adType, subPosId, listener);
    }

    @Override
    public AbsRewardVideoAdView createRewardVideoAdView(Context context, String appId, String subPosId, IRewardVideoAdListener listener, Bundle ext) {
        if (Build.VERSION.SDK_INT >= 28) {
            initWebviewEvn(context);
        }
        // The ad type is read from ext for the deferred getAdInfo request.
        int adType = ext.getInt(AdProxy.KEY_AD_TYPE);
        String realAdId = appId;
        if (!TextUtils.isEmpty(mAmsAppId)) {
            realAdId = mAmsAppId;
        }
        initGdtSDK(context, realAdId);
        return new RewardVideoView(context, realAdId, appId, adType, subPosId, listener);
    }

    @Override
    public void destroy(Activity activity) {
        // Dropping cached placements means wrappers created afterwards start on the deferred path
        // and fetch again through getAdInfo.
        if (mAdInfo != null) {
            mAdInfo.clear();
        }
    }

    /**
     * Performs no exposure reporting here and always answers false.
     */
    @Override
    public boolean adExposure(Context ctx, String appId, String posId) {
        return false;
    }

    @Override
    public boolean adClick(Context ctx, String appId, String posId) {
        return false;
    }

    /**
     * Looks up placement data asynchronously. A missing ChannelProxy reports 1003 to the listener
     * synchronously. Otherwise the request is started on the network IO pool, and the listener is
     * called from the AsyncResult callback.
     */
    public void getAdInfo(final String appid, final int adType, final String subPosId, final IGetAdInfoListener listener) {
        final ChannelProxy proxy = (ChannelProxy) ProxyManager.get(ChannelProxy.class);
        if (proxy == null) {
            if (listener != null) {
                listener.onError(1003, MiniSDKConst.AdConst.CodeMsgMap.get(1003));
            }
            return;
        }

        ThreadManager.executeOnNetworkIOThreadPool(new Runnable() {
            @Override
            public void run() {

                proxy.getGdtAdInfo(appid, adType, subPosId, new AsyncResult() {
                    @Override
                    public void onReceiveResult(boolean success, JSONObject data) {
                        if (listener != null) {
                            if (success) {
                                // optString yields "" for missing keys, so absent fields end in
                                // the isValid failure branch instead of an exception.
                                String sourceFrom = data.optString("sourceFrom");
                                String category = data.optString("category");
                                String posId = data.optString("posId");
                                AdParamInfo info = new AdParamInfo(appid, subPosId, sourceFrom, category, posId);
                                if (info.isValid()) {
                                    QMLog.i(TAG, "get data success=" + info);
                                    // Only valid results are cached, so wrappers created later for
                                    // the same subPosId build their SDK object immediately.
                                    mAdInfo.put(subPosId, info);
                                    listener.onSuccess(info);
                                } else {
                                    QMLog.i(TAG, "invalid data," + info);
                                    listener.onError(1001, MiniSDKConst.AdConst.CodeMsgMap.get(1001));
                                }
                            } else {
                                // Defaults to 1001 and its mapped message when no data comes back.
                                // With data present, a missing retCode becomes 0 and a missing
                                // errMsg becomes "" through optInt and optString.
                                int retCode = 1001;
                                String msg = MiniSDKConst.AdConst.CodeMsgMap.get(1001);
                                if (data != null) {
                                    retCode = data.optInt("retCode");
                                    msg = data.optString("errMsg");
                                }
                                QMLog.i(TAG, "get data fail, code=" + retCode + ",msg=" + msg);
                                listener.onError(retCode, msg);
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Banner wrapper with two paths. With cached data the UnifiedBannerView is built in the
     * constructor. Without it the constructor keeps the request arguments and a weak activity
     * reference, and loadAD builds the view after fetching.
     */
    public class BannerAdView extends AbsBannerAdView implements UnifiedBannerADListener {

        public UnifiedBannerView mView;
        public IBannerAdListener mListener;
        public String mAmsAppId;
        public String mMiniAppId;
        public String mSubPosId;
        public int mAdType;
        public WeakReference<Activity> mActivity;

        public BannerAdView(Activity activity, String amsAppId, String miniAppId, int adType, String subPosId, IBannerAdListener listener) {
            super();
            // On this path the activity is handed straight to the SDK view and no reference to it
            // is kept here.
            if (mAdInfo.containsKey(subPosId)) {
                AdParamInfo info = mAdInfo.get(subPosId);
                mView = new UnifiedBannerView(activity, info.posId, this);
                LoadAdParams adParam = getAdParam();
                adParam.setExtraInfo(info.getReqParam());
                mView.setLoadAdParams(adParam);
                mView.setRefresh(0);
            } else {
                // Weak reference, so a pending fetch does not keep the activity alive after it
                // closes.
                mActivity = new WeakReference<>(activity);
                mAmsAppId = amsAppId;
                mMiniAppId = miniAppId;
                mAdType = adType;
                mSubPosId = subPosId;
                QMLog.i(TAG, "no param");
            }
            // Set on both paths. The SDK calls back into this object, which relays each event to
            // mListener.
            mListener = listener;
        }

        @Override
        public void destroy(Context ctx) {
            if (mView != null) {
                mView.destroy();
                mView = null;
            }
        }

        @Override
        public View getView() {
            // Null on the deferred path until loadAD's fetch succeeds, and again after destroy.
            return mView;
        }

        @Override
        public void loadAD() {
            // After the deferred path has created mView once, later calls load it directly instead
            // of fetching again.
            if (mView != null) {
                mView.loadAD();
            } else {
                getAdInfo(mMiniAppId, mAdType, mSubPosId, new IGetAdInfoListener() {
                    @Override
                    public void onSuccess(AdParamInfo info) {
                        Activity activity = null;
                        if (mActivity != null) {
                            activity = mActivity.get();
                        }
                        // If the activity was collected while the fetch ran, 1003 is reported
                        // through onNoAD and no view is created.
                        if (activity == null) {
                            if (mListener != null) {
                                mListener.onNoAD(1003, MiniSDKConst.AdConst.CodeMsgMap.get(1003));
                            }
                            return;
                        }
                        mView = new UnifiedBannerView(activity, info.posId, BannerAdView.this);
                        LoadAdParams adParam = getAdParam();
                        adParam.setExtraInfo(info.getReqParam());
                        mView.setLoadAdParams(adParam);
                        mView.setRefresh(0);
                        mView.loadAD();
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        if (mListener != null) {
                            mListener.onNoAD(errCode, msg);
                        }
                    }
                });
            }
        }

        @Override
        public void onADReceive() {
            if (mListener != null) {
                mListener.onADReceive();
            }
        }

        /**
         * Converts the SDK error object into the code and message pair the mini-app listener
         * takes.
         */
        @Override
        public void onNoAD(AdError adError) {
            if (mListener != null) {
                mListener.onNoAD(adError.getErrorCode(), adError.getErrorMsg());
            }
        }

        @Override
        public void onADExposure() {
            if (mListener != null) {
                mListener.onADExposure();
            }
        }

        @Override
        public void onADClosed() {
            if (mListener != null) {
                mListener.onADClosed();
            }
        }

        @Override
        public void onADClicked() {
            if (mListener != null) {
                mListener.onADClicked();
            }
        }

        @Override
        public void onADLeftApplication() {
            if (mListener != null) {
                mListener.onADLeftApplication();
            }
        }


    }

    /**
     * Reward-video wrapper using the same two paths as the banner. The SDK ad object exists either
     * from the constructor or after a successful fetch in loadAD, and showAD does nothing until it
     * exists.
     */
    public class RewardVideoView extends AbsRewardVideoAdView implements RewardVideoADListener {

        public RewardVideoAD mRewardVideoAD;
        public IRewardVideoAdListener mListener;
        public String mAmsAppId;
        public String mMiniAppId;
        public String mSubPosId;
        public int mAdType;
        public String mShowCompId;
        public WeakReference<Context> mContext;

        public RewardVideoView(Context ctx, String amsAppId, String miniAppId, int adType, String subPosId, IRewardVideoAdListener listener) {
            super();
            if (mAdInfo.containsKey(subPosId)) {
                AdParamInfo info = mAdInfo.get(subPosId);
                mRewardVideoAD = new RewardVideoAD(ctx, info.posId, this);
                LoadAdParams adParam = getAdParam();
                adParam.setExtraInfo(info.getReqParam());
                mRewardVideoAD.setLoadAdParams(adParam);
            } else {
                mContext = new WeakReference<>(ctx);
                mAmsAppId = amsAppId;
                mMiniAppId = miniAppId;
                mAdType = adType;
                mSubPosId = subPosId;
                QMLog.i(TAG, "no param");
            }
            mListener = listener;
        }

        @Override
        public void loadAD(Context ctx) {
            if (mRewardVideoAD != null) {
                mRewardVideoAD.loadAD();
            } else {
                getAdInfo(mMiniAppId, mAdType, mSubPosId, new IGetAdInfoListener() {
                    @Override
                    public void onSuccess(AdParamInfo info) {
                        Context context = null;
                        if (mContext != null) {
                            context = mContext.get();
                        }
                        // A collected context is reported as 1003 through onError, and no ad
                        // object is created.
                        if (context == null) {
                            if (mListener != null) {
                                mListener.onError(1003, MiniSDKConst.AdConst.CodeMsgMap.get(1003));
                            }
                            return;
                        }
                        mRewardVideoAD = new RewardVideoAD(context, info.posId, RewardVideoView.this);
                        LoadAdParams adParam = getAdParam();
                        adParam.setExtraInfo(info.getReqParam());
                        mRewardVideoAD.setLoadAdParams(adParam);
                        mRewardVideoAD.loadAD();
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        if (mListener != null) {
                            mListener.onError(errCode, msg);
                        }
                    }
                });
            }
        }

        @Override
        public void showAD(Context ctx, String showCompId) {
            // Stored before showing, so onADClose can hand the component id back to the listener.
            mShowCompId = showCompId;
            if (mRewardVideoAD != null) {
                if (ctx != null) {
                    // An Activity context uses the activity overload. Any other context falls back
                    // to the no-argument showAD and is logged, and a null context shows nothing.
                    if (ctx instanceof Activity) {
                        mRewardVideoAD.showAD((Activity) ctx);
                    } else {
                        mRewardVideoAD.showAD();
                        QMLog.i(TAG, "context is not activity");
                    }
                } else {
                    QMLog.i(TAG, "showAD error, context is null");
                }
            }
        }

        @Override
        public void onADLoad() {
            if (mListener != null) {
                mListener.onADLoad();
            }
        }

        @Override
        public void onVideoCached() {
            if (mListener != null) {
                mListener.onVideoCached();
            }
        }

        @Override
        public void onADShow() {
            if (mListener != null) {
                mListener.onADShow();
            }
        }

        @Override
        public void onADExpose() {
            if (mListener != null) {
                mListener.onADExpose();
            }
        }

        @Override
        public void onReward(Map<String, Object> map) {
            if (mListener != null) {
                mListener.onReward(map);
            }
        }

        @Override
        public void onADClick() {
            if (mListener != null) {
                mListener.onADClick();
            }
        }

        @Override
        public void onVideoComplete() {
            if (mListener != null) {
                mListener.onVideoComplete();
            }
        }

        @Override
        public void onADClose() {
            if (mListener != null) {
                // Passes the id recorded by the latest showAD call, or null if showAD never ran.
                mListener.onADClose(mShowCompId);
            }
        }

        @Override
        public void onError(AdError adError) {
            if (mListener != null) {
                mListener.onError(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    }

    /**
     * Result of getAdInfo. onSuccess only receives info that passed isValid, and that info has
     * already been cached.
     */
    public interface IGetAdInfoListener {
        void onError(int errCode, String msg);

        void onSuccess(AdParamInfo info);
    }

    /**
     * Builds fresh LoadAdParams with login details from LoginManager. Login type 1 maps to WeiXin,
     * 2 to QQ and any other value to Unknow, and the login app id and pay open id are also set.
     */
    public LoadAdParams getAdParam() {
        LoadAdParams adParams = new LoadAdParams();

        LoginType loginType = LoginType.Unknow;
        int tmpLoginType = LoginManager.getInstance().getLoginType();
        if (tmpLoginType == 1) {
            loginType = LoginType.WeiXin;
        } else if (tmpLoginType == 2) {
            loginType = LoginType.QQ;
        }
        adParams.setLoginType(loginType);
        adParams.setLoginAppId(LoginManager.getInstance().getAppId());
        adParams.setLoginOpenid(LoginManager.getInstance().getPayOpenId());
        return adParams;
    }

    /**
     * Returns at once for a null context or once done. In the main process, where the name equals
     * the package name, no suffix is set; other processes use their own process name. An
     * IllegalStateException means WebView already started here; it is logged, and the flag is
     * still set, so the setup is not retried.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public synchronized void initWebviewEvn(Context context) {
        if (context == null || mInitWebView) {
            return;
        }

        QMLog.i(TAG, "initWebviewEvn begin");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getCurrentProcessName(context);
                if (!context.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (IllegalStateException e) {
            // WebView is already initialized. Cannot set data directory suffix.
            e.printStackTrace();
            QMLog.i(TAG, "initWebviewEvn error", e);
        }

        mInitWebView = true;
    }

}
