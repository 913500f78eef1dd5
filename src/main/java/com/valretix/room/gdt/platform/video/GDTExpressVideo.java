/*
 * Adapts the GDT express reward-video SDK to BaseVideoPlatform under the channel key GDT_V2.
 * preload builds a new ExpressRewardVideoAD with an inner listener and loads it on the UI thread.
 * show checks the loaded ad's validity and either fails with a specific code or shows the ad on
 * the UI thread. The listener turns SDK callbacks into base-class events and sets the inherited
 * isReward flag on reward, then passes that flag to callReward on close. isCallShow is cleared in
 * preload and set in show, and it decides whether an error counts as a load failure or a show
 * failure.
 */
package com.valretix.room.gdt.platform.video;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.gdt.platform.thirdparty.GDTSDKManager;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Map;

@IChannel(key = "GDT_V2", type = "Video")
public class GDTExpressVideo extends BaseVideoPlatform {
    public static final String TAG = "ValretixAds_GDTExpressVideo";
    public ExpressRewardVideoAD mRewardVideoAD;

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new GDTSDKManager();
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public void init(String appId, String extendInfo, String thirdPartyId,
                     String ourBlockId, int hierarchy, boolean autoPreload, boolean muted) {
        super.init(appId, extendInfo, thirdPartyId, ourBlockId, hierarchy, autoPreload, muted);
        // Cancels the automatic report for code 4; onExpose sends report(4) itself.
        cancelAutoReport(4);
    }


    @Override
    public void preload() {
        LogUtil.i(TAG, "preload: " + getUniqueId());


        // Creates a new ad object on every preload, replacing any earlier one; volume is switched
        // on regardless of the muted argument given to init.
        mRewardVideoAD = new ExpressRewardVideoAD(getContext(),
                getThirdPartyBlockId(), new ExpressRewardListener());
        mRewardVideoAD.setVolumeOn(true);
        // Makes any error that arrives before show() be handled as a load failure in onError.
        isCallShow = false;

        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardVideoAD.loadAD();
            }
        });
    }

    @Override
    public void show() {
        LogUtil.d(TAG, "show: " + getUniqueId());
        // Cleared before showing, so a reward from an earlier ad cannot carry into this ad's
        // onClose.
        isReward = false;
        isCallShow = true;
        VideoAdValidity videoAdValidity = mRewardVideoAD.checkValidity();
        // Code 4100 is reported before the validity switch, so it is sent even when the show then
        // fails with 2008 or 2007.
        report(4100);
        // Only OVERDUE and SHOWED fail here; every other validity value falls through to the
        // default branch and shows the ad.
        switch (videoAdValidity) {
            case OVERDUE:
                LogUtil.w(TAG, "ad expired");
                callShowFailedEvent(2008, "ad expired");
                break;
            case SHOWED:
                LogUtil.w(TAG, "already showed. ");
                callShowFailedEvent(2007, "repeated to show ad");
                break;
            default:
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRewardVideoAD.showAD(null);
                    }
                });
                break;
        }
    }

    @Override
    public String getPlatformVersion() {
        return "4.330.1200";
    }

    @Override
    public int getStatusCode() {
        return 0;
    }

    @Override
    public String getThirdPartyName() {
        return "GDT";
    }


    public class ExpressRewardListener implements ExpressRewardVideoAdListener {

        public void onRewardOld() {
            LogUtil.d(TAG, "onReward() old. " + mUniqueKey);
            isReward = true;
        }


        @Override
        public void onAdLoaded() {
            LogUtil.i(TAG, "onAdLoaded: " + mUniqueKey);
            callAdEvent(2);
        }

        @Override
        public void onVideoCached() {
            LogUtil.i(TAG, "onVideoCached: " + mUniqueKey);
        }

        @Override
        public void onClick() {
            LogUtil.i(TAG, "onClick: " + mUniqueKey);
            callAdEvent(8);
        }

        @Override
        public void onExpose() {
            LogUtil.i(TAG, "onExpose: " + mUniqueKey);
            // Exposure is sent as report(4) rather than as an ad event, matching the automatic
            // report cancelled in init.
            report(4);
        }

        @Override
        public void onReward(Map<String, Object> info) {
            LogUtil.d(TAG, "onReward() new. " + mUniqueKey);
            isReward = true;
        }

        @Override
        public void onVideoComplete() {
            LogUtil.i(TAG, "onVideoComplete: " + mUniqueKey);
        }

        @Override
        public void onShow() {
            // Event 4 is raised on onShow here, not on exposure.
            callAdEvent(4);
            LogUtil.i(TAG, "onShow: " + mUniqueKey);
        }

        @Override
        public void onClose() {
            LogUtil.d(TAG, "onClose: " + mUniqueKey);
            // Hands over whether onReward fired since show() reset isReward, then sends events 16
            // and 8193 for the close.
            callReward(isReward);
            callAdEvent(16);
            callAdEvent(8193);
        }

        @Override
        public void onError(AdError adError) {
            // The show path uses callShowFailedAndUnlock with code 2600, and the load path uses
            // callLoadFailedEvent with code 1800; both carry "<code> <message>".
            if (isCallShow) {
                LogUtil.w(TAG, "show failed : "+ mUniqueKey + " reason: " + adError.getErrorCode() + " "
                        + adError.getErrorMsg());
                callShowFailedAndUnlock(2600, adError.getErrorCode() + " " + adError.getErrorMsg());
            } else {
                LogUtil.w(TAG, "load failed : "+ mUniqueKey + " reason: " + adError.getErrorCode() + " "
                        + adError.getErrorMsg());
                callLoadFailedEvent(1800, adError.getErrorCode() + " " + adError.getErrorMsg());
            }
        }
    }

}
