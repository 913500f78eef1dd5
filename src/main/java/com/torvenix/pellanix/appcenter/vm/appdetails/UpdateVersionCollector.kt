package com.torvenix.pellanix.appcenter.vm.appdetails

import ad.gdt.AdManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that stores each emitted ModUpdateVersion under the key the failure handler clears.
 */
internal class UpdateVersionCollector : FlowCollector<ModUpdateVersion?> {

    override suspend fun emit(value: ModUpdateVersion?) {
        saveUpdateVersion(value)
    }

    suspend fun saveUpdateVersion(version: ModUpdateVersion?) {
        // A null value is passed straight to saveValue.
        AdManager.PrefHelper.getPrefs(BaseApplication.baseApplication)
            .saveValue("mod_32_download_info", version)
    }
}
