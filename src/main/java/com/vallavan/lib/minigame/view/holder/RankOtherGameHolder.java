/*
 * Renders one entry of a ranking list, outside the top three slots. The inherited `bind` does
 * nothing, so callers must use `bindGame`, passing the index of the rank list and the game's
 * position within it. Tapping the row sends the game and a `GameExtendInfo` to the switch
 * listener. The play button is given the same style, position, game and listener.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameCenterData_Rank;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class RankOtherGameHolder extends CommonViewHolder<GameCenterData> {

    public TextView name,desc;
    public ImageView icon;
    public PlayNowButton playButton;
    public TextView rank;
    /**
     * Set to -12 by the constructor and not changed in this class. It is the value placed in the
     * click info and handed to the play button.
     */
    public int style;

    /**
     * Static accessor that the anonymous click listener uses to read this holder's style.
     */
    public static int getStyle(RankOtherGameHolder holder) {
        return holder.style;
    }

    public RankOtherGameHolder(View convertView, IGameSwitchListener switchListener) {
        super(convertView, switchListener);
        Context mContext=convertView.getContext();
        name =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_tv_game_name"));
        desc =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_tv_game_desc"));
        icon =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_iv_game_icon"));
        playButton =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_play"));
        rank=convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_tv_rank"));
        style=-12;
    }

    public static RankOtherGameHolder create(Context mContext,ViewGroup parent,IGameSwitchListener switchListener){
        View convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "R.layout.leto_list_item_rank_other"), parent, false);
        return new RankOtherGameHolder(convertView,switchListener);
    }

    public void bindGame(GameCenterData data, final int rankIndex, final int position){
        // Picks rank list `rankIndex`, then entry `position` within it. Both indices must be in
        // range, or `get` throws `IndexOutOfBoundsException`.
        final GameCenterData_Game game=data.getRankList().get(rankIndex).getGameList().get(position);
        Context mContext=itemView.getContext();
        name.setText(game.getName());
        // Fills the localized play-count format string with the game's play number.
        desc.setText(String.format(mContext.getString(MResource.getIdByName(itemView.getContext(), "R.string.leto_game_play_number")),game.getPlay_num()));
        // The place shown is 1-based; position 0 displays 1.
        rank.setText(String.valueOf(position+1));
        GlideUtil.loadRoundedCorner(mContext,game.getIcon(),icon,13);
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // `extendInfo` is inherited and outlives a single click. The first click creates
                // it with this holder's style and a 0-based position. Later clicks, even after
                // rebinding to another row, only update the position, so the style stays as first
                // set.
                if (extendInfo!=null){
                    extendInfo.setPosition(position);
                }else {
                    extendInfo=new GameExtendInfo(getStyle(RankOtherGameHolder.this),0,position,0);
                }
                if (switchListener!=null){
                    switchListener.onJump(game,extendInfo);
                }
                return true;
            }
        });
        // The play button receives the same style, position, game and listener that the row click
        // uses.
        playButton.setStyle(style);
        playButton.setPosition(position);
        playButton.setGameBean(game);
        playButton.setGameSwitchListener(switchListener);
    }

    @Override
    public void bind(GameCenterData data, int i) {
        //this method can't be used
    }
}
