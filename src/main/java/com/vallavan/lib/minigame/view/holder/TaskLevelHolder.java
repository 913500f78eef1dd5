/*
 * Binds one game to a list row: its name, publicity text and rounded icon, plus a play button that
 * gets the game, this holder's switch listener, the current style and the adapter position.
 * Tapping anywhere on the row is forwarded to the play button, so both taps share one launch path.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class TaskLevelHolder extends CommonViewHolder<GameCenterData_Game> {

    public ImageView iconView;
    public TextView nameView;
    public TextView publicityView;
    public PlayNowButton playButton;

    /**
     * Read only inside bind, so a new value takes effect on the next bind, not on rows already
     * shown.
     */
    public int style;

    protected TaskLevelHolder() {
        super(null, null);
    }

    @Override
    public void bind(GameCenterData_Game item, int position) {
        Context context = itemView.getContext();
        nameView.setText(item.getName());
        publicityView.setText(item.getPublicity());
        GlideUtil.loadRoundedCorner(context, item.getIcon(), iconView, 13);
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Row taps reuse the play button's own click handling instead of duplicating its
                // launch logic here.
                playButton.callOnClick();
                return true;
            }
        });

        playButton.setGameBean(item);
        playButton.setGameSwitchListener(switchListener);
        playButton.setStyle(style);
        playButton.setPosition(position);
    }
}
