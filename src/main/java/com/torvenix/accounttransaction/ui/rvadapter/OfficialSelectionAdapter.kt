/*
 * Binds listing cards from AtHomeBean, optionally seeded with an initial list, and opens the
 * listing's detail screen when a card is tapped. The recharge line fills a format string with
 * childUserCreateDays and totalRecharge, then renders the result as HTML.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import app.download.util.CommonUtils
import app.util.ImageLoader2
import accounttransaction.home.util.NumberFormats
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvoto.mvp.view.activity.CommodityDetailsActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.bean.AtHomeBean

class OfficialSelectionAdapter( data: MutableList<AtHomeBean>?) : BaseQuickAdapter<AtHomeBean, BaseViewHolder>(
    R.layout.adapter_official_selection,data), LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: AtHomeBean) {
        ImageLoader2.loadIcon(context,
            item.thumbnail,holder.getViewOrNull(R.id.game_icon_iv), 0)

        holder.getViewOrNull<TextView>(R.id.game_name_tv)?.text = item.gameName
        holder.getViewOrNull<TextView>(R.id.game_desc_tv)?.text = item.tradeTitle
        holder.getViewOrNull<TextView>(R.id.money_tv)?.text = NumberFormats.formatCentsFloor(item.price)
        holder.getViewOrNull<TextView>(R.id.count_recharge_tv)?.text =
            CommonUtils.htmlToSpanned(String.format(context.getString(R.string.game_recharge),
                item.childUserCreateDays,item.totalRecharge))

        // Set on every bind so a recycled card's listener always refers to the item now shown.
        holder.itemView.setOnClickListener {
            val commodityDetails = Intent(context, CommodityDetailsActivity::class.java)
            commodityDetails.putExtra("game_id", item.gameId)
            // goodsId is passed as a string. is_clinch is true whenever clinchTime is non-empty,
            // and a null or empty value gives false.
            commodityDetails.putExtra("id", item.goodsId.toString())
            commodityDetails.putExtra("is_clinch", !TextUtils.isEmpty(item.clinchTime))
            context.startActivity(commodityDetails)
        }
    }
}
