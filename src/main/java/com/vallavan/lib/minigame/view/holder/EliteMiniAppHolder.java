/*
 * Builds a grid tile for an elite mini app: a card with rounded corners holding one picture sized
 * to half the available screen width. A click forwards the game to the switch listener with extend
 * info carrying the 1-based list position. If the game has no package URL, a not-online toast is
 * shown instead.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class EliteMiniAppHolder extends CommonViewHolder<GameCenterData_Game>{

    /**
     * Passed as the first argument when extend info has to be created on a click.
     */
    public int type;
    public ImageView picture;
    public int pictureWidth;
    public int pictureHeight;

    public EliteMiniAppHolder(View itemView, int type, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        this.type = type;

        final Context context = itemView.getContext();

        // Outline clipping is set from Lollipop on; older devices keep square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Recomputed on each outline request and clipped to the view's current size,
                    // so the 11dp corners follow resizes.
                    final int radius = DensityUtil.dip2px(context, 11); //value is in pixels
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            itemView.setClipToOutline(true);
        }

        picture = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_picture"));

        // Uses the device height in landscape and the device width otherwise. Two 12dp margins are
        // removed, the rest is split into two columns, and the height follows a 160:97 ratio. For
        // example, 1080px at density 3 gives (1080 - 72) / 2 = 504 wide and 504 * 97 / 160 = 305
        // high.
        final int screenWidth = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? BaseAppUtil.getDeviceHeight(context) : BaseAppUtil.getDeviceWidth(context);
        pictureWidth = (screenWidth - DensityUtil.dip2px(context, 12) * 2) / 2;
        pictureHeight = pictureWidth * 97 / 160;

        // Changes the existing layout params in place and caps the image's maximum size at the
        // same values.
        ViewGroup.LayoutParams params = picture.getLayoutParams();
        params.width = pictureWidth;
        params.height = pictureHeight;
        picture.setMaxWidth(pictureWidth);
        picture.setMaxHeight(pictureHeight);
    }

    public static EliteMiniAppHolder create(Context context, ViewGroup parent, int type, IGameSwitchListener switchListener){
        View view = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_list_item_game_elite_mini_app"), parent, false);
        return new EliteMiniAppHolder(view, type, switchListener);
    }

    @Override
    public void bind(final GameCenterData_Game game, final int position) {
        final Context context = itemView.getContext();
        // The image is loaded at the computed tile size, with rounding 9 and the default game
        // drawable.
        GlideUtil.loadRoundedCorner(context, game.getPic(), picture, 9, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"),
                pictureWidth, pictureHeight, true, true,
                false, false);
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // A game without a package URL cannot be opened, so the click stops at the toast.
                if (TextUtils.isEmpty(game.getPackageurl())) {
                    ToastUtil.s(context, MResource.getIdByName(context, "R.string.leto_game_not_online"));
                    return true;
                }
                // The base constructor already creates extendInfo, so this branch runs only if the
                // field was later set to null.
                if (extendInfo == null) {
                    extendInfo = new GameExtendInfo(type, 0, position + 1, 0);
                }
                // The position is stored 1-based on every click, so a reused info object gets the
                // current row's position.
                extendInfo.setPosition(position + 1);
                if (switchListener != null) {
                    switchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });
    }



}
