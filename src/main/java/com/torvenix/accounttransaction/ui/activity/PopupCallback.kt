/*
 * Popup listener bound to one CommonPopup at construction that dismisses that popup when its
 * content view is clicked, while show and dismiss events do nothing.
 */
package com.torvenix.accounttransaction.ui.activity

import android.view.View
import shared.app.common.base.view.popup.CommonPopup
import shared.app.common.base.view.popup.listener.PopupListener

class PopupCallback : PopupListener {
    private val dialog: CommonPopup

    constructor(dialog: CommonPopup) {
        this.dialog = dialog
    }

    override fun onShow() {

    }

    override fun onClick(contentView: View?) {
        dialog.dismiss()
    }

    override fun onDismiss() {

    }
}
