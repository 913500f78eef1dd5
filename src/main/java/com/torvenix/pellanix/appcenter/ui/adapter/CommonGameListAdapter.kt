/*
 * Binds game list rows for a load-more list: each row shows an app card and heat, then either a
 * keyword and tag-top layout or an info layout with downloads, size, type and description, then a
 * download or QQ mini game button and optional rank badges. Full binds go through convert, which
 * records each app id's adapter position in positionByAppId before bindAppCard fills the views.
 * Progress from outside arrives through updateProgress or notifyItemByAppInfo. These look up that
 * map and pass the AppInfo as a payload, so the payload convert refreshes only the button. A row
 * must be bound once before its progress updates can reach it.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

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
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.applyHeatLevel
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import app.config.view.callback.DebouncedClickListener
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.download.util.CommonUtils
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.config2.helper.AppDownloadHelper
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

/**
 * customCategoryId of 0 turns off the rank badges even when tagOrderEnabled is set. tdTitle is the
 * prefix of the statistics event name sent when a row is opened.
 */
class CommonGameListAdapter(
    data: MutableList<AppInfoEntity>?,
    private val customCategoryId: Int,
    val tdTitle: String
) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_common_game_list, data),
    LoadMoreModule {

    /**
     * Maps app id to adapter position, header rows included. In this class entries are only added
     * or overwritten in convert, so an id keeps the position it had when it was last bound.
     */
    private val positionByAppId = ConcurrentHashMap<Long, Int>()
    /**
     * A first tag with this id gets the main colour and the light blue pill background instead of
     * the grey style.
     */
    private val highlightTagId = 144

    /**
     * Read at bind time only, so changing it affects rows on their next bind.
     */
    var tagOrderEnabled: Boolean = false

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // indexOf uses equality, so if two entries are equal both rows record the first one's
        // index.
        val position = data.indexOf(item)

        if (position < data.size) {
            val appEntity = data[position].app
            if (appEntity != null) {
                // Stored as adapter position: with one header, data index 3 is saved as 4, which
                // updateProgress later maps back.
                positionByAppId[appEntity.id.toLong()] = position + headerLayoutCount
            }
        }

        bindAppCard(holder, item)
    }

    private fun bindAppCard(holder: BaseViewHolder, item: AppInfoEntity) {
        val parentLayout = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)

        parentLayout?.setTagImage(item.appCornerMarks)

        val appEntity = item.app

        if (appEntity != null) {
            holder.itemView.setOnClickListener {
                openAppDetail(item)
            }

            holder.setText(R.id.tv_app_name, item.app?.masterName)

            holder.setGone(R.id.tv_app_label, TextUtils.isEmpty(item.app?.nameSuffix))
            holder.setText(R.id.tv_app_label, item.app?.nameSuffix)

            parentLayout?.setIconImage(item.app?.icon)
        }

        if (AppChecks.isNotEmpty(item.appCount)) {
            // A missing heatNumber counts as 0, so the heat label is hidden unless the value is
            // positive, e.g. 38 shows "38℃".
            if ((item.appCount?.heatNumber ?: 0) > 0) {
                holder.setText(R.id.tv_degree_heat, item.appCount?.heatNumber.toString() + "℃")
                holder.setGone(R.id.tv_degree_heat, false)
                val tv = holder.getView<TextView>(R.id.tv_degree_heat)
                tv.applyHeatLevel(item.appCount?.heatNumber ?: 0)
            } else {
                holder.setGone(R.id.tv_degree_heat, true)
            }
        } else {
            holder.setGone(R.id.tv_degree_heat, true)
        }

        // The keyword layout is chosen when keywords exist and the app is absent or its gmGameId
        // is 0; otherwise the info layout is shown.
        if (AppChecks.isNotEmpty(item.appKeywords) && (appEntity == null || appEntity.gmGameId == 0)) {
            val gameTag = StringBuffer()
            holder.setGone(R.id.appinfo_layout, true)
                .setGone(R.id.introduce_layout, true)
                .setGone(R.id.ll_item_app_keywords, false)
                .setGone(R.id.ll_item_app_tag_top, false)
                .setGone(R.id.kaifu_layout, true)

            bindKeywords(holder, item, holder.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords))

            if (AppChecks.isNotEmpty(item.tags)) {
                val tagsEntities = item.tags
                if (tagsEntities != null) {
                    val size = tagsEntities.size
                    // Only the first two tags are used, so tags [A, B, C] with sizeStr "12M" give
                    // "A · B  12M".
                    for (i in 0 until size) {
                        if (i == 2) break
                        when (i) {
                            0 -> gameTag.append(tagsEntities[i].name)
                            1 -> gameTag.append(" · " + tagsEntities[i].name)
                        }
                    }
                }
            }

            val androidPackage = item.androidPackage
            if (androidPackage != null) {
                gameTag.append("  " + androidPackage.sizeStr)
            }
            holder.setVisible(R.id.tagsshow, true).setText(R.id.tagsshow, gameTag.toString())
        } else {
            holder.setGone(R.id.appinfo_layout, false).setGone(R.id.introduce_layout, false)
                .setGone(R.id.ll_item_app_keywords, true).setGone(R.id.ll_item_app_tag_top, true)
                .setGone(R.id.kaifu_layout, true).setGone(R.id.tagsshow, true)

            val appCountNum = item.appCount
            if (appCountNum != null && appCountNum.downloadNum != 0) {
                holder.setGone(R.id.id_tv_item_app_download_num, false)
                // 25000 downloads gives 25000 / 10000 = 2.5, formatted "0.0" as "2.5万下载"; 9999
                // stays a plain count.
                if (appCountNum.downloadNum!! >= 10000) {
                    val decimalFormat = DecimalFormat("0.0")
                    holder.setText(R.id.id_tv_item_app_download_num, decimalFormat.format(appCountNum.downloadNum!!.toDouble() * 1.0 / 10000) + "万下载")
                } else {
                    holder.setText(R.id.id_tv_item_app_download_num, "${appCountNum.downloadNum}次下载")
                }
            } else {
                holder.setGone(R.id.id_tv_item_app_download_num, true)
            }

            if (item.androidPackage != null) {
                holder.setGone(R.id.id_tv_item_app_size, false).setText(R.id.id_tv_item_app_size, item.androidPackage?.sizeStr)
            } else {
                holder.setGone(R.id.id_tv_item_app_size, true)
            }

            if (AppChecks.isNotEmpty(item.tags)) {
                val itemTags = item.tags
                if (itemTags != null) {
                    // Only the first tag is shown as the game type.
                    holder.setGone(R.id.id_tv_item_game_type, false)
                        .setText(R.id.id_tv_item_game_type, itemTags[0].name)
                    if (itemTags[0].id == highlightTagId) {
                        holder.setTextColor(R.id.id_tv_item_game_type, ContextCompat.getColor(context, R.color.main_color))
                        holder.setBackgroundResource(R.id.id_tv_item_game_type, R.drawable.bm_shape_bg_color_e5f3ff_r50)
                    } else {
                        holder.setTextColor(R.id.id_tv_item_game_type, ContextCompat.getColor(context, R.color.color_999999))
                        holder.setBackgroundResource(R.id.id_tv_item_game_type, R.drawable.apptypebg)
                    }
                }
            } else {
                holder.setGone(R.id.id_tv_item_game_type, true)
            }

            val appDetailEntity = item.appDetail
            // Non-empty features take priority and may show the user avatar; otherwise the avatar
            // is hidden and the app summary is used, or empty text when there is no app.
            if (appDetailEntity != null && !TextUtils.isEmpty(appDetailEntity.features)) {
                if (item.userDetail != null) {
                    holder.setGone(R.id.id_civ_item_user_icon, false)
                    ImageLoader2.loadImage(context, item.userDetail?.avatar, holder.getViewOrNull<ImageView>(R.id.id_civ_item_user_icon))
                } else {
                    holder.setGone(R.id.id_civ_item_user_icon, true)
                }
                holder.setText(R.id.id_tv_item_app_content, CommonUtils.htmlToSpanned(appDetailEntity.features))
            } else {
                holder.setGone(R.id.id_civ_item_user_icon, true)
                if (appEntity != null) {
                    holder.setText(R.id.id_tv_item_app_content, CommonUtils.htmlToSpanned(appEntity.summary))
                } else {
                    holder.setText(R.id.id_tv_item_app_content, "")
                }
            }
        }

        val bppb = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
        if (bppb != null) {
            bindDownloadButton(bppb, item)
        }

        // Apps in category 2 or 8 never get a rank badge.
        val special =
            (appEntity?.categoryId == 2
                    || appEntity?.categoryId == 8)
        if (tagOrderEnabled && !special && customCategoryId != 0) {
            // Badges follow the data index, not the adapter position, so only the first three data
            // items get first, second and third icons.
            val index = data.indexOf(item)
            when (index) {
                0 -> {
                    holder.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_first)
                    holder.setVisible(R.id.iv_app_tag_order, true)
                }
                1 -> {
                    holder.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_second)
                    holder.setVisible(R.id.iv_app_tag_order, true)
                }
                2 -> {
                    holder.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_third)
                    holder.setVisible(R.id.iv_app_tag_order, true)
                }
                else -> holder.setVisible(R.id.iv_app_tag_order, false)
            }
        } else {
            holder.setVisible(R.id.iv_app_tag_order, false)
        }
    }

    private fun bindKeywords(holder: BaseViewHolder, item: AppInfoEntity, layout: LinearLayout?) {
        val appKeywordsEntities = item.appKeywords
        // An empty keyword list hides both the keyword row and the tag-top block.
        if (appKeywordsEntities.isNullOrEmpty()) {
            layout?.visibility = View.GONE
            holder.setGone(R.id.ll_item_app_tag_top, true)
        } else {
            layout?.visibility = View.VISIBLE
            bindKeywordViews(appKeywordsEntities, layout, item.tagAppTop)
            bindTagTop(holder, item)
        }
    }

    private fun bindKeywordViews(list: List<AppKeywordsEntity>?, layout: LinearLayout?, tagAppTop: TagAppTop?) {
        if (list.isNullOrEmpty()) {
            return
        }
        val keywordSize = list.size
        // Keywords fill the layout's existing children, which are all cast to TextView; extra
        // keywords beyond childCount are dropped and spare children are hidden.
        val childCount = layout?.childCount ?: 0
        for (i in 0 until childCount) {
            val textView = (layout?.getChildAt(i)) as TextView
            if (i < keywordSize) {
                textView.visibility = View.VISIBLE
                val word = list[i].word
                if (!TextUtils.isEmpty(word)) {
                    textView.text = word
                } else {
                    textView.visibility = View.GONE
                }
            } else {
                textView.visibility = View.GONE
            }

            // With a tag-top entry, children from index 2 on are hidden, so 5 keywords over 4
            // children show only the first two next to the tag-top block.
            if (AppChecks.isNotEmpty(tagAppTop) && i > 1) {
                textView.visibility = View.GONE
            }
        }
    }

    private fun bindTagTop(holder: BaseViewHolder, item: AppInfoEntity) {
        if (AppChecks.isNotEmpty(item.tagAppTop)) {
            holder.setGone(R.id.ll_item_app_tag_top, false)

            val category = item.category?.name
            if (!TextUtils.isEmpty(category)) {
                holder.setGone(R.id.tv_item_app_tag_top_category, false)
                holder.setText(R.id.tv_item_app_tag_top_category, category)
            } else {
                holder.setGone(R.id.tv_item_app_tag_top_category, true)
            }

            // Built as tagName plus " No." plus order, e.g. "Hot No.3".
            holder.setText(
                R.id.tv_item_app_tag_top_name,
                item.tagAppTop?.tagName + " No." + item.tagAppTop?.order
            )
        } else {
            holder.setGone(R.id.ll_item_app_tag_top, true)
        }
    }

    private fun bindDownloadButton(button: BmDetailProgressNewButton, item: AppInfoEntity) {
        // QQ game data wins over a normal download. Without either, the button becomes INVISIBLE,
        // so it still keeps its space in the row.
        if (AppChecks.isNotEmpty(item.appQqGame)) {
            bindQqGameButton(button, item.app, item.appQqGame)
        } else if (item.app != null && item.androidPackage != null) {
            bindDownloadButtonWithUrl(button, item, item.jumpUrl)
        } else {
            button.visibility = View.INVISIBLE
        }
    }

    private fun bindDownloadButtonWithUrl(button: BmDetailProgressNewButton, item: AppInfoEntity, redirectUrl: String?) {
        button.visibility = View.VISIBLE

        // The record is filled from the item's app entity, package and detail. retryTimes takes
        // startMode only when AppConfig is initialized or caching is on, else 0. developer is "4"
        // when speedMode or startMode equals AppConfig.appMode, else "0".
        val downloadRecord = DownloadRecord().apply {
            appPackage = item.androidPackage
            url = item.app?.name
            packageName = item.app?.masterName
            gameId = item.app?.nameSuffix
            md5 = item.app?.icon
            retryTimes = if (AppConfig.isInitialized || AppConfig.isCacheEnabled) {
                item.app?.startMode ?: 0
            } else 0
            versionCode = item.app?.categoryId ?: 0
            state = item.app?.antiAddictionGameFlag ?: 0
            developer =
                if (item.app?.speedMode == AppConfig.appMode || item.app?.startMode == AppConfig.appMode) "4" else "0"
            downloadType = item.app?.supportSecondPlay ?: 0
            priority = item.appDetail?.frameworkSign ?: 0
        }

        val appInfo = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord).apply {
            if (AppConfig.isInitialized) {
                downLoadSourceFlag = "gameListPage"
            }
        }

        // Status is updated against the installed check on the built package name before the
        // button reads progress and status from appInfo.
        AppUtils.updateAppStatusWithSpeed(
            context,
            appInfo,
            AppDownloadHelper.isAppInstalled(appInfo.apppackagename)
        )

        button.apply {
            type = "blue"
            updateProgress(appInfo.progress)
            updateStatus(appInfo)
            // The listener gets this adapter, the item, the button and redirectUrl, which here is
            // the item's jumpUrl.
            setOnButtonListener(
                DownloadButtonListener(
                    appInfo,
                    this@CommonGameListAdapter,
                    item,
                    this,
                    redirectUrl
                )
            )
        }
    }

    private fun bindQqGameButton(
        button: BmDetailProgressNewButton?,
        appEntity: AppEntity?,
        qqGameEntity: AppQqGameEntity?
    ) {
        button?.visibility = View.VISIBLE

        // The AppInfo only carries the mini game's appId, or 0 when absent, and status 4 so the
        // button shows that state. It is never added to positionByAppId.
        val appInfo = AppInfo().apply {
            appid = qqGameEntity?.appId?.toLong() ?: 0L
            appstatus = 4
        }

        button?.updateStatus(appInfo)

        // Clicks are debounced and launch the mini game with both the app and QQ game entities.
        button?.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                QQMiniGameUtils.startQQMiniGame(context, appEntity, qqGameEntity)
            }
        })
    }

    private fun openAppDetail(item: AppInfoEntity) {
        // The event is sent only when the app name is non-null, under the name tdTitle plus the
        // fixed suffix.
        item.app?.name?.let {
            val eventName = tdTitle + "进应用详情"
            StatisticsUtils.EventReporter.onEvent(context, eventName, it)
        }

        // Both paths pass the app id as a string under "appId": an empty jumpUrl routes to the app
        // detail screen, otherwise the jump URL is opened.
        if (TextUtils.isEmpty(item.app?.jumpUrl)) {
            val bundle = Bundle()
            bundle.putString("appId", item.app?.id.toString())
            RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/BmAppDetailActivity"
            )
        } else {
            val bundle = Bundle()
            bundle.putString("appId", item.app?.id.toString())
            JumpRouter.openJumpUrl(context, item.app?.jumpUrl, bundle)
        }
    }

    /**
     * 按 appid 刷新列表中对应条目的下载状态
     */
    fun updateProgress(appInfo: AppInfo?) {
        appInfo?.run {
            // Only ids already bound through convert are handled; others are ignored.
            if (positionByAppId.containsKey(appid)) {
                val itemPosition = positionByAppId[appid] ?: 0
                // Status 2 or state -1 refreshes the whole list instead of one row.
                if (appstatus == 2 || state == -1) {
                    notifyDataSetChanged()
                } else if (itemPosition < itemCount) {
                    // The adapter position includes header rows but data does not, so the header
                    // count is subtracted; the appid match below stops notifying a stale row.
                    val dataIndex = itemPosition - headerLayoutCount
                    val appId = if (dataIndex >= 0 && data.size > dataIndex) {
                        data[dataIndex].app?.id?.toLong() ?: 0L
                    } else {
                        0L
                    }
                    if (appInfo.appid == appId) {
                        notifyItemChanged(itemPosition, appInfo)
                    }
                }
            }
        }
    }


    /**
     * 单个appID更新AppInfo
     */
    fun notifyItemByAppInfo(info: AppInfo?) {
        info?.run {
            // Unlike updateProgress, this notifies the stored position without checking that the
            // row still holds the same app.
            if (positionByAppId.containsKey(appid)) {
                val itemPosition = positionByAppId[appid]
                notifyItemChanged(itemPosition ?: 0, info)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)

        // Only the first payload is read. An AppInfo payload updates just the download button's
        // progress and status, leaving the rest of the card as it was.
        val payload = payloads[0]
        if (payload is AppInfo) {
            val button = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
            if (button != null) {
                button.updateProgress(payload.progress)
                button.updateStatus(payload)
            }
        }
    }
}
