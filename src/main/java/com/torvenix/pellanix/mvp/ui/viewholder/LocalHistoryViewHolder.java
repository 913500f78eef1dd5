package com.torvenix.pellanix.mvp.ui.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.help.R;

/**
 * One row of the local search history (item_local_history): the saved word and the row that takes
 * the tap.
 */
public class LocalHistoryViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameTv;
    private final RelativeLayout clickContainer;

    public LocalHistoryViewHolder(@NonNull View itemView) {
        super(itemView);
        nameTv = itemView.findViewById(R.id.id_tv_item_localHistory_name);
        clickContainer = itemView.findViewById(R.id.id_ll_item_localHistory_clickContainer);
    }

    public TextView getNameTv() {
        return nameTv;
    }

    public RelativeLayout getClickContainer() {
        return clickContainer;
    }
}
