/*
 * Runs a third-party platform SDK's initialization once per manager class and shares its outcome
 * with every caller. Each instance registers with SDKCenter, which hands back the first instance
 * of that class, and init on any other instance is forwarded there. The status moves from idle to
 * waiting when realInit starts, then to ready or failure when its callback reports. Callers
 * arriving while it is waiting are queued in waitCallBack and are all told the result together.
 * Nothing in init resets failure, so every later init gets an error.
 */
package com.valretix.core.tsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.check.IChecker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BasePlatformSDKManager<T> implements IPlatformSDKManager<T> {

    public final String TAG = "ValretixAds_" + getClass().getSimpleName();

    /**
     * The registered instance for this class; it equals this only for the first one constructed.
     */
    public IPlatformSDKManager that;

    public static final String IDLE = "idle";

    public static final String WAITING = "waiting";
    public static final String READY = "ready";
    public static final String FAILURE = "failure";

    public static final Object handleLock = new Object();
    /**
     * Shared by all managers and bound to the main looper; it is created lazily in the constructor
     * under handleLock.
     */
    public static Handler mMainHandler;


    //初始化状态
    public String status = IDLE;

    public String mAppKey = "";
    public String mAppSecret = "";
    public boolean shouldCheckAppKey = true;              //是否检查appKey如果为空会返回错误

    //记录后来车，后面进入init的等待
    public List<InitCallback> waitCallBack = new ArrayList<>();

    //初始化失败原因的code和msg
    public int initFailedCode = -1;
    /**
     * Together with initFailedCode, these are kept so that callers arriving after a failure get
     * the same code and message.
     */
    public String initFailedMsg = "";

    public Context mContext;



    public BasePlatformSDKManager(boolean shouldCheckAppKey) {
        this.shouldCheckAppKey = shouldCheckAppKey;
        that = SDKCenter.getInstance().register(this);
        if (mMainHandler == null) {
            synchronized (handleLock) {
                if (mMainHandler == null) {
                    mMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
    }

    public BasePlatformSDKManager() {
        //默认检查
        this(true);
    }

    /**
     * 获取校验器
     */
    public abstract IChecker getChecker();

    /**
     * 检查类的存在性
     */
    public boolean checkClass(Collection<String> names) {
        // A null list means nothing to check and passes; any name that Class.forName cannot load
        // makes the whole check false.
        if (names == null) {
            return true;
        }
        try {
            for (String name : names) {
                Class.forName(name);
            }
            return true;
        }catch (Exception e) {
            return false;
        }
    }


    public abstract void realInit(String appKey, InitCallback callback);

    public String getStatus() {
        return status;
    }

    @Override
    public void init(Context context, String appKey, String appSecret, InitCallback initCallback) {

        InitCallback callback = initCallback;

        //如果不是本类,这里就转发，（代理sdk的时候）
        if (that != this) {
            // Forwarded to the registered instance so that status and waiters live in one place.
            that.init(context, appKey, appSecret, callback);
            return;
        }

        this.mAppKey = appKey;
        this.mAppSecret = appSecret;
        final BasePlatformSDKManager sdk = (BasePlatformSDKManager) that;

        // Checked before taking the lock as a fast path; this branch always reports 6004 rather
        // than the stored failure code.
        if (TextUtils.equals(sdk.getStatus(), BasePlatformSDKManager.FAILURE)) {
            //SDK失败
            Log.d("tag_valretix", "init failed: code=6004 , message=platform sdk already init failed");
            LogUtil.d(TAG, "init failed, the sdk already init and is failure");
            callback.onError(6004, "platform sdk already init failed");
            return;
        }


        //已经完成
        if (TextUtils.equals(sdk.getStatus(), BasePlatformSDKManager.READY)) {
            callback.onSuccess();
            return;
        }

        //可能不同线程
        synchronized (that) {
            //等待时加入回调集合
            if (sdk.getStatus().equals(WAITING)) {
                // Queued for the realInit already in progress; its callback will drain this list.
                waitCallBack.add(callback);
                return;
            }

            //可能是第二次来
            if (TextUtils.equals(sdk.getStatus(), BasePlatformSDKManager.FAILURE)) {
                // Reached when another thread failed between the unlocked checks and this lock;
                // the stored code and message are repeated.
                Log.d("tag_valretix", "init failed: code=" + initFailedCode + " , message=" + initFailedMsg);
                LogUtil.d(TAG, "init failed 2, the sdk already init and is failure");
                callback.onError(initFailedCode, initFailedMsg);
                return;
            }

            // A missing class, or an empty appKey when shouldCheckAppKey is set, marks the manager
            // failed for good before realInit is ever called.
            if (!checkClass(getChecker().getClassName())) {
                LogUtil.d(TAG, "init failed by miss class for third party platform to use");
                initFailedCode = 6002;
                initFailedMsg = "missing class for ad to use, please call ValreTixAdSDK.check() to check";
                sdk.setStatus(FAILURE);
                Log.d("tag_valretix", "init failed: code=" + initFailedCode + " , message=" + initFailedMsg);

                callback.onError(6002, "missing class for ad to use, please call ValreTixAdSDK.check() to check");
                return;
            }

            if (TextUtils.isEmpty(appKey) && shouldCheckAppKey) {
                LogUtil.d(TAG, "init failed cause by appKey is null");
                sdk.setStatus(BasePlatformSDKManager.FAILURE);

                initFailedCode = 4016;
                initFailedMsg = "platform appKey is null";
                Log.d("tag_valretix", "init failed: code=" + initFailedCode + " , message=" + initFailedMsg);

                callback.onError(4016, "platform appKey is null");
                return;
            }

            //检查是否已经完成
            if (TextUtils.equals(sdk.getStatus(), BasePlatformSDKManager.READY)) {
                callback.onSuccess();
                return;
            }

            //开始初始化
            //设置状态
            sdk.setStatus(WAITING);
            //放入等待列表
            waitCallBack.add(callback);
            // The application context is kept rather than the caller's, so context must not be
            // null here.
            mContext = context.getApplicationContext();

            final String providerAppKey = appKey;

            LogUtil.d(TAG, "init: appKey=" + this.mAppKey);
            // realInit runs while this thread still holds the lock. The callbacks below lock the
            // same object, so a callback from another thread waits until init returns, while one
            // made synchronously on this thread re-enters the monitor.
            realInit(providerAppKey, new InitCallback() {
                @Override
                public void onError(int code, String message) {
                    List<InitCallback> callbacks;
                    // The queue is copied and cleared under the lock, and the callbacks then run
                    // outside it. A callback may therefore call init again without holding the
                    // monitor, and that call sees failure.
                    synchronized (sdk) {
                        sdk.setStatus(FAILURE);
                        initFailedCode = code;
                        initFailedMsg = message;
                        callbacks = new ArrayList<>(waitCallBack);
                        waitCallBack.clear();
                    }
                    LogUtil.d(TAG, "sdk init failed , code is " + code + " msg " + message);
                    Log.d("tag_valretix", "init failed: code=" + code + " , message=" + message);
                    for (InitCallback callback : callbacks) {
                        callback.onError(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    List<InitCallback> callbacks;
                    synchronized (sdk) {
                        // Once ready is set, new init calls succeed at once without queueing.
                        sdk.setStatus(READY);
                        callbacks = new ArrayList<>(waitCallBack);
                        waitCallBack.clear();
                    }
                    LogUtil.d(TAG, "onSuccess: now end");
                    for (InitCallback callback : callbacks) {
                        callback.onSuccess();
                    }
                }

            });

        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
