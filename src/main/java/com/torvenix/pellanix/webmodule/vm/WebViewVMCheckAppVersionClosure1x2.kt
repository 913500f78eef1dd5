/*
 * Serves as the catch step of the version-check flow. The view model and the target LiveData are
 * fixed at construction.
 */
package com.torvenix.pellanix.webmodule.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import kotlinx.coroutines.flow.FlowCollector

// On failure reports the error and posts an unsuccessful result
class WebViewVMCheckAppVersionClosure1x2(
    private val vm: WebViewVM,
    private val checkVer: MutableLiveData<UpdateVersion>
) : suspend (FlowCollector<UpdateVersion>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UpdateVersion>, e: Throwable) {
        vm.handlerError(e)
        // Posting a result even on failure means observers of checkVer always get an answer
        // instead of waiting.
        checkVer.postValue(UpdateVersion(false))
    }
}
