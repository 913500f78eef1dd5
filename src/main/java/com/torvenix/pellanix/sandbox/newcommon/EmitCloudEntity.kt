/*
 * Switches to the main dispatcher before running handleCloudEntity, so the cloud-archive check and
 * the listener reply both happen on the main thread.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import com.fennonor.aidl.IResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FloatCommonStart.emitCloudEntity(
    it: ModStartEntity?,
    listener: IResultListener,
    appId: String,
    packageName: String,
) {
    withContext(Dispatchers.Main) {
        handleCloudEntity(it, listener, appId, packageName)
    }
}
