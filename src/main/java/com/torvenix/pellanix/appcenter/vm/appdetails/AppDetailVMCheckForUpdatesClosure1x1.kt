/*
 * Error handler for the mod update-version flow: it prints the stack trace and blanks the
 * mod_32_download_info preference that UpdateVersionCollector fills.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import app.config5.prefs.PrefHelper
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import kotlinx.coroutines.flow.FlowCollector

internal class AppDetailVMCheckForUpdatesClosure1x1 :
    suspend (FlowCollector<ModUpdateVersion?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ModUpdateVersion?>, e: Throwable) {
        // Writes an empty string here, while a null emission to UpdateVersionCollector writes
        // null.
        e.printStackTrace()
        // Clear the cached mod update info when the check fails
        PrefHelper.getInstance(BaseApplication.baseApplication)
            .putString("mod_32_download_info", "")
    }
}
