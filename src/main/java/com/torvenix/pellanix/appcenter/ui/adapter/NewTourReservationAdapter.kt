/*
 * Binds each AppInfoEntity to a row of the new-game reservation list, with load-more support from
 * LoadMoreModule. convert fills in the icon, name and suffix label, a state badge styled by
 * functionType, the subscriber count, the reserve button, the package size, the keyword tags
 * (through fillKeywords) and the video preview. It then attaches a click listener that calls
 * openAppDetail. openAppDetail reports an event named with eventPrefix, then opens either the
 * detail activity or the app's jump URL. Rows are recycled, so most sections set both the shown
 * and the hidden state on every bind.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import xyz.doikki.videocontroller.component.PrepareView

import app.config.view.callback.DebouncedClickListener
import app.download.task.AppChecks
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.StatisticsUtils

/**
 * @doc 预约中心
 */
class NewTourReservationAdapter :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_activity_new_game_appointment, null),
    LoadMoreModule {
    /**
     * Used as the start of the event name in openAppDetail, so a detail visit is reported as
     * "新游预约进应用详情".
     */
    @JvmField
    val eventPrefix: String = "新游预约"

    /** 填充应用关键词标签 */
    private fun fillKeywords(layout: LinearLayout?, list: List<AppKeywordsEntity>?) {
        // Walks every child of the layout and casts it to TextView, so the layout must hold only
        // TextViews. Example: 3 children and 2 keywords means children 0 and 1 show words and
        // child 2 is hidden. Keywords beyond the child count are never shown, and a keyword with
        // an empty word hides its slot instead of showing a blank tag.
        var i = 0
        // A null list counts as size 0, so every child is hidden.
        val size = list?.size ?: 0
        layout?.apply {
            val childCount = layout.childCount
            while (i < childCount) {
                val textView = getChildAt(i) as TextView
                if (i < size) {
                    textView.visibility = View.VISIBLE
                    val content = list!![i]?.word
                    if (!TextUtils.isEmpty(content)) {
                        textView.text = content
                    } else {
                        textView.visibility = View.GONE
                    }
                } else {
                    textView.visibility = View.GONE
                }
                i++
            }
        }
    }

    /**
     * Called by BaseQuickAdapter each time a row is bound or rebound to an item.
     */
    override fun convert(holder: BaseViewHolder, d: AppInfoEntity) {
        if (d == null) return
        val appIconImg = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)
        appIconImg?.setTagImage(d.appCornerMarks)
        if (d.app != null) {
            holder.setText(R.id.tv_item_app_name, d.app?.masterName)
            holder.setText(R.id.tv_item_app_label, d.app?.nameSuffix)
            holder.setGone(R.id.tv_item_app_label, TextUtils.isEmpty(d.app?.nameSuffix))
            appIconImg?.setIconImage(d.app?.icon)
        } else {
            // Clears the name and hides the label so a recycled row does not keep the previous
            // app's text.
            holder.setText(R.id.tv_item_app_name, "")
            holder.setGone(R.id.tv_item_app_label, true)
            appIconImg?.setIconImage("")
        }
        //显示游戏状态
        holder.setVisible(R.id.ll_item_app_game_state, true)
        val tvGameState = holder.getViewOrNull<TextView>(R.id.tv_item_app_game_state)
        val tvGameTime = holder.getViewOrNull<TextView>(R.id.tv_item_app_time)
        tvGameTime?.text = d.showTime
        // functionType picks the badge drawable and the time color; the badge text always comes
        // from functionTypeStr. Any other value hides the whole state block, which the setVisible
        // call above shows again on the next bind.
        when (d.functionType) {
            "subscription" -> {  //预约
                tvGameState?.text = d.functionTypeStr
                tvGameState?.background =
                    ContextCompat.getDrawable(context, R.drawable.game_starting_bg)
                tvGameTime?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                tvGameTime?.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bm_shape_bg_color_b2c9df_r2
                )
            }

            "beta" -> {   //内测
                tvGameState?.text = d.functionTypeStr
                tvGameState?.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bm_new_game_appointment_state_internal_testing_shape_bg_color
                    )
                tvGameTime?.setTextColor(ContextCompat.getColor(context, R.color.color_AB65FE))
                tvGameTime?.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bm_new_game_appointment_time_internal_testing_shape_bg_color
                )
            }

            "kaifu", "subscription_game" -> {//已开服或预约游戏 开服公告
                tvGameState?.text = d.functionTypeStr
                tvGameState?.background =
                    ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_appointment_shape_bg_color)
                tvGameTime?.setTextColor(ContextCompat.getColor(context, R.color.color_FF6831))
                tvGameTime?.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bm_new_game_appointment_time_appointment_shape_bg_color
                )
            }

            else -> {
                holder.setGone(R.id.ll_item_app_game_state, true)
            }
        }
        //预约用户
        if (d.newAppSubscription != null) {
            // A null count is treated as 0. For example, 0 hides the text and 12 shows "12人预约".
            if ((d.newAppSubscription?.subscriptionUsers ?: 0) > 0) {
                holder.setGone(R.id.tv_item_app_appointment_num, false)
                holder.setText(
                    R.id.tv_item_app_appointment_num,
                    "${d.newAppSubscription?.subscriptionUsers}人预约"
                )
            } else {
                holder.setGone(R.id.tv_item_app_appointment_num, true)
            }
            //预约状态
            if (d.newAppSubscription?.state == 1) {
                // Only state 1 gets the grey "已预约" look; every other state, and a missing
                // subscription, gets the red gradient "预约" button.
                holder.setText(R.id.tv_appointment, "已预约")
                holder.setBackgroundResource(R.id.tv_appointment, R.drawable.bm_shape_bg_c4c4c4_r14)
            }else {
                holder.setText(R.id.tv_appointment, "预约")
                holder.setBackgroundResource(
                    R.id.tv_appointment,
                    R.drawable.bm_gradient_ff3a52_r14
                )
            }
        } else {
            holder.setGone(R.id.tv_item_app_appointment_num, true)
            holder.setText(R.id.tv_appointment, "预约")
            holder.setBackgroundResource(
                R.id.tv_appointment,
                R.drawable.bm_gradient_ff3a52_r14
            )
        }
        //应用大小
        if (d.androidPackage != null) {
            // The check uses the numeric size, but the shown text is sizeStr. A size of 0 or a
            // null size hides the view.
            if ((d.androidPackage?.size ?: 0L) > 0L) {
                holder.setGone(R.id.tv_item_app_size, false)
                holder.setText(R.id.tv_item_app_size, d.androidPackage?.sizeStr.toString())
            } else {
                holder.setGone(R.id.tv_item_app_size, true)
            }
        } else {
            holder.setGone(R.id.tv_item_app_size, true)
        }
        if (AppChecks.EntityChecker.isNotEmpty(d.appKeywords)) {
            holder.setGone(R.id.ll_item_app_keywords, false)
            fillKeywords(
                holder.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords),
                d.appKeywords
            )
        } else {
            holder.setGone(R.id.ll_item_app_keywords, true)
        }

        //App视频
        if (d.appVideo != null) {
            val previewImage = holder.getView<PrepareView>(R.id.prepare_view)
                .findViewById<ImageView>(R.id.thumb) //加载前的预览图

            // When the thumbnail is empty, the video URL itself is handed to the image loader as
            // the preview source, with color_f4f4f4 as the placeholder.
            if (!TextUtils.isEmpty(d.appVideo?.thumbnail)) { //替换封面
                ImageLoader2.loadImage(
                    this.context, d.appVideo?.thumbnail, previewImage,
                    R.color.color_f4f4f4
                )
            } else {
                ImageLoader2.loadImage(
                    this.context, d.appVideo?.url, previewImage,
                    R.color.color_f4f4f4
                )
            }
        }

        //Item点击事件
        holder.itemView.setOnClickListener(object : DebouncedClickListener() {
            // The listener is replaced on every bind, so it always opens the entity currently
            // bound to this row.
            override fun onNoDoubleClick(view: View) {
                openAppDetail(d)
            }
        })
    }

    //进入应用详情
    private fun openAppDetail(entity: AppInfoEntity) {
        // The statistics event is sent only when the app has a name.
        entity.app?.name?.let {
            StatisticsUtils.EventReporter.report(context, "${eventPrefix}进应用详情", it)
        }
        // Without a jumpUrl, BmAppDetailActivity opens with the id as a string extra "appId".
        // Otherwise JumpRouter handles the URL and gets the same "appId" in a Bundle.
        if (TextUtils.isEmpty(entity.app?.jumpUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", entity.app?.id.toString())
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", entity.app?.id.toString())
            JumpRouter.openJumpUrl(context, entity.app?.jumpUrl, bundle)
        }
    }
}
