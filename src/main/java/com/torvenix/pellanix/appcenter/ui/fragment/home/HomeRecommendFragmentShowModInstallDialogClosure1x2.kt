/*
 * A dialog callback that ignores the dialog and routes to the sandbox start activity. It passes
 * the app info as a serializable extra under apk_info, and sets mod_second to true.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.os.Bundle
import app.dialog.DialogUtils
import app.util.RouterNavigator
import com.torvenix.downframework.data.entity.AppInfo

class HomeRecommendFragmentShowModInstallDialogClosure1x2(private val mInfo: AppInfo?):(DialogUtils)->Unit{
    override fun invoke(dialog:DialogUtils) {
        val bundle = Bundle()
        bundle.putSerializable("apk_info", mInfo)
        bundle.putBoolean("mod_second", true)
        RouterNavigator.navigateWithBundle(bundle, "/modManager/SandboxAppStartActivity")
    }

}
