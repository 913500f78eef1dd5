/*
 * Responds to the two buttons of the update-info dialog in BmWebViewActivity. Confirm shows a
 * start message and begins the APK download, while cancel dismisses the dialog. Both then send a
 * version-update report with eventType 2, using operationWay 1 for confirm and 2 for cancel,
 * writing these values into the shared params map in place.
 */
package com.torvenix.pellanix.mvp.ui.activity

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.view.fragment.UpdateInfoDialogFragment
import com.torvenix.pellanix.webmodule.R

class UpdateDialogListener(
    private val context: Context,
    private val info: UpdateVersion.VersionInfo?,
    private val params: MutableMap<String, String>,
    private val activity: BmWebViewActivity
) : UpdateInfoDialogFragment.UpdateInfoDialogCallback {

    override fun onConfirmClick(view: View?) {
        ToastUtils.show(context, R.string.start_update)
        // When the version info or its download URL is null no download starts, yet the report is
        // still sent.
        info?.downloadUrl?.let {
            BmWebViewActivity.startApkDownload(activity, context, it, info.versionNo)
        }
        params["eventType"] = "2"
        params["operationWay"] = "1"
        BmWebViewActivity.getViewModel(activity)?.versionUpdateReport(params)
    }

    override fun onCancelClick(view: View?) {
        // A missing dialog is tolerated; the report below is sent either way.
        val find: DialogFragment? =
            BmWebViewActivity.getUpdateDialog(activity)
        find?.dismiss()
        params["eventType"] = "2"
        params["operationWay"] = "2"
        BmWebViewActivity.getViewModel(activity)?.versionUpdateReport(params)
    }
}
