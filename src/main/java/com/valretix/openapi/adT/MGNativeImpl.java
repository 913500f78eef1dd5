/*
 * Loads native ads for a slot. load() checks SDK readiness, then a live activity, then a non-empty
 * block id, and hands off to a NativeDeploy built in the constructor. Results come back through
 * NativeProxyCallback, which the deploy holds as its listener and which reposts each result
 * through MainThreadScheduler to the caller's callback. A failed check is posted the same way with
 * a fixed code, and load() returns at once.
 */
package com.valretix.openapi.adT;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.NativeData;
import com.valretix.core.crew.ad.nativeADV2.NativeDeploy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGNativeAd;
import com.valretix.openapi.base.BaseAd;

import java.util.List;

public class MGNativeImpl extends BaseAd<MGNativeAd.NativeAdLoadCallback> implements MGNativeAd {
    public AdSlot mAdSlot;

    public NativeProxyCallback mProxyListener;
    public NativeDeploy        iDeploy;

    /**
     * adSlot must not be null, since its block id feeds the base class before anything else;
     * load() reads the id again from mAdSlot.
     */
    public MGNativeImpl(Activity context, AdSlot adSlot, MGNativeAd.NativeAdLoadCallback callback) {
        super(context, adSlot.getBlockId(), callback);

        mProxyListener = new NativeProxyCallback();
        // The proxy is created first because the deploy keeps it as its listener; the 10 passed
        // here matches getAdType().
        iDeploy = new NativeDeploy(10, context, adSlot, mProxyListener);
        mAdSlot = adSlot;
    }

    @Override
    public void load() {
        // Checks stop at the first failure, which is posted so it arrives after load() returns;
        // with a null callback it is dropped.
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(6001, "ValreTixAdSDK(SDK) did not init.");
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
                        mCallback.onLoadFailed(4004, "Activity is null of destroy");
                    }
                }
            });
            return;
        }
        String blockId = mAdSlot.getBlockId();
        if (TextUtils.isEmpty(blockId)) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(4008, "media block id is null");
                    }
                }
            });
            return;
        }
        // Set only once every check has passed, just before the deploy starts loading.
        alreadyCallLoad = true;
        iDeploy.load();
    }

    @Override
    public int getAdType() {
        return 10;
    }


    /**
     * Forwards deploy callbacks to the media callback on the main thread.
     */
    public class NativeProxyCallback implements MGNativeAd.NativeAdLoadCallback {

        @Override
        public void onLoadFailed(final int code, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(code, message);
                    }

                }
            });
        }

        @Override
        public void onLoaded(final List<NativeData> nativeDatas) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoaded(nativeDatas);
                    }

                }
            });
        }
    }
}
