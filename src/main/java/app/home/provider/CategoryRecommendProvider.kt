/*
 * Binds a home-page list row that shows a title bar and a row of recommended-app child views, and
 * keeps their download buttons in step with download progress. A full convert fills the title,
 * then walks the container's children, binding one app entry per child and hiding the rest. Each
 * bound view with a download button is registered in recommendItemViews under its app id. A
 * payload convert carries an AppInfo and updates only the view registered for that id, so it
 * depends on an earlier full bind. Taps on the title or an item go through the companion helpers,
 * and taps on a download button go through DownloadButtonClickListener.
 */
package app.home.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.config.view.callback.DebouncedClickListener
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.config2.helper.AppDownloadHelper
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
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
import java.util.concurrent.ConcurrentHashMap

/**
 * downloadPositionMap is supplied by the creator and shared with it: convert writes each shown
 * app's id mapped to this row's adapter position, so whoever holds the map can find the row
 * showing an app.
 */
class CategoryRecommendProvider(
    val downloadPositionMap: ConcurrentHashMap<Long, Int>
) : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Maps an app id to the item view currently showing that app's download button. A recycled
     * view is removed from its old id before it is rebound, so at most one id points at each view.
     */
    private val recommendItemViews = ConcurrentHashMap<Long, BmRecommendAppItemV>()

    /**
     * BaseItemProvider routes rows whose item type equals this value to this provider.
     */
    public override val itemViewType: Int get() {
        return 304
    }

    public override val layoutId: Int get() {
        return R.layout.bm_item_category_commend_v
    }

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val view = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val titleView = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        if (model == null) return

        // The title bar shows only when the model has at least one title entry, and only the first
        // entry is used for its text and navigation.
        if (model.title?.data?.isNotEmpty() == true) {
            titleView?.visibility = View.VISIBLE
            val leftTitle = model.title?.data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(leftTitle)) {
                helper.setText(R.id.tv_home_template_title, leftTitle)
            } else {
                // Clears the text explicitly so a recycled view doesn't keep an older row's title.
                helper.setText(R.id.tv_home_template_title, "")
            }
            titleView?.setOnClickListener {
                jumpToTitleDetail(model, leftTitle, this, it)
            }
        } else {
            titleView?.visibility = View.GONE
        }

        if (model.homeAppInfoDatas != null) {
            val size = model.homeAppInfoDatas?.size ?: 0
            val childCount = view?.childCount ?: 0
            // App items start at child 1, so child i shows entry i - 1
            var i = 1
            // Because of the post-increment, i is already one past the child's index inside the
            // body, hence i - 2. For example, with 4 children and 2 entries, children 1 and 2 show
            // entries 0 and 1, child 3 is hidden, and child 0 is never touched.
            while (i < childCount) {
                val child = view?.getChildAt(i++)
                if (i - 2 < size) {
                    child?.visibility = View.VISIBLE
                    val homeAppInfoEntity = model.homeAppInfoDatas?.get(i - 2)
                    homeAppInfoEntity?.app?.let {
                        downloadPositionMap[it.id.toLong()] = helper.adapterPosition
                    }
                    child?.let {
                        bindAppItem(it, model, i - 2)
                    }
                } else {
                    child?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Partial rebind: only the first payload is read, as an AppInfo. A payload of another type is
     * swallowed and leaves the row as it is.
     */
    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel, payloads: List<Any>) {
        try {
            updateItemProgress((payloads[0]) as AppInfo)
        } catch (ignore: ClassCastException) {
        } catch (ignore: NullPointerException) {
        }
    }

    private fun bindAppItem(view: View, model: HomeMultipleTypeModel, position: Int) {
        // Returns without touching the view when the entry is null. The view is cast to
        // BmRecommendAppItemV, so every app child in the container must be one.
        if (model.homeAppInfoDatas?.get(position) == null) return
        bindAppView(view as BmRecommendAppItemV, model.homeAppInfoDatas?.get(position), model.statisticsType)
    }

    private fun bindAppView(v: BmRecommendAppItemV, homeAppInfoEntity: BmHomeAppInfoEntity?, statisticsType: String?) {
        // Uses the AppInfo already on the entry if there is one. Otherwise it builds one from the
        // entry's fields via a DownloadRecord and DownloadTaskHelper.buildAppInfoFromVersion, then
        // refreshes its status using the installed check from AppDownloadHelper. With no entry or
        // no app, appInfo stays null and the button is hidden below.
        var appInfo: AppInfo? = homeAppInfoEntity?.downloadAppInfo
        if (appInfo == null) {
            val app = homeAppInfoEntity?.app
            appInfo = if (homeAppInfoEntity == null || app == null) null
            else {
                val downloadRecord = DownloadRecord()
                downloadRecord.appPackage = homeAppInfoEntity.androidPackage
                downloadRecord.url = homeAppInfoEntity.app?.name
                downloadRecord.packageName = homeAppInfoEntity.app?.masterName
                downloadRecord.gameId = homeAppInfoEntity.app?.nameSuffix
                downloadRecord.md5 = homeAppInfoEntity.app?.icon
                downloadRecord.retryTimes = app.startMode
                downloadRecord.versionCode = homeAppInfoEntity.app?.categoryId ?: 0
                downloadRecord.state = homeAppInfoEntity.app?.antiAddictionGameFlag ?: 0
                downloadRecord.downloadType = homeAppInfoEntity.app?.supportSecondPlay ?: 0
                downloadRecord.priority = homeAppInfoEntity.appDetail?.frameworkSign ?: 0
                DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)
            }
            val speed = AppDownloadHelper.isAppInstalled(appInfo?.apppackagename)
            AppUtils.updateAppStatusWithSpeed(context, appInfo, speed)
        }

        // Drops any mapping left from an earlier bind of this recycled view, so progress for the
        // old app no longer reaches it. Only the download-button branch registers the view again.
        recommendItemViews.values.removeAll { it === v }
        // Order of choice: a QQ game entry gets a launch button, otherwise an entry with an
        // appInfo gets a download button, otherwise the button is hidden.
        if (AppChecks.isNotEmpty(homeAppInfoEntity?.appQqGame)) {
            bindQqGameButton(v.downBtn, homeAppInfoEntity?.app, homeAppInfoEntity?.appQqGame)
        } else if (appInfo != null) {
            v.downBtn.visibility = View.VISIBLE
            bindDownloadButton(appInfo, v, homeAppInfoEntity?.app?.jumpUrl, statisticsType)
        } else {
            v.downBtn.visibility = View.GONE
        }
        v.setAppIcon(homeAppInfoEntity?.app?.icon)
        v.setAppName(homeAppInfoEntity?.app?.masterName)
        v.setAppLabel(homeAppInfoEntity?.app?.nameSuffix)
        v.setTagImage(homeAppInfoEntity?.appCornerMarks)
        v.bindTagsText(
            homeAppInfoEntity?.tags, homeAppInfoEntity?.appCount?.downloadNum ?: 0, if (homeAppInfoEntity?.androidPackage != null) homeAppInfoEntity.androidPackage?.sizeStr else ""
        )
        val summary = homeAppInfoEntity?.app?.summary ?: ""
        // Without tags the second argument is an empty string; otherwise it is the first tag's
        // name.
        if (homeAppInfoEntity?.tags == null || (homeAppInfoEntity.tags?.size ?: 0) <= 0)
            v.bindKeywordsAndTags(
                homeAppInfoEntity?.appKeywords,
                "",
                summary,
                homeAppInfoEntity?.appInfo?.tagAppTop,
                homeAppInfoEntity?.appInfo?.category
            )
        else
            v.bindKeywordsAndTags(
                homeAppInfoEntity.appKeywords,
                homeAppInfoEntity.tags?.get(0)?.name,
                summary,
                homeAppInfoEntity.appInfo?.tagAppTop,
                homeAppInfoEntity.appInfo?.category
            )
        v.parentLayot.setOnClickListener {
            openAppDetail(homeAppInfoEntity, this, statisticsType, it)
        }
    }

    private fun bindQqGameButton(button: BmDetailProgressNewButton?, appEntity: AppEntity?, qqGame: AppQqGameEntity?) {
        if (button != null) {
            button.visibility = View.VISIBLE
        }
        // The button state comes from a fresh AppInfo holding only the game's app id (0 when
        // missing) and a fixed status. This view is not registered in recommendItemViews, so
        // payload updates skip it.
        val appInfo = AppInfo()
        appInfo.appid = qqGame?.appId?.toLong() ?: 0L
        appInfo.appstatus = 4
        button?.updateStatus(appInfo)
        button?.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                QQMiniGameUtils.startQQMiniGame(context, appEntity, qqGame)
            }
        })
    }

    private fun bindDownloadButton(appInfo: AppInfo, itemView: BmRecommendAppItemV, jumpUrl: String?, statisticsType: String?) {
        itemView.setOnButtonListener(DownloadButtonClickListener(appInfo, this, itemView, jumpUrl, statisticsType))
        // Registering under appid is what lets updateItemProgress find this view later. A second
        // view bound for the same id replaces the first one in the map.
        recommendItemViews[appInfo.appid] = itemView
        itemView.updateProgress(appInfo.progress)
        itemView.updateStatus(appInfo)
    }

    private fun updateItemProgress(appInfo: AppInfo?) {
        // Looks up only by appid. An id with no registered view, such as an app not on screen or a
        // QQ game item, is ignored.
        if(appInfo === null) return
        val view = recommendItemViews[appInfo.appid]
        if (view != null) {
            view.updateProgress(appInfo.progress)
            view.updateStatus(appInfo)
        }
    }

    companion object {
        /**
         * Navigation uses the first title entry's jump URL. The event is reported only when a
         * title text exists, and the data id is added to the bundle as an Int only when present.
         */
        private fun jumpToTitleDetail(model: HomeMultipleTypeModel, leftTitle: String?, provider: CategoryRecommendProvider, view: View?) {
            val jumpUrl = model.title?.data?.get(0)?.jumpUrl
            val dataId = model.title?.data?.get(0)?.dataId
            val filter = model.title?.data?.get(0)?.filter
            if (leftTitle != null)
                StatisticsUtils.reportEvent(provider.context, model.statisticsType + "-更多", leftTitle)
            val bundle = Bundle().apply {
                putString("title", leftTitle)
                if (dataId != null) putInt("manage_dataid", dataId.toInt())
                putString("jump_common_list_filter", filter)
            }
            JumpRouter.openJumpUrl(provider.context, jumpUrl, bundle)
        }

        /**
         * Reports the detail-open event only when the app has a name, then opens the app's jump
         * URL with its id, as a string, under "appId".
         */
        private fun openAppDetail(homeAppInfoEntity: BmHomeAppInfoEntity?, provider: CategoryRecommendProvider, statisticsType: String?, view: View?) {
            if (homeAppInfoEntity != null) {
                homeAppInfoEntity.app?.let {
                    it.name?.let {
                        StatisticsUtils.reportEvent(provider.context, "$statisticsType-进入应用详情", it)
                    }
                }
            }
            val bundle = Bundle().also {
                it.putString("appId", homeAppInfoEntity?.app?.id.toString())
            }
            JumpRouter.openJumpUrl(provider.context, homeAppInfoEntity?.app?.jumpUrl, bundle)
        }
    }
}
