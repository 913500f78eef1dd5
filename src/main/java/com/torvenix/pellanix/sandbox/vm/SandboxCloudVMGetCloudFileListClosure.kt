/*
 * Fetches the cloud archive file list for map and posts each result to vm.mCloudDatas.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

//获取云端存档文件列表
class SandboxCloudVMGetCloudFileListClosure(
	private val map: Map<String, String>,
	private val vm: SandboxCloudVM
) : suspend (CoroutineScope) -> Unit {
	/**
	 * Errors skip vm.handlerError here; a failure only posts null.
	 */
	override suspend operator fun invoke(scope: CoroutineScope) =
		SandboxRepo.getCloudFileList(map).catch { vm.mCloudDatas.postValue(null) }.collect { t ->
			vm.mCloudDatas.postValue(t)
		}
}
