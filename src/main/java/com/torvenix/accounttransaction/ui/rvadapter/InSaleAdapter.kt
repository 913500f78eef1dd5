/*
 * Binds rows of the on-sale list in the same layout as the audit list, with a fixed green status
 * label and the editing-price action always visible. The price shown prefers newPrice as given and
 * falls back to formatting price. Bargaining views appear only when someone has bargained, and the
 * bargaining toggle's text follows bargainStatus.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ImageLoader2
import app.util.PriceFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R

class InSaleAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_in_sale),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        val tv_order_status = holder.getViewOrNull<TextView>(R.id.tv_order_status)
        val tv_re_edit = holder.getViewOrNull<TextView>(R.id.tv_re_edit)
        tv_order_status?.text = "出售中"

        // Unlike the audit list, the time shown is shelvesTime rather than createTime.
        holder.setText(R.id.showtime, item.shelvesTime)
        holder.setText(R.id.tv_introduction, item.tradeTitle)
        holder.setText(R.id.tv_game_name, item.gameName)
        // A non-empty newPrice is shown unformatted; a null or empty value falls back to the
        // formatted price field.
        if (TextUtils.isEmpty(item.newPrice)){
            holder.setText(R.id.price_number, PriceFormatter.formatPrice(item.price))
        }else{
            holder.setText(R.id.price_number, item.newPrice)
        }

        val imageLoader = ImageLoader2
        imageLoader.loadRoundedThumbnail(
            context,
            item.thumbnail,
            holder.getViewOrNull(R.id.transaction_img),
            5,
            R.drawable.customer_agent
        )

        tv_order_status?.setTextColor(ContextCompat.getColor(context,R.color.color_22A658))
        tv_order_status?.setBackground(imageLoader
            .createRoundedBackground(
                context,
                ContextCompat.getColor(context, R.color.color_3322A658)
            )
        )
        tv_re_edit?.visibility = View.VISIBLE
        tv_re_edit?.text = context.resources.getString(R.string.editing_price)

        // A count of 3 shows "3人议价" together with the view-bargaining entry; zero or below hides
        // the count and both bargaining views.
        if (item.priceReductionUserNum >0){
            holder.setText(R.id.tv_expect_price_count, "${item.priceReductionUserNum}人议价")
            holder.setGone(R.id.tv_expect_price_count, false)
            holder.setVisible(R.id.tv_view_bargaining, true)
            holder.setVisible(R.id.view_bargaining, true)
        }else{
            holder.setGone(R.id.tv_expect_price_count, true)
            holder.setGone(R.id.tv_view_bargaining, true)
            holder.setGone(R.id.view_bargaining, true)
        }

        // Any positive bargainStatus means bargaining is on, so the button offers to close it;
        // zero or below offers to open it.
        if (item.bargainStatus>0){
            holder.setText(R.id.tv_close_bargaining, context.getString(R.string.close_bargaining))
        }else{
            holder.setText(R.id.tv_close_bargaining, context.getString(R.string.open_bargaining))
        }

    }
}
