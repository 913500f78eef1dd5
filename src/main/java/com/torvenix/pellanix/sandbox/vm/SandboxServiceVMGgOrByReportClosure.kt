/*
 * Sends the ggOrByReport request built from the map and only logs failure or success.
 */
package com.torvenix.pellanix.sandbox.vm

import app.util.BmLog
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxServiceVMGgOrByReportClosure(val map: Map<String, Any>) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		SandboxRepo.ggOrByReport(map)
			.catch {
				// The throwable is not rethrown, so an error ends the flow quietly and nothing
				// reaches the caller.
				it.run {
					BmLog.logFatal("devtag","ggOrByReport---上报失败")
				}
			}
			.collect {
					BmLog.logFatal("devtag", "ggOrByReport---上报成功")

			}
	}
}
