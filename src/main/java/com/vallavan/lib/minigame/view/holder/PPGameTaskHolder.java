/*
 * Shows one task row of a list. `bind` numbers the row from its adapter position, formats the coin
 * reward, and shows either the finished or the not-finished marker, depending on the task's flag.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.PPGameTask;
import com.galrenex.leto.game.base.utils.MResource;

public class PPGameTaskHolder extends CommonViewHolder<PPGameTask> {
    public TextView seq;
    public TextView award;
    public TextView desc;
    public TextView finished;
    public TextView notFinished;

    public PPGameTaskHolder(View convertView, IGameSwitchListener switchListener) {
        super(convertView, switchListener);
        Context mContext=convertView.getContext();
        seq =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_seq"));
        award =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_award"));
        desc =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_desc"));
        finished =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_finished"));
        notFinished=  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_not_finished"));
    }
    public static PPGameTaskHolder create(Context mContext,ViewGroup parent,IGameSwitchListener switchListener){
        View convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "R.layout.leto_pp_list_item_game_task"), parent, false);
        return new PPGameTaskHolder(convertView,switchListener);
    }
    @Override
    public void bind(PPGameTask data, int position) {

        // Adapter positions start at 0, so the first task shows 1, position 4 shows 5, and so on.
        seq.setText(String.valueOf(position+1));
        // The award is written with a leading plus and a coin suffix; an award of 50 shows "+50"
        // followed by that suffix.
        award.setText(String.format("+%d金币",data.getAward()));
        desc.setText(data.getDesc());
        // Both markers read the same flag in opposite directions, so for any task exactly one of
        // the two is visible.
        finished.setVisibility(data.isFinished() ? View.VISIBLE : View.GONE);
        notFinished.setVisibility(data.isFinished() ? View.GONE : View.VISIBLE);
    }

}
