/*
 * Renders game search results in a paged list, where each row shows app info, one action button,
 * an optional history-version sublist and optional circle and voucher badges. Download progress
 * arrives from outside through updateProgress and refreshAppInfo. These find the row through
 * appIdPositions, which convert fills on every bind, and find the nested history adapter through
 * historyAdapters, which bindHistoryVersions fills. A row is only reachable by app id after it has
 * been bound at least once. Button clicks lead to subscription callbacks, H5 web pages, QQ mini
 * games or DownloadClickListener, which checks install state and storage permission before
 * startDownload.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.helper.AppDownloadHelper
import app.util.JumpRouter
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.config.view.callback.DebouncedClickListener
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.model.ValueHolderE
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.adapter.AppHistoryVersionAdapter
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * 游戏搜索结果适配器
 *
 * @param data 应用详情数据列表
 */

class GameSearchAdapter(
    data: MutableList<AppInfoEntity>?
) : BaseQuickAdapter<AppInfoEntity,  BaseViewHolder>(R.layout.item_game_search, data), LoadMoreModule {
    
    /**
     * When this equals "searchH5Game", every row gets the H5 button, and hasH5Download returns
     * true for every item.
     */
    private var searchCode: String? = null
    /**
     * Prefixed to the tracking event names in startDownload and openAppDetail.
     */
    private var keyword: String? = null
    private var historyVersionAdapter: AppHistoryVersionAdapter? = null
    /**
     * Invoked with the app id as a string, the app name, the subscription and the item's adapter
     * position.
     */
    var subscriptionCallback: ((String, String?, NewAppSubscription?, Int) -> Unit)? = null
    /** 埋点来源标签，拼接在埋点事件名中 */
    private var source: String = ""
    /** 维护 appId 到列表位置的映射关系，便于按 appId 快速定位并刷新 */
    private val appIdPositions = ConcurrentHashMap<Long, Int>()
    /** 键：应用 id（无应用时为 AppConfig.pageIndex），值：AppHistoryVersionAdapter实例 */
    private val historyAdapters = HashMap<Int, BaseQuickAdapter<AppInfoEntity, BaseViewHolder>>()

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun setSearchCode(code: String) {
        searchCode = code
    }

    /**
     * 刷新游戏下载状态
     * @param appInfo 下载的游戏信息
     */
    fun updateProgress(appInfo: AppInfo?) {
        // A null update is ignored; neither the list rows nor any history adapter is touched.
        if (appInfo == null) return

        // 使用 appId 定位并只更新该项，状态异常或已下载完成时整体刷新
        if (appIdPositions.containsKey(appInfo.appid)) {
            // If the stored value is somehow missing, position 0 is used as the fallback.
            val position = appIdPositions[appInfo.appid]
            // The AppInfo is sent as a payload, so the payload convert overload only redraws the
            // button. For example, an update with appstatus 2 skips that path and rebinds every
            // row through the full convert.
            if (appInfo.state != -1 && appInfo.appstatus != 2) {
                notifyItemChanged(position ?: 0, appInfo)
            } else {
                notifyDataSetChanged()
            }
        }

        // History adapters are keyed by app id, so the update's identification is matched against
        // that key rather than against appid.
        if (historyAdapters.containsKey(appInfo.identification)) {
            (historyAdapters[appInfo.identification] as? AppHistoryVersionAdapter)?.updateProgress(appInfo)
        }
    }

    /** 刷新游戏下载状态，按位置只刷新对应项 */
    fun refreshAppInfo(appInfo: AppInfo?) {
        // Unlike updateProgress, this never falls back to a full refresh, whatever the state or
        // status.
        if (appInfo == null) return
        if (appIdPositions.containsKey(appInfo.appid)) {
            val position = appIdPositions[appInfo.appid] ?: 0
            notifyItemChanged(position, appInfo)
        }

        if (historyAdapters.containsKey(appInfo.identification)) {
            (historyAdapters[appInfo.identification] as? AppHistoryVersionAdapter)?.refreshItem(appInfo)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: AppInfoEntity) {
        // The position is found by searching the data list for the item, not taken from the
        // holder.
        val layoutPosition = data.indexOf(item)
        if (layoutPosition < data.size) {
            val appEntity = data[layoutPosition].app
            if (appEntity != null) {
                val appId = appEntity.id
                // The header count is added because notifyItemChanged uses adapter positions. With
                // one header, an item at data index 3 is stored as 4.
                appIdPositions[appId.toLong()] = layoutPosition + headerLayoutCount
            }
        }

        // 绑定应用信息
        val appInfoItemView =  helper.getViewOrNull<BmAppInfoItemView>(R.id.itemview)
        appInfoItemView?.setPriorityDisplay(true)
        // The H5 flag is passed so the info view can show its H5 form for this item.
        appInfoItemView?.bindWithPlaySum(item, hasH5Download(item))

        // 绑定下载按钮
        val downloadButton = helper.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)
        val downloadLayout = helper.getViewOrNull<LinearLayout>(R.id.download_layout)


        // 绑定历史版本
        bindHistoryVersions(item, helper)

        // 绑定下载按钮逻辑
        if (TextUtils.equals(searchCode, "searchH5Game")) {
            // In H5 search mode, the H5 button is used even when the item has an Android package
            // or a QQ game.
            downloadButton?.let {
                downloadLayout?.let { layout ->
                    bindH5DownloadButton(layout, it, item)
                }
            }
        } else {
            downloadButton?.let {
                downloadLayout?.let { layout ->
                    bindDownloadButton(it, item, layout)
                }
            }
        }

        // 绑定应用详情点击事件
        if (item.app != null) {
            val constraintLayout = helper.getViewOrNull<View>(R.id.constraint_layout)
            constraintLayout?.setOnClickListener(object :
                DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The H5 flag is computed again at click time, so a later change of searchCode
                    // affects where the detail opens.
                    openAppDetail(item, hasH5Download(item))
                }
            })
        }

        // 设置活动信息显示
        helper.setGone(R.id.linear_activity, true)
        // All badges are hidden first, so a recycled row never keeps badges from an earlier item.
        // They are shown again below only when they apply.
        helper.setGone(R.id.tv_circle, true)
        helper.setGone(R.id.tv_voucher, true)
        
        val position = getItemPosition(item)

        // Only the row whose position equals AppConfig.pageIndex can show the circle and voucher
        // badges; every other row keeps them hidden.
        if (position == AppConfig.pageIndex) {
            // 判断是否有圈子入口
            val hasToolAppCircle = AppChecks.isNotEmpty(item.toolAppCircle)
            if (hasToolAppCircle) {
                val toolAppCircle = item.toolAppCircle
                if (!TextUtils.isEmpty(toolAppCircle?.jumpUrl)) {
                    helper.setVisible(R.id.linear_activity, true)
                    helper.setVisible(R.id.tv_circle, true)
                }
            }

            // 判断是否有代金券活动
            if (AppChecks.isNotEmpty(item.discountAndAmountInfo)) {
                val activityInfo = item.discountAndAmountInfo
                if ((activityInfo?.faceAmountSum ?: 0) > 0) {
                    helper.setVisible(R.id.linear_activity, true)
                    helper.setVisible(R.id.tv_voucher, true)
                    // A faceAmountSum of 30 gives the text "送30元代金券".
                    helper.setText(R.id.tv_voucher, "送" + item.discountAndAmountInfo?.faceAmountSum + "元代金券")
                }
            }
        }
    }

    /**
     * 绑定历史版本列表
     */
    private fun bindHistoryVersions(entity: AppInfoEntity, holder: BaseViewHolder) {
        // A null list and an empty list are handled the same way: the history section and its list
        // are both hidden.
        if ((entity.appResultList?.size ?: 0) > 0) {
            holder.setGone(R.id.view_line, true)
            holder.setGone(R.id.ll_history_version, false)

            val recyclerView = holder.getView<RecyclerView>(R.id.recycle_view)
            recyclerView.setLayoutManager(LinearLayoutManager(context))
            recyclerView.setHasFixedSize(false)
            recyclerView.setNestedScrollingEnabled(false)

            // This key is what updateProgress and refreshAppInfo compare against
            // AppInfo.identification.
            val position = entity.app?.id ?: AppConfig.pageIndex

            // 创建适配器并缓存到HashMap中
            historyVersionAdapter = AppHistoryVersionAdapter(null, keyword, searchCode, position)
            historyAdapters[position] = historyVersionAdapter as BaseQuickAdapter<AppInfoEntity, BaseViewHolder>
            recyclerView.setAdapter(historyVersionAdapter)
            
            entity.appResultList?.let { resultList ->
                val appResultList = ArrayList<AppInfoEntity>()
                // The result list is copied, so the nested adapter works on its own list and not
                // on the entity's list.
                appResultList.addAll(resultList)
                historyVersionAdapter?.setNewInstance(appResultList)
            }

            // The flag chooses the expanded state, with a collapse label, an up arrow and a
            // visible list. Otherwise the row shows a count label such as "查看历史版本(3)", a down
            // arrow and a hidden list.
            if (entity.flag) {
                holder.setText(R.id.tv_historical_version_number, "收起")
                holder.setImageDrawable(R.id.iv_arrow, ContextCompat.getDrawable(context, R.drawable.task_date_top_arrow))
                holder.setGone(R.id.view_line, false)
                recyclerView.setVisibility(View.VISIBLE)
            } else {
                holder.setText(R.id.tv_historical_version_number, "查看历史版本(${entity.appResultList?.size})")
                holder.setImageDrawable(R.id.iv_arrow, ContextCompat.getDrawable(context, R.drawable.task_date_bottom_arrow))
                holder.setGone(R.id.view_line, true)
                recyclerView.setVisibility(View.GONE)
            }
        } else {
            holder.setGone(R.id.view_line, false)
            holder.setGone(R.id.ll_history_version, true)
            holder.setGone(R.id.recycle_view, true)
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // An AppInfo payload, as sent by updateProgress and refreshAppInfo, only updates the
        // button's progress and status, without rebinding the rest of the row.
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            if (payload is AppInfo) {
                val downloadButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)
                if (downloadButton != null) {
                    downloadButton.updateProgress(payload.progress)
                    downloadButton.updateStatus(payload)
                }
            } else {
                super.convert(holder, item, payloads)
            }
        }
    }

    /**
     * 判断是否有H5下载
     */
    private fun hasH5Download(data: AppInfoEntity): Boolean {
        // The result is true when the item has an app and an H5 package with a non-empty download
        // URL but no Android package, or when the search is in H5 mode.
        return ((data.app == null || data.androidPackage == null) &&
                data.app != null && data.appPackageH5 != null &&
                !TextUtils.isEmpty(data.appPackageH5?.playSwitchDownloadUrl)) ||
                TextUtils.equals(searchCode, "searchH5Game")
    }

    /**
     * 绑定订阅按钮
     */
    private fun bindSubscriptionButton(
        downloadButton: BmDetailProgressNewButton,
        e: AppInfoEntity
    ) {
        val info = AppInfo()
        info.appid = (e.app?.id ?: 0).toLong()
        info.appname = e.app?.name
        // A subscription state of 1 gives appstatus 6; any other state, including none, gives 5.
        if (e.newAppSubscription != null && e.newAppSubscription!!.state == 1) {
            info.appstatus = 6
        } else {
            info.appstatus = 5
        }
        downloadButton.updateStatus(info)
        downloadButton.setOnButtonListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    subscriptionCallback?.invoke(
                        info.appid.toString(),
                        info.appname,
                        e.newAppSubscription,
                        getItemPosition(e)
                    )
                }
            })
    }

    /**
     * 绑定下载按钮
     */
    private fun bindDownloadButton(
        downloadButton: BmDetailProgressNewButton,
        e: AppInfoEntity,
        downloadLayout: LinearLayout
    ) {
        // 先检查QQ游戏
        if (AppChecks.isNotEmpty(e.appQqGame)) {
            // A QQ game is checked first and wins over an Android package, and the later branches
            // are only reached when neither applies.
            bindQqGameButton(downloadLayout, downloadButton, e.app, e.appQqGame)
        } else if (e.app != null && e.androidPackage != null) {
            downloadLayout.setVisibility(View.VISIBLE)
            // Fields from the app entity and detail are copied into the record as they are;
            // buildAppInfoFromVersion then turns the record into the AppInfo that the button
            // displays.
            val ving = DownloadRecord()
            ving.appPackage = e.androidPackage
            ving.url = e.app?.name
            ving.packageName = e.app?.masterName
            ving.gameId = e.app?.nameSuffix
            ving.md5 = e.app?.icon
            ving.setRetryTimes(e.app?.startMode ?: 0)
            ving.setVersionCode(e.app?.categoryId ?: 0)
            ving.setState(e.app?.antiAddictionGameFlag ?: 0)
            // The value is "4" when either speedMode or startMode equals AppConfig.appMode, and
            // "0" otherwise.
            ving.developer = if (e.app?.speedMode == AppConfig.appMode || (e.app?.startMode == AppConfig.appMode)) "4" else "0"
            ving.setDownloadType(e.app?.supportSecondPlay ?: 0)
            ving.setPriority(e.appDetail?.frameworkSign ?: 0)

            val info = DownloadTaskHelper.buildAppInfoFromVersion(ving)
            info.speedMode = e.app?.speedMode == AppConfig.appMode
            AppUtils.updateAppStatusWithSpeed(context, info, AppDownloadHelper.isAppInstalled(info.apppackagename))
            
            // An app with status 0 that has a subscription shows the subscription button instead
            // of a download button.
            if (info.appstatus == 0 && e.newAppSubscription != null) {
                bindSubscriptionButton(downloadButton, e)

            } else {
                downloadButton.type = "blue"
                downloadButton.updateProgress(info.progress)
                downloadButton.updateStatus(info)
                // The listener keeps the record rather than this AppInfo, so it works out the
                // install status again at click time.
                downloadButton.setOnButtonListener(DownloadClickListener(ving, this, e, downloadButton))
            }
        } else if (e.newAppSubscription != null) {
            // 显示订阅按钮
            downloadLayout.setVisibility(View.VISIBLE)
            bindSubscriptionButton(downloadButton, e)
        } else if (e.app != null && e.androidPackage == null
            && e.appPackageH5 != null && !TextUtils.isEmpty(e.appPackageH5?.playSwitchDownloadUrl)) {
            bindH5DownloadButton(downloadLayout, downloadButton, e)
        } else {
            // INVISIBLE keeps the button area's space in the layout even though it shows nothing.
            downloadLayout.setVisibility(View.INVISIBLE)
        }

        // The empty listener makes the layout clickable, so taps around the button are taken there
        // and do not open the row's detail page.
        downloadLayout.setOnClickListener { v: View? -> }
    }

    /**
     * 绑定H5下载按钮
     */
    private fun bindH5DownloadButton(
        downloadLayout: LinearLayout,
        downloadButton: BmDetailProgressNewButton,
        d: AppInfoEntity
    ) {
        downloadLayout.setVisibility(View.VISIBLE)
        val info = AppInfo()
        info.appid = (d.app?.id ?: 0).toLong()
        // H5 and QQ buttons both use status 4. The same status is set before the click listener is
        // attached.
        info.appstatus = 4
        downloadButton.updateStatus(info)
        downloadButton.setOnButtonListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    JumpRouter.openWebViewWithEvent(
                        context,
                        d.appPackageH5?.playSwitchDownloadUrl,
                        d.app?.id?.toLong() ?: 0,
                        ""
                    )
                }
            })
    }

    /**
     * 绑定QQ游戏按钮
     */
    private fun bindQqGameButton(
        downloadLayout: LinearLayout,
        downloadButton: BmDetailProgressNewButton,
        app: AppEntity?,
        e: AppQqGameEntity?
    ) {
        downloadLayout.setVisibility(View.VISIBLE)
        val info = AppInfo()
        info.appid = e?.appId?.toLong() ?: 0L
        info.appstatus = 4
        downloadButton.updateStatus(info)
        downloadButton.setOnButtonListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The app entity and the QQ game entity are both passed on as they are.
                    QQMiniGameUtils.startQQMiniGame(context, app, e)
                }
            })
    }

    /**
     * 开始下载
     */
    private fun startDownload(
        d: AppInfoEntity,
        info: AppInfo,
        downloadButton: BmDetailProgressNewButton
    ) {
        // The event name is the keyword followed by "-点击下载", and the app name, or an empty string,
        // is the event value.
        StatisticsUtils.trackEvent(
            context,
            keyword + "-点击下载",
            d.app?.name ?: ""
        )
        // The item's jumpUrl is passed along with the button, so the helper can update the button
        // that was clicked.
        DownloadTaskHelper.openDetailsAndDownload(
            context,
            info,
            downloadButton,
            d.jumpUrl
        )
    }

    /** 打开应用详情 */
    private fun openAppDetail(data: AppInfoEntity, priorityDisplay: Boolean) {
        StatisticsUtils.trackEvent(
            context,
            "$keyword-${source}进应用详情",
            data.app?.name ?: ""
        )
        // Both branches send the same bundle, holding appId and the optional h5_game_page flag. An
        // empty jumpUrl goes to the app detail route; any other jumpUrl is opened through
        // JumpRouter.
        if (TextUtils.isEmpty(data.app?.jumpUrl)) {
            val bundle = Bundle()
            if (priorityDisplay) {
                bundle.putString("h5_game_page", "h5_game_page")
            }
            bundle.putString("appId", data.app?.id.toString())
            RouterNavigator.navigateWithBundle(bundle, "/appCenter/BmAppDetailActivity")
        } else {
            val bundle = Bundle()
            bundle.putString("appId", data.app?.id.toString())
            if (priorityDisplay) {
                bundle.putString("h5_game_page", "h5_game_page")
            }
            JumpRouter.openJumpUrl(context, data.app?.jumpUrl, bundle)
        }
    }

    /**
     * 下载按钮点击：校验安装状态与存储权限后开始下载
     */
    internal class DownloadClickListener(
        private val ving: DownloadRecord,
        private val adapter: GameSearchAdapter,
        private val e: AppInfoEntity,
        private val downloadButton: BmDetailProgressNewButton
    ) : DebouncedClickListener() {

        /**
         * The status is rebuilt from the record on each click, so the decision uses the current
         * install state and not the state at bind time.
         */
        override fun onNoDoubleClick(v: View?) {
            val info = DownloadTaskHelper.buildAppInfoFromVersion(ving)
            AppUtils.updateAppStatusWithSpeed(
                adapter.context, info,
                AppDownloadHelper.isAppInstalled(info.apppackagename)
            )
            if (info.appstatus == 2) {
                val isAppInstalled = PackageUtils.isPackageInstalled(adapter.context, info.apppackagename)
                val isUnknownSourceEnabled =
                    AppDownloadHelper.isAppInstalled(info.apppackagename)
                // The toast and reset happen only when both install checks report the package as
                // missing; if either finds it, the flow goes on to the permission check.
                if (!isAppInstalled && !isUnknownSourceEnabled) {
                    ToastUtils.showToast(adapter.context, "发现您已经卸载该应用，请重新安装")
                    // 应用未安装，更新状态并显示提示
                    info.appstatus = 0
                    // The status is reset to 0 and posted as a sticky event, so listeners that
                    // register later still receive the change.
                    EventBus.getDefault().postSticky(ValueHolderE(info))
                } else {
                    requestPermissions(info)
                }
            } else {
                requestPermissions(info)
            }
        }

        private fun requestPermissions(info: AppInfo) {
            // Without the storage permission, no download starts. Instead a settings dialog opens
            // with request code 125, and this needs the adapter's context to be an Activity.
            if (EasyPermissions.hasPermissions(adapter.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                adapter.startDownload(e, info, downloadButton)
            } else {
                AppSettingsDialog.Builder(adapter.context as Activity)
                    .setTitle(adapter.context.getString(R.string.permission_requirements))
                    .setRationale(adapter.context.getString(R.string.permission_requirements_hint))
                    .setPositiveButton(adapter.context.getString(R.string.setting))
                    .setNegativeButton(adapter.context.getString(R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show()
            }
        }
    }
}
