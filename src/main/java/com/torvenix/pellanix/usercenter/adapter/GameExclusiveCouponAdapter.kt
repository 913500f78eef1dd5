package com.torvenix.pellanix.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean

/** A game's exclusive voucher of the voucher page: its amount, threshold, game scope and validity. */
class GameExclusiveCouponAdapter(data: MutableList<CashCouponBean>?) :
    BaseQuickAdapter<CashCouponBean, BaseViewHolder>(R.layout.item_game_exclusive_coupon, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CashCouponBean) {
        holder.setText(R.id.tv_denomination, if (item.faceAmountStr == null) "" else "¥" + item.faceAmountStr)
        holder.setText(R.id.tv_requirement, item.requirementAmountContent ?: item.requirementAmountStr ?: "")
        holder.setText(R.id.tv_scope_application, item.suitScopeStr ?: item.name ?: "")
        holder.setText(R.id.tv_term_validity, item.validityStr ?: "")
    }
}
