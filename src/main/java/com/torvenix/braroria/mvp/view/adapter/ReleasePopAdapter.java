package com.torvenix.braroria.mvp.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;

import java.util.List;

/**
 * The rows of the bottom popup list (ReleasePopupHelper): one choice a row, the row itself (gv_popup_prent) clicked.
 */
public class ReleasePopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReleasePopAdapter(List<String> data) {
        super(R.layout.gv_item_popup_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.gv_popup_prent, item);
    }
}
