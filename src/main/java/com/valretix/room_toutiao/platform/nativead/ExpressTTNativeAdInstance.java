/*
 * Wraps one SDK express ad so the ad framework can render, show and destroy it through
 * ExpressNativeAdData. The constructor registers all SDK callbacks at once. Each SDK event is
 * first passed synchronously to the report listener supplied by the adapter, then forwarded to the
 * user's ExpressAdInteractCallback in a runnable posted to the main thread. Callers set the user
 * callback, call render, and take the view from getExpressNativeAdView. Because the user callback
 * is read inside each runnable, a callback set after an SDK event but before the runnable runs
 * still receives that event.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;

class ExpressTTNativeAdInstance implements ExpressNativeAdData {

    private final String TAG = "ValretixAds_ExpressTTNativeAdInstance";
    private ExpressTTNativeAdAdapter mTTNativeAdapter;
    private TTNativeExpressAd mTTNativeExpressAd;
    /**
     * Volatile because it is written by the caller through setNativeAdInteractionListener and read
     * inside runnables on the main thread. While it is null, SDK events are only reported and not
     * forwarded.
     */
    private volatile MGExpressAd.ExpressAdInteractCallback mUserNativeAdInteractionListener;
    /**
     * Receives the framework's event codes: 3 on render, 4 on show, 5 on click and 6 on dislike.
     * Each arrives on whatever thread the triggering call or SDK callback runs on.
     */
    private AdEventListener mReportEventListener;
    /**
     * Set by the first render call on a non-null ad, so the SDK's render and event 3 happen at
     * most once per instance.
     */
    private boolean callSdkShow = false;

    ExpressTTNativeAdInstance(@NonNull ExpressTTNativeAdAdapter platform, TTNativeExpressAd ad,
                              AdEventListener listener) {
        mTTNativeAdapter = platform;
        mTTNativeExpressAd = ad;
        mReportEventListener = listener;

        // With a null ad no callback is registered, and the instance can only report a render
        // failure through render.
        if (mTTNativeExpressAd != null) {
            mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onAdClicked(View view, int i) {
                    // The report event is sent synchronously before the user callback is posted,
                    // so the framework sees the click ahead of the app's onClick.
                    LogUtil.v(String.format("ExpressTTNativeAdInstance#onAdClicked: %s, %d", view, i));
                    if (mReportEventListener != null) {
                        mReportEventListener.onEvent(new AdEvent(5));
                    }
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mUserNativeAdInteractionListener != null) {
                                mUserNativeAdInteractionListener.onClick();
                            }
                        }
                    });
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onAdShow(View view, int i) {
                    LogUtil.v(String.format("ExpressTTNativeAdInstance#onAdShow: %s, %d", view, i));
                    if (mReportEventListener != null) {
                        mReportEventListener.onEvent(new AdEvent(4));
                    }
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mUserNativeAdInteractionListener != null) {
                                mUserNativeAdInteractionListener.onShow();
                            }
                        }
                    });
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onRenderFail(View view, final String s, final int i) {
                    LogUtil.v(String.format("ExpressTTNativeAdInstance#onRenderFail: %s, %s, %d",
                            view, s, i));
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mUserNativeAdInteractionListener != null) {
                                mUserNativeAdInteractionListener.onRenderFailed(i, s);
                            }
                        }
                    });
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The width and height the SDK reports are only logged; the user's onRender
                    // receives no size.
                    LogUtil.v(String.format("ExpressTTNativeAdInstance#onRenderSuccess: %s, %f, %f",
                            view, width, height));
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mUserNativeAdInteractionListener != null) {
                                mUserNativeAdInteractionListener.onRender();
                            }
                        }
                    });
                }
            });

            // 5: video image mode
            if (mTTNativeExpressAd.getImageMode() == 5) {
                // Only ads in image mode 5 get a video listener, and its callbacks only log. Video
                // state never reaches the report listener or the user callback.
                mTTNativeExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {
                        LogUtil.v("ExpressTTNativeAdInstance#onVideoLoad");
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        LogUtil.v("ExpressTTNativeAdInstance#onVideoLoad");
                    }

                    @Override
                    public void onVideoAdStartPlay() {
                        LogUtil.v("ExpressTTNativeAdInstance#onVideoAdStartPlay");
                    }

                    @Override
                    public void onVideoAdPaused() {
                        LogUtil.v("ExpressTTNativeAdInstance#onVideoAdPaused");
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                        LogUtil.v("ExpressTTNativeAdInstance#onVideoAdContinuePlay");
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                    }

                    @Override
                    public void onVideoAdComplete() {
                        LogUtil.v("ExpressTTNativeAdInstance#onVideoAdComplete");
                    }

                    @Override
                    public void onClickRetry() {
                        LogUtil.v("ExpressTTNativeAdInstance#onClickRetry");
                    }
                });
            }

            // The dislike callback needs a live activity. If the adapter's activity is gone when
            // this instance is built, the ad gets no dislike callback and onClose can never fire
            // for it.
            Activity activity = mTTNativeAdapter.getActivity();
            if (activity != null) {
                mTTNativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s) {
                        // The view is detached from its container before the close is reported, so
                        // the ad disappears even if the app ignores onClose.
                        View adView = mTTNativeExpressAd.getExpressAdView();
                        if (adView != null && adView.getParent() != null) {
                            ViewGroup parentGroup = ((ViewGroup) adView.getParent());
                            parentGroup.removeView(adView);
                        }
                        if (mReportEventListener != null) {
                            mReportEventListener.onEvent(new AdEvent(6));
                        }
                        MainThreadScheduler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mUserNativeAdInteractionListener != null) {
                                    mUserNativeAdInteractionListener.onClose();
                                }
                            }
                        });
                    }

                    // Cancelling the dislike dialog leaves the ad in place and reports nothing.
                    @Override
                    public void onCancel() {
                    }
                });
            }

            // 4: download interaction type
            if (mTTNativeExpressAd.getInteractionType() == 4) {
                // Only download-type ads get this listener, and it only logs download progress.
                mTTNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    // Keeps the active-download log to a single line, however many times
                    // onDownloadActive is called for this ad.
                    private boolean mHasShowDownloadActive = false;

                    @Override
                    public void onIdle() {
                        LogUtil.v("ExpressTTNativeAdInstance#onIdle: 点击开始下载");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            LogUtil.v("ExpressTTNativeAdInstance#onDownloadActive: 下载中，点击暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtil.v("ExpressTTNativeAdInstance#onDownloadPaused: 下载暂停，点击继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtil.v("ExpressTTNativeAdInstance#onDownloadFailed: 下载失败，点击重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtil.v("ExpressTTNativeAdInstance#onDownloadFinished: 点击安装");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtil.v("ExpressTTNativeAdInstance#onInstalled: 安装完成，点击图片打开");
                    }
                });
            }
        }
    }

    @Override
    public View getExpressNativeAdView() {
        if (mTTNativeExpressAd != null) {
            // Android's addView throws if the child already has a parent, so the view is detached
            // first. The caller can then place the same view in a new container, at the cost of
            // removing it from the old one.
            View nativeAdView = mTTNativeExpressAd.getExpressAdView();
            if (nativeAdView != null && nativeAdView.getParent() != null) {
                ViewGroup parentGroup = ((ViewGroup) nativeAdView.getParent());
                parentGroup.removeView(nativeAdView);
            }
            return nativeAdView;
        }
        return null;
    }

    @Override
    public int getAdPatternType() {
        // Returns the SDK's image mode directly (for example 5, the video mode checked in the
        // constructor), or -1 when there is no ad.
        return mTTNativeExpressAd != null ? mTTNativeExpressAd.getImageMode() : -1;
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback listener) {
        this.mUserNativeAdInteractionListener = listener;
    }

    @Override
    public void render() {
        if (mTTNativeExpressAd != null) {
            // Repeat calls are ignored, so a second render after a render failure does not retry.
            if (!callSdkShow) {
                callSdkShow = true;
                mTTNativeExpressAd.render();
                if (mReportEventListener != null) {
                    mReportEventListener.onEvent(new AdEvent(3));
                }
            }
        } else {
            // With no ad, each call posts a failure with code 1003. This path is not guarded by
            // callSdkShow, so every call produces a callback.
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e(TAG, "[TouTiao] express native ad is null.");
                    if (mUserNativeAdInteractionListener != null) {
                        mUserNativeAdInteractionListener.onRenderFailed(
                                1003,
                                "[TouTiao] express native ad is null.");
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        // Fields stay set after destroy, so later calls to other methods still reach the destroyed
        // SDK object.
        if (mTTNativeExpressAd != null) {
            mTTNativeExpressAd.destroy();
        }
    }
}
