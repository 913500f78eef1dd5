/*
 * Collects one-key register results, passing each emitted entity, null included, to the LiveData
 * given at construction.
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import kotlinx.coroutines.flow.FlowCollector

class OneKeyRegisterCollector(
    private val liveData: MutableLiveData<OnekeyRegisterEntity?>
) : FlowCollector<OnekeyRegisterEntity?> {

    override suspend fun emit(value: OnekeyRegisterEntity?) {
        postEntity(value)
    }

    suspend fun postEntity(entity: OnekeyRegisterEntity?) {
        // postValue may be called off the main thread; if several posts arrive before the main
        // thread runs, observers see only the latest.
        liveData.postValue(entity)
    }
}
