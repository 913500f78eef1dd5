/*
 * List adapter that fills each income row from an IncomeDetailsEntity, and adds the library's
 * load-more support through LoadMoreModule.
 */
package com.torvenix.pellanix.mvp.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity

class IncomeDetailsAdapter :
    BaseQuickAdapter<IncomeDetailsEntity, BaseViewHolder>(R.layout.recycle_item_income_details),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: IncomeDetailsEntity) {
        // Each value is shown as given, and the amount comes from the string field
        // rebateAmountStr, so nothing is formatted here.
        holder.setText(R.id.tv_income_name, item.nickname)
            .setText(R.id.tv_income_time, item.createTime)
            .setText(R.id.tv_income_money, item.rebateAmountStr)
    }
}
