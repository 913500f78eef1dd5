/*
 * Wraps one archive report as a suspending function: it collects the repository flow for the
 * stored params, logs a warning per emitted value, and on failure logs once without rethrowing.
 */
package com.torvenix.pellanix.sandbox.vm

import android.util.Log
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class SandboxHomeVMSaveArchiveUsingClosure(
    private val params: Map<String, String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.saveArchiveUsing(params)
            .catch { Log.w("sandbox_home", "云存档分享上报失败") }
            .collect {
                Log.w("sandbox_home", "云存档分享上报成功")
            }
    }
}
