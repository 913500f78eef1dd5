/*
 * Binds one gift-code record per row in a load-more list, showing the app icon, the activity
 * title, a labelled code and a labelled issue time.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.RebateGiftCodeBean

/**
 * 礼包码列表适配器
 */
class RebateGiftCodeAdapter :
    BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply_gift_code), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, bean: RebateGiftCodeBean) {
        // The three text views are made visible again first because a recycled row may have had
        // them hidden.
        bean?.let { item ->
            holder.setGone(R.id.tv_rebate_gift_name, false)
            holder.setGone(R.id.tv_rebate_gift_code, false)
            holder.setGone(R.id.tv_rebate_gift_time, false)
            holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_app_icon)?.setIconImage(item.icon)
            // An empty field is written as an empty string rather than skipped, so a recycled row
            // never keeps the previous item's title.
            if (!TextUtils.isEmpty(item.actTitle)) {
                holder.setText(R.id.tv_rebate_gift_name, item.actTitle)
            } else {
                holder.setText(R.id.tv_rebate_gift_name, "")
            }
            // The code label is only added when cardNo is non-empty; for example, an empty cardNo
            // leaves the line blank instead of showing a bare label.
            if (!TextUtils.isEmpty(item.cardNo)) {
                holder.setText(R.id.tv_rebate_gift_code, "礼包码：${item.cardNo}")
            } else {
                holder.setText(R.id.tv_rebate_gift_code, "")
            }
            // The time is always shown with its label; a null orderTime leaves it empty.
            holder.setText(R.id.tv_rebate_gift_time, "发放时间：${item.orderTime ?: ""}")
        } ?: let {
            holder.setGone(R.id.tv_rebate_gift_name, true)
            holder.setGone(R.id.tv_rebate_gift_code, true)
            holder.setGone(R.id.tv_rebate_gift_time, true)
        }
    }
}
