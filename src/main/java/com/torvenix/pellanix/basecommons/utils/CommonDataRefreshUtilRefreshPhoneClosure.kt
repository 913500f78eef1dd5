/*
 * Runs a flow whose body is CommonDataRefreshUtilRefreshPhoneClosure1x1 on the IO dispatcher. It
 * drops any upstream exception and hands each emitted value to PhoneInfoCollector; the scope
 * argument goes unused.
 */
package com.torvenix.pellanix.basecommons.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CommonDataRefreshUtilRefreshPhoneClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow(CommonDataRefreshUtilRefreshPhoneClosure1x1())
            .flowOn(Dispatchers.IO)
            .catch {
                // errors are ignored
            }
            .collect(PhoneInfoCollector)
    }
}
