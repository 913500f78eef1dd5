/*
 * Holds one flow-ad row in the cube list, whose content area starts collapsed. loadAd asks the
 * shared AdLoader for an ad sized to the screen width, and the callback fills the ad container and
 * expands the content area. A close event from the ad collapses it again. bind registers the row's
 * visibility listener with VisibilityDispatcher and recycle unregisters it. The presenter created
 * here calls loadAd with the layout id.
 */
package com.cmcm.cmgame.cube.flowad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.common.view.cubeview.VisibilityDispatcher;
import com.cmcm.cmgame.cube.CubeHost;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseViewHolder;
import com.cmcm.cmgame.utils.AdLoader;
import com.cmcm.cmgame.utils.ContextHolder;
import com.cmcm.cmgame.utils.DensityUtil;

/**
 * 游戏信息流广告布局，主要是填充广告内容
 */
public class FlowAdViewHolder extends BaseViewHolder<FlowAdPresenter> implements FlowAdHost {

    public ViewGroup contentLayout;
    public FrameLayout adContainer;
    public final AdLoader adLoader;
    /**
     * AdVisibilityListener sets this to true when the row reports a visibility other than VISIBLE.
     */
    public boolean adShown = false;
    /**
     * One listener object per holder, so the register in bind and the unregister in recycle refer
     * to the same listener.
     */
    public VisibilityDispatcher.Listener visibilityListener = new AdVisibilityListener(this);

    public FlowAdViewHolder(@NonNull View itemView, AdLoader adLoader) {
        super(itemView);
        this.adLoader = adLoader;
        initViews();
    }

    private void initViews() {
        contentLayout = itemView.findViewById(R.id.cmgame_sdk_content_layout);
        adContainer = itemView.findViewById(R.id.cmgame_sdk_ad_container);

        // Collapsed at construction, so the row takes no space until an ad view has been added.
        collapseContainer();
    }

    /**
     * Resets width to MATCH_PARENT and height to WRAP_CONTENT. Both must be reset because
     * collapseContainer sets both to 0.
     */
    private void expandContainer() {
        ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.setLayoutParams(contentParams);
    }

    /**
     * Returns the value it stores, so the call can be used inside an expression.
     */
    public static boolean setAdShown(FlowAdViewHolder holder, boolean adShown) {
        holder.adShown = adShown;
        return adShown;
    }

    public static void expandContainer(FlowAdViewHolder holder) {
        holder.expandContainer();
    }

    public static void collapseContainer(FlowAdViewHolder holder) {
        holder.collapseContainer();
    }

    private void collapseContainer() {
        ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
        // Zero size and GONE together hide the area; expandContainer undoes both.
        contentParams.width = contentParams.height = 0;
        contentLayout.setVisibility(View.GONE);
        contentLayout.setLayoutParams(contentParams);
    }

    @Override
    public void recycle() {
        VisibilityDispatcher.getInstance().unregister(visibilityListener);
    }

    public static FrameLayout getAdContainer(FlowAdViewHolder holder) {
        return holder.adContainer;
    }

    @Override
    public void bind(CubeLayoutInfo info, CubeHost host, int index) {
        super.bind(info, host, index);
        VisibilityDispatcher.getInstance().register(visibilityListener);
    }

    @Override
    public FlowAdPresenter createPresenter() {
        return new FlowAdPresenter(this);
    }

    @Override
    public void loadAd(String pageTag) {
        // Without a loader the row stays collapsed, since no callback is ever made.
        if (null == adLoader) {
            return;
        }

        // 根据布局计算广告宽度
        int width = DensityUtil.getWidthInDp(ContextHolder.getContext()) - 15 * 2;
        AdParams adParams = AdParams.createBuild()
                .setAdContainer(adContainer)
                .setWidthDp(width)
                .build();
        // The id passed in is the load key. Each call creates a new callback that carries these
        // params and this holder.
        adLoader.load(pageTag, new AdResultCallback(this, adParams));
    }
}
