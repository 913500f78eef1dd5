/*
 * A click handler for the permission dialog that starts one of two permission activities through
 * ModAloneUtils, chosen by a flag fixed at construction, and then dismisses the dialog.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.content.Context
import android.view.View
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.widget.PermissionDialog

/** 根据参数打开权限设置页或请求权限，然后关闭弹窗 */
 class SandboxCommonHintShowDialogRequestPermissionsClosure2(
        private val openSettings: Boolean,
        private val context: Context,
        private val dialog: PermissionDialog
) : (View) -> Unit {

    override fun invoke(v: View) {
        // When openSettings is true, the settings variant is started; when it is false, the plain
        // permissions variant is started.
        if (openSettings) {
            ModAloneUtils.instance.start64OnePixelActivityPermissionsSett(context)
        } else {
            ModAloneUtils.instance.start64OnePixelActivityPermissions(context)
        }
        // The dialog is dismissed after either branch, so it closes whichever activity was
        // started.
        dialog.dismiss()
    }
}
