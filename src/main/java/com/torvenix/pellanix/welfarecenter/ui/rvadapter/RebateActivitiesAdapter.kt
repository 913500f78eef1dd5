/*
 * Binds game activity rows through data binding. The binding is attached once per view holder when
 * it is created and fetched again in convert. There the item and the constructor's flag are set
 * and the pending bindings run at once.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.annotation.SuppressLint

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ItemActivityRebateBinding
import com.torvenix.pellanix.welfarecenter.bean.GameActivityBean

/**
 * The flag goes into every row's selected variable, so one adapter shows all rows the same way.
 */
class RebateActivitiesAdapter constructor(val flag: Boolean) : BaseQuickAdapter<GameActivityBean, BaseViewHolder>(R.layout.item_activity_rebate) {

    override fun convert(holder: BaseViewHolder, item: GameActivityBean) {

        DataBindingUtil.getBinding<ItemActivityRebateBinding>(holder.itemView)?.run {
            this.selected = flag
            this.activityBean = item
            executePendingBindings()
        }
    }

    @SuppressLint("CheckResult")
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
       // The returned binding is discarded; the getBinding call in convert finds it on the
       // itemView, and without this step convert would bind nothing.
       DataBindingUtil.bind<ItemActivityRebateBinding>(viewHolder.itemView)
    }
}
