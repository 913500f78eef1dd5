/*
 * Lists report reasons, each with its text and a checkbox that mirrors the entry's isFlag, with
 * LoadMoreModule support for paged loading.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity

class ReportShareAdapter (data: MutableList<ReportReasonEntity>?) : BaseQuickAdapter<ReportReasonEntity,BaseViewHolder>(
    R.layout.item_report_share,data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ReportReasonEntity) {
        holder.setText(R.id.report_introduction,item.content)
        // getViewOrNull lets a layout without cb_report skip the checkbox. The state is set on
        // every bind, so a recycled row does not keep an old check.
        val cb_Report = holder.getViewOrNull<CheckBox>(R.id.cb_report)
        cb_Report?.let {
            cb_Report.isChecked = item.isFlag
        }
    }
}
