/*
 * Handles a click on an app item's download progress button. When the status is 2 and neither
 * package check finds the app, it resets the status, posts a sticky event and stops. Otherwise,
 * with storage write permission it reports a statistic and hands off to DownloadTaskHelper;
 * without that permission it opens a settings dialog.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.Manifest
import android.app.Activity
import android.view.View
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.config2.helper.AppDownloadHelper
import app.util.ToastUtils
import app.util.StatisticsUtils
import app.model.ValueHolderE
import app.util2.PackageUtils
import app.util2.DownloadTaskHelper

/**
 * info is read with get() when the click happens, so the click acts on whatever AppInfo was last
 * set into the reference.
 */
class CategoryHoriPageThreeColumnProviderInitDownloadProgressClosure2(
    private val info: AtomicReference<AppInfo?>,
    private val provider: CategoryHoriPageThreeColumnProvider,
    private val btnDownloadProgress: BmDetailProgressNewButton,
    private val appListInfo: BmHomeAppInfoEntity,
    private val statisticsType: String) : Function1<View, Unit> {
    override fun invoke(view: View) {
        info.get()?.let {
            // Only status 2 runs the package checks; a null AppInfo or any other status goes
            // straight to the permission check.
            if (it.appstatus == 2) {
                //应用状态为2且手机内既未安装该应用、也没有已下载的安装包时，重置状态并提示重新安装
                val isInstalled = PackageUtils.isPackageInstalled(
                    provider.context,
                    it.apppackagename
                )
                val isDownloaded = AppDownloadHelper.isAppInstalled(it.apppackagename)
                if (!isInstalled && !isDownloaded) {
                    ToastUtils.showToast(provider.context, "发现您已经卸载该应用，请重新安装")
                    // The AppInfo is changed in place, so other holders of the same object see
                    // status 0; postSticky keeps the last event for subscribers that register
                    // later.
                    it.appstatus = 0
                    //重置了状态之后通知其他地方也要做相应的变化
                    EventBus.getDefault().postSticky(ValueHolderE(it))
                    // Returning here skips both the download and the permission dialog for this
                    // click.
                    return
                }
            }
        }

        if (EasyPermissions.hasPermissions(
                provider.context,
                *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        ) {
            //统计
            info.get()?.appname?.let {
                // The event name is statisticsType plus a suffix, e.g. "home" gives "home-点击下载";
                // nothing is reported when AppInfo or its name is null.
                StatisticsUtils.EventReporter.report(
                    provider.context,
                    statisticsType + "-点击下载",
                    it
                )
            }
            DownloadTaskHelper.openDetailsAndDownload(
                provider.context,
                info.get(),
                btnDownloadProgress,
                appListInfo.app?.jumpUrl
            )
        } else {
            //没有sd卡权限，弹框提示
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
