/*
 * Loads and shows a splash ad in one step through SplashDriver and forwards the driver's events to
 * the caller's SplashCallback. The container and skip view are held weakly, so they can be
 * collected if nothing else holds them. In that case loadAndShow() reports failure for a missing
 * container. Each loadAndShow() call creates a fresh ProxyListener, which reports cache and show
 * as soon as the ad is ready and relays every later event through MainThreadScheduler.post. load()
 * does nothing here.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsError;
import com.valretix.ValretixSplashAdListener;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.driver.SplashDriver;
import com.valretix.openapi.MGSplashAd;
import com.valretix.openapi.base.BaseAd;

import java.lang.ref.WeakReference;

/**
 * 开屏广告的实现
 */
public class MGSplashImpl extends BaseAd<MGSplashAd.SplashCallback> implements MGSplashAd {

    /**
     * Weak references keep this object from holding the container and skip view alive; both are
     * read again at each loadAndShow().
     */
    WeakReference<ViewGroup> mContainer;
    WeakReference<View> mSkipView;

    public MGSplashImpl(Activity activity, String blockId, ViewGroup container, View skipView, SplashCallback callback) {
        super(activity, blockId, callback);
        mContainer = new WeakReference<>(container);
        mSkipView = new WeakReference<>(skipView);
    }

    @Override
    protected int getAdType() {
        return 4;
    }

    @Override
    public void loadAndShow() {
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFailed(-1, "did nor init ValreTix sdk");
                    }
                }
            });
            return;
        }
        // Only the skip view may be missing; a collected or null skip view is passed to the driver
        // as null.
        if (mActivity.get() == null || mContainer.get() == null || TextUtils.isEmpty(mMediaBlockId)) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFailed(-1, "activity、container and blockId params won'n be null");
                    }
                }
            });
        } else {
            reportMediaRequest();
            // alreadyCallLoad is not set on this path, unlike the native and video
            // implementations.
            SplashDriver.get().load(mActivity.get(), mContainer.get(), mSkipView.get(), mMediaBlockId, new ProxyListener());
        }
    }

    /**
     * 只为了完成该抽象方法
     */
    @Override
    public void load() {

    }

    private class ProxyListener implements ValretixSplashAdListener {
        @Override
        public void onAdsReady(String tag) {
            // Cache and show are both reported at ready time, on the thread that calls the
            // listener and before onReady is posted, so onAdsPresent reports nothing itself.
            reportMediaCache();
            reportMediaShow();
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onReady();
                    }
                }
            });
        }

        @Override
        public void onAdsPresent(String tag) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShow();
                    }
                }
            });
        }

        @Override
        public void onAdsClick(String tag) {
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
        public void onAdsDismissed(String tag, ValreTixAdSDK.FinishState finishState) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onClose();
                    }
                }
            });
        }

        @Override
        public void onAdsFailure(String tag, final ValretixAdsError error, final String errorMessage) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        // The error code given to the caller is the enum ordinal, so reordering
                        // the ValretixAdsError constants changes the codes callers see.
                        mCallback.onFailed(error.ordinal(), errorMessage);
                    }
                }
            });
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onTick(millisUntilFinished);
                    }
                }
            });
        }
    }
}
