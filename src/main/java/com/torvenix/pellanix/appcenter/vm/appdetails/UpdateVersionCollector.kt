/*
 * Collector that persists each emitted mod update version under the mod_32_download_info
 * preference key. AppDetailVMCheckForUpdatesClosure1x1 blanks the same key when the check fails.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import app.config5.prefs.PrefHelper
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateVersionCollector : FlowCollector<ModUpdateVersion?> {

    override suspend fun emit(value: ModUpdateVersion?) {
        saveUpdateVersion(value)
    }

    suspend fun saveUpdateVersion(version: ModUpdateVersion?) {
        // A null value clears the stored info.
        val prefs = PrefHelper.getInstance(BaseApplication.baseApplication)
        // A non-null version goes through putObject and null through putString. Both write the
        // same key, so after a null emission that key holds no object.
        if (version == null) prefs.putString("mod_32_download_info", null) else prefs.putObject("mod_32_download_info", version)
    }
}
