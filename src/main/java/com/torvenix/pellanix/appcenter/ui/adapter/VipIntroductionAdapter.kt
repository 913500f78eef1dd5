/*
 * Renders VIP introduction text rows through data binding. A binding is attached once when each
 * view holder is created, and every bind looks it up, assigns the item and flushes it immediately.
 * This way a recycled row never shows the previous item's text.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.VipIntroductionTextVo
import com.torvenix.pellanix.appcenter.databinding.ItemVipIntroductionBinding

class VipIntroductionAdapter(data: MutableList<VipIntroductionTextVo>?) :
    BaseQuickAdapter<VipIntroductionTextVo, BaseViewHolder>(
        R.layout.item_vip_introduction,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: VipIntroductionTextVo) {
        val binding = DataBindingUtil.getBinding<ItemVipIntroductionBinding>(holder.itemView)
        binding?.apply {
            vipIntroduction = item
            executePendingBindings()
        }
    }

    /**
     * Attaching the binding here is what lets getBinding in convert return a non-null binding.
     * Without it, the apply block would be skipped.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemVipIntroductionBinding>(viewHolder.itemView)
    }
}
