/*
 * Shows one game-center section as a grid whose column count comes from the caller, capped at
 * three rows, plus a "more" link that opens GameGridActivity. The constructor sets up the layout
 * manager, while bind creates the adapter on first use and refreshes it on later binds before
 * trimming the list.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vallavan.lib.minigame.GameGridActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.List;

public class GameCenterNavGridLayoutHolder extends CommonViewHolder<GameCenterData> {
    public TextView titleView;
    public ScrollRecyclerView recyclerView;
    public SingleGameListAdapter adapter;
    public View splitSpace;
    public TextView moreView;
    public GameCenterData data;
    /**
     * Column count from create; bind rewrites a non-positive value to 5.
     */
    public int gridColumns;

    public GameCenterNavGridLayoutHolder(View itemView, int gridColumns, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        this.gridColumns = gridColumns;
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));
        moreView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_more_textview"));


        // GridLayoutManager rejects a span count below 1, so the same fallback to 5 as in bind
        // is applied here.
        GridLayoutManager layoutManager = new GridLayoutManager(context, gridColumns > 0 ? gridColumns : 5);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPadding(DensityUtil.dip2px(context, 14), DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 14), DensityUtil.dip2px(context, 12));
    }

    public static GameCenterNavGridLayoutHolder create(Context context, ViewGroup parent, int gridColumns, IGameSwitchListener switchListener) {
        // Inflated from a different layout than the mini-app row, without attaching to parent.
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_nav_list"), parent, false);
        return new GameCenterNavGridLayoutHolder(itemView, gridColumns, switchListener);
    }


    @Override
    public void bind(GameCenterData data, int position) {
        // Same reference guard as elsewhere: a mutated section object passed again is not redrawn.
        if (this.data == data) {
            return;
        }
        this.data = data;
        // Only the first row hides the divider space.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The adapter is created lazily on first bind; extendInfo is refreshed on every bind so
        // the compact id follows the current section.
        if (adapter == null) {
            // The adapter first receives the full, untrimmed list; the trimmed list set further
            // down replaces it in the same bind.
            adapter = new SingleGameListAdapter(itemView.getContext(), data.getGameList(), data.getCompact(), switchListener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setGames(data.getGameList());
            adapter.notifyDataSetChanged();
        }
        // This must follow adapter creation, since the adapter is still null before the first
        // bind.
        if (extendInfo != null) {
            extendInfo.setCompact_id(data.getId());
            extendInfo.setCompact(data.getCompact());
            adapter.setExtendInfo(extendInfo);
        }
        // Writes the fallback back into the field, e.g. 0 becomes 5, so the row cap below uses the
        // same column count as the layout manager.
        gridColumns = gridColumns > 0 ? gridColumns : 5;

        // show at most three rows
        List<GameCenterData_Game> gameCenterDataGames = data.getGameList();
        // The cap is columns × 3; e.g. 4 columns and 15 games show the first 12, while a null list
        // passes through unchanged.
        if (gameCenterDataGames != null && gameCenterDataGames.size() > gridColumns * 3)
            gameCenterDataGames = gameCenterDataGames.subList(0, gridColumns * 3);
        // Overrides the full list set above, so only the capped list is displayed.
        adapter.setGames(gameCenterDataGames);
        adapter.notifyDataSetChanged();

        Context ctx = itemView.getContext();
        titleView.setText(data.getName());
        // INVISIBLE keeps the link's space reserved when the section has no "more" page.
        moreView.setVisibility(data.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        // Rebuilt on each bind so the click captures the current section's data and reports the
        // LETO_GAME_CENTER_MORE event by its ordinal.
        moreView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                GameGridActivity.start(itemView.getContext(), data, 0, -15, data.getName(), firstText, secondText, thirdText);
                GameStatisticManager.statisticEventReport(ctx, BaseAppUtil.getChannelID(ctx), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                return true;
            }
        });
    }
}
