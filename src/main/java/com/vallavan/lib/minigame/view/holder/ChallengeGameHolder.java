/*
 * Shows a ladder-challenge game card: a banner image sized to the screen width, and a prize text
 * that falls back to the game's amount string. When the shared YikeWalletPoolResultBean has a pool
 * for the game, the prize text becomes that pool's total, scaled into plain or ten-thousand units.
 * A tap opens ChallengeTaskDetailActivity for the bound game. create passes no switch listener.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.ChallengeTaskDetailActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.pelnefen.game.cgc.bean.YikeWalletPool;
import com.pelnefen.game.cgc.bean.YikeWalletPoolResultBean;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class ChallengeGameHolder extends CommonViewHolder<GameCenterData_Game> {
	public TextView rank;
	public TextView rankLabel1;
	public TextView rankLabel2;
	public ImageView pic;
	public TextView playNum;

	public String notEnrollText;
	public String seasonNotOpenText;
	public GameCenterData_Game game;

	public ChallengeGameHolder(View itemView, IGameSwitchListener switchListener) {
		super(itemView, switchListener);
		Context context = itemView.getContext();
		rank = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank"));
		rankLabel1 = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank_label_1"));
		rankLabel2 = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank_label_2"));
		pic = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_pic"));
		playNum = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_play_num"));

		notEnrollText = context.getString(MResource.getIdByName(context, "R.string.leto_cgc_not_enroll"));
		seasonNotOpenText = context.getString(MResource.getIdByName(context, "R.string.leto_season_not_open"));
		playNum.setVisibility(View.GONE);

		// The banner is the full screen width minus a 17dp margin on each side, at a 325:123
		// aspect ratio. For example, 1080px at density 3 gives 17dp = 51px, so the width is 1080 -
		// 102 = 978 and the height is 978 * 123 / 325 = 370 after integer division.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		int deviceWidthPx = metrics.widthPixels;
		deviceWidthPx = deviceWidthPx - DensityUtil.dip2px(context, 17) * 2; // 去掉左右间隔

		int newWidth = deviceWidthPx;
		int newHeight = deviceWidthPx * 123 / 325;
		ViewGroup.LayoutParams params = pic.getLayoutParams();
		params.width = newWidth;
		params.height = newHeight;
		pic.setLayoutParams(params);
	}
	
	public static ChallengeGameHolder create(Context context, ViewGroup parent){
        View view = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_list_item_ladder_game"), parent, false);
        return new ChallengeGameHolder(view, null);
    }

	@Override
	public void bind(final GameCenterData_Game item, int position) {
		final Context context = itemView.getContext();
		game = item;

		// Both rank labels are hidden on every bind, so a recycled row never shows them.
		rankLabel1.setVisibility(View.GONE);
		rankLabel2.setVisibility(View.GONE);

		// Default text, kept when there is no shared pool data, no pool for this game, or an
		// unparsable pool value.
		rank.setText(item.getAmount());
		YikeWalletPoolResultBean shared = YikeWalletPoolResultBean.shared;
		if (shared != null) {
			YikeWalletPool pool = shared.getPoolById(item.getGameId());
			if (pool != null) {
				try {
					// The pool string is parsed and divided by 100 with integer division. Values
					// below 10000 are shown as they are, and larger ones are divided by 10000 to
					// one decimal with the ten-thousands suffix. For example, "500000" gives 5000,
					// while "123456789" gives 1234567, shown as "123.5" plus the suffix.
					int allWalletPool = Integer.parseInt(pool.getAllWalletPool()) / 100;
					rank.setText(String.format("%s%s%s%s", context.getString(MResource.getIdByName(context, "R.string.leto_cgc_award_money")), allWalletPool < 10000 ? String.valueOf(allWalletPool) : String.format("%.1f", ((double) allWalletPool) / 10000), allWalletPool >= 10000 ? context.getString(MResource.getIdByName(context, "R.string.leto_cgc_ten_thousands")) : "", context.getString(MResource.getIdByName(context, "R.string.leto_cgc_dollar"))));
				} catch (NumberFormatException e) {
					// malformed pool value: keep the amount text
				}
			}
		}
		// Rounded by 12 with the default game drawable, which is shown when the picture is missing
		// or cannot load.
		GlideUtil.loadRoundedCorner(context, item.getPic(), pic, 12, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
		itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
			@Override
			public boolean onClicked() {
				ChallengeTaskDetailActivity.start(itemView.getContext(), item);
				return true;
			}
		});
	}
	
}
