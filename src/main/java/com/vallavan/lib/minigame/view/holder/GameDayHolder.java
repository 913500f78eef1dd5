/*
 * Builds a list row that shows a game's name, date and rounded icon, and turns a tap on the row
 * into a jump request. A factory inflates the row layout and, when a width is given, sizes the row
 * against the screen. The constructor caches the child views, and bind writes one game into them
 * and installs the click handler. That handler reuses the inherited extendInfo across taps,
 * putting a one-based position on it before it passes the game and that info to the switch
 * listener.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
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

public class GameDayHolder extends CommonViewHolder<GameCenterData_Game> {
    public TextView nameText;
    public ImageView iconView;
    public TextView dateText;
    public View rootView;

    /**
     * Delegates to the full factory with a default right padding of 15dp.
     */
    public static GameDayHolder create(Context context, ViewGroup parent,
                                       int width, IGameSwitchListener switchListener) {
        return create(context, parent, width, 15, switchListener);
    }

    public static GameDayHolder create(Context context, ViewGroup parent,
                                       int width, int rightMargin, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_day"), parent, false);
        // A width of zero or less keeps the layout's own width and padding. A positive width is
        // the number of dp taken off the device width: a 1080 px device at density 3 with 30dp
        // gives 1080 - 90 = 990 px.
        if (width > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, width);
            view.setLayoutParams(lp);
            // The rightMargin value is applied as right padding, not as a margin, so it narrows
            // the content inside the already sized row.
            int right = DensityUtil.dip2px(context, rightMargin);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, view.getPaddingBottom());
        }
        return new GameDayHolder(view, switchListener);
    }

    /**
     * Looks up the name, icon and date views once, so bind can reuse them each time the row is
     * filled.
     */
    public GameDayHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        this.rootView = itemView;
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        dateText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_date"));
    }

    @Override
    public void bind(final GameCenterData_Game data, final int position) {
        Context context = itemView.getContext();
        nameText.setText(data.getName());
        dateText.setText(data.getGame_date());
        // Loads the icon rounded, passing 12 and the id of the default game picture drawable to
        // GlideUtil.
        GlideUtil.loadRoundedCorner(context, data.getIcon(), this.iconView, 12, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
        rootView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // A game whose package URL is null or empty only shows the not-online toast and
                // never reaches the listener.
                if (TextUtils.isEmpty(data.getPackageurl())) {
                    ToastUtil.s(context, MResource.getIdByName(context, "R.string.leto_game_not_online"));
                    return true;
                }
                // Positions are reported one-based, so the first row (position 0) is sent as 1.
                int pos = position + 1;
                // Created on the first tap with only the position set and the other values 0;
                // later taps on the same holder overwrite its position.
                if (extendInfo == null) {
                    extendInfo = new GameExtendInfo(0, 0, pos, 0);
                }
                extendInfo.setPosition(pos);
                // With no listener the tap is still consumed, but nothing is launched.
                if (switchListener != null) {
                    switchListener.onJump(data, extendInfo);
                }
                return true;
            }
        });
    }
}
