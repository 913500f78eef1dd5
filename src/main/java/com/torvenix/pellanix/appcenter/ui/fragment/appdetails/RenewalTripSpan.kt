/*
 * Clickable text span that opens the renewal dialog; RenewalDialogListener then routes the submit
 * button back to the same fragment.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import app.dialog.DialogFactory
import com.torvenix.pellanix.appcenter.R

/**
 * 点击后弹出续期申请弹窗
 */
class RenewalTripSpan(
    private val context: Context,
    private val fragment: AppShareDetailsFragment
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Builds a new dialog and listener on every click. The renewal prompt, cancel and submit
        // texts come from the fragment's resources, and Fragment.getString throws if the fragment
        // is not attached.
        DialogFactory.showCommonDialog(
            context, fragment.getString(R.string.seek_renewal_trip),
            fragment.getString(R.string.cancel), fragment.getString(
                R.string.submit_application
            ), RenewalDialogListener(fragment)
        ).show()
    }
}
