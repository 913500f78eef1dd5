/*
 * Shows the cloud save error on the main dispatcher after an upload fails.
 */
package com.torvenix.pellanix.sandbox.newcommon

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveCloudInfoError() {
    withContext(Dispatchers.Main) {
        showCloudSaveError()
    }
}
