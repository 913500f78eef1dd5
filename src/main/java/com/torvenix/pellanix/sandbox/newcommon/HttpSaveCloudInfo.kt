/*
 * Collects SandboxRepo's update flow for the given info, sending any upstream error to
 * saveCloudInfoError and each emitted value to saveCloudInfoSuccess.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal suspend fun httpSaveCloudInfo(
    info: Map<String, String>
) { // 上传云端
    SandboxRepo.updateCloudInfo(info).catch {
        saveCloudInfoError()
    }.collect {
        saveCloudInfoSuccess(it)
    }
}
