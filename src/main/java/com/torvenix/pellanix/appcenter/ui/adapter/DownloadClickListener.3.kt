package com.torvenix.pellanix.appcenter.ui.adapter

import android.Manifest
import android.app.Activity
import android.view.View
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.config.view.callback.DebouncedClickListener
import app.config2.helper.AppDownloadHelper
import app.model.ValueHolderE
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils

/**
 * Download button handler: re-checks an app marked uninstalled, then downloads only when storage
 * write permission is held.
 */
class DownloadClickListener(
    val info: AppInfo,
    val adapter: GameClassificationAdapter,
    val entity: AppInfoEntity,
    val button: BmDetailProgressNewButton,
    private val tag: String?

) : DebouncedClickListener(){
    override fun onNoDoubleClick(v: View) {
        // 如果应用已经卸载
        if (info.appstatus == 2) {
            val installed = PackageUtils.isPackageInstalled(adapter.context, info.apppackagename)
            val installedByHelper = AppDownloadHelper.isAppInstalled(info.apppackagename)
            if (!installed && !installedByHelper) {
                ToastUtils.showWithContext(adapter.context,"发现您已经卸载该应用，请重新安装")
                //清空相关信息，重新下载
                info.appstatus = 0
                EventBus.getDefault().postSticky(ValueHolderE(info))
                // Stops here so no download starts in the same click; the next click downloads
                // from the reset state.
                return
            }
        }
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
            // The context is cast to Activity, so this adapter must be built with an Activity
            // context or the cast throws.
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
