/*
 * Turns the numbered load events it receives into TTAdNative.RewardVideoAdListener callbacks. Type
 * 1001 reports an error, and 1003 reports caching with no ad. Types 1002 and 1004 each wrap the
 * Bridge stored under key 20003 in a new MediationRewardAdAdapter. An unsuccessful 1002 and any
 * other type are passed to EventListenerAdapter.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.reward;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.api.bridge.EventListenerAdapter;

public class MediationRewardAdLoadAdapter extends EventListenerAdapter<TTAdNative.RewardVideoAdListener> {
    public MediationRewardAdLoadAdapter(TTAdNative.RewardVideoAdListener rewardVideoAdListener) {
        super(rewardVideoAdListener);
    }


    @Override
    public ValueSet onEvent(int type, Result result) {
        switch (type) {
            case 1001: {
                if (listener != null) {
                    // A missing result still reaches onError, with code -10000 and the message
                    // "unknown error".
                    listener.onError(result != null ? result.code() : -10000, result != null ? result.message() : "unknown error");
                }
            }
            break;
            case 1002: {
                if (result != null && result.isSuccess()) {
                    ValueSet data = result.values();
                    if (data != null) {
                        // A null Bridge here is still wrapped; the adapter's methods then do
                        // nothing and return null or 0.
                        Bridge bridge = data.objectValue(20003, Bridge.class);
                        if (listener != null) {
                            listener.onRewardVideoAdLoad(new MediationRewardAdAdapter(bridge));
                        }
                    }
                } else {
                    return super.onEvent(type, result);
                }
            }
            break;
            case 1003: {
                if (listener != null) {
                    listener.onRewardVideoCached();
                }
            }
            break;
            case 1004: {
                ValueSet data = result.values();
                if (data != null) {
                    Bridge bridge = data.objectValue(20003, Bridge.class);
                    if (listener != null) {
                        // Each 1004 event builds a new adapter, so listeners set on the adapter
                        // from 1002 are not carried over to this one.
                        listener.onRewardVideoCached(new MediationRewardAdAdapter(bridge));
                    }
                }
            }
            break;
            default:
                return super.onEvent(type, result);
        }

        // Handled types return null instead of a reply ValueSet.
        return null;
    }
}
