/*
 * Binds report-reason entries to list rows, each showing the reason text and a checkbox that
 * reflects the entry's flag.
 */
package com.torvenix.pellanix.basecommons.view.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity

class TipOffReasonAdapter(data: MutableList<ReportReasonEntity>?) :
    BaseQuickAdapter<ReportReasonEntity, BaseViewHolder>(R.layout.item_tip_off_reason, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ReportReasonEntity) {
        holder.setText(R.id.report_introduction, item.content)
        // The checkbox is reset from isFlag on every bind so recycled rows drop stale ticks. This
        // adapter never writes toggles back to the entry.
        holder.getViewOrNull<CheckBox>(R.id.cb_report)?.isChecked = item.isFlag
    }
}
