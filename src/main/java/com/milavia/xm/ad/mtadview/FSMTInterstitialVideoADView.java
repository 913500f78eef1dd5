/*
 * Adapts an MBridge interstitial video handler to FSInterstitialADInterface. The constructor
 * creates the handler from the promotion and unit ids. Each load call installs a fresh listener
 * and starts loading, and show displays the video only if the handler reports itself ready.
 * Listener events go first to the FSThirdAd and then to the load or show callback stored by the
 * latest load or show, so setFSThirdAd must be called before loading. Only the video-loaded,
 * load-fail, show, show-fail, close and click events produce callbacks; the others are only
 * logged.
 */
package com.milavia.xm.ad.mtadview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.milavia.xm.ad.FSThirdAd;
import com.milavia.xm.ad.adview.FSInterstitialADView;
import com.milavia.xm.ad.fsadview.FSInterstitialADInterface;
import com.milavia.xm.utils.FSLogcatUtils;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class FSMTInterstitialVideoADView implements FSInterstitialADInterface {
    public final static String TAG = "FSMTInterstitialVideo";

    public String promotion;
    public String unitId;

    public Activity activity;
    public MBInterstitialVideoHandler handler;

    public FSInterstitialADView.LoadCallBack loadCallBack;
    public FSInterstitialADView.ShowCallBack showCallBack;
    /**
     * Set by show whether or not the video was ready, so a failed show still counts as called.
     */
    public boolean showCalled = false;

    public FSThirdAd thirdAd;

    public void setFSThirdAd(FSThirdAd thirdAd) {
        this.thirdAd = thirdAd;
    }


    @SuppressLint("LongLogTag")
    public FSMTInterstitialVideoADView(@NonNull Activity activity, String mPromotion, String mUnitid) {
        this.activity = activity;
        this.promotion = mPromotion;
        this.unitId = mUnitid;
        Log.e(TAG, "mPromotion=" + promotion + "    mUnitid=" + unitId);
        initHandler();
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getFunADID() {
        if (thirdAd != null) {
            return thirdAd.getFunADID();
        }
        return "";
    }

    @Override
    public String getSkExtParam() {
        return thirdAd.getSkExt();
    }

    @Override
    public boolean isShowCalled() {
        return showCalled;
    }

    @Override
    public void load(FSInterstitialADView.LoadCallBack callBack) {
        this.loadCallBack = callBack;
        // The listener is attached on every load rather than in the constructor, replacing any
        // earlier one. It must be in place before handler.load so that load events are delivered.
        initListener();
        handler.load();
    }

    @Override
    public void show(FSInterstitialADView.ShowCallBack showCallBack) {
        showCalled = true;
        this.showCallBack = showCallBack;
        // isReady keeps show from displaying before loading completes. In that case the show
        // callback gets code 0 and a fixed message rather than an SDK error.
        if (handler != null && handler.isReady()) {
            handler.show();
        } else {
            this.showCallBack.onADLoadedFail(0, "请成功加载广告后再进行广告展示！");
        }
    }

    private void initHandler() {
        // Only creates the handler, with promotion as its first id and unitId as its second; no
        // request is made until load.
        handler = new MBInterstitialVideoHandler(activity, promotion, unitId);
    }

    private void initListener() {
        handler.setInterstitialVideoListener(new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                FSLogcatUtils.e(TAG, "onLoadSuccess");
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                FSLogcatUtils.e(TAG, "onVideoLoadSuccess");
                thirdAd.onADUnionRes();
                loadCallBack.onInterstitialVideoAdLoad(FSMTInterstitialVideoADView.this);

            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
                FSLogcatUtils.e(TAG, "onVideoLoadFail errorMsg:" + errorMsg);

                // A failure is passed on only once a load callback exists, and thirdAd gets code 0
                // and the SDK message before the caller does.
                if (loadCallBack != null) {
                    thirdAd.onADUnionRes(0, errorMsg);
                    loadCallBack.onADError(FSMTInterstitialVideoADView.this, 0, errorMsg);
                }
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                FSLogcatUtils.e(TAG, "onAdShow");
                thirdAd.onADStart(null);
                thirdAd.onADExposuer(null);
                if (showCallBack != null) {
                    showCallBack.onADShow();
                }
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
                FSLogcatUtils.e(TAG, "onShowFail=" + errorMsg);
                // Show failures use the same onADLoadedFail path as the not-ready case in show,
                // also with code 0.
                if (showCallBack != null) {
                    thirdAd.onADUnionRes(0,errorMsg);
                    showCallBack.onADLoadedFail(0,errorMsg);
                }
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                FSLogcatUtils.e(TAG, "onAdClose");
                thirdAd.onADEnd(null);
                if (showCallBack != null) {
                    showCallBack.onADClose();
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                FSLogcatUtils.e(TAG, "onVideoAdClicked");
                thirdAd.onADClick();
                if (showCallBack != null) {
                    showCallBack.onADClick();
                }
            }

            // Video completion and end-card display produce no callbacks; only display, click and
            // close events reach the show callback.
            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                FSLogcatUtils.e(TAG, "onVideoComplete");
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                FSLogcatUtils.e(TAG, "onEndcardShow");
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                FSLogcatUtils.e(TAG, "onAdCloseWithIVReward");
            }
        });
    }
}
