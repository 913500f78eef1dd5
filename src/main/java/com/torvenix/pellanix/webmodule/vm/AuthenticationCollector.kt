/*
 * Relays each authentication result a flow emits into the LiveData passed in.
 */
package com.torvenix.pellanix.webmodule.vm

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取用户认证信息
 */
class AuthenticationCollector(val liveData: MutableLiveData<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // postValue allows collection on a background thread, and null is posted too.
        liveData.postValue(value)
    }
}
