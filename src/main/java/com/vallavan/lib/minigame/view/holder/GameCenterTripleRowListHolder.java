/*
 * Binds one game-center section (a GameCenterData) into a row with a title, an optional title
 * icon, a coin bar, a "more" link and a horizontally scrolling grid of its games. The constructor
 * looks up the views and builds three horizontal GridLayoutManagers with 1, 2 and 3 rows; bind
 * attaches one of them based on how many games the section has. bind does nothing beyond the
 * separator when the same instance is rebound in the same SharedData.isCoinCenter mode. An
 * asynchronous title-icon load applies its result only if that instance is still bound. The more
 * link opens FavoriteActivity for the recently played section, otherwise SingleGameListActivity,
 * and reports a statistic either way.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.FavoriteActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListActivity;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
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

import java.util.ArrayList;
import java.util.List;

public class GameCenterTripleRowListHolder extends CommonViewHolder<GameCenterData> {
    public View splitSpace;
    public ScrollRecyclerView recyclerView;
    public TextView titleView;
    public TextView moreView;
    /**
     * Built once in the constructor and swapped in bind; bind compares the attached manager to
     * these exact instances by reference, so replacing them elsewhere would cause a fresh
     * setLayoutManager call on every bind.
     */
    public GridLayoutManager singleLayoutManager;
    public GridLayoutManager doubleLayoutManager;
    public GridLayoutManager tripleLayoutManager;
    public SingleGameListAdapter adapter;
    /**
     * Last fully bound section, compared by reference both in bind and in the title-icon callback
     * to spot stale work.
     */
    public GameCenterData gameData;
    public View coinBar;
    public TextView coinText;
    public ImageView coinIcon;
    /**
     * Snapshot of SharedData.isCoinCenter at the last full bind, so flipping coin mode forces a
     * full rebind even for the same data.
     */
    private boolean boundCoinCenter;
    /**
     * Static accessor used by the anonymous listeners created in bind.
     */
    public static TextView getTitleView(GameCenterTripleRowListHolder holder) {
        return holder.titleView;
    }

    public static TextView getMoreView(GameCenterTripleRowListHolder holder) {
        return holder.moreView;
    }

    public static GameCenterTripleRowListHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is resolved by name at runtime through MResource; attachToRoot is false
        // because the RecyclerView attaches the item itself.
        View itemView = inflater.inflate(MResource.getIdByName(context,"R.layout.leto_gamecenter_item_triple_row_list"), parent, false);
        GameCenterTripleRowListHolder holder = new GameCenterTripleRowListHolder(itemView, switchListener);
        return holder;
    }

    public GameCenterTripleRowListHolder(View view, IGameSwitchListener switchListener) {
        super(view, switchListener);
        Context context = view.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context,"R.id.leto_split_space"));
        titleView = (TextView) view.findViewById(MResource.getIdByName(context,"R.id.leto_title"));
        recyclerView = (ScrollRecyclerView) view.findViewById(MResource.getIdByName(context,"R.id.leto_recyclerView"));
        moreView = (TextView) view.findViewById(MResource.getIdByName(context,"R.id.leto_more_textview"));
        coinBar = itemView.findViewById(MResource.getIdByName(context,"R.id.leto_title_coin_bar"));
        coinText = (TextView) itemView.findViewById(MResource.getIdByName(context,"R.id.leto_coin"));
        coinIcon = (ImageView) itemView.findViewById(MResource.getIdByName(context,"R.id.leto_coin_icon"));

        // With HORIZONTAL orientation the span count is the number of rows, so these give 3, 2 and
        // 1 rows of items scrolling sideways.
        tripleLayoutManager = new GridLayoutManager(context, 3,  LinearLayoutManager.HORIZONTAL, false);
        doubleLayoutManager = new GridLayoutManager(context,2, LinearLayoutManager.HORIZONTAL, false);
        singleLayoutManager = new GridLayoutManager(context,1, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(tripleLayoutManager);
        // The adapter starts with a null list; the real games arrive through setGames in bind.
        adapter = new SingleGameListAdapter(view.getContext(), null,
                2, switchListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(GameCenterData gameData, int position) {
        // Rebinding the same instance in the same coin mode only updates the separator. Changes
        // made inside an already bound GameCenterData stay hidden until a different instance is
        // bound.
        if (this.gameData == gameData && boundCoinCenter == SharedData.isCoinCenter) {
            splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            return;
        }
        this.gameData = gameData;
        boundCoinCenter = SharedData.isCoinCenter;
        // extendInfo comes from CommonViewHolder, is created lazily once per holder and gets this
        // section's id and compact value on each full bind.
        if (extendInfo == null) {
            extendInfo = new GameExtendInfo();
        }
        extendInfo.setCompact_id(gameData.getId());
        extendInfo.setCompact(gameData.getCompact());
        adapter.setExtendInfo(extendInfo);
        // The first row of the outer list hides its separator; every other row shows it.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        List<GameCenterData_Game> list = gameData.getGameList();
        // A null list becomes empty so the size switch and the adapter still work; an empty list
        // falls to the default and gets three rows.
        if (list == null ){
            list = new ArrayList<>();
        }
        adapter.setGames(list);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Row count follows game count: 1 game gives one row, 2 give two rows, 0 or 3 and more
        // give three rows. setLayoutManager is only called when a different manager is currently
        // attached.
        switch (list.size()) {
            case 1:
                if (layoutManager != singleLayoutManager) {
                    recyclerView.setLayoutManager(singleLayoutManager);
                }
                break;
            case 2:
                if (layoutManager != doubleLayoutManager) {
                    recyclerView.setLayoutManager(doubleLayoutManager);
                }
                break;
            default:
                if (layoutManager != tripleLayoutManager) {
                    recyclerView.setLayoutManager(tripleLayoutManager);
                }
                break;
        }
        // Called after the manager is chosen, so the new games are laid out in the grid picked
        // above.
        adapter.notifyDataSetChanged();
        final Context context = itemView.getContext();
        titleView.setText(gameData.getName());
        // Clearing the drawable keeps a recycled holder from showing the previous section's icon.
        if (TextUtils.isEmpty(gameData.getIcon())) {
            titleView.setCompoundDrawables(null, null, null, null);
        } else {
            GlideUtil.loadImageResource(context, gameData.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    // The holder may have been rebound to another section before the image
                    // arrived; such a result is dropped.
                    if (GameCenterTripleRowListHolder.this.gameData != gameData) {
                        return;
                    }
                    // setCompoundDrawables draws nothing without bounds, so the icon is fixed at a
                    // 19dp square.
                    resource.setBounds(0, 0, DensityUtil.dip2px(context, 19),
                            DensityUtil.dip2px(context, 19));
                    getTitleView(GameCenterTripleRowListHolder.this).setCompoundDrawables(resource, null, null, null);
                }
            });
        }
        // The coin bar shows only in coin-center mode, and its icon and text are filled only then.
        coinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);
        if (SharedData.isCoinCenter) {
            // High-coin sections get the alternate coin drawable; the same id is passed to
            // GlideUtil.load along with the remote icon URL when one exists.
            int resId = gameData.isHighCoin() ? MResource.getIdByName(context, "R.drawable.leto_mgc_coin_high")
                    : MResource.getIdByName(context, "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(gameData.getCoins_icon())) {
                GlideUtil.load(context, gameData.getCoins_icon(), coinIcon, resId);
            } else {
                coinIcon.setImageResource(resId);
            }
            // For example 50 coins displays as "+50".
            coinText.setText(String.format("+%d",gameData.getCoins()));
        }
        // INVISIBLE rather than GONE keeps the link's space in the layout when it is hidden.
        moreView.setVisibility(gameData.isShowMore() ? View.VISIBLE : View.INVISIBLE);

        // The listener is replaced on each full bind and captures the gameData parameter, so it
        // acts on the section bound at that time.
        moreView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                Context context = GameCenterTripleRowListHolder.getMoreView(GameCenterTripleRowListHolder.this).getContext();
                String recentPlayedTitle = context.getResources().getString(MResource.getIdByName(context, "R.string.leto_recently_played"));
                String title = gameData.getName();
                // The section name is compared case-insensitively with the localized recently
                // played string; a match opens favorites instead of the generic list.
                if (title.equalsIgnoreCase(recentPlayedTitle)) {
                    FavoriteActivity.start(context, "", "", 1);
                } else {
                    // firstText, secondText and thirdText are fields inherited from
                    // CommonViewHolder.
                    SingleGameListActivity.start(context, gameData, 0,
                            -4,title, firstText, secondText, thirdText);
                }
                // Reported after either navigation; returning true hands the click back to
                // ClickGuard as handled.
                GameStatisticManager.statisticEventReport(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                return true;
            }
        });
    }
}
