/*
 * Answers mediation queries for a full-screen ad (best and shown eCPM, load info, bidding and
 * cache lists, readiness) by forwarding each to the wrapped bridge under a fixed method id and
 * returning the bridge's reply unchanged. On construction it passes itself to the bridge under key
 * 8097, with method 8215, so the bridge holds a reference back to this manager. When the bridge is
 * null, every query returns null and isReady returns false. Its own Bridge side takes no calls of
 * its own and answers through MediationValueUtil.checkClassType.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.interstitialfull;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

import java.util.List;

public class MediationFullVideoManagerImpl implements Bridge, MediationFullScreenManager {

    /**
     * May be null; every method checks it before use, so a manager built from a null bridge makes
     * no bridge calls at all.
     */
    public Bridge bridge;

    public MediationFullVideoManagerImpl(Bridge bridge) {
        this.bridge = bridge;
        if (bridge != null) {
            // register this manager with the underlying bridge
            MediationValueSetBuilder obj = MediationValueSetBuilder.create();
            obj.add(8097, this);
            // This runs on each construction, so every new manager built over the same bridge is
            // handed to it again.
            this.bridge.call(8215, obj.build(), Void.class);
        }
    }


    @Override
    public void destroy() {
        if (bridge != null) {
            bridge.call(6091, null, Void.class);
        }
    }

    @Override
    public MediationAdEcpmInfo getBestEcpm() {
        if (bridge != null) {
            return bridge.call(8203, null, MediationAdEcpmInfo.class);
        }
        return null;
    }

    @Override
    public List<MediationAdLoadInfo> getAdLoadInfo() {
        if (bridge != null) {
            // The list comes back raw, and its elements are not checked against
            // MediationAdLoadInfo here; a null reply is passed straight through.
            return bridge.call(8201, null, List.class);
        }
        return null;
    }

    @Override
    public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
        if (bridge != null) {
            return (List<MediationAdEcpmInfo>) bridge.call(8202, null, List.class);
        }
        return null;
    }


    @Override
    public List<MediationAdEcpmInfo> getCacheList() {
        if (bridge != null) {
            return (List<MediationAdEcpmInfo>) bridge.call(8204, null, List.class);
        }
        return null;
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        if (bridge != null) {
            return bridge.call(8205, null, MediationAdEcpmInfo.class);
        }
        return null;
    }

    @Override
    public boolean isReady() {
        if(bridge != null){
             Boolean ready = bridge.call(8199, null, Boolean.class);
             // A null reply is mapped to false, which avoids a NullPointerException when the
             // Boolean is unboxed on return.
             if(ready == null){
                 return false;
             }
             return ready;
        }
        return false;
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public <T> T call(int method, ValueSet valueSet, Class<T> callType) {
        // The method id and value set are ignored; the result depends only on the requested type.
        return MediationValueUtil.checkClassType(callType);
    }
}
