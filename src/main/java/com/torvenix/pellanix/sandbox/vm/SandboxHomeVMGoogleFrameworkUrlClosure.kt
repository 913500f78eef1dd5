/*
 * Fetches a Google framework URL for the given type and posts the result to one of two LiveData
 * fields. On failure, handlerError gets the throwable and the same field is posted null.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.repo.SandboxRepo

import app.util.RequestParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxHomeVMGoogleFrameworkUrlClosure(private val type: Int, private val vm: SandboxHomeVM) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = RequestParams.buildBasicStringParams(BaseApplication.getBaseApplication())
        // The type goes into the basic string params as a string field.
        params["type"] = type.toString()
        SandboxRepo.googleFrameworkUrl(params).catch {
            vm.handlerError(it)
            // type 为 2 时结果对应 mGoogleCloud，其余对应 mGoogleUrlDatas
            if (type == 2) {
                vm.mGoogleCloud.postValue(null)
            } else {
                vm.mGoogleUrlDatas.postValue(null)
            }
        }.collect {
            // Success uses the same split as the error path; for example, type 1 fills
            // mGoogleUrlDatas.
            if (type == 2) {
                vm.mGoogleCloud.postValue(it)
            } else {
                vm.mGoogleUrlDatas.postValue(it)
            }
        }
    }
}
