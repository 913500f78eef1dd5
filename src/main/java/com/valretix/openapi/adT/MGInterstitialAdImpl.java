package com.valretix.openapi.adT;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValreTixAdSDK;
import com.valretix.core.crew.ad.insertstitial.InterstitialDeploy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.base.BaseAd;

/**
 * Interstitial ad on the crew: load() must succeed before show(), and each load allows one show.
 * Every callback reaches the app on the main thread.
 */
public class MGInterstitialAdImpl extends BaseAd<MGInterstitialAd.InterstitialCallback> implements MGInterstitialAd {
    public InterstitialDeploy iDeploy;

    public MGInterstitialAdImpl(Activity activity, String mediaBlockId, MGInterstitialAd.InterstitialCallback callback) {
        super(activity, mediaBlockId, callback);
        iDeploy = new InterstitialDeploy(2, activity, mediaBlockId, new InterstitialProxyCallback());
    }

    @Override
    public int getAdType() {
        return 2;
    }

    private void failLoad(final int code, final String msg) {
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onLoadFailed(code, msg);
                }
            }
        });
    }

    @Override
    public void load() {
        if (!ValreTixAdSDK.isSdkReady()) {
            failLoad(6001, "ValreTixAdSDK(SDK) did not init.");
            return;
        }
        if (mActivity.get() == null) {
            failLoad(4004, "Activity is null of destroy");
            return;
        }
        if (TextUtils.isEmpty(mMediaBlockId)) {
            failLoad(4008, "media block id is null");
            return;
        }
        alreadyCallLoad = true;
        iDeploy.load();
    }

    @Override
    public boolean isValid() {
        return alreadyCallLoad && iDeploy.isReady();
    }

    @Override
    public void show() {
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(2500, "please call load() first");
                    }
                }
            });
            return;
        }
        alreadyCallLoad = false;
        iDeploy.show(mMediaBlockId);
    }

    /** Forwards deploy callbacks to the app's callback on the main thread. */
    public class InterstitialProxyCallback implements MGInterstitialAd.InterstitialCallback {
        private void post(Runnable runnable) {
            MainThreadScheduler.post(runnable);
        }

        @Override
        public void onLoaded() {
            post(new Runnable() { public void run() { if (mCallback != null) mCallback.onLoaded(); } });
        }

        @Override
        public void onLoadFailed(final int code, final String msg) {
            post(new Runnable() { public void run() { if (mCallback != null) mCallback.onLoadFailed(code, msg); } });
        }

        @Override
        public void onShow() {
            post(new Runnable() { public void run() { if (mCallback != null) mCallback.onShow(); } });
        }

        @Override
        public void onShowFailed(final int code, final String msg) {
            post(new Runnable() { public void run() { if (mCallback != null) mCallback.onShowFailed(code, msg); } });
        }

        @Override
        public void onClick() {
            post(new Runnable() { public void run() { if (mCallback != null) mCallback.onClick(); } });
        }

        @Override
        public void onClose() {
            post(new Runnable() { public void run() { if (mCallback != null) mCallback.onClose(); } });
        }
    }
}
