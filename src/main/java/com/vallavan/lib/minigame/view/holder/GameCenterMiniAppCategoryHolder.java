/*
 * Shows a game-center section as a vertical list of at most ten games, with a title icon, an
 * optional coin bar and an optional "more" link. The constructor builds the list, a divider and a
 * single SingleGameListAdapter fixed to compact 31, which every bind reuses. bind writes the
 * section id and compact into the inherited extendInfo when it exists and passes the capped game
 * list to the adapter. It then fills the title, the coin bar and the "more" link. The coin bar
 * appears only when SharedData.isCoinCenter is set, and the "more" link opens
 * SingleGameListActivity and reports a statistic event.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListActivity;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.model.SharedData;
import com.pelnefen.game.base.view.recycleview.Divider;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.List;

public class GameCenterMiniAppCategoryHolder extends CommonViewHolder<GameCenterData> {
    public View splitSpace;
    public TextView titleView;
    public ScrollRecyclerView recyclerView;
    public View titleCoinBar;
    public TextView coinView;
    public ImageView coinIconView;
    public TextView moreView;
    public SingleGameListAdapter adapter;
    public GameCenterData currentData;

    public GameCenterMiniAppCategoryHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));
        titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_coin_bar"));
        coinView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        coinIconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin_icon"));
        moreView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_more_textview"));
        // A default LinearLayoutManager stacks the games vertically.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // 设置itemDecoration
        Divider divider = Divider.builder()
                .color(ColorUtil.parseColor("#F4F5F7"))
                .height(5)
                .build();
        recyclerView.addItemDecoration(divider);

        // The adapter is created once with no games and compact 31, and bind only swaps its list,
        // so every section shown here uses that compact in the adapter.
        adapter = new SingleGameListAdapter(itemView.getContext(), null, 31, switchListener);
        recyclerView.setAdapter(adapter);

    }

    public static GameCenterMiniAppCategoryHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_miniapp_category"), parent, false);
        return new GameCenterMiniAppCategoryHolder(itemView, switchListener);
    }

    @Override
    public void bind(final GameCenterData data, int position) {
        // Rebinding the same object is skipped by identity, so changes inside an already bound
        // object are not shown.
        if(currentData == data) return;
        currentData = data;

        // With a null extendInfo the adapter keeps whatever extendInfo it already had, if any.
        if(null != extendInfo) {
            extendInfo.setCompact_id(data.getId());
            extendInfo.setCompact(data.getCompact());
            adapter.setExtendInfo(extendInfo);
        }

        // The split space is hidden only for the first row of the list.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        List<GameCenterData_Game> games = data.getGameList();
        // Lists longer than ten are cut to their first ten, so 14 games show 10. subList returns a
        // view backed by the section's own list, not a copy.
        if (games != null && games.size() > 10) {
            games = games.subList(0, 10);
        }
        adapter.setGames(games);
        // A full refresh is required because setGames does not tell the adapter which rows
        // changed.
        adapter.notifyDataSetChanged();

        Context context = itemView.getContext();
        titleView.setText(data.getName());
        if (TextUtils.isEmpty(data.getIcon())) {
            // With no icon, any drawable from an earlier binding of this recycled view is removed
            // from the title.
            titleView.setCompoundDrawables(null, null, null, null);
        } else {
            GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    // A late icon load for a section this holder no longer shows is dropped, so it
                    // cannot overwrite the current title.
                    if (currentData != data) {
                        return;
                    }
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to a
                    // square 19dp across before it is attached.
                    drawable.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    titleView.setCompoundDrawables(drawable, null, null, null);
                }
            });
        }
        // The coin bar follows the shared SharedData.isCoinCenter flag, not any per-section field.
        titleCoinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);
        if (SharedData.isCoinCenter) {
            // The high-coin or normal coin drawable is chosen by isHighCoin. It is shown directly
            // when the section has no coin icon url, and otherwise it is passed to GlideUtil.load
            // along with the url.
            int defaultIconResId = MResource.getIdByName(context, data.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(data.getCoins_icon())) {
                GlideUtil.load(context, data.getCoins_icon(), coinIconView, defaultIconResId);
            } else {
                coinIconView.setImageResource(defaultIconResId);
            }
            // The coin count is shown with a plus sign, for example 30 becomes "+30".
            coinView.setText(String.format("+%d", data.getCoins()));
        }
        // INVISIBLE keeps the link's space, so the title layout stays the same whether or not
        // "more" is shown.
        moreView.setVisibility(data.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        moreView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // This list always opens with -4 as the fourth argument, whatever the section's
                // compact value.
                SingleGameListActivity.start(itemView.getContext(), data, 0, -4,
                        data.getName(), firstText, secondText, thirdText);
                // Each "more" click is reported as a LETO_GAME_CENTER_MORE event together with the
                // app's channel id.
                GameStatisticManager.statisticEventReport(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                return true;
            }
        });
    }
}
