/*
 * Runs one splash ad request for a block id on the main thread, through three timed stages: config
 * (4000 ms), platform load (4000 ms) and show (8000 ms). Each stage is a delayed Handler message
 * that is cancelled when the next stage begins. A constructor registers the deploy with mDirect
 * and starts the load. Events then reach onReceiveEvent, which may call tryShow, and tryShow asks
 * mDirect to show. Platform callbacks arrive through AdListenerForwarder and timeouts through
 * TimeoutHandler, and both report to whichever app listener was supplied. The shared flags decide
 * which failures are still reported and stop a show once a timeout has fired.
 */
package com.valretix.core.crew.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.IValretixAdsListener;
import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsError;
import com.valretix.ValretixSplashAdListener;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.crew.Deploy;
import com.valretix.core.crew.bean.Result;
import com.valretix.listener.SplashAdListener;

import java.lang.ref.WeakReference;

public class SplashDeploy extends Deploy<Activity> {

    /**
     * Weak references keep the deploy from holding the caller's views alive, so getContainer can
     * return null once the view has been collected.
     */
    public WeakReference<ViewGroup> mContainer;
    /**
     * Stays null when the constructor taking an IValretixAdsListener is used, which is why
     * getSkipView checks for null.
     */
    public WeakReference<View> mSkipView;

    public SplashAdListener mSplashListener;
    public String mOurBlockID;
    public Handler mHandler;

    /**
     * Cleared by the config-failure branch, by the forwarder's onAdsFailure and by the config
     * timeout; once it is false, those failure paths report nothing more.
     */
    public volatile boolean shouldCallback = false;
    /**
     * Set when the show timeout fires; onAdsDismissed then drops the late dismissal, because a
     * failure has already been reported.
     */
    public volatile boolean isShowTimeOut;


    public boolean isConfigTimeOut= false;
    public boolean isLoadADTimeOut = false;
    /**
     * True until tryShow runs. It limits showing to one attempt, and once false it stops
     * onReceiveEvent from re-arming the load timeout.
     */
    public boolean isShowWhenHasCacheOnLoad = true;
    /**
     * Only one of the two listeners is set, depending on the constructor, so every report checks
     * both for null.
     */
    public IValretixAdsListener listenerAD;
    public ValretixSplashAdListener listenerValretix;
    public static final int GET_CONFIG_TIME_OUT_MSG = 1;
    public static final int GET_LOAD_AD_TIME_OUT_MSG = 2;
    /**
     * Delay in ms for the config and load stages; the show stage uses a fixed 8000 ms in tryShow.
     */
    public static final int TIME_OUT_SPAN = 4000;
    public static final int SHOW_TIME_OUT = 3;

    public SplashDeploy(int type, Activity activity, ViewGroup adContainer, View skipView, String blockId, ValretixSplashAdListener listener) {
        super(type, activity);
        mContainer = new WeakReference<>(adContainer);
        mSkipView = new WeakReference<>(skipView);
        mOurBlockID = blockId;
        listenerValretix=listener;
        mDirect.setShareDeploy(this);
        mSplashListener = new AdListenerForwarder();
        mHandler = new TimeoutHandler(Looper.getMainLooper());
        shouldCallback = true;
        isShowTimeOut = false;
        setConfigTimeOut(false);
        setLoadADTimeOut(false);
        // The config timeout is armed before load is called, so an event delivered during load can
        // already cancel it. Created at t=0, it fires at 4000 ms unless an event arrives first.
        mHandler.sendEmptyMessageDelayed(GET_CONFIG_TIME_OUT_MSG, TIME_OUT_SPAN);
        mDirect.load(blockId);
    }

    /**
     * Unlike the other constructor, this one stores the activity in mContext itself and leaves
     * mSkipView null.
     */
    public SplashDeploy(int type, Activity activity, ViewGroup adContainer, String blockId, IValretixAdsListener listener) {
        super(type, activity);
        mContext = new WeakReference<Activity>(activity);
        mContainer = new WeakReference<>(adContainer);
        mOurBlockID = blockId;
        listenerAD=listener;
        mDirect.setShareDeploy(this);
        mSplashListener = new AdListenerForwarder();
        shouldCallback = true;
        isShowTimeOut = false;
        mHandler = new TimeoutHandler(Looper.getMainLooper());
        setConfigTimeOut(false);
        setLoadADTimeOut(false);
        mHandler.sendEmptyMessageDelayed(GET_CONFIG_TIME_OUT_MSG, TIME_OUT_SPAN);
        mDirect.load(blockId);
    }

