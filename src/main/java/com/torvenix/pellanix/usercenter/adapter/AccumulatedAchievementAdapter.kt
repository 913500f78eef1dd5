/*
 * Binds the accumulated-achievement list rows. Each row shows a title with progress, the reward, a
 * level name, and a status badge whose text, text color and rounded background depend on
 * taskStatus. The full convert binds new or recycled rows. The payload overload refreshes a bound
 * row from a replacement entity passed as the first payload, and it writes that entity back into
 * data so later full binds show it. Both paths build the title through setTitle. The status
 * mapping is written out the same way in each path, so any badge change must be made in both
 * places.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity

import app.util.ImageLoader2

/**
 * @Description:累计成就适配器
 */
class AccumulatedAchievementAdapter : BaseQuickAdapter<AccumulatedAchievementEntity, BaseViewHolder>
    (R.layout.item_accumulated_achievement) {

    /**
     * When true, the go-achievement-way link appears on the row at layout position 0 and on no
     * other row. It is read only at bind time, so set it before rows are bound or rebind them
     * afterwards.
     */
    var showGoAchievementWay = false

    override fun convert(holder: BaseViewHolder, item: AccumulatedAchievementEntity) {
        // Both branches set visibility explicitly, because a recycled holder may still carry the
        // state of the row it showed before.
        if (holder.layoutPosition == 0 && showGoAchievementWay) {
            holder.setGone(R.id.tv_go_achievement_way, false)
        } else {
            holder.setGone(R.id.tv_go_achievement_way, true)
        }
        setTitle(holder, item)
        holder.setText(
            R.id.tv_accumulated_value,
            "+" + item.achievement + "成就"
        )
        holder.setText(R.id.tv_accumulated_level, item.achievementName)
        val taskStatus: Int = item.taskStatus
        val tvAccumulatedStatus = holder.getView<TextView>(R.id.tv_accumulated_achievement_status)
        // Code 0 shows the completed text, 1 the ongoing text and 2 the receive-gift text. Each
        // code has its own text color and background color, and both are passed to
        // createCornerBackground with the same corner value.
        when (taskStatus) {
            0 -> {
                tvAccumulatedStatus.text = context.getString(R.string.completed)
                tvAccumulatedStatus.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                tvAccumulatedStatus.background = ImageLoader2.createCornerBackground(
                    context,
                    ContextCompat.getColor(context, R.color.color_F3F3F3), 14
                )
            }
            1 -> {
                tvAccumulatedStatus.text = context.getString(R.string.on_going)
                tvAccumulatedStatus.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                tvAccumulatedStatus.background = ImageLoader2.createCornerBackground(
                    context,
                    ContextCompat.getColor(context, R.color.color_E5F3FF), 14
                )
            }
            2 -> {
                tvAccumulatedStatus.text = context.getString(R.string.receive_gift)
                tvAccumulatedStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_white
                    )
                )
                tvAccumulatedStatus.background = ImageLoader2.createCornerBackground(
                    context,
                    ContextCompat.getColor(context, R.color.main_color), 14
                )
            }
        }
    }

    /**
     * 刷新单个条目的局部数据变化
     * @param holder BaseViewHolder
     * @param item AccumulatedAchievementEntity
     * @param payloads List<Any>
     */
    override fun convert(
        holder: BaseViewHolder,
        item: AccumulatedAchievementEntity,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // The as? cast yields null for a payload of any other type, and then the row is left as it
        // was. Only the first payload is read.
        val newEntity = payloads[0] as? AccumulatedAchievementEntity
        newEntity?.also {
            // Replacing the entry at the old item's index keeps data in step with what is shown. A
            // later full bind, or scrolling back to the row, then renders the new values instead
            // of the stale entity.
            data[getItemPosition(item)] = it
            // The title follows the same format rules as the full bind, including the
            // "total_recharge" code that uses the preformatted amounts.
            setTitle(holder, it)
            holder.setText(R.id.tv_accumulated_value, "+" + it.achievement + "成就")
            holder.setText(
                R.id.tv_accumulated_level, it.achievementName
            )
            val taskStatus: Int = it.taskStatus
            val tvAccumulatedStatus = holder.getView<TextView>(R.id.tv_accumulated_achievement_status)
            when (taskStatus) {
                0 -> {
                    tvAccumulatedStatus.text = context.getString(R.string.completed)
                    tvAccumulatedStatus.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                    tvAccumulatedStatus.background = ImageLoader2.createCornerBackground(
                        context,
                        ContextCompat.getColor(context, R.color.color_F3F3F3), 14
                    )

                }
                1 -> {
                    tvAccumulatedStatus.text = context.getString(R.string.on_going)
                    tvAccumulatedStatus.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    tvAccumulatedStatus.background = ImageLoader2.createCornerBackground(
                        context,
                        ContextCompat.getColor(context, R.color.color_E5F3FF), 14
                    )

                }
                2 -> {
                    tvAccumulatedStatus.text = context.getString(R.string.receive_gift)
                    tvAccumulatedStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_white)
                    )
                    tvAccumulatedStatus.background = ImageLoader2.createCornerBackground(
                        context,
                        ContextCompat.getColor(context, R.color.main_color), 14
                    )

                }
            }
        }
    }


    /**
     * Rows whose code is total_recharge show the preformatted achieveAmountStr and
     * differenceAmountStr. Every other row joins completeValue, condition and unit; for example,
     * completeValue 3, condition 7 and unit 天 give name(3/7天).
     */
    private fun setTitle(holder: BaseViewHolder, item: AccumulatedAchievementEntity) {
        if (TextUtils.equals("total_recharge",item.code)){
            holder.setText(
                R.id.tv_accumulated_title,
                item.name + "(" + item.achieveAmountStr + "/" + item.differenceAmountStr + ")"
            )
        }else{
            holder.setText(
                R.id.tv_accumulated_title,
                item.name + "(" + item.completeValue + "/" + item.condition + item.unit + ")"
            )
        }
    }
}
