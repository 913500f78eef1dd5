package com.torvenix.pellanix.appcenter.ui.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import app.model.ValueHolderE
import app.shared.common.ui.helper.AppDownloadHelper
import app.util.ToastUtils
import app.config.view.callback.DebouncedClickListener
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppCurrencyVersionRecordsEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Click handling for the download button of one version record. DebouncedClickListener drops rapid
 * repeat taps.
 */
class DownloadClickListener(
    private val info: AppInfo,
    private val adapter: RecentUpdatesAdapter,
    private val button: BmDetailProgressNewButton,
    private val entity: AppCurrencyVersionRecordsEntity
) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View) {
        // An app marked as installed is checked again in two ways. If both say it is gone, the
        // status resets to 0 and a sticky event tells other listeners.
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

        // Without storage permission no download starts, and the settings dialog is shown in its
        // place.
        if (EasyPermissions.hasPermissions(contextOf(adapter),Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            DownloadTaskHelper.openDetailsAndDownload(contextOf(adapter),info,button,entity.jumpUrl)
        }else{
            // The cast requires the adapter's context to be an Activity, or it throws
            // ClassCastException.
            AppSettingsDialog.Builder(contextOf(adapter) as Activity)
                .d(contextOf(adapter).getString(R.string.permission_requirements))
                .c(contextOf(adapter).getString(R.string.permission_requirements_hint))
                .b(contextOf(adapter).getString(R.string.setting))
                .a(contextOf(adapter).getString(R.string.no))
                .d(125)
                .build()
                .show()
        }


    }

    private fun contextOf(adapter: RecentUpdatesAdapter): Context = adapter.adapterContext()

}
