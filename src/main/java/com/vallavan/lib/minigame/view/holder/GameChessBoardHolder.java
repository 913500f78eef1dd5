/*
 * Binds one game into a chess-board grid cell showing a square-ish picture, a coloured info bar,
 * the name, a play count and an optional marker tag. The constructor sizes the picture to a third
 * of the screen width, or of the height in landscape. bind draws the info bar with only its bottom
 * corners rounded, falling back to a default colour. A click either shows a not-online toast or
 * passes the game and a reused GameExtendInfo to switchListener.onJump.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameChessBoardHolder extends CommonViewHolder<GameCenterData_Game> {
    public TextView nameText;
    public TextView playNumText;
    public TextView tagText;
    public ImageView pictureImage;
    public View infoBar;
    /**
     * Set from the constructor argument; create passes its layoutId parameter here. It becomes the
     * first GameExtendInfo constructor argument on the first click.
     */
    public int position;
    public int cellWidth, cellHeight;

    public GameChessBoardHolder(View view, int position, IGameSwitchListener switchListener) {
        super(view, switchListener);
        this.position = position;
        Context context = view.getContext();
        infoBar = view.findViewById(MResource.getIdByName(context, "R.id.leto_info_bar"));
        tagText = (TextView) view.findViewById(MResource.getIdByName(context, "R.id.leto_tag_icon"));
        pictureImage = (ImageView) view.findViewById(MResource.getIdByName(context, "R.id.leto_picture"));
        nameText = (TextView) view.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        playNumText = (TextView) view.findViewById(MResource.getIdByName(context, "R.id.leto_play_num"));
        BaseAppUtil.getDeviceWidth(context);
        // In landscape the device height is used instead of the width to size the three columns.
        int currentWidth = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? BaseAppUtil.getDeviceHeight(context) : BaseAppUtil.getDeviceWidth(context);
        // Three cells share the width after three 12dp gaps, and each is 5px taller than wide. At
        // 1080px and density 3: (1080 - 108) / 3 = 324px wide and 329px high.
        cellWidth = (currentWidth - DensityUtil.dip2px(context, 12) * 3) / 3;
        cellHeight = cellWidth + 5;
        ViewGroup.LayoutParams layoutParams = pictureImage.getLayoutParams();
        layoutParams.width = cellWidth;
        layoutParams.height = cellHeight;
        pictureImage.setMaxWidth(cellWidth);
        pictureImage.setMaxHeight(cellHeight);
    }

    public static GameChessBoardHolder create(Context context, ViewGroup parent,
                                              int layoutId, IGameSwitchListener switchListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_chess_board"), parent, false);
        return new GameChessBoardHolder(itemView, layoutId, switchListener);
    }

    @Override
    public void bind(GameCenterData_Game gameData, int position) {
        Context context = itemView.getContext();
        nameText.setText(gameData.getName());
        try {
            GradientDrawable drawable = new GradientDrawable();
            // GradientDrawable takes an x/y radius pair per corner, ordered top-left, top-right,
            // bottom-right, bottom-left, so only the two bottom corners get a 9dp radius.
            float[] radii = new float[]{0, 0, 0, 0, DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9),
                    DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9)};
            drawable.setCornerRadii(radii);
            // An empty colour uses the default; a malformed one makes Color.parseColor throw, and
            // the catch rebuilds the same drawable with the default colour.
            drawable.setColor(Color.parseColor(TextUtils.isEmpty(gameData.getBackgroundcolor())
                    ? "#00c3ba" : gameData.getBackgroundcolor()));
            infoBar.setBackground(drawable);
        } catch (Exception e) {
            try {
                GradientDrawable drawable = new GradientDrawable();
                float[] radii = new float[]{0, 0, 0, 0, DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9),
                        DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9)};
                drawable.setCornerRadii(radii);
                drawable.setColor(Color.parseColor("#00c3ba"));
                infoBar.setBackground(drawable);
            } catch (Exception e2) {
            }
        }
        // The cell size computed in the constructor is passed so the loaded image matches the
        // picture view.
        GlideUtil.loadRoundedCorner(context, gameData.getPic(), pictureImage, 9, MResource.getIdByName(context,
                        "R.drawable.leto_mgc_game_default_pic"), cellWidth, cellHeight,
                true, true, false, false);
        // The raw play count is followed by a localized suffix string.
        playNumText.setText(gameData.getPlay_num() + context.getString(MResource.getIdByName(context, "R.string.leto_w_play_num")));
        // The tag is hidden when there is no marker; its text is set either way, so a recycled
        // cell never keeps an old marker.
        if (TextUtils.isEmpty(gameData.getMarker())) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
        }
        tagText.setText(gameData.getMarker());
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // A game without a package URL only shows a toast and never reaches the switch
                // listener.
                if (TextUtils.isEmpty(gameData.getPackageurl())) {
                    ToastUtil.s(context, MResource.getIdByName(context,
                            "R.string.leto_game_not_online"));
                    return true;
                }
                // Reused across clicks, its position set on every click to the bind position plus
                // one (position 0 becomes 1), because holders are recycled across rows.
                if(extendInfo == null) {
                    extendInfo = new GameExtendInfo(GameChessBoardHolder.this.position, 0, (position + 1), 0);
                }
                extendInfo.setPosition(position + 1);

                // With no listener the click is consumed and nothing happens.
                if (switchListener != null) {
                    switchListener.onJump(gameData, extendInfo);
                }
                return true;
            }
        });
    }
}
