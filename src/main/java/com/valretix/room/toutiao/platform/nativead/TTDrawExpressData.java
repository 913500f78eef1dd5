/*
 * Wraps one rendered draw ad for the host API and keeps a link back to the TTDrawExpress that
 * loaded it. The container view is built on first request and cached. destroy drops the owner's
 * mapping before destroying the SDK ad.
 */
package com.valretix.room.toutiao.platform.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.openapi.MGExpressAd;

import java.lang.ref.WeakReference;

public class TTDrawExpressData implements ExpressNativeAdData {

    /**
     * Created on the first getExpressNativeAdView call and reused afterwards, so the SDK view is
     * added to only one container.
     */
    public RelativeLayout adContainer;
    public WeakReference<Context> context;
    public float width, height;
    public TTNativeExpressAd ad;
    public TTDrawExpress mDraw;
    public TTDrawExpressData(TTDrawExpress drawExpress, TTNativeExpressAd ttNativeExpressAd, Context context, float acceptWidth, float height) {
        mDraw = drawExpress;
        ad = ttNativeExpressAd;
        this.context = new WeakReference<>(context);

        this.width = acceptWidth;
        this.height = height;
    }

    @Override
    public void destroy() {
        // The mapping is removed first so owner callbacks stop resolving to this wrapper, then the
        // SDK ad is destroyed.
        mDraw.releaseAd(ad);
        ad.destroy();
    }

    @Override
    public View getExpressNativeAdView() {
        if(adContainer==null){
            // Built from the weakly held context; it fills its parent and holds the SDK's express
            // view.
            adContainer = new RelativeLayout(context.get());
            ViewGroup.LayoutParams layoutParams =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adContainer.setLayoutParams(layoutParams);
            adContainer.addView(ad.getExpressAdView());
        }
        return adContainer;
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback expressAdInteractCallback) {
        // Delegates to the owner, passing along this wrapper's SDK ad.
        mDraw.setInteractLiserner(ad, expressAdInteractCallback);
    }


    @Override
    public void render() {
    }

    @Override
    public int getAdPatternType() {
        return 0;
    }
}
