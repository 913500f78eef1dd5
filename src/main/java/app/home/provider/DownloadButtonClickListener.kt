/*
 * Handles taps on a recommended app's download button, debounced through DebouncedClickListener.
 * For an app with status 2, a tap first checks whether it is still installed, either on the device
 * or through AppDownloadHelper. If it is installed in neither place, the tap resets the status and
 * posts a sticky event instead of downloading. Otherwise, if storage write permission is granted,
 * it reports the click and passes the AppInfo and button to
 * DownloadTaskHelper.openDetailsAndDownload; if not, it shows the EasyPermissions settings dialog.
 */
package app.home.provider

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

class DownloadButtonClickListener(
    val appInfo: AppInfo,
    val categoryProvider: CategoryRecommendProvider,
    val itemView: BmRecommendAppItemV,
    val jumpUrl: String?,
    val statisticsType: String?
) : DebouncedClickListener() {

    override fun onNoDoubleClick(v: View) {
        if (appInfo.appstatus == 2) {
            val installedOnDevice = PackageUtils.isPackageInstalled(categoryProvider.context, appInfo.apppackagename)
            val installedInMod = AppDownloadHelper.isAppInstalled(appInfo.apppackagename)
            if (!installedOnDevice && !installedInMod) {
                ToastUtils.show(categoryProvider.context, "发现您已经卸载该应用，请重新安装")
                // Resets the shared AppInfo to status 0 and broadcasts it as a sticky event, which
                // later subscribers still receive. The return skips the download path for this
                // tap.
                appInfo.appstatus = 0
                EventBus.getDefault().postSticky(ValueHolderE(appInfo))
                return
            }
        }
        if (EasyPermissions.hasPermissions(categoryProvider.context, *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            // The click is reported only when the app has a name, but the download proceeds either
            // way.
            appInfo.appname?.let { StatisticsUtils.reportEvent(categoryProvider.context, "$statisticsType-点击下载", it) }
            DownloadTaskHelper.openDetailsAndDownload(categoryProvider.context, appInfo, itemView.downBtn, jumpUrl)
        } else {
            // Casts the provider's context to Activity, so the row must be shown inside an
            // Activity. 125 is the request code the dialog's result comes back with.
            AppSettingsDialog.Builder(categoryProvider.context as Activity).setTitle(categoryProvider.context.getString(R.string.permission_requirements))
                .setRationale(categoryProvider.context.getString(R.string.permission_requirements_hint))
                .setPositiveButton(categoryProvider.context.getString(R.string.setting))
                .setNegativeButton(categoryProvider.context.getString(R.string.no))
                .setRequestCode(125).build().show()
        }
    }
}
