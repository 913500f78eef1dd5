package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import kotlinx.coroutines.flow.FlowCollector

class OneKeyRegisterCollector(private val vm: LoginServiceVM)
    : FlowCollector<OnekeyRegisterEntity?> {
    override suspend fun emit(value: OnekeyRegisterEntity?) {
        postEntity(value)
    }

    suspend fun postEntity(entity: OnekeyRegisterEntity?) {
        // postValue lets emission run off the main thread; a null entity is posted unchanged.
        vm.oneKeyRegister.postValue(entity)
    }
}
