package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity

/**
 * The leading-the-way page's monthly tasks, one row a task with its status button (0 drawn, 1 open,
 * 2 to draw), as the first generation's MonthlyAchievementAdapter shows them, on the usercenter
 * bean that LeadingTheWayVM loads and draws (monthlyTask).
 */
class MonthlyAchievementAdapter :
    BaseQuickAdapter<MonthlyAchievementEntity, BaseViewHolder>(R.layout.item_monthly_achievement) {

    override fun convert(holder: BaseViewHolder, item: MonthlyAchievementEntity) {
        holder.setText(R.id.tv_monthly_title, item.name + "(" + item.completeTimes + "/" + item.taskTimes + item.unit + ")")
        holder.setGone(R.id.iv_doubt, TextUtils.isEmpty(item.introduction))
        holder.setText(R.id.tv_monthly_content, item.taskStr)
        val status = holder.getView<TextView>(R.id.tv_monthly_achievement_status)
        when (item.taskStatus) {
            0 -> status.style(R.string.completed, R.color.color_909090, R.color.color_F3F3F3)
            1 -> status.style(R.string.on_going, R.color.main_color, R.color.color_E5F3FF)
            2 -> status.style(R.string.receive_gift, R.color.color_white, R.color.main_color)
        }
        holder.setGone(R.id.tv_cumulative_claim, true)
        if (item.totalRecoverable > 0 && !TextUtils.isEmpty(item.totalRecoverableStr)) {
            holder.setGone(R.id.tv_cumulative_claim, false)
            holder.setText(R.id.tv_cumulative_claim, item.totalRecoverableStr)
        }
    }

    private fun TextView.style(text: Int, textColor: Int, background: Int) {
        setText(text)
        setTextColor(ContextCompat.getColor(context, textColor))
        this.background = ImageLoader2.createCornerBackground(context, ContextCompat.getColor(context, background), 14)
    }
}
