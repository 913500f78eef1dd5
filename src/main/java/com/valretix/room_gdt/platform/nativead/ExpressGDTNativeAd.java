/*
 * Adapts the GDT express (template) native ad SDK to the platform's template channel keyed GDT.
 * loadAd checks the slot and keys, initialises GDTManager, builds a NativeExpressAD and requests
 * ads. The inner ADListener turns the SDK's load result into ExpressGDTNativeAdData items and an
 * AdEvent for the listener captured at load time. Render, exposure, click and close callbacks
 * arrive per NativeExpressADView and are routed through listenerTable to the callback that the
 * matching ad data registered through registerInteractionListener.
 */
package com.valretix.room_gdt.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.valretix.room_gdt.platform.thirdparty.GDTManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IChannel(key = "GDT", type = "Template")
public class ExpressGDTNativeAd extends AbstractExpressNativePlatform<ExpressNativeAdData> {
    private static final String TAG = "ValretixAds_ExpressGDTNativeAd";
    private NativeExpressAD nativeExpressAD;
    /**
     * Maps each SDK view to the interaction callback its ExpressGDTNativeAdData registered; a view
     * with no entry still gets event reporting from ADListener but no callback.
     */
    private final Map<NativeExpressADView, MGExpressAd.ExpressAdInteractCallback> listenerTable = new HashMap<>();

