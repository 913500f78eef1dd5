/*
 * Renders a section as a three-column grid of games, with an optional title icon, a coin reward
 * bar and a "more" link. The game adapter is created once in the constructor with no games, and
 * each bind swaps in the section's list and notifies it. Whether the coin bar shows depends on the
 * static SharedData.isCoinCenter flag, read at bind time. The "more" link opens the single-game
 * list screen for this section with the holder's three texts and reports a statistic event. Title
 * icons load asynchronously and are dropped when the holder has been rebound in the meantime.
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
import com.vallavan.lib.minigame.SingleGameListActivity;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.model.SharedData;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameCenterChessBoardHolder extends CommonViewHolder<GameCenterData> {

	public View splitSpace;
	public RecyclerView recyclerView;
	public SingleGameListAdapter adapter;
	public View coinBar;
	public TextView coinView;
	public ImageView coinIconView;
	public TextView titleView;
	public TextView moreView;

	public GameCenterData data;

	public GameCenterChessBoardHolder(View itemView, IGameSwitchListener switchListener) {
		super(itemView, switchListener);
		Context context = itemView.getContext();
		splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
		titleView = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
		recyclerView = (RecyclerView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));
		coinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_coin_bar"));
		coinView = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
		coinIconView = (ImageView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin_icon"));
		moreView = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_more_textview"));
		// Three columns; the decoration below also uses 3, so both must change together.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
		gridLayoutManager.setReverseLayout(false);
		recyclerView.setLayoutManager(gridLayoutManager);
		// Keeps the grid out of nested scrolling, so scroll gestures go to the outer list that
		// contains this row.
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 1, DensityUtil.dip2px(context, 9), false));
		// No games until the first bind supplies them; the adapter's compact value is fixed here
		// rather than taken from each section.
		adapter = new SingleGameListAdapter(itemView.getContext(), null, 12, switchListener);
		recyclerView.setAdapter(adapter);
	}

	public static GameCenterChessBoardHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View itemView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_chess_board"), parent, false);
		return new GameCenterChessBoardHolder(itemView, switchListener);
	}

	@Override
	public void bind(GameCenterData data, int position) {
		// Identity check: the same object skips everything, so changes to the coin flag only
		// appear once a different section object is bound.
		if (this.data == data) return;
		this.data = data;
        // The shared extendInfo is updated and handed to the adapter before its list is replaced,
        // so the game items report against this section.
        if(extendInfo!=null) {
            extendInfo.setCompact_id(data.getId());
            extendInfo.setCompact(data.getCompact());
            adapter.setExtendInfo(extendInfo);
        }
		splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		// Replaces the list and then notifies; without the notify a recycled row would keep
		// showing the previous section's games.
		adapter.setGames(data.getGameList());
		adapter.notifyDataSetChanged();

		Context context = itemView.getContext();
		titleView.setText(data.getName());
		// An empty or null icon clears the drawable that a recycled holder may still carry.
		if (TextUtils.isEmpty(data.getIcon())) {
			titleView.setCompoundDrawables(null, null, null, null);
		} else {
			GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
				@Override
				public void onResourceReady(Drawable resource) {
					// Ignores an image that arrives after the holder moved to another section.
					if (GameCenterChessBoardHolder.this.data != data) {
						return;
					}
					resource.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
					titleView.setCompoundDrawables(resource, null, null, null);
				}
			});
		}
		// The static flag is read on each bind, so every chess-board row follows the current
		// coin-center mode.
		coinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);
		if (SharedData.isCoinCenter) {
			// A high-coin section gets the alternate drawable; it serves as the fallback image for
			// the remote icon, or is used directly when there is no icon URL.
			int res = MResource.getIdByName(context, data.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
			if (!TextUtils.isEmpty(data.getCoins_icon())) {
				GlideUtil.load(context, data.getCoins_icon(), coinIconView, res);
			} else {
				coinIconView.setImageResource(res);
			}
			// A section worth 50 coins, for example, shows "+50".
			coinView.setText(String.format("+%d", data.getCoins()));
		}
		// INVISIBLE keeps the label's space, so the header layout stays the same whether or not
		// "more" is shown.
		moreView.setVisibility(data.isShowMore() ? View.VISIBLE : View.INVISIBLE);
		moreView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
			@Override
			public boolean onClicked() {
				// Uses the data passed to this bind; a new listener is installed on every bind, so
				// it always matches the latest section, while the three texts are read when the
				// link is clicked.
				SingleGameListActivity.start(itemView.getContext(), data, 0, -4, data.getName(), firstText, secondText, thirdText);
				GameStatisticManager.statisticEventReport(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
				return true;
			}
		});
	}
}
