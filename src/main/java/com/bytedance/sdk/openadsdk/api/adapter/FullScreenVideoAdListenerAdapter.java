/*
 * Maps full-screen video bridge events to FullScreenVideoAdListener calls. For the loaded and
 * cached-with-ad events, it wraps the ad Bridge found under key 20002 in FullScreenVideoAdImpl.
 * Load failures report the result's code and message, defaulting to -10000 and "unknown error"
 * when the result is null.
 */
package com.bytedance.sdk.openadsdk.api.adapter;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.api.adapter.fullscreen.video.FullScreenVideoAdImpl;

public class FullScreenVideoAdListenerAdapter extends BaseEventHandler<TTAdNative.FullScreenVideoAdListener> {

    public FullScreenVideoAdListenerAdapter(TTAdNative.FullScreenVideoAdListener listener) {
        super(listener);
    }

    @Override
    public ValueSet onEvent(int event, Result result) {
        // 1002: ad loaded, 1001: load failed, 1003/1004: video cached
        if (event == 1002 && result != null && result.isSuccess()) {
            ValueSet values = result.values();
            if (values != null) {
                Bridge bridge = values.objectValue(20002, Bridge.class);
                if (listener != null) {
                    FullScreenVideoAdImpl ad = new FullScreenVideoAdImpl(bridge);
                    listener.onFullScreenVideoAdLoad(ad);
                }
            }
        } else if (event == 1001) {
            if (listener != null) {
                listener.onError(result != null ? result.code() : -10000, result != null ? result.message() : "unknown error");
            }
        } else if (event == 1003) {
            if (listener != null) {
                // Event 1003 carries no ad, so the no-argument cached callback is used and no
                // result is needed.
                listener.onFullScreenVideoCached();
            }
        } else if (event == 1004) {
            // Unlike 1003, this branch needs a result with values; a null result drops the event.
            ValueSet values = result != null ? result.values() : null;
            if (values != null) {
                Bridge bridge = values.objectValue(20002, Bridge.class);
                if (listener != null) {
                    FullScreenVideoAdImpl ad = new FullScreenVideoAdImpl(bridge);
                    listener.onFullScreenVideoCached(ad);
                }
            }
        }
        return super.onEvent(event, result);
    }
}
