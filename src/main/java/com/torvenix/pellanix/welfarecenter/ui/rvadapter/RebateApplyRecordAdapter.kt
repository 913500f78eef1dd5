/*
 * Binds one rebate application record per list row in a quick adapter that also supports load-more
 * paging. convert first hides the action button and the failure reason. A switch on
 * applicationState then sets the state text and its colour, and decides whether the button or the
 * reason reappears. A second branch on type picks which detail lines are shown. The companion
 * constants are the codes that applicationState and type are compared against, so incoming values
 * must match them.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import app.core.base.config.AppConfig

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordNewBean

/**
 * 返利申请记录列表适配器
 */
class RebateApplyRecordAdapter :
    BaseQuickAdapter<RebateApplyRecordNewBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply_record), LoadMoreModule {

    
    /**
     * Rows are recycled, so views that only some branches change are put back into a known hidden
     * state first; otherwise a button or reason from an earlier row would linger.
     */
    override fun convert(holder: BaseViewHolder, item: RebateApplyRecordNewBean) {
        val iconV = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        iconV?.setIconImage(item.icon)
        holder.setText(R.id.tv_rebate_app_name, item.masterName)
        holder.setText(R.id.tv_rebate_app_label, item.nameSuffix)
        iconV?.setTagImage(item.appCornerMarks)
        holder.setGone(R.id.bt_apply,true)
        holder.setGone(R.id.tv_fail_reason, true)

        when (item.applicationState) {
            STATE_IN_PROCESSING -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.in_processing))
                holder.setTextColor(
                    R.id.tv_rebate_state,
                    ContextCompat.getColor(context, R.color.main_color)
                )
            }

            STATE_PENDING_DISPOSAL -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.pending_disposal))
                holder.setTextColor(
                    R.id.tv_rebate_state,
                    ContextCompat.getColor(context, R.color.color_22A658)
                )
            }

            STATE_ISSUED -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.have_been_issued))
                holder.setTextColor(
                    R.id.tv_rebate_state,
                    ContextCompat.getColor(context, R.color.color_505050)
                )
                // The gift-code button only appears when a code exists, but its text and
                // background are set either way so it is ready when shown.
                if (item.existCdkStatus == AppConfig.CDK_EXISTS) {
                    holder.setGone(R.id.bt_apply, false)
                }
                holder.setText(R.id.bt_apply, R.string.view_gift_package_code)
                holder.getViewOrNull<View>(R.id.bt_apply)
                    ?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
            }

            STATE_RELEASE_FAILED -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.failure_to_release))
                // A failure reason is only shown for activity applications, and only when it is
                // non-empty; in every other case it stays hidden by the reset above.
                if (item.type == TYPE_APPLY_ACTIVITY) {
                    holder.setText(R.id.tv_fail_reason, item.failReason)
                    holder.setGone(R.id.tv_fail_reason,TextUtils.isEmpty(item.failReason))
                }

                holder.setTextColor(
                    R.id.tv_rebate_state,
                    ContextCompat.getColor(context, R.color.color_FF3B30)
                )
            }

            STATE_REJECTED -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.repulse))
                // Rejected rows always get the re-apply button. For example, state 5 with type 1
                // and an empty failReason shows the button but hides the reason.
                holder.setGone(R.id.bt_apply, false)
                holder.setText(R.id.bt_apply, R.string.re_apply)
                if (item.type == TYPE_APPLY_ACTIVITY) {
                    holder.setText(R.id.tv_fail_reason, item.failReason)
                    holder.setGone(R.id.tv_fail_reason,TextUtils.isEmpty(item.failReason))
                }
                holder.getViewOrNull<View>(R.id.bt_apply)
                    ?.setBackgroundResource(R.drawable.bm_shape_bg_color_ff3b30_r14)
                holder.setTextColor(
                    R.id.tv_rebate_state,
                    ContextCompat.getColor(context, R.color.color_FF3B30)
                )
            }

            else -> {
                // Any state code outside 1 to 5 leaves the button hidden.
                holder.setGone(R.id.bt_apply, true)
            }
        }


        // Activity records show the activity name and application time with fixed labels, plus the
        // reward details line, and hide the result line. Result records do the reverse and show
        // statusStr and rebateApplicationStr as given.
        if (item.type == TYPE_APPLY_ACTIVITY) {
            holder.setText(R.id.tv_rebate_type, "申请活动：${item.activityName}")
            holder.setText(R.id.tv_rebate_time, "申请时间：${item.applicationTime}")


            holder.setVisible(R.id.tv_rebate_type,true)
            holder.setVisible(R.id.tv_reward_details,true)
            holder.setGone(R.id.tv_rebate_result,true)

        } else if (item.type == TYPE_APPLY_RESULT) {
            holder.setText(R.id.tv_rebate_result, item.statusStr)
            holder.setText(R.id.tv_rebate_time, item.rebateApplicationStr)

            holder.setGone(R.id.tv_rebate_type,true)
            holder.setGone(R.id.tv_reward_details,true)

            holder.setVisible(R.id.tv_rebate_result,true)
        }


    }

    /**
     * Type codes 1 and 2 select the detail layout, and state codes 1 to 5 select the status text,
     * colour and button.
     */
    companion object {

        /**
         * 申请活动
         */
        const val TYPE_APPLY_ACTIVITY = 1

        /**
         * 申请结果
         */
        const val TYPE_APPLY_RESULT = 2


        /**
         * 申请进行中
         */
        const val STATE_IN_PROCESSING = 1

        /**
         * 待处理
         */
        const val STATE_PENDING_DISPOSAL = 2

        /**
         * 已发放
         */
        const val STATE_ISSUED = 3

        /**
         * 发放失败
         */
        const val STATE_RELEASE_FAILED = 4

        /**
         * 申请被拒绝
         */
        const val STATE_REJECTED = 5

    }

}
