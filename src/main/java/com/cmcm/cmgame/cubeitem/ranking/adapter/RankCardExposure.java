/*
 * Exposure listener that each ranking row registers with EventNotifier. On a notification it loads
 * the row's square game icon once the row counts as visible. It reads and clears the holder's
 * bound flag through RankingViewHolder's static accessors, so the icon loads at most once until
 * bind or recycle sets the flag again.
 */
package com.cmcm.cmgame.cubeitem.ranking.adapter;

import com.cmcm.cmgame.cubeitem.ranking.adapter.RankingAdapter.RankingViewHolder;
import com.cmcm.cmgame.event.EventNotifier;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.utils.ViewUtils;

/**
 * 排行卡片，曝光任务
 */
public class RankCardExposure implements EventNotifier.Listener {

    public final RankingAdapter.RankingViewHolder holder;

    public RankCardExposure(RankingAdapter.RankingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNotify() {
        // Skip when the holder has no icon view or game, or when its icon was already requested
        // (bound is false).
        if (RankingViewHolder.getIconView(holder) == null
                || RankingViewHolder.getGameInfo(holder) == null
                || !RankingViewHolder.isBound(holder)) {
            return;
        }
        if (ViewUtils.isVisible(holder.itemView, 0f)) {
            // The flag is cleared before loading so that later notifications do not start the same
            // load again.
            RankingViewHolder.setBound(holder, false);
            ImageLoader.load(RankingViewHolder.getIconView(holder).getContext(),
                    RankingViewHolder.getGameInfo(holder).getIconUrlSquare(),
                    RankingViewHolder.getIconView(holder));
        }
    }
}
