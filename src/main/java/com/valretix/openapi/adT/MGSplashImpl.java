/*
 * Runs a splash ad that loads and shows in one step. loadAndShow() checks SDK readiness, the
 * activity, the block id and the container, reports the request, and then asks the shared
 * SplashDriver to load into the container with a fresh SplashProxyCallback. The container and skip
 * view are held only by weak references, so the caller must keep them alive until the ad ends.
 * Driver events come back through the proxy and are reposted through MainThreadScheduler to the
 * caller's callback. load() does nothing, so loadAndShow() is the only entry point.
 */
package com.valretix.openapi.adT;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.driver.SplashDriver;
import com.valretix.openapi.MGSplashAd;
import com.valretix.openapi.base.BaseAd;

import java.lang.ref.WeakReference;

public class MGSplashImpl extends BaseAd<MGSplashAd.SplashCallback> implements MGSplashAd {
    public WeakReference<ViewGroup> mContainer;
    public WeakReference<View> mSkipView;

    /**
     * skipView is stored without a check and passed to the driver as it is, so the driver may
     * receive null for it.
     */
    public MGSplashImpl(Activity context, String mediaBlockId, ViewGroup container, View skipView, MGSplashAd.SplashCallback callback) {
        super(context, mediaBlockId, callback);
        mContainer = new WeakReference<>(container);
        mSkipView = new WeakReference<>(skipView);
    }

    /**
     * Left empty, so calling load() produces no callback of any kind.
     */
    @Override
    public void load() {
        //not support
    }

    @Override
    public void loadAndShow() {
        // The first failing check wins. Its failure is posted so it arrives after this method
        // returns, and it is dropped when the callback is null.
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFailed(6001, "ValreTixAdSDK(SDK) did not init.");
                    }
                }
            });
            return;
        }
        final Activity act = mActivity.get();
        if (act == null) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFailed(4004, "Activity is null of destroy");
                    }
                }
            });
            return;
        }
        if (TextUtils.isEmpty(mMediaBlockId)) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFailed(4008, "media block id is null");
                    }
                }
            });
            return;
        }
        // Fails with 4014 when the container reference is empty, whether the caller passed null or
        // the view has since been collected.
        if (mContainer.get() == null) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFailed(4014,
                                "Invalid ad container, container is null or invisible.");
                    }
                }
            });
            return;
        }
        // The request is reported only after every check passes, so a rejected call reaches
        // neither the report nor the driver.
        reportMediaRequest();
        // Each call builds a new proxy, but every proxy forwards to this instance's mCallback, so
        // events from an earlier call still reach the same media callback.
        SplashDriver.get().load(mActivity.get(), mContainer.get(), mSkipView.get(), mMediaBlockId, new SplashProxyCallback());
    }

    @Override
    public int getAdType() {
        return 4;
    }

    /**
     * Forwards driver callbacks to the media callback on the main thread.
     */
    public class SplashProxyCallback implements MGSplashAd.SplashCallback {

        @Override
        public void onClick() {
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
        public void onClose() {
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
        public void onFailed(final int code, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFailed(code, message);
                    }
                }
            });
        }

        @Override
        public void onReady() {
            // The cache report runs on the driver's calling thread before the ready event is
            // posted; the other events only forward.
            reportMediaCache();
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
        public void onShow() {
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
        public void onSkip() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onSkip();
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
