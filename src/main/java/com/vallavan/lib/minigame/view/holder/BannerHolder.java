/*
 * Binds one game to a banner image sized from the screen width and sends taps on to a game switch
 * listener. The constructor keeps the root view, the banner ImageView and the display metrics.
 * bind resizes the image, loads its picture with rounded corners and sets a guarded click
 * listener. A tap goes through the static dispatchClick to jumpToGame, which either shows a toast
 * or reports a one-based position to the listener.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class BannerHolder extends CommonViewHolder<GameCenterData_Game>
{
    // banner height as a fraction of its width
    public double heightRatio = 0.42;
    // banner width as a fraction of the screen width
    public double widthRatio = 0.85;
    public int cornerRadius = 10;
    /**
     * Shared extra info handed to onJump; each jump overwrites its position, so it holds the most
     * recent tap.
     */
    public GameExtendInfo gameExtendInfo;
    public View rootView;
    public ImageView bannerImage;
    public DisplayMetrics displayMetrics;

    public BannerHolder(final View view, final GameExtendInfo gameExtendInfo, final IGameSwitchListener gameSwitchListener) {
        super(view, gameSwitchListener);
        this.gameExtendInfo = gameExtendInfo;
        this.rootView = view;
        // Views are looked up by resource name through MResource rather than through generated R
        // constants.
        this.bannerImage = (ImageView) view.findViewById(MResource.getIdByName(view.getContext(), "R.id.leto_iv_banner_img"));
        this.displayMetrics = view.getContext().getResources().getDisplayMetrics();
    }

    public static void dispatchClick(final BannerHolder holder, final GameCenterData_Game game, final int position) {
        holder.jumpToGame(game, position);
    }

    @Override
    public void bind(final GameCenterData_Game game, final int position) {
        final ViewGroup.LayoutParams layoutParams = this.bannerImage.getLayoutParams();
        // Example: a 1080-pixel-wide screen gives (int)(1080*0.85)=918 wide and
        // (int)(918*0.42)=385 high; both casts truncate.
        layoutParams.width = (int)(this.displayMetrics.widthPixels * this.widthRatio);
        layoutParams.height = (int)(layoutParams.width * this.heightRatio);
        this.bannerImage.setLayoutParams(layoutParams);
        GlideUtil.loadRoundedCorner(this.rootView.getContext(), game.getPic(), this.bannerImage, this.cornerRadius);
        // Each bind replaces the earlier listener, so a recycled holder always opens the game it
        // was bound to last.
        this.bannerImage.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                dispatchClick(BannerHolder.this, game, position);
                return true;
            }
        });
    }

    public static BannerHolder create(final Context context, final ViewGroup viewGroup, final GameExtendInfo gameExtendInfo, final IGameSwitchListener gameSwitchListener) {
        // Passing false for attachToRoot means the parent only supplies layout params, and
        // attaching the view is left to the caller.
        return new BannerHolder(LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_banner"), viewGroup, false), gameExtendInfo, gameSwitchListener);
    }

    public final void jumpToGame(final GameCenterData_Game game, final int n) {
        if (game == null) {
            return;
        }
        // A game with classify 10 and an empty package URL gets a toast and never reaches the
        // listener.
        if (game.getClassify() == 10 && TextUtils.isEmpty(game.getPackageurl())) {
            ToastUtil.s(this.rootView.getContext(), "\u8be5\u6e38\u620f\u6682\u672a\u4e0a\u7ebf");
        }
        else {
            // The position is stored one-based, so adapter position 0 is reported as 1.
            this.gameExtendInfo.setPosition(n + 1);
            // With no listener the position is still updated, but nothing else happens.
            if (this.switchListener != null) {
                this.switchListener.onJump(game, this.gameExtendInfo);
            }
        }
    }
}
