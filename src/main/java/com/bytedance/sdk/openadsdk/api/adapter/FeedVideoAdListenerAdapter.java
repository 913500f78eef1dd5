/*
 * Translates feed video bridge events into VideoAdListener callbacks. Each branch needs a non-null
 * listener, result and result values; otherwise the event is dropped silently. Events outside 1020
 * to 1026 are ignored, and every call returns null.
 */
package com.bytedance.sdk.openadsdk.api.adapter;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class FeedVideoAdListenerAdapter extends BaseEventHandler<TTFeedAd.VideoAdListener> {

    public FeedVideoAdListenerAdapter(TTFeedAd.VideoAdListener listener) {
        super(listener);
    }

    @Override
    public ValueSet onEvent(int event, Result result) {
        if (event == 1020) {
            if (listener != null && result != null) {
                ValueSet values = result.values();
                if (values != null) {
                    // Each event builds a fresh FeedAdImpl around the Bridge under key 20038, so
                    // the ad object passed to the callback is not the instance the app got at load
                    // time. No null check is made on that bridge before wrapping it.
                    Bridge bridge = values.objectValue(20038, Bridge.class);
                    listener.onVideoLoad(new FeedAdListenerAdapter.FeedAdImpl(bridge));
                }
            }
        } else if (event == 1021) {
            if (listener != null && result != null) {
                ValueSet values = result.values();
                if (values != null) {
                    // The error code comes from the result itself, while the extra code is read
                    // from key 20050, the same key reportVideoError sends extraCode under.
                    int extraCode = values.intValue(20050);
                    int errorCode = result.code();
                    listener.onVideoError(errorCode, extraCode);
                }
            }
        } else if (event == 1022) {
            if (listener != null && result != null) {
                ValueSet values = result.values();
                if (values != null) {
                    Bridge bridge = values.objectValue(20038, Bridge.class);
                    listener.onVideoAdStartPlay(new FeedAdListenerAdapter.FeedAdImpl(bridge));
                }
            }
        } else if (event == 1023) {
            if (listener != null && result != null) {
                ValueSet values = result.values();
                if (values != null) {
                    Bridge bridge = values.objectValue(20038, Bridge.class);
                    listener.onVideoAdPaused(new FeedAdListenerAdapter.FeedAdImpl(bridge));
                }
            }
        } else if (event == 1024) {
            if (listener != null && result != null) {
                ValueSet values = result.values();
                if (values != null) {
                    Bridge bridge = values.objectValue(20038, Bridge.class);
                    listener.onVideoAdContinuePlay(new FeedAdListenerAdapter.FeedAdImpl(bridge));
                }
            }
        } else if (event == 1025) {
            if (listener != null && result != null) {
                ValueSet values = result.values();
                if (values != null) {
                    // Key 20052 holds the total duration and 20053 the current position, and they
                    // are passed to onProgressUpdate in that order.
                    long allDuration = values.longValue(20052);
                    long currDuration = values.longValue(20053);
                    listener.onProgressUpdate(allDuration, currDuration);
                }
            }
        } else if (event == 1026) {
            if (listener != null && result != null) {
                ValueSet values = result.values();
                if (values != null) {
                    Bridge bridge = values.objectValue(20038, Bridge.class);
                    listener.onVideoAdComplete(new FeedAdListenerAdapter.FeedAdImpl(bridge));
                }
            }
        }
        return super.onEvent(event, result);
    }
}
