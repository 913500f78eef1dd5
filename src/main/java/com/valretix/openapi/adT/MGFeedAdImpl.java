package com.valretix.openapi.adT;

import android.content.Context;
import android.text.TextUtils;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.core.crew.ad.feed.FeedDeploy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGFeedAd;

import java.util.List;

/**
 * Feed ad on the crew: load gives the ads, which the app lays out itself. Every callback reaches
 * the app on the main thread.
 */
public class MGFeedAdImpl implements MGFeedAd {
    public FeedDeploy iDeploy;
    public FeedAdParams mParams;
    public MGFeedAd.FeedADLoadCallback mCallback;

    public MGFeedAdImpl(Context context, FeedAdParams params, MGFeedAd.FeedADLoadCallback callback) {
        mParams = params;
        mCallback = callback;
        iDeploy = new FeedDeploy(context, params, new FeedProxyCallback());
    }

    @Override
    public String getBlockId() {
        return mParams.getBlockId();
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
        if (iDeploy.getContext() == null) {
            failLoad(4004, "Context is null of destroy");
            return;
        }
        if (TextUtils.isEmpty(mParams.getBlockId())) {
            failLoad(4008, "media block id is null");
            return;
        }
        iDeploy.load();
    }

    /** Forwards deploy callbacks to the app's callback on the main thread. */
    public class FeedProxyCallback implements MGFeedAd.FeedADLoadCallback {
        @Override
        public void onLoaded(final List<MGFeedData> ads) {
            MainThreadScheduler.post(new Runnable() { public void run() { if (mCallback != null) mCallback.onLoaded(ads); } });
        }

        @Override
        public void onLoadFailed(final int code, final String msg) {
            MainThreadScheduler.post(new Runnable() { public void run() { if (mCallback != null) mCallback.onLoadFailed(code, msg); } });
        }
    }
}
