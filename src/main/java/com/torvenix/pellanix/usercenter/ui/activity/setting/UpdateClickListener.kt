/*
 * Handles the confirm and cancel buttons of the update-info dialog for SettingActivity. Confirm
 * shows a start-update toast and starts a download only when both the version info and its
 * downloadUrl are non-null. Cancel dismisses the activity's updateDialog. Both then write
 * eventType and operationWay into the shared map and send it through versionUpdateReport.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.content.Context
import android.view.View
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.view.fragment.UpdateInfoDialogFragment
import com.torvenix.pellanix.usercenter.R

class UpdateClickListener(private val context: Context, private val info: UpdateVersion.VersionInfo?, private val map: MutableMap<String, String>, private val activity: SettingActivity) :
    UpdateInfoDialogFragment.UpdateInfoDialogCallback {
    override fun onConfirmClick(view: View?) {
        ToastUtils.show(context, R.string.start_update)
        info?.apply {
            downloadUrl?.let { url ->
                activity.startDownload(context, url, versionNo)
            }
        }
        // The map is changed in place, so these keys stay in the caller's map after the report. An
        // operationWay of 1 marks confirm, and onCancelClick sends 2.
        map["eventType"] = "2"
        map["operationWay"] = "1"
        activity.viewModel.versionUpdateReport(map)
    }

    override fun onCancelClick(view: View?) {
        activity.updateDialog?.dismiss()
        map["eventType"] = "2"
        map["operationWay"] = "2"
        activity.viewModel.versionUpdateReport(map)
    }
}
