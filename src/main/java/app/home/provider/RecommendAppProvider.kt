/*
 * Draws one home-list row of recommended apps into the fixed set of item views under parentLayout,
 * with an optional title bar that opens a longer list, and keeps each app's download button in
 * step with download progress. A full bind fills the visible children from homeAppInfoDatas and
 * records each app id's adapter position in the shared downloadPositionMap. For each child,
 * bindAppItem either wires a QQ mini-game launch or builds an AppInfo and stores the item view in
 * appItemHolders under its app id. A later partial refresh that carries an AppInfo payload uses
 * that map to update only the matching button. DownloadClickListener handles button taps.
 */
package app.home.provider

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.config.view.callback.DebouncedClickListener
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.config2.helper.AppDownloadHelper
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
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemH
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

/**
 * The caller owns downloadPositionMap; this provider only writes app id to adapter position into
 * it, so a download update for an app can be traced back to the row that shows it.
 */
class RecommendAppProvider(
    private val downloadPositionMap: ConcurrentHashMap<Long, Int>
) : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Maps app id to the item view most recently bound for it; a rebind of the same id overwrites
     * the entry, and nothing in this class removes entries.
     */
    private val appItemHolders = ConcurrentHashMap<Long, BmRecommendAppItemH>()

    override val layoutId: Int get() = R.layout.bm_item_recommend_new

    /**
     * A full bind: first the title bar, then one child view per app entry.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val parentLayout: LinearLayout? = helper.getViewOrNull(R.id.parentLayout)
        val titleLayout: LinearLayout? = helper.getViewOrNull(R.id.ll_home_template_title_container)
        if (item == null) return
        // A null title or null data list counts as 0, so the title bar is hidden.
        val titleSize: Int = (item.title?.data?.size) ?: 0
        if (titleSize > 0) {
            titleLayout?.visibility = View.VISIBLE
            val leftTitle: String? = item.title?.data?.get(0)?.leftTitle
            // The empty-string branch clears text left over from the previous row this recycled
            // holder showed.
            if (!TextUtils.isEmpty(leftTitle)) {
                helper.setText(R.id.tv_home_template_title, leftTitle)
            } else {
                helper.setText(R.id.tv_home_template_title, "")
            }
            // jumpUrl, dataId and filter are read from the first title entry when the click
            // happens, while leftTitle is the value captured at bind time.
            titleLayout?.setOnClickListener(View.OnClickListener {
                val jumpUrl = item.title?.data?.get(0)?.jumpUrl
                val number = item.title?.data?.get(0)?.dataId
                val filter = item.title?.data?.get(0)?.filter
                leftTitle?.let {
                    StatisticsUtils.reportEvent(context, "${item.statisticsType}-更多", it)
                }
                JumpRouter.openJumpUrl(context, jumpUrl, Bundle().apply {
                    putString("title", leftTitle)
                    // The key is only put when dataId is present, and it is narrowed to Int.
                    number?.let { putInt("manage_dataid", it.toInt()) }
                    putString("jump_common_list_filter", filter)
                })
            })
        } else {
            titleLayout?.visibility = View.GONE
        }
        // With no app list the children keep whatever visibility and content they had before.
        if (item.homeAppInfoDatas == null) return
        val size: Int = item.homeAppInfoDatas?.size ?: 0
        val childCount: Int = parentLayout?.childCount ?: 0
        // The loop runs over the layout's children, not the data, so entries past childCount are
        // not shown; for example, 5 children and 3 apps show children 0 to 2 and hide 3 and 4.
        for (j in 0 until childCount) {
            val child: View? = parentLayout?.getChildAt(j)
            if (j < size) {
                child?.let {
                    it.visibility = View.VISIBLE
                    val app: AppEntity? = item.homeAppInfoDatas?.get(j)?.app
                    // The position is recorded even if the entry takes the QQ mini-game path
                    // below.
                    app?.id?.toLong()?.let { downloadPositionMap.put(it, helper.adapterPosition) }
                    bindAppItem(parentLayout, item, j)
                }
            } else {
                child?.visibility = View.GONE
            }
        }
    }

    /**
     * A partial refresh: only a first payload that is an AppInfo updates a button, and any other
     * payload type is skipped by the safe cast.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        try {
            val appInfo: AppInfo? = payloads[0] as? AppInfo
            appInfo?.let { refreshProgress(it) }
        } catch (e: ClassCastException) {
        } catch (e: NullPointerException) {
        }
    }

    /**
     * The multi-type adapter matches rows to this provider through this value.
     */
    override val itemViewType: Int get() = 303

    /**
     * Every child of parent must be a BmRecommendAppItemH, or the cast fails.
     */
    private fun bindAppItem(parent: LinearLayout?, item: HomeMultipleTypeModel, index: Int) {
        val child: View? = parent?.getChildAt(index)
        val recommendItem: BmRecommendAppItemH = child as BmRecommendAppItemH
        recommendItem.setDownBtn("3")
        recommendItem.btn.visibility = View.VISIBLE
        val appInfoEntity: BmHomeAppInfoEntity? = item.homeAppInfoDatas?.get(index)
        val appEntity: AppEntity? = appInfoEntity?.app
        val packageEntity: AppPackageEntity? = appInfoEntity?.androidPackage
        val qqGame: AppQqGameEntity? = appInfoEntity?.appQqGame
        // There are three cases: a QQ mini-game entry, an app that has package data and can be
        // downloaded, or neither, in which case the button is hidden.
        if (AppChecks.isNotEmpty(qqGame)) {
            bindDownloadButton(recommendItem.btn, appEntity, qqGame)
        } else if (appEntity != null && packageEntity != null) {
            val downloadRecord: DownloadRecord = DownloadRecord().apply {
                appPackage = packageEntity
                url = appEntity.name
                packageName = appEntity.masterName
                gameId = appEntity.nameSuffix
                md5 = appEntity.icon
                // retryTimes takes startMode only when AppConfig is initialized or caching is on;
                // otherwise it is 0.
                retryTimes = if (AppConfig.isInitialized || AppConfig.isCacheEnabled) appEntity.startMode else 0
                versionCode = appEntity.categoryId
                state = appEntity.antiAddictionGameFlag
                // developer is "4" if either speedMode or startMode equals AppConfig.appMode, and
                // "0" otherwise.
                developer = if (appEntity.speedMode == AppConfig.appMode || appEntity.startMode == AppConfig.appMode) "4" else "0"
                downloadType = appEntity.supportSecondPlay
            }
            val appInfo: AppInfo = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord).apply {
                if (AppConfig.isInitialized) {
                    this.downLoadSourceFlag = "gameListPage"
                }
            }
            // The installed check is passed into the status update so the button shows the
            // installed state before it is drawn.
            val currentStatus = AppDownloadHelper.isAppInstalled(appInfo.apppackagename)
            AppUtils.updateAppStatusWithSpeed(context, appInfo, currentStatus)
            val clickListener = DownloadClickListener(appInfo, this, appEntity, recommendItem, item)
            recommendItem.setOnButtonListener(clickListener)
            // Registering here lets refreshProgress find this view when a payload for this app id
            // arrives.
            appItemHolders[appInfo.appid.toLong()] = recommendItem
            recommendItem.updateProgress(appInfo.progress)
            recommendItem.updateStatus(appInfo)
        } else {
            recommendItem.btn.visibility = View.GONE
        }
        // Icon, name and the detail click are bound whenever the app entity exists, even when the
        // button is hidden.
        if (appEntity != null) {
            recommendItem.setIcon(appEntity.icon)
            recommendItem.setAppCornerMark(appInfoEntity?.appCornerMarks)
            recommendItem.setName(appEntity.name)
            recommendItem.setOnClickListener(View.OnClickListener {
                appEntity?.name?.let {
                    StatisticsUtils.reportEvent(context, "${item.statisticsType}-进入应用详情", it)
                }
                JumpRouter.openJumpUrl(context, appEntity?.jumpUrl, Bundle().apply {
                    putString("appId", appEntity?.id.toString())
                })
            })
        }
    }

    /**
     * The AppInfo built here has only a fixed status and the mini-game's app id, 0 when that id is
     * missing. It only drives how the button looks: a tap launches the mini-game and starts no
     * download.
     */
    private fun bindDownloadButton(button: BmDetailProgressNewButton?, d: AppEntity?, e: AppQqGameEntity?) {
        val info = AppInfo().apply {
            appstatus = 4
            appid = if (e?.appId != null) {
                e?.appId?.toLong() ?: 0L
            } else {
                0L
            }
        }

        button?.apply {
            updateStatus(info)
            setOnButtonListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    QQMiniGameUtils.startQQMiniGame(this@RecommendAppProvider.context, d, e)
                }
            })
        }
    }

     /**
      * A debounced tap handler for one app's download button. The model is kept only to build the
      * statistics label.
      */
     class DownloadClickListener(
        private val info: AppInfo,
        private val provider: RecommendAppProvider,
        private val app: AppEntity,
        private val item: BmRecommendAppItemH,
        private val model: HomeMultipleTypeModel
    ) : DebouncedClickListener() {

        override fun onNoDoubleClick(v: View) {
            // Marked as installed, but the package is no longer present
            val hasUninstalledApp = info.appstatus == 2 &&
                    !PackageUtils.isPackageInstalled(provider.context, info.apppackagename) &&
                    !AppDownloadHelper.isAppInstalled(info.apppackagename)
            // The status is reset to 0, a sticky ValueHolderE event carries the changed AppInfo to
            // subscribers, and a toast is shown; the tap then ends without a download.
            if (hasUninstalledApp) {
                ToastUtils.show(provider.context, "发现您已经卸载该应用，请重新安装")
                info.appstatus = 0
                EventBus.getDefault().postSticky(ValueHolderE(info))
                return
            }
            // A download goes ahead only with write-storage permission. Otherwise a settings
            // dialog with request code 125 opens, which requires the provider's context to be an
            // Activity.
            if (EasyPermissions.hasPermissions(provider.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                app.name?.let {
                    StatisticsUtils.reportEvent(provider.context, "${model.statisticsType}-点击下载", it)
                }
                DownloadTaskHelper.openDetailsAndDownload(provider.context, info, item.btn, app.jumpUrl)
            } else {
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

    /**
     * Nothing happens for a null info or for an app id that no bound view has registered.
     */
    private fun refreshProgress(info: AppInfo?) {
        val holder: BmRecommendAppItemH? = info?.let { appItemHolders[it.appid.toLong()] }
        holder?.apply {
            updateProgress(info.progress)
            updateStatus(info)
        }
    }
}
