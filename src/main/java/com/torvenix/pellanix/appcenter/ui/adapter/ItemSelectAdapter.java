/*
 * Shows a list of type names where one row, picked by index, gets a visible indicator view and the
 * main text color while the others hide it and use grey; changing the index redraws the whole
 * list.
 */
package com.torvenix.pellanix.appcenter.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;

import java.util.List;

public class ItemSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ItemSelectAdapter(@Nullable List<String> data) {
        super(R.layout.item_type_select, data);
    }

    public int selectedPosition = 0;

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type_name, item);
        // The row's index is looked up from the item value rather than taken from the holder, then
        // compared with selectedPosition.
        int position = getItemPosition(item);
        if (position == selectedPosition) {
            helper.setVisible(R.id.view_type_selected, true);
            helper.setTextColor(R.id.tv_type_name,getContext().getResources().getColor(R.color.main_color));
        } else {
            helper.setVisible(R.id.view_type_selected, false);
            helper.setTextColor(R.id.tv_type_name,getContext().getResources().getColor(R.color.color_505050));
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is used so both the previously marked row and the newly marked one are
        // rebound.
        notifyDataSetChanged();
    }
}
