/*
 * Builds a ranking row showing a game's name, its play-count text, a rounded icon and a displayed
 * rank that starts at 4 for the first bound position. The rank value given to the factory is
 * stored once. It serves both as the first value of a newly created extendInfo and as the play
 * button's style. A tap on the row goes straight to the switch listener, while the play button
 * receives the same game, listener and offset position so it can launch on its own.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameNewMoreRankingHolder extends CommonViewHolder<GameCenterData_Game> {
    public int rank;
    public TextView nameText;
    public TextView descText;
    public ImageView iconView;
    public PlayNowButton playButton;
    public TextView rankText;
    public View rankContainer;
    public ImageView rankIcon;
    public TextView rankLabel;

    /**
     * Inflates the ranking row against the parent so that the layout's own size applies.
     */
    public static GameNewMoreRankingHolder create(Context context, ViewGroup parent, int rank, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_new_more_ranking_game_row"), parent, false);
        return new GameNewMoreRankingHolder(view, rank, switchListener);
    }


    /**
     * Caches every child view once; rank is kept for bind and for the click handler.
     */
    public GameNewMoreRankingHolder(View itemView, int rank, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_game_name"));
        descText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_game_desc"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_iv_game_icon"));
        playButton = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_play"));
        rankText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_rank"));
        rankContainer = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank_container"));
        rankIcon = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank_icon"));
        rankLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank_label"));
        this.rank = rank;
    }

    @Override
    public void bind(final GameCenterData_Game gameBean, final int position) {
        Context context = itemView.getContext();
        nameText.setText(gameBean.getName());
        // Fills the localized play-number format string with the bean's play count.
        descText.setText(String.format(context.getString(MResource.getIdByName(context, "R.string.leto_game_play_number")), gameBean.getPlay_num()));
        // Ranks are offset by 4: list position 0 shows rank 4, and the same offset is used for the
        // click info and for the play button.
        rankText.setText(String.valueOf(position + 4));

        // Uses radius 13 and, unlike the day and grid rows, passes no default drawable.
        GlideUtil.loadRoundedCorner(context, gameBean.getIcon(), iconView, 13);

        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // An existing extendInfo only has its position updated. Otherwise a new one is
                // built with rank as its first value and the displayed rank as its position.
                if (extendInfo != null) {
                    extendInfo.setPosition(position + 4);
                } else {
                    extendInfo = new GameExtendInfo(rank, 0, position + 4, 0);
                }
                if (switchListener != null) {
                    switchListener.onJump(gameBean, extendInfo);
                }
                return true;
            }
        });

        // The rank given at construction doubles as the button's style value.
        playButton.setStyle(rank);
        playButton.setPosition(position + 4);
        playButton.setGameBean(gameBean);
        playButton.setGameSwitchListener(this.switchListener);
    }
}
