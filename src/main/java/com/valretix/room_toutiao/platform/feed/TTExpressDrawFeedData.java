/*
 * Wraps one express draw ad so it can be shown through the MGFeedData interface. The text and
 * image getters return fixed values because the express ad draws its own view. registerView hooks
 * the callback through the owning TTExpressDrawFeed. It then puts the ad's express view into the
 * given container, inside a full-size RelativeLayout that is built once and reused. release tells
 * the owning platform object first, then destroys the ad.
 */
package com.valretix.room_toutiao.platform.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.MGFeedData;
import com.valretix.common.utils.LogUtil;
import com.valretix.openapi.MGFeedAd;

import java.lang.ref.WeakReference;
import java.util.List;

public class TTExpressDrawFeedData implements MGFeedData {

    private static final String TAG = "ValretixAds_TTExpressDrawFeedData";

    private TTExpressDrawFeed platform;
    private TTNativeExpressAd ad;
    /**
     * Held weakly; it is only read when the wrapper layout is first built.
     */
    private WeakReference<Context> context;
    private float width;
    private float height;

    /**
     * Created on the first registerView and kept afterwards, so the express view is added to a
     * wrapper only once.
     */
    private RelativeLayout adContainerWrapper;

    public TTExpressDrawFeedData(TTExpressDrawFeed platform, TTNativeExpressAd ad, Context context,
                                 float width, float height) {
        super();
        this.platform = platform;
        this.ad = ad;
        this.context = new WeakReference<Context>(context);
        this.width = width;
        this.height = height;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public String getActionText() {
        return "立即查看";
    }

    @Override
    public double getRating() {
        return 5;
    }

    @Override
    public void registerView(ViewGroup viewGroup, ViewGroup viewGroup1, List<View> list, List<View> list1, MGFeedAd.FeedADInteractCallback feedADInteractCallback) {
        LogUtil.d(TAG, "registerView: ");
        platform.register(ad, feedADInteractCallback);

        // The first call builds the wrapper. Later calls detach it from its previous parent,
        // because Android refuses to add a view that already has a parent.
        if (adContainerWrapper == null) {
            adContainerWrapper = new RelativeLayout(context.get());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            adContainerWrapper.setLayoutParams(layoutParams);

            adContainerWrapper.addView(ad.getExpressAdView());
        } else if (adContainerWrapper.getParent() != null) {
            ((ViewGroup) adContainerWrapper.getParent()).removeView(adContainerWrapper);
        }

        // The second ViewGroup argument is the target, and its old children are cleared so only
        // this ad shows in it. The first ViewGroup and both lists are not used.
        viewGroup1.removeAllViews();
        viewGroup1.addView(adContainerWrapper);
    }

    @Override
    public void release() {
        // The platform object is told before the ad is destroyed.
        platform.releaseAd(ad);
        ad.destroy();
    }

}
