/*
 * Lists report reasons, each with its text and a checkbox.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class ReportShareAdapter extends BaseQuickAdapter<ReportReasonEntity, BaseViewHolder> implements LoadMoreModule{

    public ReportShareAdapter(@Nullable List<ReportReasonEntity> data) {
        super(R.layout.report_share_item, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReportReasonEntity item) {
        helper.setText(com.torvenix.forum.R.id.report_introduction, item.getContent());
        CheckBox cb = (CheckBox) helper.getViewOrNull(com.torvenix.forum.R.id.cb_report);
        // The checkbox state comes only from item.isFlag(), so a selection not written back to the
        // entity is lost when the row is bound again.
        cb.setChecked(item.isFlag());
    }
}
