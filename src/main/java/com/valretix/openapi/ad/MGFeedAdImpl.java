/*
 * Exposes feed ads through the public API. Load validates SDK readiness, the activity and the
 * params, then hands the params to the FeedAdStrategy singleton with a fresh listener. Each result
 * is posted to the main thread before it reaches the caller's callback. Loaded items are wrapped,
 * so registering their views reports a media show before delegating to the real item.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.FeedAdStrategy;
import com.valretix.openapi.MGFeedAd;
import com.valretix.openapi.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

public class MGFeedAdImpl extends BaseAd<MGFeedAd.FeedADLoadCallback> implements MGFeedAd {
    /**
     * Params passed to the strategy on each load; the block id given to the base class is read
     * from here.
     */
    FeedAdParams mParams;

    public MGFeedAdImpl(Activity activity, FeedAdParams params, FeedADLoadCallback feedADLoadCallback) {
        super(activity, params.getBlockId(), feedADLoadCallback);
        mParams = params;
        // Initialisation with the activity happens only if the SDK is ready when the ad is
        // constructed.
        if (ValreTixAdSDK.isSdkReady()) {
            FeedAdStrategy.getInstance().initialize(activity);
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
        // The failure is reported when the activity is gone or params or block id are missing;
        // otherwise loading proceeds.
        if (mActivity.get() == null || mParams == null || TextUtils.isEmpty(mParams.getBlockId())) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(-1, "activity, params adn blockId won'n be null");
                    }
                }
            });
            return;
        } else {
            // Here the flag is set before the request is reported; both happen only after every
            // check passes.
            alreadyCallLoad = true;
            reportMediaRequest();
            // The activity is checked but not passed on; only the params go to the strategy, with
            // a new listener for each call.
            FeedAdStrategy.getInstance().loadAd(mParams, new LoadListener());
        }
    }

    private class LoadListener implements FeedAdLoadListener {

        @Override
        public void onAdError(final int errCode, final String errMsg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(errCode, errMsg);
                    }
                }
            });
        }


        @Override
        public void onAdLoaded(final List<MGFeedData> ads) {
            // The cache report runs on the strategy's calling thread; the list is wrapped later,
            // inside the posted task.
            reportMediaCache();
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        // proxy returns a fresh list of wrappers, so the caller receives ProxyData
                        // items rather than the strategy's list.
                        mCallback.onLoaded(proxy(ads));
                    }
                }
            });
        }
    }

    /**
     * Pass-through wrapper over one feed item; the getters and release delegate unchanged, and
     * only registerView adds a report.
     */
    private class ProxyData implements MGFeedData {
        MGFeedData realData;

        private ProxyData(MGFeedData real) {
            realData = real;
        }

        /*
             * get title of ad
             **/
        @Override
        public String getTitle() {
            return realData.getTitle();
        }

        /*
         * get description of ad
         **/
        @Override
        public String getDescription() {
            return realData.getDescription();
        }

        /*
         * get icon url of ad
         **/
        @Override
        public String getIconUrl() {
            return realData.getIconUrl();
        }

        /*
         * get image url of ad
         **/
        @Override
        public String getImageUrl() {
            return realData.getImageUrl();
        }

        /*
         * get action text of ad
         **/
        @Override
        public String getActionText() {
            return realData.getActionText();
        }

        /*
         * get rating of ad
         **/
        @Override
        public double getRating() {
            return realData.getRating();
        }

        /*
         * register click view
         **/
        @Override
        public void registerView(ViewGroup container, ViewGroup mediaView, List<View> clickViews, List<View> creativeViews, FeedADInteractCallback feedADInteractCallback) {
            // Each registerView call reports a show before binding views, so registering the same
            // item again counts again.
            reportMediaShow();
            realData.registerView(container, mediaView, clickViews, creativeViews, feedADInteractCallback);
        }

        /*
         * release ad
         **/
        @Override
        public void release() {
            realData.release();
        }
    }

    /**
     * Keeps order and size; an empty input gives an empty result.
     */
    private List<MGFeedData> proxy(List<MGFeedData> ads) {
        List<MGFeedData> results = new ArrayList<>();
        for (MGFeedData data : ads) {
            results.add(new ProxyData(data));
        }
        return results;
    }

    @Override
    protected int getAdType() {
        // Constant handed to the base class through this override.
        return 8;
    }
}
