/*
 * Binds each AppInfoEntity row of this load-more adapter to one of two layouts. The keyword layout
 * shows keywords, a tag-top line and a tags/size line. The info layout shows download count, size,
 * a type tag and a description. Every row also gets a QQ mini-game, download or subscribe button.
 * convert records each app id's adapter position, with header rows counted, in positionByAppId.
 * updateProgress and notifyAppInfoChanged look positions up in that map and send an AppInfo
 * payload through notifyItemChanged, and the payload convert then refreshes only the button and
 * may start a sandbox mod install. filterTag feeds both the statistics event name and the mod
 * check, and tagOrderEnabled turns on rank badges.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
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
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.applyHeatLevel
import com.torvenix.pellanix.sandbox.utils.SandboxUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import app.config.view.callback.DebouncedClickListener
import app.config2.helper.AppDownloadHelper
import app.util.JumpRouter
import app.util.ImageLoader2
import app.util.StatisticsUtils
import app.util.RouterNavigator
import app.core.base.config.AppConfig
import app.download.task.DownloadRecord
import app.download.task.AppChecks
import app.download.util.CommonUtils
import app.util2.DownloadTaskHelper
import app.util2.AppUtils
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus

/**
 * Rows inflate item_classifiction_app_info; a null item binds nothing in either convert overload.
 */
