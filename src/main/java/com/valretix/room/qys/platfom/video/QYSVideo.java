/*
 * Connects the QYS rewarded video SDK to the platform's video flow. preload checks that the block
 * id has exactly two parts, then builds and loads a VideoAd on the UI thread with a listener that
 * turns SDK callbacks into ad events. show clears the reward flag and shows the ad on the UI
 * thread. The reward is granted only at close, and only if the video finished playing first.
 */
package com.valretix.room.qys.platfom.video;

import android.util.Log;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.qys.platfom.thirdparty.QYSSDKManager;

import qys.sdk.core.ad.VideoAd;
import qys.sdk.core.ad.VideoAdListener;

@IChannel(key = "QYS", type = "Video")
public class QYSVideo extends BaseVideoPlatform {

    public static final String TAG = "ValretixAds_QYSVideo";
    public VideoAd ad;
    /**
     * Starts at 0, is set to 3 when the ad closes, and is returned by getStatusCode.
     */
    public int mStatusCode = 0;
    /**
     * Set by onVideoComplete and read in onAdClose, which decides whether a reward is given.
     */
    public boolean isReward = false;

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new QYSSDKManager(getContext());
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "QYS preload : " + mUniqueKey);
        String[] ids = mThirdPartyBlockId.split(",");
        // Needs exactly two parts: "a,b" passes, while "a" or "a,b,c" fails the load with code
        // 1800.
        if (ids.length != 2) {
            Log.e(TAG, "load failed: block id must be match to it's special format.");
            callLoadFailedEvent(1800,
                    "block id must be match to it's special format.");
            return;
        }
        // The ad is created and loaded on the UI thread, so ad stays null until this runnable has
        // run.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad = new VideoAd(getContext(), ids[0], ids[1], new VideoAdListener() {
                    @Override
                    public void onAdReady() {
                        LogUtil.d(TAG, "onAdReady: ");
                        callAdEvent(4);
                    }

                    @Override
                    public void onAdError(int code, String message) {
                        // Any error drops a pending reward, so a later close does not grant one.
                        isReward = false;
                        LogUtil.w(TAG, "onError:" + code + message);
                        // Before show is called this is a load failure with code 1800, and after
                        // it a show failure with code 2600.
                        if (!isCallShow) {
                            callLoadFailedEvent(1800,
                                    code + " " + message);
                        } else {
                            callShowFailedEvent(2600,
                                    code + " " + message);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        LogUtil.d(TAG, "onAdClick: ");
                        callAdEvent(8);
                    }

                    @Override
                    public void onAdClose() {
                        mStatusCode = 3;
                        LogUtil.i(TAG, "onAdClose");
                        // A reward is given only if onVideoComplete fired before this close. The
                        // flag is then cleared so the next show starts from false.
                        if (isReward) {
                            callReward(isReward);
                        }
                        isReward = false;
                        // Close is reported as event 16 and then event 8193.
                        callAdEvent(16);
                        callAdEvent(8193);
                    }

                    @Override
                    public void onAdSuccess() {
                        LogUtil.d(TAG, "onAdSuccess");
                        callAdEvent(2);
                    }

                    @Override
                    public void onVideoComplete() {//视频播放完成 即现在认为是发放奖励的时机
                        LogUtil.d(TAG, "onAdVideoCompletion: ");
                        isReward = true;
                    }
                });
                ad.load();
            }
        });
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void show() {
        // Clearing here stops a completion from an earlier show from granting a reward for this
        // one.
        isReward = false;
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                report(4100);
                // Needs preload's runnable to have set ad already; otherwise this throws a
                // NullPointerException.
                ad.show();
            }
        });
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public String getPlatformVersion() {
        return "3.1.8";
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public String getThirdPartyName() {
        return "QYS";
    }
}
