/*
 * Shows the treasure-draw list with a header row, waiting rows and closed-or-open rows, each with
 * its own data-binding layout, and opens the detail screen when a row is tapped. A binding is
 * attached to each view holder when it is created and fetched again in convert to push the item
 * in. The adapter tracks the ids of items last bound as WAITING rows in waitingIds. A bound
 * WAITING row adds its id, a row bound as CLOSE_OR_OPEN removes it, and loading a new list clears
 * the set.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.content.Intent
import android.graphics.Paint
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureCloseOrOpenBinding
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBinding
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureWaitingBinding
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat

/**
 * 夺宝列表
 */
class TakeTreasureListAdapter : BaseMultiItemQuickAdapter<TakeTreasureBean, BaseViewHolder>(),
    LoadMoreModule {

    /**
     * Grows as rows are bound, so it holds only items that have been shown, not every waiting item
     * in data.
     */
    private val waitingIds = mutableSetOf<Long>()

    init {
        addItemType(TakeTreasureBean.HEADER, R.layout.recycle_item_take_treasure_header)
        addItemType(TakeTreasureBean.CLOSE_OR_OPEN, R.layout.recycle_item_take_treasure_close_or_open)
        addItemType(TakeTreasureBean.WAITING, R.layout.recycle_item_take_treasure_waiting)
        // Type 0 reuses the waiting layout, but it is not recorded in waitingIds and does not ask
        // the detail screen to refresh.
        addItemType(0, R.layout.recycle_item_take_treasure_waiting)
    }

    /**
     * Returns the live set, not a copy, so callers see later changes.
     */
    fun getWaitingIds(): Set<Long> {
        return waitingIds
    }

    /**
     * Attaching the binding here is what lets convert find it with DataBindingUtil.getBinding.
     * Without it those calls return null and the row stays unfilled.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        when (viewType) {
            0, TakeTreasureBean.WAITING -> {
                DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
            }

            TakeTreasureBean.CLOSE_OR_OPEN -> {
                DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
            }

            TakeTreasureBean.HEADER -> {
                DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
            }
        }
    }

    override fun setNewInstance(list: MutableList<TakeTreasureBean>?) {
        super.setNewInstance(list)
        // Cleared after the new list is in place, since ids from the old list no longer match
        // rows.
        waitingIds.clear()
    }

    /**
     * A partial update whose first payload is a TakeTreasureBean redraws the row from that bean
     * rather than from item; any other payload leaves the row as it was.
     */
    override fun convert(holder: BaseViewHolder, item: TakeTreasureBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            (payloads[0] as? TakeTreasureBean)?.let {
                convert(holder, it)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: TakeTreasureBean) {
        when (holder.itemViewType) {
            0, TakeTreasureBean.WAITING -> {
                if (holder.itemViewType == TakeTreasureBean.WAITING) {
                    waitingIds.add(item.id)
                }
                DataBindingUtil.getBinding<RecycleItemTakeTreasureWaitingBinding>(holder.itemView)?.run {
                    nickName?.paint?.apply {
                        // Assigning flags replaces every other paint flag with just strike-through
                        // plus anti-aliasing.
                        flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                    }
                    setTakeTreasureBean(item)
                    // The inner ll view and the whole row (set below) both open the same detail
                    // screen.
                    ll?.clickNoRepeat(1000L, goDetail(item, holder))
                }
            }

            TakeTreasureBean.CLOSE_OR_OPEN -> {
                waitingIds.remove(item.id)
                DataBindingUtil.getBinding<RecycleItemTakeTreasureCloseOrOpenBinding>(holder.itemView)?.setTakeTreasure(item)
            }

            TakeTreasureBean.HEADER -> {
                DataBindingUtil.getBinding<RecycleItemTakeTreasureHeaderBinding>(holder.itemView)?.run {
                    treasureHeaderModel = TreasureHeaderModel(item)
                }
            }
        }

        // Header rows get no click handler.
        if (holder.itemViewType != TakeTreasureBean.HEADER) {
            holder.itemView.clickNoRepeat(1000L, goDetail(item, holder))
        }
    }

    /**
     * The returned lambda reads holder.adapterPosition at tap time, so the position it sends
     * reflects moves made since binding. An empty goodsNo makes the tap do nothing.
     */
    private fun goDetail(bean: TakeTreasureBean, holder: BaseViewHolder): (View) -> Unit {
        return {
            val goodsNo = bean.goodsNo
            if (goodsNo.isNotEmpty()) {
                val detailIntent = Intent(context, TakeTreasureDetailActivity::class.java)
                detailIntent.putExtra("id", goodsNo)
                detailIntent.putExtra("position", holder.adapterPosition)
                // Reached only from WAITING, type 0 and CLOSE_OR_OPEN rows, so is_refresh is sent
                // for WAITING and CLOSE_OR_OPEN rows but not for type 0.
                if (holder.itemViewType != 0) {
                    detailIntent.putExtra("is_refresh", true)
                }
                context.startActivity(detailIntent)
            }
        }
    }
}
