package com.torvenix.pellanix.usercenter.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean

/**
 * Vouchers (代金券) of the coupon package. Type 0 shows at most two rows (a tab's preview); any other
 * type shows them all.
 */
class CashCouponAdapter(data: MutableList<CashCouponBean?>?, private val type: Int) :
    BaseQuickAdapter<CashCouponBean?, BaseViewHolder>(R.layout.bm_cashcoupon_item, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CashCouponBean?) {
        BmImageLoader.displayImage(context, item?.icon, holder.getViewOrNull<ImageView>(R.id.bm_icon_type), R.drawable.daijin)
        holder.setText(R.id.bm_cashcoupon_title, item?.name ?: "")
        holder.setText(R.id.bm_cashcoupon_time, item?.validityStr ?: "")
        holder.setText(R.id.bm_cashcoupon_scope, item?.suitScopeStr ?: "")
        holder.setText(R.id.bm_cashcoupon_type, item?.expireStr ?: "")
    }

    override fun getItemCount(): Int =
        if (type == 0 && data.size >= 2) 2 else super.getItemCount()
}
