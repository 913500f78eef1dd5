/*
 * Shows one training game as a wide banner picture and opens that game directly through Leto when
 * tapped. The constructor sizes the picture once from the screen width. Bind only stores the game
 * and loads its picture. The click listener reads the stored game, so bind must have run before
 * the first tap.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class TrainingGameHolder extends CommonViewHolder<GameCenterData_Game> {
    public ImageView picView;
    /**
     * Last bound item, read by the click listener; stays null until the first bind.
     */
    public GameCenterData_Game game;

    public TrainingGameHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        picView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_pic"));
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Screen width minus a 17dp margin on each side. Example: a 1080px screen at density 3
        // gives 17dp = 51px, so width = 1080 - 102 = 978 and height = 978 * 103 / 325 = 309 after
        // integer division.
        int width = outMetrics.widthPixels - DensityUtil.dip2px(context, 17) * 2;
        // keep the picture at a 325:103 aspect ratio
        int height = width * 103 / 325;
        ViewGroup.LayoutParams lp = picView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        picView.setLayoutParams(lp);
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Opens the game by its id, bypassing any switch listener.
                Leto.jumpMiniGameWithAppId(itemView.getContext(), game.getGameId());
                return true;
            }
        });
    }

    public static TrainingGameHolder create(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_training_game"), parent, false);
        // No switch listener is passed, because taps go straight to Leto rather than through a
        // listener.
        return new TrainingGameHolder(itemView, null);
    }

    @Override
    public void bind(GameCenterData_Game item, int position) {
        this.game = item;
        Context context = itemView.getContext();
        // Passes the default game picture resource along with the radius value, so the banner has
        // an image even before or without a loaded picture.
        GlideUtil.loadRoundedCorner(context, item.getPic(), picView, 9, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
    }
}
