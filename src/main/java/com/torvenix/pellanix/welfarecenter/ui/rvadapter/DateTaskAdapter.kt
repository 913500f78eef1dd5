/*
 * Binds daily-task rows in a load-more list, showing each item's icon, name, description, reward
 * text and an action button whose text, colour and background follow the task's progress and
 * unclaimed rewards. convert handles recharge-amount tasks apart from count-based tasks. It then
 * shows or hides the watch-video button from the item's incentive-video ref. setDoubleRewardParams
 * stores double-reward state shared by every row and rebinds the list. When that state is on, rows
 * with doubleState 1 swap the video button for an anniversary icon, claimable buttons get a
 * gradient and the reward text is rewritten with the prefix and suffix.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.TaskDailyListInfo
import com.noober.background.drawable.DrawableCreator

import net.lucode.hackware.magicindicator.buildins.UIUtil

import app.download.util.CommonUtils
import app.util.ImageLoader2
import app.util.PriceFormatter

class DateTaskAdapter : BaseQuickAdapter<TaskDailyListInfo, BaseViewHolder>(R.layout.recycle_item_task_center_date),
    LoadMoreModule {

    /**
     * Adapter-wide switch; even when true, only items whose doubleState is 1 get the double-reward
     * styling in convert.
     */
    private var doubleRewardOn: Boolean = false
    /**
     * Null or empty leaves the anniversary icon hidden even for double-reward rows.
     */
    private var anniversaryIconUrl: String? = null
    /**
     * Prefix and suffix surround the amount in the double-reward text; prefix "A", amount 50 and
     * suffix "2" give "A:50*2豆".
     */
    private var rewardPrefix: String? = null
    private var rewardSuffix: String? = null


    /**
     * All four fields are replaced together and notifyDataSetChanged rebinds every visible row, so
     * a change shows at once without resetting the item list.
     */
    fun setDoubleRewardParams(on: Boolean, iconUrl: String?, prefix: String?, suffix: String?) {
        doubleRewardOn = on
        anniversaryIconUrl = iconUrl
        rewardPrefix = prefix
        rewardSuffix = suffix
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TaskDailyListInfo) {
        ImageLoader2.loadImage(context, item.icon, holder.getViewOrNull<ImageView>(R.id.task_center_date_icon))


        holder.setText(R.id.task_center_details, item.name)
        holder.setText(R.id.task_center_content, item.description)

        // The video button's rounded background is rebuilt on every bind, whether or not the
        // button ends up visible.
        holder.getViewOrNull<View>(R.id.tv_watch_video)?.background = ImageLoader2.roundedDrawable(
            context,
            ContextCompat.getColor(context, R.color.color_ff5343),
            R.dimen.dp4
        )

        // statusView shows an "x/y" completion count and nextView is the action button, despite
        // their layout ids.
        val statusView: TextView = holder.getView(R.id.task_center_num)
        val nextView: TextView = holder.getView(R.id.task_center_status)
        // The reward text is cleared first, so an item with no taskReward shows no reward.
        holder.setText(R.id.task_center_reward, "")
        item.taskReward?.let {
            val coin: Int = it.amount
            // A non-empty unit is appended after a slash, so amount 20 with unit "X" gives
            // "20八门豆/X".
            if (!TextUtils.isEmpty(item.unit)) {
                holder.setText(R.id.task_center_reward, "${coin}八门豆/${item.unit}")
            } else {
                holder.setText(R.id.task_center_reward, "${coin}八门豆")
            }
        }

        // The button is made visible and the anniversary icon hidden before branching, so a
        // recycled row keeps neither; only the double-reward block below shows the icon again.
        nextView.visibility = View.VISIBLE
        holder.setGone(R.id.iv_anniversary_activity, true)

        // Recharge tasks track money, not counts, so the count view is hidden and progress goes
        // into the button instead.
        if ("task_daily_recharge_enough_amount" == item.code) {
            //累计充值每日任务
            statusView.visibility = View.GONE
            // While short of the target the button shows the two formatted amounts joined by a
            // slash, with an outline in the main colour; e.g. 30 of 100 reads as the formatted 30,
            // "/" and the formatted 100.
            if (item.userRechargeAmount < item.rechargeAmount) {
                val status = "${PriceFormatter.format(item.userRechargeAmount)}/${PriceFormatter.format(item.rechargeAmount)}"
                nextView.text = status
                nextView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                nextView.background = ImageLoader2.strokeDrawable(
                    context,
                    ContextCompat.getColor(context, R.color.main_color),
                    15
                )
            } else {
                // Once the target is reached, any unclaimed reward gives a solid claim button;
                // otherwise the button turns grey as completed.
                if (item.unclaimedTimes > 0) {
                    nextView.text = context.resources.getString(R.string.receive_gift)
                    nextView.setTextColor(ContextCompat.getColor(context, R.color.joke_color_white_FFFFFF))
                    nextView.background = ImageLoader2.solidDrawable(context, ContextCompat.getColor(context, R.color.main_color))
                } else {
                    nextView.text = context.resources.getString(R.string.completed)
                    nextView.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4))
                    nextView.background =
                        ImageLoader2.solidDrawable(context, ContextCompat.getColor(context, R.color.color_F3F4F5))
                }
            }
        } else {
            //普通每日任务
            if (item.times > 1) {
                // The count is shown only for tasks with more than one repetition; completeTimes 2
                // and times 3 show "2/3", with the completed count in blue via the HTML font tag.
                statusView.visibility = View.VISIBLE
                val html = String.format(
                    "<font color=\"#0089FF\">%1\$s</font>/<font\">%2\$s</font>",
                    item.completeTimes.toString(), item.times.toString()
                )
                statusView.text = CommonUtils.htmlToSpanned(html)
            } else {
                statusView.visibility = View.GONE
            }

            // With every repetition done, the button is a claim button if rewards remain
            // unclaimed, else a grey completed button.
            if (item.completeTimes >= item.times) {
                if (item.unclaimedTimes > 0) {
                    nextView.text = context.resources.getString(R.string.receive_gift)
                    nextView.setTextColor(ContextCompat.getColor(context, R.color.joke_color_white_FFFFFF))
                    nextView.background = ImageLoader2.solidDrawable(
                        context,
                        ContextCompat.getColor(context, R.color.main_color)
                    )
                } else {
                    nextView.text = context.resources.getString(R.string.completed)
                    nextView.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4))
                    nextView.background = ImageLoader2.solidDrawable(
                        context,
                        ContextCompat.getColor(context, R.color.color_F3F4F5)
                    )
                }
            } else {
                // An unfinished task with unclaimed rewards still shows the claim button; only
                // with none does it show the outlined "to finish" button.
                if (item.unclaimedTimes > 0) {
                    nextView.text = context.resources.getString(R.string.receive_gift)
                    nextView.setTextColor(ContextCompat.getColor(context, R.color.joke_color_white_FFFFFF))
                    nextView.background = ImageLoader2.solidDrawable(
                        context,
                        ContextCompat.getColor(context, R.color.main_color)
                    )
                } else {
                    nextView.text = context.resources.getString(R.string.to_finish)
                    nextView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    nextView.background = ImageLoader2.strokeDrawable(
                        context,
                        ContextCompat.getColor(context, R.color.main_color),
                        15
                    )
                }
            }
        }
        // The button appears only when the ref exists and videoReward is 1. Rule "add" shows
        // ruleCardinalNumber truncated to Int (5.0 shows 5), and "multiply" shows the doubling
        // text; a missing ref or any other videoReward hides it.
        item.taskRefIncentiveVideo?.let { ref ->
            if (ref.videoReward == 1) {
                holder.setGone(R.id.tv_watch_video, false)
                if (TextUtils.equals("add", ref.videoRewardRule)) {
                    holder.setText(R.id.tv_watch_video, "看视频额外+${ref.ruleCardinalNumber.toInt()}豆")
                } else if (TextUtils.equals("multiply", ref.videoRewardRule)) {
                    holder.setText(R.id.tv_watch_video, "看视频翻倍")
                }
            }else{
                holder.setGone(R.id.tv_watch_video, true)
            }
        } ?: holder.setGone(R.id.tv_watch_video, true)

        // This block runs after the normal binding on purpose, so it can override the video
        // button, the button background and the reward text set above.
        if (doubleRewardOn && item.doubleState == 1) {
            holder.setGone(R.id.tv_watch_video, true)
            if (!anniversaryIconUrl.isNullOrEmpty()) {
                holder.setGone(R.id.iv_anniversary_activity, false)
                ImageLoader2.displayImage(context, anniversaryIconUrl, holder.getView(R.id.iv_anniversary_activity))
            }
            // The gradient, with 14dp corners and angle 0, replaces the solid claim background
            // only on claimable rows.
            if (item.unclaimedTimes > 0) {
                val subDrawable = DrawableCreator.Builder()
                    .setCornersRadius(UIUtil.dip2px(context, 14.0).toFloat())
                    .setGradientColor(
                        ContextCompat.getColor(context, R.color.color_FF4400),
                        ContextCompat.getColor(context, R.color.color_D80000)
                    )
                    .setGradientAngle(0)
                    .build()
                nextView.background = subDrawable
            }
            // The double-reward text replaces the earlier reward text and drops any unit.
            item.taskReward?.let {
                val coin: Int = it.amount
                holder.setText(R.id.task_center_reward, "$rewardPrefix:$coin*$rewardSuffix" + "豆")
            }
        }
    }
}
