/*
 * Adapts a banner ad block to the public banner interface by forwarding load, show, validity and
 * release calls to the shared BannerStrategy singleton, keyed by the media block id. Results come
 * back through a private listener that posts each event through MainThreadScheduler before
 * invoking the caller's callback. The alreadyCallLoad flag, set by either load or show, gates
 * isValid.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixBannerAd;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.banner.BannerStrategy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.base.BaseAd;

public class MGBannerAdImpl extends BaseAd<MGBannerAd.BannerAdCallback> implements MGBannerAd {
    /**
     * Kept so load can pass the full slot to the strategy; the base class receives only its block
     * id.
     */
    private AdSlot mAdSlot;
    /**
     * One listener per ad, reused for every load and show, so all events land on the same
     * callback.
     */
    private ProxyListener mProxyListener;

    public MGBannerAdImpl(Activity activity, AdSlot adSlot, MGBannerAd.BannerAdCallback callback) {
        super(activity, adSlot.getBlockId(), callback);
        mAdSlot = adSlot;
        mProxyListener = new ProxyListener();
    }

    @Override
    protected int getAdType() {
        // Constant handed to the base class through this override.
        return 7;
    }

    @Override
    public void show(final ViewGroup adContainerView) {
        // The show is reported before the activity check, so it is counted even when the activity
        // reference is cleared and the call fails.
        reportMediaShow();
        if (mActivity.get() != null) {
            // Show also sets the flag, so isValid can query the strategy after a show without a
            // prior load.
            alreadyCallLoad = true;
            BannerStrategy.getInstance().chooseAndShow(mMediaBlockId, adContainerView, mActivity.get(), mProxyListener);
        } else {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        // Frees the strategy's state for this block id; the listener and the flag are left as they
        // are.
        BannerStrategy.getInstance().release(mMediaBlockId);
    }

    @Override
    public void load() {
        // The SDK check runs first; when it fails, no request is reported and the strategy is not
        // called, only the failure is posted.
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(-1, "did nor init ValreTix sdk");
                    }
                }
            });
            return;
        }
        if (mActivity.get() != null) {
            // The request is reported only after both checks pass, unlike show, which reports
            // before its check.
            reportMediaRequest();
            alreadyCallLoad = true;
            BannerStrategy.getInstance().load(mAdSlot, mActivity.get(), mProxyListener);

        } else {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
                    }
                }
            });
        }
    }

    @Override
    public boolean isValid() {
        // Answers false until load or show has run on this instance, without asking the strategy.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isReady: false, by didn't call load()");
            return false;
        }
        return BannerStrategy.getInstance().isLoadSuccessful(mMediaBlockId);
    }


    /**
     * Bridges the strategy's load and interaction events to the caller; the block id argument of
     * each event is not used.
     */
    private class ProxyListener implements ValretixBannerAd.AdInteractionListener, ValretixBannerAd.AdLoadListener {

        @Override
        public void onAdLoaded(String blockId) {
            // The cache is reported on the calling thread before the callback is posted.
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
        public void onAdLoadFailed(String blockId, final int errorCode, final String msg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(errorCode, msg);
                    }
                }
            });
        }

        @Override
        public void onAdClicked(String blockId) {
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
        public void onAdDisplay(String blockId) {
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
        public void onAdClose(String blockId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onCLose();
                    }
                }
            });
        }

        /**
         * Errors from the interaction listener surface as show failures, kept apart from load
         * failures.
         */
        @Override
        public void onAdError(String blockId, final int errorCode, final String msg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(errorCode, msg);
                    }
                }
            });
        }
    }
}
