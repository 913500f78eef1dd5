/*
 * Sends the archive-name edit in map through the repository flow, routing failures to one vm-bound
 * handler and emitted values to another; the scope argument is unused.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

//编辑存档访问
class SandboxCloudVMEditArchiveNameClosure(
	private val map: Map<String, String>,
	private val vm: SandboxCloudVM
) : suspend (CoroutineScope) -> Unit {
	override suspend operator fun invoke(scope: CoroutineScope) = SandboxRepo.editArchiveName(map)
		.catch (SandboxCloudVMEditArchiveNameClosure1x1(vm)).collect (SandboxCloudVMEditArchiveNameClosure1x2(vm))
}
