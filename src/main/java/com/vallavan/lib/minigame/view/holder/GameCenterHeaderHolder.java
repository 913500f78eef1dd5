/*
 * Shows a header View supplied by the caller inside a FrameLayout row of the game-center list.
 * create inflates the header layout; bind moves the given view into the container, or logs and
 * leaves the container as it is when the view is null.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.MResource;

public class GameCenterHeaderHolder extends CommonViewHolder<View> {

    public FrameLayout container;

    public GameCenterHeaderHolder(View itemView, IGameSwitchListener switchListener) {
        // null is passed to the base instead of switchListener, so this holder does not keep the
        // listener it receives.
        super(itemView, null);
        Context context = itemView.getContext();
        container = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_container"));
    }

    public static GameCenterHeaderHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_header"), parent, false);
        return new GameCenterHeaderHolder(itemView, switchListener);
    }

    @Override
    public void bind(View view, int position) {
        LetoTrace.d("GameCenterHeaderHolder", "onBind view");
        if (view == null) {
            LetoTrace.w("GameCenterHeaderHolder", "header view is null");
            return;
        }
        //保证列表只能添加一次
        container.removeAllViews();
        container.addView(view);
    }
}
