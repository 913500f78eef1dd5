/*
 * Wraps one loaded KsFeedAd and its feed view so the ad framework can treat it as an express
 * native ad. KuaiShouTemplateAd builds one of these for each loaded ad. Callers fetch the view,
 * attach an interaction callback (routed back through the owning KuaiShouTemplateAd), then call
 * render to emit the show event. The activity is held weakly, and render checks it before doing
 * anything else.
 */
package com.valretix.room_kuaishou.platform.natived;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;

import java.lang.ref.WeakReference;

public class KuaiShouTeamplateAdData implements ExpressNativeAdData {

    private static final String TAG = "ValretixAds_KuaiShouTeamplateAdData";

    /**
     * Weak so that keeping this object alive does not pin an activity that has finished.
     */
    private WeakReference<Activity> mActivity;
    private KuaiShouTemplateAd nativeAd;
    private AdEventListener eventListener;
    private KsFeedAd ksFeedAd;
    private View mediaView;
    /**
     * Set by the first render that finds a view and never reset, so later renders only repeat the
     * activity check.
     */
    private boolean callSdkShow = false;

    KuaiShouTeamplateAdData(Activity activity, KuaiShouTemplateAd nativeAd, KsFeedAd ksFeedAd, View mediaView, AdEventListener listener) {
        this.nativeAd = nativeAd;
        this.ksFeedAd = ksFeedAd;
        this.mediaView = mediaView;
        this.eventListener = listener;
        this.mActivity = new WeakReference<>(activity);
    }

    @Override
    public View getExpressNativeAdView() {
        return mediaView;
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback) {
        // Delegates to the owner so the SDK listener is wrapped in its proxy, which reports click,
        // show and dislike first; does nothing without an owner.
        if (nativeAd != null) {
            nativeAd.registerInteractionListener(ksFeedAd, callback);
        }
    }

    @Override
    public void render() {
        // A gone activity sends error 6000 as event type 2 and skips the view check entirely.
        if (mActivity == null || mActivity.get() == null) {
            LogUtil.w(TAG, "Load ads failed, the activity is destroy");
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(2, new AdError(6000, "activity have been distroy")));
            }
            return;
        }
        if (mediaView != null) {
            // Report the show event only once per ad view
            if (!callSdkShow) {
                callSdkShow = true;
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(3));
                }
            }
        } else {
            // No view from the SDK gives event -1 carrying this object and error -1.
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this, new AdError(-1, "Unknown error!")));
            }
        }
    }

    @Override
    public void destroy() {
        // Only drops this object's view reference; ksFeedAd and the listener stay set, so a later
        // render reports the -1 error.
        if (mediaView != null) {
            mediaView = null;
        }
    }

    @Override
    public int getAdPatternType() {
        return 0;
    }

}
