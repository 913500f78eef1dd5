/*
 * Binds one game to a grid cell that shows the game's name and a rounded icon, and sends taps on
 * the whole cell to the cell's play button. The static create method inflates the layout and
 * passes it to the constructor, which finds the three child views by resource name and keeps the
 * gallery style. bind fills the views and gives the button the game, switch listener, style and
 * position, so a later tap works on the state of the most recent bind.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

/**
 * 游戏文字按钮网格样式游戏Holder
 */
public class GameSimpleGridHolder extends CommonViewHolder<GameCenterData_Game> {
    public TextView nameText;
    public ImageView iconView;
    public PlayNowButton playButton;
    /**
     * Gallery style that is passed to the play button on each bind; the holder itself does not
     * read it.
     */
    public int style;

    public GameSimpleGridHolder(View itemView, int mGALLERY_STYLE, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        // View ids are looked up by string name through MResource, so these names must match the
        // ids in the inflated layout.
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_game_name"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_iv_game_icon"));
        playButton = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_open_btn"));
        this.style = mGALLERY_STYLE;
    }

    public static GameSimpleGridHolder create(final Context context, ViewGroup parent, int mGALLERY_STYLE, IGameSwitchListener switchListener) {
        // Inflated with a null parent, so the inflater applies no parent layout params to the item
        // root; the parent argument goes unused.
        View view = View.inflate(context, MResource.getIdByName(context, "R.layout.leto_list_item_game_simple_grid"), null);
        return new GameSimpleGridHolder(view, mGALLERY_STYLE, switchListener);
    }

    @Override
    public void bind(GameCenterData_Game bean, int position) {
        Context context = itemView.getContext();
        nameText.setText(bean.getName());
        GlideUtil.loadRoundedCorner(context, bean.getIcon(), iconView,
                12, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
        // The listener is set again on every bind, so a recycled cell never keeps the previous
        // game's handler. It forwards the tap to the play button, so the cell and the button share
        // one launch path.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                playButton.callOnClick();
                return true;
            }
        });

        // The cell click reads the button's state when the tap happens, so these setters must run
        // on every bind for a tap to act on the bound game.
        playButton.setGameBean(bean);
        playButton.setGameSwitchListener(this.switchListener);
        playButton.setStyle(style);
        playButton.setPosition(position);
    }
}
