/*
 * Reacts to the mobile-network redownload dialog: cancel clears the restart and 4G flags, while
 * confirm logs a statistic, marks the entry for restart and deletes its cached download.
 */
package com.torvenix.downframework.ui.fragments

import androidx.fragment.app.FragmentActivity
import app.util.StatisticsUtils
import app.download.DownloadCache
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.downframework.data.entity.AppInfo

class Redownload4GClickListener(
    private val activity: FragmentActivity,
    private val info: AppInfo,
    private val fragment: BmDownloadManagerFragment
) : BmCommonDialog.DialogListener {
    override fun onViewClick(dialog: BmCommonDialog?, type: Int) {
        // 2: cancel button, 3: confirm button
        if (type == 2) {
            info.isRestartDownload = false
            info.isIs4GDownload = false
        } else if (type == 3) {
            StatisticsUtils.trackEvent(activity, "下载管理器-4G网络重新下载", info.appname ?: "")
            info.isRestartDownload = true
            // Only these five state values restart the download; for example, state 4 deletes,
            // sets the 4G flag and calls restartDownload, while state 2 instead marks isDelSucceed
            // and only deletes.
            if (info.state == 5 || info.state == 4 || info.state == 3 || info.state == -1 || info.state == 8) {
                DownloadCache.deleteApp(info)
                info.isIs4GDownload = true
                fragment.restartDownload(info)
            } else {
                info.isDelSucceed = true
                DownloadCache.deleteApp(info)
            }
        }
    }
}
