/*
 * Binds one game-center section into a row with a title, an optional icon, a coin bar, a "more"
 * link and a horizontally scrolling game grid of one or two rows. It inflates the same layout as
 * the triple-row holder, so it finds the same view ids. The constructor builds a one-row and a
 * two-row horizontal GridLayoutManager, and bind swaps between them by game count. Rebinding the
 * same instance in an unchanged SharedData.isCoinCenter mode only updates the separator. The more
 * link always opens SingleGameListActivity and reports a statistic.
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

public class GameCenterTwoHorizontalHolder extends CommonViewHolder<GameCenterData> {
    public View splitSpace;
    public ScrollRecyclerView recyclerView;
    public TextView titleView;
    public TextView moreView;
    /**
     * Kept as fields so bind can compare the attached manager by reference and skip redundant
     * setLayoutManager calls.
     */
    public GridLayoutManager singleLayoutManager;
    public GridLayoutManager doubleLayoutManager;
    public SingleGameListAdapter adapter;
    public GameCenterData gameData;
    public View coinBar;
    public TextView coinText;
    public ImageView coinIcon;
    /**
     * Coin-mode snapshot from the last full bind; a change in SharedData.isCoinCenter forces a
     * full rebind of the same data.
     */
    private boolean boundCoinCenter;
    public static TextView getTitleView(GameCenterTwoHorizontalHolder holder) {
        return holder.titleView;
    }

    public static GameCenterTwoHorizontalHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Reuses the triple-row layout, which supplies every id looked up in the constructor.
        View itemView = inflater.inflate(MResource.getIdByName(context,"R.layout.leto_gamecenter_item_triple_row_list"), parent, false);
        return new GameCenterTwoHorizontalHolder(itemView, switchListener);
    }

    public GameCenterTwoHorizontalHolder(View view, IGameSwitchListener switchListener) {
        super(view, switchListener);
        Context context = view.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context,"R.id.leto_split_space"));
        titleView = (TextView) view.findViewById(MResource.getIdByName(context,"R.id.leto_title"));
        recyclerView = (ScrollRecyclerView) view.findViewById(MResource.getIdByName(context,"R.id.leto_recyclerView"));
        coinBar = itemView.findViewById(MResource.getIdByName(context,"R.id.leto_title_coin_bar"));
        coinText = (TextView) itemView.findViewById(MResource.getIdByName(context,"R.id.leto_coin"));
        coinIcon = (ImageView) itemView.findViewById(MResource.getIdByName(context,"R.id.leto_coin_icon"));

        moreView = (TextView) itemView.findViewById(MResource.getIdByName(context,"R.id.leto_more_textview"));

        // In HORIZONTAL orientation the span count is the number of rows.
        doubleLayoutManager = new GridLayoutManager(context,2, LinearLayoutManager.HORIZONTAL, false);
        singleLayoutManager = new GridLayoutManager(context,1, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(doubleLayoutManager);
        // The adapter starts without games; bind supplies them through setGames.
        adapter = new SingleGameListAdapter(view.getContext(), null,
               13, switchListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(GameCenterData gameData, int position) {
        // Rebinding the same instance in the same coin mode only updates the separator, so
        // in-place changes to it are not shown.
        if (this.gameData == gameData && boundCoinCenter == SharedData.isCoinCenter) {
            splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            return;
        }
        this.gameData = gameData;
        boundCoinCenter = SharedData.isCoinCenter;
        // extendInfo is inherited, created once per holder and refreshed with this section's id
        // and compact value on each full bind.
        if (extendInfo == null) {
            extendInfo = new GameExtendInfo();
        }
        extendInfo.setCompact_id(gameData.getId());
        extendInfo.setCompact(gameData.getCompact());
        adapter.setExtendInfo(extendInfo);
        // The first row hides its separator.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The list goes to the adapter as is, and its size decides the row count just below.
        adapter.setGames(gameData.getGameList());
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // More than 4 games get two rows, so 5 games fill two rows; 4 or fewer stay in a single
        // row.
        if (gameData.getGameList().size() > 4) {
            if (layoutManager != doubleLayoutManager) {
                recyclerView.setLayoutManager(doubleLayoutManager);
            }
        } else {
            if (layoutManager != singleLayoutManager) {
                recyclerView.setLayoutManager(singleLayoutManager);
            }
        }
        // Notified after the layout manager is chosen so the games are laid out in the selected
        // grid.
        adapter.notifyDataSetChanged();
        final Context context = itemView.getContext();
        titleView.setText(gameData.getName());
        if (TextUtils.isEmpty(gameData.getIcon())) {
            // Clearing the drawable stops a recycled holder from keeping the previous section's
            // icon.
            titleView.setCompoundDrawables(null, null, null, null);
        } else {
            GlideUtil.loadImageResource(context, gameData.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    // Bounds are required for setCompoundDrawables; the icon is a 19dp square.
                    resource.setBounds(0, 0, DensityUtil.dip2px(context, 19),
                            DensityUtil.dip2px(context, 19));
                    getTitleView(GameCenterTwoHorizontalHolder.this).setCompoundDrawables(resource, null, null, null);
                }
            });
        }
        // Coin details are shown and filled only in coin-center mode.
        coinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);
        if (SharedData.isCoinCenter) {
            // The high-coin flag picks the alternate coin drawable, which is also passed to
            // GlideUtil.load along with a remote icon URL when one is set.
            int resId = gameData.isHighCoin() ? MResource.getIdByName(context, "R.drawable.leto_mgc_coin_high")
                    : MResource.getIdByName(context, "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(gameData.getCoins_icon())) {
                GlideUtil.load(context, gameData.getCoins_icon(), coinIcon, resId);
            } else {
                coinIcon.setImageResource(resId);
            }
            // For example 120 coins display as "+120".
            coinText.setText(String.format("+%d",gameData.getCoins()));
        }
        // INVISIBLE keeps the link's layout space when hidden.
        moreView.setVisibility(gameData.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        moreView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The context is read at click time; gameData is the section captured when this
                // listener was set.
                Context context = itemView.getContext();
                SingleGameListActivity.start(context, gameData, 0,
                        -4,gameData.getName(), firstText, secondText, thirdText);
                // Reported after the list activity is started; returning true tells ClickGuard the
                // click was handled.
                GameStatisticManager.statisticEventReport(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                return true;
            }
        });

    }
}
