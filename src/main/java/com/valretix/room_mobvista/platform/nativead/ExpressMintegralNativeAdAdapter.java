/*
 * Loads Mintegral native ads for one configured placement and hands them to the host ad framework
 * as express ad data. loadAd checks the slot and keys and initialises the SDK through
 * MTGAdManagerHolder. It then creates a MtgNativeHandler once and calls load on it.
 * MTGNativeAdListener turns the SDK's load, error, click and impression callbacks into status
 * codes, reported events and AdEvents. Each loaded Campaign is wrapped in an
 * ExpressMintegralNativeAdInstance, which calls back through the package-private
 * view-registration, interaction-listener and media-click methods.
 */
package com.valretix.room_mobvista.platform.nativead;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.RequestCallback;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_mobvista.platform.thirdparty.MTGAdManagerHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IChannel(key = "Mobvista", type = "Template")
public class ExpressMintegralNativeAdAdapter extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    private static final String TAG = "ValretixAds_ExpressMintegralNativeAdAdapter";
    /**
     * Passed as the ad_num property both when building the handler and when preloading.
     */
    private static final Object AD_NUM = 3;
    private MtgNativeHandler mtgNativeHandler;
    private WeakReference<Activity> mActivityWR;
    private MTGNativeAdListener mtgNativeAdListener;
    /**
     * Holds click callbacks per campaign. onAdClick looks up the campaign it receives here, so a
     * click on a campaign that was never registered, or was unregistered, is still reported but
     * reaches no callback.
     */
    private HashMap<Campaign, MGExpressAd.ExpressAdInteractCallback> mInteractionListenerMap = new HashMap<>();

    public ExpressMintegralNativeAdAdapter(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }

    @Override
    public boolean isSDKIncluded() {
        return MTGAdManagerHolder.isSDKIncluded();
    }

    /**
     * Null before the first valid loadAd, or once the activity has been collected.
     */
    Activity getActivity() {
        return mActivityWR != null ? mActivityWR.get() : null;
    }

    @Override
    public void loadAd(final Activity activity, AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        LogUtil.i(TAG, "[Mintegral] Start to load express native ad: AppKey=" + getThirdPartyAppKey()
                + "， TPBlockId=" + getThirdPartyBlockId());

        final AdEventListener eventListener = getAdEventListener();
        // Fails fast without touching the SDK when the slot or either third-party id is missing:
        // status 4 and an AdEvent carrying error 4001.
        if (adSlot == null
                || TextUtils.isEmpty(getThirdPartyAppKey())
                || TextUtils.isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey() + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, new AdError(4001,  "Invalid arguments.")));
            }
            return;
        }

        // Only a weak reference is kept here, though the handler built below receives the activity
        // directly.
        mActivityWR = new WeakReference<>(activity);
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");

        MTGAdManagerHolder.getInstance().doSDKInit(activity, getAppSecret(), getThirdPartyAppKey(), new RequestCallback() {
            @Override
            public void onComplete(Object... result) {
                // The handler and its listener are built only on the first successful init and
                // reused by later loads, so the listener keeps the event listener captured by that
                // first load.
                if (mtgNativeHandler == null) {
                    Map<String, Object> properties
                            = MtgNativeHandler.getNativeProperties(getThirdPartyBlockId());
                    properties.put("layout_type", 0);
                    properties.put("ad_num", AD_NUM);
                    properties.put("native_video_width", 720);
                    properties.put("native_video_height", 480);
                    properties.put("videoSupport", true);
                    mtgNativeHandler = new MtgNativeHandler(properties, activity);
                    mtgNativeAdListener = new MTGNativeAdListener(eventListener);
                    mtgNativeHandler.setAdListener(mtgNativeAdListener);
                }

                mtgNativeHandler.load();
            }

            @Override
            @SuppressLint("DefaultLocale")
            public void onError(int errCode, String errMsg) {

                // SDK init failure ends the load with status 4 and error 100102, which carries the
                // SDK's code and message.
                LogUtil.e(TAG, String.format("[Mintegral] Init SDK failed, %d:%s", errCode, errMsg));

                setStatusCode(4);
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(2,
                            new AdError(100102, String.format("[Mintegral] Init SDK failed, %d:%s", errCode, errMsg))));
                }
            }
        });
    }

    /**
     * Preloads with the same settings as the handler, but sets the block id as unit_id itself
     * instead of starting from getNativeProperties.
     */
    private void preloadNative() {
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, Object> properties = new HashMap<>();
        properties.put("layout_type", 0);
        properties.put("unit_id", getThirdPartyBlockId());
        properties.put("ad_num", AD_NUM);
        properties.put("native_video_width", 720);
        properties.put("native_video_height", 480);
        properties.put("videoSupport", true);
        sdk.preload(properties);
    }

    void registerInteractionListener(Campaign model, MGExpressAd.ExpressAdInteractCallback l) {
        mInteractionListenerMap.put(model, l);
    }

    void unregisterInteractionListener(Campaign model) {
        mInteractionListenerMap.remove(model);
    }

    /**
     * Returns false before any handler exists, that is before the first init completes, or when
     * the SDK's registerView throws; the exception is printed.
     */
    boolean registerView(View container, List<View> clickViews, Campaign model) {
        try {
            if (mtgNativeHandler != null) {
                mtgNativeHandler.registerView(container, clickViews, model);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    void unregisterView(View container, Campaign model) {
        if (mtgNativeHandler != null) {
            mtgNativeHandler.unregisterView(container, model);
        }
    }

    /**
     * Sends a media-view click through the same onAdClick path as SDK clicks, so it is reported as
     * event 06 and reaches the campaign's registered callback.
     */
    void onNativeAdMediaViewClick(Campaign model) {
        if (mtgNativeAdListener != null) {
            mtgNativeAdListener.onAdClick(model);
        }
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "10.2.1";
    }

    private class MTGNativeAdListener implements NativeListener.NativeAdListener {

        private AdEventListener eventListener;

        MTGNativeAdListener(AdEventListener eventListener) {
            this.eventListener = eventListener;
        }

        /**
         * A non-empty list moves the status to 2, reports 04, sets 3, wraps every campaign in
         * order, stores the list and fires AdEvent 1. A null or empty list gives status 4 and
         * error 100101. Either way a preload follows, which a load error does not trigger.
         */
        @Override
        public void onAdLoaded(List<Campaign> list, int i) {
            if (list != null && list.size() > 0) {
                setStatusCode(2);
                reportEvent("04");

                setStatusCode(3);
                List<ExpressNativeAdData> expressDataList = new ArrayList<>(list.size());
                for (Campaign campaign : list) {
                    expressDataList.add(new ExpressMintegralNativeAdInstance(
                            ExpressMintegralNativeAdAdapter.this, campaign, ExpressMintegralNativeAdAdapter.this));
                }
                setNativeADData(expressDataList);

                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(1, ExpressMintegralNativeAdAdapter.this));
                }
            } else {
                LogUtil.e(TAG, "[Mintegral] load express native ad success, but ad instance list is empty");
                setStatusCode(4);
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(2,
                            new AdError(100101, "Ad request returned,  but ad data is empty.")));
                }
            }
            preloadNative(); // preload下一个广告
        }

        @Override
        public void onAdLoadError(String s) {
            LogUtil.e(TAG, "[Mintegral] load express native ad failed, " + s);
            setStatusCode(4);
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(2,
                        new AdError(1001, "[Mintegral] load express native ad failed, " + s)));
            }
        }

        @Override
        public void onAdClick(Campaign campaign) {
            LogUtil.d(TAG, "#onAdClick click ads success...");

            reportEvent("06");

            MGExpressAd.ExpressAdInteractCallback listener = mInteractionListenerMap.get(campaign);
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onAdFramesLoaded(List<Frame> list) {
            LogUtil.d(TAG, "#onAdFramesLoaded...");
        }

        @Override
        public void onLoggingImpression(int i) {
            LogUtil.d(TAG, "#onLoggingImpression Display ads success..." + i);

            // Each impression the SDK logs is reported as event 05; the int argument is only
            // logged.
            reportEvent("05");
        }
    }
}
