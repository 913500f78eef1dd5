/*
 * On a position 3 click, resets one progress button and restarts the app's download as a fresh
 * record. It clears thirdProgressButton when status is "4" and fourthProgressButton otherwise,
 * then removes the cached download for the entity id from DownloadCache. It then builds a
 * DownloadRecord from the activity's downloadFileSave, entity and app detail fields.
 * DownloadTaskHelper.buildAppInfo converts that record, and the result goes to handleAntiAddiction
 * together with the given button.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.text.TextUtils
import app.download.task.DownloadRecord
import app.download.DownloadCache
import app.util2.DownloadTaskHelper
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.downframework.data.entity.AppInfo

class ModDownloadDialogListener(
    private val status: String,
    private val activity: BmAppDetailActivity,
    private val button: AppDetailProgressButton
) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        if (position == 3) {
            // Because the cast is nullable, a null binding skips the button reset, but the cache
            // and download steps below still run.
            val binding = activity.binding as ActivityAppDetailsBinding?
            if (status == "4") {
                binding?.relativeProgress?.thirdProgressButton?.setText(AppInfo())
            } else {
                binding?.relativeProgress?.fourthProgressButton?.setText(AppInfo())
            }
            // A null entity falls back to id 0L, both for this cache lookup and for setAppId
            // below.
            val downloadData = DownloadCache.getAppInfo(activity.entity?.id ?: 0L)
            DownloadCache.removeApp(downloadData)
            val data = DownloadRecord().apply {
                // If downloadFileSave is null, the size defaults to 0L and its other fields become
                // null.
                setSize(activity.downloadFileSave?.size ?: 0L)
                setDownloadUrl(activity.downloadFileSave?.downloadUrl)
                setAppName(activity.entity?.name)
                setMasterName(activity.entity?.masterName)
                setNameSuffix(activity.entity?.nameSuffix)
                setIcon(activity.entity?.icon)
                setAppId(activity.entity?.id ?: 0L)
                setPackageName(activity.downloadFileSave?.packageName)
                setVersionCode(activity.downloadFileSave?.versionCode)
                setSignature(activity.downloadFileSave?.signature)
                setStatus(status)
                setVersion(activity.downloadFileSave?.version)
                setSpeedUrlMd5(activity.downloadFileSave?.speedUrlMd5)
                setCategoryId(activity.entity?.categoryId ?: 0)
                setAntiAddictionGameFlag(activity.entity?.antiAddictionGameFlag ?: 0)
                setSupportSecondPlay(activity.entity?.supportSecondPlay ?: 0)
                setFrameworkSign(activity.appDetailsBean?.appDetail?.frameworkSign ?: 0)
            }
            val info = DownloadTaskHelper.buildAppInfo(data)
            // modName is "mod" only when status is "4" and the entity's startMode is 1; every
            // other case, including a null entity, leaves it empty.
            info.modName = if (TextUtils.equals("4", status)) {
                if (activity.entity?.startMode == 1) "mod" else ""
            } else {
                ""
            }
            DownloadTaskHelper.handleAntiAddiction(activity, info, button)
        }
    }
}
