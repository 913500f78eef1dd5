package com.torvenix.pellanix.mvp.ui.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.help.R;

/**
 * One row of the search suggestions (item_hot_search_key): the suggested name and the row that
 * takes the tap.
 */
public class AutoTipsViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameTv;
    private final RelativeLayout clickContainer;

    public AutoTipsViewHolder(@NonNull View itemView) {
        super(itemView);
        nameTv = itemView.findViewById(R.id.id_tv_item_hotSearch_name);
        clickContainer = itemView.findViewById(R.id.id_ll_item_hotSearch_clickContainer);
    }

    public TextView getNameTv() {
        return nameTv;
    }

    public RelativeLayout getClickContainer() {
        return clickContainer;
    }
}
