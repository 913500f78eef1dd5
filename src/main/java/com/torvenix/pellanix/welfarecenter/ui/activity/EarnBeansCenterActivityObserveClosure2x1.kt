/*
 * Dismiss callback that closes the reward dialog, switches the activity to dialog type 2, and sets
 * the view model's pointId from the sign-in task id (0 if missing).
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import android.content.DialogInterface

class EarnBeansCenterActivityObserveClosure2x1(
    private val activity: EarnBeansCenterActivity
) : Function1<DialogInterface?, Unit> {
    override fun invoke(dialogInterface: DialogInterface?) {
        activity.closeRewardDialog(dialogInterface)
        activity.dialogType = 2
        activity.viewModel?.pointId = activity.viewModel?.taskSignInfo?.taskId?: 0
    }
}
