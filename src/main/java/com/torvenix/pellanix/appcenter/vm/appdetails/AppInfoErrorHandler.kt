/*
 * Error handler for the app-details response flow that only prints the stack trace. Because it
 * emits nothing, the target GameInfoEntity keeps its earlier appInfo and status.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AppInfoErrorHandler :
    suspend (FlowCollector<ApiResponse<AppInfoEntity>>, Throwable) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<ApiResponse<AppInfoEntity>>,
        e: Throwable,
    ) {
        e.printStackTrace()
    }
}
