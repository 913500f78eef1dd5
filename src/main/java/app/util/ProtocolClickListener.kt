/*
 * Runs the stored callback only when the dialog reports a click on index 3.
 */
package app.util

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class ProtocolClickListener(private val next: () -> Unit) : BmCommonDialog.ViewClickListener {

    override fun onViewClick(dialog: BmCommonDialog?, index: Int) {
        if (index == 3) next()
    }
}
