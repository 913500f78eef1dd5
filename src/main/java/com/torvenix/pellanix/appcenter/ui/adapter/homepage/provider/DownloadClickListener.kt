/*
 * Handles a tap on a recommended app's download button. If the app's status is 2 but it is neither
 * installed nor reported by AppDownloadHelper, the listener resets the status and broadcasts the
 * change. Otherwise, with storage write permission, it reports a statistics event and passes the
 * app to DownloadTaskHelper; without that permission it opens the settings dialog instead.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.Manifest
import android.app.Activity
import android.view.View
import app.config.view.callback.DebouncedClickListener
import app.config2.helper.AppDownloadHelper
import app.model.ValueHolderE
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class DownloadClickListener(
    private val info: AppInfo,
    private val provider: TabCategoryProvider,
    private val itemView: BmRecommendAppItemV,
    private val statisticsType: String?
) : DebouncedClickListener() {

    override fun onNoDoubleClick(v: View) {
        // Only status 2 gets the install check; any other status goes straight to the permission
        // check below.
        if (info.appstatus == 2) {
            val isPackageInstalled = PackageUtils.isPackageInstalled(provider.context, info.apppackagename)
            val isDownloading: Boolean = AppDownloadHelper.isAppInstalled(info.apppackagename)
            //应用既未安装也不在下载中时，提示重新安装并重置状态
            if (!isPackageInstalled && !isDownloading) {
                ToastUtils.showToast(provider.context, "发现您已经卸载该应用，请重新安装")
                // The status is set to 0 before posting, so subscribers receive the reset entity.
                // EventBus keeps a sticky post, so a subscriber that registers later still gets
                // it. The return skips the download path for this tap.
                info.appstatus = 0
                EventBus.getDefault().postSticky(ValueHolderE(info))
                return
            }
        }

        if (EasyPermissions.hasPermissions(provider.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            /**
             * 上报 首页-精选和热门-点击下载
             */
            val appName = info.appname
            // A null name only skips the event report; the download still starts.
            if(appName != null){
                StatisticsUtils.reportEvent(
                    provider.context, "首页-精选和热门-点击下载", appName
                )
            }
            DownloadTaskHelper.openDetailsAndDownload(provider.context, info, itemView.downBtn, statisticsType)
        } else {
            // Without the permission nothing is downloaded. The dialog sends the user to settings,
            // and its result comes back under request code 125. The cast requires provider.context
            // to be an Activity.
            AppSettingsDialog.Builder(provider.context as Activity)
                .setTitle(
                    provider.context.getString(R.string.permission_requirements)
                )
                .setRationale(
                    provider.context.getString(R.string.permission_requirements_hint)
                )
                .setPositiveButton(provider.context.getString(R.string.setting))
                .setNegativeButton(provider.context.getString(R.string.no))
                .setRequestCode(125)
                .build()
                .show()
        }
    }

}
