/*
 * Binds a game-center section as a sideways-scrolling single row of games with a title, a coin bar
 * and a "more" link. Like the sibling holders, it ignores a rebind of the same model object and
 * reuses one SingleGameListAdapter. Here, though, the adapter's view type and the shared
 * GameExtendInfo are refreshed on each rebind, so one holder can show sections with different
 * compact values. A model with id -1 gets a built-in title icon when it has none and never shows
 * the coin bar. Clicking more opens SingleGameListActivity for the section and reports a
 * statistic.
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
import com.vallavan.lib.minigame.model.SharedData;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameCenterGridListHolder extends CommonViewHolder<GameCenterData> {
    public View splitSpace;
    public TextView title;
    public ScrollRecyclerView recyclerView;
    public TextView moreText;

    public View titleCoinBar;
    public TextView coinText;
    public ImageView coinIcon;

    public GameCenterData centerData;

    public SingleGameListAdapter adapter;

    public GameCenterGridListHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        title = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));
        moreText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_more_textview"));

        titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_coin_bar"));
        coinText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        coinIcon = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin_icon"));
        // One span, horizontal: a single row that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
    }

    public static GameCenterGridListHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        // Same layout resource as the grid holder; only the layout manager set in the constructor
        // differs.
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_triple_row_list"), parent, false);
        return new GameCenterGridListHolder(itemView, switchListener);
    }


    @Override
    public void bind(GameCenterData model, int position) {
        if (this.centerData == model) {
            return;
        }
        this.centerData = model;

        // No selected check here: position alone decides, and only position 0 hides the split
        // space.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        //游戏列表摆放
        if (adapter == null) {
            // First bind: the adapter is created with this model's games and compact, then given
            // the extend info.
            adapter = new SingleGameListAdapter(itemView.getContext(), centerData.getGameList(),
                    centerData.getCompact(), switchListener);
            recyclerView.setAdapter(adapter);
            // Extend info is created if missing and shared with the adapter; rebinds refill it
            // with the current model's compact_id.
            if (extendInfo == null) {
                // Created when the base class left it null, so the else branch below can update it
                // without a check.
                extendInfo = new GameExtendInfo();
            }
            extendInfo.setCompact_id(model.getId());
            extendInfo.setCompact(model.getCompact());
            adapter.setExtendInfo(extendInfo);
        } else {
            adapter.setGames(centerData.getGameList());
            // setExtendInfo is not called again; only the fields of the object set on the first
            // bind change.
            extendInfo.setCompact_id(model.getId());
            extendInfo.setCompact(model.getCompact());
            // The view type follows the new compact, so a recycled holder can switch between kinds
            // of section; notifyDataSetChanged runs after all three updates.
            adapter.setViewType(centerData.getCompact());
            adapter.notifyDataSetChanged();
        }

        Context context = itemView.getContext();
        //游戏中心名称
        title.setText(model.getName());

        if (TextUtils.isEmpty(model.getIcon())) {
            // With no icon string, id -1 gets the local played-game drawable at 19 dp. Other ids
            // clear the drawable so a recycled holder drops the old icon.
            if (model.getId() == -1) {
                Drawable drawable = context.getResources().getDrawable(MResource.getIdByName(context, "R.drawable.leto_mgc_played_game"));
                drawable.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                title.setCompoundDrawables(drawable, null, null, null);
            } else {
                title.setCompoundDrawables(null, null, null, null);
            }
        } else {
            //静态资源
            GlideUtil.loadImageResource(context, model.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    // Drops an icon that arrives after the holder was rebound to another model.
                    if (centerData != model) {
                        return;
                    }
                    drawable.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    title.setCompoundDrawables(drawable, null, null, null);
                }
            });
        }

        // Both conditions are needed: with the coin-center flag on, a model with id -1 still hides
        // the bar.
        boolean showCoin = SharedData.isCoinCenter && model.getId() != -1;
        titleCoinBar.setVisibility(showCoin ? View.VISIBLE : View.GONE);
        if(showCoin){
            int iconId = MResource.getIdByName(context, model.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(model.getCoins_icon())) {
                GlideUtil.load(context, model.getCoins_icon(), coinIcon, iconId);
            } else {
                coinIcon.setImageResource(iconId);
            }
            // Coin count with a plus sign, e.g. 30 shows as "+30".
            coinText.setText(String.format("+%d", model.getCoins()));
        }

        //游戏更多
        moreText.setVisibility(model.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        // Replaced on each bind so the click uses the current model; unlike the grid holder, this
        // listener passes -4 for every compact.
        moreText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                SingleGameListActivity.start(itemView.getContext(), model, 0, -4, model.getName(), firstText, secondText, thirdText);
                GameStatisticManager.statisticEventReport(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                return true;
            }
        });
    }
}
