/*
 * Wraps a QYSExpress platform as ExpressNativeAdData and forwards view lookup, listener setup and
 * rendering to it, so the view and render only work after that platform's onAdSuccess.
 */
package com.valretix.room.qys.platfom.template;

import android.view.View;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.openapi.MGExpressAd;

public class QYSExpressData implements ExpressNativeAdData {

    public QYSExpress platform;

    public QYSExpressData(QYSExpress platform) {
        this.platform = platform;
    }

    @Override
    public View getExpressNativeAdView() {
        return platform.getAdView();
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback interactCallback) {
        platform.setInteractListener(interactCallback);
    }

    @Override
    public int getAdPatternType() {
        // Always reports pattern type 0, whatever the loaded ad holds.
        return 0;
    }

    @Override
    public void render() {
        platform.onRender();
    }

    @Override
    public void destroy() {

    }
}
