/*
 * Suspend block that fetches report reasons and posts them to the supplied LiveData. It holds no
 * view model, so failures never reach handlerError.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class SandboxCloudVMReaSonListClosure(
    private val params: Map<String, String>,
    private val datas: MutableLiveData<List<ReportReasonEntity>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.reaSonList(params)
            .catch {
                // The exception is dropped here, so null is the only failure signal observers
                // receive.
                datas.postValue(null)
            }
            .collect {
                datas.postValue(it)
            }
    }
}
