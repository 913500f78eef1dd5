/*
 * Binds a game to a rounded-corner banner image and sends taps through jumpToGame to the switch
 * listener, with the same rules as BannerHolder but without resizing the image or inflating a
 * layout. Its only constructor passes null to the base class and assigns no fields. The image
 * view, root view, extra info and radius must therefore be set before bind is called.
 */
package com.vallavan.lib.minigame.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class BannerHotHolder extends CommonViewHolder<GameCenterData_Game>
{
    public ImageView bannerImage;
    public View rootView;
    public GameExtendInfo gameExtendInfo;
    public int cornerRadius;

    public static void dispatchClick(final BannerHotHolder holder, final GameCenterData_Game game, final int position) {
        holder.jumpToGame(game, position);
    }
    
    @Override
    public void bind(final GameCenterData_Game game, final int n) {
        GlideUtil.loadRoundedCorner(this.rootView.getContext(), game.getPic(), this.bannerImage, this.cornerRadius);
        this.bannerImage.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                dispatchClick(BannerHotHolder.this, game, n);
                return true;
            }
        });
    }

    public final void jumpToGame(final GameCenterData_Game game, final int n) {
        if (game == null) {
            return;
        }
        // This is the same check as in BannerHolder: such a game shows a toast and the listener is
        // not called.
        if (game.getClassify() == 10 && TextUtils.isEmpty(game.getPackageurl())) {
            ToastUtil.s(this.rootView.getContext(), "\u8be5\u6e38\u620f\u6682\u672a\u4e0a\u7ebf");
        }
        else {
            // The position is stored one-based, and gameExtendInfo must already be non-null at
            // this point.
            this.gameExtendInfo.setPosition(n + 1);
            if (this.switchListener != null) {
                this.switchListener.onJump(game, this.gameExtendInfo);
            }
        }
    }

    protected BannerHotHolder() {
        super(null, null);
    }
}
