/*
 * Relays configuration results from a flow into the given LiveData. postValue lets emissions from
 * any coroutine thread reach main-thread observers, and null is posted unchanged.
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import kotlinx.coroutines.flow.FlowCollector

class ConfigurationCollector(
    private val liveData: MutableLiveData<ConfigurationInformationInfo>,
) : FlowCollector<ConfigurationInformationInfo?> {
    override suspend fun emit(value: ConfigurationInformationInfo?) {
        liveData.postValue(value)
    }
}
