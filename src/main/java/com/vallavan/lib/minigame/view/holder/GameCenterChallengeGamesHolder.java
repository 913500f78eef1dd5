/*
 * Shows a titled grid of challenge games with a subtitle and an entry that opens the award list.
 * The constructor sets up a grid whose column count the caller chooses, and it requests the wallet
 * pool when no result is cached yet in the bean's static shared field. loadWalletPool stores the
 * response in that static field and refreshes the grid on the UI thread, so every holder can read
 * one shared result. bind builds the game adapter on the first call and afterwards swaps in the
 * new game list. The title icon loads asynchronously and is applied only while the holder is still
 * bound to the same section.
 */
package com.vallavan.lib.minigame.view.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vallavan.lib.minigame.ChallengeAwardActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.pelnefen.game.cgc.bean.YikeWalletPoolResultBean;
import com.pelnefen.game.cgc.util.YikeApiUtil;
import com.galrenex.leto.game.base.http.YikeHttpCallback;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameCenterChallengeGamesHolder extends CommonViewHolder<GameCenterData> {

	public View splitSpace;
	public ScrollRecyclerView recyclerView;
	public TextView titleView;
	public TextView subTitleView;
	public SingleGameListAdapter adapter;
	public View awardListView;

	public GameCenterData data;

	/**
	 * spanCount is passed from create and used for both the layout manager and the spacing
	 * decoration.
	 */
	public GameCenterChallengeGamesHolder(View itemView, int spanCount, IGameSwitchListener switchListener) {
		super(itemView, switchListener);
		Context context = itemView.getContext();
		splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
		titleView = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
		subTitleView = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_sub_title"));
		recyclerView = (ScrollRecyclerView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));
		awardListView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_award_list"));
		GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
		gridLayoutManager.setReverseLayout(false);

		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));

		// The decoration gets the same spanCount as the layout manager; passing a different value
		// would misplace the 5dp gaps.
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 1, DensityUtil.dip2px(context, 5), false));

		awardListView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
			@Override
			public boolean onClicked() {
				ChallengeAwardActivity.start(itemView.getContext());
				return true;
			}
		});
		// The check reads a static field, so any holder built before the first response arrives
		// sends its own request.
		if (YikeWalletPoolResultBean.shared == null) {
			loadWalletPool();
		}
	}

	public final void loadWalletPool() {
		// Requests the pool for this holder's context; nothing happens until the callback fires.
		YikeApiUtil.requestWalletPool(itemView.getContext(), new YikeHttpCallback<YikeWalletPoolResultBean>(itemView.getContext()) {
			@Override
			public void onDataSuccess(YikeWalletPoolResultBean data) {
				// A null result leaves the shared field unset, so the next holder that is
				// constructed will request it again.
				if (data != null) {
					YikeWalletPoolResultBean.shared = data;
					Context context = itemView.getContext();
					// The refresh is posted with runOnUiThread so the adapter is notified on the
					// main thread; when the context is not an Activity, the value is stored but
					// the grid is not redrawn until its next notify.
					if (context != null && context instanceof Activity) {
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The adapter stays null until the first bind, so a response that
								// arrives earlier only stores the data.
								if (recyclerView.getAdapter() != null)
									recyclerView.getAdapter().notifyDataSetChanged();
							}
						});

					}
				}
			}
		});
	}

	public static GameCenterChallengeGamesHolder create(Context context, ViewGroup parent, int spanCount, IGameSwitchListener switchListener) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View itemView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_challenge_games"), parent, false);
		return new GameCenterChallengeGamesHolder(itemView, spanCount, switchListener);
	}

	@Override
	public void bind(GameCenterData data, int position) {
		// Identity check: rebinding the same section object does nothing, not even the icon
		// reload.
		if (this.data == data) return;

		this.data = data;

		// The adapter is built only on the first bind, with that section's compact value. Later
		// binds replace the game list; extendInfo follows the current section on every bind.
		if (adapter == null) {
			adapter = new SingleGameListAdapter(itemView.getContext(), data.getGameList(), data.getCompact(), switchListener);
			recyclerView.setAdapter(adapter);
		} else {
			adapter.setGames(data.getGameList());
			adapter.notifyDataSetChanged();
		}
		// At this point the adapter always exists, because the branch above creates it if needed.
		if(extendInfo!=null) {
            extendInfo.setCompact_id(data.getId());
            extendInfo.setCompact(data.getCompact());
            adapter.setExtendInfo(extendInfo);
        }
		// The first row of the outer list hides its divider; every other row shows it.
		splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

		Context context = itemView.getContext();
		titleView.setText(data.getName());
		// Clears any drawable left on the title from a previous section, because holders are
		// recycled.
		if (TextUtils.isEmpty(data.getIcon())) {
			titleView.setCompoundDrawables(null, null, null, null);
		} else {
			GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
				@Override
				public void onResourceReady(Drawable resource) {
					// Drops the image if the holder was rebound to another section before the load
					// finished, so a late image cannot land on the wrong title.
					if (GameCenterChallengeGamesHolder.this.data != data) {
						return;
					}
					// setCompoundDrawables draws nothing without bounds, so the icon is sized to a
					// 19dp square here.
					resource.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
					titleView.setCompoundDrawables(resource, null, null, null);
				}
			}
			);
		}
		subTitleView.setText(data.getMin_name());

	}
}
