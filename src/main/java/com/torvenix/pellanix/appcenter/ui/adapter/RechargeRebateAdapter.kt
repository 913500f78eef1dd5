/*
 * Shows recharge rebate grades through data binding. onItemViewHolderCreated binds each new item
 * view once, and convert fetches that binding, sets the grade and applies it at once.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ItemRechargeRebateBinding
import com.torvenix.pellanix.basecommons.bean.RechargeRebateGradeEntity

class RechargeRebateAdapter(data: MutableList<RechargeRebateGradeEntity>?) : BaseQuickAdapter<RechargeRebateGradeEntity,BaseViewHolder>(R.layout.item_recharge_rebate,data){
    override fun convert(holder: BaseViewHolder, item: RechargeRebateGradeEntity) {
        // getBinding yields null if the view was never bound, and the row is then left unchanged.
        val binding = DataBindingUtil.getBinding<ItemRechargeRebateBinding>(holder.itemView)
        binding?.run {
            rechargeRebateGrade = item
            // Applies the new grade immediately, so a recycled row does not keep showing the
            // previous one.
            executePendingBindings()
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
}
