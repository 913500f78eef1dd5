/*
 * Dialog click listener that dismisses the given dialog only when position 3 is clicked; every
 * other position is ignored.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/*关闭弹窗*/
class DismissDialogListener : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        when (position) {
            3 -> {
                dialog?.dismiss()
            }
        }
    }
}
