/*
 * Builds a home-page row of app-list columns placed side by side, each with a clickable title and
 * ranked app slots that carry a download or QQ mini-game button. A full bind rebuilds every column
 * from homeAppInfoDatas: bindTitle and bindSubApps fill each inflated column, and bindSubApp picks
 * bindQqGameButton or bindDownloadButton for each app. While binding, app ids are written into the
 * injected mDownloadPositionMap against the row's adapter position, and download buttons into
 * downloadButtonMap by app id. A later payload bind carrying an AppInfo uses downloadButtonMap to
 * refresh one button's progress and status without re-inflating the row.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.config2.helper.AppDownloadHelper
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.config.view.callback.DebouncedClickListener
import app.model.ValueHolderE
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.setOnDebounceClick
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.ConcurrentHashMap

/**
 * mDownloadPositionMap comes from the constructor and is only written here, mapping each bound app
 * id to the adapter position of the row that shows it.
 */
class CategoryHoriSlideProvider(val mDownloadPositionMap: ConcurrentHashMap<Long, Int>) : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * The adapter routes models to this provider by this view type, so it must match the type
     * those models report.
     */
    override val itemViewType: Int = 958
    override val layoutId: Int = R.layout.bm_item_category_hori_slide
    /**
     * Keyed by app id and overwritten on every bind; the shown code never removes entries, so a
     * key keeps pointing at the last button bound for that id.
     */
    val downloadButtonMap = ConcurrentHashMap<Long, BmDetailProgressNewButton>()
    @SuppressLint("InflateParams")
    private fun renderAppInfos(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        item.homeAppInfoDatas?.let { appInfos->
            val container = helper.getViewOrNull<LinearLayoutCompat>(R.id.linear_app_info)
            // The holder is recycled, so old columns are cleared first; without this each rebind
            // would append another full set of columns.
            container?.removeAllViews()
            appInfos.forEachIndexed { index, appInfo ->
                val appInfoView = LayoutInflater.from(context)
                    .inflate(
                        R.layout.item_category_vertical_slide_app_info,
                        null
                    ) as LinearLayoutCompat
                
                val params = LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Gives 16dp outer padding at both row ends and 12dp between columns. With three
                // columns, index 0 gets 16dp left, index 1 gets 12dp left, and index 2 gets 12dp
                // left plus 16dp right. A single column matches index 0 first, so it gets no right
                // margin.
                when (index) {
                    0 -> params.setMargins(AutoSizeUtils.dp2px(context, 16f), 0, 0, 0)
                    appInfos.size - 1 -> params.setMargins(AutoSizeUtils.dp2px(context, 12f), 0, AutoSizeUtils.dp2px(context, 16f), 0)
                    else -> params.setMargins(AutoSizeUtils.dp2px(context, 12f), 0, 0, 0)
                }
                appInfoView.layoutParams = params
                
                bindTitle(appInfoView, appInfo, item.statisticsType)
                // The row's adapter position is passed down so every app in this row is recorded
                // against it in mDownloadPositionMap.
                bindSubApps(appInfoView, appInfo.subList, item.statisticsType,helper.bindingAdapterPosition)
                container?.addView(appInfoView)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        item?.let { renderAppInfos(helper, it) }
    }
    /**
     * Partial bind: only the first payload is used and it must be an AppInfo. An empty payload
     * list or a payload of another type throws, the exception is swallowed, and nothing is
     * updated.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel, payloads: List<Any>) {
        try {
            updateDownloadProgress(payloads[0] as AppInfo)
        } catch (ignored: Exception) {
        }
    }

    private fun updateDownloadProgress(info: AppInfo?){
        if (null == info){
            return
        }
        // Only buttons registered by bindDownloadButton can be refreshed; an unknown appid does
        // nothing.
        downloadButtonMap[info.appid]?.let {
            it.updateProgress(info.progress)
            it.updateStatus(info)
        }
    }

    private fun bindTitle(appInfoView: LinearLayoutCompat, data: BmHomeAppInfoEntity?, statisticsType: String?) {
        val titleContainer = appInfoView.findViewById<LinearLayout>(R.id.ll_home_template_title_container)
        // A null or empty name hides the title with INVISIBLE rather than GONE, so the title keeps
        // its space and columns stay aligned.
        if (data?.name?.isNotEmpty() == true) {
            titleContainer?.visibility = View.VISIBLE
            appInfoView.findViewById<TextView>(R.id.tv_home_template_title).text = data.name
            // Clicking reports the statistics event, then opens the column's jumpUrl with its
            // title, data id and filter in the bundle.
            titleContainer?.setOnClickListener { 
                StatisticsUtils.eventReporter.report(context, statisticsType, data.name)
                val bundle = Bundle()
                bundle.putString("title", data.name)
                bundle.putInt("manage_dataid", data.dataId)
                 bundle.putString("jump_common_list_filter",data.filter)
                 JumpRouter.openJumpUrl(context, data.jumpUrl, bundle)
            }
        } else {
            titleContainer?.visibility = View.INVISIBLE
        }
    }

    private fun bindSubApps(appInfoView: LinearLayoutCompat, subList: List<BmAppSubInfoEntity>?, statisticsType: String?,position:Int) {
        // A null or empty list leaves all slots as the inflated layout defines them.
        if (subList?.isNotEmpty() == true) {
            val slots = appInfoView.childCount
            for (i in 0 until slots) {
                // The first child is the title container, app slots follow it
                val slot = appInfoView.getChildAt(i+1) as? ConstraintLayout
                // Slot i is shown when the list has an i-th entry and hidden with GONE otherwise.
                // With two sub-apps, slots 0 and 1 are bound and any later ConstraintLayout slots
                // are hidden.
                if (i < subList.size) {
                    if (slot != null) {
                        slot.visibility = View.VISIBLE
                        subList[i]?.app?.let {
                            // Records which adapter row shows this app id.
                            mDownloadPositionMap[it.id.toLong()] = position
                        }
                        bindSubApp(slot, subList[i], statisticsType,i)
                    }
                } else {
                    slot?.visibility = View.GONE
                }
            }
        }
    }

    private fun bindSubApp(subAppLayout: ConstraintLayout, data: BmAppSubInfoEntity?, statisticsType: String?,position:Int) {
        val tagOrder = subAppLayout.findViewById<AppCompatImageView>(R.id.iv_app_tag_order)
        // The rank badge follows the slot index; indices above 4 keep whatever image the layout
        // sets.
        when(position){
            0 ->{
                tagOrder.setImageResource(R.drawable.ic_tag_order_first)
            }
            1 ->{
                tagOrder.setImageResource(R.drawable.ic_tag_order_second)
            }
            2 ->{
                tagOrder.setImageResource(R.drawable.ic_tag_order_third)
            }
            3 ->{
                tagOrder.setImageResource(R.drawable.ic_tag_order_fourth)
            }
            4 ->{
                tagOrder.setImageResource(R.drawable.ic_tag_order_fifth)
            }
        }
        val ivAppIcon = subAppLayout.findViewById<BmRoundCardImageView>(R.id.iv_app_icon)
        val tvAppName = subAppLayout.findViewById<AppCompatTextView>(R.id.tv_app_name)

        //绑定图标角标
        ivAppIcon?.setTagImage(data?.appCornerMarks)

        // Without an app, the name and icon are cleared so a recycled or default view shows
        // nothing stale.
        if (data?.app != null) {
            tvAppName.text = data.app?.masterName
            ivAppIcon?.setIconImage(data.app?.icon)
        } else {
            tvAppName.text = ""
            ivAppIcon?.setIconImage("")
        }

        val tvAppLabel = subAppLayout.findViewById<AppCompatTextView>(R.id.tv_app_label)
        tvAppLabel.text = data?.app?.nameSuffix
        // The suffix label is hidden when nameSuffix is null or empty.
        tvAppLabel.visibility = if (TextUtils.isEmpty(data?.app?.nameSuffix)) View.GONE else View.VISIBLE

        val btnDown = subAppLayout.findViewById<BmDetailProgressNewButton>(R.id.btn_app_down)
        // When a QQ game entry is present it takes precedence, and the regular download button is
        // not bound.
        if (AppChecks.isNotEmpty(data?.appQqGame)) {
            bindQqGameButton(btnDown, data?.app, data?.appQqGame)
        } else {
            bindDownloadButton(btnDown, data, statisticsType)
        }

        // Tapping the slot reports a detail-entry event when the app has a name, then opens the
        // app's jumpUrl with its id in the bundle.
        subAppLayout.setOnDebounceClick {
            data?.app?.name?.let {
                StatisticsUtils.eventReporter.report(context, "$statisticsType-进入应用详情", it)
            }
            val bundle = Bundle()
            bundle.putString("appId", data?.app?.id.toString())
            JumpRouter.openJumpUrl(context, data?.app?.jumpUrl, bundle)
        }
    }

    private fun bindQqGameButton(btn: BmDetailProgressNewButton?, app: AppEntity?, qqGame: AppQqGameEntity?) {
        btn?.visibility = View.VISIBLE
        // Builds an AppInfo with a fixed appstatus of 4 only to set the button's displayed state.
        // appid falls back to 0 when the QQ game has no id.
        val qqAppInfo = AppInfo().apply {
            appid = qqGame?.appId?.toLong() ?: 0L
            appstatus = 4
        }
        btn?.updateStatus(qqAppInfo)
        btn?.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                QQMiniGameUtils.startQQMiniGame(context, app, qqGame)
            }
        })
    }

    private fun bindDownloadButton(btn: BmDetailProgressNewButton, data: BmAppSubInfoEntity?, statisticsType: String?) {
        // Prefers the AppInfo already attached to the data. Otherwise it builds one from a
        // DownloadRecord, but only when both app and androidPackage are present, and then
        // refreshes its status using whether AppDownloadHelper reports the package as installed.
        var info: AppInfo? = data?.downloadAppInfo
        
        if (info == null && data?.app != null && data.androidPackage != null) {
            info = data.app?.let { app ->
                val downloadRecord = DownloadRecord().apply {
                    appPackage = data.androidPackage
                    url = app.name
                    packageName = app.masterName
                    gameId = app.nameSuffix
                    md5 = app.icon
                    retryTimes = app.startMode
                    versionCode = app.categoryId
                    state = app.antiAddictionGameFlag
                    downloadType = app.supportSecondPlay
                }
                DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)
            }
            AppUtils.updateAppStatusWithSpeed(context, info, AppDownloadHelper.isAppInstalled(info?.apppackagename))
        }
        
        btn.setOnDebounceClick {
            if (info != null) {
                // For status 2, if the package is found neither by PackageUtils nor by
                // AppDownloadHelper, the user is told to reinstall. The status is reset to 0 and
                // posted as a sticky EventBus event so other listeners see the change, and the
                // click ends before any download starts.
                if (info.appstatus == 2) {
                    val isInstalled = PackageUtils.isPackageInstalled(context, info.apppackagename)
                    val isDownload = AppDownloadHelper.isAppInstalled(info.apppackagename)
                    if (!isInstalled && !isDownload) {
                        ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                        info.appstatus = 0
                        EventBus.getDefault().postSticky(ValueHolderE(info))
                        return@setOnDebounceClick
                    }
                }
            }
            
            // Downloading requires WRITE_EXTERNAL_STORAGE. Without it a settings dialog with
            // request code 125 is shown, which requires context to be an Activity, or the cast
            // throws.
            if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (info != null) {
                    info.appname?.let {
                        StatisticsUtils.eventReporter.report(context, "$statisticsType-点击下载", it)
                    }
                }
                // info may still be null here; openDetailsAndDownload gets the app's jumpUrl as
                // well.
                DownloadTaskHelper.openDetailsAndDownload(context, info, btn, data?.app?.jumpUrl)
            } else {
                AppSettingsDialog.Builder(context as Activity)
                    .setTitle(context.getString(R.string.permission_requirements))
                    .setRationale(context.getString(R.string.permission_requirements_hint))
                    .setPositiveButton(context.getString(R.string.setting))
                    .setNegativeButton(context.getString(R.string.no))
                    .setRequestCode(125).build().show()
            }
        }
        
        // The button is registered for payload updates and shown only when an AppInfo exists, and
        // hidden otherwise. The key falls back to 0 when the app id is missing.
        info?.let {
            downloadButtonMap[data?.app?.id?.toLong() ?: 0] = btn
            btn.updateProgress(it.progress)
            btn.updateStatus(it)
            btn.visibility = View.VISIBLE
        } ?: run {
            btn.visibility = View.GONE
        }
    }
}
