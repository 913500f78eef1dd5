/*
 * Turns the outcome of a feed ad load into calls on a FeedAdListener. For a successful event 1002,
 * it wraps each bridge in the list under key 8030 in a MediationNativeAdAdapter and delivers the
 * list, which may be empty. For event 1001, it reports the error. It always returns null.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.native_ad;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.api.callback.BaseEventHandler;

import java.util.ArrayList;
import java.util.List;

public class MediationNativeAdLoadAdapter extends BaseEventHandler<TTAdNative.FeedAdListener> {

    public MediationNativeAdLoadAdapter(TTAdNative.FeedAdListener feedAdListener) {
        super(feedAdListener);
    }

    @Override
    public ValueSet onEvent(int eventId, Result result) {
        // A 1002 event whose result is null or unsuccessful delivers nothing.
        if (eventId == 1002 && result != null && result.isSuccess()) {
            ValueSet valueSet = result.values();
            if (valueSet != null && listener != null) {
                List bridgeList = valueSet.objectValue(8030, List.class);
                List<TTFeedAd> ttFeedAdList = new ArrayList<>();
                if (bridgeList != null) {
                    for (Object bridge : bridgeList) {
                        // Each element must be a Bridge; the adapter's constructor also registers
                        // itself with that bridge.
                        ttFeedAdList.add(new MediationNativeAdAdapter((Bridge) bridge));
                    }
                    listener.onFeedAdLoad(ttFeedAdList);
                } else {
                    listener.onError(80001, "list is null");
                }
            }
        } else if (eventId == 1001 && listener != null) {
            // A null result still reports, with code -10000 and a fixed message.
            listener.onError(result != null ? result.code() : -10000, result != null ? result.message() : "unknown error");
        }
        return null;
    }
}
