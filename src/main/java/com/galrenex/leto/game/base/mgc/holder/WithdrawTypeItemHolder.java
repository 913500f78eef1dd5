/*
 * Shows one withdrawal method option with an icon, a name and a check mark. onBind marks the frame
 * selected and shows the check only for the selected item, picks the icon by type, and tags the
 * row with its position. Click handling comes from the caller through setClickListener.
 */
package com.galrenex.leto.game.base.mgc.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrenex.leto.game.base.mgc.bean.WithdrawTypeItem;
import com.galrenex.leto.game.base.utils.MResource;

public class WithdrawTypeItemHolder extends CommonViewHolder<WithdrawTypeItem> {
    public FrameLayout typeView;
    public ImageView iconView;
    public TextView nameView;
    public ImageView selectView;

    public WithdrawTypeItemHolder(final View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        selectView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_select_view"));
        typeView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_type_view"));
    }

    public static WithdrawTypeItemHolder create(Context parent) {
        // Inflated with no parent, so the XML root's layout params are not applied here.
        View itemView = LayoutInflater.from(parent).inflate(MResource.getIdByName(parent, "R.layout.leto_mgc_withdraw_type_item"), null, false);
        return new WithdrawTypeItemHolder(itemView);
    }

    public void setClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    @Override
    public void onBind(WithdrawTypeItem data, int position) {
        Context context = itemView.getContext();
        // Both branches set the selected state and the check visibility explicitly, so a recycled
        // row never keeps the previous item's selection.
        if (data.selected) {
            typeView.setSelected(true);
            selectView.setVisibility(View.VISIBLE);
        } else {
            typeView.setSelected(false);
            selectView.setVisibility(View.GONE);
        }

        // 0: WeChat, 1: bank card
        switch (data.type) {
            // A type other than 0 or 1 leaves iconView untouched, so a recycled row keeps the icon
            // from the item it showed before.
            case 0:
                iconView.setImageResource(
                        MResource.getIdByName(context, "R.drawable.leto_mgc_withdraw_type_weixin"));
                break;
            case 1:
                iconView.setImageResource(
                        MResource.getIdByName(context, "R.drawable.leto_mgc_withdraw_type_bank"));
                break;
        }
        nameView.setText(data.getName());
        itemView.setTag(position);
    }
}
