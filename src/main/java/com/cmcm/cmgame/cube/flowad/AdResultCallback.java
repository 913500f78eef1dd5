/*
 * Receives a loaded ad for one flow-ad row and binds it with the row's AdParams and a close
 * listener. It then places the ad's view into the row's ad container and expands the row's content
 * area to show it.
 */
package com.cmcm.cmgame.cube.flowad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.result.AbstractAdResult;
import com.cmcm.cmgame.utils.AdLoader;
import com.cmcm.cmgame.utils.ViewUtil;

public class AdResultCallback implements AdLoader.Callback {
    public final FlowAdViewHolder holder;
    public final AdParams adParams;

    public AdResultCallback(FlowAdViewHolder holder, AdParams adParams) {
        this.holder = holder;
        this.adParams = adParams;
    }

    @Override
    public void onAdLoaded(AbstractAdResult<?> ad) {
        Context context = FlowAdViewHolder.getAdContainer(holder).getContext();
        // The container's context is cast to Activity, so the row must sit in an Activity context
        // or the cast throws ClassCastException.
        ad.bindAd((Activity) context, adParams, new AdClosedListener(this));

        View adView = ad.getView();
        // When the ad has no view, the container and its collapsed or expanded state are left
        // unchanged.
        if (null != adView) {
            // 先从原父布局移除，再清空容器后添加
            ViewUtil.removeFromParent(adView);

            // Clearing first keeps only one ad view in the container when another load succeeds
            // for the same row.
            FlowAdViewHolder.getAdContainer(holder).removeAllViews();

            FlowAdViewHolder.getAdContainer(holder).addView(adView,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // 将展示区的视图放大
            FlowAdViewHolder.expandContainer(holder);
        }
    }
}
