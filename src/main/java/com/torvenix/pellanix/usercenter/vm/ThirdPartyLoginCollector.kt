/*
 * Posts each third-party login result, null included, to the supplied LiveData through postValue.
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import kotlinx.coroutines.flow.FlowCollector

class ThirdPartyLoginCollector(private val liveData: MutableLiveData<BmUserInfo>) : FlowCollector<BmUserInfo?> {
    override suspend fun emit(value: BmUserInfo?) {
        liveData.postValue(value)
    }
}