    /**
     * The two timeout flags are read and written through these synchronized methods, so a write on
     * one thread is visible to a read on another.
     */
    public synchronized void setLoadADTimeOut(boolean isLoadADTimeOut) {
        this.isLoadADTimeOut = isLoadADTimeOut;
    }
    public synchronized boolean isLoadADTimeOut() {
        return isLoadADTimeOut;
    }
    public synchronized void setConfigTimeOut(boolean isTimeOut) {
        this.isConfigTimeOut = isTimeOut;
    }
    public synchronized boolean isConfigTimeOut() {
        return isConfigTimeOut;
    }

    /**
     * Any event ends the config stage: the config timeout is cancelled and the 4000 ms load
     * timeout starts, unless a show has begun or a timeout has already fired. This happens before
     * the switch, so a failure event also re-arms the load timeout; the 100, 105 and 106 branches
     * cancel it again.
     */
    @Override
    public void onReceiveEvent(int what, Result result) {
        Log.d("SplashDemoActivity","onReceiveEvent: remove time out");
        mHandler.removeMessages(GET_CONFIG_TIME_OUT_MSG);
        if (isShowWhenHasCacheOnLoad && !isLoadADTimeOut()) {
            mHandler.sendEmptyMessageDelayed(GET_LOAD_AD_TIME_OUT_MSG, TIME_OUT_SPAN);
        }
        switch (what) {
            case EVENT_LOAD_CONFIG_FORM_CACHE_AND_HAS_RESOURCE:

                // A cached config is not enough on its own: the show is tried only if mDirect
                // reports the block ready, and otherwise the load timeout armed above keeps
                // running.
                if (mDirect.isReady(mOurBlockID)) {
                    tryShow();
                }
                break;

            case EVENT_LOAD_PLATFORM_SUCCESS:
                tryShow();
                break;

            case EVENT_LOAD_CONFIG_FAILED:
            case EVENT_INVALID_MEDIA_BLOCK_ID:
                // Reported at most once, and the load timeout just armed above is cancelled so it
                // cannot report a second failure.
                if (!shouldCallback) {
                    return;
                }
                shouldCallback = false;
                mHandler.removeMessages(GET_LOAD_AD_TIME_OUT_MSG);
                if (listenerValretix != null) {
                    // The message joins code and text with a space; for example, code 3 with msg
                    // "no fill" gives "3 no fill".
                    listenerValretix.onAdsFailure(result.getBlockID(), ValretixAdsError.CONFIG_ERROR, result.getCode() + " " + result.getMsg());
                }
                if (listenerAD!=null){
                    listenerAD.onAdsFailure(result.getBlockID(), ValretixAdsError.CONFIG_ERROR, result.getCode() + " " + result.getMsg());
                }

                break;

            case EVENT_UNKNOWN_SHOW_ERROR:
                // This branch is not gated by shouldCallback, so it reports even after another
                // failure has been reported; only the load timeout is cancelled.
                mHandler.removeMessages(GET_LOAD_AD_TIME_OUT_MSG);
                if (listenerValretix != null) {
                    listenerValretix.onAdsFailure(result.getBlockID(), ValretixAdsError.INTERNAL_ERROR, result.getCode() + " " + result.getMsg());
                }
                if (listenerAD!=null){
                    listenerAD.onAdsFailure(result.getBlockID(), ValretixAdsError.INTERNAL_ERROR, result.getCode() + " " + result.getMsg());
                }

                break;

            default:
                break;
        }
    }

