/*
 * Binds the price-drop reminder dialog's goods rows: thumbnail, current price, struck-through
 * earlier price, title, and a dropped badge.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.PriceDropGoodsBean
import com.torvenix.pellanix.accounttransaction.R

class PriceDropReminderAdapter : BaseQuickAdapter<PriceDropGoodsBean, BaseViewHolder>
    (R.layout.item_dialog_price_drop) {
    override fun convert(holder: BaseViewHolder, item: PriceDropGoodsBean) {
        holder.getViewOrNull<ImageView>(R.id.iv_goods)?.let { ImageLoader.loadRoundedImage(context, item.thumbnail, it) }
        holder.setText(R.id.tv_now_price, item.priceStr)
        holder.getViewOrNull<TextView>(R.id.tv_before_price)?.let { view ->
            view.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            view.text = view.context.getString(R.string.str_bmb_number, item.goodsPriceStr)
        }
        holder.setText(R.id.tv_title, item.tradeTitle)
        // The badge is hidden only when cheaperPriceStatus is 0; any other value shows it.
        holder.setGone(R.id.tv_has_drop, item.cheaperPriceStatus == 0)
    }
}
