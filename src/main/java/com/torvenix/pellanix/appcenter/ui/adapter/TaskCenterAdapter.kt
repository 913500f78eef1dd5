/*
 * Binds limited-time tasks to cards showing a reward label, name, description, validity period and
 * a horizontal list of related games. The reward type picks both the label text and the background
 * of the task row. A new TimeTaskGameAdapter is built on every bind from the task's app list, its
 * classification and rechargeAmount.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader2
import app.util.PriceFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo

class TaskCenterAdapter(data: MutableList<LimitTaskInfo>) :
    BaseQuickAdapter<LimitTaskInfo, BaseViewHolder>(R.layout.item_task_center, data) {
    override fun convert(holder: BaseViewHolder, item: LimitTaskInfo) {
        // A null classification is passed to the game adapter as an empty string.
        val classification = item.classification ?: ""
        if (item.taskReward != null) {
            holder.setGone(R.id.tv_task_reward,false)
            holder.setGone(R.id.linear_task,false)
            // The label background is built from the essence_bg colour and the dp_8 dimension for
            // every task that has a reward.
            holder.getViewOrNull<TextView>(R.id.tv_task_reward)
                ?.background = ImageLoader2.ImageLoaderHelper.createBackground(
                context, ContextCompat.getColor(context, R.color.essence_bg),
                R.dimen.dp_8
            )
            // An unknown or null type hides the label and the row background, as when there is no reward.
            when (item.taskReward?.type ?: "") {
                "card" -> {
                    // A card reward shows the amount formatted by PriceFormatter followed by 八门币卡,
                    // over the time_task_three background.
                    holder.setText(R.id.tv_task_reward, PriceFormatter.formatAmount(item.taskReward?.amount) + "八门币卡")
                    holder.getViewOrNull<LinearLayout>(R.id.linear_task)
                        ?.background = ContextCompat.getDrawable(context, R.drawable.time_task_three)
                }
                "point" -> {
                    holder.getViewOrNull<LinearLayout>(R.id.linear_task)
                        ?.background = ContextCompat.getDrawable(context, R.drawable.time_task_one)
                    // A point reward shows the raw amount followed by 八门豆, for example 20 becomes
                    // "20八门豆".
                    holder.setText(
                        R.id.tv_task_reward,
                        item.taskReward?.amount.toString() + "八门豆"
                    )
                }
                "voucher" -> {
                    // A voucher reward shows only the voucher name, with no amount.
                    holder.setText(R.id.tv_task_reward, item.taskReward?.voucherName)
                    holder.getViewOrNull<LinearLayout>(R.id.linear_task)
                        ?.background =
                        ContextCompat.getDrawable(context, R.drawable.time_task_two)
                }
                else -> {
                    holder.setGone(R.id.tv_task_reward,true)
                    holder.setGone(R.id.linear_task,true)
                }
            }
        } else {
            // A task without a reward hides both the label and the row background.
            holder.setGone(R.id.tv_task_reward,true)
            holder.setGone(R.id.linear_task,true)
        }
        holder.setText(R.id.tv_task_name,item.name)
        holder.setText(R.id.tv_task_explain,"任务说明:"+item.description)
        // Start and end times are shown as given, for example "有效时间:" followed by the start, " -
        // ", the end and "结束".
        holder.setText(R.id.tv_task_time,"有效时间:"+item.startTime+" - "+item.endTime+"结束")

        // This is null when taskRefAppList is null. The RecyclerView's adapter is then set to
        // null, which clears any adapter left from a recycled row.
        val adapter = item.taskRefAppList?.let { TimeTaskGameAdapter(it,classification,item.rechargeAmount) }
        holder.getView<RecyclerView>(R.id.recycler_game).apply {
            // A new horizontal LinearLayoutManager is created on every bind.
            layoutManager = LinearLayoutManager(this@TaskCenterAdapter.context).apply {
                orientation = RecyclerView.HORIZONTAL }
            // Passes the same app list to the new adapter again, and the adapter is attached to
            // the RecyclerView only after this block.
            adapter?.setNewInstance(item.taskRefAppList)
        }.adapter = adapter
    }
}
