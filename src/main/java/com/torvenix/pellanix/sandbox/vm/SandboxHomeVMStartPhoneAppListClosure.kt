/*
 * A singleton click handler that logs the home fragment's class name, then reports an event named
 * after it using the view's context.
 */
package com.torvenix.pellanix.sandbox.vm

import android.view.View
import app.util.BmLog
import app.util.StatisticsUtils
import com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment

object SandboxHomeVMStartPhoneAppListClosure : (View) -> Unit {
    override fun invoke(view: View) {
        val clsName=SandboxHomeFragment::class.java.name
        BmLog.logWarn(clsName)
        StatisticsUtils.eventReporter.report(view.context,"$clsName 跳转","本地列表页")
    }
}
