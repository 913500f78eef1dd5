/*
 * Gives the app read access to mediation status for a splash ad. Each query is forwarded to the
 * bridge under a fixed code and its reply is cast to the expected type. On construction the
 * manager passes itself to the bridge under key 8097 with code 8215. With a null bridge, isReady
 * is false, destroy does nothing and the other getters return null.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.splash;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

import java.util.List;

public class MediationSplashManagerImpl implements Bridge, MediationSplashManager {

    public Bridge bridge;

    public MediationSplashManagerImpl(Bridge bridge) {
        this.bridge = bridge;
        if (bridge != null) {
            ValueSet valueSet = MediationValueSetBuilder.create().add(8097,this).build();
            // A null return type is passed and the reply is discarded.
            this.bridge.call(8215,valueSet,null);
        }
    }

    @Override
    public boolean isReady() {
        if (this.bridge != null) {
            Boolean isReady = this.bridge.call(8199, null, Boolean.class);
            // A null reply counts as not ready, which avoids unboxing a null Boolean.
            return isReady == null ? false : isReady;
        }
        return false;
    }

    @Override
    public List<MediationAdLoadInfo> getAdLoadInfo() {
        if (this.bridge != null) {
            // The raw List is returned unchecked, so the element types are not verified here.
            return this.bridge.call(8201,null, List.class);
        }
        return null;
    }

    @Override
    public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
        if (this.bridge != null) {
            return this.bridge.call(8202,null, List.class);
        }
        return null;
    }

    @Override
    public MediationAdEcpmInfo getBestEcpm() {
        if (this.bridge != null) {
            return this.bridge.call(8203,null, MediationAdEcpmInfo.class);
        }
        return null;
    }

    @Override
    public List<MediationAdEcpmInfo> getCacheList() {
        if (this.bridge != null) {
            return this.bridge.call(8204,null, List.class);
        }
        return null;
    }

    @Override
    public void destroy() {
        if (this.bridge != null) {
            // This uses the same bridge the splash adapter owns, so the destroy request reaches
            // the ad's remote side.
            this.bridge.call(6091,null, Void.class);
        }
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        if (bridge != null) {
            return this.bridge.call(8205,null,MediationAdEcpmInfo.class);
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> returnType) {
        // Inbound calls ignore the type and the values. The result depends only on checkClassType
        // applied to returnType.
        return MediationValueUtil.checkClassType(returnType);
    }
}
