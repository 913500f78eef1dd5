/*
 * Turns a register-by-name failure into a Message with what 3 and posts it to the view model's
 * message live data.
 */
package com.torvenix.pellanix.usercenter.vm

import android.os.Message
import android.text.TextUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of the register-by-name flow: posts the server message, or a generic network error.
 */
class RegistByNameVMRegisterNameClosure1x1(
    private val vm: RegistByNameVM
) : suspend (FlowCollector<String?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        val message = Message()
        message.what = 3
        // Only an ApiException with a non-empty errorMsg supplies its own text; any other
        // throwable, or an empty errorMsg, gets the generic network error string.
        if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
            message.obj = e.errorMsg
        } else {
            message.obj = BaseApplication.getBaseApplication().getString(R.string.network_err)
        }
        vm.getMessageLiveData().postValue(message)
    }
}
