/*
 * Binds sold-trade rows into the same layout used for purchases: a sold status label, creation
 * time, title, game name, realAmount formatted by PriceFormatter with no added sign, and a rounded
 * thumbnail.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.widget.ImageView
import app.util.ImageLoader2
import app.util.PriceFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R

class AlreadySoldAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_already_purchased),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, entity: InAuditBean) {
        holder.setText(R.id.item_myaccout, context.resources.getString(R.string.already_sold))
            .setText(R.id.showtime, entity.createTime)
            .setText(R.id.tv_introduction, entity.tradeTitle)
            .setText(R.id.tv_game_name,entity.gameName)
            .setText(R.id.price_number, PriceFormatter.formatPrice(entity.realAmount))

        val avatarUrl = entity.thumbnail
        val avatarImageView = holder.getViewOrNull<ImageView>(R.id.transaction_img)
        // The layout must contain transaction_img, because !! throws NullPointerException when
        // getViewOrNull finds nothing. The loader gets 5 and the customer_agent placeholder.
        ImageLoader2.loadRoundedImage(context, avatarUrl, avatarImageView!!, 5, R.drawable.customer_agent)

    }

}
