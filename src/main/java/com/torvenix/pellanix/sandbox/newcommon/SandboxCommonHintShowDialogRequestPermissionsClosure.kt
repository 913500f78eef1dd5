/*
 * A click handler that dismisses the permission dialog and then runs the hint's permissions
 * listener if one is set.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.view.View
import com.torvenix.pellanix.sandbox.widget.PermissionDialog

/** 关闭请求权限反馈 */
 class SandboxCommonHintShowDialogRequestPermissionsClosure(
        private val dialog: PermissionDialog,
        private val hint: SandboxCommonHint
) : (View) -> Unit {

    override fun invoke(v: View) {
        dialog.dismiss()
        // The listener is read from the hint at click time, so a value assigned after construction
        // still runs.
        hint.mRequestPermissionsListener?.invoke()
    }
}
