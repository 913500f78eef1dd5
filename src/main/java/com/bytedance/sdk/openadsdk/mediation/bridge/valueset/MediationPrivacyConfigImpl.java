/*
 * Exposes a MediationPrivacyConfig to the other side as a ValueSet. The config is read on each
 * values() call, so later changes to the same config object are seen. When the config is null,
 * defaults are used: empty lists, OAID use allowed, personalised ads not limited, and programmatic
 * recommendation on. call ignores its input and returns null.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

import java.util.LinkedList;

public class MediationPrivacyConfigImpl implements Bridge {

    public MediationPrivacyConfig privacyConfig;

    public MediationPrivacyConfigImpl(MediationPrivacyConfig privacyConfig) {
        this.privacyConfig = privacyConfig;
    }

    @Override
    public ValueSet values() {
        // A fresh ValueSet is built on every call, and each of the five keys is always present
        // whether or not a config was supplied.
        return MediationValueSetBuilder.create()
                .add(8476, this.privacyConfig != null ? this.privacyConfig.getCustomAppList() : new LinkedList<>())
                .add(8477, this.privacyConfig != null ? this.privacyConfig.getCustomDevImeis() : new LinkedList<>())
                .add(8478, this.privacyConfig != null ? this.privacyConfig.isCanUseOaid() : true)
                .add(8027, this.privacyConfig != null ? this.privacyConfig.isLimitPersonalAds() : false)
                .add(8028, this.privacyConfig != null ? this.privacyConfig.isProgrammaticRecommend() : true)
                .build();
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> returnType) {
        return null;
    }
}
