/*
 * Wraps a TTNativeExpressAd used as an interstitial. onBind installs TTInteractionAdListener and
 * starts render unless an earlier render succeeded, and the bind result then comes from that
 * listener. Showing goes through the SDK's own interstitial call with the activity, so no view is
 * handed out.
 */
package com.cmcm.cmgame.ad.result.tt;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdOperationListener;
import com.cmcm.cmgame.adnew.result.AbstractAdResult;
import com.cmcm.cmgame.adnew.source.AdSource;

/**
 * 描述：通过穿山甲 SDK 获取的模板插屏广告结果
 */
public class TTInteractionAdResult extends AbstractAdResult<TTNativeExpressAd> {

    public boolean rendered;

    public TTInteractionAdResult(@NonNull TTNativeExpressAd originObject, @NonNull AdConfig adConfig, @NonNull AdSource source) {
        super(originObject, adConfig, source);
    }

    /**
     * Static bridge that lets the listener call the inherited report method with a status byte.
     */
    public static void reportStatus(TTInteractionAdResult result, byte status) {
        result.report(status);
    }

    /**
     * Stores the flag on the given result and returns the same value.
     */
    public static boolean setRendered(TTInteractionAdResult result, boolean rendered) {
        result.rendered = rendered;
        return rendered;
    }

    @Override
    public boolean isCallbackBindImmediately() {
        return false;
    }

    @Nullable
    @Override
    public View getView() {
        // Always null, because the ad is shown by showInteractionExpressAd rather than added to a
        // container.
        return null;
    }

    @Override
    public void onBind(
            @NonNull Activity activity, @Nullable AdParams adParams, @Nullable IAdOperationListener adOperationListener) {
        // Set before render so that render callbacks reach this result.
        originObj.setExpressInteractionListener(new TTInteractionAdListener(this));
        // A result already rendered by an earlier bind reports success immediately and is not
        // rendered again.
        if (rendered) {
            getAdOperationListenerProxy().onBindAdCallback(true);
            return;
        }
        originObj.render();
    }

    @Override
    public void onHandleShow(Activity activity) {
        if (originObj != null) {
            // Does nothing when no SDK ad is held.
            originObj.showInteractionExpressAd(activity);
        }
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, then the SDK ad is destroyed.
        super.destroy();
        if (originObj != null) {
            originObj.destroy();
        }
    }
}
