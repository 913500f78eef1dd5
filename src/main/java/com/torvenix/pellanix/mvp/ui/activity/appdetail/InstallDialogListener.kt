/*
 * Dialog click handler that passes the captured AppPackageEntity to the activity's startInstall
 * when position 3 is clicked; every other position is ignored.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class InstallDialogListener(
    private val activity: BmAppDetailActivity,
    private val entity: AppPackageEntity
) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        if (position == 3) {
            activity.startInstall(entity)
        }
    }
}
