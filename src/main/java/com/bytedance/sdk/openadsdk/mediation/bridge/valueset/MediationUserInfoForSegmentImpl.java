/*
 * Exposes a MediationConfigUserInfoForSegment to the other side as a ValueSet of segment fields.
 * The object is read on each values() call, so later changes to it are picked up. With a null
 * object, every key still gets a value: an empty map, age 0, or empty strings. call ignores its
 * arguments and returns null.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

import java.util.HashMap;

public class MediationUserInfoForSegmentImpl implements Bridge {

    public MediationConfigUserInfoForSegment userInfoForSegment;

    public MediationUserInfoForSegmentImpl(MediationConfigUserInfoForSegment userInfoForSegment) {
        this.userInfoForSegment = userInfoForSegment;
    }

    @Override
    public ValueSet values() {
        // The seven keys are always written, so the receiver never finds a key missing. A null
        // segment object only swaps in the defaults.
        return MediationValueSetBuilder.create()
                .add(8468, this.userInfoForSegment != null ? this.userInfoForSegment.getCustomInfos() : new HashMap<String, String>())
                .add(8469, this.userInfoForSegment != null ? this.userInfoForSegment.getAge() : 0)
                .add(8470, this.userInfoForSegment != null ? this.userInfoForSegment.getChannel() : "")
                .add(8471, this.userInfoForSegment != null ? this.userInfoForSegment.getSubChannel() : "")
                .add(8472, this.userInfoForSegment != null ? this.userInfoForSegment.getUserId() : "")
                .add(8473, this.userInfoForSegment != null ? this.userInfoForSegment.getGender() : "")
                .add(8474, this.userInfoForSegment != null ? this.userInfoForSegment.getUserValueGroup() : "")
                .build();
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> returnType) {
        return null;
    }
}
