/*
 * Binds a category to a two-column grid of at most four games under a plain title and a "more"
 * link, with no title icon and no coin bar. The constructor builds the grid, its padding, its
 * spacing and a single adapter once; bind checks the last bound object by reference, swaps in the
 * first four games and refreshes. The "more" link here opens GameGridActivity instead of the
 * single list screen.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.List;

public class GameCenterEliteMiniAppNavHolder extends CommonViewHolder<GameCenterData> {

    public View splitSpace;
    public TextView title;
    public ScrollRecyclerView recyclerView;
    public TextView moreText;
    public SingleGameListAdapter adapter;
    public GameCenterData gameData;

    public GameCenterEliteMiniAppNavHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        title = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));
        moreText = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_more_textview"));
        // Two spans, items laid out left to right.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        // Uneven padding: 14dp left and right, 15dp top and 12dp bottom, each converted to pixels.
        recyclerView.setPadding(DensityUtil.dip2px(context,14),
                DensityUtil.dip2px(context,15),
                DensityUtil.dip2px(context,14),
                DensityUtil.dip2px(context,12));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2,
                1, DensityUtil.dip2px(context,9), false));
        // Starts empty with the fixed view type 27 and is reused for every bind.
        adapter = new SingleGameListAdapter(itemView.getContext(),
                null, 27, switchListener);
        recyclerView.setAdapter(adapter);
    }

    public static GameCenterEliteMiniAppNavHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context,
                "R.layout.leto_gamecenter_item_nav_list"), parent, false);
        return new GameCenterEliteMiniAppNavHolder(view, switchListener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        // Identity check: a new instance with equal contents still rebinds, the same instance does
        // not.
        if (gameData == data){
            return;
        }
        gameData = data;
        // extendInfo, when the base holder supplies one, is tagged with this category's id and
        // compact type before going to the adapter.
        if (extendInfo != null) {
            extendInfo.setCompact_id(data.getId());
            extendInfo.setCompact(data.getCompact());
            adapter.setExtendInfo(extendInfo);
        }
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Read without a null check, so the category must carry a list; the cut uses subList, a
        // view over the original list rather than a copy.
        List<GameCenterData_Game> gameList = data.getGameList();
        //只显示前四个
        List<GameCenterData_Game>  sonList;
        if (gameList.size() > 4){
            sonList = gameList.subList(0,4);
        }else {
            sonList = gameList;
        }
        adapter.setGames(sonList);
        adapter.notifyDataSetChanged();
        final Context ctx = itemView.getContext();
        title.setText(data.getName());
        // INVISIBLE keeps the space the link occupies.
        moreText.setVisibility(data.isShowMore() ? View.VISIBLE :View.INVISIBLE);
        // Reset on each bind so the click uses the category captured here.
        moreText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                Context context = itemView.getContext();
                GameCenterData itemData = data;
                String name = itemData.getName();
                // Passes 0 and the fixed value -15 with the name and the inherited firstText,
                // secondText and thirdText.
                GameGridActivity.start(context, itemData, 0,
                        -15,name,
                        firstText, secondText, thirdText);
                GameStatisticManager.statisticEventReport(ctx, BaseAppUtil.getChannelID(ctx),
                        StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                return true;
            }
        });
    }

}
