/*
 * Wraps the shared VideoAdStrategy for reward video ads keyed by the media block id, pairing each
 * load() with at most one show(). load() checks SDK readiness and the activity, sets
 * alreadyCallLoad and starts the strategy with a fresh ProxyListener. show() consumes that flag,
 * so isValid() and a second show() both fail until load() is called again. ProxyListener relays
 * strategy events through MainThreadScheduler.post. It keeps an isShow flag so that a dismissal
 * only becomes a reward and close after the ad was displayed.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixVideoAd;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.VideoAdStrategy;
import com.valretix.openapi.MGVideoAd;
import com.valretix.openapi.base.BaseAd;
import com.valretix.openapi.other.LenovoVideoCallback;

/**
 * 视频广告的实现
 */
public class MGVideoAdImpl extends BaseAd<MGVideoAd.VideoCallback> implements MGVideoAd {

    public MGVideoAdImpl(Activity activity, String mediaBlockId, final VideoCallback callback) {
        super(activity, mediaBlockId, callback);
    }

    @Override
    protected int getAdType() {
        return 1;
    }

    @Override
    public void show() {
        // Fails with code 1020 when load() has not run since the last show(); for example load(),
        // show(), show() makes the second show() fail.
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onPlayFailed(1020, "please call load() first");
                    }
                }
            });
        } else {
            // Clearing the flag before showing ties one show to one load, whether or not the
            // strategy has finished loading.
            alreadyCallLoad = false;
            reportMediaShow();
            VideoAdStrategy.get().show(mActivity.get(), mMediaBlockId);
        }
    }

    @Override
    public void load() {
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(-1, "did nor init ValreTix sdk");
                    }
                }
            });
            return;
        }
        // Only the activity is checked here; mMediaBlockId goes to the strategy as it is.
        if (mActivity.get() == null) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(-1, "activity and blockId won'n be null");
                    }
                }
            });
        } else {
            // The flag is set before init, so isValid() consults the strategy from here on even if
            // the load later fails.
            alreadyCallLoad = true;
            reportMediaRequest();
            VideoAdStrategy.get().init(mActivity.get(), mMediaBlockId, new ProxyListener());
        }
    }

    @Override
    public boolean isValid() {
        if (!alreadyCallLoad) { // 如果用户没有调用过load方法，直接返回false
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        }
        // After load(), validity is whatever the strategy reports for this block id.
        return VideoAdStrategy.get().isReady(mMediaBlockId);
    }

    @Override
    public void release() {
        // alreadyCallLoad is left as it is, so isValid() after release() still asks the strategy.
        VideoAdStrategy.get().release(mMediaBlockId);
    }

    /**
     * A new listener is created per load(), so isShow starts false for each load.
     */
    private class ProxyListener implements ValretixVideoAd.AdListener {
        private boolean isShow = false; // 记录广告是否播放，用于onDimiss回调过滤

        @Override
        public void onAdLoaded() {
            reportMediaCache();
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoaded();
                    }
                }
            });
        }

        @Override
        public void onAdLoadFailed(final int code, final String msg) {
            // Load failures are logged under the tag_valretix tag before the callback is posted.
            Log.d("tag_valretix", "load failed , code=" + code + "  msg=" + msg);
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(code, msg);
                    }
                }
            });
        }

        @Override
        public void onAdDisplayed(String posId) {
            // Set on the listener's calling thread before posting, so a dismissal arriving next
            // already sees it.
            isShow = true;
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        // A callback of the subtype checked here gets that subtype's own start
                        // method in place of onPlay, never both.
                        if (mCallback instanceof LenovoVideoCallback) {
                            ((LenovoVideoCallback) mCallback).onLenovoVideoStart();
                        } else {
                            mCallback.onPlay();
                        }
                    }
                }
            });
        }

        @Override
        public void onAdClicked(String posId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onClick();
                    }
                }
            });
        }

        @Override
        public void onAdDismissed(String posId, final boolean isPlayComplete) {
            if (!isShow) { // 过滤掉未播放时触发的onDismiss
                return;
            }
            // Resetting makes a repeated dismissal for the same display deliver nothing.
            isShow = false;
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        // Reward comes before close and is delivered even for an unfinished play,
                        // with isPlayComplete false.
                        mCallback.onReward(isPlayComplete);
                        mCallback.onClose();
                    }
                }
            });
        }

        @Override
        public void onAdError(String posId, final int errorCode, final String errorMsg) {
            Log.d("tag_valretix", "play failed , code=" + errorCode + "  msg=" + errorMsg);
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onPlayFailed(errorCode, errorMsg);
                    }
                }
            });
        }
    }
}
