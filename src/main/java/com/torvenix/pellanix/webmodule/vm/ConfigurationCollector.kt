/*
 * Relays configuration values a flow emits into the LiveData passed in; the flow's type allows
 * null but the LiveData's type does not.
 */
package com.torvenix.pellanix.webmodule.vm

import androidx.lifecycle.MutableLiveData
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取配置信息
 */
class ConfigurationCollector(val liveData: MutableLiveData<ConfigurationInformationInfo>) :
    FlowCollector<ConfigurationInformationInfo?> {
    override suspend fun emit(value: ConfigurationInformationInfo?) {
        // A null emission is still posted, so observers can receive null.
        liveData.postValue(value)
    }
}
