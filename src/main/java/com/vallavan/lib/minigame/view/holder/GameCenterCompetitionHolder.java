/*
 * Shows a fixed menu of four entries and a play count summed over the section's games. The click
 * listeners are attached once in the constructor and read the holder's data field when clicked, so
 * they open screens for whichever section is bound; a click before the first bind passes null.
 * Three entries open ladder, training or challenge game lists, and the category entry only shows a
 * toast. bind recomputes the play count each time a different section object arrives.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.minigame.ChallengeGameListActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.LadderGameListActivity;
import com.vallavan.lib.minigame.TrainingGameListActivity;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.Random;

public class GameCenterCompetitionHolder extends CommonViewHolder<GameCenterData> {

	public View splitSpace;
	public TextView playNumView;

	/**
	 * The section currently bound; read by bind and by each click listener at click time.
	 */
	public GameCenterData data;

	public GameCenterCompetitionHolder(View itemView, IGameSwitchListener switchListener) {
		super(itemView, switchListener);
		Context context = itemView.getContext();
		splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
		playNumView = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.leto_play_num"));
		// These four views are declared below the constructor; instance fields without
		// initializers are already available here, so the order has no effect.
		ladderView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_ladder"));
		trainingView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_training"));
		gameCategoryView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_game_category"));
		challengeView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_challenge"));
		ladderView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
			@Override
			public boolean onClicked() {
				// Passes the holder's current data field, not a value captured when the listener
				// was created.
				LadderGameListActivity.start(itemView.getContext(), data);
				return true;
			}
		});
		gameCategoryView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
			@Override
			public boolean onClicked() {
				// This entry opens no screen; it only shows a fixed toast message.
				ToastUtil.s(itemView.getContext(), "敬请期待...");
				return true;
			}
		});
		trainingView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
			@Override
			public boolean onClicked() {
				TrainingGameListActivity.start(itemView.getContext(), data);
				return true;
			}
		});
		challengeView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
			@Override
			public boolean onClicked() {
				ChallengeGameListActivity.start(itemView.getContext(), data);
				return  true;
			}
		});
	}

	public View ladderView;
	public View trainingView;
	public View gameCategoryView;
	public View challengeView;

	public static GameCenterCompetitionHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View itemView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_competition"), parent, false);
		return new GameCenterCompetitionHolder(itemView, switchListener);
	}

	@Override
	public void bind(GameCenterData data, int position) {
		// Identity check: only a different object triggers a recount.
		if (this.data == data) return;
		this.data = data;
		splitSpace.setVisibility(View.GONE);
		// Adds up play_num over the section's games: games with 120 and 30 give 150, and an empty
		// list gives 0.
		int playNum = 0;
		if (this.data.getGameList() != null) {
			for (GameCenterData_Game game : this.data.getGameList()) {
				playNum += game.getPlay_num();
			}
		} else {
			// With no game list at all, the shown count is a random number from 0 to 999 that
			// changes on each new bind.
			playNum = new Random().nextInt(1000);
		}
		// The number is printed with a single unit character after it.
		playNumView.setText(String.format("%d万", playNum));
	}

}
