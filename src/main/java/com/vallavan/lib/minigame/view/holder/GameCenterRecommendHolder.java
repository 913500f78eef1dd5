/*
 * Binds a horizontally scrolling one-row section of games, with a title, an optional title icon
 * and an optional coin-reward bar. The SingleGameListAdapter is created on the first bind and
 * reused afterwards; every later bind hands it the section's game list and the holder's
 * extendInfo. Rebinding the same data instance is skipped, and the asynchronous title-icon load
 * checks centerData, so a recycled holder ignores a stale image. The background and coin bar
 * depend on the section's compact value and on SharedData.isCoinCenter.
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
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.model.SharedData;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;

public class GameCenterRecommendHolder extends CommonViewHolder<GameCenterData> {

    public GameCenterData centerData;
    public SingleGameListAdapter gameAdapter;
    public View splitSpace;
    public TextView titleText;
    public TextView coinText;
    public ImageView coinIcon;
    public View titleCoinBar;
    public ScrollRecyclerView gameList;
    /**
     * The background captured from the layout, so a holder recycled from a high-coin section can
     * be restored.
     */
    private Drawable defaultBackground;

    public GameCenterRecommendHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        defaultBackground = itemView.getBackground();
        splitSpace = (View) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        titleText = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        gameList = (ScrollRecyclerView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_list"));

        titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_coin_bar"));
        coinText = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        coinIcon = (ImageView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin_icon"));

        // A single horizontal row of games with 9dp spacing between items.
        GridLayoutManager manager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
        gameList.setLayoutManager(manager);
        gameList.addItemDecoration(new GridSpacingItemDecoration(1, 0, DensityUtil.dip2px(context, 9), false));
    }

    public static GameCenterRecommendHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View itemView = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_gamecenter_item_gallery"), parent, false);
        return new GameCenterRecommendHolder(itemView, listener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        // Reference equality: if the same data object is bound again, nothing is refreshed, even
        // when its contents have changed.
        if (this.centerData == data) {
            return;
        }
        // The adapter is built once with the first section's compact value. Later sections reach
        // it only through setExtendInfo and setGames.
        if (gameAdapter == null) {
            gameAdapter = new SingleGameListAdapter(itemView.getContext(), null, data.getCompact(), switchListener);
            gameList.setAdapter(gameAdapter);
        }
        this.centerData = data;
        this.extendInfo.setCompact_id(data.getId());
        this.extendInfo.setCompact(data.getCompact());
        gameAdapter.setExtendInfo(extendInfo);

        // The compact value 11 sets the high-coin background. Other values restore the layout's
        // original background.
        if (data.getCompact() == 11) {
            itemView.setBackgroundResource(MResource.getIdByName(itemView.getContext(), "R.drawable.leto_mgc_high_coin_section_bg"));
        } else {
            itemView.setBackground(defaultBackground);
        }
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        gameAdapter.setGames(data.getGameList());
        gameAdapter.notifyDataSetChanged();
        Context context = itemView.getContext();
        titleText.setText(data.getName());
        if (TextUtils.isEmpty(data.getIcon())) {
            // Clears any icon left over from a section this recycled holder showed before.
            titleText.setCompoundDrawables(null, null, null, null);
        } else {
            GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    if (centerData != data) {
                        return;
                    }
                    // setCompoundDrawables draws using the drawable's bounds, so the icon is sized
                    // to 19dp square here.
                    resource.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    getTitleText(GameCenterRecommendHolder.this).setCompoundDrawables(resource,
                            null, null, null);
                }
            });
        }
        titleCoinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);
        if (SharedData.isCoinCenter) {
            // The fallback coin icon depends on isHighCoin, and it is used both when no icon URL
            // is given and as the Glide placeholder.
            int defaultIcon = MResource.getIdByName(context, data.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(data.getCoins_icon())) {
                GlideUtil.load(context, data.getCoins_icon(), coinIcon, defaultIcon);
            } else {
                coinIcon.setImageResource(defaultIcon);
            }
            // For example, coins of 50 display as "+50".
            coinText.setText(String.format("+%d", data.getCoins()));
        }
    }

    public static TextView getTitleText(GameCenterRecommendHolder viewHolder) {
        return viewHolder.titleText;
    }
}
