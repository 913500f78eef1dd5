/*
 * Wraps one NativeExpressADData2 for the V3 template platform: the view comes straight from the
 * SDK object, render() reports through the platform's register, and destroy() frees the SDK object
 * then drops it from the platform's mDataTable so later events for it resolve to null.
 */
package com.valretix.room.gdt.platform.nativead;

import android.view.View;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.openapi.MGExpressAd;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;

public class ExpressGDTNativeAdDataV3 implements ExpressNativeAdData {

    public ExpressGDTNativeAdV3 mPlatform;

    public NativeExpressADData2 mAd;

    public ExpressGDTNativeAdDataV3(ExpressGDTNativeAdV3 platform, NativeExpressADData2 mAd) {
        this.mPlatform = platform;
        this.mAd = mAd;
    }

    @Override
    public View getExpressNativeAdView() {
        return mAd.getAdView();
    }

    @Override
    public int getAdPatternType() {
        return 0;
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback interactionCallback) {
    }

    @Override
    public void render() {
        mPlatform.register(mAd);
    }

    @Override
    public void destroy() {
        mAd.destroy();

        // Remove cache
        mPlatform.releaseAd(mAd);
    }
}
