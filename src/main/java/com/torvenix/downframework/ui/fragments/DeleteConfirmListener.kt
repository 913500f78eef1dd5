/*
 * Handles the delete-confirmation dialog for one download entry: on confirm it logs a statistic,
 * drops the app from DownloadCache, refreshes the fragment's list and broadcasts the reset entry.
 */
package com.torvenix.downframework.ui.fragments

import androidx.fragment.app.FragmentActivity
import app.model.ValueHolderF
import app.util.StatisticsUtils
import app.download.DownloadCache
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus

class DeleteConfirmListener(
    private val activity: FragmentActivity,
    private val info: AppInfo,
    private val fragment: BmDownloadManagerFragment
) : BmCommonDialog.DialogListener {
    override fun onViewClick(dialog: BmCommonDialog?, type: Int) {
        // 3: confirm button
        if (type == 3) {
            StatisticsUtils.trackEvent(activity, "下载管理器-删除", info.appname ?: "")
            DownloadCache.removeApp(info)
            fragment.refreshList()
            // State and progress are reset before posting so subscribers, including later sticky
            // registrants, see the cleared entry.
            info.state = -1
            info.progress = 0
            EventBus.getDefault().postSticky(ValueHolderF(info))
            // The cast requires the host to be DownloadManagerActivity.
            if (fragment.context != null) {
                (fragment.context as DownloadManagerActivity?)?.refreshUpdateFragment()
            }
        }
    }
}
