/*
 * Shows a feed advertisement in a row by placing the ad's view inside this holder's container. The
 * container and its divider start hidden and become visible only once bind receives an ad that has
 * a view.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallavan.lib.leto.api.adext.FeedAd;
import com.galrenex.leto.game.base.api.adext.FeedAdView;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.MResource;

public class GameCenterFeedAdHolder extends CommonViewHolder<FeedAd> {
    
    public View splitSpace;
    public FrameLayout extraContainer;

    public GameCenterFeedAdHolder(View itemView) {
        super(itemView, null);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        extraContainer = (FrameLayout) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_extra_container"));
        // Hidden until an ad view arrives, so an empty container takes no space.
        extraContainer.setVisibility(View.GONE);
        splitSpace.setVisibility(View.GONE);
    }

    public static GameCenterFeedAdHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_feed_ad"), parent, false);
        return new GameCenterFeedAdHolder(view);
    }

    @Override
    public void bind(FeedAd ad, int position) {
        // A null ad, or an ad without a view, leaves the row exactly as the previous bind left it.
        if (ad != null) {
            FeedAdView adView = ad.getView();
            if (adView != null) {
                // Runs before addView, which throws if the view still has a parent.
                adView.removeFromSuperview();
                splitSpace.setVisibility(View.VISIBLE);
                extraContainer.setVisibility(View.VISIBLE);
                // Full width, height wrapping the ad, centred horizontally.
                FrameLayout.LayoutParams  layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // The container is cleared before this add, so only the bound ad is shown.
                extraContainer.removeAllViews();
                extraContainer.addView(adView, layoutParams);
                LetoTrace.d("GameCenterFeedAdHolder", " add to view");
            }
        }
    }
}
