/*
 * Binds achievement-value history rows showing the transaction name, the time and a signed amount
 * whose sign and color follow transFlag. LoadMoreModule lets the list page in more records.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AchievementDetailsEntity

/**
 **
 *
 * @describe 成就值适配器
 *
 **
 */
class AchievementValueAdapter :
    BaseQuickAdapter<AchievementDetailsEntity, BaseViewHolder>(R.layout.item_achievement_value),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AchievementDetailsEntity) {
        holder.setText(R.id.tv_achievement_content,item.transName)
        holder.setText(R.id.tv_achievement_time,item.createTime)
        val amount = item.amount
        val transFlag = item.transFlag
        // Only income and expenditure set the status text. Income 20 becomes +20成就 in the main
        // color, expenditure 20 becomes -20成就 in black, and an empty or other flag leaves the
        // status view unchanged.
        if (!TextUtils.isEmpty(transFlag)){
            if (TextUtils.equals("income",transFlag)){
                holder.setText(R.id.tv_achievement_status,"+$amount"+"成就")
                holder.setTextColor(R.id.tv_achievement_status, ContextCompat.getColor(context, R.color.main_color))
            }else if (TextUtils.equals("expenditure",transFlag)){
                holder.setText(R.id.tv_achievement_status,"-$amount"+"成就")
                holder.setTextColor(R.id.tv_achievement_status, ContextCompat.getColor(context,R.color.black))
            }
        }
    }
}
