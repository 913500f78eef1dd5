/*
 * Binds each cash-flow record to one list row, showing a signed, coloured amount, the record name
 * and its time. LoadMoreModule lets the list page in further records.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.FlowingInfo

class RevenueExpenditureAdapter(data: MutableList<FlowingInfo>?) :
    BaseQuickAdapter<FlowingInfo, BaseViewHolder>(
        R.layout.item_revenue_expenditure_activity, data
    ), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FlowingInfo) {
        // Flags 1 and 3 both show the amount with a plus sign in main_color, and flag 2 shows it
        // with a minus sign in black_4d4d4d. For example, flag 2 with amount text "12.00" displays
        // "-12.00". Any other flag leaves the amount text and its colour as they were.
        when (item.transFlag) {
            1 -> {
                holder.setText(R.id.bm_payrecord_money, "+" + item.transAmountStr)
                holder.setTextColor(
                    R.id.bm_payrecord_money, ContextCompat.getColor(
                        context, R.color.main_color
                    )
                )
            }

            2 -> {
                holder.setText(R.id.bm_payrecord_money, "-" + item.transAmountStr)
                holder.setTextColor(
                    R.id.bm_payrecord_money, ContextCompat.getColor(
                        context, R.color.black_4d4d4d
                    )
                )
            }

            3 -> {
                holder.setText(R.id.bm_payrecord_money, "+" + item.transAmountStr)
                holder.setTextColor(
                    R.id.bm_payrecord_money, ContextCompat.getColor(
                        context, R.color.main_color
                    )
                )
            }
        }
        // TextUtils.isEmpty is true for both null and "", so a missing name or time puts an empty
        // string in the view.
        holder.setText(
            R.id.bm_payrecord_cotent,
            if (TextUtils.isEmpty(item.transName)) "" else item.transName
        )
        holder.setText(
            R.id.bm_payrecord_time,
            if (!TextUtils.isEmpty(item.createTime)) item.createTime else ""
        )
    }
}
