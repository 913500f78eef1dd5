/*
 * Collects update-version values from a flow, marks each one as a successful request, and posts it
 * to the LiveData given at construction.
 */
package com.torvenix.pellanix.webmodule.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import kotlinx.coroutines.flow.FlowCollector

class VersionEmitter(private val data: MutableLiveData<UpdateVersion>) :
    FlowCollector<UpdateVersion> {
    override suspend fun emit(value: UpdateVersion) {
        value.isRequestSuccess = true
        data.postValue(value)
    }
}
