/*
 * Binds one section of category entries into a row that holds a title, a hidden coin bar, a "more"
 * label and a two-column nested grid. The nested adapter keeps no list of its own: it reads the
 * enclosing holder's data field, so bind only has to store the section and notify it. Each child
 * holder receives the whole section plus its position, along with the extend info and texts held
 * by this holder. The "more" label opens the full category screen and reports a statistic event.
 * Until bind runs, the grid shows nothing, because the item count is 0 while data is null.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.AllCategoryActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameCenterCategoryRankingHolder extends CommonViewHolder<GameCenterData> {

	public RecyclerView recyclerView;
	public View coinBar;
	public TextView coinView;
	public TextView moreView;
	public ImageView coinIconView;
	public TextView titleView;

	/**
	 * The section currently shown; the inner adapter and the "more" click both read it live rather
	 * than keeping copies.
	 */
	public GameCenterData data;

	public GameCenterCategoryRankingHolder(View itemView, IGameSwitchListener switchListener) {
		super(itemView, switchListener);
		Context context = itemView.getContext();
		titleView = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
		recyclerView = (RecyclerView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_list"));
		moreView = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_more"));
		coinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_coin_bar"));
		coinView = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
		coinIconView = (ImageView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin_icon"));
		// Two columns; the spacing decoration below is also given 2, so both numbers must change
		// together or the spacing will not line up with the columns.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(context, 7), false));
		// Created once per holder; a recycled holder reuses it, and bind refreshes it through
		// notifyDataSetChanged.
		CategoryAdapter categoryAdapter = new CategoryAdapter();
		recyclerView.setAdapter(categoryAdapter);
	}

	public static GameCenterCategoryRankingHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View itemView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_category_ranking"), parent, false);
		return new GameCenterCategoryRankingHolder(itemView, switchListener);
	}

	@Override
	public void bind(GameCenterData data, int position) {
		// Identity check: binding the same object again skips all work, including the notify,
		// while a different object with equal content still triggers a full rebind.
		if (this.data == data) return;
		this.data = data;
        // The compact id and value are set before the notify so the children, which receive this
        // same extendInfo in onBindViewHolder, report against the current section.
        if(extendInfo!=null) {
            extendInfo.setCompact_id(data.getId());
            extendInfo.setCompact(data.getCompact());
        }
		Context context = itemView.getContext();
		titleView.setText(data.getName());
		// This section type never shows the coin bar, even though the layout has one.
		coinBar.setVisibility(View.GONE);
		// Needed because the adapter reads data lazily; without it a recycled holder would keep
		// showing the previous section's categories.
		recyclerView.getAdapter().notifyDataSetChanged();
		// INVISIBLE rather than GONE keeps the label's space, so the title layout does not shift
		// between sections.
		moreView.setVisibility(data.isShowMore() ? View.VISIBLE : View.INVISIBLE);
		moreView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
			@Override
			public boolean onClicked() {
				// Reads the holder's field at click time, so it opens whichever section is bound
				// when the user taps.
				AllCategoryActivity.start(itemView.getContext(), GameCenterCategoryRankingHolder.this.data, 0);
				GameStatisticManager.statisticEventReport(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
				return true;
			}
		});
	}

	/**
	 * Inner (non-static) so it can read the outer holder's data, extendInfo and text fields.
	 */
	public class CategoryAdapter extends RecyclerView.Adapter<CommonViewHolder<GameCenterData>> {

		@NonNull
		@Override
		public CommonViewHolder<GameCenterData> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return CategoryHolder.create(itemView.getContext(), parent);
		}

		@Override
		public int getItemCount() {
			// Covers both an unbound holder and a section without a category list; either case
			// gives 0 items, not a crash.
			if (data != null && data.getCategoryList() != null) {
				return data.getCategoryList().size();
			}
			return 0;
		}

		@Override
		public void onBindViewHolder(@NonNull CommonViewHolder<GameCenterData> holder, int position) {
			// Extend info and texts are set before bind so the child's bind already sees them.
			holder.setExtendInfo(extendInfo);
			holder.setTexts(firstText, secondText, thirdText);
			holder.bind(data, position);
		}
	}
}
