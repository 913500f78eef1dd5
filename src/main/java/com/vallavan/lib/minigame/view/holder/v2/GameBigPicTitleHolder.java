/*
 * Adds a title line above the big-picture game card. It reuses the parent's view lookup and click
 * wiring with its own layout, which also holds an R.id.title view. The title shows the group
 * item's name rather than the game's name.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.galrenex.leto.game.base.utils.MResource;

public class GameBigPicTitleHolder extends GameBigPicHolder {

    public TextView titleView;

    public GameBigPicTitleHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
    }

    /**
     * The inflated layout must contain every view the parent constructor looks up, plus the title.
     */
    public static GameBigPicTitleHolder createWithTitle(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_big_pic_title_v2"), parent, false);
        return new GameBigPicTitleHolder(itemView, listener);
    }

    @Override
    public void bind(GameCenterData item, int position) {
        // The parent bind may return early on a null first game, but the title is still set
        // afterwards.
        super.bind(item, position);
        titleView.setText(item.getName());
    }
}
