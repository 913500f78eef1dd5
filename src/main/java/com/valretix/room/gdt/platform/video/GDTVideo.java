/*
 * Adapts the older GDT reward-video SDK to BaseVideoPlatform under the channel key GDT. preload
 * reuses an ad that has loaded, has not been shown and is not near expiry, and reports it as
 * loaded at once; otherwise it creates the ad and listener once and calls loadAD. show moves to
 * the main thread when needed, and showAd then rejects an ad that was already shown or is expiring
 * before calling the SDK. RewardListener keeps its own rewarded flag, passes it to callReward on
 * close and then resets it, so a single listener serves every load of the reused ad object.
 */
package com.valretix.room.gdt.platform.video;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.gdt.platform.thirdparty.GDTSDKManager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

@IChannel(key = "GDT", type = "Video")
public class GDTVideo extends BaseVideoPlatform {

    public static final String TAG = "ValretixAds_" + GDTVideo.class.getSimpleName();

    public int mStatusCode = 0;
    public RewardVideoAD mRewardVideoAD;
    public RewardListener mGDTListener;
    public String mOurBlockId = "";
    /**
     * Margin in milliseconds that isExpired subtracts from the SDK's expiry timestamp.
     */
    public static final int DELTA = 1000;
    public Handler mMainHandler = new Handler(Looper.getMainLooper());


    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new GDTSDKManager();
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public String getPlatformVersion() {
        return "4.330.1200";
    }

    @Override
    public String getThirdPartyName() {
        return "GDT";
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }


    /**
     * An ad counts as expired one DELTA early: with an expiry of 50000, isExpired is true once
     * elapsedRealtime reaches 49000. With no ad it returns false, and preload checks for null
     * before calling it.
     */
    private boolean isExpired() {
        if (mRewardVideoAD == null) {
            LogUtil.w(TAG, "rewardVideo null");
            return false;
        }

        return SystemClock.elapsedRealtime() >= (mRewardVideoAD.getExpireTimestamp() - DELTA);
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "preload GDT " + getUniqueId());

        // The null test must come first because it guards hasShown and isExpired; on reuse, event
        // 2 is raised without a new request.
        if (mRewardVideoAD != null &&
                !mRewardVideoAD.hasShown() &&
                !isExpired()) {
            callAdEvent(2);
        } else {
            try {
                // The ad and its listener are built only the first time; later reloads call loadAD
                // on the same object, so the listener's state carries across loads.
                if (mRewardVideoAD == null) {
                    mGDTListener = new RewardListener();
                    mRewardVideoAD = new RewardVideoAD(getContext(), mThirdPartyBlockId, mGDTListener);
                }
                mRewardVideoAD.loadAD();
            } catch (Throwable t) {
                callLoadFailedEvent(1900, t.getMessage());
            }
        }
    }

    @Override
    public void show() {
        if (mRewardVideoAD == null) {
            LogUtil.w(TAG, "call show() but not ready");
            // 调用了，但是没有成功的事件回调，所以一定要解锁
            callShowFailedAndUnlock(2006, "call show but ad are nor ready");
        } else {
            // showAd runs directly when already on the main looper, and is otherwise posted to
            // mMainHandler.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                showAd();
            } else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                });
            }
        }
    }

    private void showAd() {
        // Checks run in order: an ad already shown gives 2007, an expired ad gives 2008, and
        // otherwise the ad is shown; each failure unlocks through callShowFailedAndUnlock.
        if (mRewardVideoAD.hasShown()) {
            LogUtil.w(TAG, "once load but show again.");
            callShowFailedAndUnlock(2007, "repeated to show ad");
        } else if (isExpired()) {
            LogUtil.w(TAG, "Expired ad");
            callShowFailedAndUnlock(2008, "ad expired");
        } else {
            try {
                mRewardVideoAD.showAD();
                // 4100 is reported only after showAD returns without throwing; an exception gives
                // 2700 instead and no 4100.
                report(4100);
            } catch (Throwable e) {
                LogUtil.w(TAG, "Unknown error: " + e);
                callShowFailedAndUnlock(2700, e.getMessage());
            }
        }
    }


    public class RewardListener implements RewardVideoADListener {

        /**
         * Per-listener reward flag, set by either onReward method and cleared after onADClose, so
         * the next play of the reused ad starts unrewarded.
         */
        public boolean rewarded = false;

        public void onRewardOld() {
            LogUtil.d(TAG, "onReward() old. " + mUniqueKey);
            rewarded = true;
        }

        @Override
        public void onADLoad() {
            LogUtil.d(TAG, "onADLoad, the cache is not complete yet");
            callAdEvent(2);
        }

        @Override
        public void onVideoCached() {
            LogUtil.d(TAG, "onVideoCached");
        }

        @Override
        public void onADShow() {
            LogUtil.d(TAG, "onAdShow");
        }

        @Override
        public void onADExpose() {

            // Exposure raises both event 4 and event 8193, whereas the express variant raises 8193
            // on close.
            callAdEvent(4);
            callAdEvent(8193);
        }

        @Override
        public void onError(AdError adError) {

            // isCallShow is inherited; here the code and the message are joined without a
            // separator, so code 12 with message "m" becomes "12m".
            if (isCallShow) {
                LogUtil.w(TAG, "SHOW ERROR->" + adError.getErrorCode() + " " + adError.getErrorMsg());
                callShowFailedAndUnlock(2600, adError.getErrorCode() + adError.getErrorMsg());
            } else {
                LogUtil.w(TAG, "LOAD ERROR->" + adError.getErrorCode() + " " + adError.getErrorMsg());
                callLoadFailedEvent(1800, adError.getErrorCode() + adError.getErrorMsg());
            }
        }

        @Override
        public void onReward(Map<String, Object> map) {
            LogUtil.d(TAG, "onReward() new. " + mUniqueKey);
            rewarded = true;
        }

        @Override
        public void onADClick() {
            callAdEvent(8);
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onADClose() {

            // Reported before the flag is reset, so callReward sees this play's result and the
            // next play starts from false.
            callReward(rewarded);
            callAdEvent(16);
            rewarded = false;
        }
    }

}
