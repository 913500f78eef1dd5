package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

//获取云端存档信息
class SandboxCloudVMGetCloudInfoClosure(
	private val params: Map<String, String>,
	private val vm: SandboxCloudVM
) : suspend (CoroutineScope) -> Unit {
	/**
	 * Failures are swallowed and surface only as null on mCloudEntities; every successful value,
	 * including null, is posted unchanged.
	 */
	override suspend operator fun invoke(scope: CoroutineScope) =
		SandboxRepo.getCloudInfo(params).catch { vm.mCloudEntities.postValue(null) }.collect { t ->
			vm.mCloudEntities.postValue(t)
		}
}
