/*
 * Loads and plays a QYS rewarded video for the video platform, keeping its own status, block ids
 * and reward flag. preload checks the block id, the app key and then the activity, failing with a
 * config or argument error. Once they pass it moves to the UI thread, starts the controller,
 * splits the block id into two ids and creates and loads the SDK ad. The ad's callbacks update the
 * status and forward to the VideoEventListener. show must follow a preload that created the ad; it
 * also stores our block id, which later callbacks and reports carry.
 */
package com.valretix.room_qys.platfom.video;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_qys.platfom.thirdparty.QYSController;
import com.calsator.libs.open.QYRewardVideoAd;
import com.calsator.libs.open.QYRewardVideoListener;

@IChannel(key = "QYS",type = "Video")
public class QYSVideo extends BaseVideoPlatform {
    private static final String TAG = "ValretixAds_QYSVideo";

    private QYRewardVideoAd ad;

    /**
     * Starts at 0; 1 after validation, 2 when loaded, 3 on close, 4 on any failure.
     */
    private int mStatusCode = 0;
    /**
     * Empty until show sets it, so load callbacks pass "" and reportEvent leaves the block id
     * unset.
     */
    private String mOurBlockId = "";
    private String mThirdPartyBlockId = "";
    private VideoEventListener mVideoEventListener;
    /**
     * Only onAdVideoCompletion sets it true; show, onAdError and onAdClose clear it.
     */
    private boolean isReward = false;

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public String[] requiredPermission() {
        // No runtime permissions are asked for.
        return new String[0];
    }

    @Override
    public void preload(final Activity activity, final String appkey, final String blockId,
                        String appSecret, VideoEventListener listener) {
        LogUtil.i(TAG, "QYS preload : [blockId=" + blockId + ","
                + "level=" + platformPriceLevel + "]");
        mVideoEventListener = listener;
        // Checks run in this order, so if both the block id and the app key are empty, only the
        // block id is reported.
        if (TextUtils.isEmpty(blockId)) {
            mStatusCode = 4;
            String message = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, message);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, message);
            return;
        }
        if (TextUtils.isEmpty(appkey)) {
            mStatusCode = 4;
            String message = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, message);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, message);
            return;
        }
        if (activity == null) {
            mStatusCode = 4;
            String message = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, message);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, message);
            return;
        }
        // Stored before reporting so the "03" report carries the full comma-joined third-party
        // block id.
        mThirdPartyBlockId = blockId;
        mStatusCode = 1;
        reportEvent("03");
        // SDK setup and loading run on the UI thread, so preload returns before any load result.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QYSController.getInstance().init(activity,appkey);
                // The block id carries two comma-separated ids
                String[] blockIds = blockId.split(",");
                // Only two parts of the split are used. A block id with no comma fails the load on
                // the UI thread after status 1 and the "03" report.
                if (blockIds.length < 2) {
                    mStatusCode = 4;
                    String message = "blockId must contain two comma-separated ids";
                    LogUtil.w(TAG, message);
                    callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, message);
                    return;
                }
                ad = new QYRewardVideoAd(activity, blockIds[0], blockIds[1],new QYRewardVideoListener(){

                    @Override
                    public void onAdSuccess() {
                        LogUtil.d(TAG,"onAdSuccess");
                        // The report goes out before the status becomes 2 and the listener is
                        // told.
                        reportEvent("04");
                        mStatusCode = 2;
                        if (mVideoEventListener!=null)
                            mVideoEventListener.onAdLoaded(mOurBlockId);
                    }

                    @Override
                    public void onAdError(int i, String s) {
                        isReward = false;
                        LogUtil.w(TAG, "onError:"+i+s);
                        mStatusCode = 4;
                        if (mVideoEventListener!=null)
                            mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR,"code:"+i+"   message:"+s);
                    }

                    @Override
                    public void onAdReady() {
                        reportEvent("05");
                        if (mVideoEventListener!=null){
                            mVideoEventListener.onVideoStarted(mOurBlockId,"QYS");
                            // Each display start also calls onUnlockPlatform with 1.
                            mVideoEventListener.onUnlockPlatform(1);}
                    }

                    @Override
                    public void onAdClick() {
                        LogUtil.d(TAG, "onAdClick: ");
                        reportEvent("06");
                        if (mVideoEventListener!=null)
                            mVideoEventListener.onVideoClicked(mOurBlockId);
                    }

                    @Override
                    public void onAdClose() {
                        // Closing sets status 3 whether or not the reward was earned.
                        mStatusCode = 3;
                        LogUtil.i(TAG,"onAdClose");
                        // "08" goes out only if completion came before close, and before "07";
                        // closing early sends just "07" and onVideoFinished with false.
                        if (isReward){
                            reportEvent("08");
                        }
                        reportEvent("07");
                        if (mVideoEventListener!=null){
                            mVideoEventListener.onVideoFinished(mOurBlockId,isReward);
                        }
                        // Cleared after the listener sees it, so a later close without completion
                        // reports no reward.
                        isReward = false;
                    }

                    @Override
                    public void onAdVideoCompletion() {
                        LogUtil.d(TAG, "onAdVideoCompletion: ");
                        isReward = true;
                    }
                });
                ad.loadAd();
            }
        });
    }

    @Override
    public void show(Activity activity, String appKey, String mOurBlockId) {
        // Reset before each show so a reward from an earlier play is not carried over.
        isReward = false;
        this.mOurBlockId = mOurBlockId;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reportEvent("14");
                // Uses the ad created in preload; a preload that failed before creating it leaves
                // this field null.
                ad.showAd();
            }
        });
    }

    private void reportEvent(String event) {
        // A price level of 0 or below gives "QYS"; level 2 gives "QYS2".
        String dspId = platformPriceLevel <= 0 ? "QYS" : "QYS" + platformPriceLevel;
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(event)
                .setThirdBlockID(mThirdPartyBlockId)
                .setDspId(dspId)
                .setDspVersion("3.0.0.4");
        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }

    @Override
    public String getPlatformName() {
        return "QYS";
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

}
