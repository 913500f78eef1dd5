/*
 * Loads the archive audit list for params and posts it to vm.archiveAuditLists.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

//存档审核
class SandboxCloudVMGetArchiveAuditListClosure(
	private val params: Map<String, String>,
	private val vm: SandboxCloudVM
) : suspend (CoroutineScope) -> Unit {
	/**
	 * On failure the error goes to vm.handlerError before null is posted, which clears the list.
	 */
	override suspend operator fun invoke(scope: CoroutineScope) =
		SandboxRepo.getArchiveAuditList(params).catch { vm.handlerError(it);vm.archiveAuditLists.postValue(null) }.collect { t ->
			vm.archiveAuditLists.postValue(t)
		}
}
