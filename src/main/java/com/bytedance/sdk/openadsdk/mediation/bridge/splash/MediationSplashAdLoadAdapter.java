/*
 * Turns numbered load and render events, each carrying a Result, into calls on the app's
 * CSJSplashAdListener held by BaseEventHandler. Types 1001, 1002, 1006 and 1007 are handled here,
 * and everything else goes to the superclass. On render success it builds the splash adapter from
 * the Bridge found in the result's values and keeps it, and later render events reuse that same
 * adapter.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.splash;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.api.adapter.BaseEventHandler;

public class MediationSplashAdLoadAdapter extends BaseEventHandler<TTAdNative.CSJSplashAdListener> {

    public MediationSplashAdAdapter splashAdAdapter;

    public MediationSplashAdLoadAdapter(TTAdNative.CSJSplashAdListener listener) {
        super(listener);
    }

    @Override
    public ValueSet onEvent(int type, Result result) {
        // A 1002 with a null or unsuccessful result matches none of the branches and falls through
        // to super.onEvent.
        if (type == 1002 && result != null && result.isSuccess()) {
            if (this.listener != null) {
                this.listener.onSplashLoadSuccess();
            }
        } else if (type == 1001) {
            if (this.listener != null) {
                // When the result is null, the error uses code -10000 and the message "unknown
                // error".
                this.listener.onSplashLoadFail(new CSJAdError(result != null ? result.code() : -10000, result != null ? result.message() : "unknown error"));
            }
        } else if (type == 1006) {
            ValueSet valueSet = result.values();
            if (valueSet != null) {
                Bridge bridge = valueSet.objectValue(20004, Bridge.class);
                // The adapter is built only on the first 1006. A later 1006 reuses it, even if it
                // carries a different bridge.
                if (this.splashAdAdapter == null) {
                    this.splashAdAdapter = new MediationSplashAdAdapter(bridge);
                }
                if (this.listener != null) {
                    this.listener.onSplashRenderSuccess(splashAdAdapter);
                }
            }
        } else if (type == 1007) {
            if (this.listener != null) {
                // No ad object exists for a failed render, so null is passed.
                this.listener.onSplashRenderFail(null,new CSJAdError(result != null ? result.code() : -10000, result != null ? result.message() : "unknown error"));
            }
        } else {
            return super.onEvent(type, result);
        }
        return null;
    }
}
