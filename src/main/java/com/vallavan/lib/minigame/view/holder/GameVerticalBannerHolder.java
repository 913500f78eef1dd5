/*
 * Binds a game into a banner row that shows its name, a publicity line in the game's own text
 * colour, and a circular picture. A tap shows a "not online" toast when the game has no package
 * URL; otherwise it passes the game and its extend info to the switch listener. The only
 * constructor passes a null view and a null listener to super and looks up no views, so itemView
 * and the three view fields must be non-null before bind runs.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

/**
 * 游戏banner样式Holder
 */
public class GameVerticalBannerHolder extends CommonViewHolder<GameCenterData_Game> {
    public ImageView picView;
    public TextView nameText;
    public TextView publicityText;

    protected GameVerticalBannerHolder() {
        super(null, null);
    }

    @Override
    public void bind(final GameCenterData_Game bean, final int position) {
        final Context context = itemView.getContext();
        nameText.setText(bean.getName());
        publicityText.setText(bean.getPublicity());
        // Color.parseColor throws on an invalid or null colour string. The catch ignores that, so
        // the text keeps its current colour, which may be left from an earlier bind.
        try {
            publicityText.setTextColor(Color.parseColor(bean.getTextcolor()));
        } catch (Exception e) {
        }
        GlideUtil.loadCircle(context, bean.getPic(), picView);
        // The extend info is created once per holder, and after that only its position changes.
        // The position stored is 1-based: adapter position 0 is stored as 1.
        if (extendInfo == null) {
            extendInfo = new GameExtendInfo(0, 0, position + 1, 0);
        }
        extendInfo.setPosition(position + 1);
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // A null or empty package URL counts as not online, and the listener is not
                // called.
                if (TextUtils.isEmpty(bean.getPackageurl())) {
                    ToastUtil.s(context, MResource.getIdByName(context, "R.string.leto_game_not_online"));
                } else if (switchListener != null) {
                    switchListener.onJump(bean, extendInfo);
                }
                return true;
            }
        });

    }
}