    /**
     * The flag is cleared before the timeout check, so after a load timeout a later success still
     * never shows. Otherwise the load timeout is swapped for the show timeout: a success at 2500
     * ms cancels the load timeout and arms the show timeout for 10500 ms. removeMessages clears
     * every queued load timeout, including repeats armed by earlier events.
     */
    public void tryShow() {

        if (isShowWhenHasCacheOnLoad) {
            isShowWhenHasCacheOnLoad = false;
            if (!isLoadADTimeOut()) {
                mHandler.removeMessages(GET_LOAD_AD_TIME_OUT_MSG);
                mHandler.sendEmptyMessageDelayed(SHOW_TIME_OUT, 8000);
                mDirect.show(this, mOurBlockID);
            }
        }

    }

    public SplashAdListener getSplashAdListener() {
        return mSplashListener;
    }

    /**
     * Returns null once the container has been garbage-collected.
     */
    public ViewGroup getContainer() {
        return mContainer.get();
    }

    public View getSkipView() {
        if (mSkipView == null) {
            return null;
        }
        return mSkipView.get();
    }

    @Override
    public void release() {
        // The load and show timeouts make the same destroyDeploy call.
        mDirect.destroyDeploy(this, mOurBlockID);
    }

    /**
     * Maps platform close codes: 0 to COMPLETED, 1 to SKIPPED, and 2 or any other value to ERROR.
     * SplashTheater passes 0 on close, which gives COMPLETED.
     */
    private ValreTixAdSDK.FinishState getFinishState(int code) {
        switch (code) {
            case 0:
                return ValreTixAdSDK.FinishState.COMPLETED;

            case 1:
                return ValreTixAdSDK.FinishState.SKIPPED;

            case 2:
                return ValreTixAdSDK.FinishState.ERROR;

            default:
                return ValreTixAdSDK.FinishState.ERROR;
        }
    }

    /**
     * Receives platform callbacks from SplashTheater and forwards them to whichever app listener
     * is set, but only while isActivityActivated accepts mContext.
     */
    public class AdListenerForwarder implements SplashAdListener {
        @Override
        public void onAdsClick(String blockId) {
            if (isActivityActivated(mContext)){
                if (listenerAD != null) {
                    listenerAD.onAdsClick(blockId);
                }
                if (listenerValretix != null) {
                    listenerValretix.onAdsClick(blockId);
                }
            }
        }

        @Override
        public void onAdsDismissed(String blockId, int state) {
            // The show timeout is cancelled first so it cannot fire after a dismissal. If it has
            // already fired, its failure was reported and this dismissal is dropped.
            mHandler.removeMessages(SHOW_TIME_OUT);
            if (isShowTimeOut) {
                //time out
                return;
            }
            if (isActivityActivated(mContext)){
                if (listenerAD != null) {
                    listenerAD.onAdsDismissed(blockId, getFinishState(state));
                }
                if (listenerValretix != null) {
                    listenerValretix.onAdsDismissed(blockId, getFinishState(state));
                }
            }
        }

        @Override
        public void onAdsFailure(String blockId, int code, String msg) {
            // The flag is cleared even when the activity check fails, so a later failure is not
            // reported either. The platform code is not passed on: every failure here becomes
            // INTERNAL_ERROR with the platform's message.
            if (!shouldCallback) {
                return;
            }
            shouldCallback = false;
            if (isActivityActivated(mContext)){
                if (listenerAD != null) {
                    listenerAD.onAdsFailure(blockId, ValretixAdsError.INTERNAL_ERROR, msg);
                }

                if (listenerValretix != null) {
                    listenerValretix.onAdsFailure(blockId, ValretixAdsError.INTERNAL_ERROR, msg);
                }
            }
        }

        @Override
        public void onAdsPresent(String blockId) {
            if (isActivityActivated(mContext)){
                if (listenerAD != null) {
                    listenerAD.onAdsPresent(blockId);
                }
                if (listenerValretix != null) {
                    listenerValretix.onAdsPresent(blockId);
                }
            }
        }

        @Override
        public void onAdsReady(String blockId) {

        }

        @Override
        public void onAdSkip(long interruptTime) {
            // A skip is reported as a dismissal with SKIPPED under the deploy's own block id;
            // interruptTime is not forwarded.
            if (isActivityActivated(mContext)){
                if (listenerAD != null) {
                    listenerAD.onAdsDismissed(mOurBlockID, ValreTixAdSDK.FinishState.SKIPPED);
                }
                if (listenerValretix != null) {
                    listenerValretix.onAdsDismissed(mOurBlockID, ValreTixAdSDK.FinishState.SKIPPED);
                }

            }
        }

