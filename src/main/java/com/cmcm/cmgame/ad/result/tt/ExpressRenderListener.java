/*
 * Forwards the express feed ad's click, show and render callbacks from the SDK to the operation
 * listener proxy of the owning TTExpressFeedAdResult.
 */
package com.cmcm.cmgame.ad.result.tt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 广告交互监听器，主要是对回调进行转发
 */
public class ExpressRenderListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final TTExpressFeedAdResult result;

    public ExpressRenderListener(TTExpressFeedAdResult result) {
        this.result = result;
    }

    @Override
    public void onAdClicked(View view, int i) {
        result.getAdOperationListenerProxy().onAdClicked();
    }

    @Override
    public void onAdShow(View view, int i) {
        result.getAdOperationListenerProxy().onAdShowed();
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        // The rendered flag is left false, so a later bind calls render again.
        result.getAdOperationListenerProxy().onAdShowFailed();
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        // Set before the bind callback so that a later onBind on the same result skips render and
        // reports success at once.
        TTExpressFeedAdResult.setRendered(result, true);
        result.getAdOperationListenerProxy().onBindAdCallback(true);
    }
}
