/*
 * Binds each ChildUsersBean to its row through the holder's generated data binding, setting the
 * child user and applying the binding at once.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.pellanix.appcenter.databinding.ItemSelectTrumpetBinding

class SelectTrumpetAdapter(data: MutableList<ChildUsersBean>) :
    BaseQuickAdapter<ChildUsersBean, BaseDataBindingHolder<ItemSelectTrumpetBinding>>(R.layout.item_select_trumpet,data){
    override fun convert(
        holder: BaseDataBindingHolder<ItemSelectTrumpetBinding>,
        item: ChildUsersBean
    ) {
        // If the holder has no data binding, convert leaves the row unchanged.
        val binding = holder.dataBinding
        binding?.run{
            setChildUser(item)
            executePendingBindings()
        }
    }
}
