/*
 * On a position 3 click, clears progress buttons chosen by status, drops the cached download for
 * the entity id and starts a speed download. Status "3" resets the secondary and fifth buttons,
 * statuses "1" and "2" reset the fifth and sixth, and any other status resets the secondary and
 * sixth. The new DownloadRecord takes the whole downloadFileSave entity plus several entity
 * fields. DownloadTaskHelper.buildSpeedAppInfo turns it into an AppInfo, which is passed to
 * handleAntiAddiction with the given button.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import app.download.task.DownloadRecord
import app.download.DownloadCache
import app.util2.DownloadTaskHelper
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.downframework.data.entity.AppInfo

class ProgressButtonDownloadListener(
    private val status: String,
    private val activity: BmAppDetailActivity,
    private val button: AppDetailProgressButton
) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        if (position == 3) {
            val binding = activity.binding as ActivityAppDetailsBinding?
            if (status == "1") {
                // reset below
            } else if (status == "2") {
                // reset below
            } else if (status == "3") {
                binding?.relativeProgress?.secondaryProgressButton?.setText(AppInfo())

                binding?.relativeProgress?.fifthProgressButton?.setText(AppInfo())
            } else {
                binding?.relativeProgress?.secondaryProgressButton?.setText(AppInfo())

                binding?.relativeProgress?.sixthProgressButton?.setText(AppInfo())
            }

            // Statuses "1" and "2" pass through the empty branches above and are reset only here,
            // so they never touch secondaryProgressButton.
            if (status == "1" || status == "2") {
                binding?.relativeProgress?.fifthProgressButton?.setText(AppInfo())

                binding?.relativeProgress?.sixthProgressButton?.setText(AppInfo())
            }

            // A null entity looks up id 0L, and whatever getAppInfo returns is passed straight to
            // removeApp.
            val downloadData = DownloadCache.getAppInfo(activity.entity?.id ?: 0L)
            DownloadCache.removeApp(downloadData)

            val data = DownloadRecord().apply {
                setPackageEntity(activity.downloadFileSave)
                setAppName(activity.entity?.name)
                setMasterName(activity.entity?.masterName)
                setNameSuffix(activity.entity?.nameSuffix)
                setIcon(activity.entity?.icon)
                // Unlike ModDownloadDialogListener, this listener writes startMode onto the record
                // itself, defaulting to 0 when the entity is null.
                setStartMode(activity.entity?.startMode ?: 0)
                setStatus(status)
                setAppDownloadUrl(activity.downloadFileSave?.downloadUrl)
                setAppPackageName(activity.downloadFileSave?.packageName)
                setCategoryId(activity.entity?.categoryId ?: 0)
                setAntiAddictionGameFlag(activity.entity?.antiAddictionGameFlag ?: 0)
                setSupportSecondPlay(activity.entity?.supportSecondPlay ?: 0)
                setFrameworkSign(activity.appDetailsBean?.appDetail?.frameworkSign ?: 0)
            }
            val speedAppInfo = DownloadTaskHelper.buildSpeedAppInfo(data)
            DownloadTaskHelper.handleAntiAddiction(activity, speedAppInfo, button)
        }
    }
}
