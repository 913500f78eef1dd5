/*
 * Uploads the save data in map through SandboxRepo.updateCloudInfo and reports the outcome through
 * SandboxServiceVM.mSandboxSaveCloudDatas: "1" for each emitted value, or null when the flow
 * fails.
 */
package com.torvenix.pellanix.sandbox.vm

import app.util.BmLog
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/** 保存mod存档请求  */
class SandboxServiceVMUpdateCloudInfoClosure(val map: Map<String, String>) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 上传数据
        SandboxRepo.updateCloudInfo(map).catch {
            BmLog.logFatal("sandbox", "保存上传云存档失败")
            SandboxServiceVM.mSandboxSaveCloudDatas.postValue(null)
        }.collect {
            BmLog.logFatal("sandbox", "保存上传云存档成功")
            SandboxServiceVM.mSandboxSaveCloudDatas.postValue("1")
        }
    }
}