class GameClassificationAdapter(data: MutableList<AppInfoEntity?>?) :
    BaseQuickAdapter<AppInfoEntity?, BaseViewHolder>(R.layout.item_classifiction_app_info, data),
    LoadMoreModule {

    /**
     * Holds adapter positions, so header rows are included. Entries are only added or overwritten
     * in convert and never removed, which is why both readers re-check the app id at the cached
     * position before refreshing.
     */
    @JvmField
    val positionByAppId = ConcurrentHashMap<Long, Int>()
    /**
     * Compared with the first tag's id in bindContent to choose the main-colour text and light
     * background instead of the grey style.
     */
    private val gameTypeId = 144
    /**
     * Read when the subscribe button is clicked, not when it is bound, so a listener set later
     * still reaches rows that are already on screen.
     */
    private var onSubscribeClick: ((String?, String?, NewAppSubscription?, Int) -> Unit)? = null

    @JvmField
    var filterTag: String? = null

    /** 标签排序模式开关 */
    private var tagOrderEnabled : Boolean = false

    fun setOnSubscribeClick(listener: ((String?, String?, NewAppSubscription?, Int) -> Unit)?) {
        onSubscribeClick = listener
    }

    /** 设置筛选标签 */
    fun setFilterTag(tag: String?) {
        filterTag = tag
    }

    /**
     * Full bind. It caches the row's position first, so progress events for this app can find it
     * later.
     */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity?) {
        item ?: return
        // indexOf goes by equality, so when items are equal the first matching index is recorded.
        val index = data.indexOf(item)
        if (index < data.size) {
            // Example: with one header row and the item at data index 3, the app's id maps to
            // position 4.
            data[index]?.app?.let { app ->
                positionByAppId[app.id.toLong()] = index + headerLayoutCount
            }
        }
        bindContent(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity?, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Only the last payload, the newest state, is read, and only an AppInfo payload triggers a
        // partial refresh; any other payload leaves the row as already bound. The list is indexed
        // directly, so the base adapter must route here only when payloads are non-empty.
        val payload = payloads[payloads.size - 1]
        if (payload !is AppInfo) return

        // Only the progress button and the mod-install check are touched, and the rest of the row
        // keeps its full-bind content.
        val btnInstall = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
        val cardImageView = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        cardImageView?.let { card ->
            handleModInstall(card.getIconImageView()?.drawable, payload)
        }
        btnInstall?.apply {
            // Progress is applied before status, in the same order bindStartButton uses.
            updateProgress(payload.progress)
            updateStatus(payload)
        }
    }

    /**
     * Rows are recycled, so each visibility choice below sets both the shown and the hidden state.
     * Otherwise a row would keep views left over from the item bound before it.
     */
    private fun bindContent(holder: BaseViewHolder, entity: AppInfoEntity?) {
        entity ?: return

        // 角标（若有）
        val cardImageView = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        cardImageView?.setTagImage(entity.appCornerMarks)

        entity.app?.let { app ->
            holder.itemView.setOnClickListener { onItemClick(entity) }
            holder.setText(R.id.tv_app_name, app.masterName)
            holder.setGone(R.id.tv_app_label, TextUtils.isEmpty(app.nameSuffix))
            holder.setText(R.id.tv_app_label, app.nameSuffix)
            cardImageView?.setIconImage(app.icon)
        } ?: run {
            holder.itemView.setOnClickListener(null)
            holder.setText(R.id.tv_app_name, "")
            holder.setGone(R.id.tv_app_label, true)
            cardImageView?.getIconImageView()?.setImageDrawable(null)
        }

        if (AppChecks.isNotEmpty(entity.appCount)) {
            // Heat shows only when the count exists and is above zero. For example, 37 displays as
            // "37℃" with applyHeatLevel styling.
            if ((entity.appCount?.heatNumber ?: 0) > 0) {
                holder.setText(R.id.tv_degree_heat, "${entity.appCount?.heatNumber}℃")
                holder.setGone(R.id.tv_degree_heat, false)
                applyHeatLevel(holder.getView<TextView>(R.id.tv_degree_heat), entity.appCount?.heatNumber ?: 0)
            } else {
                holder.setGone(R.id.tv_degree_heat, true)
            }
        } else {
            holder.setGone(R.id.tv_degree_heat, true)
        }

        // The keyword layout is chosen when keywords exist and there is either no app or its
        // gmGameId is 0. Every other row uses the info layout.
        if (AppChecks.isNotEmpty(entity.appKeywords)
            && (entity.app == null || entity.app?.gmGameId == 0)
        ) {
            holder.setGone(R.id.appinfo_layout, true)
                .setGone(R.id.introduce_layout, true)
                .setGone(R.id.ll_item_app_keywords, false)
                .setGone(R.id.ll_item_app_tag_top, false)
                .setGone(R.id.kaifu_layout, true)

            val keywordsView = holder.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords)
            bindKeywords(holder, entity, keywordsView)

            // The tags line joins at most the first two tag names and then appends two spaces and
            // the size. For example, tags A, B, C with size "1.2G" give "A · B  1.2G". With no
            // tags it starts with the two spaces.
            val tags = StringBuffer()
            if (AppChecks.isNotEmpty(entity.tags)) {
                entity.tags?.let { list ->
                    for (i in list.indices) {
                        if (i == 2) break
                        when (i) {
                            0 -> tags.append(list[i].name)
                            1 -> tags.append(" · ${list[i].name}")
                        }
                    }
                }
            }
            if (entity.androidPackage != null) {

                tags.append("  ${entity.androidPackage?.sizeStr}")
            }
            holder.setVisible(R.id.tagsshow, true)
            holder.setText(R.id.tagsshow, tags.toString())
        } else {
            holder.setGone(R.id.appinfo_layout, false)
                .setGone(R.id.introduce_layout, false)
                .setGone(R.id.ll_item_app_keywords, true)
                .setGone(R.id.ll_item_app_tag_top, true)
                .setGone(R.id.kaifu_layout, true)
                .setGone(R.id.tagsshow, true)

            // 下载量
            if (entity.appCount != null && entity.appCount?.downloadNum != 0) {
                holder.setGone(R.id.id_tv_item_app_download_num, false)
                val n = entity.appCount?.downloadNum ?: 0
                // Counts of 10000 or more are divided by 10000 and shown to one decimal, so 123456
                // gives "12.3万下载". Smaller counts show as is, for example "9999次下载".
                if (n >= 10000) {
                    val df = DecimalFormat("0.0")
                    holder.setText(
                        R.id.id_tv_item_app_download_num,
                        df.format(n * 1.0 / 10000) + "万下载"
                    )
                } else {
                    holder.setText(R.id.id_tv_item_app_download_num, "${n}次下载")
                }
            } else {
                holder.setGone(R.id.id_tv_item_app_download_num, true)
            }

            // 大小
            if (entity.androidPackage != null) {
                holder.setGone(R.id.id_tv_item_app_size, false)
                holder.setText(R.id.id_tv_item_app_size, entity.androidPackage?.sizeStr)
            } else {
                holder.setGone(R.id.id_tv_item_app_size, true)
            }

            // 类型标签
            if (AppChecks.isNotEmpty(entity.tags)) {
                entity.tags?.let { list ->
                    holder.setGone(R.id.id_tv_item_game_type, false)
                        .setText(R.id.id_tv_item_game_type, list[0].name)
                    // Only the first tag is shown, and its id alone decides the colour pair.
                    if (list[0].id == gameTypeId) {
                        holder.setTextColor(
                            R.id.id_tv_item_game_type,
                            ContextCompat.getColor(context, R.color.main_color)
                        )
                        holder.setBackgroundResource(
                            R.id.id_tv_item_game_type,
                            R.drawable.bm_shape_bg_color_e5f3ff_r50
                        )
                    } else {
                        holder.setTextColor(
                            R.id.id_tv_item_game_type,
                            ContextCompat.getColor(context, R.color.color_999999)
                        )
                        holder.setBackgroundResource(R.id.id_tv_item_game_type, R.drawable.apptypebg)
                    }
                }
            } else {
                holder.setGone(R.id.id_tv_item_game_type, true)
            }

            // 文案
            if (entity.appDetail != null && !TextUtils.isEmpty(entity.appDetail?.features)) {
                if (entity.userDetail != null) {
                    holder.setGone(R.id.id_civ_item_user_icon, false)
                    ImageLoader2.loadAvatar(
                        context,
                        entity.userDetail?.avatar,
                        holder.getViewOrNull<ImageView>(R.id.id_civ_item_user_icon)
                    )
                } else {
                    holder.setGone(R.id.id_civ_item_user_icon, true)
                }
                holder.setText(
                    R.id.id_tv_item_app_content,
                    CommonUtils.htmlToSpanned(entity.appDetail?.features)
                )
            } else {
                holder.setGone(R.id.id_civ_item_user_icon, true)
                if (entity.app != null) {
                    holder.setText(
                        R.id.id_tv_item_app_content,
                        CommonUtils.htmlToSpanned(entity.app?.summary)
                    )
                } else {
                    holder.setText(R.id.id_tv_item_app_content, "")
                }
            }

        }

        // 按钮
        holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
            ?.let { btn -> bindDownloadButton(holder, btn, entity) }

        // 分类为 2 或 8 时不显示排名角标
        val isMini  = entity.app?.categoryId == 2 || entity.app?.categoryId == 8


        // 排序模式下前三项显示排名角标
        if (tagOrderEnabled && !isMini) {
            // The rank uses the data index with headers excluded, so only data items 0 to 2 get
            // the first, second and third badges.
            val position = data.indexOf(entity)
            when (position) {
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
            // 隐藏排名角标
            holder.setVisible(R.id.iv_app_tag_order, false)
        }
    }

    /**
     * With no keywords, both the keyword row and the tag-top row are hidden. Otherwise the
     * keywords are filled in and the tag-top row is bound.
     */
    private fun bindKeywords(
        holder: BaseViewHolder, entity: AppInfoEntity, keywords: LinearLayout?
    ) {
        val list = entity.appKeywords
        if (list.isNullOrEmpty()) {
            keywords?.visibility = View.GONE
            holder.setGone(R.id.ll_item_app_tag_top, true)
            return
        }
        keywords?.visibility = View.VISIBLE
        fillKeywordViews(list, keywords, entity.tagAppTop)
        bindTagTop(holder, entity)
    }

    /** 填充关键词；有 tagTop 时最多显示两个 */
    private fun fillKeywordViews(
        list: List<AppKeywordsEntity>?, container: LinearLayout?, tagTop: TagAppTop?
    ) {
        // Reuses the container's existing child views, and each child must be a TextView for the
        // cast. The number of keywords shown is capped by the child count. Example: 3 children and
        // 2 keywords leave the third child gone, and a blank word also hides its view. When tagTop
        // is present, children from index 2 on are hidden, so at most two keywords show.
        if (list.isNullOrEmpty()) return
        val size = list.size
        // A null container gives a child count of 0, so the loop does not run.
        val childCount = container?.childCount ?: 0
        for (i in 0 until childCount) {
            val tv = container?.getChildAt(i) as TextView
            if (i < size) {
                tv.visibility = View.VISIBLE
                val w = list[i].word
                if (!TextUtils.isEmpty(w)) {
                    tv.text = w
                } else {
                    tv.visibility = View.GONE
                }
            } else {
                tv.visibility = View.GONE
            }
            if (AppChecks.isNotEmpty(tagTop) && i > 1) {
                tv.visibility = View.GONE
            }
        }
    }

    /** 渲染顶部标签榜文字 */
    private fun bindTagTop(holder: BaseViewHolder, entity: AppInfoEntity?) {
        entity ?: return
        if (AppChecks.isNotEmpty(entity.tagAppTop)) {
            holder.setGone(R.id.ll_item_app_tag_top, false)
            val categoryName = entity.category?.name
            if (!TextUtils.isEmpty(categoryName)) {
                holder.setGone(R.id.tv_item_app_tag_top_category, false)
                holder.setText(R.id.tv_item_app_tag_top_category, categoryName)
            } else {
                holder.setGone(R.id.tv_item_app_tag_top_category, true)
            }
            holder.setText(
                R.id.tv_item_app_tag_top_name,
                "${entity.tagAppTop?.tagName} No.${entity.tagAppTop?.order}"
            )
        } else {
            holder.setGone(R.id.ll_item_app_tag_top, true)
        }
    }

    /**
     * A QQ game wins first, then an app that has a package. Otherwise the button becomes
     * INVISIBLE, so it still keeps its space in the layout.
     */
    private fun bindDownloadButton(
        holder: BaseViewHolder, button: BmDetailProgressNewButton, entity: AppInfoEntity
    ) {
        if (AppChecks.isNotEmpty(entity.appQqGame)) {
            bindQqGameButton(button, entity.app, entity.appQqGame)
        } else if (entity.app != null && entity.androidPackage != null) {
            bindStartButton(holder, button, entity, entity.jumpUrl)
        } else {
            button.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows a fixed status 4 built from the QQ app id, or 0 when that is absent. A debounced click
     * launches the mini game through QQMiniGameUtils.
     */
    private fun bindQqGameButton(
        button: BmDetailProgressNewButton?, app: AppEntity?, qq: AppQqGameEntity?
    ) {
        button?.visibility = View.VISIBLE
        val appInfo = AppInfo().apply {
            appid = qq?.appId?.toLong() ?: 0L
            appstatus = 4
        }
        button?.updateStatus(appInfo)
        button?.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                QQMiniGameUtils.startQQMiniGame(context, app, qq)
            }
        })
    }

    /**
     * Copies entity fields into a DownloadRecord, has DownloadTaskHelper turn it into an AppInfo,
     * and refreshes that AppInfo's status. The result then decides between the subscribe button
     * and the download button.
     */
    private fun bindStartButton(
        holder: BaseViewHolder?,
        button: BmDetailProgressNewButton,
        entity: AppInfoEntity,
        jumpUrl: String?
    ) {
        button.visibility = View.VISIBLE
        val record = DownloadRecord().apply {
            appPackage = entity.androidPackage
            url = entity.app?.name
            packageName = entity.app?.masterName
            gameId = entity.app?.nameSuffix
            md5 = entity.app?.icon
            // startMode is copied only when AppConfig is initialized or caching is enabled, and
            // otherwise this is 0.
            retryTimes = if (AppConfig.isInitialized || AppConfig.isCacheEnabled) {
                entity.app?.startMode ?: 0
            } else {
                0
            }
            versionCode = entity.app?.categoryId ?: 0
            state = entity.app?.antiAddictionGameFlag ?: 0
            // "4" is used when either speedMode or startMode equals AppConfig.speedModeFlag, and
            // "0" otherwise.
            developer = if (entity.app?.speedMode == AppConfig.speedModeFlag) {
                "4"
            } else {
                if (entity.app?.startMode == AppConfig.speedModeFlag) "4" else "0"
            }
            downloadType = entity.app?.supportSecondPlay ?: 0
            priority = entity.appDetail?.frameworkSign ?: 0
        }
        val appInfo = DownloadTaskHelper.buildAppInfoFromVersion(record)
        if (AppConfig.isInitialized) appInfo.downLoadSourceFlag = "gameListPage"
        // The installed check on the built package name is passed to updateAppStatusWithSpeed as
        // its last argument.
        val speedMod = AppDownloadHelper.isAppInstalled(appInfo.apppackagename)
        AppUtils.updateAppStatusWithSpeed(context, appInfo, speedMod)

        // Only a status still at 0 after the refresh, together with an existing subscription,
        // switches the button to subscribe mode.
        if (appInfo.appstatus == 0 && entity.newAppSubscription != null) {
            bindSubscribeButton(button, entity)
        } else {
            button.setType("blue")
            button.updateProgress(appInfo.progress)
            button.updateStatus(appInfo)
            // The current icon drawable and this AppInfo go to the mod-install check on every full
            // bind, not only on payload updates.
            holder?.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.let { cardImage ->
                val drawable = cardImage.getIconImageView()?.drawable
                handleModInstall(drawable, appInfo)
            }
            button.setOnButtonListener(
                DownloadClickListener(appInfo, this, entity, button, jumpUrl)
            )

        }
    }

    /**
     * Status 5 is used, or 6 when the subscription state is 1. On click, getItemPosition runs at
     * that moment, so the callback gets the item's current position. A missing app sends the id as
     * "0".
     */
    private fun bindSubscribeButton(button: BmDetailProgressNewButton, e: AppInfoEntity) {
        val info = AppInfo().apply {
            appid = e.app?.id?.toLong() ?: 0
            appname = e.app?.name
            appstatus = 5
            if (e.newAppSubscription != null && e.newAppSubscription?.state == 1) {
                appstatus = 6
            }
        }
        button.updateStatus(info)
        button.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onSubscribeClick?.invoke(
                    info.appid.toString(), info.appname, e.newAppSubscription,
                    getItemPosition(e)
                )
            }
        })
    }

    /**
     * The statistics event is reported only when the app has a name, and its name is filterTag
     * followed by the fixed suffix.
     */
    private fun onItemClick(entity: AppInfoEntity) {

        entity.app?.name?.let { name ->
            StatisticsUtils.EventReporter.report(context, "${filterTag}进应用详情", name)
        }
        // 没有跳转链接时打开应用详情页
        if (TextUtils
                .isEmpty(entity.app?.jumpUrl)
        ) {

            // An empty jumpUrl routes to the detail activity. A non-empty jumpUrl is opened with
            // the same appId bundle.
            val bundle = Bundle().apply { putString("appId", entity.app?.id.toString()) }
            RouterNavigator.navigateWithBundle(bundle, "/appCenter/BmAppDetailActivity")
        } else {
            val params = Bundle().apply { putString("appId", entity.app?.id.toString()) }
            JumpRouter.openJumpUrl(context, entity.app?.jumpUrl, params)
        }

    }

    /**
     * Ignores apps that were never bound. State -1 or appstatus 2 rebinds the whole list, which
     * also rewrites the cached positions. Any other update refreshes one row, and only if the app
     * id at the cached position still matches.
     */
    fun updateProgress(appInfo: AppInfo?) {
        appInfo ?: return
        if (!positionByAppId.containsKey(appInfo.appid)) return

        val targetPos = positionByAppId[appInfo.appid] ?: 0
        if (appInfo.state == -1 || appInfo.appstatus == 2) {
            notifyDataSetChanged()
            return
        }
        // Positions beyond the current item count are dropped before the data list is read.
        if (targetPos >= itemCount) return
        // targetPos includes header rows, so the header count is taken off to get the data index.
        val dataIndex = targetPos - headerLayoutCount
        // Example: with one header and a cached position of 5, data index 4 is checked. If that
        // item's app id differs, nothing is refreshed.
        val adapterItemAppId = if (dataIndex >= 0 && data.size > dataIndex) {
            data[dataIndex]?.app?.id?.toLong() ?: 0L
        } else {
            0L
        }
        if (appInfo.appid == adapterItemAppId) {
            notifyItemChanged(targetPos, appInfo)
        }
    }
    /**
     * 处理 mod 游戏安装
     */
    private fun handleModInstall(drawable: Drawable?, obj: AppInfo) {
        // The operators group as appstatus 0, or appstatus 3 together with modListId 1. All the
        // other conditions must hold as well.
        if (!TextUtils.isEmpty(filterTag) &&
            TextUtils.equals(context.getString(R.string.Select_MOD), filterTag) &&
            "mod" == (obj.modName) &&
            obj.state == 5 &&
            (obj.appstatus == 0 || obj.appstatus == 3 && obj.modListId == 1L)
        ) {
            // The sandbox's install makes the plug-in checks, sets appstatus 1 and posts -3000 with
            // obj, after the -1000 message (as AppCommonAdapter.handleModInstall).
            EventBus.getDefault().post(Message().apply { what = -1000 })
            SandboxUtils.installToSandboxNoProgress(context, obj)
        }
    }

    /**
     * Works like the single-row path of updateProgress, but it never triggers a full refresh.
     */
    fun notifyAppInfoChanged(AppInfoEmitter: AppInfo?) {
        if (AppInfoEmitter == null) return
        AppInfoEmitter.appid.let { appId ->
            if (positionByAppId.containsKey(appId)) {
                // The cached position is checked against the current data, so a stale entry does
                // not refresh another row.
                val pos = positionByAppId[appId] ?: 0
                val dataIndex = pos - headerLayoutCount
                if (dataIndex >= 0 && dataIndex < data.size &&
                    data[dataIndex]?.app?.id?.toLong() == appId
                ) {
                    notifyItemChanged(pos, AppInfoEmitter)
                }
            }
        }
    }

    /**
     * Sets the flag without notifying the adapter, so the badges change only when rows are next
     * bound.
     */
    fun setTagOrderEnabled(enabled: Boolean) {
        tagOrderEnabled = enabled
    }

    fun isTagOrderEnabled(): Boolean = tagOrderEnabled
    fun getOnSubscribeClick(): ((String?, String?, NewAppSubscription?, Int) -> Unit)? = onSubscribeClick
}
