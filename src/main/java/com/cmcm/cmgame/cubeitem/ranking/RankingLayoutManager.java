/*
 * Linear layout manager for the card's nested game list, with vertical scrolling turned off so the
 * list does not scroll on its own inside the card.
 */
package com.cmcm.cmgame.cubeitem.ranking;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RankingLayoutManager extends LinearLayoutManager {

    public RankingLayoutManager(RankingViewHolder rankingViewHolder, Context context) {
        super(context);
        holder = rankingViewHolder;
    }

    public final RankingViewHolder holder;

    @Override public boolean canScrollVertically() {
        return false;
    }
}
