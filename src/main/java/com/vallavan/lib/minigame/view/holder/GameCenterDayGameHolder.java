/*
 * Binds one game-centre category to a row that shows a titled, horizontally scrolling list of its
 * games, with an optional title icon, an optional coin reward bar, a "more" link and a vertical
 * gradient background. The static factory inflates the layout and the constructor looks up the
 * child views; bind then fills them from a GameCenterData. The holder remembers the last bound
 * object. Both bind's early return and the asynchronous icon callback compare against it, so a
 * recycled holder skips rebinding the same object and ignores icons that arrive for a category it
 * no longer shows.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.vallavan.lib.minigame.model.SharedData;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameCenterDayGameHolder extends CommonViewHolder<GameCenterData> {

    public View splitSpace;
    public TextView title;
    public TextView moreText;
    public ScrollRecyclerView recyclerView;
    public SingleGameListAdapter adapter;
    /**
     * Last object passed to bind, compared by reference, so a different instance with equal
     * contents still triggers a full rebind.
     */
    public GameCenterData gameData;
    public View coinBar;
    public TextView coinText;
    public ImageView coinIcon;

    public GameCenterDayGameHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        title = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_list"));
        moreText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_more_textview"));
        coinBar = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_title_coin_bar"));
        coinText = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_coin"));
        coinIcon = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_coin_icon"));
        moreText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_more_textview"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters; the layout id is
     * resolved by name at run time through MResource.
     */
    public static GameCenterDayGameHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_day_game"), parent, false);
        return new GameCenterDayGameHolder(view, switchListener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        // Rebinding the very object already shown is skipped, so edits made inside that same
        // instance are not redrawn until another instance is bound.
        if (gameData == data) {
            return;
        }
        gameData = data;
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The adapter is built on the first bind with that category's list and compact view type;
        // later binds swap both into the same adapter and call notifyDataSetChanged.
        if (adapter == null) {
            adapter = new SingleGameListAdapter(itemView.getContext(), gameData.getGameList(), gameData.getCompact(), switchListener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setGames(gameData.getGameList());
            adapter.setViewType(gameData.getCompact());
            adapter.notifyDataSetChanged();
        }
        // Must come after the adapter block, since adapter is still null before the first bind;
        // the inherited extendInfo is tagged with this category's compact type and id.
        if (extendInfo != null) {
            extendInfo.setCompact(data.getCompact());
            extendInfo.setCompact_id(data.getId());
            adapter.setExtendInfo(extendInfo);
        }
        final Context ctx = itemView.getContext();
        title.setText(data.getName());
        // With no icon URL, any drawable left from a previously bound category is cleared.
        if (TextUtils.isEmpty(data.getIcon())) {
            title.setCompoundDrawables(null, null, null, null);
        } else {
            GlideUtil.loadImageResource(ctx, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    // The load is asynchronous; if the holder was rebound to another category
                    // meanwhile, this stale icon is dropped.
                    if (gameData != data) {
                        return;
                    }
                    // setCompoundDrawables uses the drawable's existing bounds, so they are set
                    // first to a 19dp square converted to pixels.
                    resource.setBounds(0, 0, DensityUtil.dip2px(ctx, 19), DensityUtil.dip2px(ctx, 19));
                    title.setCompoundDrawables(resource, null, null, null);
                }
            });
        }

        // the coin bar is not shown for the category with id -1
        boolean showCoin = SharedData.isCoinCenter && data.getId() != -1;
        coinBar.setVisibility(showCoin ? View.VISIBLE : View.GONE);
        if (showCoin) {
            // High-coin categories use the alternate bundled coin drawable, which is also the
            // default passed to the remote load.
            int defaultIcon = data.isHighCoin() ? MResource.getIdByName(ctx, "R.drawable.leto_mgc_coin_high") :
                    MResource.getIdByName(ctx, "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(data.getCoins_icon())) {
                GlideUtil.load(ctx, data.getCoins_icon(), coinIcon, defaultIcon);
            } else {
                coinIcon.setImageResource(defaultIcon);
            }
            // For example, 30 coins is shown as "+30".
            coinText.setText(String.format("+%d", data.getCoins()));
        }

        // INVISIBLE rather than GONE keeps the link's space, so the title row lays out the same
        // either way.
        moreText.setVisibility(data.isShowMore() ? View.VISIBLE :View.INVISIBLE);
        // A new listener is set on every bind so a click opens the category captured here, not one
        // from an earlier bind.
        moreText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                Context context = itemView.getContext();
                GameCenterData itemData = data;
                String name = itemData.getName();
                SingleGameListActivity.start(context, itemData, 0, -11,
                        name, firstText, secondText, thirdText);
                GameStatisticManager.statisticEventReport(ctx, BaseAppUtil.getChannelID(ctx),
                        StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                return true;
            }
        });

        // Both colour strings must be present; a value Color.parseColor cannot read throws, and
        // the catch falls back to the fixed default two-colour gradient used in the else branch.
        if (!TextUtils.isEmpty(data.getColor_start()) && !TextUtils.isEmpty(data.getColor_end())) {
            try {
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.parseColor(data.getColor_start()), Color.parseColor(data.getColor_end())});
                itemView.setBackground(drawable);
            } catch (Exception e) {
                try {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{Color.parseColor("#7E72FB"), Color.parseColor("#60D1FD")});
                    itemView.setBackground(drawable);
                } catch (Exception ne) {
                }
            }
        } else {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor("#7E72FB"), Color.parseColor("#60D1FD")});
            itemView.setBackground(drawable);
        }
    }
}
