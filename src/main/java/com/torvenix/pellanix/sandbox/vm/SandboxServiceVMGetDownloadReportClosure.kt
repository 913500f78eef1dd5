/*
 * Sends a download report built from the map through SandboxRepo; upstream errors go to the
 * separate catch handler, and each successful emission is only logged.
 */
package com.torvenix.pellanix.sandbox.vm

import app.util.BmLog
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxServiceVMGetDownloadReportClosure(val map: Map<String, String>) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		SandboxRepo.getDownloadReport(map)
			.catch(SandboxServiceVMGetDownloadReportClosure1x1())
			.collect {
					// Runs once per emitted value, and the value itself is ignored.
					BmLog.logFatal("devtag", "google 下载上报成功")

			}
	}
}
