/*
 * Shows one game-center section as a row with a title, an optional coin bar, a five-column grid of
 * at most ten games and a "more" link. create inflates the row layout and calls the constructor,
 * which finds the child views by resource name and attaches one grid layout manager and one
 * adapter that every later bind reuses. bind pushes the section's games, title icon and coin info
 * into those views. The data field serves both as the guard against rebinding the same object and
 * as the identity check inside the asynchronous icon callback.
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

public class GameCenterMiniAppNavHolder extends CommonViewHolder<GameCenterData> {
    public TextView titleView;
    public ScrollRecyclerView recyclerView;
    public SingleGameListAdapter adapter;
    /**
     * Last bound section, compared by reference, so rebinding the same object skips all view work
     * even if its contents changed.
     */
    public GameCenterData data;
    public View splitSpace;
    public View titleCoinBar;
    public TextView coinView;
    public ImageView coinIconView;
    public TextView moreView;

    public GameCenterMiniAppNavHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();

        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));
        titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_coin_bar"));
        coinView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        coinIconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin_icon"));
        moreView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_more_textview"));

        // Five fixed columns; with the ten-game cap in bind, the grid shows at most two rows, e.g.
        // 7 games fill 5 + 2.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPadding(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 12));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 1, DensityUtil.dip2px(context, 9), false));
        // The adapter starts with no game list; bind supplies the games through setGames.
        adapter = new SingleGameListAdapter(itemView.getContext(), null, 28, switchListener);
        recyclerView.setAdapter(adapter);
    }

    public static GameCenterMiniAppNavHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        // attachToRoot is false because the RecyclerView attaches holder views itself; parent is
        // passed only so the layout params resolve.
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_triple_row_list"), parent, false);
        return new GameCenterMiniAppNavHolder(itemView, switchListener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        // Reference check: a different object with equal contents still rebinds, while the same
        // object mutated in place does not refresh.
        if (this.data == data) {
            return;
        }
        this.data = data;

        // extendInfo is inherited and may be null; only when it is set are this section's compact
        // id and compact copied into it and handed to the adapter.
        if (extendInfo != null) {
            extendInfo.setCompact_id(data.getId());
            extendInfo.setCompact(data.getCompact());
            adapter.setExtendInfo(extendInfo);
        }

        // The first row hides its divider space; every later row shows it.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // show at most 10 games
        List<GameCenterData_Game> gameCenterDataGames = data.getGameList();
        // subList returns a view over the section's own list, not a copy; e.g. 14 games become the
        // first 10.
        if (gameCenterDataGames != null && gameCenterDataGames.size() > 10)
            gameCenterDataGames = gameCenterDataGames.subList(0, 10);
        adapter.setGames(gameCenterDataGames);
        adapter.notifyDataSetChanged();

        Context ctx = itemView.getContext();
        titleView.setText(data.getName());
        if (TextUtils.isEmpty(data.getIcon())) {
            // Clearing is needed because a recycled holder may still carry the previous section's
            // icon.
            titleView.setCompoundDrawables(null, null, null, null);
        } else {
            // The icon loads asynchronously; if the holder is rebound before it finishes, the
            // callback skips the old section's icon so the new title is left as bound.
            GlideUtil.loadImageResource(ctx, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    if (GameCenterMiniAppNavHolder.this.data != data) {
                        return;
                    }
                    // setCompoundDrawables draws using the drawable's bounds, so a 19dp square is
                    // set before attaching.
                    resource.setBounds(0, 0, DensityUtil.dip2px(ctx, 19), DensityUtil.dip2px(ctx, 19));
                    titleView.setCompoundDrawables(resource, null, null, null);
                }
            });
        }

        // SharedData.isCoinCenter is read again on each bind, so the coin bar follows the flag's
        // value at bind time.
        titleCoinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);
        if (SharedData.isCoinCenter) {
            // Picks the high or normal coin drawable; it is shown directly when there is no coins
            // icon URL, otherwise it goes to GlideUtil.load together with the URL.
            int resId = data.isHighCoin() ?
                    MResource.getIdByName(ctx, "R.drawable.leto_mgc_coin_high") :
                    MResource.getIdByName(ctx, "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(data.getCoins_icon())) {
                GlideUtil.load(ctx, data.getCoins_icon(), coinIconView, resId);
            } else {
                coinIconView.setImageResource(resId);
            }
            // E.g. 50 coins are shown as "+50".
            coinView.setText(String.format("+%d", data.getCoins()));
        }

        // INVISIBLE rather than GONE keeps the link's space, so the title row does not shift
        // between sections.
        moreView.setVisibility(data.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        // The listener is replaced on each bind and captures this bind's data, so a click opens
        // the currently shown section and reports the LETO_GAME_CENTER_MORE event by its ordinal.
        moreView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                SingleGameListActivity.start(itemView.getContext(), data, 0, -4, data.getName(), firstText, secondText, thirdText);
                GameStatisticManager.statisticEventReport(ctx, BaseAppUtil.getChannelID(ctx), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                return true;
            }
        });
    }
}
