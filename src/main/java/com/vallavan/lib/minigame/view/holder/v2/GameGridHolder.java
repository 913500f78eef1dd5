/*
 * Binds one game to a grid cell showing its icon, name, rating and an optional date badge. A tap
 * on the cell sends the bound game and extendInfo to the switch listener, if one is set.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameGridHolder extends CommonViewHolder<GameCenterData_Game> {

    public TextView nameText;
    public TextView dateText;
    public View dateBg;
    public ImageView iconView;
    public TextView starText;

    /**
     * Set by bind and read at click time, so a tap reports the game last bound to this cell, or
     * null before the first bind.
     */
    public GameCenterData_Game game;

    public GameGridHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        dateText = itemView.findViewById(MResource.getIdByName(context, "R.id.date"));
        dateBg = itemView.findViewById(MResource.getIdByName(context, "R.id.date_bg"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        starText = itemView.findViewById(MResource.getIdByName(context, "R.id.star"));
        
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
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
     * Inflates the cell with the parent supplying layout params only, then finds its views through
     * the constructor.
     */
    public static GameGridHolder create(Context context, ViewGroup parent, int spanWidth, IGameSwitchListener l) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_grid_v2"), parent, false);
        return new GameGridHolder(view, l);
    }

    @Override
    public void bind(GameCenterData_Game data, int position) {
        game = data;
        nameText.setText(game.getName());

        // An empty or null date hides the whole badge, background included. Otherwise the badge is
        // made visible again, because a recycled cell may have hidden it for an earlier game.
        if (TextUtils.isEmpty(game.getGame_date())) {
            dateBg.setVisibility(View.GONE);
        } else {
            dateBg.setVisibility(View.VISIBLE);
            dateText.setText(game.getGame_date());
        }

        // One decimal place, e.g. 3 shows as "3.0".
        starText.setText(String.format("%.01f", game.getStar_cnt()));

        GlideUtil.loadRoundedCorner(itemView.getContext(), data.getIcon(), iconView, 20);
    }
}
