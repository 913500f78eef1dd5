/*
 * Binds bill rows, showing the transaction name, order number, time and amount. Each field becomes
 * an empty string when its source value is empty or null.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.BillBean

class MyBillAdapter(data: MutableList<BillBean>?
) : BaseQuickAdapter<BillBean, BaseViewHolder>(R.layout.item_mybill,data), LoadMoreModule {

    /**
     * The order number and time each get a localized label before the value. The amount gets a
     * leading minus, so a transAmountStr of "12.00" is shown as "-12.00".
     */
    override fun convert(helper: BaseViewHolder, billBean: BillBean) {
        // 标题
        helper.setText(R.id.txt_mybill_title,if(TextUtils.isEmpty(billBean.transName))"" else "${billBean.transName}")
        // 编号
        helper.setText(R.id.txt_mybill_number,if(TextUtils.isEmpty(billBean.orderNo))""
        else "${context.getString(R.string.order_number)}${billBean.orderNo}")
        // 时间
        helper.setText(R.id.txt_mybill_time,if(TextUtils.isEmpty(billBean.createTime))""
        else "${context.getString(R.string.transaction_data)}${billBean.createTime}")
        // 金额
        helper.setText(R.id.txt_mybill_money,if(TextUtils.isEmpty(billBean.transAmountStr))""
        else "-${billBean.transAmountStr}")

    }
}
