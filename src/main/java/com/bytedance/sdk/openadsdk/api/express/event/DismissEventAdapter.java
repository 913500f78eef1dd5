/*
 * Extends the express interaction adapter so that event code 1011 is reported to the listener as a
 * dismiss, while every code, 1011 included, still passes on to the parent's handling.
 */
package com.bytedance.sdk.openadsdk.api.express.event;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class DismissEventAdapter extends InteractionEventAdapter{
    public DismissEventAdapter(TTNativeExpressAd.AdInteractionListener listener) {
        super(listener);
    }

    @Override
    public ValueSet onEvent(int code, Result result) {
        if (code == 1011 && listener instanceof TTNativeExpressAd.AdInteractionListener) {
            ((TTNativeExpressAd.AdInteractionListener) listener).onAdDismiss();
        }
        return super.onEvent(code, result);
    }
}
