/*
 * Binds AppInfoEntity rows into one of five registered layouts, and the same view type is used for
 * every row, picked from the tab type given to setTabInfo. Each full bind records the row's
 * adapter position by app id. updateProgress and refreshItem look up that position and send an
 * AppInfo payload, which onBindViewHolder applies to the download button alone instead of
 * rebinding the row. The download button is driven by an AppInfo built from the entity through
 * DownloadTaskHelper and AppUtils, and it switches to QQ mini game, subscription or script
 * handling according to which entity fields are present. Clicks open the detail screen or a jump
 * URL, report statistics under modLabel, and on the MOD selection page some download states are
 * handed to the sandbox installer.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.forum.widget.RotateTextView
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.AppInfo

import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

import org.greenrobot.eventbus.EventBus

import app.appcenter.view.ChildViewSyncer
import app.appcenter.view.TagViewUtils
import app.config2.helper.AppDownloadHelper
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader
import com.torvenix.pellanix.sandbox.utils.SandboxUtils
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.config.view.callback.DebouncedClickListener
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.download.util.CommonUtils
import app.common.util.TimeUtils
import app.util2.AppUtils
import app.util2.DownloadTaskHelper

/**
 * Supports multiple layout types: common app, share, rank (top), and H5 game.
 * MOD-specific download/install interceptor is activated when [modLabel] matches the MOD selection label.
 */
