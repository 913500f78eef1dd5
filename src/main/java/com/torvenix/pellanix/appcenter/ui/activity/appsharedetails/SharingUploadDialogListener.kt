/*
 * Handles the confirm button of the cancel-upload dialog. It removes the upload from
 * ShareUploader, then clears the activity's app references and switches the screen from the
 * progress view to the completed view.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.view.View
import androidx.core.content.ContextCompat
import app.share.upload.ShareUploader
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivitySharingApplicationBinding
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * 取消上传
 */
class SharingUploadDialogListener(
    private val activity: SharingApplicationActivity,
    private val binding: ActivitySharingApplicationBinding
) : BmCommonDialog.DialogListener {
    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        // Only position 3 acts; any other click leaves the upload and the screen as they are.
        if (position == 3) {
            // The package name is taken from apkListBean when it is set, otherwise from
            // appShareInfo, and the sign extra from the launching intent is passed along. Without
            // an upload task, nothing is removed.
            if (activity.apkListBean != null && activity.uploadTask != null) {
                ShareUploader
                    .getInstance()
                    ?.removeUpload(activity.apkListBean?.packageName, activity.intent.getStringExtra("sign"))
            } else if (activity.uploadTask != null) {
                ShareUploader
                    .getInstance()
                    ?.removeUpload(activity.appShareInfo?.packageName, activity.intent.getStringExtra("sign"))
            }
            // Both references are cleared even when nothing was removed, so any handler that later
            // derives a package name from them gets null.
            activity.apkListBean = null
            activity.appShareInfo = null
            binding.uploadProgressLayout.visibility = View.GONE
            binding.uploadCompleteLayout.visibility = View.VISIBLE
            (activity.binding)?.uploadStatus?.setTextColor(ContextCompat.getColor(activity, R.color.color_white))
            (activity.binding)?.progressBar?.progressDrawable = ContextCompat.getDrawable(activity, R.drawable.app_shape_progress_new)
        }
    }
}
