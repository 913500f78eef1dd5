/*
 * Wraps one rendered template ad as MGFeedData and places its template view into host containers.
 * Text and image getters return fixed values rather than ad content. registerView builds a
 * RelativeLayout around the ad's express view once and then moves that same wrapper into whichever
 * container it is given. release drops the adapter's table entry and then destroys the ad.
 */
package com.valretix.room.toutiao.platform.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.MGFeedData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.openapi.MGFeedAd;

import java.lang.ref.WeakReference;
import java.util.List;

public class TTExpressDrawFeedData implements MGFeedData {

    public static final String TAG = "ValretixAds_TTExpressDrawFeedData";
    public TTExpressDrawFeed platform;
    public TTNativeExpressAd ad;
    /**
     * Held weakly, and read only when the wrapper layout is first built.
     */
    public WeakReference<Context> context;
    public float width;
    public float height;

    /**
     * Created on the first registerView and reused afterwards, so the express view is added to a
     * parent only once during this wrapper's life.
     */
    public RelativeLayout adContainerWrapper;

    public TTExpressDrawFeedData(TTExpressDrawFeed platform, TTNativeExpressAd ad, Context context, float width, float height) {
        this.platform = platform;
        this.ad = ad;
        this.context = new WeakReference<>(context);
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
        return 5f;
    }

    @Override
    public void registerView(ViewGroup adContainer, ViewGroup container, List<View> list, List<View> list2, MGFeedAd.FeedADInteractCallback arg) {
        LogUtil.d(TAG, "registerView: ");
        // Reports to the adapter first. The adContainer argument and both view lists play no part
        // in this binding.
        platform.register(ad, arg);

        if (adContainerWrapper == null) {
            // 首次展示时创建包裹模板View的容器
            adContainerWrapper = new RelativeLayout(context.get());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            adContainerWrapper.setLayoutParams(params);
            adContainerWrapper.addView(ad.getExpressAdView());
        } else if (adContainerWrapper.getParent() != null) {
            ((ViewGroup) adContainerWrapper.getParent()).removeView(adContainerWrapper);
        }

        // The target container is emptied first so that it holds only this ad.
        container.removeAllViews();
        container.addView(adContainerWrapper);

    }

    @Override
    public void release() {
        // Removes the adapter's map entry before destroying the SDK ad. Event 16 from the
        // adapter's release is not raised on this path.
        platform.releaseAd(ad);
        ad.destroy();
    }
}
