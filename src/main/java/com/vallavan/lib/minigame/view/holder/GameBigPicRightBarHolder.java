/*
 * Binds one game to a card with a large rounded picture and a side bar holding the icon, name and
 * play count. Views are found through the generated R ids. bind sets the texts, loads the picture
 * and icon with rounded corners, and configures the play button with the game, listener, style and
 * position. A tap on the card body is forwarded to that button.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.R;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameBigPicRightBarHolder extends CommonViewHolder<GameCenterData_Game> {

    public ImageView pictureView;
    public ImageView icon;
    public TextView nameView;
    public TextView playNumView;
    public PlayNowButton openButton;
    /**
     * Style code passed to the play button on each bind.
     */
    public int style;

    public GameBigPicRightBarHolder(View itemView, int style, IGameSwitchListener listener) {
        super(itemView, listener);

        Context context = itemView.getContext();

        pictureView = itemView.findViewById(R.id.leto_picture);
        nameView = itemView.findViewById(R.id.leto_name);
        icon = itemView.findViewById(R.id.leto_icon);
        playNumView = itemView.findViewById(R.id.leto_play_num);
        openButton = itemView.findViewById(R.id.leto_open_btn);
        this.style = style;
    }

    public static GameBigPicRightBarHolder create(Context context, ViewGroup parent, int style, IGameSwitchListener listener) {
        // With a null root the inflater does not apply the root element's layout_ attributes, so
        // the card relies on the layout params the list gives it.
        final View layout = View.inflate(context, R.layout.leto_list_item_big_pic_right_bar, null);
        return new GameBigPicRightBarHolder(layout, style, listener);
    }

    @Override
    public void bind(GameCenterData_Game data, int position) {
        Context context = itemView.getContext();
        nameView.setText(data.getName());
        // The %s format accepts the play count whatever its type; for example, 12 is rendered as
        // 12 followed by the literal suffix.
        playNumView.setText(String.format("%s万人", data.getPlay_num()));
        // The picture is rounded with radius 20 and the icon with radius 12, and both are given
        // the default game picture resource id.
        GlideUtil.loadRoundedCorner(context, data.getPic(), pictureView, 20,
                MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
        GlideUtil.loadRoundedCorner(context, data.getIcon(), icon, 12,
                MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));

        // The listener sits on the whole item view, so taps on the card body call the play
        // button's click handler.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                openButton.callOnClick();
                return true;
            }
        });
        // The button is configured after the click listener is set, but clicks only happen later,
        // so it is ready by the time a tap comes in.
        openButton.setGameBean(data);
        openButton.setGameSwitchListener(switchListener);
        openButton.setStyle(style);
        openButton.setPosition(position);
    }
}