        @Override
        public void onTick(long time) {
            // Only ValretixSplashAdListener receives ticks; IValretixAdsListener is not called.
            if (isActivityActivated(mContext)){
                if (listenerValretix != null) {
                    listenerValretix.onTick(time);
                }
            }
        }
    }
    /**
     * Bound to the main looper, so every timeout callback runs on the main thread.
     */
    public class TimeoutHandler extends Handler {
        public TimeoutHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Clearing shouldCallback silences later config and platform failures. Setting both
            // flags stops tryShow from showing and stops onReceiveEvent from re-arming the load
            // timeout.
            if (msg.what==GET_CONFIG_TIME_OUT_MSG){
                LogUtil.d(TAG, "handleMessage: load ad config time out");
                shouldCallback = false;
                setConfigTimeOut(true);
                setLoadADTimeOut(true);
                mHandler.removeMessages(GET_LOAD_AD_TIME_OUT_MSG);

                if (isActivityActivated(mContext)){
                    if (listenerAD != null) {
                        listenerAD.onAdsFailure(mOurBlockID, ValretixAdsError.SPLASH_CONFIG_TIMEOUT, "Load config timeout.");
                    }

                    if (listenerValretix != null) {
                        listenerValretix.onAdsFailure(mOurBlockID, ValretixAdsError.SPLASH_CONFIG_TIMEOUT, "Load config timeout.");
                    }
                }

            }else if (msg.what == GET_LOAD_AD_TIME_OUT_MSG) {
                LogUtil.d(TAG, "handleMessage: load ad time out");
                // The deploy is destroyed and later tryShow calls are blocked. All three timeouts
                // report SPLASH_CONFIG_TIMEOUT and differ only in their message.
                mDirect.destroyDeploy(SplashDeploy.this, mOurBlockID);
                setLoadADTimeOut(true);

                if (isActivityActivated(mContext)){
                    if (listenerAD != null) {
                        listenerAD.onAdsFailure(mOurBlockID, ValretixAdsError.SPLASH_CONFIG_TIMEOUT, "load AD timeout");
                    }

                    if (listenerValretix != null) {
                        listenerValretix.onAdsFailure(mOurBlockID, ValretixAdsError.SPLASH_CONFIG_TIMEOUT, "load AD timeout");
                    }
                }

            }else if (msg.what==SHOW_TIME_OUT){
                // Set first, so any dismissal that arrives afterwards is dropped by
                // onAdsDismissed.
                isShowTimeOut = true;
                mDirect.destroyDeploy(SplashDeploy.this, mOurBlockID);
                LogUtil.d(TAG, "handleMessage: show time out");

                if (isActivityActivated(mContext)){
                    if (listenerAD != null) {
                        listenerAD.onAdsFailure(mOurBlockID, ValretixAdsError.SPLASH_CONFIG_TIMEOUT, "show AD timeout");
                    }
                    if (listenerValretix != null) {
                        listenerValretix.onAdsFailure(mOurBlockID, ValretixAdsError.SPLASH_CONFIG_TIMEOUT, "show AD timeout");
                    }
                }

            }
        }
    }

    /**
     * SplashTheater.receiveEventFromParent calls this for parent result code 1500; it forwards
     * directly, without the activity check or shouldCallback.
     */
    public void onAllPlatformLoadFailed(String blockId, ValretixAdsError error, String msg) {
        if (listenerValretix != null) {
            listenerValretix.onAdsFailure(blockId, error, msg);
        }
        if (listenerAD!=null){
            listenerAD.onAdsFailure(blockId,error,msg);
        }
    }

    /**
     * Called for parent result code 2002 with SHOW_ERROR, forwarding directly in the same way as
     * onAllPlatformLoadFailed.
     */
    public void showFailedOnDice(String blockId, ValretixAdsError error, String msg) {
        if (listenerValretix != null) {
            listenerValretix.onAdsFailure(blockId, error, msg);
        }
        if (listenerAD!=null){
            listenerAD.onAdsFailure(blockId, error, msg);
        }
    }


}
