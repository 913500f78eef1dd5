/*
 * Binds app version entries into rows, each with an info view, a tap-through to a detail page, and
 * a download button. The button's behaviour depends on the entry: a QQ mini game launch, a native
 * package download, or an H5 game opened in a web view. While binding, convert stores each app
 * id's adapter position in positionMap. updateProgress and refreshItem use that map to redraw one
 * row with an AppInfo payload, which the payload overload of convert applies to the progress
 * button only. DownloadClickListener checks install state and storage permission before handing
 * off to startDownloadWithToast.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.model.ValueHolderE
import app.config2.helper.AppDownloadHelper
import app.util.JumpRouter
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.config.view.callback.DebouncedClickListener
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.setThrottledClickListener
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

/**
 * tdTitle prefixes the statistics event name. A code of "searchH5Game" forces every row into H5
 * mode. identification is copied into each DownloadRecord's sourceType.
 */
class AppHistoryVersionAdapter(
    data: MutableList<AppInfoEntity>?,
    var tdTitle: String?,
    val code: String?,
    var identification: Int
) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_history_version, data), LoadMoreModule {

    /**
     * 缓存应用id对应的position
     */
    private val positionMap: ConcurrentHashMap<Long, Int> = ConcurrentHashMap<Long, Int>()

    /**
     * The first test reduces to: app present, androidPackage null, and a non-empty
     * playSwitchDownloadUrl. The adapter-wide "searchH5Game" code makes this true for every entry
     * regardless of its fields.
     */
    private fun isH5Game(entity: AppInfoEntity): Boolean {
        if ((entity.app == null || entity.androidPackage == null) && entity.app != null && entity.appPackageH5 != null && !TextUtils.isEmpty(entity.appPackageH5?.playSwitchDownloadUrl)) {
            return true
        }

        if (TextUtils.equals(code, "searchH5Game")) {
            return true
        }
        return false
    }

    /**
     * Ignores ids that were never bound. State -1 or appstatus 2 redraws every row; any other
     * update redraws only the stored position with the AppInfo as payload.
     */
    fun updateProgress(appInfo: AppInfo?) {
        if (appInfo != null && positionMap.containsKey(appInfo.appid)) {
            val pos = positionMap.get(appInfo.appid)
            if (appInfo.state == -1 || appInfo.appstatus == 2) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(pos ?: 0, appInfo)
            }
        }
    }

    protected override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // The stored value adds headerLayoutCount so it matches the adapter positions that
        // notifyItemChanged expects. For example, index 3 with one header stores 4.
        val indexOf = data.indexOf(item)
        if (indexOf < data.size) {
            data[indexOf].app?.let { positionMap.put(it.id.toLong(), indexOf + headerLayoutCount) }
        }
        val view: BmAppInfoItemView? = holder.getViewOrNull<BmAppInfoItemView>(R.id.itemview)
        view?.bindWithPlaySum(item, isH5Game(item))

        if (item.app != null) {
            val itemView: View? = holder.getViewOrNull<View>(R.id.constraint_layout)

            // Repeated taps within 2000 ms are dropped, so one tap opens one detail page.
            itemView?.setThrottledClickListener(2000L) {
                openDetailPage(item)
            }
        } else {
            // Recycled views may still carry a listener from an earlier entry that had an app, so
            // it is cleared here.
            holder.getViewOrNull<View>(R.id.constraint_layout)?.setOnClickListener(null)
        }

        val bpb_item_down: BmDetailProgressNewButton? = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)
        val download_layout: LinearLayout? = holder.getViewOrNull<LinearLayout>(R.id.download_layout)
        // Layouts lacking either view skip download binding entirely.
        if (bpb_item_down == null || download_layout == null) return
        if (TextUtils.equals(code, "searchH5Game")) {
            bindH5Download(download_layout, bpb_item_down, item)
        } else {
            bindDownloadButton(bpb_item_down, item, download_layout)
        }
    }

    /**
     * Only the first payload is read. An AppInfo payload refreshes progress and status without
     * rebinding the rest of the row.
     */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            val tag = payloads[0]
            if (tag is AppInfo) {
                val bpbItemDown =
                    holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)
                bpbItemDown?.updateProgress(tag.progress)
                bpbItemDown?.updateStatus(tag)
            }
        }
    }

    /**
     * Branches are tried in order: QQ game, then native package (app plus androidPackage), then H5
     * with a download URL. Anything else hides the layout.
     */
    private fun bindDownloadButton(button: BmDetailProgressNewButton, entity: AppInfoEntity?, ll: LinearLayout) {
        if (entity == null) return
        if (AppChecks.isNotEmpty(entity.appQqGame)) {
            bindQqGame(ll, button, entity.app, entity.appQqGame)
        } else if (entity.app != null && entity.androidPackage != null) {
            ll.visibility = View.VISIBLE
            button.setType("blue")
            // The record is built on every bind and kept by the click listener, which derives a
            // fresh AppInfo from it on each click.
            val record = DownloadRecord()
            record.appPackage = entity.androidPackage
            record.url = entity.app?.name
            record.packageName = entity.app?.masterName
            record.gameId = entity.app?.nameSuffix
            record.md5 = entity.app?.icon
            record.retryTimes = entity.app?.startMode ?: 0
            record.sourceType = identification
            record.versionCode = entity.app?.categoryId ?: 0
            record.state = entity.app?.antiAddictionGameFlag ?: 0
            // The value is "4" when either speedMode or startMode equals AppConfig.appMode, and
            // "0" otherwise. It is stored in the record's developer field.
            val speedMode = if (entity.app?.speedMode == AppConfig.appMode || entity.app?.startMode == AppConfig.appMode) {
                "4"
            } else {
                "0"
            }
            record.developer = speedMode
            record.downloadType = entity.app?.supportSecondPlay ?: 0
            record.priority = entity.appDetail?.frameworkSign ?: 0
            val info = DownloadTaskHelper.buildAppInfoWithSign(record)
            // The status is resolved before the button is updated, so the row shows installed or
            // in-progress state as soon as it is bound.
            AppUtils.updateAppStatusWithSpeed(context, info, AppDownloadHelper.isAppInstalled(info.apppackagename))
            button.updateProgress(info.progress)
            button.updateStatus(info)
            button.setOnButtonListener(DownloadClickListener(record, this, entity, button))
        } else if (entity.app != null && entity.androidPackage == null && entity.appPackageH5 != null && !TextUtils.isEmpty(entity.appPackageH5?.playSwitchDownloadUrl)) {
            bindH5Download(ll, button, entity)
        } else {
            // INVISIBLE rather than GONE keeps the layout's space, so rows stay aligned.
            ll.visibility = View.INVISIBLE
        }
        // An empty listener consumes taps on the download area so they do not reach the row's
        // detail-page listener.
        ll.setOnClickListener {
            // 拦截点击，避免触发条目点击
        }
    }

    /**
     * appstatus 4 gives the button its play state. A missing app id falls back to 0 in both the
     * status and the web view call.
     */
    private fun bindH5Download(ll: LinearLayout, button: BmDetailProgressNewButton, entity: AppInfoEntity) {
        ll.visibility = View.VISIBLE
        val info = AppInfo()
        info.appid = entity.app?.id?.toLong() ?: 0L
        info.appstatus = 4
        button.updateStatus(info)
        button.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                JumpRouter.openWebViewWithEvent(
                    context, entity.appPackageH5?.playSwitchDownloadUrl, entity.app?.id?.toLong() ?: 0L, ""
                )
            }
        })
    }

    /**
     * 绑定qq小游戏
     */
    private fun bindQqGame(ll: LinearLayout, button: BmDetailProgressNewButton, appEntity: AppEntity?, qqGame: AppQqGameEntity?) {
        // This mirrors bindH5Download, but the id comes from the QQ game entity and a tap launches
        // the mini game instead of a web view.
        ll.visibility = View.VISIBLE
        val info = AppInfo()
        info.appid = qqGame?.appId?.toLong() ?: 0L
        info.appstatus = 4
        button.updateStatus(info)
        button.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                QQMiniGameUtils.startQQMiniGame(
                    context, appEntity, qqGame
                )
            }
        })
    }

    /**
     * 启动下载
     */
    private fun startDownloadWithToast(entity: AppInfoEntity, info: AppInfo, button: BmDetailProgressNewButton) {
        // Kotlin string concatenation turns a null tdTitle into "null" in the event name.
        StatisticsUtils.onEvent(
            context, tdTitle + "-点击下载",
            entity.app?.name ?: ""
        )
        DownloadTaskHelper.openDetailsAndDownload(
            context, info, button, entity.jumpUrl
        )
    }

    /**
     * Unlike updateProgress, this always redraws a single row, even for state -1 or appstatus 2.
     */
    fun refreshItem(info: AppInfo?) {
        if (info != null && positionMap.containsKey(info.appid)) {
            val pos = positionMap.get(info.appid)
            notifyItemChanged(pos ?: 0, info)
        }
    }

    /**
     * The keyboard is hidden first, for example after a search. The cast requires the adapter's
     * context to be an Activity. Both branches send the same bundle; an empty jumpUrl routes to
     * the detail activity, otherwise the jumpUrl is opened.
     */
    private fun openDetailPage(entity: AppInfoEntity) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            (context as Activity).window.decorView.windowToken, 0
        )
        if (TextUtils.isEmpty(entity.jumpUrl)) {
            val bundle = Bundle()
            bundle.putString("appId", entity.app?.id.toString())
            if (isH5Game(entity)) {
                bundle.putString("h5_game_page", "h5_game_page")
            }
            RouterNavigator.navigateWithBundle(bundle, "/appCenter/BmAppDetailActivity")
        } else {
            val bundle = Bundle()
            bundle.putString("appId", entity.app?.id.toString())
            if (isH5Game(entity)) {
                bundle.putString("h5_game_page", "h5_game_page")
            }
            JumpRouter.openJumpUrl(context, entity.jumpUrl, bundle)
        }
    }

    /**
     * Holds the record, the adapter and the row's button so a click can rebuild state and start
     * the download from the adapter.
     */
    class DownloadClickListener(
        private val downloadRecord: DownloadRecord,
        private val adapter: AppHistoryVersionAdapter,
        private val entity: AppInfoEntity,
        private val button: BmDetailProgressNewButton
    ) : DebouncedClickListener() {
        override fun onNoDoubleClick(v: View?) {
            // The status is recomputed at click time because it may have changed since the row was
            // bound.
            val info = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)
            AppUtils.updateAppStatusWithSpeed(adapter.context, info, AppDownloadHelper.isAppInstalled(info.apppackagename))
            if (info.appstatus == 2) {
                val flag = PackageUtils.isPackageInstalled(adapter.context, info.apppackagename)
                val speedFlag = AppDownloadHelper.isAppInstalled(info.apppackagename)
                // appstatus 2 with the package absent both from the system and from
                // AppDownloadHelper means it was uninstalled. The status is reset to 0 and posted
                // as a sticky event so observers can redraw, and no download starts.
                if (!flag && !speedFlag) {
                    ToastUtils.show(
                        adapter.context,
                        "发现您已经卸载该应用，请重新安装"
                    )
                    info.appstatus = 0
                    EventBus.getDefault()
                        .postSticky(ValueHolderE(info))
                    return
                }
            }

            // Without write-storage permission, a settings dialog with request code 125 is shown
            // instead of a runtime request. The user must grant the permission there and tap
            // again.
            if (EasyPermissions.hasPermissions(adapter.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                adapter.startDownloadWithToast(entity, info, button)
            } else {

                // 申请授权
                AppSettingsDialog.Builder(adapter.context as Activity)
                    .setTitle(adapter.context.getString(R.string.permission_requirements))
                    .setRationale(adapter.context.getString(R.string.permission_requirements_hint))
                    .setPositiveButton(adapter.context.getString(R.string.setting))
                    .setNegativeButton(adapter.context.getString(R.string.no))
                    .setRequestCode(125).build().show()
            }
        }
    }
}
