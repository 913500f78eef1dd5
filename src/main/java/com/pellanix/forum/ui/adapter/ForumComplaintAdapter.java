package com.pellanix.forum.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.forum.http.bean.forum.ComplaintOptionsInfo;
import com.torvenix.pellanix.forum.R;

import java.util.List;

/**
 * The complaint reasons of ComplaintActivity: each row shows one option's text, checked when it is the selected one.
 */
public class ForumComplaintAdapter extends BaseQuickAdapter<ComplaintOptionsInfo, BaseViewHolder> {
    public ForumComplaintAdapter(@Nullable List<ComplaintOptionsInfo> data) {
        super(R.layout.dz_item_complaint_option, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ComplaintOptionsInfo option) {
        CheckBox checkBox = holder.getView(R.id.cb_complaint_option);
        checkBox.setText(option.option_content);
        checkBox.setChecked(option.isSelected());
    }
}
