package com.valretix.openapi.adT;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.core.crew.ad.template.ExpressDeploy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGExpressAd;
import com.valretix.openapi.base.BaseAd;

import java.util.List;

/**
 * Express (template) ad on the crew: load gives the rendered ad views. Every callback reaches the
 * app on the main thread.
 */
public class MGExpressAdImpl extends BaseAd<MGExpressAd.ExpressAdLoadCallback> implements MGExpressAd {
    public ExpressDeploy iDeploy;

    public MGExpressAdImpl(Activity activity, AdSlot slot, MGExpressAd.ExpressAdLoadCallback callback) {
        super(activity, slot.getBlockId(), callback);
        iDeploy = new ExpressDeploy(11, activity, slot, new ExpressProxyCallback());
    }

    @Override
    public int getAdType() {
        return 11;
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

    /** Forwards deploy callbacks to the app's callback on the main thread. */
    public class ExpressProxyCallback implements MGExpressAd.ExpressAdLoadCallback {
        @Override
        public void onLoaded(final List<ExpressNativeAdData> ads) {
            MainThreadScheduler.post(new Runnable() { public void run() { if (mCallback != null) mCallback.onLoaded(ads); } });
        }

        @Override
        public void onLoadFailed(final int code, final String msg) {
            MainThreadScheduler.post(new Runnable() { public void run() { if (mCallback != null) mCallback.onLoadFailed(code, msg); } });
        }
    }
}
