/*
 * Sends the fallback cloud-show reply through responseCloudShow, switching to the main dispatcher
 * first.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.fennonor.aidl.IResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FloatCommonStart.suportCloudError(listener: IResultListener) {
    withContext(Dispatchers.Main) {
        responseCloudShow(listener)
    }
}
