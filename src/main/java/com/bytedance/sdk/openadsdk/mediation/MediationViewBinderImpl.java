/*
 * Exposes a MediationViewBinder's view ids and extras to the bridge layer as a keyed ValueSet. The
 * binder is kept as given, values() copies its fields into the builder each time it is called, and
 * call() answers every method id with null.
 */
package com.bytedance.sdk.openadsdk.mediation;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;

public class MediationViewBinderImpl implements Bridge {

    public MediationViewBinder viewBinder;
    /**
     * Created once per instance and reused by every values() call.
     */
    public MediationValueSetBuilder valueSetBuilder = MediationValueSetBuilder.create();

    public MediationViewBinderImpl(MediationViewBinder viewBinder) {
            this.viewBinder = viewBinder;
    }

    @Override
    public ValueSet values() {
        // Fourteen fields go under keys 8490 to 8504, and 8500 is skipped, so groupImage3Id sits
        // at 8501. With a null binder nothing is added before build().
        if(viewBinder != null){
            valueSetBuilder.add(8490,viewBinder.layoutId);
            valueSetBuilder.add(8491,viewBinder.titleId);
            valueSetBuilder.add(8492,viewBinder.decriptionTextId);
            valueSetBuilder.add(8493,viewBinder.callToActionId);
            valueSetBuilder.add(8494,viewBinder.iconImageId);
            valueSetBuilder.add(8495,viewBinder.mainImageId);
            valueSetBuilder.add(8496,viewBinder.mediaViewId);
            valueSetBuilder.add(8497,viewBinder.sourceId);
            valueSetBuilder.add(8498,viewBinder.groupImage1Id);
            valueSetBuilder.add(8499,viewBinder.groupImage2Id);
            valueSetBuilder.add(8501,viewBinder.groupImage3Id);
            valueSetBuilder.add(8502,viewBinder.logoLayoutId);
            valueSetBuilder.add(8503,viewBinder.shakeViewContainerId);
            valueSetBuilder.add(8504,viewBinder.extras);
        }
        return valueSetBuilder.build();
    }

    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> cls) {
        return null;
    }
}
