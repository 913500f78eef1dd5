/*
 * Binds new-user task rows in a load-more list, showing each item's icon, name, description,
 * reward and an action button chosen by taskStatus. The incentive-video ref decides whether the
 * watch-video button shows. setDoubleRewardParams stores double-reward state shared by all rows
 * and rebinds the list. Unlike the daily-task adapter, that state applies to every row whenever it
 * is on. It hides the video button, shows the anniversary icon, puts a gradient on claimable
 * buttons and rewrites the reward text.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.TaskNewUserListInfo
import com.noober.background.drawable.DrawableCreator

import net.lucode.hackware.magicindicator.buildins.UIUtil

import app.util.ImageLoader2
import app.download.task.AppChecks

class NoviceTaskAdapter : BaseQuickAdapter<TaskNewUserListInfo, BaseViewHolder>(R.layout.task_center_novice_item),
    LoadMoreModule {

    /**
     * When true, every row gets double-reward styling; there is no per-item flag here.
     */
    private var doubleRewardOn: Boolean = false
    private var anniversaryIconUrl: String? = null
    private var rewardPrefix: String? = null
    private var rewardSuffix: String? = null


    /**
     * Replaces all four values together and rebinds all visible rows through notifyDataSetChanged.
     */
    fun setDoubleRewardParams(on: Boolean, iconUrl: String?, prefix: String?, suffix: String?) {
        doubleRewardOn = on
        anniversaryIconUrl = iconUrl
        rewardPrefix = prefix
        rewardSuffix = suffix
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: TaskNewUserListInfo) {
        // An empty icon skips loading and clears the view, so a recycled row shows no previous image.
        if (!TextUtils.isEmpty(item.icon)) {
            ImageLoader2.loadImage(context, item.icon, holder.getViewOrNull<ImageView>(R.id.task_center_novice_icon))
        } else {
            holder.setImageDrawable(R.id.task_center_novice_icon, null)
        }

        holder.setText(R.id.task_center_details, item.name)
        holder.setText(R.id.task_center_content, item.description)
        // A missing taskReward shows an amount of 0 rather than leaving the text blank.
        holder.setText(R.id.task_center_reward, "${item.taskReward?.amount ?: 0}" + "八门豆")

        holder.getViewOrNull<View>(R.id.tv_watch_video)?.background = ImageLoader2.roundedDrawable(
            context,
            ContextCompat.getColor(context, R.color.color_ff5343),
            R.dimen.dp4
        )

        // The button view is optional in the layout. When it is absent, both the status styling
        // and the double-reward gradient are skipped.
        val nextView: TextView? = holder.getViewOrNull(R.id.task_center_novice_status)
        if (nextView != null) {
            // Status 0 is claimable and 2 is "to finish"; 1 (claimed) shows no button, as the
            // layout gives it.
            if (item.taskStatus == 0) {
                nextView.text = context.resources.getString(R.string.receive_gift)
                nextView.setTextColor(ContextCompat.getColor(context, R.color.joke_color_white_FFFFFF))
                nextView.background =
                    ImageLoader2.solidDrawable(context, ContextCompat.getColor(context, R.color.main_color))
            } else if (item.taskStatus == 2) {
                nextView.text = context.resources.getString(R.string.to_finish)
                nextView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                nextView.background = ImageLoader2.strokeDrawable(
                    context,
                    ContextCompat.getColor(context, R.color.main_color),
                    15
                )
            } else {
                // Any other status clears the text and background, so a recycled row that was
                // claimable or unfinished does not keep its button look.
                nextView.text = ""
                nextView.background = null
            }
        }


        // The anniversary icon is hidden in both branches, so only the double-reward block can
        // reveal it.
        val taskRefIncentiveVideo = item.taskRefIncentiveVideo
        // A present video ref shows the video button; either way the anniversary icon is hidden
        // until double reward below shows it.
        if (!AppChecks.isEmpty(taskRefIncentiveVideo)) {
            holder.setGone(R.id.tv_watch_video, false)
            holder.setGone(R.id.iv_anniversary_activity, true)
            if (TextUtils.equals("add", taskRefIncentiveVideo?.videoRewardRule)) {
                // A null ruleCardinalNumber shows 0; otherwise the value is truncated to Int.
                holder.setText(R.id.tv_watch_video, "看视频额外+${taskRefIncentiveVideo?.ruleCardinalNumber?.toInt() ?: 0}豆")
            } else if (TextUtils.equals("multiply", taskRefIncentiveVideo?.videoRewardRule)) {
                holder.setText(R.id.tv_watch_video, "看视频翻倍")
            }
        } else {
            holder.setGone(R.id.tv_watch_video, true)
            holder.setGone(R.id.iv_anniversary_activity, true)
        }

        // This runs after the video block so that it overrides it: the video button is always
        // hidden while double reward is on.
        if (doubleRewardOn) {
            holder.setGone(R.id.tv_watch_video, true)
            if (!anniversaryIconUrl.isNullOrEmpty()) {
                holder.setGone(R.id.iv_anniversary_activity, false)
                ImageLoader2.displayImage(context, anniversaryIconUrl, holder.getView(R.id.iv_anniversary_activity))
            }
            // Only claimable rows (status 0) get the gradient, which replaces the solid claim
            // background set above.
            if (item.taskStatus == 0) {
                val subDrawable = DrawableCreator.Builder()
                    .setCornersRadius(UIUtil.dip2px(context, 14.0).toFloat())
                    .setGradientColor(
                        ContextCompat.getColor(context, R.color.color_FF4400),
                        ContextCompat.getColor(context, R.color.color_D80000)
                    )
                    .setGradientAngle(0)
                    .build()
                nextView?.background = subDrawable
            }
            item.taskReward?.let {
                // The prefix, amount and suffix are joined with a full-width colon and "*", so
                // prefix "A", amount 50 and suffix "2" give "A：50*2豆".
                holder.setText(R.id.task_center_reward, rewardPrefix + "：" + it.amount + "*" + rewardSuffix + "豆")
            }
        }
    }
}
