/*
 * Shows a group of half cards in a nested two-column grid. The constructor builds the
 * RecyclerView, grid layout, spacing and CardAdapter once. Each onBind then looks up the card
 * group by cube id and entry id, sets the adapter's ratio from the scale string, sets the context
 * and card id, and finally sets the items. setItems comes last because its notifyDataSetChanged
 * triggers the rebind that reads all the other values.
 */
package com.cmcm.cmgame.cube.videogroup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.cube2.CubeItem;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.viewholder.BaseCubeViewHolder;
import com.cmcm.cmgame.gamedata.cmdo.CardDescManager;
import com.cmcm.cmgame.utils.SpaceItemDecoration;

/**
 * 视频
 */
public class VideoGroupViewHolder extends BaseCubeViewHolder<VideoGroupPresenter> implements CubeItem {

    private static final String TAG = "VideoGroupHolder";
    public RecyclerView recyclerView;

    public GridLayoutManager layoutManager;
    public CardAdapter adapter;

    public VideoGroupViewHolder(@NonNull View itemView) {
        super(itemView);

        initViews();
    }

    @Override
    public VideoGroupPresenter createPresenter() {
        return new VideoGroupPresenter(this);
    }

    @Override
    public void onBind(CubeLayoutInfo itemData, CubeContext cubeContext, int position) {
        super.onBind(itemData, cubeContext, position);

        // The cast assumes a CardDescInfo is stored under this id.
        CardDescInfo cardDescInfo = (CardDescInfo) CardDescManager.getInstance().getCard(cubeContext.getCubeId(), itemData.getId());

        // With no stored group, the adapter keeps the cards, ratio and ids from the previous bind.
        if (cardDescInfo == null) {
            return;
        }

        Logger.log(TAG, "onResult() called with: result = [" + cardDescInfo + "]");

        // If the scale is invalid, the exception is only logged and the adapter keeps its earlier
        // ratio.
        refreshScale(cardDescInfo);
        adapter.setCubeContext(cubeContext);
        adapter.setTargetId(itemData.getId());
        // Called last so that the rebind it triggers sees the new ratio, context and card id.
        adapter.setItems(cardDescInfo.getData());
    }

    /**
     * 更新卡片的长宽比例
     * scale = "a:b" 表示长:宽 = a:b
     */
    private void refreshScale(CardDescInfo bannerInfo) {
        if (bannerInfo != null) {
            try {
                // Example: "3:4" gives a ratio of 0.75. "3" alone gives a height of 0 and leaves
                // the ratio unchanged. A null scale throws a NullPointerException, which is caught
                // and logged.
                String[] ratio = bannerInfo.getScale().split(":");
                String w = ratio[0];
                String h = ratio.length >= 2 ? ratio[1] : "0";
                int ratioW = Integer.parseInt(w);
                int ratioH = Integer.parseInt(h);
                adapter.setRatioFromScale(ratioW, ratioH);
            } catch (Exception e) {
                Logger.logError(TAG, "BannerCardItemPresenter#refreshScale", e);
            }
        }
    }

    private void initViews() {
        Context context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // 设置Recyclerview管理器，平铺所有的卡片，一行两列
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        // 设置recyclerview的间距
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin);
        // The same card margin dimension is used for both spacing arguments.
        recyclerView.addItemDecoration(new SpaceItemDecoration(margin, margin));
        // 添加CardAdapter
        adapter = new CardAdapter();
        recyclerView.setAdapter(adapter);
    }
}
