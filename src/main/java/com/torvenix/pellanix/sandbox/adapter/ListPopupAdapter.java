/*
 * Binds report-reason entries into popup list rows, coloring the row whose index equals select in
 * the main color and the others gray, and hiding the divider below the last row.
 */
package com.torvenix.pellanix.sandbox.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ListPopupAdapter extends BaseQuickAdapter<ReportReasonEntity, BaseViewHolder> {
    /**
     * Read on every bind; a value outside 0 to size-1, such as -1, highlights no row.
     */
    public int select;
    public ListPopupAdapter(List<ReportReasonEntity> data,int select) {
        super(R.layout.adapter_popup_list,data);
        this.select = select;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ReportReasonEntity item) {
        // indexOf matches by equals, so two equal entries both get the first one's index for the
        // divider and the highlight.
        int position = getData().indexOf(item);
        // Only the last row hides its divider; other rows set it visible again, so a recycled
        // view never keeps it hidden.
        if (position == getItemCount() - 1) {
            helper.setVisible(R.id.popup_line, false);
        } else {
            helper.setVisible(R.id.popup_line, true);
        }
        if (select == position) {
            helper.setTextColor(R.id.popup_choice, ContextCompat.getColor(getContext(), R.color.main_color));
        } else {
            helper.setTextColor(R.id.popup_choice, ContextCompat.getColor(getContext(), R.color.color_505050));
        }
        helper.setText(R.id.popup_choice, item.getContent());
    }
}
