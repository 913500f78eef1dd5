/*
 * Binds one game to a topic row showing its icon, name, rating and publicity text. Tapping the row
 * or its play button sends the bound game and extendInfo to the switch listener.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class TopicGameHolder extends CommonViewHolder<GameCenterData_Game> {

    public TextView nameText;
    public ImageView iconView;
    public TextView starText;
    public TextView descText;
    public Button playButton;

    /**
     * Set by bind and read by both click listeners; null until the first bind.
     */
    public GameCenterData_Game game;

    public TopicGameHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        starText = itemView.findViewById(MResource.getIdByName(context, "R.id.star"));
        descText = itemView.findViewById(MResource.getIdByName(context, "R.id.desc"));
        playButton = itemView.findViewById(MResource.getIdByName(context, "R.id.play"));
        // Both listeners read game at click time rather than at construction, so they follow each
        // rebind. With no switch listener set, clicks do nothing.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (switchListener != null){
                    switchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });
        playButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (switchListener != null){
                    switchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });
    }

    /**
     * The parent only supplies layout params; the inflated row is not attached to it.
     */
    public static TopicGameHolder create(Context context, ViewGroup parent, IGameSwitchListener l) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_topic_game"), parent, false);
        return new TopicGameHolder(view, l);
    }

    @Override
    public void bind(GameCenterData_Game data, int position) {
        game = data;

        nameText.setText(game.getName());
        descText.setText(game.getPublicity());
        // One decimal place, e.g. 4.56 shows as "4.6".
        starText.setText(String.format("%.01f", game.getStar_cnt()));

        GlideUtil.loadRoundedCorner(itemView.getContext(), data.getIcon(), iconView, 20);
    }
}
