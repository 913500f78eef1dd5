/*
 * Binds closed trade rows into the purchased-trade layout. It recolours the status label grey with
 * a tinted rounded background and shows listing time, title, game name, a price from
 * PriceFormatter and a rounded thumbnail.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ImageLoader2
import app.util.PriceFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R

class ClosedAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_already_purchased),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, entity: InAuditBean) {
        // Text, colour and background are all set on each bind, so every closed row gets this
        // styling. If the view is missing, the block is skipped.
        holder.getViewOrNull<TextView>(R.id.item_myaccout)?.let {
            it.text = context.resources.getString(R.string.closed)
            it.setTextColor(ContextCompat.getColor(context,R.color.color_909090))
            it.background = ImageLoader2.createDefaultRoundedBackground(context, ContextCompat.getColor(context, R.color.color_33909090))}
        holder.setText(R.id.showtime, entity.shelvesTime)
            .setText(R.id.tv_introduction, entity.tradeTitle)
            .setText(R.id.tv_game_name,entity.gameName)
            .setText(R.id.price_number, PriceFormatter.formatPrice(entity.price))
        val avatarUrl = entity.thumbnail
        val avatarImageView = holder.getViewOrNull<ImageView>(R.id.transaction_img)
        // As with the sold list, !! requires transaction_img in the layout.
        ImageLoader2.loadRoundedImage(context, avatarUrl, avatarImageView!!, 5, R.drawable.customer_agent)
    }
}
