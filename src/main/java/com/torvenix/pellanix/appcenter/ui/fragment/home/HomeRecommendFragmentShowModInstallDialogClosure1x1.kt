/*
 * A dialog callback that does nothing when it is invoked.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import app.dialog.DialogUtils

object HomeRecommendFragmentShowModInstallDialogClosure1x1: (DialogUtils) -> Unit {
    override fun invoke(dialog: DialogUtils) {

    }
}
