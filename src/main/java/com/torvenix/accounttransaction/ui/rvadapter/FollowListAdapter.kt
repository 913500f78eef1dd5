/*
 * Binds followed trade listings: thumbnail, status badges, title, game name, current, previous and
 * expected prices, and a divider. updateStatusView first hides both badge views, then reveals one
 * according to goodsStatus, or the drop marker according to cheaperPriceStatus. cheaperPriceStatus
 * also decides whether the previous price appears and whether tv_bmb is struck through.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.download.util.CommonUtils
import app.common.base.view.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.FollowPriceBean
import com.torvenix.pellanix.accounttransaction.R

class FollowListAdapter : BaseQuickAdapter<FollowPriceBean, BaseViewHolder>(R.layout.item_follow_price),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, entity: FollowPriceBean) {
        ImageLoader.loadRoundedImage(context, entity.thumbnail, holder.getViewOrNull(R.id.iv_image))
        updateStatusView(entity.goodsStatus, entity.cheaperPriceStatus, holder)

        holder.setText(R.id.tv_title, entity.tradeTitle)
        holder.setText(R.id.tv_game_name, entity.gameName)
        // 现价
        holder.setText(R.id.tv_now_price, entity.priceStr)
        // 前价格，降价幅度
        holder.getViewOrNull<TextView>(R.id.tv_before_price)?.let { tvBeforePrice ->
            tvBeforePrice.text = entity.goodsPriceStr
            // Only cheaperPriceStatus 1 shows the previous price. Assigning flags replaces any
            // others on the paint, keeping strike-through plus anti-aliasing.
            tvBeforePrice.visibility = if (entity.cheaperPriceStatus == 1) {
                tvBeforePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // 价格是否有删除线
        holder.getViewOrNull<TextView>(R.id.tv_bmb)?.paint?.flags = // 是否添加删除线
            if (entity.cheaperPriceStatus == 1) Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG else Paint.ANTI_ALIAS_FLAG
        // The expected price is inserted into an HTML string resource and converted to styled
        // text.
        holder.setText(
            R.id.tv_expect_price,
            CommonUtils.htmlToSpanned(context.getString(R.string.str_expected_item_follow_list, entity.expectedPriceStr))
        )

        // 分割线
        holder.setGone(R.id.view_line,getItemPosition(entity) == data.size-1)
    }


    /**
     * 更新状态视图
     * @param tradeStatus Int
     * @param isEscalation Int
     */
    private fun updateStatusView(tradeStatus: Int, isEscalation: Int, holder: BaseViewHolder) {
        // Both views are hidden first, so a recycled holder drops the badges of its previous item.
        holder.setGone(R.id.v_state, true)
        holder.setGone(R.id.v_has_drop, true)
        // Status 3 shows v_state as bg_has_been_buy, and 2, 4 or 5 show it as bg_has_bean_removed.
        // Any other status leaves v_state hidden.
        when (tradeStatus) {
            3 -> {
                holder.setGone(R.id.v_state, false)
                holder.setBackgroundResource(R.id.v_state, R.drawable.bg_has_been_buy)
            }
            // 已下架
            2, 4, 5 -> {
                holder.setGone(R.id.v_state, false)
                holder.setBackgroundResource(R.id.v_state, R.drawable.bg_has_bean_removed)
            }
            else -> {
                // This is the only place the drop marker can appear. isEscalation 0 keeps it
                // hidden, and any other value shows it.
                holder.setGone(R.id.v_has_drop, isEscalation == 0)
            }
        }
    }
}
