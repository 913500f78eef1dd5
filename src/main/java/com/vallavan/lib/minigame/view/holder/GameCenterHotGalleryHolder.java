/*
 * Shows one game-center section as a single horizontally scrolling row of games, with the section
 * name as its title. The static create method inflates the row layout, and the constructor finds
 * the child views and sets up the sideways list. bind reuses one SingleGameListAdapter across
 * rebinds and gives it the section's game list and the inherited extendInfo. It also switches the
 * row background by the section's compact value.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;

/**
 * 热门游戏区，水平滚动显示
 */
public class GameCenterHotGalleryHolder extends CommonViewHolder<GameCenterData> {
    public View splitSpace;
    public TextView titleView;
    public ScrollRecyclerView recyclerView;
    public View titleCoinBar;
    public TextView coinView;
    public ImageView coinIconView;
    public SingleGameListAdapter adapter;
    public GameCenterData currentData;
    /**
     * The background the row had when it was inflated, kept so bind can restore it after a
     * compact-11 section has replaced it.
     */
    private final Drawable defaultBackground;

    public GameCenterHotGalleryHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_list"));
        titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_coin_bar"));
        coinView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        coinIconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin_icon"));
        defaultBackground = itemView.getBackground();

        // A GridLayoutManager with one span and HORIZONTAL orientation lays every game out in one
        // row that scrolls sideways.
        LinearLayoutManager mLinearLayoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // 设置itemDecoration
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 0,
                0, DensityUtil.dip2px(context, 13), true));
    }

    public static GameCenterHotGalleryHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        // The layout is inflated against the parent for its layout params but not attached,
        // because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_gallery_hot"), parent, false);
        return new GameCenterHotGalleryHolder(itemView, switchListener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        // Rebinding the same object is skipped by identity, so changes made inside an already
        // bound GameCenterData object do not show until a different object is bound.
        if(currentData == data) return;

        if (adapter == null) {
            // The adapter is built on the first bind with no games and that section's compact, and
            // later binds reuse it, so the compact given here stays the first section's value.
            adapter = new SingleGameListAdapter(itemView.getContext(), null, data.getCompact(), switchListener);
            recyclerView.setAdapter(adapter);
        }

        currentData = data;
        // The section id and compact are written into the inherited extendInfo before it is handed
        // to the adapter, so later game clicks carry this section's values.
        extendInfo.setCompact_id(data.getId());
        extendInfo.setCompact(data.getCompact());
        adapter.setExtendInfo(extendInfo);
        // Only compact 11 gets the high-coin background. Other values get the background the
        // view had when it was inflated.
        if(data.getCompact() == 11){
            itemView.setBackgroundResource(MResource.getIdByName(itemView.getContext(), "R.drawable.leto_mgc_high_coin_section_bg"));
        } else {
            itemView.setBackground(defaultBackground);
        }
        // The split space is always hidden for this row type, whatever the position.
        splitSpace.setVisibility(View.GONE);
        adapter.setGames(data.getGameList());
        // A full refresh is needed because setGames only swaps the list and the adapter does not
        // know which items changed.
        adapter.notifyDataSetChanged();


        Context context = itemView.getContext();
        titleView.setText(data.getName());
        // Any icon left on the title by an earlier use of this view is cleared, and the coin bar
        // is hidden.
        titleView.setCompoundDrawables(null, null, null, null);
        titleCoinBar.setVisibility(View.GONE);
    }
}
