/*
 * Binds a high-coin section: a title with a coin bar showing coins times a reward coefficient,
 * above a sideways game list that switches between one and two rows by game count. The constructor
 * builds both layout managers and one adapter up front. bind replaces the games and swaps the
 * manager only when the row count changes. A shared GameExtendInfo is created on demand and
 * refilled with the section's id and compact for each new model, and binding the same model object
 * again is skipped.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.model.SharedData;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class GameCenterHighCoinListHolder extends CommonViewHolder<GameCenterData> {

    public View splitSpace;
    public TextView title;
    public ScrollRecyclerView recyclerView;

    public View titleCoinBar;
    public TextView coinText;
    public ImageView coinIcon;

    public GameCenterData centerData;
    public SingleGameListAdapter adapter;
    /**
     * Both managers are kept for the holder's life so switching rows reuses them instead of
     * creating new ones.
     */
    public GridLayoutManager twoColumnLayout;
    public GridLayoutManager oneColumnLayout;

    public GameCenterHighCoinListHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);

        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        title = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));

        titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_coin_bar"));
        coinText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        coinIcon = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin_icon"));

        //自适应列数，一二列数
        twoColumnLayout = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        oneColumnLayout = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(twoColumnLayout);

        //游戏列表摆放
        adapter = new SingleGameListAdapter(itemView.getContext(), null, -5, switchListener);
        recyclerView.setAdapter(adapter);
    }

    public static GameCenterHighCoinListHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_high_coin"), parent, false);
        return new GameCenterHighCoinListHolder(itemView, switchListener);
    }

    @Override
    public void bind(GameCenterData model, int position) {
        if (this.centerData == model) {
            return;
        }
        this.centerData = model;

        // Created lazily when the base class has none, then passed to the adapter with this
        // model's id and compact.
        if (extendInfo == null) {
            extendInfo = new GameExtendInfo();
        }
        extendInfo.setCompact_id(model.getId());
        extendInfo.setCompact(model.getCompact());
        adapter.setExtendInfo(extendInfo);

        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // The games are set before the manager check, and notifyDataSetChanged waits until after
        // any swap so the redraw uses the new row count.
        adapter.setGames(model.getGameList());

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // More than 4 games use two rows, e.g. 6 games fill 3 columns; 4 or fewer (or none) stay
        // in one row.
        if (model.getGameList() != null && model.getGameList().size() > 4) {
            // Only switched when the current manager differs, so the same row count across rebinds
            // leaves the manager untouched.
            if (manager != twoColumnLayout) {
                recyclerView.setLayoutManager(twoColumnLayout);
            }
        } else { //不超过4项，一行
            if (manager != oneColumnLayout) {
                recyclerView.setLayoutManager(oneColumnLayout);
            }
        }

        adapter.notifyDataSetChanged();

        Context context = itemView.getContext();
        //游戏中心名称
        title.setText(model.getName());
        if (TextUtils.isEmpty(model.getIcon())) {
            title.setCompoundDrawables(null, null, null, null);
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

        // Visibility follows the global SharedData.isCoinCenter flag, not the model.
        titleCoinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);
        if (SharedData.isCoinCenter) {
            // Fallback coin drawable chosen by isHighCoin; it is used directly or passed to
            // GlideUtil.load with the model's coin icon string.
            int iconId = MResource.getIdByName(context, model.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(model.getCoins_icon())) {
                GlideUtil.load(context, model.getCoins_icon(), coinIcon, iconId);
            } else {
                coinIcon.setImageResource(iconId);
            }
            // Coins and coefficient joined by an X, e.g. 20 coins with coefficient 3 show "+20X3".
            coinText.setText(String.format("+%dX%d", model.getCoins(), model.getRewardcoefficient()));
        }
    }
}
