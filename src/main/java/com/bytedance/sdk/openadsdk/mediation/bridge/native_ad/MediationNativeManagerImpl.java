/*
 * Wraps a Bridge given at construction and serves the native-ad manager interface on top of it.
 * The constructor stores the bridge's ValueSet and hands this instance back to the bridge under
 * key 8097 through call 8215. After that, isExpress and hasDislike read boolean flags from the
 * stored ValueSet, and the other queries forward numbered call codes to the bridge. Incoming calls
 * reach call(), where code 8214 goes to the shake-view listener's onDismissed. With a null bridge,
 * every query returns false or null and both setters do nothing.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.native_ad;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.List;

public class MediationNativeManagerImpl implements Bridge, MediationNativeManager {
    /**
     * 桥协议
     */
    public Bridge bridge;
    public ValueSet valueSet;
    public MediationShakeViewListener shakeViewListener;


    public MediationNativeManagerImpl(Bridge bridge) {
        this.bridge = bridge;
        if (bridge != null) {
            // The ValueSet is fetched only here, so the flag getters below never ask the bridge
            // again and stay false whenever the bridge was null.
            valueSet = bridge.values();
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            // This instance is passed as a value so the other side holds a Bridge whose call() is
            // handled below.
            builder.add(8097, this);
            bridge.call(8215, builder.build(), null);
        }
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> cls) {
        // Code 8214 is the only incoming code with an effect; any other code only reaches the
        // return.
        if (type == 8214) {
            if (shakeViewListener != null) {
                shakeViewListener.onDismissed();
            }
        }
        // The return value is whatever MediationValueUtil.checkClassType gives for cls, whichever
        // code arrived.
        return MediationValueUtil.checkClassType(cls);
    }

    @Override
    public boolean isExpress() {
        if (valueSet != null) {
            return valueSet.booleanValue(8196);
        }
        return false;
    }

    @Override
    public boolean hasDislike() {
        if (valueSet != null) {
            return valueSet.booleanValue(8135);
        }
        return false;
    }

    @Override
    public boolean isReady() {
        if (bridge != null) {
            // Readiness is asked of the bridge on each call and is never cached here.
            return bridge.call(8199, null, Boolean.class);
        }
        return false;
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        if (bridge != null) {
            return bridge.call(8205, null, MediationAdEcpmInfo.class);
        }
        return null;
    }

    @Override
    public List<MediationAdLoadInfo> getAdLoadInfo() {
        if (bridge != null) {
            return bridge.call(8201, null, List.class);
        }
        return null;
    }

    @Override
    public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
        if (bridge != null) {
            return bridge.call(8202, null, List.class);
        }
        return null;
    }

    @Override
    public MediationAdEcpmInfo getBestEcpm() {
        if (bridge != null) {
            return bridge.call(8203, null, MediationAdEcpmInfo.class);
        }
        return null;
    }

    @Override
    public List<MediationAdEcpmInfo> getCacheList() {
        if (bridge != null) {
            return bridge.call(8204, null, List.class);
        }
        return null;
    }

    @Override
    public void setShakeViewListener(MediationShakeViewListener shakeViewListener) {
        if (bridge != null) {
            // The listener is kept only when a bridge exists, and it is stored before call 8213,
            // so a later 8214 in call() finds it.
            this.shakeViewListener = shakeViewListener;
            bridge.call(8213, null, Void.class);
        }
    }

    @Override
    public void setUseCustomVideo(boolean useCustomVideo) {
        if (bridge != null) {
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            // The flag is sent as key 8093 inside the arguments of call 8200, not as a separate
            // parameter.
            builder.add(8093, useCustomVideo);
            bridge.call(8200, builder.build(), Void.class);
        }
    }
}
