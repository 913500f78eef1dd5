/*
 * Wraps a rewarded-video ad from the Baidu SDK as a video platform of the framework. Both preload
 * and show move onto the main thread before touching the SDK object, so loadAd and showAd run
 * there. loadAd builds a fresh listener and ad object on each call and starts loading. The inner
 * listener turns SDK callbacks into the base class's load, show, reward and ad events, and it
 * picks show failure or load failure from the inherited isCallShow flag. show expects preload to
 * have created mRewardVideoAd first, and onPause and onResume forward lifecycle calls to whatever
 * ad exists.
 */
package com.valretix.room.baidu.platform.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.core.IUIDisplay;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.baidu.platform.thirdparty.BaiDuSDKController;
import com.valretix.room.baidu.platform.thirdparty.BaiduSDKManager;

/**
 * 百度视频广告实现类
 */
@IChannel(key = "Baidu",type = "Video")
public class BaiduVideo extends BaseVideoPlatform implements IUIDisplay {

    public final static String TAG = "ValretixAds_" + BaiduVideo.class.getSimpleName();
    
    /**
     * Replaced on every loadAd and null until the first preload has run on the main thread, which
     * is why onPause and onResume check for null.
     */
    public RewardVideoAd mRewardVideoAd = null;
    public RewardVideoListener mRewardVideoListener = null;
    /**
     * Only assigned, to 3, when the ad closes, and getStatusCode returns it as is.
     */
    public int mStatusCode = 0;
    
    /**
     * Bound to the main looper so preload and show can queue their SDK work on the UI thread when
     * called from another thread.
     */
    public Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void preload() {
        LogUtil.i(TAG, "preload  " + mUniqueKey);
        // On the main thread the load starts synchronously; otherwise it is posted and preload
        // returns before loading begins.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadAd(getContext());
        } else {
            mMainHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    loadAd(getContext());
                }
            });
        }
    }

    /**
     * Any throwable from construction or load is reported as load failure 1900 with its message,
     * which may be null; this includes a NoClassDefFoundError when the SDK classes are absent.
     */
    private void loadAd(Activity activity) {
        try {
            mRewardVideoListener = new RewardVideoListener();
            mRewardVideoAd = new RewardVideoAd(activity, mThirdPartyBlockId, mRewardVideoListener, true);
            mRewardVideoAd.load();
        } catch (Throwable e) {
            e.printStackTrace();
            callLoadFailedEvent(1900, e.getMessage());
        }        
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "show : " + mUniqueKey);
        // Checked on the caller's thread before any hop; on failure it reports 2009 and returns
        // without touching the ad.
        if (!isContextValid()) {
            LogUtil.w(TAG, "activity is null");
            callShowFailedAndUnlock(2009, "activity is null or have been destroy");
            return;
        }
        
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

    /**
     * report(4100) runs only when show() returns normally; any exception, including one from a
     * null ad when preload never ran, becomes show failure 2700.
     */
    private void showAd() {
        try {
            mRewardVideoAd.show();
            report(4100);
        } catch (Exception e) {
            LogUtil.w(TAG, "Show error: " + e);
            callShowFailedAndUnlock(2700, e.getMessage());
        }
    }

    @Override
    public String getThirdPartyName() {
        return "Baidu";
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public String getPlatformVersion() {
        return "5.92";
    }
    
    @Override
    public boolean isSDKInclude() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new BaiduSDKManager();
    }
    
    @Override
    public void onPause() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.pause();
        }
    }
    
    @Override
    public void onResume() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.resume();
        }
    }
    
    public class RewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
        public boolean rewarded = false;
        @Override 
        public void onAdShow() {
            LogUtil.i(TAG, "onAdShow()");
            callAdEvent(4);              
        }
        
        @Override
        public void onAdFailed(String msg) {
            LogUtil.w(TAG, "onAdFailed : " + msg);
            // When show has been requested, the failure counts as show failure 2600; otherwise it
            // counts as load failure 1800.
            if (isCallShow) {
                callShowFailedEvent(2600, msg);
            } else {
                callLoadFailedEvent(1800, msg);
            }
        }
        
        @Override
        public void onAdClose(float playScale) {
            LogUtil.i(TAG, "onAdClose");
            mStatusCode = 3;
            // The reward is granted only when the play scale is exactly 1.0f, so a close at 0.95f
            // passes false. The reward call is then followed by events 16 and 8193, in that order.
            rewarded = playScale == 1.0f;
            callReward(rewarded);
            callAdEvent(16);
            callAdEvent(8193);
        }
        
        @Override
        public void onAdClick() {
            LogUtil.i(TAG, "onAdClick");
            callAdEvent(8);
        }

        @Override
        public void playCompletion() {

        }

        @Override
        public void onVideoDownloadFailed() {
            LogUtil.w(TAG, "onVideoDownloadFailed");
            // A failed video download always counts as load failure 1800, whatever the value of
            // isCallShow.
            callLoadFailedEvent(1800, "download fail");
        }

        @Override
        public void onVideoDownloadSuccess() {
            LogUtil.i(TAG, "onVideoDownloadSuccess");
            // Load success (event 2) is signalled here, once the video has downloaded.
            callAdEvent(2);
        }
    }

}
