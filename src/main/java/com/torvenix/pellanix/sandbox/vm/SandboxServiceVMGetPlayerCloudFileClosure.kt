/*
 * Fetches the cloud file list for the given map and turns each outcome into a
 * ModPlayerCloudFileEvent posted on the default EventBus. Status -1 marks an upstream error or a
 * null result, and status 1 marks a non-null result.
 */
package com.torvenix.pellanix.sandbox.vm

import android.util.Log
import com.torvenix.pellanix.sandbox.bean.event.ModPlayerCloudFileEvent
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import org.greenrobot.eventbus.EventBus

class SandboxServiceVMGetPlayerCloudFileClosure(val map: Map<String, String>) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		SandboxRepo.getCloudFileList(map)
			.catch {
				it.run {
					ModPlayerCloudFileEvent().apply {
						this.status = -1
						this.msg = "获取数据失败"
						EventBus.getDefault().post(this)
					}
				}
			}
			.collect { data ->
				data?.run {
					ModPlayerCloudFileEvent().apply {
						this.status = 1
						// A non-null result with a null or empty list still posts status 1, but
						// with the failure message and no list or sum, so subscribers must check
						// the list as well as the status.
						if (this@run.cloudArchiveShareVos != null && this@run.cloudArchiveShareVos.size > 0) {
							this.list = this@run.cloudArchiveShareVos
							Log.w("devtag", "${this.list}")
							this.sum = this@run.archiveNum

						} else {
							this.msg = "获取数据失败"
						}

						EventBus.getDefault().post(this)
					}
				} ?: ModPlayerCloudFileEvent().apply {
					this.status = -1
					this.msg = "获取数据失败"
					EventBus.getDefault().post(this)
				}
			}
	}
}
