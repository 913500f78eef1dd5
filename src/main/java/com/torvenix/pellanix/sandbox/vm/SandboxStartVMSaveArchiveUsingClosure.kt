/*
 * Reports a cloud archive share to SandboxRepo and only logs the outcome, so no result reaches a
 * caller or view model.
 */
package com.torvenix.pellanix.sandbox.vm

import android.util.Log
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

// 上报云存档分享
class SandboxStartVMSaveArchiveUsingClosure(
    private val params: Map<String, String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // catch swallows upstream failures, so invoke ends normally after logging.
        SandboxRepo.saveArchiveUsing(params)
            .catch { e->
                Log.w("sbx", "云存档分享上报失败")
            }.collect {
                // Runs once per emitted value, so several emissions log several successes.
                Log.w("sbx", "云存档分享上报成功")
            }
    }
}
