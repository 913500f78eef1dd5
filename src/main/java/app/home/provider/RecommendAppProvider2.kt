/*
 * Binds one home-page section: an optional title row above a column of recommended app rows, each
 * with an icon, name, tags, a download or QQ mini-game button and, on the first row only, a
 * preview video. A full bind fills the rows, writes each app's adapter position into the shared
 * downloadPositions map and registers each download row in recommendItemViews by appid. A later
 * partial refresh carrying an AppInfo payload finds the row through that map and redraws only its
 * progress and status. Taps on the title, a row or its button report a statistics event and then
 * route through JumpRouter or the download helpers.
 */
package app.home.provider

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.config.view.callback.DebouncedClickListener
import app.config2.helper.AppDownloadHelper
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.model.ValueHolderE
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.ConcurrentHashMap

/**
 * downloadPositions comes from the caller, so the app-id-to-adapter-position entries written in
 * convert are visible to whoever built this provider.
 */
class RecommendAppProvider2(val downloadPositions: ConcurrentHashMap<Long, Int>) :
    BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Keyed by AppInfo.appid and filled only by bindDownloadButton. Entries are added or
     * overwritten here but never removed.
     */
    val recommendItemViews = ConcurrentHashMap<Long?, BmRecommendAppItemV?>()

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val llContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val titleContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)

        model?:return

        // --- 绑定标题 ---
        model.title?.data?.takeIf { it.isNotEmpty() }?.let {
            // The title row is shown only when the title data list is non-empty, and only its
            // first entry supplies the text.
            titleContainer?.visibility = View.VISIBLE
            val leftTitle = it[0]?.leftTitle
            helper.setText(R.id.tv_home_template_title, leftTitle ?: "")
            // The listener captures this model and leftTitle, so a rebound view always opens the
            // current section's list.
            titleContainer?.setOnClickListener { view ->
                onTitleClick(model,leftTitle,this,view)
            }
        } ?: run {
            titleContainer?.visibility = View.GONE
        }

        // --- 绑定游戏列表 ---
        if (model.homeAppInfoDatas != null) {
            val appCount = model.homeAppInfoDatas?.size ?: 0
            // Child 0 of the container is not an app row, so rows sit at children 1..childCount-1
            // and row i shows app i-1. For example, 4 children and 2 apps give rows 1 and 2
            // visible with apps 0 and 1, and row 3 hidden.
            val visibleItemCount = (llContainer?.childCount ?: 0) - 1
            var i = 1
            while (i <= visibleItemCount) {
                val appItemView = llContainer?.getChildAt(i)
                if (i - 1 < appCount) {
                    appItemView?.visibility = View.VISIBLE
                    val homeAppInfoData = model.homeAppInfoDatas?.get(i - 1)
                    homeAppInfoData?.app?.let {
                        // Records which adapter position currently holds this app id. A later bind
                        // of the same app from another position overwrites it.
                        downloadPositions[it.id.toLong()] = helper.bindingAdapterPosition
                    }

                    // Row binding runs only for visible rows that have a matching app entry.
                    appItemView?.let { bindAppItem(it, model, i - 1) }
                } else {
                    appItemView?.visibility = View.GONE
                }
                i++
            }
        }
    }

    override val layoutId: Int get() = R.layout.bm_item_category_commend_v

    /**
     * Only the first payload is read. A payload that is not an AppInfo is dropped through the
     * caught ClassCastException, leaving the row untouched.
     */
    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel, payloads: List<Any>) {
        try {
            val appInfo  = payloads[0] as AppInfo
            updateDownloadProgress(appInfo)
        } catch (e: ClassCastException) {

        } catch (e: NullPointerException) {

        }
    }


    private fun bindAppItem(view: View, model: HomeMultipleTypeModel, index: Int) {
        // The cast below requires every row child in the layout to be a BmRecommendAppItemV.
        if (model.homeAppInfoDatas?.get(index) != null) {
            bindRecommendItem(
                view as BmRecommendAppItemV,
                model.homeAppInfoDatas?.get(index),
                model.statisticsType,
                index
            )
        }
    }

    private fun bindRecommendItem(v: BmRecommendAppItemV, entity: BmHomeAppInfoEntity?, statisticsType: String?, index: Int) {
        // A ready downloadAppInfo on the entity is used as is. Otherwise one is assembled from the
        // entity's app and package fields through a DownloadRecord.
        var info = entity?.downloadAppInfo
        if (info == null) {
            val app = entity?.app
            // The record exists only when both the entity and its app are present. Otherwise info
            // stays null and the button is hidden further down.
            val record = if (entity != null && app != null) DownloadRecord().apply {
                appPackage = entity.androidPackage
                url = app.name
                packageName = app.masterName
                gameId = app.nameSuffix
                md5 = app.icon
                retryTimes = app.startMode
                versionCode = app.categoryId
                state = app.antiAddictionGameFlag
                downloadType = app.supportSecondPlay
                priority = entity.appDetail?.frameworkSign ?: 0
            } else null
            info =
                record?.let { DownloadTaskHelper.buildAppInfoFromVersion(it) }
            // Refreshes the status of the newly built info using whether AppDownloadHelper reports
            // its package as installed.
            AppUtils.updateAppStatusWithSpeed(context, info, AppDownloadHelper.isAppInstalled(info?.apppackagename))
        }

        // A QQ mini-game entry takes priority over the normal download button, even when download
        // info exists.
        if (AppChecks.isNotEmpty(entity?.appQqGame)) {
            bindQqGameButton(v.downBtn, entity?.app, entity?.appQqGame)
        } else if (info != null) {
            v.downBtn.visibility = View.VISIBLE
            bindDownloadButton(info, v, entity?.app?.jumpUrl, statisticsType)

        } else {
            v.downBtn.visibility = View.GONE
        }
        v.setAppIcon(entity?.app?.icon)
        v.setAppName(entity?.app?.masterName)
        v.setAppLabel(entity?.app?.nameSuffix)
        v.setTagImage(entity?.appCornerMarks)

        // 设置预览视频卡片
        if (index == 0) {
            // 只有第一项才设置预览视频
            if (!TextUtils.isEmpty(entity?.appVideo?.url)) {
                // Only row 0 with a non-empty video URL shows the card. Every other case hides it,
                // so a recycled row never keeps an old video.
                v.setCardViewVisible(true)
                v.playVideo(entity?.app?.name, entity?.appVideo)
            } else {
                v.setCardViewVisible(false)

            }
        } else {
            v.setCardViewVisible(false)
        }
        // 安装包大小
        val packageSize = if (entity?.androidPackage != null) entity.androidPackage?.sizeStr else ""

        // packageSize is the empty string when the entity has no androidPackage.
        v.bindTagsText(entity?.tags, 0, packageSize)

        val appSummary = entity?.app?.summary ?: ""
        // Only the first tag's name is passed, and an empty name is used when there are no tags.
        if (entity?.tags != null && (entity.tags?.size ?: 0) > 0) {
            v.bindKeywordsAndTags(entity.appKeywords, entity.tags?.get(0)?.name, appSummary,entity.appInfo?.tagAppTop,entity.appInfo?.category)
        } else {
            v.bindKeywordsAndTags(entity?.appKeywords, "", appSummary,entity?.appInfo?.tagAppTop,entity?.appInfo?.category)
        }


        //点击跳转
        v.parentLayot.setOnClickListener { view -> openAppDetail(entity,this,statisticsType,view) }


    }

    private fun bindQqGameButton(button: BmDetailProgressNewButton?, app: AppEntity?, qqGame: AppQqGameEntity?) {
        // With no button, the mini-game entry gets no listener at all.
        if (button == null) {
            return
        }
        button.visibility = View.VISIBLE
        val info = AppInfo()
        // The appid falls back to 0 when the mini-game has no id. Status 4 is fixed for every
        // mini-game button.
        info.appid = qqGame?.appId?.toLong() ?: 0L
        info.appstatus = 4
        button.updateStatus(info)
        button.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                QQMiniGameUtils.startQQMiniGame(context, app, qqGame)
            }
        })
    }

    private fun bindDownloadButton(info: AppInfo, v: BmRecommendAppItemV, jumpUrl: String?, statisticsType: String?) {
        // The listener goes on first, then the view is registered for payload updates, then the
        // current progress and status are drawn.
        v.setOnButtonListener(RecommendDownloadClickListener(info,this,v,jumpUrl,statisticsType))
        recommendItemViews[info.appid] = v
        v.updateProgress(info.progress)
        v.updateStatus(info)
    }

    /**
     * Holds the same AppInfo object the row was bound with, so status changes made here are seen
     * by that row's later updates.
     */
    class RecommendDownloadClickListener(
        private val info: AppInfo,
        private val provider: RecommendAppProvider2,
        private val v: BmRecommendAppItemV,
        private val jumpUrl: String?,
        private val statisticsType: String?
    ) : DebouncedClickListener() {

        override fun onNoDoubleClick(view: View) {

            // For status 2, if neither the package check nor AppDownloadHelper finds the app, a
            // toast is shown. The status is reset to 0 and posted as a sticky event, and the click
            // ends without downloading.
            if (info.appstatus == 2) {
                val installed = PackageUtils.isPackageInstalled(provider.context, info.apppackagename)
                val downloaded = AppDownloadHelper.isAppInstalled(info.apppackagename)

                if (!installed && !downloaded) {
                    ToastUtils.showToast(provider.context, "发现您已经卸载该应用，请重新安装")
                    info.appstatus = 0
                    EventBus.getDefault().postSticky(ValueHolderE(info))
                    return
                }
            }


            // The download starts only with write-storage permission. The click event id is
            // statisticsType joined to a fixed suffix and is reported only when the app has a
            // name.
            if (EasyPermissions.hasPermissions(provider.context, *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                info.appname?.let { appName ->
                    val eventId = "$statisticsType-点击下载"
                    StatisticsUtils.EventReporter.report(provider.context, eventId, appName)
                }

                DownloadTaskHelper.openDetailsAndDownload(provider.context, info, v.downBtn, jumpUrl)
            } else {
                // Without permission, a settings dialog with request code 125 is shown instead. It
                // requires the provider's context to be an Activity.
                AppSettingsDialog.Builder(provider.context as Activity)
                    .setTitle(provider.context.getString(R.string.permission_requirements))
                    .setRationale(provider.context.getString(R.string.permission_requirements_hint))
                    .setPositiveButton(provider.context.getString(R.string.setting))
                    .setNegativeButton(provider.context.getString(R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show()

            }
        }
    }

    private fun updateDownloadProgress(info: AppInfo?) {
        // A null info is ignored, and apps with no registered row view are skipped.
        info?: return
        val v = recommendItemViews[info.appid]
        if (v != null) {
            v.updateProgress(info.progress)
            v.updateStatus(info)
        }
    }

    /**
     * Identifies this provider among the adapter's item types.
     */
    override val itemViewType: Int get() = 340

    companion object {
        fun openAppDetail(
            entity: BmHomeAppInfoEntity?,
            provider: RecommendAppProvider2,
            statisticsType: String?,
            view: View
        ) {

            val appName = entity?.app?.name
            // The detail-entry event is reported only when the app has a name. Navigation happens
            // either way.
            appName?.let { appName ->
                val eventId = "$statisticsType-进入应用详情"
                StatisticsUtils.EventReporter.report(provider.context, eventId, appName)
            }


            val bundle = Bundle()
            // If the app or its id is null, the id's toString() yields the text "null", which is
            // then put under appId.
            bundle.putString("appId", entity?.app?.id.toString())
            val jumpUrl = entity?.app?.jumpUrl
            JumpRouter.openJumpUrl(provider.context, jumpUrl, bundle)
        }


        fun onTitleClick(
            entity: HomeMultipleTypeModel,
            leftTitle: String?,
            provider: RecommendAppProvider2,
            view: View
        ) {

            // The first title data entry supplies the jump URL, data id and filter. The caller
            // only invokes this when that list is non-empty.
            val jumpUrl = entity.title?.data?.get(0)?.jumpUrl
            val dataId = entity.title?.data?.get(0)?.dataId
            val filter = entity.title?.data?.get(0)?.filter

            leftTitle?.let {
                val eventId = "${entity.statisticsType}-更多"
                StatisticsUtils.EventReporter.report(provider.context, eventId, leftTitle)
            }

            val bundle = Bundle()
            bundle.putString("title", leftTitle)
            dataId?.let {
                // manage_dataid is set only when a dataId exists, while the filter is put even
                // when null.
                bundle.putInt("manage_dataid", it.toInt())
            }
            bundle.putString("jump_common_list_filter", filter)
            JumpRouter.openJumpUrl(provider.context, jumpUrl, bundle)
        }




    }
}
