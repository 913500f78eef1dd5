/*
 * Forwards the interstitial express ad's click, show and dismiss callbacks to the
 * TTInteractionAdResult's operation listener proxy. It turns a render failure into a status report
 * and a render success into the rendered flag plus a bind callback.
 */
package com.cmcm.cmgame.ad.result.tt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.common.log.Logger;

public class TTInteractionAdListener implements TTNativeExpressAd.AdInteractionListener {
    public final TTInteractionAdResult result;

    public TTInteractionAdListener(TTInteractionAdResult result) {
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
        // Reports status 40 through the result and logs the SDK error code and message; the
        // rendered flag stays false.
        TTInteractionAdResult.reportStatus(result, (byte) 40);
        Logger.log("gamesdk_AdResult", "TTInteractionAdResult onRenderFail , code : " + i + ", msg : " + s);
    }

    @Override
    public void onAdDismiss() {
        result.getAdOperationListenerProxy().onAdClosed();
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        // Marking the result as rendered first lets a later onBind report success without
        // rendering again.
        TTInteractionAdResult.setRendered(result, true);
        result.getAdOperationListenerProxy().onBindAdCallback(true);
    }
}
