/*
 * Sends the mod info report built from the map and publishes the outcome on
 * SandboxServiceVM.modInfoReportData: false when the flow throws, and true for each emitted value.
 */
package com.torvenix.pellanix.sandbox.vm

import android.util.Log
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxServiceVMModInfoReportClosure(val map: Map<String, Any>) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		SandboxRepo.modInfoReport(map)
			.catch {
				it.run {
					Log.w("janus_test", "启动成功或时长上报-失败")
					SandboxServiceVM.modInfoReportData.postValue(false)
				}
			}
			.collect {
					Log.w("janus_test", "启动成功或时长上报-成功")
					SandboxServiceVM.modInfoReportData.postValue(true)
			}
	}
}
