/*
 * Adapts an interstitial ad block to the public API on top of the InsertAdStrategy singleton. Load
 * either initialises the block in the strategy or, when a later load finds it ready, reports
 * loaded at once. Show displays the ad. The alreadyCallLoad flag requires a load before each show,
 * because show clears it, and isValid also depends on it. Strategy events reach the caller through
 * tasks posted on the main thread.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixInterstitialAd;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.InsertAdStrategy;
import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.base.BaseAd;

public class MGInterstitialAdImpl extends BaseAd<MGInterstitialAd.InterstitialCallback> implements MGInterstitialAd {
    /**
     * Single listener reused across loads and shows; it is also invoked directly when an ad is
     * already ready.
     */
    ProxyListener mProxyListener;
    /**
     * Stays true until the first load that passes the checks; that load always calls init, even if
     * the strategy is ready.
     */
    boolean isFirst = true;

    public MGInterstitialAdImpl(Activity activity, String blockId, MGInterstitialAd.InterstitialCallback callback) {
        super(activity, blockId, callback);
        mProxyListener = new ProxyListener();
    }

    @Override
    protected int getAdType() {
        // Constant handed to the base class through this override.
        return 2;
    }

    @Override
    public void show() {
        // Without a prior load, the show fails with code 1020 and the strategy is not touched.
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(1020, "please call load() first");
                    }
                }
            });
        } else {
            // Clearing the flag makes each show consume one load: a second show without another
            // load fails, and isValid returns false.
            alreadyCallLoad = false;
            reportMediaShow();
            InsertAdStrategy.get().showAd(mActivity.get(), mMediaBlockId, mProxyListener);
        }

    }

    @Override
    public void load() {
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
            alreadyCallLoad = true;
            reportMediaRequest();
            // Example: the first load sees isFirst true, so init runs and isFirst becomes false. A
            // second load with the block ready skips init and posts onAdLoaded itself, which also
            // reports the cache. If the block is not ready, init runs again.
            if (!isFirst && InsertAdStrategy.get().isReady(mMediaBlockId, false)) {
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mProxyListener != null) {
                            mProxyListener.onAdLoaded(mMediaBlockId);
                        }
                    }
                });
            } else {
                isFirst = false;
                InsertAdStrategy.get().init(mActivity.get(), mMediaBlockId, mProxyListener);

            }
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
        // Answers false before any load or right after a show; otherwise the strategy decides.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        }
        return InsertAdStrategy.get().isReady(mMediaBlockId, false);
    }

    /**
     * Load events map to load callbacks, and interaction events to show, click and close;
     * onAdError becomes a show failure.
     */
    private class ProxyListener implements ValretixInterstitialAd.AdInteractionListener, ValretixInterstitialAd.AdLoadListener {

        @Override
        public void onAdLoaded(String blockId) {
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
        public void onAdLoadFailed(String blockId, final int code, final String msg) {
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
        public void onAdClicked() {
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
        public void onAdDisplayed() {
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
        public void onAdDismissed() {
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
        public void onAdError(final int code, final String msg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(code, msg);
                    }
                }
            });
        }
    }
}
