/*
 * Handles a debounced tap on a download progress button in one of three lists, chosen by which
 * adapter the constructor filled in. Each path first checks whether an app with status 2 is still
 * present; if it is not, it shows a toast, sets the status back to 0, posts a sticky ValueHolderE
 * with the app info and stops. Otherwise the download continues only with the external storage
 * write permission, and the app settings dialog opens when that permission is missing. The app
 * list path builds its own AppInfo from the DownloadRecord and can launch a script app directly;
 * the other two paths use the AppInfo they were given.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppCurrencyVersionRecordsEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppScriptEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.config.view.callback.DebouncedClickListener
import app.config2.helper.AppDownloadHelper
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.core.base.config.AppConfig
import app.download.task.DownloadRecord
import app.model.ValueHolderE
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils

/**
 * Click handler for a download button in the app list. Clicks are debounced by
 * DebouncedClickListener, so only onNoDoubleClick runs the logic.
 * One class for the three lists that hand their rows to it, each by its own constructor: the app
 * list (AppCommonAdapter), the game classification list (GameClassificationAdapter) and the recent
 * updates list (RecentUpdatesAdapter).
 */
class DownloadClickListener private constructor(
    private val button: BmDetailProgressNewButton,
    private val record: DownloadRecord?,
    private val adapter: AppCommonAdapter?,
    private val scriptEntity: AppScriptEntity?,
    private val appInfoEntity: AppInfoEntity?,
    private val info: AppInfo?,
    private val classificationAdapter: GameClassificationAdapter?,
    private val tag: String?,
    private val recentAdapter: RecentUpdatesAdapter?,
    private val versionEntity: AppCurrencyVersionRecordsEntity?
) : DebouncedClickListener() {

    /**
     * In the app list form, record, adapter and appInfoEntity are non-null, and onNoDoubleClick
     * relies on that with !!; scriptEntity may be null.
     */
    constructor(
        record: DownloadRecord,
        adapter: AppCommonAdapter,
        scriptEntity: AppScriptEntity?,
        appInfoEntity: AppInfoEntity,
        button: BmDetailProgressNewButton
    ) : this(button, record, adapter, scriptEntity, appInfoEntity, null, null, null, null, null)

    /**
     * In the classification form, info, adapter and entity are set, and tag is later passed to
     * openDetailsAndDownload.
     */
    constructor(
        info: AppInfo,
        adapter: GameClassificationAdapter,
        entity: AppInfoEntity,
        button: BmDetailProgressNewButton,
        tag: String?
    ) : this(button, null, null, null, entity, info, adapter, tag, null, null)

    /**
     * Click handling for the download button of one version record.
     */
    constructor(
        info: AppInfo,
        adapter: RecentUpdatesAdapter,
        button: BmDetailProgressNewButton,
        entity: AppCurrencyVersionRecordsEntity
    ) : this(button, null, null, null, null, info, null, null, adapter, entity)

    /**
     * Adapters are checked in a fixed order and only the first non-null one runs; each public
     * constructor sets exactly one adapter, so the values asserted with !! are the ones that
     * constructor supplied.
     */
    override fun onNoDoubleClick(view: View?) {
        when {
            adapter != null -> onAppListClick(adapter, record!!, appInfoEntity!!)
            classificationAdapter != null -> onClassificationClick(classificationAdapter, info!!, appInfoEntity!!)
            recentAdapter != null -> onVersionClick(recentAdapter, info!!, versionEntity!!)
        }
    }

    /**
     * A new AppInfo is built from the record on every click and given to
     * AppUtils.updateAppStatusWithSpeed with AppDownloadHelper's installed result before the
     * status is tested.
     */
    private fun onAppListClick(adapter: AppCommonAdapter, record: DownloadRecord, appInfoEntity: AppInfoEntity) {
        val appInfo = DownloadTaskHelper.buildAppInfoFromVersion(record)
        if (AppConfig.trackDownloadSource) {
            appInfo.downLoadSourceFlag = "gameListPage"
        }
        AppUtils.updateAppStatusWithSpeed(
            adapter.context,
            appInfo,
            AppDownloadHelper.isAppInstalled(appInfo.apppackagename)
        )
        // When a script entity exists and the adapter's script AppInfo has status 2, that package
        // is launched and the click ends there, before the uninstall check.
        if (scriptEntity != null) {
            val scriptAppInfo = adapter.buildScriptAppInfo(appInfoEntity)
            if (scriptAppInfo.appstatus == 2) {
                PackageUtils.launchApp(adapter.context, scriptAppInfo.apppackagename)
                return
            }
        }
        if (appInfo.appstatus == 2) {
            val isPackageInstalled = PackageUtils.isPackageInstalled(
                adapter.context,
                appInfo.apppackagename
            )
            val isAvailable = AppDownloadHelper.isAppInstalled(appInfo.apppackagename)
            val isRecorded = AppDownloadHelper.isSandboxApp(appInfo.apppackagename)
            // Status 2 counts as uninstalled only when the system package check,
            // AppDownloadHelper's installed check and its sandbox check all fail; any one of them
            // passing keeps the app.
            if (!isPackageInstalled && !isAvailable && !isRecorded) {
                ToastUtils.show(adapter.context, "发现您已经卸载该应用，请重新安装")
                appInfo.appstatus = 0
                EventBus.getDefault().postSticky(ValueHolderE(appInfo))
                return
            }
        }
        if (EasyPermissions.hasPermissions(
                adapter.context, *arrayOf<String>(
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            )
        ) {
            // With the permission granted, the adapter handles the click with the entity, the
            // built AppInfo and this button.
            adapter.reportDownloadClick(appInfoEntity, appInfo, button)
        } else {
            showSettingsDialog(adapter.context)
        }
    }

    /**
     * Uses the same uninstall test as the app list but without the sandbox lookup, so only the
     * system package check and AppDownloadHelper's installed check count.
     */
    private fun onClassificationClick(adapter: GameClassificationAdapter, info: AppInfo, entity: AppInfoEntity) {
        // 如果应用已经卸载
        if (info.appstatus == 2) {
            val installed = PackageUtils.isPackageInstalled(adapter.context, info.apppackagename)
            val installedByHelper = AppDownloadHelper.isAppInstalled(info.apppackagename)
            if (!installed && !installedByHelper) {
                ToastUtils.showWithContext(adapter.context,"发现您已经卸载该应用，请重新安装")
                //清空相关信息，重新下载
                info.appstatus = 0
                EventBus.getDefault().postSticky(ValueHolderE(info))
                return
            }
        }
        // When permission is granted, an event named from the adapter's filterTag is recorded with
        // the app name (empty when missing), and then openDetailsAndDownload receives this
        // listener's tag.
        if (EasyPermissions.hasPermissions(
                adapter.context,
                *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        ) {
            //统计点击下载数据
            StatisticsUtils.onEvent(
                adapter.context,
                "${adapter.filterTag}-点击下载",
                entity.app?.name ?: ""
            )
            DownloadTaskHelper.openDetailsAndDownload(adapter.context, info, button, tag)// 下载
        } else {
            showSettingsDialog(adapter.context)
        }
    }

    /**
     * Version records use the same two-check uninstall test; the record's jumpUrl goes to
     * openDetailsAndDownload in the place where the classification path passes its tag.
     */
    private fun onVersionClick(adapter: RecentUpdatesAdapter, info: AppInfo, entity: AppCurrencyVersionRecordsEntity) {
        if (info.appstatus == 2) {
            val isInstalled = PackageUtils.isPackageInstalled(contextOf(adapter), info.apppackagename)
            val isAppInstalled = AppDownloadHelper.isAppInstalled(info.apppackagename)
            if (!isInstalled && !isAppInstalled) {
                ToastUtils.show(contextOf(adapter), "发现您已经卸载该应用，请重新安装")
                info.appstatus = 0
                EventBus.getDefault().postSticky(ValueHolderE(info))
                return
            }
        }

        if (EasyPermissions.hasPermissions(contextOf(adapter),Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            DownloadTaskHelper.openDetailsAndDownload(contextOf(adapter),info,button,entity.jumpUrl)
        }else{
            showSettingsDialog(contextOf(adapter))
        }
    }

    /**
     * This adapter supplies its context through adapterContext() rather than the context property
     * that the other two adapters use.
     */
    private fun contextOf(adapter: RecentUpdatesAdapter): Context = adapter.adapterContext()

    private fun showSettingsDialog(context: Context) {
        // The context is cast to Activity for AppSettingsDialog, so the adapters must hold an
        // Activity context; the dialog's texts come from string resources and its result arrives
        // under request code 125.
        AppSettingsDialog.Builder(context as Activity)
            .setTitle(context.getString(R.string.permission_requirements))
            .setRationale(context.getString(R.string.permission_requirements_hint))
            .setPositiveButton(context.getString(R.string.setting))
            .setNegativeButton(context.getString(R.string.no))
            .setRequestCode(125)
            .build()
            .show()
    }
}
