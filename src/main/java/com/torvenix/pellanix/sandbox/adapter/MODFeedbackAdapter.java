/*
 * Binds report-reason entries into feedback rows, each showing the entry's content text and a
 * checkbox that mirrors its flag.
 */
package com.torvenix.pellanix.sandbox.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MODFeedbackAdapter extends BaseQuickAdapter<ReportReasonEntity, BaseViewHolder> {
    public MODFeedbackAdapter(@Nullable List<ReportReasonEntity> data) {
        super(R.layout.popup_item_list_feedback, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ReportReasonEntity item) {
        helper.setText(R.id.report_introduction, item.getContent());
        CheckBox checkBox = helper.getView(R.id.cb_report);
        // Set on every bind so a reused row shows this entry's state; nothing here writes a toggle
        // back to the flag.
        checkBox.setChecked(item.isFlag());
    }
}
