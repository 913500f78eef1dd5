/*
 * Fetches app details for the given request map and publishes the outcome through the supplied
 * LiveData: each emitted value on success, or null after the view model's handlerError receives
 * the exception.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**获取三方应用下载地址
 * @param map  请求参数
 */
class SandboxCloudVMGetListAppDetailClosure(
    private val map: Map<String, String>,
    private val vm: SandboxCloudVM,
    private val data: MutableLiveData<ArchiveAuditFileBean?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.getListAppDetail(map)
            .catch {
                vm.handlerError(it)
                // Posting null on failure keeps the LiveData from keeping an earlier result after
                // a failed request.
                data.postValue(null)
            }
            .collect {
                data.postValue(it)
            }
    }
}
