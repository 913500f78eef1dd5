/*
 * Shows the description block of a game's detail: the player's registration state, the device
 * number, the rules and, when registered, a summary line of account fields. Views are looked up
 * once in the constructor. The refresh button gets a click listener only through
 * setRefreshClickListener, which the caller has to call because create does not.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.PPGameDetail;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class PPGameDescHolder extends CommonViewHolder<PPGameDetail> {
    public TextView yourInfoText;
    public TextView notRegisteredText;
    public TextView deviceNoText;
    public TextView refreshButton;
    public TextView descText;
    public TextView infoText;

    public PPGameDescHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);

        final Context context = itemView.getContext();
        yourInfoText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_your_info"));
        notRegisteredText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_not_registered"));
        deviceNoText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_device_no"));
        refreshButton = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_refresh"));
        descText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_desc"));
        infoText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_info"));
    }

    public static PPGameDescHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_pp_list_item_game_desc"), parent, false);
        return new PPGameDescHolder(view, listener);
    }

    /**
     * Replaces any earlier listener on the refresh button; passing null leaves the button with no
     * click listener.
     */
    public void setRefreshClickListener(ClickGuard.GuardedOnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }

    @Override
    public void bind(PPGameDetail bean, int position) {
        // Registered users see the info views, and others see the not-registered and device number
        // views. Every view is set either way, so a reused row is always correct.
        yourInfoText.setVisibility(bean.isRegistered()?View.VISIBLE:View.GONE);
        notRegisteredText.setVisibility(bean.isRegistered()?View.GONE:View.VISIBLE);
        deviceNoText.setVisibility(bean.isRegistered()?View.GONE:View.VISIBLE);
        infoText.setVisibility(bean.isRegistered()?View.VISIBLE:View.GONE);

        // Filled even while hidden, so the text is current whenever the view is shown.
        deviceNoText.setText(String.format("（设备号：%s）",bean.getDevice_no()));
        descText.setText(bean.getGame_rules());

        // Reads the visibility set just above, so this check must stay after it. The summary is
        // rebuilt only for registered users and keeps its old text while hidden.
        if(infoText.getVisibility()==View.VISIBLE) {
            infoText.setText(String.format("昵称:%s,赢金:%s,充值:%s,游戏id:%s,是否新用户:%s,设备码:%s", bean.getNickname(), bean.getWon()
                    , bean.getRecharge(), bean.getGame_id(), bean.isIs_new_user()?"是":"否", bean.getDevice_no()));
        }
    }
}
