/*
 * Handles clicks on the uninstall dialog: code 3 reports a statistics event and removes the app
 * from the fragment; other codes do nothing.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Context
import app.util.StatisticsUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.solrotro.virtualbox_core.bean.PackageAppData

class UninstallApkListener(private val context: Context, private val fragment: SandboxHomeFragment, private val data: PackageAppData) : BmCommonDialog.ViewClickListener{
    override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
        when (sum) {
            3 -> {
                // The event text is the app name plus a fixed suffix.
                StatisticsUtils.EventReporter.report(context, fragment.className, data.name+"被删除")
                fragment.removeItem(data)
            }
        }
    }

}
