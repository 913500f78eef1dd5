package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of the one-key register flow: reports the error and posts an empty result.
 */
class RegistByNameVMOneKeyRegisterClosure1x1(
    private val vm: RegistByNameVM,
    private val liveData: MutableLiveData<OnekeyRegisterEntity?>
) : suspend (FlowCollector<OnekeyRegisterEntity?>, Throwable) -> Unit {

    /**
     * Both parts of the error path are always taken: the error goes to the view model's handler,
     * then a null result is posted. The collector is not used.
     */
    override suspend fun invoke(collector: FlowCollector<OnekeyRegisterEntity?>, e: Throwable) {
        vm.handlerError(e)
        liveData.postValue(null)
    }
}
