/*
 * Requests share information for the given parameters and writes to the view model's mShareData on
 * both paths: the emitted value on success, or null once handlerError has received the exception.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**获取分享信息
 * @param params 请求参数
 */
class SandboxCloudVMGetShareInfoClosure(
    private val params: Map<String, String>,
    private val vm: SandboxCloudVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.getShareInfo(params)
            .catch {
                vm.handlerError(it)
                vm.mShareData.postValue(null)
            }
            .collect {
                vm.mShareData.postValue(it)
            }
    }
}
