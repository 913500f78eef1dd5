package com.valretix.openapi.adT;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.crew.ad.banner.BannerDeploy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.base.BaseAd;

/**
 * Banner ad on the crew: load caches a banner, show puts it in the container. Every callback
 * reaches the app on the main thread.
 */
public class MGBannerAdImpl extends BaseAd<MGBannerAd.BannerAdCallback> implements MGBannerAd {
    public BannerDeploy iDeploy;

    public MGBannerAdImpl(Activity activity, AdSlot slot, MGBannerAd.BannerAdCallback callback) {
        super(activity, slot.getBlockId(), callback);
        iDeploy = new BannerDeploy(7, activity, slot, new BannerProxyCallback());
    }

    @Override
    public int getAdType() {
        return 7;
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
    public void show(final ViewGroup adContainerView) {
        if (adContainerView == null) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(4008, "container is null");
                    }
                }
            });
            return;
        }
        iDeploy.show(adContainerView);
    }

    @Override
    public void destroy() {
        iDeploy.release();
    }

    /** Forwards deploy callbacks to the app's callback on the main thread. */
    public class BannerProxyCallback implements MGBannerAd.BannerAdCallback {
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
        public void onCLose() {
            post(new Runnable() { public void run() { if (mCallback != null) mCallback.onCLose(); } });
        }
    }
}
