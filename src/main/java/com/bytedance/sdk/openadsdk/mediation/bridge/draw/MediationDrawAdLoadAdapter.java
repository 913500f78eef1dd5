/*
 * Turns load events from the bridge into callbacks on a draw-feed ad listener. On a successful
 * load it wraps each bridge in the returned list as a draw feed ad and hands the whole list to the
 * listener. On a failure event it forwards the result's error code and message instead.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.draw;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.api.adapter.BaseEventHandler;

import java.util.ArrayList;
import java.util.List;

public class MediationDrawAdLoadAdapter extends BaseEventHandler<TTAdNative.DrawFeedAdListener> {

    public MediationDrawAdLoadAdapter(TTAdNative.DrawFeedAdListener listener) {
        super(listener);
    }

    // 1002: load succeeded, 1001: load failed
    @Override
    public ValueSet onEvent(int type, Result result) {
        // Success needs type 1002 and also a non-null, successful result; a 1002 whose result is
        // null or unsuccessful matches neither branch and produces no callback.
        if (type == 1002 && result != null && result.isSuccess()) {
            ValueSet value = result.values();
            if (value != null && listener != null) {
                List<Bridge> list = value.objectValue(8030, List.class);
                List<TTDrawFeedAd> ttFeedDrawAdList = new ArrayList<>();
                if (list != null) {
                    for (Bridge bridge : list) {
                        ttFeedDrawAdList.add(new MediationDrawAdAdapter(bridge));
                    }
                    // An empty list still reaches onDrawFeedAdLoad; only a missing list under key
                    // 8030 becomes an error, with code 80001.
                    listener.onDrawFeedAdLoad(ttFeedDrawAdList);
                } else {
                    listener.onError(80001,"list is null");
                }
            }
        }else if(type == 1001){
            if(listener != null){
                // With a null result the listener receives code -10000 and the message "unknown
                // error".
                listener.onError(result != null ? result.code():-10000,result != null ? result.message():"unknown error");
            }
        }
        // Every event type returns null to the caller, including types neither branch handles.
        return null;
    }
}
