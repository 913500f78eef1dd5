/*
 * Wraps one NativeExpressADView for the platform: render starts SDK rendering and, on its first
 * successful call, sends an AdEvent of type 3 to the owning listener, while
 * setNativeAdInteractionListener and destroy add and remove the view's callback in the owning
 * ExpressGDTNativeAd.
 */
package com.valretix.room_gdt.platform.nativead;

import android.view.View;

import com.valretix.ads.api.AdError;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;

class ExpressGDTNativeAdData implements ExpressNativeAdData {
    private NativeExpressADView expressADView;
    private ExpressGDTNativeAd nativeAd;
    private AdEventListener eventListener;
    /**
     * Makes repeated render calls send the type 3 event only once.
     */
    private boolean callSdkShow = false;

    ExpressGDTNativeAdData(ExpressGDTNativeAd ad, NativeExpressADView v, AdEventListener listener) {
        nativeAd = ad;
        expressADView = v;
        eventListener = listener;
    }

    @Override
    public View getExpressNativeAdView() {
        return expressADView;
    }

    @Override
    public void render() {
        if (expressADView != null) {
            expressADView.render();
            if (!callSdkShow) {
                callSdkShow = true;
                if (eventListener != null) {
                    AdEvent event = new AdEvent(3);
                    eventListener.onEvent(event);
                }
            }
        } else if (eventListener != null) {
            // With no view, every render call reports type -1 with this data and AdError -1.
            AdEvent event = new AdEvent(-1, this, new AdError(-1, "Unknown error!"));
            eventListener.onEvent(event);
        }
    }

    @Override
    public void destroy() {
        // Unregistering first and then nulling nativeAd makes any later
        // setNativeAdInteractionListener call do nothing.
        if (nativeAd != null) {
            nativeAd.unregisterInteractionListener(expressADView);
            nativeAd = null;
        }
        if (expressADView != null) {
            expressADView.destroy();
        }
    }

    @Override
    public int getAdPatternType() {
        // Returns 0 when there is no view or it has no bound data.
        if (expressADView != null && expressADView.getBoundData() != null) {
            return expressADView.getBoundData().getAdPatternType();
        }
        return 0;
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback) {
        if (nativeAd != null) {
            nativeAd.registerInteractionListener(expressADView, callback);
        }
    }
}
