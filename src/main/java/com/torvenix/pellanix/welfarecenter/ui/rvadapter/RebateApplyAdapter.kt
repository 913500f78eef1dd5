/*
 * Binds a load-more list of applicable-activity groups, and each row hosts a nested list of its
 * activities. The binding is attached when a holder is created and fetched in convert. convert
 * builds a new RebateActivitiesAdapter for the row and sets the item on the binding. Taps on a
 * nested row's apply button go out through applyClickListener.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.RecycleItemRebateApplyBinding
import com.torvenix.pellanix.welfarecenter.bean.ApplicableActivitiesBean

class RebateApplyAdapter : BaseQuickAdapter<ApplicableActivitiesBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply),
    LoadMoreModule {

    /**
     * Receives the tapped activity's type, the group's position in this adapter and the activity's
     * position in the nested list; while null, taps are ignored.
     */
    var applyClickListener: ((type:Int, parentPosition: Int, childPosition: Int) -> Unit)?=null

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int       ) {
        DataBindingUtil.bind<RecycleItemRebateApplyBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: ApplicableActivitiesBean) {

        DataBindingUtil.getBinding<RecycleItemRebateApplyBinding>(holder.itemView)?.run {
            // A new nested adapter and layout manager are made on every bind and replace those
            // left on the recycled row, with the activities copied into a mutable list.
            val mRebateActivitiesAdapter =
                RebateActivitiesAdapter(false).apply {
                    addChildClickViewIds(R.id.bt_apply)
                    setNewInstance(item.activities?.toMutableList())
                }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = mRebateActivitiesAdapter


            mRebateActivitiesAdapter.setOnItemChildClickListener{_, view, position ->
                if (view.id == R.id.bt_apply) {
                    // getItemPosition(item) is looked up at tap time, so it gives the group's
                    // position in the list as it is when tapped.
                    applyClickListener?.invoke(mRebateActivitiesAdapter.getItem(position).type,getItemPosition(item),position)
                }
            }

            this.bean = item
            executePendingBindings()
        }
    }

}
