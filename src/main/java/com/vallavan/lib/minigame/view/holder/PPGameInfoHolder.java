/*
 * Shows one game's detail row. `create` inflates the row layout. The constructor finds each child
 * view once. `bind` copies the fields of a `PPGameDetail` into those views each time the row is
 * bound. Layout, view and drawable ids are all resolved at run time from their string names
 * through `MResource`.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.PPGameDetail;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class PPGameInfoHolder extends CommonViewHolder<PPGameDetail> {
    public ImageView icon;
    public TextView name;
    public TextView round;
    public TextView amount;
    public TextView size;
    public TextView days;
    public TextView verified;
    public TextView virusFree;
    public TextView adFree;

    /**
     * Each child view is looked up once, here, so that `bind` only has to set values on views it
     * already holds when the holder is reused for another row.
     */
    public PPGameInfoHolder(View convertView,IGameSwitchListener switchListener) {
        super(convertView, switchListener);
        Context mContext=convertView.getContext();
        icon =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_icon"));
        name =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_name"));
        round =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_round"));
        amount =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_amount"));
        size =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_size"));
        days =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_days"));
        verified=  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_verified"));
        virusFree =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_virus_free"));
        adFree =  convertView.findViewById(MResource.getIdByName(mContext,"R.id.leto_ad_free"));
    }

    public static PPGameInfoHolder create(Context mContext,ViewGroup parent,IGameSwitchListener switchListener){
        // The parent is passed with `attachToRoot` false. The inflated root then gets layout
        // params suited to the parent without being added to it; the list adds the view itself.
        View convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "R.layout.leto_pp_list_item_game_info"), parent, false);
        return new PPGameInfoHolder(convertView,switchListener);
    }

    @Override
    public void bind(PPGameDetail data, int position) {

        Context mContext=itemView.getContext();
        // Loads the icon with a corner radius of 8 and passes the default game picture as a
        // drawable resource id.
        GlideUtil.loadRoundedCorner(mContext,data.getIcon(),icon,8 ,MResource.getIdByName(mContext,"R.drawable.leto_mgc_game_default_pic"));
        name.setText(data.getName());
        round.setText(data.getRound());
        amount.setText(data.getAmount());
        size.setText(data.getSize());
        // `%d` accepts only integral values, so a non-integer would make `String.format` throw.
        // For example, 3 days left prints "3" followed by the day suffix. The default locale is
        // used.
        days.setText(String .format("%d天",data.getLeft_days()));
        // Every badge is set on every bind, so a reused row never keeps a previous game's badges.
        // `GONE` means a hidden badge takes no layout space.
        verified.setVisibility(data.isVerified() ? View.VISIBLE : View.GONE);
        virusFree.setVisibility(data.isVirus_free() ? View.VISIBLE : View.GONE);
        adFree.setVisibility(data.isAd_free() ? View.VISIBLE : View.GONE);
    }
}
