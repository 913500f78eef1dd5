/*
 * Binds available gift bags in a list that shows at most two rows until it is expanded. convert
 * fills the name, the description, an optional requirement label, a progress bar with a
 * percentage, and the receive button text chosen by type. getDefItemCount limits how many rows the
 * list reports, and refreshExpanded switches that limit and redraws all rows.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity

class AvailableGiftAdapter(data: MutableList<GiftBagEntity>?) :
    BaseQuickAdapter<GiftBagEntity, BaseViewHolder>(R.layout.item_available_gift, data) {

    //默认不展开
    private var isExpanded = false

    override fun convert(helper: BaseViewHolder, entity: GiftBagEntity) {
        entity.let {
            helper.setText(R.id.item_gift_name, it.name)
            helper.setText(R.id.item_gift_desc, it.introduction)
            val requireStr = it.requireStr
            if (!TextUtils.isEmpty(requireStr)) {
                helper.setGone(R.id.tv_gift_holiday_label, false)
                helper.setText(R.id.tv_gift_holiday_label, requireStr)
            } else {
                helper.setGone(R.id.tv_gift_holiday_label, true)
            }

            val remainNum = it.remainNum

            val progressBar = helper.getViewOrNull<ProgressBar>(R.id.progress_bar)

            // Type 1 always shows a full bar and 100%; other types show remainNum out of totalNum.
            if (it.type == 1) {
                progressBar?.max = 100
                progressBar?.progress = 100
                helper.setText(R.id.tv_gift_percentage, 100.toString() + "%")
            } else {
                progressBar?.max = it.totalNum
                progressBar?.progress = it.remainNum
                // Example: remainNum 45 of totalNum 60 gives 0.75 × 100 = 75, shown as 75%.
                val percentage = (remainNum.toDouble() / it.totalNum.toDouble() * 100).toInt()
                helper.setText(R.id.tv_gift_percentage, percentage.toString() + "%")
            }

            // Type 3 uses the customer-service receive text; all other types use the normal
            // receive text.
            if (it.type == 3) {
                helper.setText(R.id.item_btn_gift_receive, context.getString(R.string.receive_gift_kefu))
            } else {
                helper.setText(R.id.item_btn_gift_receive, context.getString(R.string.receive_gift))
            }

            if (it.type == 2) {
                helper.setGone(R.id.progress_bar, false)
                helper.setGone(R.id.tv_gift_percentage, false)
                helper.setText(R.id.tv_surplus, "剩余：")
            } else {
                helper.setGone(R.id.progress_bar, true)
                helper.setGone(R.id.tv_gift_percentage, true)
                helper.setText(R.id.tv_surplus, "礼包数量有限，先到先得")
            }
            // The divider is hidden only on the last row of a list with one or two items.
            // getItemPosition finds the row by equality, so with three or more items both
            // collapsed rows keep it.
            if (data.size <= 2 && getItemPosition(it)==(data.size - 1)) {
                helper.setGone(R.id.view_line, true)
            } else {
                helper.setVisible(R.id.view_line, true)
            }

        }
    }

    /**
     * Changes the limit without notifying the list; use refreshExpanded when the rows should
     * redraw.
     */
    fun setExpanded(expanded:Boolean){
        this.isExpanded = expanded
    }

    fun getExpanded() = isExpanded

    /**
     * Example: five items give 2 rows collapsed and 5 expanded; one item gives 1 row either way.
     */
    override fun getDefItemCount(): Int = if (isExpanded) data.size else if (data.size<2) data.size else 2

    @SuppressLint("NotifyDataSetChanged")
    fun refreshExpanded(expanded:Boolean){
        this.isExpanded = expanded
        notifyDataSetChanged()
    }
}
