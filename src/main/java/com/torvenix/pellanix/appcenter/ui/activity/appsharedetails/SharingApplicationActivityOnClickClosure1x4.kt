/*
 * Click handler that pauses or resumes the current share upload, deciding from the current user's
 * stored AppShareInfo row.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.view.View
import app.share.upload.ShareUploader
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivitySharingApplicationBinding

/**
 * 暂停/继续
 */
class SharingApplicationActivityOnClickClosure1x4(
    private val binding: ActivitySharingApplicationBinding,
    private val activity: SharingApplicationActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // There is nothing to toggle once the status label already shows the upload-complete text.
        if (binding.uploadStatus.text.toString() == activity.getString(R.string.upload_complete)) {
            return
        }
        val packageName = if (activity.apkListBean != null) {
            activity.apkListBean?.packageName
        } else {
            activity.appShareInfo?.packageName
        }
        // greenDAO's unique() returns null when no row matches this package and user, and throws
        // if several rows do.
        val shareInfo = activity.appShareInfoDao.queryBuilder()
            .where(
                AppShareInfoDao.Properties.PackageName.eq(packageName),
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.userId)
            ).unique()
        // Status 1 cancels the running upload. Any other status, including a missing row, restarts
        // the upload, but only when an upload task exists.
        if (shareInfo?.status == 1) {
            ShareUploader.getInstance()?.cancelUpload(packageName)
        } else if (activity.uploadTask != null) {
            activity.startUpload()
        }
    }
}
