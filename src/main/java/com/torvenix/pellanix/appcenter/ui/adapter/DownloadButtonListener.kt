/*
 * Handles debounced clicks on a game row's progress button. When appstatus is 2 but neither
 * PackageUtils nor AppDownloadHelper finds the package, it shows a reinstall toast, resets
 * appstatus to 0, posts the AppInfo as a sticky ValueHolderE event and stops. Otherwise, if
 * write-storage permission is held, it records a click statistic and passes the AppInfo, button
 * and downloadSource to DownloadTaskHelper.openDetailsAndDownload. Without the permission it shows
 * a settings dialog instead.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.Manifest
import android.app.Activity
import android.view.View
import app.config.view.callback.DebouncedClickListener
import app.config2.helper.AppDownloadHelper
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.core.base.config.AppConfig
import app.model.ValueHolderE
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/** The download button of a row of the category filter's list (CommonGameListAdapter). */
class DownloadButtonListener(
    private val info: AppInfo,
    private val adapter: CommonGameListAdapter,
    private val entity: AppInfoEntity,
    private val button : BmDetailProgressNewButton,
    private val downloadSource: String?,
) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View) {
        if (info.appstatus == 2) {
            val isInstalled =
                PackageUtils.isPackageInstalled(adapter.context, info.apppackagename)
            val inDownloadHelper =
                AppDownloadHelper.isAppInstalled(info.apppackagename)
            // The reset happens only when both checks miss; if either source reports the package,
            // the click takes the normal path.
            if (!isInstalled && !inDownloadHelper) {
                ToastUtils.showText(
                    adapter.context,
                    "发现您已经卸载该应用，请重新安装"
                )
                info.appstatus = 0
                EventBus.getDefault().postSticky(ValueHolderE(info))
                return
            }
        }
        if (EasyPermissions.hasPermissions(
                adapter.context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // AppConfig.isInitialized picks a fixed event name. Otherwise the event is the
            // adapter's tdTitle plus a suffix, labelled with the app name, or with an empty string
            // when entity.app or its name is null.
            if (AppConfig.isInitialized) {
                StatisticsUtils.trackEvent(
                    adapter.context,
                    "沙箱-选择游戏-下载点击"
                )
            } else {
                StatisticsUtils.trackEventWithLabel(
                    adapter.context,
                    adapter.tdTitle + "-点击下载",
                    if (entity.app?.name == null) "" else entity.app!!.name
                )
            }
            DownloadTaskHelper.openDetailsAndDownload(adapter.context, info, button,downloadSource)
        } else {
            // The cast throws if the adapter's context is not an Activity. The dialog sends the
            // user to system settings rather than requesting the permission again.
            AppSettingsDialog.Builder(adapter.context as Activity)
                .setTitle(adapter.context.getString(com.torvenix.pellanix.appcenter.R.string.permission_requirements))
                .setRationale(adapter.context.getString(com.torvenix.pellanix.appcenter.R.string.permission_requirements_hint))
                .setPositiveButton(adapter.context.getString(com.torvenix.pellanix.appcenter.R.string.setting))
                .setNegativeButton(adapter.context.getString(com.torvenix.pellanix.appcenter.R.string.no))
                .setRequestCode(125).build().show()
        }
    }

}
