/*
 * Holds the item's PromoteBannerView and serves as the BannerView for the BannerPresenter it
 * creates. It shows the banner only when there are entries, and it turns the integer width:height
 * pair into a single float ratio.
 */
package com.cmcm.cmgame.cmnew.cmdo;

import android.view.View;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.promotebanner.PromoteBannerView;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.gamedata.viewholder.BaseCubeViewHolder;
import com.cmcm.cmgame.utils.CollectionUtil;

import java.util.List;

public class BannerViewHolder extends BaseCubeViewHolder<BannerPresenter> implements BannerView {
    public PromoteBannerView bannerView;

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        bannerView = itemView.findViewById(R.id.banner_view);
    }

    @Override
    public BannerPresenter createPresenter() {
        return new BannerPresenter(this);
    }

    @Override
    public void setBanners(List<BannerDescInfo.Data> banners) {
        // A null or empty list hides the banner with GONE so it takes no space. Otherwise the
        // banner is made visible again, since a recycled holder may have hidden it.
        if (CollectionUtil.isNotEmpty(banners)) {
            bannerView.setVisibility(View.VISIBLE);
            // The cube context comes from the presenter, so the presenter must exist before
            // setBanners is called.
            CubeContext context = getPresenter().getCubeContext();
            bannerView.setCubeContext(context);
            bannerView.setBannerData(banners);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRatioFromScale(int w, int h) {
        // A height of 0 returns early instead of dividing by zero, so the banner keeps its earlier
        // ratio.
        if (h == 0) {
            return;
        }
        // Multiplying by 1.0f forces float division, so 16 and 9 give about 1.78 rather than 1.
        float ratio = w * 1.0f / h;
        bannerView.setRatio(ratio);
    }
}
