package com.cmcm.cmgame.common.promotebanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cmcm.cmgame.cmgoto.UriRouter;
import com.cmcm.cmgame.common.view.RatioFrameLayout;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.report.CubeActionReport;
import com.cmcm.cmgame.ui.image.ImageLoader;

import java.util.List;

/**
 * The promotion banner of a cube: its banners' images side by side in a frame of the card's
 * width:height ratio; a tap opens the banner's target through UriRouter and reports the click.
 */
public class PromoteBannerView extends RatioFrameLayout {
    private final LinearLayout strip;
    private CubeContext cubeContext;

    public PromoteBannerView(Context context) {
        this(context, null);
    }

    public PromoteBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setBannerData(List<BannerDescInfo.Data> banners) {
        strip.removeAllViews();
        for (BannerDescInfo.Data banner : banners) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(banner.getName());
            ImageLoader.load(getContext(), banner.getIcon(), image);
            image.setOnClickListener(v -> {
                UriRouter.routeUrl(v.getContext(), banner.getTarget());
                new CubeActionReport().setAction(15).setGameName(banner.getName()).setTarget(banner.getTarget())
                        .setPageId(cubeContext != null ? cubeContext.getCubeId() : "").report();
            });
            strip.addView(image, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
