/*
 * Turns load events from the bridge into calls on the NativeExpressAdListener handed to the
 * superclass. Success (1002) and error (1001) are handled here and return null. Every other case,
 * including a 1002 whose result is null or unsuccessful, goes to super.onEvent.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.banner;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.api.zj.q_2;

import java.util.ArrayList;
import java.util.List;

public class MediationBannerAdLoadAdapter extends q_2<TTAdNative.NativeExpressAdListener> {
    public MediationBannerAdLoadAdapter(TTAdNative.NativeExpressAdListener listener) {
        super(listener);
    }

    @Override
    public ValueSet onEvent(int i, Result result) {
        if(i == 1002 && result != null && result.isSuccess()){
            ValueSet valueSet = result.values();
            if(valueSet != null){
                // The bridge under key 20006 is wrapped even when null, giving a list of exactly
                // one banner adapter.
                Bridge bridge = valueSet.objectValue(20006,Bridge.class);
                List<TTNativeExpressAd> expressAdList = new ArrayList<>();
                expressAdList.add(new MediationBannerAdAdapter(bridge));
                if(zj != null){
                    zj.onNativeExpressAdLoad(expressAdList);
                }
            }
        }else if(i == 1001){
            if(zj != null){
                // A null result is reported as code -10000 with "unknown error".
                zj.onError(result != null ? result.code() : -10000,result != null ? result.message() : "unknown error");
            }
        }else {
            return super.onEvent(i, result);
        }
        return null;
    }
}
