/*
 * Binds each rebate application record to a list row: app icon, name and corner tag, then status
 * text, content and an action button. The quick adapter calls convert once per visible item, and
 * LoadMoreModule lets the list append further pages. The button shows only in two cases: status 2
 * with a non-empty cdks list, where it offers to view the gift code, and status 4, where it offers
 * to reapply. Every other status, or a missing rebateApplication, hides it.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordBean

/**
 * 返利申请记录
 */

class RebateApplyRecordOldAdapter : BaseQuickAdapter<RebateApplyRecordBean, BaseViewHolder>(
    R.layout.recycle_item_rebate_apply_record_old
), LoadMoreModule {

    /**
     * Rows are recycled, so every path below sets the visibility of bt_apply. Otherwise a button
     * left visible by an earlier item would stay on the reused row.
     */
    override fun convert(holder: BaseViewHolder, item: RebateApplyRecordBean) {

        // 应用图标
        holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.apply {
            this.setIconImage(item.app?.icon)
        }
        // 应用名称
        holder.setText(R.id.tv_rebate_app_name, item.app?.name)

        //角标icon
        holder.getViewOrNull<BmRoundCardImageView>(com.torvenix.pellanix.usercenter.R.id.img_parent_layout)
            ?.setTagImage(item.appCornerMarks)
        // apply returns its non-null receiver, so the run block below runs only when
        // rebateApplication itself is null.
        item.rebateApplication?.apply {
            // 状态
            holder.setText(R.id.tv_rebate_state, statusStr)
            holder.setText(R.id.tv_rebate_content, rebateApplicationStr)

            when (this.status) {
                // 返利已发放
                STATUS_SUCCESS -> {
                    // Example: status 2 with cdks null or an empty list hides the button, because
                    // there is no code to view.
                    if (!this.cdks.isNullOrEmpty()) {
                        holder.setText(R.id.bt_apply, R.string.view_gift_package_code)
                        holder.getViewOrNull<View>(R.id.bt_apply)
                            ?.setBackgroundResource(R.drawable.bm_shape_btn_bg_readcode)
                        holder.setVisible(R.id.bt_apply, true)
                    } else {
                        holder.setVisible(R.id.bt_apply, false)
                    }
                }
                // 申诉
                STATUS_REAPPLY -> {
                    // A reapply row gets its own label and background, so switching between states
                    // always replaces both.
                    holder.setText(R.id.bt_apply, R.string.re_apply)
                    holder.getViewOrNull<View>(R.id.bt_apply)
                        ?.setBackgroundResource(R.drawable.bm_shape_btn_bg_14r)
                    holder.setVisible(R.id.bt_apply, true)
                }
                else -> {
                    holder.setVisible(R.id.bt_apply, false)
                }
            }
        } ?: kotlin.run {
            holder.setVisible(R.id.bt_apply, false)
        }

    }

    /**
     * Status codes are compared against rebateApplication.status. Only SUCCESS and REAPPLY change
     * the button; the rest fall to the else branch.
     */
    companion object {
        // 审核中
        const val STATUS_WAITING = 0

        // 返利发放中
        const val STATUS_PROCESSING = 1

        // 已发放
        const val STATUS_SUCCESS = 2

        // 未通过
        const val STATUS_FAILED = 3

        // 申诉
        const val STATUS_REAPPLY = 4
    }

}
