/*
 * Shows the entry row for the ladder, training and category screens, with a play count. The
 * constructor sets one click listener on each of the three entry views. Each listener reads
 * currentData when the click happens, so it always passes the section from the latest bind, and
 * before the first bind it passes null. bind records that section, hides the top split space on
 * the first row and writes the summed play count.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.minigame.AllCategoryActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.LadderGameListActivity;
import com.vallavan.lib.minigame.TrainingGameListActivity;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.Random;

/**
 * 天梯、训练与分类入口
 */
public class GameCenterLadderHolder extends CommonViewHolder<GameCenterData> {
    public View splitSpace;
    public TextView playNumView;
    public View ladderView;
    public View trainingView;
    public View categoryView;
    public GameCenterData currentData;

    public GameCenterLadderHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        playNumView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_play_num"));
        ladderView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_ladder"));
        trainingView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_training"));
        categoryView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_game_category"));
        ladderView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // currentData is read when the click happens, not when the listener is created, so
                // one listener set in the constructor serves every rebind.
                LadderGameListActivity.start(itemView.getContext(), currentData);
                return true;
            }
        });
        categoryView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                AllCategoryActivity.start(itemView.getContext(), currentData, 0);
                return true;
            }
        });

        trainingView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                TrainingGameListActivity.start(itemView.getContext(), currentData);
                return true;
            }
        });
    }

    public static GameCenterLadderHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_ladder"), parent, false);
        return new GameCenterLadderHolder(itemView, switchListener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        // Rebinding the same object is skipped by identity, so a changed play count in an already
        // bound object is not shown.
        if(currentData == data) return;

        currentData = data;
        // The split space separates this row from the one above, so it is hidden only when the row
        // is first in the list.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // The play count is the sum of every game's play_num, shown with the "万" suffix; for
        // example plays of 3 and 5 give "8万". An empty list gives "0万".
        int totalCount = 0;
        if (currentData.getGameList() != null) {
            for (GameCenterData_Game game : currentData.getGameList()) {
                totalCount += game.getPlay_num();
            }
        } else {
            // When the game list is null, a random value from 0 to 999 is shown instead, and a new
            // one is drawn on every bind of a different object.
            totalCount = new Random().nextInt(1000);
        }
        playNumView.setText(String.format("%d万", totalCount));
    }
}
