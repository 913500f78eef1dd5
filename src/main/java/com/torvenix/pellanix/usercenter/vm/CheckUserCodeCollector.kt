/*
 * Passes every Int code a flow emits, null included, to the given LiveData with postValue, so
 * observers see the result.
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

class CheckUserCodeCollector(private val liveData: MutableLiveData<Int>) : FlowCollector<Int?> {
    private suspend fun postCode(code: Int?) {
        liveData.postValue(code)
    }

    override suspend fun emit(value: Int?) {
        postCode(value)
    }
}
