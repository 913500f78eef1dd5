/*
 * Binds a sectioned reward list in which header rows show the section's header text and content
 * rows receive the whole section item through data binding, with load-more support. A binding is
 * attached to each row view when its holder is created, and the convert methods look it up again
 * by view. If no binding is found, the row is left unbound.
 */
package com.torvenix.pellanix.mvp.ui.activity.rvadapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsSection
import com.torvenix.pellanix.usercenter.databinding.ItemRewardDetailsContentBinding
import com.torvenix.pellanix.usercenter.databinding.ItemRewardDetailsHeadBinding

class RewardDetailsAdapter : BaseSectionQuickAdapter<RewardDetailsSection, BaseViewHolder>, LoadMoreModule {
    constructor (layoutResId: Int, sectionHeadResId: Int, data: MutableList<RewardDetailsSection>?) :
            super(sectionHeadResId, data) {
        setNormalLayout(layoutResId)
    }

    override fun convert(holder: BaseViewHolder, item: RewardDetailsSection) {
        val homeBinding: ItemRewardDetailsContentBinding? = DataBindingUtil.getBinding(holder.itemView)
        if (homeBinding != null) {
            homeBinding.data = item
            homeBinding?.executePendingBindings()
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: RewardDetailsSection) {
        val homeBinding: ItemRewardDetailsHeadBinding? = DataBindingUtil.getBinding(helper.itemView)
        if (homeBinding != null) {
            homeBinding.content = item.header
            homeBinding?.executePendingBindings()
        }
    }

    /**
     * This runs for both header and content holders, so getBinding in either convert method can
     * find the binding created here.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attach a data binding to the newly created item view
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)

    }
}
