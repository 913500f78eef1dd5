/*
 * Handles a download button press. If there is no network it shows a toast and stops. On a
 * connection other than Wi-Fi it hands the decision to a confirmation dialog, and on Wi-Fi it acts
 * on the item's state at once. For states 5, 4, 3, -1 and 8 the cached entry is removed and a new
 * download is started through startDownload. For any other state the item is only flagged with
 * isDelSucceed and removed. Both dialog listeners repeat this state split after the user confirms,
 * and the same AppInfo object is mutated at each step.
 */
package app.util2

import android.content.Context
import app.dialog.DialogFactory
import app.download.DownloadCache
import app.download.control.DownloadStarter as DownloadTaskManager
import app.download.util.SettingsPrefs
import app.util.StatisticsUtils
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import app.model.EmptyHolderA
import org.greenrobot.eventbus.EventBus

object DownloadStarter {

    /**
     * Listener for the dialog shown while the Wi-Fi-only preference is on. Confirming switches
     * that preference off before acting, so later clicks on mobile data get the plain mobile-data
     * dialog instead of this one.
     */
    private class WifiOnlyDialogListener(private val context: Context, private val info: AppInfo) : BmCommonDialog.DialogListener {
        override fun onViewClick(dialog: BmCommonDialog?, button_id: Int) {
            // 3：继续下载；2：取消
            when (button_id) {
                3 -> {
                    StatisticsUtils.onEvent(context, "下载管理器-4G网络重新下载", info.appname ?: "")
                    SettingsPrefs.setDownloadIswifi(context, false)
                    info.isRestartDownload = true
                    // Only on this restart path is isIs4GDownload set to true. Other states just
                    // get isDelSucceed and lose their cache entry without a new download.
                    if (info.state != 5 && info.state != 4 && info.state != 3 && info.state != -1 && info.state != 8) {
                        info.isDelSucceed = true
                        DownloadCache.deleteApp(info)
                    } else {
                        DownloadCache.deleteApp(info)
                        info.isIs4GDownload = true
                        startDownload(context, info)
                    }
                }
                // Cancelling clears both flags, including any left by an earlier confirmation, and
                // leaves the cache untouched.
                2 -> {
                    info.isRestartDownload = false
                    info.isIs4GDownload = false
                }
            }
        }
    }

    /**
     * Listener for the dialog shown when Wi-Fi-only is off. It acts exactly like the Wi-Fi-only
     * listener but leaves the saved preference unchanged.
     */
    private class MobileDataDialogListener(private val context: Context, private val info: AppInfo) : BmCommonDialog.DialogListener {
        override fun onViewClick(dialog: BmCommonDialog?, button_id: Int) {
            // 3：继续下载；2：取消
            when (button_id) {
                3 -> {
                    StatisticsUtils.onEvent(context, "下载管理器-4G网络重新下载", info.appname ?: "")
                    info.isRestartDownload = true
                    if (info.state != 5 && info.state != 4 && info.state != 3 && info.state != -1 && info.state != 8) {
                        info.isDelSucceed = true
                        DownloadCache.deleteApp(info)
                    } else {
                        DownloadCache.deleteApp(info)
                        info.isIs4GDownload = true
                        startDownload(context, info)
                    }
                }
                2 -> {
                    info.isRestartDownload = false
                    info.isIs4GDownload = false
                }
            }
        }
    }

    /** 实际启动下载 */
    private fun startDownload(context: Context, info: AppInfo) {
        // prepareDownload returns a nullable value, hence the safe call: appstatus is reset to 0
        // only when an object comes back.
        val prepared = DownloadCache.prepareDownload(info)
        prepared?.appstatus = 0
        DownloadTaskManager.getInstance().startDownload(context, prepared, true)

        // Posts an EmptyHolderA on the default EventBus after the start call, for any subscribers
        // listening for it.
        EventBus.getDefault().post(EmptyHolderA())
    }

    /** 非 Wi-Fi 场景处理 */
    private fun confirmMobileDownload(context: Context, info: AppInfo) {
        // The saved preference picks the dialog. When it is on, a prompt offers to turn it off;
        // when it is off, a dialog offers to wait for WLAN or continue.
        if (SettingsPrefs.isDownloadIswifi(context)) {
            DialogFactory.showWarmPrompt(
                context,
               "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                WifiOnlyDialogListener(context, info)
            ).show()
        } else {
            DialogFactory.showCommonDialog(
                context,
                "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                "等待WLAN",
                "继续",
                MobileDataDialogListener(context, info)
            ).show()
        }
    }

    /**
     * @param context  Activity 或其他 Context
     * @param appInfo  下载对象
     */
    fun handleDownloadClick(context: Context?, appInfo: AppInfo) {
        // A null context ends the call silently, with no toast.
        if (context == null) return

        // 1. 网络检查
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.show(context, "网络还没准备好，请先连接网络")
            return
        }

        // 2. Wi-Fi 检查 → 弹窗
        if (!BmNetWorkUtils.isWifiConnected()) {
            // Nothing is deleted or started here. Both happen only in the listener once the user
            // answers.
            confirmMobileDownload(context, appInfo)
            return
        }

        // 3. 根据下载状态处理
        if (appInfo.state == 5 || appInfo.state == 4 || appInfo.state == 3
            || appInfo.state == -1 || appInfo.state == 8) {
            // For example, state 4 removes the entry and restarts the download, while state 0 only
            // sets isDelSucceed and removes the entry. isIs4GDownload is never set on this Wi-Fi
            // path.
            DownloadCache.deleteApp(appInfo)
            startDownload(context, appInfo)
        } else {
            appInfo.isDelSucceed = true
            DownloadCache.deleteApp(appInfo)
        }
    }
}
