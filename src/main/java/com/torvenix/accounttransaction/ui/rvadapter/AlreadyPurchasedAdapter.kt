/*
 * Binds purchased-trade rows in a load-more list: a fixed status label, creation time, title, game
 * name, the amount, and a rounded thumbnail with a placeholder.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.view.View
import android.widget.ImageView
import accounttransaction.home.util.NumberFormats
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R

class AlreadyPurchasedAdapter : BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_already_purchased),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, entity: InAuditBean) {
        // The setters chain on the holder. The price text is always the
        // NumberFormats.formatCentsFloor result with a leading minus sign.
        holder.setText(R.id.item_myaccout, context.resources.getString(R.string.already_purchased))
            .setText(R.id.showtime, entity.createTime)
            .setText(R.id.tv_introduction, entity.tradeTitle)
            .setText(R.id.tv_game_name,entity.gameName)
            .setText(R.id.price_number, "-${NumberFormats.formatCentsFloor(entity.amount)}")
        val avatarUrl = entity.thumbnail
        // The as? cast yields null when the view is missing or is not an ImageView, and that null
        // is passed on to the loader.
        val avatarImageView = holder.getViewOrNull<View>(R.id.transaction_img) as? ImageView
        ImageLoader2.loadRoundedImage(context, avatarUrl, avatarImageView, 5, R.drawable.customer_agent)
    }

}
