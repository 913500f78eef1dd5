/*
 * Connects a Mintegral reward video handler to the base video platform under channel key
 * "Mobvista", type "Video". checkBeforePreload parses the block id into placementId and unitId.
 * preload requires mAppSecret, then on the UI thread creates the handler once and loads it. show
 * checks readiness, starts watching the activity and shows on the UI thread. onVideoComplete and
 * onAdClose set isReward; when the activity resumes, afterActivityResumed pays the reward if
 * earned, fires the close events and stops watching.
 */
package com.valretix.room.mobvista.platform.video;

import android.app.Activity;
import android.text.TextUtils;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.mobvista.platform.thirdparty.MTGSDKManager;

@IChannel(key = "Mobvista", type = "Video")
public class MintegralVideo extends BaseVideoPlatform {

    public final static String TAG = "ValretixAds_" + MintegralVideo.class.getSimpleName();
    /**
     * Starts at 0 and is what getStatusCode returns.
     */
    public int mStatusCode = 0;
    public MTGRewardVideoHandler mRewardVideoHandler;
    public String placementId = "";
    public String unitId = "";
    /**
     * Cleared at each show, set by the video listener, and read when the activity resumes.
     */
    public boolean isReward = false;

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new MTGSDKManager();
    }

    @Override
    public void preload() {

        LogUtil.i(TAG, "preload Mintegral : [id=" + getUniqueId() + "]");
        // An empty app secret fails preload with 4003 before any handler is created.
        if (TextUtils.isEmpty(mAppSecret)) {
            String msg = LogMsgConstants.getParameterEmptyLogger("appSecret");
            LogUtil.w(TAG, msg);
            callPreloadFailedEvent(4003, "third party appSecret is null");
            return;
        }
        // 在主线程加载
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The handler is created only on the first preload and reused afterwards. It reads
                // placementId and unitId at creation, so later block id changes do not reach it.
                if (mRewardVideoHandler == null) {
                    initAd(getContext(), mThirdPartyBlockId);
                }
                mRewardVideoHandler.load();
            }
        });

    }

    @Override
    public void show() {
        LogUtil.i(TAG, "Mintegral showAd: " + mUniqueKey);
        // Cleared before the readiness check so a reward from an earlier show cannot carry over.
        isReward = false;
        if (null == mRewardVideoHandler || !mRewardVideoHandler.isReady()) {
            LogUtil.w(TAG, "No ready but call show()");
            callShowFailedEvent(2006, "call show but ad are nor ready");
            return;
        }
        // Watching starts before showing so the resume after the ad closes reaches
        // afterActivityResumed.
        watchActivity(getContext());
        // 在主线程展示
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mRewardVideoHandler.show("1");
                // Reported inside the UI-thread task, after the handler's show call.
                report(4100);
            }
        });

    }

    private void initAd(Activity activity, final String blockId) {

        // Uses the placementId and unitId set by checkBeforePreload; the blockId argument is not
        // read.
        mRewardVideoHandler = new MTGRewardVideoHandler(activity, placementId, unitId);
        mRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onLoadSuccess(String adPlacementId, String adUnitId) {
            }

            @Override
            public void onVideoLoadSuccess(String adPlacementId, String adUnitId) {
                LogUtil.d(TAG, "onVideoLoadSuccess" + mUniqueKey);
                callAdEvent(2);
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                LogUtil.d(TAG, "onVideoLoadFail:" + errorMsg);
                callLoadFailedEvent(1800, errorMsg);
            }

            @Override
            public void onAdShow() {
                LogUtil.d(TAG, "onAdShow");
                callAdEvent(4);
            }

            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                LogUtil.d(TAG, "onAdClose: " + isCompleteView);
                // Overwrites any earlier value: if onVideoComplete set true but close reports an
                // incomplete view, isReward ends false. The close event itself is sent from
                // afterActivityResumed.
                isReward = isCompleteView;
            }

            @Override
            public void onShowFail(String errorMsg) {
                LogUtil.d(TAG, "onShowFail: " + errorMsg);
                callShowFailedEvent(2600, errorMsg);
            }

            @Override
            public void onVideoAdClicked(String adPlacementId, String adUnitId) {
                LogUtil.d(TAG, "onVideoAdClicked: " + adPlacementId);
                callAdEvent(8);
            }

            @Override
            public void onVideoComplete(String adPlacementId, String adUnitId) {
                LogUtil.d(TAG, "onVideoComplete: " + mUniqueKey);
                isReward = true;
            }

            @Override
            public void onEndcardShow(String adPlacementId, String adUnitId) {
                LogUtil.d(TAG, "onEndcardShow: " + mUniqueKey);
            }

        });
    }

    @Override
    public String getPlatformVersion() {
        return "10.8.1";
    }

    @Override
    public String getThirdPartyName() {
        return "Mobvista";
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void afterActivityResumed(Activity activity) {
        // Reacts only when the resumed activity is the same object as this ad's context.
        if (null != getContext() && getContext() == activity) {
            LogUtil.d(TAG, "afterActivityResumed: isReward=" + isReward);
            // callReward runs only when a reward was earned, but both events below fire either
            // way.
            if (isReward) {
                callReward(isReward);
            }
            callAdEvent(16);
            callAdEvent(8193);
            // Stops watching so later resumes of the activity do not fire the close events again.
            unWatchActivity(getContext());
        }
    }

    @Override
    public boolean checkBeforePreload() {

        // block id is either "placementId,unitId" or just the unitId
        if (!TextUtils.isEmpty(mThirdPartyBlockId)) {
            // Same parsing as the splash adapter, e.g. "123,456" gives placementId "123" and
            // unitId "456", and "456" gives placementId "" and unitId "456".
            String[] strings = mThirdPartyBlockId.split(",");
            if (null != strings && strings.length >= 2) {
                placementId = strings[0];
                unitId = strings[1];
            } else {
                placementId = "";
                unitId = mThirdPartyBlockId;
            }
        }

        return super.checkBeforePreload();
    }


}
