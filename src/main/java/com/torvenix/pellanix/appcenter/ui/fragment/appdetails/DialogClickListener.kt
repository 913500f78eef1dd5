/*
 * Dialog listener that reacts only to button id 3 and forwards it to the fragment's
 * handleDialogAction. Other ids and the dialog argument are ignored.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class DialogClickListener(
    private val fragment: AppDetailsTailFragment
) : BmCommonDialog.DialogListener {
    override fun onViewClick(dialog: BmCommonDialog?, id: Int) {
        if (id == 3) {
            fragment.handleDialogAction()
        }
    }
}
