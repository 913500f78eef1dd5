/*
 * Binds each TableView to a two-column row through data binding. onItemViewHolderCreated attaches
 * a binding once per holder, and convert fetches that binding to set both column texts. It then
 * styles the row by its position: row 0 gets bold text and rounded backgrounds, and the last row
 * hides its divider.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.graphics.Typeface
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.TableView
import com.torvenix.pellanix.usercenter.databinding.AdapterSmallRecyclingBinding

class SmallRecyclingAdapter : BaseQuickAdapter<TableView, BaseViewHolder>(R.layout.adapter_small_recycling) {

    override fun convert(holder: BaseViewHolder, item: TableView) {
        // This fetches the binding that onItemViewHolderCreated attached. If no binding is found,
        // every ?. call below does nothing, and the row keeps its previous content.
        val binding = DataBindingUtil.getBinding<AdapterSmallRecyclingBinding>(holder.itemView)
        binding?.tvDailyRebateNumber?.text = item.column1

        binding?.tvHolidayRebateNumber?.text = item.column2

        // The position comes from looking up the item in the adapter's data, not from the holder.
        val position = getItemPosition(item)
        // Row 0 is bold with its own rounded backgrounds. Other rows clear them, as the layout
        // gives these views none.
        if (position == 0) {
            binding?.tvDailyRebateNumber?.typeface = Typeface.DEFAULT_BOLD
            binding?.tvHolidayRebateNumber?.typeface = Typeface.DEFAULT_BOLD
            binding?.viewWeekendRebateNumber?.visibility = View.GONE
            binding?.tvDailyRebateNumber?.setBackgroundResource(R.drawable.bg_small_recycling_one_left_bm)
            binding?.tvHolidayRebateNumber?.setBackgroundResource(R.drawable.bg_small_recycling_one_right_bm)
            binding?.viewLine?.visibility = View.GONE
        } else {
            binding?.tvDailyRebateNumber?.typeface = Typeface.DEFAULT
            binding?.tvHolidayRebateNumber?.typeface = Typeface.DEFAULT
            binding?.viewWeekendRebateNumber?.visibility = View.VISIBLE
            binding?.tvDailyRebateNumber?.background = null
            binding?.tvHolidayRebateNumber?.background = null
            binding?.viewLine?.visibility = View.VISIBLE
        }

        // This check runs after the branch above, so it is what finally sets viewLine for every
        // row. With three rows, rows 0 and 1 show the line and row 2 hides it. With a single row,
        // row 0 is also the last row, so the line is hidden.
        if (position == this.data.size - 1) {
            binding?.viewLine?.visibility = View.GONE
        } else {
            binding?.viewLine?.visibility = View.VISIBLE
        }
    }

    /**
     * Binding here, once per holder, is what lets convert retrieve the binding with getBinding.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<AdapterSmallRecyclingBinding>(viewHolder.itemView)
    }
}
