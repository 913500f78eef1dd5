/*
 * Passes a flow error to the view model's handlerError, then posts a message to its errorMsg; the
 * collector argument goes unused.
 */
package com.torvenix.pellanix.usercenter.vm

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.R
import kotlinx.coroutines.flow.FlowCollector

class BindTelVMSend2MobileClosure1x1(private val vm: BindTelVM) :
    suspend (FlowCollector<in String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in String>, e: Throwable) {
        vm.handlerError(e)
        // Only an ApiException with non-empty errorMsg supplies its own text; any other throwable,
        // or empty text, gets the network_err string.
        if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
            vm.errorMsg.postValue(e.errorMsg)
        } else {
            vm.errorMsg.postValue(BaseApplication.getApplication().getString(R.string.network_err))
        }
    }
}
