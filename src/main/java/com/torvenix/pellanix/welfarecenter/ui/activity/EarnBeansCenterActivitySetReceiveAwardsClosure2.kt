/*
 * Identical to the other reward-dialog closure except that i is formatted into the multiple_bmd
 * string. The double option sets dialog type 1 and closes the reward dialog. The direct option has
 * the view model receive the points for taskId.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import app.dialog.RewardVideoDialog
import com.torvenix.pellanix.usercenter.R as UserCenterR

class EarnBeansCenterActivitySetReceiveAwardsClosure2(
    private val builder: RewardVideoDialog.Builder,
    private val amount: Int,
    private val activity: EarnBeansCenterActivity,
    private val taskId: Int
) : Function1<Int, Unit> {

    override fun invoke(i: Int) {
        builder.setTitle("任务完成").setBeanNum("+$amount").setDoubleTake(
            activity.getString(UserCenterR.string.multiple_bmd, i)
        ) { dialog, _ ->
            dialog.dismiss()
            activity.dialogType = 1
            activity.closeRewardDialog()
        }.setTake("直接收下") { dialog, _ ->
            dialog.dismiss()
            activity.viewModel?.receivePoint(taskId)
        }.create().show()
    }
}
