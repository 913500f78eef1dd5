/*
 * Closes the given context only when it is a ModDownloadInstallStartActivity.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.content.Context
import com.torvenix.pellanix.sandbox.ui.activity.ModDownloadInstallStartActivity

/** 更新关闭页面 */
 class SandboxCommonHintShowMod64UpdateClosure4(private val context: Context?) : () -> Unit {

    override fun invoke() {
        // A null or other context fails the is check, so nothing happens; the check also
        // smart-casts context for finish().
        if (this.context is ModDownloadInstallStartActivity) {
            context.finish()
        }
    }
}
