/*
 * Zero-argument callback that captures an adapter position and its view, then forwards both to the
 * activity's downCloudFile when invoked, so the download call can be passed around and run later
 * as a plain function.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.view.View

class CloudFileListActivityInitRecyclerViewClosure2x2(private val activity: CloudFileListActivity,
                            private val position: Int,
                            private val view: View):() -> Unit {
    override fun invoke() {
        activity.downCloudFile(position,view)
    }
}
