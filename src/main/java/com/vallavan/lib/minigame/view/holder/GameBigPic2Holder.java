/*
 * Binds one game to a large-picture card with a coloured info bar. The constructor finds the views
 * by resource name and, on API 21 and later, clips the outline view to rounded corners. bind sets
 * the name and play count, tints the info bar with the game's background colour, loads the
 * circular icon and the picture, and configures the play button with the game, listener, style,
 * position and extend info. Taps on the icon and on the picture are both forwarded to the play
 * button, so every tap target launches through the one handler.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameBigPic2Holder extends CommonViewHolder<GameCenterData_Game> {
    public View infoBar;
    public ImageView pictureView;
    public ImageView icon;
    public TextView nameView;
    public TextView playNumView;
    public PlayNowButton openButton;
    /**
     * Style code fixed at construction and handed to the play button on each bind.
     */
    public int style;

    public GameBigPic2Holder(View itemView, int style, IGameSwitchListener listener) {
        super(itemView, listener);
        this.style = style;
        final Context context = itemView.getContext();
        infoBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_info_bar"));
        pictureView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_picture"));
        icon = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        playNumView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_play_num"));
        openButton = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_open_btn"));
        // The outline view is only needed to install the clip, so it is held in a local variable
        // rather than a field.
        View outline = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_outline"));
        // Rounded clipping is applied from API 21, the same as in the gallery card.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outline.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The rounded rectangle is computed from the view's size at query time, with a
                    // 5 dp radius converted to pixels for the current density.
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    outline.setRoundRect(rect, DensityUtil.dip2px(context, 5));
                }
            });
            // Turning on clipping is what makes the content follow the rounded outline; the
            // outline alone only affects the shadow.
            outline.setClipToOutline(true);
        }
    }

    public static GameBigPic2Holder create(Context context, ViewGroup parent, int style, IGameSwitchListener listener) {
        final View layout = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_big_pic_2"), parent, false);
        return new GameBigPic2Holder(layout, style, listener);
    }

    @Override
    public void bind(GameCenterData_Game data, int position) {
        final Context context = itemView.getContext();
        nameView.setText(data.getName());
        // The game's background colour string is parsed on every bind, so its format must be one
        // that ColorUtil.parseColor accepts.
        infoBar.setBackgroundColor(ColorUtil.parseColor(data.getBackgroundcolor()));
        // The play count is the raw value followed by a localized suffix string.
        playNumView.setText(data.getPlay_num() + context.getString(MResource.getIdByName(context, "R.string.leto_w_play_num")));
        openButton.setGameBean(data);
        openButton.setGameSwitchListener(switchListener);
        openButton.setStyle(style);
        openButton.setPosition(position);
        // Every button setter runs on each bind, so the button always reflects the game and
        // position of the latest call.
        openButton.setGameExtendInfo(this.extendInfo);
        // The icon is loaded as a circle with no default image id, unlike the picture below.
        GlideUtil.loadCircle(context, data.getIcon(), icon);
        icon.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                openButton.callOnClick();

                return true;
            }
        });
        // The picture is loaded plainly, without rounding, and is given the default game picture
        // resource id.
        GlideUtil.load(context, data.getPic(), pictureView,
                MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
        // Picture taps go through the play button's click handling, the same path as the icon.
        pictureView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                openButton.callOnClick();

                return true;
            }
        });
    }
}
