/*
 * Wraps an express native ad block for the public API. Load checks SDK readiness, the activity and
 * the block id, then asks the ExpressNativeAdStrategy singleton to load. A listener turns the
 * strategy's typed events into callback calls posted to the main thread. Each loaded ad is wrapped
 * in a proxy, so rendering it reports a media show before delegating.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.core.strategy.ExpressNativeAdStrategy;
import com.valretix.openapi.MGExpressAd;
import com.valretix.openapi.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

public class MGExpressAdImpl extends BaseAd<MGExpressAd.ExpressAdLoadCallback> implements MGExpressAd {
    private LoadListener mLoadListener;
    private AdSlot mAdSlot;

    public MGExpressAdImpl(Activity activity, AdSlot adSlot, ExpressAdLoadCallback callback) {
        super(activity, adSlot.getBlockId(), callback);
        mAdSlot = adSlot;
        mLoadListener = new LoadListener();
        // The strategy is initialised only if the SDK is ready when the ad is constructed; an ad
        // built earlier is not initialised here, and its load still fails on its own check.
        if (ValreTixAdSDK.isSdkReady()) {
            ExpressNativeAdStrategy.getInstance().initialize();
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
        // The failure is reported when the activity is gone or the block id is empty;
        // otherwise the load proceeds.
        if (mActivity.get() == null || TextUtils.isEmpty(mAdSlot.getBlockId())) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
                    }
                }
            });
            return;
        } else {
            // Request reporting and the flag happen only on the path that actually reaches the
            // strategy.
            reportMediaRequest();
            alreadyCallLoad = true;
            ExpressNativeAdStrategy.getInstance().loadAd(mActivity.get(), mAdSlot, mLoadListener);
        }
    }

    private class LoadListener implements AdEventListener {

        @Override
        public void onEvent(final AdEvent adEvent) {
            // Event types other than the two handled ones are ignored; for each handled type the
            // payload sits in extras[0].
            switch (adEvent.getType()) {
                // loaded
                case 1:
                    reportMediaCache();
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                // extras[0] is cast to a list of ads inside the posted task, so
                                // the cast and the wrapping happen when the task runs, not when
                                // the event arrives.
                                mCallback.onLoaded(proxy((List<ExpressNativeAdData>) adEvent.getExtras()[0]));
                            }
                        }
                    });
                    break;
                // load failed
                case 2:
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                // A load failure carries an AdError whose code and message pass
                                // straight through.
                                AdError adError = (AdError) adEvent.getExtras()[0];
                                mCallback.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg());
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a new list of the same size and order, one ProxyData per ad; an empty list yields an
     * empty list.
     */
    private List<ExpressNativeAdData> proxy(List<ExpressNativeAdData> extras) {
        List<ExpressNativeAdData> newExtras = new ArrayList<>();
        for (ExpressNativeAdData expressNativeAdData : extras) {
            newExtras.add(new ProxyData(expressNativeAdData));
        }
        return newExtras;
    }

    /**
     * Delegates every call to the wrapped ad; only render adds behaviour.
     */
    private class ProxyData implements ExpressNativeAdData {
        ExpressNativeAdData realData;

        private ProxyData(ExpressNativeAdData real) {
            realData = real;
        }

        @Override
        public View getExpressNativeAdView() {
            return realData.getExpressNativeAdView();
        }

        @Override
        public int getAdPatternType() {
            return realData.getAdPatternType();
        }

        @Override
        public void setNativeAdInteractionListener(ExpressAdInteractCallback expressAdInteractCallback) {
            realData.setNativeAdInteractionListener(expressAdInteractCallback);
        }

        @Override
        public void render() {
            // Each render call reports a show, so rendering the same ad twice counts twice.
            reportMediaShow();
            realData.render();
        }

        @Override
        public void destroy() {
            realData.destroy();
        }
    }

    @Override
    protected int getAdType() {
        // Constant handed to the base class through this override.
        return 11;
    }
}
