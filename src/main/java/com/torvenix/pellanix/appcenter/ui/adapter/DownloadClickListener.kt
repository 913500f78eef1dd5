package com.torvenix.pellanix.appcenter.ui.adapter

import android.app.Activity
import android.view.View
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppScriptEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.config.view.callback.DebouncedClickListener
import app.lib.base.common.helper.AppDownloadHelper
import app.util.ToastUtils
import app.core.base.config.AppConfig
import app.download.task.DownloadRecord
import app.lib.base.model.event.ValueEvent
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils

/**
 * Click handler for a download button in the app list. Clicks are debounced by
 * DebouncedClickListener, so only onNoDoubleClick runs the logic.
 */
class DownloadClickListener(
    private val record: DownloadRecord,
    private val adapter: AppCommonAdapter,
    private val scriptEntity: AppScriptEntity?,
    private val appInfoEntity: AppInfoEntity,
    private val button: BmDetailProgressNewButton
) : DebouncedClickListener() {

    override fun onNoDoubleClick(view: View?) {
        val appInfo = DownloadTaskHelper.buildAppInfoFromVersion(record)
        if (AppConfig.trackDownloadSource) {
            appInfo.setDownLoadSourceFlag("gameListPage")
        }
        // Refresh the status from local download and install state first, because every check
        // below reads appstatus.
        AppUtils.updateAppStatusWithSpeed(
            adapter.adapterContext,
            appInfo,
            AppDownloadHelper.isPackageAvailable(appInfo.getApppackagename())
        )
        // When a script entity exists and the entity's own info says status 2, open the installed
        // app and skip all download handling.
        if (scriptEntity != null) {
            val appInfo2 = adapter.toAppInfo(appInfoEntity)
            if (appInfo2.getAppstatus() == 2) {
                PackageUtils.launchApp(adapter.adapterContext, appInfo2.getApppackagename())
                return
            }
        }
        // Status 2 but not installed, not available and not recorded means the app was removed
        // outside this screen. Reset it to 0 and stop before the button is updated.
        if (appInfo.getAppstatus() == 2) {
            val isPackageInstalled = PackageUtils.isPackageInstalled(
                adapter.adapterContext,
                appInfo.getApppackagename()
            )
            val isAvailable = AppDownloadHelper.isPackageAvailable(appInfo.getApppackagename())
            val isRecorded = AppDownloadHelper.isPackageRecorded(appInfo.getApppackagename())
            if (!isPackageInstalled && !isAvailable && !isRecorded) {
                ToastUtils.show(adapter.adapterContext, "发现您已经卸载该应用，请重新安装")
                appInfo.setAppstatus(0)
                // Posted as sticky so subscribers that register later still get the reset status.
                EventBus.getDefault().postSticky(ValueEvent<AppInfo?>(appInfo))
                return
            }
        }
        // The button is only updated once write-storage permission is granted. Without it, the
        // settings dialog is shown and nothing is downloaded.
        if (EasyPermissions.hasPermissions(
                adapter.adapterContext, *arrayOf<String?>(
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            )
        ) {
            adapter.updateDownloadButton(appInfoEntity, appInfo, button)
        } else {
            // adapterContext must be an Activity here, or the cast throws.
            AppSettingsDialog.Builder(adapter.adapterContext as Activity)
                .d(adapter.adapterContext.getString(R.string.permission_requirements))
                .c(adapter.adapterContext.getString(R.string.permission_requirements_hint))
                .b(adapter.adapterContext.getString(R.string.setting))
                .a(adapter.adapterContext.getString(R.string.no))
                .d(125)
                .a()
                .b()
        }
    }
}
