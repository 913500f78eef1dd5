/*
 * Renders one grid cell for a single game with a colored background block, a rounded icon, the
 * name and a one-decimal rating. create picks a plain or video layout by card type, the
 * constructor finds the views and wires the whole cell as the tap target, and bind fills the views
 * and picks the block color. The cell's color comes from the game's own color string when present,
 * otherwise from a small fixed palette.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.Arrays;
import java.util.List;

/** 格子卡，带有色块及icon */
@SuppressWarnings("all")
public class GameColorGridHolder extends CommonViewHolder<GameCenterData_Game> {

    public TextView nameView;
    public ImageView iconView;
    public TextView starView;
    public View bgView, iconContainer;

    public GameCenterData_Game game;

    /**
     * Fallback palette of four colors, used when a game has no background color of its own.
     */
    public List<String> colorList = Arrays.asList("#34daa7", "#ffcd07", "#c181ff", "#ffab42");

    public static GameColorGridHolder create(Context context, ViewGroup parent, int type, IGameSwitchListener switchListener) {
        View view;

        // type 47 uses the video layout
        if(type != 47) {
            view = LayoutInflater.from(context).inflate(
                    MResource.getIdByName(context, "R.layout.leto_list_item_game_color_grid"),
                    parent, false);
        }else {
            view = LayoutInflater.from(context).inflate(
                    MResource.getIdByName(context, "R.layout.leto_list_item_game_color_grid_video"),
                    parent, false);
        }

        return new GameColorGridHolder(view, switchListener);
    }

    public GameColorGridHolder(View convertView, final IGameSwitchListener switchListener) {
        super(convertView, switchListener);
        Context context = convertView.getContext();

        nameView = convertView.findViewById(MResource.getIdByName(context, "R.id.name"));
        bgView = convertView.findViewById(MResource.getIdByName(context, "R.id.bg"));
        iconView = convertView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        starView = convertView.findViewById(MResource.getIdByName(context, "R.id.star"));
        iconContainer = convertView.findViewById(MResource.getIdByName(context, "R.id.icon_container"));

        // API 21 and above get the 18dp rounded clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The icon container is clipped to an 18dp rounded rectangle computed from its
                    // current size, so the icon's corners are cut even if the image itself is
                    // square.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            DensityUtil.dip2px(convertView.getContext(), 18f));
                }
            });
            iconContainer.setClipToOutline(true);
        }

        // Tapping anywhere on the cell opens the game bound last, together with the holder's
        // extendInfo.
        convertView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if(switchListener != null) {
                    switchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });
    }

    @Override
    public void bind(GameCenterData_Game data, int position) {
        game = data;

        nameView.setText(data.getName());
        // The rating is formatted to one decimal place, for example 8.0 shows as "8.0".
        starView.setText(String.format("%.01f", data.getStar_cnt()));

        int color;

        if(TextUtils.isEmpty(data.getBackgroundcolor())) {
            // Picks a random palette entry: Math.random() is in [0, 1), so times 4 and truncated
            // gives 0 to 3, for example 0.6 gives 2.4, index 2, "#c181ff"; a rebind can therefore
            // show a different color for the same game.
            color = Color.parseColor(colorList.get((int)(Math.random() * colorList.size())));
        }else {
            // The game's own color is trimmed before parsing; Color.parseColor throws
            // IllegalArgumentException for strings it does not recognize.
            color = Color.parseColor(data.getBackgroundcolor().trim());
        }

        // Tinting rather than replacing the background keeps the layout's background shape and
        // only changes its color.
        bgView.setBackgroundTintList(ColorStateList.valueOf(color));

        Context context = itemView.getContext();

        GlideUtil.loadRoundedCorner(context, data.getIcon(), iconView, 15);
    }

}
