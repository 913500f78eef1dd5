/*
 * Binds bean transaction records with name, time and a signed amount colored by transFlag, with
 * LoadMoreModule for paging.
 */
package com.torvenix.pellanix.usercenter.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.useinfo.SyvimexBeanRecordInfo

class SyvimexBeanAdapter : BaseQuickAdapter<SyvimexBeanRecordInfo, BaseViewHolder>(R.layout.recycle_item_syvimex_bean),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SyvimexBeanRecordInfo) {
        val transFlag = item.transFlag
        holder.setText(R.id.id_tv_item_syvimexBean_name, item.transName)
        holder.setText(R.id.id_tv_item_syvimexBean_datetime, item.createTime)
        // Putting the literal first means a null transFlag simply matches nothing. Income 5 shows
        // +5八门豆 in the main color, expenditure shows a minus sign in color_F25050, and any other
        // flag leaves the amount view unchanged.
        if ("income" == transFlag) {
            holder.setText(R.id.id_tv_item_syvimexBean_spend,"+" + item.amount + "八门豆")
            holder.setTextColor(
                R.id.id_tv_item_syvimexBean_spend, ContextCompat.getColor(context, R.color.main_color))
        } else if ("expenditure" == transFlag) {
            holder.setText(R.id.id_tv_item_syvimexBean_spend, "-" + item.amount + "八门豆")
            holder.setTextColor(
                R.id.id_tv_item_syvimexBean_spend, ContextCompat.getColor(context, R.color.color_F25050))
        }
    }
}
