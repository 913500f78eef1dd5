/*
 * Shows the first three games of one ranking list in three fixed slots. The constructor sets each
 * slot's index, the inherited `extendInfo` and the listener once. `bind` then only swaps games,
 * and there its `position` selects which rank list to read.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameCenterData_Rank;
import com.vallavan.lib.minigame.view.RankTopGame;
import com.galrenex.leto.game.base.utils.MResource;

import java.util.List;

public class RankTop3Holder extends CommonViewHolder<GameCenterData> {

    public RankTopGame[] games;
    public RankTop3Holder(View convertView, IGameSwitchListener switchListener) {
        super(convertView, null);
        Context mContext=convertView.getContext();
        games=new RankTopGame[]{
                convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_top_1")),
                convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_top_2")),
                convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_top_3"))
        };
		// The slot order is fixed by the layout ids, so slot `i` gets index `i` here once, with 0
		// being first place.
		for (int i=0;i<games.length;i++){
            games[i].setPosition(i);
            games[i].setGameExtendInfo(extendInfo);
            games[i].setGameSwitchListener(switchListener);
        }
    }
    public static RankTop3Holder create(Context mContext,ViewGroup parent,IGameSwitchListener switchListener){
        View convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "R.layout.leto_list_item_rank_top_3"), parent, false);
        return new RankTop3Holder(convertView,switchListener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        List<GameCenterData_Game> list=data.getRankList().get(position).getGameList();
        for (int i=0;i<games.length;i++){
			// A list shorter than three leaves the extra slots empty. With two games, slots 0 and
			// 1 get games and slot 2 is given null.
			if (list.size()>i){
				games[i].setGame(list.get(i));
            }else { //not have this one
				games[i].setGame(null);
            }
        }
    }
}
