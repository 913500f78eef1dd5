/*
 * Dialog click listener that reacts only to button index 3, asking the fragment to report the app
 * info; any other index does nothing.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * 续期弹窗点击监听，点击提交申请（index 为 3）时触发
 */
class RenewalDialogListener(
    private val fragment: AppShareDetailsFragment
) : BmCommonDialog.DialogListener {

    override fun onViewClick(dialog: BmCommonDialog?, index: Int) {
        if (index == 3) {
            fragment.triggerReportAppInfo()
        }
    }
}
