/*
 * Holds one Kuaishou feed ad for the express (template) ad layer: the SDK ad, its ready-made view,
 * and the KuaiShouTemplateAd that created it. render checks that the activity is still alive and
 * that a view exists, then reports 4100 through the platform once. setNativeAdInteractionListener
 * lets the platform attach its SDK callbacks, and destroy drops the view.
 */
package com.valretix.room.kuaishou.platform.natived;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.openapi.MGExpressAd;

import java.lang.ref.WeakReference;

/**
 * Description：快手模板原生广告数据实体类
 * <p>
 */
public class KuaiShouTeamplateAdData implements ExpressNativeAdData {

    /**
     * Held weakly so this object does not keep a finished activity alive; once the activity is
     * collected, render fails with 4004.
     */
    public WeakReference<Activity> mActivity;
    public KuaiShouTemplateAd nativeAd;
    public KsFeedAd ksFeedAd;
    public View mediaView;
    /**
     * Guards report(4100) so that repeated render calls report it at most once for each instance.
     */
    public boolean callSdkShow = false;
    public static final String TAG = "ValretixAds_KuaiShouTeamplateAdData";

    public KuaiShouTeamplateAdData(Activity activity, KuaiShouTemplateAd nativeAd, KsFeedAd ksFeedAd, View mediaView) {
        this.nativeAd = nativeAd;
        this.ksFeedAd = ksFeedAd;
        this.mediaView = mediaView;
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void render() {
        if (mActivity == null || mActivity.get() == null) {
            LogUtil.w(TAG, "Load ads failed, the activity is destroy");
            nativeAd.callEventToPlatform(4099, 4004, "Activity is null of destroy", "");
            return;
        }
        if (this.mediaView != null) {
            if (!callSdkShow) {
                callSdkShow = true;
                nativeAd.report(4100);
            }
        } else {
            // A null view, whether never provided or cleared by destroy, gives error 2700.
            nativeAd.callEventToPlatform(4099, 2700, "ks ad view can be render", null);
        }
    }

    @Override
    public int getAdPatternType() {
        return 0;
    }

    @Override
    public View getExpressNativeAdView() {
        return mediaView;
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback) {
        if (nativeAd != null) {
            nativeAd.registerInteractionListener(this, ksFeedAd, callback);
        }
    }

    @Override
    public void destroy() {
        if (this.mediaView != null) {
            this.mediaView = null;
        }
    }
}
