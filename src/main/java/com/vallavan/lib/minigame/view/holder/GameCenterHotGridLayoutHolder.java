/*
 * Shows one game-center section as a grid of games under a title with an optional icon and an
 * optional "more" link. The static create method inflates the layout, and the constructor builds a
 * grid with spanCount columns and padding given in dp. bind builds the adapter on the first call
 * and swaps its game list on later calls, writing the section id and compact into the inherited
 * extendInfo when it exists. The title icon loads asynchronously and is dropped if the holder has
 * since been rebound. The "more" link opens SingleGameListActivity for the section and reports a
 * statistic event.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListActivity;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;
import com.galrenex.leto.game.base.widget.ClickGuard;

/**
 * 热门游戏区 网格
 */
public class GameCenterHotGridLayoutHolder extends CommonViewHolder<GameCenterData> {
    public View splitSpace;
    public TextView titleView;
    public ScrollRecyclerView recyclerView;
    public View titleCoinBar;
    public TextView coinView;
    public ImageView coinIconView;
    public TextView moreView;
    public SingleGameListAdapter adapter;
    public GameCenterData currentData;

    /**
     * spanCount is the number of grid columns, and padding is in dp and is applied equally to all
     * four sides of the list.
     */
    public GameCenterHotGridLayoutHolder(View itemView, int spanCount, int padding, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));
        titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_coin_bar"));
        coinView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        coinIconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin_icon"));
        moreView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_more_textview"));

        // A vertical GridLayoutManager with spanCount columns, and setReverseLayout(false) keeps
        // the first game at the top left.
        LinearLayoutManager mLinearLayoutManager = new GridLayoutManager(context, spanCount);
        mLinearLayoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // The dp padding is converted to pixels once, for example padding 8 on a screen with
        // density 2 gives 16px on each side.
        int p = DensityUtil.dip2px(context, padding);
        recyclerView.setPadding(p, p, p, p);
        // 设置itemDecoration
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 1, DensityUtil.dip2px(context, 5), false));
    }

    public static GameCenterHotGridLayoutHolder create(Context context, ViewGroup parent, int spanCount, int padding, IGameSwitchListener switchListener) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_triple_row_list_hot"), parent, false);
        return new GameCenterHotGridLayoutHolder(itemView, spanCount, padding, switchListener);
    }

    @Override
    public void bind(final GameCenterData data, int position) {
        // Rebinding the same object is skipped by identity, so changes inside an already bound
        // object are not shown until a different object is bound.
        if(currentData == data) return;
        currentData = data;

        // Only the first bind builds the adapter and attaches extendInfo. Later binds swap the
        // game list and update the section id and compact in extendInfo.
        if (adapter == null) {
            // The list goes straight into the constructor, so this first-bind branch needs no
            // setGames or refresh call.
            adapter = new SingleGameListAdapter(itemView.getContext(), data.getGameList(), data.getCompact(), switchListener);
            recyclerView.setAdapter(adapter);
            // When the inherited extendInfo is null, the adapter is given none and the section id
            // is not recorded.
            if(null != extendInfo) {
                extendInfo.setCompact_id(data.getId());
                extendInfo.setCompact(data.getCompact());
                adapter.setExtendInfo(extendInfo);
            }
        }else {
            adapter.setGames(data.getGameList());
            if(null != extendInfo) {
                extendInfo.setCompact_id(data.getId());
                extendInfo.setCompact(data.getCompact());
                adapter.setExtendInfo(extendInfo);
            }
            // A full refresh is required after setGames because the adapter is not told which
            // items changed.
            adapter.notifyDataSetChanged();
        }

        Context context = itemView.getContext();
        splitSpace.setVisibility(View.GONE);
        titleView.setText(data.getName());
        // With no icon, any drawable from an earlier binding of this recycled view is removed from
        // the title.
        if (TextUtils.isEmpty(data.getIcon())) {
            titleView.setCompoundDrawables(null, null, null, null);
        } else {
            // The icon loads asynchronously. If the holder is rebound before it finishes, the late
            // result is ignored.
            GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    if (currentData != data) return;
                    // setCompoundDrawables draws with the bounds already on the drawable, so they
                    // are set here to a square 19dp across.
                    drawable.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    titleView.setCompoundDrawables(drawable, null, null, null);
                }
            });
        }
        titleCoinBar.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the link's space, so the title layout does not shift
        // between sections.
        moreView.setVisibility(data.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        // A new listener is set on each bind so that the click uses the section bound at that
        // moment.
        moreView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Compact 18 opens the list with -6 as the fourth argument, and every other
                // compact uses -4; firstText, secondText and thirdText are inherited fields passed
                // through unchanged.
                if (data.getCompact() == 18) {
                    SingleGameListActivity.start(itemView.getContext(), data, 0, -6,
                            data.getName(), firstText, secondText, thirdText);
                } else {
                    SingleGameListActivity.start(itemView.getContext(), data, 0, -4,
                            data.getName(), firstText, secondText, thirdText);
                }

                // Each "more" click is reported as a LETO_GAME_CENTER_MORE event together with the
                // app's channel id.
                GameStatisticManager.statisticEventReport(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                return true;
            }
        });
    }
}
