/*
 * Binds a game-centre category to a row whose games sit in a two-column grid, at most four of
 * them, under a title with an optional icon, a coin bar and a "more" link. Unlike the day-game
 * row, the grid, its spacing and a single adapter are set up once in the constructor, and bind
 * only swaps the game list and refreshes. Bind and the icon callback compare against the last
 * bound object, skipping repeated binds of the same instance and discarding icons that arrive
 * late.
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
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.model.SharedData;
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

import java.util.List;

public class GameCenterEliteMiniAppHolder extends CommonViewHolder<GameCenterData> {

    public View splitSpace;
    public TextView title;
    public ScrollRecyclerView recyclerView;
    public View coinBar;
    public TextView coinText;
    public ImageView coinIcon;
    public TextView moreText;
    public SingleGameListAdapter adapter;
    public GameCenterData gameData;

    public GameCenterEliteMiniAppHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        title = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));
        coinBar = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_title_coin_bar"));
        coinText = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_coin"));
        coinIcon = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_coin_icon"));
        moreText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_more_textview"));
        // A two-span GridLayoutManager held through its LinearLayoutManager parent type; items
        // fill left to right, two per row.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        // 10dp of padding on every side, converted to pixels, plus a spacing decoration built with
        // 2 columns and 9dp.
        recyclerView.setPadding(DensityUtil.dip2px(context,10),DensityUtil.dip2px(context,10),
                DensityUtil.dip2px(context,10),DensityUtil.dip2px(context,10));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2,
                1, DensityUtil.dip2px(context,9), false));
        // Starts with no games and the fixed view type 27; bind supplies the list, so adapter is
        // never null when bind runs.
        adapter = new SingleGameListAdapter(itemView.getContext(),
                null, 27, switchListener);
        recyclerView.setAdapter(adapter);
    }

    public static GameCenterEliteMiniAppHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context,
                "R.layout.leto_gamecenter_item_triple_row_list"), parent, false);
        return new GameCenterEliteMiniAppHolder(view, switchListener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        // The same instance bound again is skipped outright, so changes made inside it are not
        // redrawn.
        if (gameData == data){
            return;
        }
        gameData = data;
        // extendInfo is inherited from the base holder; it is tagged with this category's id and
        // compact type for the adapter.
        if (extendInfo != null) {
            extendInfo.setCompact_id(data.getId());
            extendInfo.setCompact(data.getCompact());
            adapter.setExtendInfo(extendInfo);
        }
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // getGameList() must not return null, since its size is read directly. For example, 7
        // games become subList(0, 4), a view of the original list rather than a copy, filling two
        // grid rows; 3 games are used as they are.
        List<GameCenterData_Game> gameList = data.getGameList();
        //只显示前四个
        List<GameCenterData_Game> sonList ;
        if (gameList.size() > 4){
            sonList = gameList.subList(0,4);
        }else {
            sonList = gameList;
        }
        adapter.setGames(sonList);
        adapter.notifyDataSetChanged();
        final Context ctx = itemView.getContext();
        title.setText(data.getName());
        if (TextUtils.isEmpty(data.getIcon())) {
            title.setCompoundDrawables(null, null, null, null);
        } else {
            GlideUtil.loadImageResource(ctx, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    // Drops the icon if the holder was rebound to another category while it
                    // loaded.
                    if (gameData != data) {
                        return;
                    }
                    // Bounds must be set before setCompoundDrawables; here a 19dp square.
                    resource.setBounds(0, 0, DensityUtil.dip2px(ctx, 19), DensityUtil.dip2px(ctx, 19));
                    title.setCompoundDrawables(resource, null, null, null);
                }
            });
        }

        // Here the coin bar depends only on the global flag, with no check on the category id.
        boolean showCoin = SharedData.isCoinCenter;
        coinBar.setVisibility(showCoin ? View.VISIBLE : View.GONE);
        if (showCoin) {
            // High-coin categories default to the alternate coin drawable, which is also the
            // default given to the remote load.
            int defaultIcon = data.isHighCoin() ? MResource.getIdByName(ctx, "R.drawable.leto_mgc_coin_high") :
                    MResource.getIdByName(ctx, "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(data.getCoins_icon())) {
                GlideUtil.load(ctx, data.getCoins_icon(), coinIcon, defaultIcon);
            } else {
                coinIcon.setImageResource(defaultIcon);
            }
            // Prefixed with a plus, so 30 becomes "+30".
            coinText.setText(String.format("+%d", data.getCoins()));
        }

        // INVISIBLE keeps the link's space in the title row.
        moreText.setVisibility(data.isShowMore() ? View.VISIBLE :View.INVISIBLE);
        moreText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                Context context = itemView.getContext();
                GameCenterData itemData = data;
                String name = itemData.getName();
                // Opens the list screen for the captured category with the fixed values 0 and -4,
                // then reports the "more" statistic by the event's ordinal.
                SingleGameListActivity.start(context, itemData, 0, -4,
                        name,firstText, secondText, thirdText);
                GameStatisticManager.statisticEventReport(ctx, BaseAppUtil.getChannelID(ctx),
                        StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                return true;
            }
        });
    }

}
