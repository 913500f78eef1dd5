/*
 * Draws the two-tab header that picks between the first two ranking lists. In `bind`, `position`
 * is the selected tab: 0 highlights the left title and 1 the right. Titles come from rank lists 0
 * and 1, so `getRankList` must hold at least two entries. `getLeftView` and `getRightView` expose
 * the title views so the owner can attach handlers.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Rank;
import com.galrenex.leto.game.base.utils.MResource;

public class RankTabHolder extends CommonViewHolder<GameCenterData> {

    public TextView leftTitle;
    public TextView rightTitle;


    public RankTabHolder(View convertView) {
        // No switch listener is given; this holder only displays titles.
        super(convertView,null);
        Context mContext=convertView.getContext();
        leftTitle=convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_left_title"));
        rightTitle=convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_right_title"));
    }
    public View getLeftView(){
        return leftTitle;
    }
    public View getRightView(){
        return rightTitle;
    }

    public static RankTabHolder create(Context mContext,ViewGroup parent){
        View convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "R.layout.leto_list_item_rank_tab"), parent, false);
        return new RankTabHolder(convertView);
    }
    @Override
    public void bind(GameCenterData data, int position) {
        // Selection and bold follow the same test, so the chosen tab is both selected and bold. A
        // position other than 0 or 1 leaves both tabs plain.
        leftTitle.setSelected(position==0);
        leftTitle.setTypeface(Typeface.defaultFromStyle(position==0?Typeface.BOLD:Typeface.NORMAL));
        leftTitle.setText(data.getRankList().get(0).getName());
        rightTitle.setSelected(position==1);
        rightTitle.setTypeface(Typeface.defaultFromStyle(position==1?Typeface.BOLD:Typeface.NORMAL));
        rightTitle.setText(data.getRankList().get(1).getName());
    }
}