open class AppCommonAdapter(data: MutableList<AppInfoEntity>?) :
    BaseMultiItemQuickAdapter<AppInfoEntity, BaseViewHolder>(data), LoadMoreModule {

    constructor(data: MutableList<AppInfoEntity>?, isModPage: Boolean) : this(data) {
        this.modPage = isModPage
    }

    /** Tab identifier (e.g. "tabTop", "h5Game", "tabShare") */
    private var tabType: String? = null

    /** Page label used for statistics and MOD install interception. */
    private var modLabel: String? = null

    /**
     * Only read when tabType is "tabTop": a non-empty subtitle picks view type 7, the H5 rank
     * layout, otherwise type 3.
     */
    private var tabSubtitle: String? = null
    /**
     * Maps app id to adapter position (data index plus header count). It is written in convert and
     * read by updateProgress and refreshItem, and entries are only overwritten when a row is bound
     * again or removed by clearPositions.
     */
    private val positionByAppId = ConcurrentHashMap<Long, Int>()
    /**
     * When true, bindCommonItem puts order badges on the first three data rows.
     */
    private var tagOrderEnabled = false
    private val sourcePage: String = ""
    /**
     * Scratch values written by applyTemperature and read right after it in bindShareItem; they
     * keep whatever the last row with positive heat set.
     */
    private var temperatureIcon: Drawable? = null
    private var temperatureColor = 0

    /** Whether this adapter is used on a MOD page */
    private var modPage: Boolean = false

    /** Callback invoked when a subscription button is clicked */
    var subscribeCallback:
        ((String?, String?, NewAppSubscription?, Int) -> Unit)? = null

    init {
        registerItemTypes()
    }

    /**
     * Registers a layout for each view type getDefItemViewType can return: 0 common, 1 share, 3
     * rank, 5 H5 game, 7 H5 rank. These numbers must match the when branches in convert and
     * onBindViewHolder. It runs from init, so the mapping exists before any row is created, also
     * through the secondary constructor, which delegates to the primary one first.
     */
    private fun registerItemTypes() {
        addItemType(0, R.layout.adapter_common_list)
        addItemType(1, R.layout.adapter_appshare_list)
        addItemType(3, R.layout.adapter_rank_list)
        addItemType(5, R.layout.adapter_common_list_h5_game)
        addItemType(7, R.layout.adapter_rank_list_h5_game)
    }

    /**
     * Empties the id-to-position map; rows add their positions back as they are bound again.
     */
    fun clearPositions() {
        positionByAppId.clear()
    }

    /**
     * Ignores the position and the entity, so all rows of one adapter share one view type.
     * Example: tabType "tabTop" with a subtitle gives 7, with a null or empty subtitle gives 3; an
     * unset tabType gives 0.
     */
    override fun getDefItemViewType(position: Int): Int = when {
        tabType == "tabTop" -> if (!TextUtils.isEmpty(tabSubtitle)) 7 else 3
        tabType == "h5Game" -> 5
        tabType == "tabShare" -> 1
        else -> 0
    }

    fun isTagOrderEnabled(): Boolean = tagOrderEnabled

    /**
     * Ignores downloads whose app id was never bound here. When state is -1 or appstatus is 2 the
     * whole list is redrawn; otherwise only that row gets a partial update with the AppInfo as
     * payload, which onBindViewHolder handles.
     */
    open fun updateProgress(appInfo: AppInfo?) {
        if (appInfo == null || !positionByAppId.containsKey(appInfo.appid)) return
        val position = positionByAppId[appInfo.appid]
        if (appInfo.state == -1 || appInfo.appstatus == 2) {
            notifyDataSetChanged()
        } else if (position != null) {
            notifyItemChanged(position, appInfo)
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // The stored position is the data index plus the header count, which matches the adapter
        // position notifyItemChanged expects; with one header, the item at data index 2 is stored
        // as 3.
        val index = data.indexOf(item)
        if (index < data.size) {
            val entity = data[index]
            entity.app?.id?.let { appId ->
                positionByAppId[appId.toLong()] = index + headerLayoutCount
            }
        }
        // The shared rows' first card (img_parent_layout, app_item_info, download_layout) is mvp.ui.adapter.AppCommonAdapter's;
        // this adapter fills its second card (common_item_view or common_h5_item_view), so the first stays unseen
        if (holder.getViewOrNull<View>(R.id.common_item_view) != null || holder.getViewOrNull<View>(R.id.common_h5_item_view) != null) {
            for (card in intArrayOf(R.id.img_parent_layout, R.id.app_item_info, R.id.download_layout)) holder.getViewOrNull<View>(card)?.visibility = View.GONE
        }
        // Type 7 shares the H5 binder with type 5, and the rank binder for type 3 ends by running
        // the common binder.
        val type = holder.itemViewType
        when (type) {
            0 -> bindCommonItem(holder, item)
            1 -> bindShareItem(holder, item)
            3 -> bindRankItem(holder, item)
            5, 7 -> bindH5Item(holder, item)
        }
    }

    /**
     * Handles the partial updates sent by updateProgress and refreshItem. An AppInfo payload
     * refreshes only the download button's progress and status, and an empty payload or any other
     * payload type falls back to the library's full bind. Types 5 and 7 match no branch, so a
     * payload for them changes nothing.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val viewType = holder.itemViewType
            when (viewType) {
                0, 3 -> {
                    // Only the first payload in the list is read.
                    val obj = payloads[0]
                    if (obj is AppInfo) {
                        // Types 0 and 3 keep their button under common_item_down, while type 1
                        // uses btn_download.
                        val downloadButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)
                        // The shared adapter_* layouts hold the first generation's card view under this id.
                        val imgView = holder.getViewOrNull<View>(R.id.img_parent_layout) as? BmRoundCardImageView
                        // handleModInstall hands a MOD row to the sandbox's install.
                        imgView?.let { view -> handleModInstall(view.getIconImageView()?.drawable, obj) }
                        downloadButton?.updateProgress(obj.progress)
                        downloadButton?.updateStatus(obj)
                    } else {
                        super.onBindViewHolder(holder, position, payloads)
                    }
                }
                1 -> {
                    val payload = payloads[0]
                    if (payload is AppInfo) {
                        val downloadButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.btn_download)
                        downloadButton?.updateProgress(payload.progress)
                        downloadButton?.updateStatus(payload)
                    } else {
                        super.onBindViewHolder(holder, position, payloads)
                    }
                }
            }
        }
    }

    fun setTagOrderEnabled(enabled: Boolean) {
        tagOrderEnabled = enabled
    }

    /**
     * Both values are read by getDefItemViewType whenever a row's view type is requested, so they
     * need to be set before rows bind.
     */
    open fun setTabInfo(tabType: String?, tabSubtitle: String?) {
        this.tabType = tabType
        this.tabSubtitle = tabSubtitle
    }

    /**
     * The label prefixes statistics event names and, when it equals the Select_MOD string, turns
     * on handleModInstall.
     */
    fun setModLabel(label: String?) {
        modLabel = label
    }

    // ========== Common item (type 0) ==========

    private fun bindCommonItem(holder: BaseViewHolder, entity: AppInfoEntity) {
        // The item view fills itself from the entity; tapping it goes through openAppDetail as a
        // non-H5 row.
        val itemView = holder.getViewOrNull<BmAppInfoItemView>(R.id.common_item_view)
        itemView?.bind(entity)
        itemView?.setOnClickListener { view -> onCommonItemClick(entity, view) }

        val downloadLayout = holder.getViewOrNull<LinearLayout>(R.id.common_download_layout)
        val downloadButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)
        bindDownloadButton(holder, downloadButton, entity, downloadLayout)

        val tagOrderView = holder.getViewOrNull<ImageView>(R.id.iv_app_tag_order)
        // Apps with categoryId 2 or 8 never get an order badge; a null app counts as not special.
        val isSpecial = entity.app?.let { app ->
            app.categoryId == 2 || app.categoryId == 8
        } ?: false
        if (tagOrderEnabled && !isSpecial) {
            // The badge follows the entity's index in data, not its adapter position, so headers
            // don't shift it; indices 0, 1 and 2 get the first, second and third images.
            when (data.indexOf(entity)) {
                0 -> {
                    holder.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_first)
                    tagOrderView?.visibility = View.VISIBLE
                }
                1 -> {
                    holder.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_second)
                    tagOrderView?.visibility = View.VISIBLE
                }
                2 -> {
                    holder.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_third)
                    tagOrderView?.visibility = View.VISIBLE
                }
                else -> {
                    // INVISIBLE keeps the badge's space in the layout, unlike GONE.
                    tagOrderView?.visibility = View.INVISIBLE
                }
            }
        } else {
            tagOrderView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Picks one of four button modes, checked in order: QQ mini game, app with an Android package
     * (script or regular download), subscription only, or none. The none case hides the layout but
     * keeps its space.
     */
    private fun bindDownloadButton(
        holder: BaseViewHolder,
        downloadButton: BmDetailProgressNewButton?,
        entity: AppInfoEntity,
        layout: LinearLayout?,
    ) {
        if (AppChecks.isNotEmpty(entity.appQqGame)) {
            bindQqGameButton(layout, downloadButton, entity.app, entity.appQqGame)
        } else if (entity.app != null && entity.androidPackage != null) {
            layout?.visibility = View.VISIBLE
            val lewanAppScript = entity.lewanAppScript
            // For script apps already in appstatus 2, the button shows the script state and its
            // click listener, and returns early, skipping the regular download record.
            if (lewanAppScript != null) {
                // The script AppInfo is built and status-checked here; for any status other than 2
                // it is dropped and the regular record below is used.
                val info = buildScriptAppInfo(entity)
                if (info.appstatus == 2) {
                    downloadButton?.setType("blue")
                    downloadButton?.updateProgress(info.progress)
                    downloadButton?.updateStatus(info)
                    downloadButton?.setOnButtonListener(
                        object : DebouncedClickListener() {
                            override fun onNoDoubleClick(view: View?) {
                                reportDownloadClick(entity, info, downloadButton)
                            }
                        },
                    )
                    return
                }
            }
            // The AppInfo is rebuilt on each bind, so the button reflects the installed check made
            // by updateAppStatusWithSpeed at bind time.
            val record = buildDownloadRecord(entity)
            val finalAppInfo = DownloadTaskHelper.buildAppInfoFromVersion(record)
            // The source flag is set only when AppConfig is initialized; otherwise the AppInfo
            // keeps what buildAppInfoFromVersion gave it.
            if (AppConfig.isInitialized) {
                finalAppInfo.downLoadSourceFlag = "gameListPage"
            }
            AppUtils.updateAppStatusWithSpeed(context, finalAppInfo, AppDownloadHelper.isAppInstalled(finalAppInfo.apppackagename))
            // The subscription button replaces the download button only while appstatus is still 0
            // after the status update; any other status shows download progress.
            if (finalAppInfo.appstatus == 0 && entity.newAppSubscription != null) {
                bindSubscribeButton(downloadButton, entity)
            } else {
                downloadButton?.setType("blue")
                downloadButton?.updateProgress(finalAppInfo.progress)
                downloadButton?.updateStatus(finalAppInfo)
                // The MOD check runs with the AppInfo just built on every full bind, as well as on
                // each payload update in onBindViewHolder.
                val imgView = holder.getViewOrNull<View>(R.id.img_parent_layout) as? BmRoundCardImageView
                imgView?.let { view -> handleModInstall(view.getIconImageView()?.drawable, finalAppInfo) }
                downloadButton?.setOnButtonListener(
                    object : DebouncedClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            reportDownloadClick(entity, finalAppInfo, downloadButton)
                        }
                    },
                )
            }
        } else if (entity.newAppSubscription != null) {
            layout?.visibility = View.VISIBLE
            bindSubscribeButton(downloadButton, entity)
        } else {
            layout?.visibility = View.INVISIBLE
        }
        // Consume clicks on the download area
        layout?.setOnClickListener { }
    }

    // The record's fields carry the values under the names DownloadTaskHelper.buildAppInfoFromVersion
    // reads them (as GiftDetailsActivity.buildAppInfo fills it).
    private fun buildDownloadRecord(entity: AppInfoEntity): DownloadRecord {
        val record = DownloadRecord()
        record.appPackage = entity.androidPackage
        record.url = entity.app?.name
        record.packageName = entity.app?.masterName
        record.gameId = entity.app?.nameSuffix
        record.md5 = entity.app?.icon
        // startMode is copied only when AppConfig is initialized or caching is enabled; otherwise
        // 0 is stored.
        record.retryTimes =
            if (AppConfig.isInitialized || AppConfig.isCacheEnabled) {
                entity.app?.startMode ?: 0
            } else {
                0
            }
        record.versionCode = entity.app?.categoryId ?: 0
        record.state = entity.app?.antiAddictionGameFlag ?: 0
        // developer is "4" when either speedMode or startMode equals AppConfig.appMode, and "0"
        // otherwise; the script record always uses "3".
        record.developer =
            if (entity.app?.speedMode == AppConfig.appMode || entity.app?.startMode == AppConfig.appMode) "4" else "0"
        record.downloadType = entity.app?.supportSecondPlay ?: 0
        record.priority = entity.appDetail?.frameworkSign ?: 0
        return record
    }

    // The script record is read by DownloadTaskHelper.buildNewAppInfo (as BraroRiaAdapter.buildAppInfo
    // fills it).
    internal fun buildScriptAppInfo(entity: AppInfoEntity): AppInfo {
        // Unlike buildDownloadRecord, this fills size, download URL, package name, version code,
        // signature and version from androidPackage.
        val record = DownloadRecord()
        record.totalSize = entity.androidPackage?.size ?: 0L
        record.savePath = entity.androidPackage?.downloadUrl
        record.url = entity.app?.name
        record.packageName = entity.app?.masterName
        record.gameId = entity.app?.nameSuffix
        record.md5 = entity.app?.icon
        record.downloadedBytes = entity.app?.id?.toLong() ?: 0L
        record.category = entity.androidPackage?.packageName
        record.versionName = entity.androidPackage?.versionCode
        record.updateTime = entity.androidPackage?.signature
        record.developer = "3"
        record.description = entity.androidPackage?.version
        record.iconPath = entity.androidPackage?.speedUrlMd5
        record.versionCode = entity.app?.categoryId ?: 0
        record.state = entity.app?.antiAddictionGameFlag ?: 0
        record.downloadType = entity.app?.supportSecondPlay ?: 0
        record.priority = entity.appDetail?.frameworkSign ?: 0
        val result = DownloadTaskHelper.buildNewAppInfo(record)
        // The status is refreshed against the installed check for the package name, so
        // bindDownloadButton can branch on appstatus.
        AppUtils.updateAppStatusWithSpeed(
            context,
            result,
            AppDownloadHelper.isAppInstalled(entity.androidPackage?.packageName),
        )
        return result
    }

    /**
     * The button gets a fixed appstatus of 4 with no download record, and its appid is the QQ
     * game's id, or 0 when that is missing. A click launches the mini game with the app and game
     * entities.
     */
    private fun bindQqGameButton(
        layout: LinearLayout?,
        downloadButton: BmDetailProgressNewButton?,
        app: AppEntity?,
        qqGame: AppQqGameEntity?,
    ) {
        layout?.visibility = View.VISIBLE
        val info = AppInfo().apply {
            appid = qqGame?.appId?.toLong() ?: 0L
            appstatus = 4
        }
        downloadButton?.updateStatus(info)
        downloadButton?.setOnButtonListener(
            object : DebouncedClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    QQMiniGameUtils.startQQMiniGame(context, app, qqGame)
                }
            },
        )
    }

    /**
     * appstatus is 6 when the subscription state is 1, and 5 otherwise. The position is read with
     * getItemPosition at click time, so it follows the row if rows moved after the bind. The id is
     * passed as text, "0" when the app has no id.
     */
    private fun bindSubscribeButton(downloadButton: BmDetailProgressNewButton?, entity: AppInfoEntity) {
        val info = AppInfo().apply {
            appid = entity.app?.id?.toLong() ?: 0L
            appname = entity.app?.name
            appstatus = if (entity.newAppSubscription?.state == 1) 6 else 5
        }
        downloadButton?.updateStatus(info)
        downloadButton?.setOnButtonListener(
            object : DebouncedClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    subscribeCallback?.invoke(
                        info.appid.toString(),
                        info.appname,
                        entity.newAppSubscription,
                        getItemPosition(entity),
                    )
                }
            },
        )
    }

    /**
     * Logs a click event named from modLabel with the app name as its value, then hands the
     * AppInfo, the button and the entity's jump URL to DownloadTaskHelper.openDetailsAndDownload.
     */
    internal fun reportDownloadClick(
        entity: AppInfoEntity,
        finalAppInfo: AppInfo,
        downloadButton: BmDetailProgressNewButton?,
    ) {
        StatisticsUtils.onEvent(
            context,
            modLabel + '-' + "点击下载",
            entity.app?.name ?: "",
        )
        DownloadTaskHelper.openDetailsAndDownload(context, finalAppInfo, downloadButton, entity.jumpUrl)
    }

    private fun onCommonItemClick(entity: AppInfoEntity, view: View?) {
        openAppDetail(entity, isFromH5Game = false)
    }

    // ========== MOD install interceptor ==========

    private fun handleModInstall(drawable: Drawable?, info: AppInfo) {
        if (TextUtils.isEmpty(modLabel)) return
        // All conditions must hold: the label is the MOD selection string, modName is "mod", state
        // is 5, and appstatus is 0, or 3 with modListId 1. Example: appstatus 3 with modListId 2
        // does nothing.
        if (modLabel == context.getString(R.string.Select_MOD) &&
            "mod" == info.modName &&
            info.state == 5 &&
            (info.appstatus == 0 || (info.appstatus == 3 && info.modListId == 1L))
        ) {
            // The sandbox's install makes the launcher checks, sets appstatus 1 and posts -3000 with
            // info, after the -1000 message (as the first generation's choiceModGame).
            EventBus.getDefault().post(Message().apply { what = -1000 })
            SandboxUtils.installToSandboxNoProgress(context, info)
        }
    }

    // ========== H5 game item (type 5/7) ==========

    private fun bindH5Item(holder: BaseViewHolder, entity: AppInfoEntity?) {
        // H5 rows use the item view under common_h5_item_view; a tap opens details flagged as
        // coming from an H5 game, and the play text opens the package's play URL.
        val itemView = holder.getViewOrNull<BmAppInfoItemView>(R.id.common_h5_item_view)
        itemView?.bind(entity)
        itemView?.setOnClickListener { view -> onItemClick(entity, view) }
        val tvItemPlay = holder.getViewOrNull<TextView>(R.id.tv_item_play)
        val appPackageH = if (entity == null) null else entity.appPackageH5
        tvItemPlay?.setOnClickListener { view -> onPlayClick(appPackageH, entity, view) }
    }

    private fun onItemClick(entity: AppInfoEntity?, v: View?) {
        openAppDetail(entity, true)
    }

    /**
     * Does nothing when the H5 package is empty or has no playSwitchDownloadUrl; the web view gets
     * the app id, or 0 when that is missing.
     */
    private fun onPlayClick(appPackageH: AppPackageHEntity?, entity: AppInfoEntity?, v: View?) {
        if (!AppChecks.isEmpty(appPackageH)) {
            if (!TextUtils.isEmpty(appPackageH?.playSwitchDownloadUrl)) {
                val appId = entity?.app?.id?.toInt() ?: 0
                JumpRouter.openWebViewWithEvent(
                    context,
                    appPackageH?.playSwitchDownloadUrl,
                    appId.toLong(),
                )
            }
        }
    }

    // ========== Rank item (type 3) ==========

    @SuppressLint("SetTextI18n")
    private fun bindRankItem(holder: BaseViewHolder, entity: AppInfoEntity?) {
        if (entity == null) return
        val tvItemRank = holder.getViewOrNull<TextView>(R.id.id_tv_item_rank)
        // The rank follows the data index, not the adapter position. Rows after the third show the
        // index plus one, so index 3 reads "4" in 14sp grey; the first three use 20sp and their
        // own colors.
        val position = data.indexOf(entity)
        when (position) {
            0 -> {
                tvItemRank?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                tvItemRank?.setTextColor(ContextCompat.getColor(context, R.color.color_FF3B30))
                tvItemRank?.text = AppConfig.appMode.toString()
            }
            1 -> {
                tvItemRank?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                tvItemRank?.setTextColor(ContextCompat.getColor(context, R.color.color_FF9800))
                tvItemRank?.text = AppConfig.mode.toString()
            }
            2 -> {
                tvItemRank?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                tvItemRank?.setTextColor(ContextCompat.getColor(context, R.color.color_00C17B))
                tvItemRank?.text = AppConfig.pageCountThree.toString()
            }
            else -> {
                tvItemRank?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tvItemRank?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                tvItemRank?.text = (position + 1).toString()
            }
        }
        // setGone(false) makes appinfoLayout visible; the common binder then fills the item view,
        // download button and order badge.
        holder.setGone(R.id.appinfoLayout, false)
        bindCommonItem(holder, entity)
    }

    // ========== Share item (type 1) ==========

    private fun bindShareItem(holder: BaseViewHolder, d: AppInfoEntity?) {
        if (d == null) return
        val cvShare = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_cardview)
        if (d.userDetail != null) {
            val userName = d.userDetail?.nickname ?: ""
            if (!TextUtils.isEmpty(userName)) {
                // Names longer than 10 characters are cut to their first 9 plus an ellipsis, so a
                // 12-character nickname shows 9 characters and "...". An empty nickname falls back
                // to username.
                if (userName.length > 10) {
                    holder.setText(R.id.share_user_name, userName.substring(0, 9) + "...")
                } else {
                    holder.setText(R.id.share_user_name, userName)
                }
            } else {
                holder.setText(R.id.share_user_name, d.userDetail?.username)
            }
            BmImageLoader.displayImage(
                context,
                d.userDetail?.avatar,
                holder.getViewOrNull<ImageView>(R.id.share_user_icon),
            )
        }
        if (d.appOnline != null) {
            holder.setGone(R.id.share_time, false)
            holder.setText(
                R.id.share_time,
                TimeUtils.formatRelativeDate(TimeUtils.parseDateMinute(d.appOnline?.createTime)),
            )
        }
        if (d.biuApp != null) {
            val rtvRewardNumber = holder.getViewOrNull<RotateTextView>(R.id.rtv_reward_number)
            // A gainPoints of 0 hides the reward label with setVisible, which keeps its space.
            if (d.biuApp?.gainPoints == 0) {
                holder.setVisible(R.id.rtv_reward_number, false)
            } else {
                holder.setVisible(R.id.rtv_reward_number, true)
                rtvRewardNumber?.text = "${d.biuApp?.gainPoints}八门豆"
            }
        } else {
            // Runs after the appOnline step, so a row without biuApp hides share_time even when
            // appOnline had just shown it.
            holder.setGone(R.id.share_time, true)
            holder.setVisible(R.id.rtv_reward_number, false)
        }
        cvShare?.setTagImage(d.appCornerMarks)
        if (d.app != null) {
            val constraintLayout = holder.getViewOrNull<View>(R.id.constraint_layout)
            constraintLayout?.setOnClickListener(
                object : DebouncedClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        openAppDetail(d, false)
                    }
                },
            )
            holder.setText(R.id.share_game_name, d.app?.name)
            cvShare?.setIconImage(d.app?.icon)
        } else {
            holder.setText(R.id.share_game_name, "")
        }
        // Counts of 10000 and up are shown in units of ten thousand with one decimal: 12345
        // becomes 1.2345, formatted as "1.2", plus the suffix. The suffix differs when the row is
        // a QQ mini game. Without appCount, or with a count of 0, the field is hidden.
        if (d.appCount != null && d.appCount?.downloadNum != 0) {
            holder.setGone(R.id.share_game_downloads, false)
            val downloadNum = d.appCount?.downloadNum ?: 0
            if (downloadNum >= 10000) {
                val decimalFormat = DecimalFormat("0.0")
                val quotient = downloadNum.toDouble() * 1.0 / 10000.0
                holder.setText(
                    R.id.share_game_downloads,
                    decimalFormat.format(quotient) +
                        (if (AppChecks.isNotEmpty(d.appQqGame)) "万人在玩" else "万下载"),
                )
            } else {
                holder.setText(
                    R.id.share_game_downloads,
                    downloadNum.toString() + (if (AppChecks.isNotEmpty(d.appQqGame)) "人在玩" else "次下载"),
                )
            }
        } else {
            holder.setGone(R.id.share_game_downloads, true)
        }
        // Heat above 0 picks an icon and color through applyTemperature and shows the value with a
        // degree sign; 0 or less hides the field.
        if (AppChecks.isNotEmpty(d.appCount)) {
            val tvDegreeNumber = holder.getView<TextView>(R.id.tv_degree_heat)
            val heat = d.appCount?.heatNumber ?: 0
            if (heat > 0) {
                applyTemperature(heat)
                tvDegreeNumber.setCompoundDrawables(temperatureIcon, null, null, null)
                holder.setTextColor(R.id.tv_degree_heat, temperatureColor)
                holder.setText(R.id.tv_degree_heat, "${d.appCount?.heatNumber}℃")
                holder.setGone(R.id.tv_degree_heat, false)
            } else {
                holder.setGone(R.id.tv_degree_heat, true)
            }
        }
        if (d.androidPackage != null) {
            holder.setGone(R.id.share_game_size, false)
            holder.setText(R.id.share_game_size, d.androidPackage?.sizeStr)
        } else {
            holder.setGone(R.id.share_game_size, true)
        }
        if (d.appDetail != null) {
            holder.setText(
                R.id.share_introduction,
                CommonUtils.htmlToSpanned(d.appDetail?.features),
            )
        }
        if (AppChecks.isNotEmpty(d.tags)) {
            holder.setGone(R.id.share_game_label, false)
            val tags = d.tags
            if (tags != null) {
                val llGameLabel = holder.getViewOrNull<LinearLayout>(R.id.share_game_label)
                llGameLabel?.let {
                    bindTags(tags, R.drawable.tags_drawable_default, it)
                }
            }
        } else {
            holder.setGone(R.id.share_game_label, true)
        }
        // The share layout's button and container use other ids than the common layout, but the
        // same four-mode logic applies.
        bindDownloadButton(
            holder,
            holder.getViewOrNull<BmDetailProgressNewButton>(R.id.btn_download),
            d,
            holder.getViewOrNull<LinearLayout>(R.id.download_layout),
        )
    }

    /**
     * Uses three bands: 90 and up, 70 to 89, and everything below; heat 75 picks the 70–90 icon.
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws with the
     * bounds already set, and a freshly loaded drawable has empty bounds.
     */
    private fun applyTemperature(heat: Int) {
        when {
            heat >= 90 -> {
                temperatureIcon = ContextCompat.getDrawable(context, R.drawable.icon_file_temperature)
                temperatureColor = ContextCompat.getColor(context, R.color.color_ff3b30)
            }
            heat in 70..89 -> {
                temperatureIcon = ContextCompat.getDrawable(context, R.drawable.icon_temperature_70_90)
                temperatureColor = ContextCompat.getColor(context, R.color.color_F67B29)
            }
            else -> {
                temperatureIcon = ContextCompat.getDrawable(context, R.drawable.icon_temperature_0_70)
                temperatureColor = ContextCompat.getColor(context, R.color.color_FFC700)
            }
        }
        if (temperatureIcon != null) {
            temperatureIcon!!.setBounds(
                0,
                0,
                temperatureIcon!!.minimumWidth,
                temperatureIcon!!.minimumHeight,
            )
        }
    }

    /**
     * Brings the label container's TextView children in line with the tag count through
     * ChildViewSyncer, then styles each one; a list of two or fewer tags is used whole.
     */
    private fun bindTags(list: List<TagsEntity>, tagBgRes: Int, vg: LinearLayout) {
        val tempTagList = mutableListOf<TagsEntity>()
        if (list.size > 2) {
            tempTagList.addAll(list.subList(1, 2))
        } else {
            tempTagList.addAll(list)
        }
        ChildViewSyncer().syncChildren(
            context,
            vg,
            tempTagList.size,
            "android.widget.TextView",
        ) { v, i, m ->
            if (v == null) return@syncChildren
            // The third callback argument chooses between TagViewUtils styling and the inline
            // styling below, which trims the name, gives the background a fixed stroke and fill,
            // and centers white text.
            if (m) {
                TagViewUtils.styleTagView(tagBgRes, tempTagList[i], v as TextView)
            } else {
                val tv = v as TextView
                tv.text = tempTagList[i].name?.trim() ?: ""
                val bg = tv.background as GradientDrawable
                try {
                    bg.setStroke(2, Color.parseColor("#0089FF"))
                    bg.setColor(Color.parseColor("#0089FF"))
                    tv.setTextColor(Color.parseColor("#FFFFFF"))
                    tv.gravity = Gravity.CENTER
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Unlike updateProgress, this sends a partial update for the row and never redraws the whole
     * list; ids that were never bound are ignored.
     */
    open fun refreshItem(info: AppInfo?) {
        if (info == null || !positionByAppId.containsKey(info.appid)) return
        val position = positionByAppId[info.appid]
        if (position != null) {
            notifyItemChanged(position, info)
        }
    }

    /**
     * Logs a detail-open event only when the entity has an app name. Without a jumpUrl it starts
     * BmAppDetailActivity with the app id as text; with one, it routes the URL through JumpRouter
     * with the same id in a bundle. isShareApp is added on both paths when biuApp is not empty,
     * but h5_game_page is added only on the router path for H5 rows.
     */
    private fun openAppDetail(entity: AppInfoEntity?, isFromH5Game: Boolean) {
        if (entity != null && entity.app != null && entity.app?.name != null) {
            StatisticsUtils.onEvent(
                context,
                modLabel + '-' + sourcePage + "进应用详情",
                entity.app?.name ?: "",
            )
        }
        if (TextUtils.isEmpty(entity?.app?.jumpUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", entity?.app?.id.toString())
            if (AppChecks.isNotEmpty(entity?.biuApp)) {
                intent.putExtra("isShareApp", true)
            }
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", entity?.app?.id.toString())
            if (isFromH5Game) {
                bundle.putString("h5_game_page", "h5_game_page")
            }
            if (AppChecks.isNotEmpty(entity?.biuApp)) {
                bundle.putBoolean("isShareApp", true)
            }
            JumpRouter.openJumpUrl(
                context,
                entity?.app?.jumpUrl,
                bundle,
            )
        }
    }
}
