/*
 * Turns bridge load and cache events into calls on a full-screen video ad listener. A single ad
 * adapter is built lazily from the bridge stored under key 20005 in the first event that needs
 * one, and that same adapter is handed out for both the loaded and the cached-with-ad callbacks.
 * Event types it does not handle are passed on to BaseEventHandler.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.interstitialfull;

import android.util.Log;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.api.adapter.BaseEventHandler;

public class MediationInterstitialFullAdLoadAdapter extends BaseEventHandler<TTAdNative.FullScreenVideoAdListener> {

    /**
     * Built once and never replaced, so later events carrying a different bridge still get the
     * first adapter.
     */
    public MediationInterstitialFullAdAdapter adAdapter;

    public MediationInterstitialFullAdLoadAdapter(TTAdNative.FullScreenVideoAdListener listener) {
        super(listener);
    }

    // 1002: loaded, 1001: failed, 1003: cached, 1004: cached with ad
    @Override
    public ValueSet onEvent(int type, Result result) {
        // A 1002 whose result is null or unsuccessful falls through every branch and returns null
        // without a callback or a call to the base class.
        if (type == 1002 && result != null && result.isSuccess()) {
            Log.e("TTMediationSDK", "mediation_InterstitialFull_METHOD_LISTENER_AD_LOAD_SUCCESS");
            ValueSet value = result.values();
            if (value != null) {
                Bridge bridge = value.objectValue(20005, Bridge.class);
                if (listener != null) {
                    if(adAdapter == null) {
                        // The bridge may be null here; the adapter then skips every bridge call.
                        adAdapter = new MediationInterstitialFullAdAdapter(bridge);
                    }
                    listener.onFullScreenVideoAdLoad(adAdapter);
                }
            }
        } else if (type == 1001) {
            if (listener != null) {
                listener.onError(result != null ? result.code() : -10000, result != null ? result.message() : "unknown error");
            }
        } else if (type == 1003) {
            Log.e("TTMediationSDK", "mediation_InterstitialFull_METHOD_LISTENER_AD_CACHE_SUCCESS");
            if (listener != null) {
                // This cached callback carries no ad object and needs no bridge or adapter.
                listener.onFullScreenVideoCached();
            }
        } else if(type == 1004){
            Log.e("TTMediationSDK", "mediation_InterstitialFull_METHOD_LISTENER_AD_CACHE_SUCCESS_WIDTH_PARAMETER");
            ValueSet value = result.values();
            if (value != null) {
                Bridge bridge = value.objectValue(20005, Bridge.class);
                if (listener != null) {
                    if(adAdapter == null) {
                        adAdapter = new MediationInterstitialFullAdAdapter(bridge);
                    }
                    listener.onFullScreenVideoCached(adAdapter);
                }
            }
        } else {
            // Only unknown types reach the base handler, and its return value is passed back
            // unchanged.
            return super.onEvent(type, result);
        }
        return null;
    }
}
