/*
 * Binds the rows of an open-server list from AppInfoEntity items. Each row shows the app name,
 * suffix label, icon, a tags or download-count line, package size, server area and open time. It
 * also has a reminder button whose text and background follow openServiceStatus. While a row
 * binds, an item that has not opened and has not been checked is looked up once in the calendar
 * through CalendarHelper. The flag stored on the item stops later binds from repeating that
 * lookup. Tapping a row reports a statistics event prefixed by tdTitle, then opens the app detail
 * screen or the item's jump URL.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.openservice

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import app.config.view.callback.DebouncedClickListener
import app.download.task.EntityChecker
import app.util.CalendarHelper
import app.util.JumpRouter
import app.util.StatisticsUtils
import java.text.DecimalFormat

/**
 * 开服adapter
 */
class OpenServiceAdapter(data: MutableList<AppInfoEntity>?, tdTitle: String)
    : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(
    R.layout.item_open_service, data), LoadMoreModule {

    /**
     * Each TYPE_ code pairs with the TITLE_ string declared beside it, and EXTRA_TYPE_KEY is the
     * key name that goes with these codes.
     */
    companion object {
        const val EXTRA_TYPE_KEY = "open_service_type"
        const val TYPE_HISTORY = 1
        const val TITLE_HISTORY = "历史开服"

        const val TYPE_UPCOMING = 2
        const val TITLE_UPCOMING = "即将开服"

        const val TYPE_TODAY = 3
        const val TITLE_TODAY = "今日开服"
    }

    /**
     * 统计埋点的标题
     */
    private var tdTitle = "开服"

    init {
        // The constructor argument replaces the default, and openApp uses it as the prefix of the
        // event name, e.g. "今日开服" gives "今日开服进应用详情".
        this.tdTitle = tdTitle
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity?) {
        // A null item binds nothing, so a recycled holder keeps whatever it showed before.
        val localItem = item ?: return
        val appIcon = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)
        appIcon?.setTagImage(localItem.appCornerMarks)
        if (localItem.app != null) {
            holder.setText(R.id.tv_item_app_name, localItem.app?.masterName)
            // 副标题标签
            holder.setGone(R.id.tv_item_app_label, TextUtils.isEmpty(item.app?.nameSuffix))
            holder.setText(R.id.tv_item_app_label, localItem.app?.nameSuffix)
            appIcon?.setIconImage(localItem.app?.icon)
            val title: String? = item.app?.name
            val content: String = CalendarHelper.buildOpenServerMessage(localItem)
            // 状态 1 为已开服，3 为已添加提醒
            if (item.openServiceStatus != 1 && !item.hasGetReminder()) {
                localItem.setHasGetReminder(true)
                // The title is the app name and the content is built from the entity. A matching
                // calendar event turns the status into 3, which the button below shows as 取消提醒.
                if (CalendarHelper.hasEvent(context, title, content)) {
                    localItem.openServiceStatus = 3
                }
            }
        } else {
            // Without app data the name, label and icon are cleared explicitly, because a recycled
            // holder would otherwise still show the previous app.
            holder.setGone(R.id.tv_item_app_label, true)
            holder.setText(R.id.tv_item_app_name, "")
            appIcon?.setIconImage("")
        }
        // With no keywords the line shows the tags; with keywords it shows the download count
        // instead.
        if (EntityChecker.isEmpty(localItem.appKeywords)) {
            if (EntityChecker.isNotEmpty(localItem.tags)) {
                val sb = StringBuilder()
                // Tags are joined with a separator only between entries, e.g. A, B, C gives "A · B
                // · C".
                localItem.tags?.forEachIndexed { index, _ ->
                    if (index != 0) {
                        sb.append(" · ")
                    }
                    sb.append(localItem.tags?.get(index)?.name)
                }
                holder.setGone(R.id.tv_item_app_tags_or_downloads, false)
                holder.setText(R.id.tv_item_app_tags_or_downloads, sb.toString())
            } else {
                holder.setGone(R.id.tv_item_app_tags_or_downloads, true)
            }
        } else {
            if (localItem.appCount != null) {
                var appCount = localItem.appCount
                // The line starts hidden and is shown only for a non-zero download count.
                holder.setGone(R.id.tv_item_app_tags_or_downloads, true)
                if (appCount != null) {
                    if (appCount!!.getDownloadNum() != 0) {
                        holder.setGone(R.id.tv_item_app_tags_or_downloads, false)
                        val downloadNumTime = appCount!!.getDownloadNum()
                        // From 10000 upward the count is shown in units of 10000 with one decimal,
                        // e.g. 12345 becomes "1.2万下载". Below that it shows the raw number, e.g.
                        // 9999 gives "9999次下载".
                        if (downloadNumTime >= 10000) {
                            val df = DecimalFormat("0.0")//格式化小数
                            val num = df.format(downloadNumTime.toDouble() * 1.0 / 10000)//返回的是String类型的
                            holder.setText(R.id.tv_item_app_tags_or_downloads, num + "万下载")
                        } else {
                            holder.setText(R.id.tv_item_app_tags_or_downloads, "$downloadNumTime" + "次下载")
                        }
                    }
                }
            } else {
                holder.setGone(R.id.tv_item_app_tags_or_downloads, true)
            }
        }

        if (localItem.androidPackage != null) {
            holder.setGone(R.id.tv_item_app_size, false)
            holder.setText(R.id.tv_item_app_size, item.androidPackage?.sizeStr)
        } else {
            holder.setGone(R.id.tv_item_app_size, true)
        }

        // Area and open time are shown or hidden together, depending on whether server info
        // exists.
        if (item.kaifu != null) {
            holder.setGone(R.id.tv_service_num, false)
            holder.setGone(R.id.tv_service_date, false)
            holder.setText(R.id.tv_service_num, localItem.kaifu?.area)
            holder.setText(R.id.tv_service_date, localItem.kaifu?.openTime)
        } else {
            holder.setGone(R.id.tv_service_num, true)
            holder.setGone(R.id.tv_service_date, true)
        }

        // Status 1 shows a grey 已开服, status 3 shows a grey 取消提醒, and any other value shows 添加提醒 on
        // the theme background.
        when (localItem.openServiceStatus) {
            1 -> {
                holder.setText(R.id.tv_reminder, "已开服")
                holder.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_c4c4c4_r14)
            }
            3 -> {
                holder.setText(R.id.tv_reminder, "取消提醒")
                holder.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_c4c4c4_r14)
            }
            else -> {
                holder.setText(R.id.tv_reminder, "添加提醒")
                holder.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_color_theme_r14)
            }
        }

        // Each bind installs a new debounced listener, replacing the one left by the holder's
        // earlier item.
        holder.itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View) {
                openApp(item)
            }
        })
    }

    /**
     * 跳转应用详情
     */
    private fun openApp(item: AppInfoEntity) {
        // The event is reported only when the app name is non-null, with that name as the event
        // label.
        item.app?.name?.apply {
            StatisticsUtils.EventReporter.reportEvent(context, tdTitle + "进应用详情", this)
        }

        // An empty jump URL opens the detail activity with appId as an extra. Otherwise the router
        // receives the URL plus a bundle carrying the same appId.
        if (TextUtils.isEmpty(item.app?.jumpUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", item.app?.id.toString())
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", item.app?.id.toString())
            JumpRouter.openJumpUrl(context, item.app?.jumpUrl, bundle)
        }
    }
}
