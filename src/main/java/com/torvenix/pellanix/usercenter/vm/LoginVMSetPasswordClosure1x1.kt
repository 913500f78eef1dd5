package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

// Catch handler of the set-password flow: reports the error and posts "fail".
class LoginVMSetPasswordClosure1x1(
    private val viewModel: LoginVM,
    private val liveData: MutableLiveData<String>,
) : suspend (FlowCollector<String?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        viewModel.handlerError(e)
        // Observers compare against the literal strings "fail" and "success".
        liveData.postValue("fail")
    }
}
