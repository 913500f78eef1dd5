/*
 * Zero-argument callback that simulates a click on the activity's download-and-start button, and
 * does nothing when the binding or the button is null.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

class CloudFileListActivityInitRecyclerViewClosure2x1 (private val activity: CloudFileListActivity) :() -> Unit {
    override fun invoke() {
        activity.binding?.btDownAndStart?.callOnClick()
    }
}
