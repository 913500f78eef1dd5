/*
 * Builds a grid cell with a game's icon, name and play count, and hands the actual launch to an
 * embedded PlayNowButton. Three factories differ in layout and sizing. Two inflate against the
 * parent and fix the cell to a quarter of the device width, while create inflates with no parent
 * and keeps whatever size the layout gives. bind loads the button with the game, listener, style,
 * row position and the inherited extendInfo, and makes a tap anywhere on the cell act as a tap on
 * that button.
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
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameGridHolder extends CommonViewHolder<GameCenterData_Game> {
    public ImageView iconView;
    public TextView nameText;
    public PlayNowButton playButton;
    public int style;
    public TextView playNumText;

    /**
     * Same as createGrid except that it inflates the high-coin layout; a 1080 px wide device gives
     * 270 px cells.
     */
    public static GameGridHolder createHighCoin(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_grid_high_coin"), parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Integer division truncates, so 1081 / 4 = 270 and four cells leave one pixel unused.
        lp.width = BaseAppUtil.getDeviceWidth(context) / 4;
        view.setLayoutParams(lp);
        return new GameGridHolder(view, style, switchListener);
    }

    public static GameGridHolder createGrid(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_grid"), parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = BaseAppUtil.getDeviceWidth(context) / 4;
        view.setLayoutParams(lp);
        return new GameGridHolder(view, style, switchListener);
    }

    /**
     * Inflating with a null parent means the root's layout attributes are not turned into layout
     * params, so the cell's size is left to whatever container adds it.
     */
    public static GameGridHolder create(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        View view = View.inflate(context, MResource.getIdByName(context, "R.layout.leto_list_item_game_grid"), null);
        return new GameGridHolder(view, style, switchListener);
    }

    /**
     * style is only stored here; bind passes it on to the play button.
     */
    public GameGridHolder(View itemView, int style, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        playButton = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_play"));
        playNumText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_play_num"));
        this.style = style;
    }

    @Override
    public void bind(GameCenterData_Game data, int position) {
        Context context = itemView.getContext();
        nameText.setText(data.getName());
        GlideUtil.loadRoundedCorner(context, data.getIcon(), iconView, 12, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
        // The cell forwards its click to the play button through callOnClick, so the cell and the
        // button share one launch path.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                playButton.callOnClick();
                return true;
            }
        });

        // The button is reconfigured on every bind, because a recycled holder shows a different
        // game each time; the position goes in unchanged and zero-based.
        playButton.setGameBean(data);
        playButton.setGameSwitchListener(this.switchListener);
        playButton.setStyle(this.style);
        playButton.setPosition(position);
        // Passes the holder's current extendInfo reference, as it stands at bind time, on to the
        // button.
        playButton.setGameExtendInfo(this.extendInfo);
        // Appends the localized suffix to the raw play count from the bean, so a count of 12
        // becomes 12 followed by that string.
        playNumText.setText(data.getPlay_num() + context.getString(MResource.getIdByName(context, "R.string.leto_w_play_num")));
    }
}
