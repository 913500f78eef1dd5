/*
 * Adapts a third-party rewarded-video SDK to BaseVideoAd. onInit builds the ad slot, a handler and
 * a load listener. load asks the SDK's ad manager to load into that listener and arms a ten-second
 * timeout. The listener's onLoad stores the returned ad object and attaches callbacks that forward
 * show, click, close and completion to mVideoAdListener. show then plays the stored ad on the
 * Activity context. The loaded and loading flags, shared by the listener, the timeout runnable,
 * load and destroy, decide whether the timeout still reports a failure, and onLoad and onError
 * also cancel the timer directly.
 */
package com.pelnefen.game.ad.wannuosili;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.be.BaseVideoAd;
import com.pelnefen.game.base.be.IVideoAdListener;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.wannuosili.sdk.WNAdDownloadListener;
import com.wannuosili.sdk.WNAdSdk;
import com.wannuosili.sdk.WNAdSlot;
import com.wannuosili.sdk.WNRewardVideoAd;

@Keep
public class WannuosiliVideoAD extends BaseVideoAd {
    private final static String TAG = WannuosiliVideoAD.class.getSimpleName();
    /**
     * 激励视频广告
     */
    WNRewardVideoAd wnRewardVideoAd;
    /**
     * Built in onInit; if it is still null, load calls onInit again before requesting.
     */
    WNAdSlot _slot;
    WNRewardVideoAd.RewardVideoAdListener adListener;
    boolean loaded = false;
    boolean loading = false;
    /**
     * The load timeout in milliseconds, 10 * 1000 = 10000.
     */
    int TIMEOUT = 10 * 1000; // 10s
    private Handler mHandler;
    private Runnable _timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LetoTrace.d(TAG, "time out check...");
            LetoTrace.d(TAG, "loaded: " + loaded + "-----loading:" + loading);
            // Reports a failure only while a request is pending; onLoad and onError clear loading
            // and also remove this callback.
            if (!loaded && loading) {
                loaded = false;
                loading = false;
                if (mVideoAdListener != null) {
                    mVideoAdListener.onFailed(mPlatform, "load time out");
                }
            }
        }
    };

    public WannuosiliVideoAD(Context context, ViewGroup container, AdConfig item, int mode, IVideoAdListener vcl) {
        super(context, container, item, mode, vcl);
    }

    @Override
    protected void onInit() {
        try {
            _slot = new WNAdSlot.Builder()
                    .setSlotId(mPosId) // 填入广告代码位Id
                    .setOrientation((mOrientation == Configuration.ORIENTATION_PORTRAIT) ? 1 : 0)
                    .build();

            // The no-argument Handler binds to the looper of the thread running onInit, so the
            // timeout runs there; without a looper on that thread the constructor throws into the
            // catch below.
            mHandler = new Handler();
            adListener = new WNRewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LetoTrace.d(TAG, "onError: " + message);
                    loaded = false;
                    loading = false;
                    if (mHandler != null) {
                        mHandler.removeCallbacks(_timeoutRunnable);
                    }
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onFailed(mPlatform, message);
                    }
                }

                @Override
                public void onLoad(WNRewardVideoAd wnRewardVideoAd) {
                    loaded = true;
                    loading = false;
                    if (mHandler != null) {
                        mHandler.removeCallbacks(_timeoutRunnable);
                    }

                    // Stored even when null, so a null result still reaches onAdLoaded below, and
                    // a later show then reports not loaded.
                    WannuosiliVideoAD.this.wnRewardVideoAd = wnRewardVideoAd;

                    if (wnRewardVideoAd != null) {
                        LetoTrace.d(TAG, "激励视频广告请求成功，在合适的地方调用showRewardVideoAd方法");
                        wnRewardVideoAd.setInteractionListener(new WNRewardVideoAd.InteractionListener() {
                            @Override
                            public void onAdShow() {
                                LetoTrace.d(TAG, "激励视频广告展示");
                                if (mVideoAdListener != null) {
                                    mVideoAdListener.onPresent(mPlatform);
                                }
                                // A single show event drives both onPresent and onVideoStart, in
                                // that order.
                                if (mVideoAdListener != null) {
                                    mVideoAdListener.onVideoStart(mPlatform);
                                }
                            }

                            @Override
                            public void onAdClick() {
                                LetoTrace.d(TAG, "激励视频广告点击");
                                if (mVideoAdListener != null) {
                                    mVideoAdListener.onClick(mPlatform);
                                }
                            }

                            @Override
                            public void onAdClose() {
                                LetoTrace.d(TAG, "激励视频广告关闭");
                                if (mVideoAdListener != null) {
                                    mVideoAdListener.onDismissed(mPlatform);
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                LetoTrace.d(TAG, "激励视频广告完播");
                                if (mVideoAdListener != null) {
                                    mVideoAdListener.onVideoComplete(mPlatform);
                                }
                            }

                            // Reward verification is not forwarded to the listener.
                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                            }
                        });

                        // A download listener whose callbacks do nothing is attached only when the
                        // ad type is 5.
                        if (wnRewardVideoAd.getType() == 5){
                            wnRewardVideoAd.setDownloadListener(new WNAdDownloadListener() {
                                @Override
                                public void onDownloadStarted(long size, String fileName, String appName) {
                                }

                                @Override
                                public void onDownloadFinished(long size, String fileName, String appName) {
                                }

                                @Override
                                public void onDownloadFailed(String fileName, String appName) {
                                }
                            });
                        }

                    }
                    // Fires after the ad object and its callbacks are in place, so a show
                    // triggered from this callback finds them ready.
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onAdLoaded(mPlatform, 1);
                    }
                }
            };
        } catch (Throwable e) {
            // A throw here can leave _slot or mHandler null, which load detects and handles by
            // calling onInit again.
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mPlatform, "init fail: " + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void show() {
        try {
            if (wnRewardVideoAd != null) {
                showVideoAd();
            } else {
                if (mVideoAdListener != null) {
                    mVideoAdListener.onFailed(mPlatform, "not loaded");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            loaded = false;
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mPlatform, "show exception");
            }
        }
    }

    @Override
    public void load() {
        LetoTrace.d(TAG, "load");
        try {
            loading = true;
            // If onInit failed, the slot and handler are built again here so that
            // loadRewardVideoAd gets a non-null slot.
            if (_slot == null || mHandler == null) {
                onInit();
            }
            // If onInit failed again, mHandler is still null, and the NullPointerException lands
            // in the catch below as a load exception.
            mHandler.postDelayed(_timeoutRunnable, TIMEOUT);

            // The result arrives through adListener as onLoad or onError, and each of them cancels
            // the timeout.
            WNAdSdk.getAdManager().loadRewardVideoAd(_slot, adListener);
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            loaded = false;
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mPlatform, "load exception");
            }
        }
    }

    @Override
    public void destroy() {
        try {
            // Resets state and cancels a pending timeout, so no late failure is reported after
            // teardown.
            loading = false;
            loaded = false;
            if (mHandler != null)
                mHandler.removeCallbacks(_timeoutRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showVideoAd() {
        //展示激励视频广告
        if (wnRewardVideoAd != null) {
            // The cast throws ClassCastException for a non-Activity context, and show catches it
            // and reports a show exception.
            wnRewardVideoAd.showRewardVideoAd((Activity) mContext);
        }
    }
}
