package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import kotlinx.coroutines.flow.FlowCollector

// Catch handler of the one-tap phone login flow: reports the error and posts an empty result.
class LoginVMPhoneFlashClosure1x1(
    private val viewModel: LoginVM,
    private val liveData: MutableLiveData<BmUserInfo>,
) : suspend (FlowCollector<BmUserInfo?>, Throwable) -> Unit {
    /**
     * Error handling comes first, then null is posted so observers stop waiting for a result.
     */
    override suspend fun invoke(collector: FlowCollector<BmUserInfo?>, e: Throwable) {
        viewModel.handlerError(e)
        liveData.postValue(null)
    }
}
