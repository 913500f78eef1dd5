/*
 * Handles a debounced download/install click for an app in the collect list. When the status is 2
 * but the package is neither installed nor pending in the download helper, it shows a toast,
 * resets the status to 0 and posts the changed AppInfo as a sticky EventBus event, then stops.
 * Otherwise it starts the download through DownloadTaskHelper, but only if write-external-storage
 * is already granted. If it is not granted, it shows a dialog that leads to the app settings
 * instead.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.Manifest
import android.app.Activity
import android.view.View
import app.config.view.callback.DebouncedClickListener
import app.config2.helper.AppDownloadHelper
import app.model.ValueHolderE
import app.util.ToastUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Download/install button click in the collect list; resets the state if the app was uninstalled
 * and asks for the storage permission before downloading.
 */
class InstallClickListener(val info: AppInfo, val adapter: MyCollectAdapter, val button: BmDetailProgressNewButton, val entity: AppInfoEntity): DebouncedClickListener() {
    override fun onNoDoubleClick(View: View) {

        if (info.appstatus == 2) {
            val installed =
                PackageUtils.isPackageInstalled(adapter.context, info.apppackagename)
            // Checking pending downloads as well keeps an in-progress reinstall from being
            // reported as uninstalled.
            val downloading = AppDownloadHelper.isPending(info.apppackagename)

            if (!installed && !downloading) {
                ToastUtils.showToast(adapter.context, "发现您已经卸载该应用，请重新安装")
                info.appstatus = 0
                // Sticky posting lets a subscriber that registers later still receive this latest
                // state.
                EventBus.getDefault().postSticky(ValueHolderE(info))
                return
            }
        }
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        var flag = EasyPermissions.hasPermissions(adapter.context, *permissions)

        if (flag) {
            DownloadTaskHelper.openDetailsAndDownload(
                adapter.context, info, button, entity.jumpUrl
            )
        } else {
            // Casting the adapter's context to Activity requires the list to be hosted directly by
            // an Activity. The settings screen's result comes back under request code 125.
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
