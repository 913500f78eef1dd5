/*
 * Shows a recently played game with its icon, name and play count. A tap opens the game through
 * the switch listener, unless the game has no package URL, in which case a not-online toast is
 * shown. The protected constructor passes null to the base and sets none of the view fields or
 * `compact`.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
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
 * compact：风格
 */
public class RecentlyGameHolder extends CommonViewHolder<GameCenterData_Game> {

    public ImageView icon;
    public TextView name;
    public TextView playCount;
    /**
     * Value used as the compact style when the click info is first created.
     */
    public int compact;


    @Override
    public void bind(final GameCenterData_Game game, final int position) {
        final Context mContext=itemView.getContext();
        GlideUtil.loadRoundedCorner(mContext,game.getIcon(),icon,12 ,MResource.getIdByName(mContext,"R.drawable.leto_mgc_game_default_pic"));
        name.setText(game.getName());
        // The play number is inserted as a string before a fixed suffix; a value of "12" shows
        // "12w" followed by the rest of the suffix.
        playCount.setText(String.format("%sw人玩过",game.getPlay_num()));
        //点击事件
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // A null or empty package URL stops here with a toast, and the listener is never
                // called.
                if (TextUtils.isEmpty(game.getPackageurl())){
                    ToastUtil.s(mContext, MResource.getIdByName(mContext, "R.string.leto_game_not_online"));
                    return true;
                }
                // Created only once, on the first click, with the compact style and a 1-based
                // position.
                if (extendInfo==null){
                    extendInfo = new GameExtendInfo(compact, 0, position+1, 0);
                }
                // Stores a 1-based position, set on every click, so a holder rebound to another
                // row reports that row.
                extendInfo.setPosition(position+1);
                if (switchListener!=null){
                    switchListener.onJump(game,extendInfo);
                }

                return true;
            }
        });
    }

    protected RecentlyGameHolder(){
        super(null,null);
    }
}
