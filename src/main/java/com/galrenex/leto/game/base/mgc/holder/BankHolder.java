/*
 * List-row holder that shows one bank name in a label. create inflates the row layout through an
 * id resolved by name with MResource, and onBind writes the text and tags the row with its
 * position.
 */
package com.galrenex.leto.game.base.mgc.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrenex.leto.game.base.utils.MResource;

public class BankHolder extends CommonViewHolder<String> {
    public TextView label;

    public BankHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_label"));
    }

    public static BankHolder create(Context parent) {
        // Inflated with a null parent, so the XML root's layout params are not applied here.
        View itemView = LayoutInflater.from(parent).inflate(MResource.getIdByName(parent, "R.layout.leto_mgc_withdraw_bank_item"), null, false);
        return new BankHolder(itemView);
    }

    /**
     * Only flips the label's selected state; any state-list resources on the label decide how this
     * looks.
     */
    public void setLabelSelected(boolean selected) {
        label.setSelected(selected);
    }

    @Override
    public void onBind(String data, int position) {
        label.setText(data);
        itemView.setTag(position);
    }
}
