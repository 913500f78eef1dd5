/*
 * Binds each usage record to a bill row: its title, its order number and date with their labels,
 * and its amount string as given.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean

class UseRecordsAdapter(data: MutableList<UseRecordsBean>?) :
    BaseQuickAdapter<UseRecordsBean, BaseViewHolder>(R.layout.item_bm_mybill, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UseRecordsBean) {
        holder.setText(
            R.id.txt_mybill_title,
            if (TextUtils.isEmpty(item.transName)) "" else item.transName
        )
        // The label is added only when a value exists. An empty or null order number or date
        // clears the view instead of showing a bare label.
        holder.setText(
            R.id.txt_mybill_number,
            if (TextUtils.isEmpty(item.transNo)) "" else "订单编号：" + item.transNo
        )
        holder.setText(
            R.id.txt_mybill_time,
            if (TextUtils.isEmpty(item.createTime)) "" else "交易日期：" + item.createTime
        )
        // The amount text is shown exactly as supplied, with no sign or colour added here.
        holder.setText(
            R.id.txt_mybill_money,
            if (!TextUtils.isEmpty(item.transAmountNewStr)) item.transAmountNewStr else ""
        )
    }
}
