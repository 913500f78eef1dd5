/*
 * Loads the share list for the given request map and pushes each emitted result into the supplied
 * LiveData; on an upstream error the view model's handlerError receives it and null is posted
 * instead.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import app.util.BmLog
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * 文件分享获取分享列表
 * @param map
 */
class SandboxCloudVMGetListMyShareClosure(
    private val map: Map<String, String>,
    private val vm: SandboxCloudVM,
    private val data: MutableLiveData<FilePublishedBean?>,
    private val status: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.getListMyShare(map)
            .catch {
                vm.handlerError(it)
                data.postValue(null)
            }
            .collect {
                // The status value appears only in this log message and does not change what is
                // posted.
                BmLog.logFatal("tmk","getListMyShare111$status")
                data.postValue(it)
            }
    }
}
