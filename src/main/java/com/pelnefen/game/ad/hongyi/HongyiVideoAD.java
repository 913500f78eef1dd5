/*
 * Adapts a third-party rewarded-video SDK to the BaseVideoAd contract. onInit builds one SDK
 * listener that turns fill, show, click, close, play and failure events into calls on
 * mVideoAdListener. load creates the SDK ad object on first use, arms a ten-second timeout and
 * starts the request, and show plays the ad. The loaded and loading flags are shared by that
 * listener, load, destroy and the timeout runnable, so the timeout reports a failure only while a
 * request is still pending.
 */
package com.pelnefen.game.ad.hongyi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenMotivateVideoAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.be.BaseVideoAd;
import com.pelnefen.game.base.be.IVideoAdListener;
import com.galrenex.leto.game.base.be.bean.AdConfig;

@Keep
public class HongyiVideoAD extends BaseVideoAd {
    private static final String TAG = HongyiVideoAD.class.getSimpleName();
    /**
     * 激励视频广告
     */
    HyAdXOpenMotivateVideoAd rewardVideoAd;
    /**
     * Created once in onInit and handed to the SDK ad object when load first builds it; if onInit
     * threw, this stays null.
     */
    HyAdXOpenListener adListener;
    /**
     * loaded is set only by a fill, while loading marks a request in flight; the timeout runnable
     * reads both.
     */
    boolean loaded = false;
    boolean loading = false;
    /**
     * The load timeout in milliseconds, 10 * 1000 = 10000, passed to postDelayed.
     */
    int TIMEOUT = 10 * 1000; // 10s
    private Handler mHandler;
    private Runnable _timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LetoTrace.d(TAG, "time out check...");
            LetoTrace.d(TAG, "loaded: " + loaded + "-----loading:" + loading);
            // A fill or failure has already cleared loading, so a late run does nothing and no
            // second failure is reported.
            if (!loaded && loading) {
                loaded = false;
                loading = false;
                if (mVideoAdListener != null) {
                    mVideoAdListener.onFailed(mPlatform, "load time out");
                }
            }
        }
    };

    public HongyiVideoAD(Context context, ViewGroup container, AdConfig item, int mode, IVideoAdListener vcl) {
        super(context, container, item, mode, vcl);
    }

    @Override
    protected void onInit() {
        try {
            adListener = new HyAdXOpenListener() {
                @Override
                public void onAdFill(int i, String s, View view) {
                    // The timer is not removed here; clearing loading is what keeps the
                    // still-queued timeout from reporting a failure after this fill.
                    loaded = true;
                    loading = false;
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onAdLoaded(mPlatform, 1);
                    }
                }

                @Override
                public void onAdShow(int i, String s) {
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onPresent(mPlatform);
                    }
                }

                @Override
                public void onAdClick(int i, String s) {
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onClick(mPlatform);
                    }
                }

                @Override
                public void onAdClose(int i, String s) {
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onDismissed(mPlatform);
                    }
                }

                @Override
                public void onAdFailed(int i, String s) {
                    LetoTrace.d(TAG, "onError: " + s);
                    loaded = false;
                    loading = false;
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onFailed(mPlatform, s);
                    }
                }

                @Override
                public void onVideoPlayStart(int i, String s) {
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onVideoStart(mPlatform);
                    }
                }

                @Override
                public void onVideoPlayEnd(int i, String s) {
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onVideoComplete(mPlatform);
                    }
                }

                // Download progress is not forwarded to the listener.
                @Override
                public void onVideoDownloadSuccess(int i, String s) {

                }

                @Override
                public void onVideoDownloadFailed(int i, String s) {

                }
            };
        } catch (Throwable e) {
            // A throw while building the listener leaves adListener null and is reported as an
            // init failure.
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mPlatform, "ad init exception: " + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void show() {
        LetoTrace.d(TAG, "show");
        // This checks only that the ad object exists, not that loaded is true, so a show before
        // any load reports a failure.
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
        } else {
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mPlatform, "ad init exception");
            }
        }
    }

    @Override
    public void load() {
        LetoTrace.d(TAG, "load");
        try {
            // The SDK constructor takes an Activity, so any other context fails at once, with no
            // timer started.
            if (mContext instanceof Activity) {
                // The ad object is built once and reused by later loads, keeping the same position
                // id and listener.
                if (rewardVideoAd == null) {
                    rewardVideoAd = new HyAdXOpenMotivateVideoAd((Activity) mContext, mPosId, adListener);
                }
                loaded = false;
                loading = true;
                // The handler uses the context's main looper, so the timeout runs on the main
                // thread whichever thread called load.
                if (mHandler == null) {
                    mHandler = new Handler(mContext.getMainLooper());
                }
                // Removing the callback first restarts the timer on a repeat load rather than
                // queuing a second timeout.
                mHandler.removeCallbacks(_timeoutRunnable);
                mHandler.postDelayed(_timeoutRunnable, TIMEOUT);
                rewardVideoAd.load();
            } else {
                if (mVideoAdListener != null) {
                    mVideoAdListener.onFailed(mPlatform, "context is not activity");
                }
            }
        } catch (Throwable e) {
            // Any throw clears both flags; a timer that is already queued then finds loading false
            // and stays silent.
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
        // Resets state and cancels a pending timeout, so no late failure is reported after
        // teardown.
        try {
            loading = false;
            loaded = false;
            if (mHandler != null)
                mHandler.removeCallbacks(_timeoutRunnable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
