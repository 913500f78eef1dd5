package com.valretix.room.gdt.nativead.data;

import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.base.BasicPlatform;
import com.valretix.room.gdt.platform.nativead.ExpressGDTNativeAd;

/**
 * One GDT template ad: the SDK's view, rendered on demand. Its show, click, close and render
 * failure reach the platform through the SDK's listener (ExpressGDTNativeAd); the first render is
 * reported (4100) through the reporting platform.
 */
public class ExpressGDTNativeAdData implements ExpressNativeAdData {
    public final ExpressGDTNativeAd mPlatform;
    public final BasicPlatform mReporter;
    public NativeExpressADView mAdView;
    public boolean callSdkShow = false;

    public ExpressGDTNativeAdData(ExpressGDTNativeAd platform, BasicPlatform reporter, NativeExpressADView adView) {
        mPlatform = platform;
        mReporter = reporter;
        mAdView = adView;
    }

    @Override
    public View getExpressNativeAdView() {
        return mAdView;
    }

    @Override
    public int getAdPatternType() {
        return 0;
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback) {
    }

    @Override
    public void render() {
        if (mAdView == null) {
            mPlatform.callEventToPlatform(4099, -1, "the ad is destroyed", this);
            return;
        }
        mAdView.render();
        if (!callSdkShow) {
            callSdkShow = true;
            mReporter.report(4100);
        }
    }

    @Override
    public void destroy() {
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }
}
