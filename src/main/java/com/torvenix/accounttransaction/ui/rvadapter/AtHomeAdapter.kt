/*
 * Binds home trade listings from an optional initial list and reports taps on ll_content through
 * the base adapter's child-click listener. Each row shows name, title, a recommendation line, a
 * struck-through cumulative recharge, a price and time chosen by whether clinchTime is present, an
 * owner marker, a thumbnail and a divider that is suppressed at the final position.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.graphics.Paint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import accounttransaction.home.util.NumberFormats
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.bean.AtHomeBean

class AtHomeAdapter(data: MutableList<AtHomeBean>?) :
    BaseQuickAdapter<AtHomeBean, BaseViewHolder>(R.layout.adapter_transaction, data), LoadMoreModule{

    init {
        // Registering the id is what makes the base adapter dispatch child clicks for this view.
        addChildClickViewIds(R.id.ll_content)
    }

    override fun convert(holder: BaseViewHolder, item: AtHomeBean) {
        // 设置文本内容
        holder.setText(R.id.tv_game_name, item.gameName)
            .setText(R.id.tv_introduction,item.tradeTitle)

        val tvScore = holder.getViewOrNull<TextView>(R.id.tv_score)
        tvScore?.let {
            // A blank description, or one equal to the no_recommended text itself, goes to the
            // else branch. Both branches use color_C4C4C4 and differ only in the drawable.
            if (!TextUtils.isEmpty(item.recommendDesc) && context.getString(R.string.no_recommended) != item.recommendDesc){
                tvScore.text = item.recommendDesc
                tvScore.setTextColor(context.resources.getColor(R.color.color_C4C4C4))
                tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommend_on,0,0,0)
            }else{
                tvScore.text = context.getString(R.string.no_recommended)
                tvScore.setTextColor(context.resources.getColor(R.color.color_C4C4C4))
                tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommend_off,0,0,0)
            }
        }
        val tvCumulative = holder.getViewOrNull<TextView>(R.id.tv_cumulative)
        tvCumulative?.let {
            // The strike-through flag is added to the existing paint flags, anti-alias included.
            tvCumulative.paint.flags = tvCumulative.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG // STRIKE_THRU_TEXT_FLAG是删除线的标记的一个值
            tvCumulative.text = item.totalRecharge.toString()+context.getString(R.string.bamenbi)
            // Price and time are set only inside this let, so a layout without tv_cumulative
            // leaves them unset. For example, an empty clinchTime shows price and shelvesTime,
            // while a non-empty one shows amount and transaction_time followed by clinchTime.
            if (TextUtils.isEmpty(item.clinchTime)){
                holder.setText(R.id.price_number,NumberFormats.formatCentsFloor(item.price)) // 当前价格
                    .setText(R.id.showtime,item.shelvesTime)
            }else{
                holder.setText(R.id.price_number,NumberFormats.formatCentsFloor(item.amount)) // 当前价格
                    .setText(R.id.showtime, context.getString(R.string.transaction_time)+item.clinchTime)
            }
        }
        // Shown only when the row's userId equals the cached user's id. A null cache instance is
        // compared as null.
        holder.setGone(R.id.item_myaccout,item.userId != SystemUserCache.getInstance()?.userId)
        val avatarImageView = holder.getViewOrNull<ImageView>(R.id.transaction_img)
        ImageLoader2.loadImageWithPlaceholder(context, item.thumbnail, avatarImageView, R.drawable.customer_agent)
        // Both branches are set because holders are recycled; without the else, a row once hidden
        // as last would stay hidden.
        if (holder.adapterPosition == itemCount - 1){
            holder.setGone(R.id.line,true)
        }else{
            holder.setGone(R.id.line,false)
        }
    }
}
