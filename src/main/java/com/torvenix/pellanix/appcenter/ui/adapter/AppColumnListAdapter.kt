/*
 * Binds app entries into a list that supports load-more, with each row showing name, icon,
 * keywords or summary, size and a download button. The full `convert` records each app id's
 * adapter position in `positionById`. `updateProgress` and `refreshItem` read that map to send an
 * `AppInfo` payload to one row. The payload `convert` then redraws only the download button and
 * runs `handleModApp`. The row click opens app details, and the button's `DownloadClickListener`
 * checks install state and storage permission before starting a download.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.AppInfo

import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.config2.helper.AppDownloadHelper
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.config.view.callback.DebouncedClickListener
import app.model.ValueHolderE
import com.torvenix.pellanix.sandbox.utils.SandboxUtils
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils

/**
 * `tdTitle` serves as the prefix of reported statistics events, and `handleModApp` compares it
 * with the `Select_MOD` string to decide whether mod installs happen here.
 */
class AppColumnListAdapter(
    data: MutableList<AppInfoEntity?>?,
    private var tdTitle: String
) :
    BaseQuickAdapter<AppInfoEntity?, BaseViewHolder>(R.layout.item_app_column_list, data), LoadMoreModule {

    /**
     * Maps an app id to its adapter position, header rows included. Only the full `convert` writes
     * it, and no shown code removes entries, so a recorded position can be stale after the data
     * changes.
     */
    private val positionById = ConcurrentHashMap<Long, Int>()

    /**
     * Does nothing for a null `AppInfo` or for an id never bound. Otherwise it finds the row and
     * refreshes it, either fully or with the `AppInfo` as payload.
     */
    fun updateProgress(appInfo: AppInfo?) {
        if (appInfo == null || !positionById.containsKey(appInfo.appid)) return
        val recorded = positionById[appInfo.appid] ?: 0
        // Trusts the recorded position only if the data item at that slot still has this id. For
        // example, with recorded 5 and one header, it checks `data[4]`. If that misses and the id
        // sits at index 7, the position becomes 8, and if the id is absent it becomes -1.
        val position = if (data.getOrNull(recorded - headerLayoutCount)?.app?.id?.toLong() == appInfo.appid) recorded
        else data.indexOfFirst { it?.app?.id?.toLong() == appInfo.appid }.let { if (it < 0) -1 else it + headerLayoutCount }
        when {
            // A state of -1 or an `appstatus` of 2 redraws the whole list rather than one row.
            appInfo.state == -1 || appInfo.appstatus == 2 ->
                notifyDataSetChanged()
            else -> if (position >= 0) notifyItemChanged(position, appInfo)
        }
    }

    /**
     * Partial bind: only an `AppInfo` payload, sent by `updateProgress` or `refreshItem`, updates
     * the row. Any other payload type leaves the row unchanged.
     */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity?, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        when (payloads[0]) {
            is AppInfo -> {
                val btItemAppDownload = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bt_item_app_download)
                val civItemAppUserIcon = holder.getViewOrNull<ImageView>(R.id.civ_item_app_user_icon)
                // Passes the fresh payload, not the bound item, so the mod check sees the latest
                // state.
                handleModApp(civItemAppUserIcon?.drawable, payloads[0] as AppInfo)
                btItemAppDownload?.apply {
                    updateProgress((payloads[0] as AppInfo).progress)
                    updateStatus(payloads[0] as AppInfo)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Full bind of one row. It also records where this app sits so that later payload updates can
     * find it.
     */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity?) {
        val position = data.indexOf(item ?: return)
        if (position < data.size) {
            data[position]?.let {
                if (it.app != null) {
                    // Stores the adapter position, which is the data index plus
                    // `headerLayoutCount`, because `notifyItemChanged` counts header rows.
                    it.app?.let { app -> positionById[app.id.toLong()] = position + headerLayoutCount }
                }
            }
        }
        val ivItemAppIcon = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)
        ivItemAppIcon?.setTagImage(item.appCornerMarks)
        if (item.app != null) {
            holder.setText(R.id.tv_item_app_name, item.app?.masterName)
            holder.setGone(R.id.tv_item_app_label, TextUtils.isEmpty(item.app?.nameSuffix))
            holder.setText(R.id.tv_item_app_label, item.app?.nameSuffix)
            ivItemAppIcon?.setIconImage(item.app?.icon)
            holder.setGone(R.id.tv_item_app_gm_label, item.app?.gmGameId == 0)
        } else {
            holder.setText(R.id.tv_item_app_name, "")
            ivItemAppIcon?.setIconImage("")
            holder.setGone(R.id.tv_item_app_gm_label, true)
        }

        // Rows with keywords show keyword chips, a top-list badge and joined tags. Rows without
        // keywords show a download count, the first tag and an introduction instead.
        if (AppChecks.EntityChecker.isNotEmpty(item.appKeywords)) {
            holder.setGone(R.id.ll_item_app_keywords, false)
            holder.setGone(R.id.ll_item_app_introduce_container, true)
            holder.setGone(R.id.tv_item_app_tags_or_downloads, false)
            val llItemAppKeywords = holder.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords)
            bindKeywords(llItemAppKeywords, item.appKeywords, item.tagAppTop)
            bindTagTop(holder, item)
            if (AppChecks.EntityChecker.isNotEmpty(item.tags)) {
                val builder = StringBuilder()
                item.tags?.let {
                    // Joins every tag name with " · ", so tags A, B and C give "A · B · C".
                    for ((index, _) in it.withIndex()) {
                        if (index == 0) {
                            builder.append(item.tags?.get(index)?.name)
                        } else {
                            builder.append(" · ")
                            builder.append(item.tags?.get(index)?.name)
                        }
                    }
                }
                holder.setText(R.id.tv_item_app_tags_or_downloads, builder.toString())
            } else {
                holder.setText(R.id.tv_item_app_tags_or_downloads, "")
            }
        } else {
            holder.setGone(R.id.ll_item_app_keywords, true)
            holder.setGone(R.id.ll_item_app_tag_top, true)
            holder.setGone(R.id.ll_item_app_introduce_container, false)
            if (item.appCount != null) {
                if (item.appCount?.downloadNum != 0) {
                    holder.setGone(R.id.tv_item_app_tags_or_downloads, false)
                    val downloadNum = item.appCount?.downloadNum ?: 0
                    // Counts of ten thousand or more are shown in units of 万 with one decimal. For
                    // example, 123456 gives `12.3456` and prints "12.3万下载".
                    if (downloadNum >= 10000) {
                        val decimalFormat = DecimalFormat("0.0")
                        holder.setText(
                            R.id.tv_item_app_tags_or_downloads,
                            decimalFormat.format(1.0 * downloadNum / (10000.toDouble())) + "万下载"
                        )
                    } else {
                        // Counts below ten thousand print as is, so 9999 gives "9999次下载".
                        holder.setText(R.id.tv_item_app_tags_or_downloads, "${downloadNum}次下载")
                    }
                } else {
                    holder.setGone(R.id.tv_item_app_tags_or_downloads, true)
                }
            } else {
                holder.setGone(R.id.tv_item_app_tags_or_downloads, true)
            }

            if (AppChecks.EntityChecker.isNotEmpty(item.tags)) {
                holder.setGone(R.id.tv_item_app_game_type, false)
                    .setText(R.id.tv_item_app_game_type, item.tags?.get(0)?.name)
            } else {
                holder.setGone(R.id.tv_item_app_game_type, true)
            }

            if (item.appDetail != null && !TextUtils.isEmpty(item.appDetail?.features)) {

                if (item.userDetail != null) {
                    holder.setGone(R.id.civ_item_app_user_icon, false)
                } else {
                    holder.setGone(R.id.civ_item_app_user_icon, false)
                }
                // Features text takes priority over the app summary, and both are parsed as HTML.
                holder.setText(R.id.tv_item_app_content, Html.fromHtml(item.appDetail?.features))
            } else {
                holder.setGone(R.id.civ_item_app_user_icon, true)
                if (item.app != null) {
                    holder.setText(R.id.tv_item_app_content, if (TextUtils.isEmpty(item.app?.summary)) "" else Html.fromHtml(item.app?.summary))
                } else {
                    holder.setText(R.id.tv_item_app_content, "")
                }
            }
        }

        if (item.androidPackage != null) {
            holder.setGone(R.id.tv_item_app_size, false)
            holder.setText(R.id.tv_item_app_size, item.androidPackage?.sizeStr)
        } else {
            holder.setGone(R.id.tv_item_app_size, true)
        }

        val btItemAppDownload = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bt_item_app_download)
        bindDownloadButton(holder, btItemAppDownload, item)
        // A debounced listener, so rapid repeat taps open the detail screen only once.
        holder.itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View) {
                val isGmGame =
                    item.app != null && item.app?.gmGameId != 0  // 是否为 GM 工具游戏
                openAppDetail(item, isGmGame)
            }

        })
    }


    /**
     * Shows the badge only when `tagAppTop` is not empty, labelled as tag name plus "No." plus
     * order, for example "Hot No.3". A null item leaves the row's views untouched.
     */
    private fun bindTagTop(holder: BaseViewHolder, item: AppInfoEntity?) {
        item?.let {
            if (AppChecks.EntityChecker.isNotEmpty(it.tagAppTop)) {
                holder.setGone(R.id.ll_item_app_tag_top, false)
                val categoryName = item.category?.name
                if (!TextUtils.isEmpty(categoryName)) {
                    holder.setGone(R.id.tv_item_app_tag_top_category, false)
                    holder.setText(R.id.tv_item_app_tag_top_category, categoryName)
                } else {
                    holder.setGone(R.id.tv_item_app_tag_top_category, true)
                }
                holder.setText(
                    R.id.tv_item_app_tag_top_name,
                    item.tagAppTop?.tagName + " No." + item.tagAppTop?.order
                )
            } else {
                holder.setGone(R.id.ll_item_app_tag_top, true)
            }
        }
    }

    /**
     * Reuses the `TextView` children already in the layout, so the number of chips shown never
     * exceeds the child count. Each child must be a `TextView` for the cast below. Child i shows
     * keyword i when one exists and its word is not empty, and otherwise the child is hidden.
     */
    private fun bindKeywords(
        llItemAppKeywords: LinearLayout?,
        appKeywords: List<AppKeywordsEntity>?,
        tagAppTop: TagAppTop?
    ) {
        val keywordsLength = appKeywords?.size ?: 0
        llItemAppKeywords?.apply {
            val childCount = childCount
            var i = 0
            while (i < childCount) {
                val child = llItemAppKeywords.getChildAt(i) as TextView
                if (i < keywordsLength) {
                    child.visibility = View.VISIBLE
                    val word = appKeywords?.get(i)?.word
                    if (!TextUtils.isEmpty(word))
                        child.text = word
                    else {
                        child.visibility = View.GONE
                    }
                } else {
                    child.visibility = View.GONE
                }
                // When a top-list badge exists, only the first two chips may stay visible. With
                // four children, three keywords and a badge, children 0 and 1 show and children 2
                // and 3 are hidden.
                if (AppChecks.EntityChecker.isNotEmpty(tagAppTop) && i > 1) {
                    child.visibility = View.GONE
                }
                i++
            }
        }
    }

    /**
     * Needs both `app` and `androidPackage` to build a download task. Without them the button
     * becomes `INVISIBLE`, so it keeps its space in the row.
     */
    private fun bindDownloadButton(
        holder: BaseViewHolder,
        btItemAppDownload: BmDetailProgressNewButton?,
        item: AppInfoEntity
    ) {
        if (item.app != null && item.androidPackage != null) {
            btItemAppDownload?.visibility = View.VISIBLE
            // Copies the app and package fields into a `DownloadRecord` and turns it into an
            // `AppInfo` through `DownloadTaskHelper`.
            val info: AppInfo? = item.app?.let {
                val params = DownloadRecord()
                params.appPackage = item.androidPackage
                params.url = item.app?.name
                params.packageName = item.app?.masterName
                params.gameId = item.app?.nameSuffix
                params.md5 = item.app?.icon
                params.retryTimes =
                    if (AppConfig.isInitialized || AppConfig.isStartModeEnabled) item.app?.startMode ?: 0 else 0
                // A missing source field falls back to `AppConfig.defaultIntValue`.
                params.versionCode = item.app?.categoryId ?: AppConfig.defaultIntValue
                params.state = item.app?.antiAddictionGameFlag ?: AppConfig.defaultIntValue
                params.downloadType = item.app?.supportSecondPlay ?: 0
                params.priority = item.appDetail?.frameworkSign ?: 0
                DownloadTaskHelper.buildAppInfoFromVersion(params)
            }
            if (AppConfig.isInitialized && info != null) {
                info.downLoadSourceFlag = "gameListPage"
            }
            // Install status is refreshed before the progress and status go to the button, so the
            // button draws the current state.
            AppUtils.updateAppStatusWithSpeed(context, info, AppDownloadHelper.isAppInstalled(info?.apppackagename))
            info?.progress?.let { btItemAppDownload?.updateProgress(it) }
            btItemAppDownload?.updateStatus(info)
            val civItemAppUserIcon = holder.getViewOrNull<ImageView>(R.id.civ_item_app_user_icon)
            info?.let { handleModApp(civItemAppUserIcon?.drawable, it) }
            // A new listener is created on each bind, holding the `AppInfo` built at that moment.
            btItemAppDownload?.setOnButtonListener(DownloadClickListener(info, this, item, btItemAppDownload))
        } else {
            btItemAppDownload?.visibility = View.INVISIBLE
        }

    }


    /**
     * Handles the download button. An app marked installed but missing both from the device and
     * from the sandbox is reset, and any other tap starts the download path only when write
     * storage permission is granted.
     */
    private class DownloadClickListener(
        private val info: AppInfo?,
        private val adapter: AppColumnListAdapter,
        private val item: AppInfoEntity,
        private val btItemAppDownload: BmDetailProgressNewButton?
    ) :
        DebouncedClickListener() {
        override fun onNoDoubleClick(v: View) {
            // `appstatus` 2 is the state that `updateProgress` answers with a full list refresh.
            if (info != null && info.appstatus == 2) {
                val installed = PackageUtils.isPackageInstalled(
                    adapter.context,
                    info.apppackagename
                )
                val installedInSandbox = AppDownloadHelper.isAppInstalled(info.apppackagename)
                if (!installed && !installedInSandbox) {
                    ToastUtils.show(adapter.context, "发现您已经卸载该应用，请重新安装")
                    // APK已被卸载，设置初始状态
                    info.appstatus = 0
                    // Posts the reset `AppInfo` as a sticky event and returns without downloading,
                    // so the next tap starts from state 0.
                    EventBus.getDefault().postSticky(ValueHolderE(info))   // 修改下载库状态
                    return
                }
            }
            // 检查权限
            if (EasyPermissions.hasPermissions(adapter.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // Reports the click under the `tdTitle` prefix, only when the app has a name.
                item.app?.name?.let { StatisticsUtils.EventReporter.onEvent(adapter.context, adapter.tdTitle + "-点击下载", it) }
                DownloadTaskHelper.openDetailsAndDownload(
                    adapter.context, info, btItemAppDownload,
                    item.jumpUrl
                )
            } else {
                // No permission: show the app settings dialog
                AppSettingsDialog.Builder(adapter.context as Activity).setTitle(adapter.context.getString(R.string.permission_requirements))
                    .setRationale(adapter.context.getString(R.string.permission_requirements_hint)).setPositiveButton(adapter.context.getString(R.string.setting))
                    .setNegativeButton(adapter.context.getString(R.string.no)).setRequestCode(125).build().show()
            }
        }
    }

    /**
     * Acts only in the list whose `tdTitle` equals the `Select_MOD` string. It needs an `AppInfo`
     * named "mod" with state 5 and either `appstatus` 0, or `appstatus` 3 together with
     * `modListId` 1, because `&&` binds tighter than `||`.
     */
    fun handleModApp(drawable: Drawable?, info: AppInfo) {
        if (TextUtils.isEmpty(tdTitle)) {
            return
        }
        if (tdTitle == context.getString(R.string.Select_MOD) && "mod" == info.modName && info.state == 5 && (info.appstatus == 0 || info.appstatus == 3 && info.modListId == 1L)) {
            // The sandbox's install makes the 64-bit checks, sets appstatus 1 and posts -3000 with
            // info, after the -1000 message (as the first generation's choiceModGame).
            EventBus.getDefault().post(Message().apply { what = -1000 })
            SandboxUtils.installToSandboxNoProgress(context, info)
        }
    }

    /*
                     * 刷新列表项
                     * */
    fun refreshItem(info: AppInfo?) {
        // Unlike `updateProgress`, this uses the recorded position without checking that the item
        // there still has the same id.
        if (info == null || !positionById.containsKey(info.appid)) return
        notifyItemChanged(positionById[info.appid] ?: 0, info)
    }

    /**
     * Reports an event before navigating. With no `jumpUrl` it opens `BmAppDetailActivity`, and
     * otherwise it routes through `JumpRouter`, passing the id as the "appId" string in both
     * cases.
     */
    private fun openAppDetail(item: AppInfoEntity, isGmGame: Boolean) {
        item.app?.name?.let {
            StatisticsUtils.EventReporter.onEvent(context, tdTitle + "进应用详情", it)
        }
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
