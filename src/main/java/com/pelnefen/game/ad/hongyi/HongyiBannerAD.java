/*
 * Wraps the SDK's banner ad behind the BaseAd contract. onInit builds one SDK listener that turns
 * fill, show, click, failure and close events into calls on mAdListener. load makes the banner on
 * first use and starts a main-thread timeout. The loaded and loading flags are shared by the SDK
 * callbacks, the timeout runnable and destroy, and they decide whether the timeout reports a
 * failure.
 */
package com.pelnefen.game.ad.hongyi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenBannerAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenBannerListener;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.be.BaseAd;
import com.pelnefen.game.base.be.IAdListener;
import com.galrenex.leto.game.base.be.bean.AdConfig;

@Keep
public class HongyiBannerAD extends BaseAd {
    private static final String TAG = HongyiBannerAD.class.getSimpleName();
    HyAdXOpenBannerAd bannerAd;
    HyAdXOpenBannerListener adListener;
    boolean loaded = false;
    boolean loading = false;
    /**
     * Timeout in milliseconds, 10 * 1000 = 10000, after which an unfinished load is reported as
     * failed.
     */
    int TIMEOUT = 10 * 1000;
    private Handler mHandler;

    /**
     * Reports "load time out" only when a load is still pending (loading true, loaded false), so a
     * load that already filled or failed is not reported twice.
     */
    private Runnable _timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LetoTrace.d(TAG, "time out check...");
            LetoTrace.d(TAG, "loaded: " + loaded + "-----" + "loading:" + loading);
            if (!loaded && loading) {
                loaded = false;
                loading = false;
                if (mAdListener != null) {
                    mAdListener.onFailed(mPlatform, "load time out");
                }
            }
        }
    };

    public HongyiBannerAD(Context context, ViewGroup container, AdConfig adCfg, int countDown, IAdListener listener) {
        super(context, container, adCfg, countDown, listener);
    }

    @Override
    protected void onInit() {
        LetoTrace.d(TAG, "onInit");
        try {
            // The listener is only built here, and load passes it to the banner constructor, so
            // onInit must run before the first load.
            adListener = new HyAdXOpenBannerListener() {
                @Override
                public void onAdFill(int adStatusCode, String s, View view) {
                    LetoTrace.d(TAG, "hyAdXOpenBannerAd onAdFill: " + s);
                    loaded = true;
                    loading = false;
                    if (mContainer != null) {
                        mContainer.removeAllViews();
                        mContainer.addView(view);
                    }
                    if (mAdListener != null) {
                        mAdListener.onAdLoaded(mPlatform,1);
                    }
                }

                @Override
                public void onAdShow(int adStatusCode, String s) {
                    LetoTrace.d(TAG, "onAdShow ");
                    if (mAdListener != null) {
                        mAdListener.onPresent(mPlatform);
                    }
                }

                @Override
                public void onAdClick(int adStatusCode, String s) {
                    LetoTrace.d(TAG, "onAdClick ");
                    if (mAdListener != null) {
                        mAdListener.onClick(mPlatform);
                    }
                }

                @Override
                public void onAdFailed(int adStatusCode, String s) {
                    LetoTrace.d(TAG, "onAdFailed: " + s);
                    mFailed = true;
                    loading = false;
                    if (mContainer != null) {
                        mContainer.removeAllViews();
                    }
                    if (mAdListener != null) {
                        mAdListener.onFailed(mPlatform, s);
                    }
                }

                @Override
                public void onAdClose(int adStatusCode, String s) {
                    LetoTrace.d(TAG, "onAdClose");
                    if (mAdListener != null) {
                        mAdListener.onDismissed(mPlatform);
                    }
                }
            };
        } catch (Throwable throwable) {
            if (mAdListener != null) {
                mAdListener.onFailed(mPlatform, "ad init exception: " + throwable.getLocalizedMessage());
            }
        }
    }

    @Override
    public void show() {
        LetoTrace.d(TAG, "show");
        try {
            if (bannerAd != null) {
                bannerAd.show();
            } else if (mContext != null) {
                mAdListener.onFailed(mPlatform, "banner is null");
            }
        } catch (Throwable th) {
            if (mContext != null) {
                mAdListener.onFailed(mPlatform, "show exception");
            }
        }
    }

    @Override
    public void load() {
        LetoTrace.d(TAG, "load");
        try {
            if (mContext instanceof Activity) {
                if (bannerAd == null) {
                    // The banner fills the screen width with a 640:100 aspect ratio, so a screen
                    // 1080 pixels wide gets a height of 1080 * 100 / 640 = 168 pixels (integer
                    // division).
                    bannerAd = new HyAdXOpenBannerAd((Activity) mContext,
                            mPosId,
                            mContext.getResources().getDisplayMetrics().widthPixels,
                            mContext.getResources().getDisplayMetrics().widthPixels * 100 / 640,
                            adListener);
                }
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
                loaded = false;
                loading = true;
                // Removing the old timeout first means only the newest load's deadline can fire.
                mHandler.removeCallbacks(_timeoutRunnable);
                mHandler.postDelayed(_timeoutRunnable, TIMEOUT);
                bannerAd.load();
            } else if (mContext != null) {
                mAdListener.onFailed(mPlatform, "context is not activity");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            loading = false;
            loaded = false;
            if (mAdListener != null) {
                mAdListener.onFailed(mPlatform, "load exception");
            }
        }
    }

    @Override
    public void destroy() {
        try {
            loading = false;
            loaded = false;
            if (mHandler != null) {
                mHandler.removeCallbacks(_timeoutRunnable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
