/*
 * Click handler for a download progress button. When the shared app info has status 2 but the
 * package is neither installed nor queued, it resets the status to 0, posts the info as a sticky
 * event and stops. Otherwise, with storage write permission it logs a click statistic and starts
 * the download through DownloadTaskHelper. Without that permission it shows a settings dialog.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.Manifest
import android.app.Activity
import android.view.View
import app.model.ValueHolderE
import app.config2.helper.AppDownloadHelper
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class CategoryHoriPageFourColumnProviderInitDownloadProgressClosure2(
    private val info: AtomicReference<AppInfo?>,
    private val provider: CategoryHoriPageFourColumnProvider,
    private val btnDownloadProgress: BmDetailProgressNewButton,
    private val appListInfo: BmHomeAppInfoEntity,
    private val statisticsType: String
): Function1<View, Unit> {
    override fun invoke(view: View) {

        val tempInfo = info.get()
        // Only status 2 triggers the uninstall check; a null info or any other status goes
        // straight to the permission branch.
        if (tempInfo != null && tempInfo.appstatus == 2){
            val installed = PackageUtils.isPackageInstalled(provider.context, tempInfo.apppackagename)
            val queue = AppDownloadHelper.isPending(tempInfo.apppackagename)
            // Both checks must fail, so a package still in the download queue keeps status 2.
            if (!installed && !queue){
                ToastUtils.show(provider.context, "发现您已经卸载该应用，请重新安装")
                tempInfo.appstatus = 0
                // The sticky post keeps the reset info available to subscribers that register
                // later, and the return skips the download for this click.
                EventBus.getDefault().postSticky(ValueHolderE(tempInfo))
                return
            }
        }

        if (EasyPermissions.hasPermissions(provider.context,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            // This reads the reference again rather than using tempInfo; a null info or name only
            // skips the statistic, and the download call below still runs.
            info.get()?.appname?.let {
                StatisticsUtils.onEvent(provider.context, "$statisticsType-点击下载", it)
            }
            DownloadTaskHelper.openDetailsAndDownload(provider.context,
                info.get(), btnDownloadProgress, appListInfo.app?.jumpUrl)
        }else{
            //若用户未打开存储权限
            AppSettingsDialog.Builder(provider.context as Activity)
                .setTitle(provider.context.getString(R.string.permission_requirements))
                .setRationale(provider.context.getString(R.string.permission_requirements_hint))
                .setPositiveButton(provider.context.getString(R.string.setting))
                .setNegativeButton(provider.context.getString(R.string.no))
                .setRequestCode(125).build().show()
        }

    }
}
