/*
 * Binds a horizontal strip of task-linked games, where each row shows the game's icon, corner tag
 * and name plus a status label. The label's text and colours depend on the classification passed
 * to the constructor. With "experience" the label follows each item's taskStatus, and with
 * "recharge" it compares the item's recharged amount against the shared target mRechargeAmount.
 * Row widths come from the screen width and the size of the data list, so every bind reads the
 * current list. Tapping a row goes through openAppDetail, which logs the visit, opens the game's
 * detail screen and closes the current activity.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ImageLoaderHelper
import app.util.StatisticsUtils
import app.download.util.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.task.TaskRefAppListInfo
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity

/**
 * mClassification selects which status rule convert applies. mRechargeAmount is the threshold that
 * each item's userRechargeAmount is compared with in the recharge case.
 */
class TimeTaskGameAdapter(
    data: MutableList<TaskRefAppListInfo>,
    private val mClassification: String,
    private val mRechargeAmount: Int
) : BaseQuickAdapter<TaskRefAppListInfo, BaseViewHolder>(R.layout.item_task_center_game, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: TaskRefAppListInfo) {
        // The screen width is read in physical pixels on every bind, so the equal-width split
        // below matches the current display.
        val wm: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        //屏幕宽度
        val screenWidth = metrics.widthPixels

        val linearTaskCenterGame =
            holder.getViewOrNull<LinearLayout>(R.id.linear_task_center_game)

        //当可领取和已领取的模块数量超过4时，最后一个需要留20dp右边距，滑动适配效果
        if (data.size > 4) {
            // The row's position is found by searching the data list, so only the row whose item
            // sits at the final index gets the extra right padding.
            if (data.indexOf(item) == data.size - 1) {
                linearTaskCenterGame?.setPadding(
                    0,
                    0,
                    context.resources.getDimensionPixelOffset(R.dimen.dp20),
                    0
                )
            } else {
                // Rows are recycled, so rows other than the last explicitly reset their padding to
                // zero. Otherwise a view that once held the last item would keep the extra 20dp.
                linearTaskCenterGame?.setPadding(0, 0, 0, 0)
            }
        } else {//当可领取和已领取的模块数量不超过4时，平均屏幕宽度
            // Each of up to four rows takes an equal share of the screen width, while the height
            // still wraps its content. For example, 1080 px across 3 items gives 360 px per row.
            val layoutParams = ViewGroup.LayoutParams(
                screenWidth / data.size,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            linearTaskCenterGame?.layoutParams = layoutParams
        }
        val timeTaskGameIcon =
            holder.getViewOrNull<BmRoundCardImageView>(R.id.time_task_game_icon)
        timeTaskGameIcon?.setTagImage(item.appCornerMarks)
        timeTaskGameIcon?.setIconImage(item.icon)
        holder.setText(R.id.time_task_game_name, item.appName)

        val timeTaskGameState = holder.getViewOrNull<TextView>(R.id.time_task_game_state)
        // Any classification other than these two leaves the status label as the layout or a
        // previous bind left it.
        when (mClassification) {
            "experience" -> {
                // Only taskStatus 1 counts as done. Every other value, including unknown codes,
                // falls to the outlined not-complete style.
                if (item.taskStatus == 1) {//可领取
                    timeTaskGameState?.text =
                        context.resources.getString(R.string.completed)
                    timeTaskGameState?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_909090
                        )
                    )
                    timeTaskGameState?.background =
                        ImageLoaderHelper.solidBackground(
                            context,
                            ContextCompat.getColor(context, R.color.color_e8e8e8)
                        )

                } else {//不可领取
                    timeTaskGameState?.text =
                        context.resources.getString(R.string.no_complete)
                    timeTaskGameState?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.main_color
                        )
                    )
                    timeTaskGameState?.background =
                        ImageLoaderHelper.strokeBackground(
                            context,
                            ContextCompat.getColor(context, R.color.main_color),
                            8
                        )
                }
            }

            "recharge" -> {
                // Reaching the target exactly counts as done, for example 10000 against a target
                // of 10000.
                if (item.userRechargeAmount >= mRechargeAmount) {//可领取
                    timeTaskGameState?.text =
                        context.resources.getString(R.string.completed)
                    timeTaskGameState?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_909090
                        )
                    )
                    timeTaskGameState?.background =
                        ImageLoaderHelper.solidBackground(
                            context,
                            ContextCompat.getColor(context, R.color.color_e8e8e8)
                        )
                } else {
                    // Both amounts are divided by 100 with integer division before formatting, so
                    // 2550 and 10000 show as 25 and 100. The formatted string is then parsed as
                    // HTML, so the resource may carry markup.
                    timeTaskGameState?.text = CommonUtils.htmlToSpanned(
                        String.format(
                            context.resources.getString(R.string.task_progress),
                            (item.userRechargeAmount / 100).toString(),
                            (mRechargeAmount / 100).toString()
                        )
                    )
                    timeTaskGameState?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_FF9800
                        )
                    )
                    timeTaskGameState?.background =
                        ImageLoaderHelper.strokeBackground(
                            context,
                            ContextCompat.getColor(context, R.color.color_FF9800),
                            8
                        )
                }
            }
        }
        // The listener captures this bind's item, so a recycled row always opens the game it
        // currently shows.
        linearTaskCenterGame?.setOnClickListener {
            openAppDetail(this, item, it)
        }
    }

    companion object {
        /**
         * Logs a statistics event with the app name, or an empty string when the name is null. It
         * then starts BmAppDetailActivity with the appId as a string extra and finishes the host.
         * The adapter's context must be an Activity, or the cast fails after the new screen has
         * already been started.
         */
        fun openAppDetail(adapter: TimeTaskGameAdapter, item: TaskRefAppListInfo, it: View) {
            StatisticsUtils.track(
                adapter.context,
                "福利中心-进入游戏详情页",
                item.appName ?: ""
            )

            val intent = Intent(adapter.context, BmAppDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("appId", item.appId.toString())
            intent.putExtras(bundle)
            adapter.context.startActivity(intent)
            (adapter.context as Activity).finish()
        }
    }
}
