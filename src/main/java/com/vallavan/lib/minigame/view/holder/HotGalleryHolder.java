/*
 * Binds a game into a "hot" gallery card with a rounded cover image, a circular icon with a white
 * border, the name, a play-count line, and a play button that a tap on the cover triggers. create
 * inflates the layout with the parent's layout params. The constructor finds the views and, from
 * API 21, clips outlineView to a rounded rectangle. bind hands the game, switch listener, style,
 * position and the holder's extendInfo to the play button, so the button does the launching.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Outline;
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

public class HotGalleryHolder extends CommonViewHolder<GameCenterData_Game> {
    public int style;

    public ImageView iconView;
    public PlayNowButton playButton;
    public ImageView coverView;
    public TextView nameText;
    public TextView descText;
    public View outlineView;

    public HotGalleryHolder(View itemView, int mGALLERY_STYLE, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        this.style = mGALLERY_STYLE;
        this.switchListener = switchListener;

        Context context = itemView.getContext();
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        playButton = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_open_btn"));
        coverView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_cover"));
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        descText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_desc"));
        outlineView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_outline"));
        // The outline provider and clipping exist from API 21. The check includes 21, so only
        // API levels below 21 get no rounded clipping on outlineView.
        if (Build.VERSION.SDK_INT >= 21) {
            // The outline is computed from the view's current width and height each time it is
            // requested, so it follows size changes. The 13 dp radius is 39 px at density 3.
            outlineView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            DensityUtil.dip2px(context, 13.0F));
                }
            });
            outlineView.setClipToOutline(true);
        }

    }

    public static HotGalleryHolder create(final Context context, ViewGroup parent,
                                          int mGALLERY_STYLE, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_gallery_hot"), parent, false);
        return new HotGalleryHolder(view, mGALLERY_STYLE, switchListener);
    }

    @Override
    public void bind(GameCenterData_Game bean, int position) {
        Context context = itemView.getContext();
        GlideUtil.loadRoundedCorner(context, bean.getPic(), coverView,
                13, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
        GlideUtil.loadCircleWithBorder(context, bean.getIcon(), iconView, 1, ColorUtil.parseColor("#FFFFFF"));
        nameText.setText(bean.getName());
        // The line is the raw play count followed by a localized suffix string; for example,
        // play_num 12 gives "12" plus that suffix.
        descText.setText(bean.getPlay_num() + context.getString(MResource.getIdByName(context, "R.string.leto_w_play_num")));

        playButton.setGameBean(bean);
        playButton.setGameSwitchListener(this.switchListener);
        playButton.setStyle(style);
        playButton.setPosition(position);
        // extendInfo is passed exactly as the holder has it; this class never creates or updates
        // one.
        playButton.setGameExtendInfo(extendInfo);

        // Only the cover forwards taps to the play button, so taps on the name, description or
        // icon do not launch the game.
        coverView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                playButton.callOnClick();
                return true;
            }
        });
    }
}
