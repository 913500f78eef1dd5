/*
 * Fetches upload info for a user and system module, passed as separate arguments rather than a
 * params map, and emits the result once.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import kotlinx.coroutines.flow.FlowCollector

// 获取上传信息
class SandboxRepoGetUploadInfoClosure2(
    val userId: String,
    val systemModule: String
) : suspend (FlowCollector<GVUploadInfo?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GVUploadInfo?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.getUploadInfo(userId, systemModule).data())
    }
}
