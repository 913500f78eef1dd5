/*
 * Binds the older rebate-application rows. Each row shows the app icon and corner marks in a
 * rounded card image, the app name, a fixed rebate-type label and the rebate hint.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyBean

class RebateApplyOldAdapter : BaseQuickAdapter<RebateApplyBean, BaseViewHolder>(R.layout.item_old_rebate_apply),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RebateApplyBean) {
        // The card view is optional in the layout. With no app, a null icon is passed on.
        holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.setIconImage(item.app?.icon)
        holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.setTagImage(item.appCornerMarks)
        holder.setText(R.id.tv_rebate_app_name,item.app?.name)
        // The type label is the same constant for every row and does not come from the item.
        holder.setText(R.id.tv_rebate_type,"常规返利")
        holder.setText(R.id.tv_rebate_time,item.rebateHint)
    }

}
