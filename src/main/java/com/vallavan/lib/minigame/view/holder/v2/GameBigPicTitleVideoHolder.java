/*
 * Adds a title line on top of GameBigPicVideoHolder. It inflates a layout that also holds an
 * R.id.title view, and it sets that title to the group item's name after the parent bind runs.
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

public class GameBigPicTitleVideoHolder extends GameBigPicVideoHolder {

    public TextView titleView;

    public GameBigPicTitleVideoHolder(View view, IGameSwitchListener listener) {
        super(view, listener);
        Context context = view.getContext();
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
    }

    public static GameBigPicTitleVideoHolder createWithTitle(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        // The inflated layout must contain every view the parent constructor looks up, plus the
        // title.
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_big_pic_title_v2_video"), parent, false);
        return new GameBigPicTitleVideoHolder(itemView, switchListener);
    }

    @Override
    public void bind(GameCenterData item, int position) {
        // Parent binding runs first, and the title is set after it.
        super.bind(item, position);
        titleView.setText(item.getName());
    }
}
