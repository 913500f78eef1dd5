/*
 * List footer that wraps a single string in dashes, so "abc" shows as "-- abc --". The layout and
 * the label id are looked up by name through MResource.
 */
package com.galrenex.leto.game.base.mgc.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrenex.leto.game.base.utils.MResource;

public class WithdrawHistoryFooterHolder extends CommonViewHolder<String> {
    public TextView label;

    public WithdrawHistoryFooterHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_label"));
    }

    public static WithdrawHistoryFooterHolder create(Context parent) {
        // Inflated with no parent, so the XML root's layout params are dropped here.
        View itemView = LayoutInflater.from(parent).inflate(MResource.getIdByName(parent, "R.layout.leto_mgc_withdraw_history_footer"), null, false);
        return new WithdrawHistoryFooterHolder(itemView);
    }

    @Override
    public void onBind(String data, int position) {
        // Unlike the other rows, this bind does not tag the item view with its position.
        label.setText(String.format("-- %s --", data));
    }
}
