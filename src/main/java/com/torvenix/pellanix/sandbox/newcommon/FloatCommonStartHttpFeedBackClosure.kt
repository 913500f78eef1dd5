package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.fennonor.aidl.IResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

/**
 * Sends a user report and tells the listener on the main thread:
 * "0" when the request fails, "1" for each result it emits.
 */
class FloatCommonStartHttpFeedBackClosure(
    private val map: MutableMap<String, String>,
    private val floatCommonStart: FloatCommonStart,
    private val resultListener: IResultListener
) : suspend (CoroutineScope) -> Unit {

    /**
     * A flow that completes without emitting sends no result to the listener, so the caller may
     * never hear back.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.userReport(map)
            .catch {
                // The listener reply is switched to the main dispatcher for both outcomes.
                withContext(Dispatchers.Main) {
                    floatCommonStart.aidlResultBack("feedback", "0", resultListener)
                }
            }
            .collect {
                withContext(Dispatchers.Main) {
                    floatCommonStart.aidlResultBack("feedback", "1", resultListener)
                }
            }
    }
}
