/*
 * View holder for the recent-play cell that passes itself as the CubeItem view to a new
 * RecentPlayPresenter when the base class asks for one. It adds no views or binding logic of its
 * own.
 */
package com.cmcm.cmgame.cube.recentplay;

import android.view.View;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.cube2.CubeItem;
import com.cmcm.cmgame.gamedata.viewholder.BaseCubeViewHolder;

public class RecentPlayViewHolder extends BaseCubeViewHolder<RecentPlayPresenter> implements CubeItem{


    public RecentPlayViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public RecentPlayPresenter createPresenter() {
        return new RecentPlayPresenter(this);
    }
}