    public ExpressGDTNativeAd(SupplierBlockInfo blockInfo) {
        super(blockInfo);
    }

    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        LogUtil.i(TAG, "Start to load express native ad: AppKey=" + getThirdPartyAppKey() + "， " + "TPBlockId=" + getThirdPartyBlockId());
        // Taken before validation so the failure path can notify the same listener; it is also
        // handed to ADListener, so load results go to the listener that was current when the SDK
        // object was first built.
        final AdEventListener realLoadListener = getAdEventListener();
        // Fails fast when the slot is null or either third-party key is null or empty: status 4 is
        // set and, if a listener exists, an AdEvent of type 2 carrying AdError 4001 is sent;
        // nothing is initialised or requested.
        if (adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey()) || TextUtils.isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey() + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);

            if (realLoadListener != null) {
                AdEvent event = new AdEvent(2, new AdError(4001, "Invalid arguments."));
                realLoadListener.onEvent(event);
            }

            return;
        }

        // SDK initialisation must come before NativeExpressAD is built below; the block id, status
        // 1 and report "03" mark the start of a real request.
        GDTManager.init(activity.getApplicationContext(), getThirdPartyAppKey());
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");

        AdSlot.ADSize size = adSlot.getAdSize();
        // Without a slot size the ad fills the parent's width and wraps its height, using the
        // Android layout constants.
        if (size == null) {
            size = new AdSlot.ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The SDK object, its size, its video options and its ADListener are fixed on the first
        // call; later calls on this instance reuse them and only request another batch, so a new
        // slot size or listener does not take effect.
        if (nativeExpressAD == null) {
            nativeExpressAD = new NativeExpressAD(activity, new com.qq.e.ads.nativ.ADSize(size.getWidth(), size.getHeight()),
                    getThirdPartyBlockId(), new ADListener(realLoadListener));
            nativeExpressAD.setVideoOption(new VideoOption
                    .Builder()
                    .setNeedCoverImage(true)
                    .setAutoPlayMuted(true)
                    .setEnableDetailPage(true)
                    .setEnableUserControl(false)
                    .setNeedProgressBar(false)
                    .setAutoPlayPolicy(0)
                    .build());
            nativeExpressAD.setVideoPlayPolicy(1);
        }
        // The requested count comes straight from the slot; results arrive later through
        // ADListener.
        nativeExpressAD.loadAD(adSlot.getAdCount());
    }

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    /**
     * Receives the SDK callbacks for nativeExpressAD: load results go to mUserLoadEventListener,
     * and per-view events go to the callback stored in listenerTable.
     */
    class ADListener implements NativeExpressAD.NativeExpressADListener {
        AdEventListener mUserLoadEventListener;

        ADListener(AdEventListener userLoadEventListener) {
            mUserLoadEventListener = userLoadEventListener;
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            // A null or empty list counts as a failure: status 4 and AdError 1001 "No AD ready."
            // are reported, and no data is stored.
            if (adList == null || adList.isEmpty()) {
                LogUtil.w(TAG, "Load ads failed, method '#" + "onADLoaded" + "' is invoked, but no data return.");
                setStatusCode(4);
                if (mUserLoadEventListener != null) {
                    AdEvent event = new AdEvent(2,
                            new AdError(1001,
                                    "No AD ready."));
                    mUserLoadEventListener.onEvent(event);
                }
                return;
            }
            LogUtil.i(TAG, "Express native ads load success : " + adList);

            List<ExpressNativeAdData> nativeADData = new ArrayList<>();
            // Each view is wrapped with this platform as both its owner and its event listener, so
            // render events from the data flow back into this instance.
            for (NativeExpressADView v : adList) {
                nativeADData.add(new ExpressGDTNativeAdData(ExpressGDTNativeAd.this, v, ExpressGDTNativeAd.this));
            }
            // Data is stored, status set to 2 and "04" reported before the listener is told, so
            // the listener can already read the ads; status 3 is set only after the listener
            // returns.
            setNativeADData(nativeADData);
            setStatusCode(2);
            reportEvent("04");
            if (mUserLoadEventListener != null) {
                AdEvent event = new AdEvent(1, ExpressGDTNativeAd.this);
                mUserLoadEventListener.onEvent(event);
            }
            setStatusCode(3);

        }

        @Override
        public void onNoAD(com.qq.e.comm.util.AdError error) {
            LogUtil.w(TAG, "Load ads failed, method '#" + "onADLoaded" + "' is invoked, but no data return.");
            setStatusCode(4);
            if (mUserLoadEventListener != null) {
                AdEvent event = new AdEvent(2,
                        new AdError(1001,
                                error.getErrorCode() + ":" + error.getErrorMsg()));
                mUserLoadEventListener.onEvent(event);
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
            LogUtil.w(TAG, "Render ads failed...");
            Log.e("tag_valretix", "[ValretixExpressNativeAd] Show error : AD template rendering failed.");
            setStatusCode(4);
            // Sets status 4 for the whole platform, then forwards failure code 1003 to the view's
            // registered callback if there is one.
            MGExpressAd.ExpressAdInteractCallback interactCallback = listenerTable.get(adView);
            if (interactCallback != null) {
                interactCallback.onRenderFailed(1003, "Show error : AD template rendering failed.");
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            LogUtil.d(TAG, "Render ads success...");
            MGExpressAd.ExpressAdInteractCallback interactCallback = listenerTable.get(adView);
            if (interactCallback != null) {
                interactCallback.onRender();
            }
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {
            LogUtil.d(TAG, "Display ads success...");
            // Exposure, click and close each report their event code before the lookup, so the
            // report is made even when no callback was registered for the view.
            reportEvent("05");
            MGExpressAd.ExpressAdInteractCallback interactCallback = listenerTable.get(adView);
            if (interactCallback != null) {
                interactCallback.onShow();
            }
        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
            LogUtil.d(TAG, "Click ads success...");
            reportEvent("06");
            MGExpressAd.ExpressAdInteractCallback interactCallback = listenerTable.get(adView);
            if (interactCallback != null) {
                interactCallback.onClick();
            }
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            LogUtil.d(TAG, "Close ads success...");
            reportEvent("07");
            MGExpressAd.ExpressAdInteractCallback interactCallback = listenerTable.get(adView);
            if (interactCallback != null) {
                interactCallback.onClose();
            }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView adView) {

        }

        @Override
        public void onADOpenOverlay(NativeExpressADView adView) {

        }

        @Override
        public void onADCloseOverlay(NativeExpressADView adView) {

        }
    }

    /**
     * Called from ExpressGDTNativeAdData; registering again for the same view replaces the earlier
     * callback.
     */
    void registerInteractionListener(NativeExpressADView expressADView, MGExpressAd.ExpressAdInteractCallback callback) {
        listenerTable.put(expressADView, callback);
    }

    /**
     * Called when the ad data is destroyed, so the table no longer holds that view.
     */
    void unregisterInteractionListener(NativeExpressADView expressADView) {
        listenerTable.remove(expressADView);
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "4.211.1081";
    }
}
