package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * postValue is used because collection may run off the main thread; null values are forwarded
 * as-is.
 */
class NewLoginCollector(private val liveData: MutableLiveData<BmUserInfo>) : FlowCollector<BmUserInfo?> {
    private suspend fun postUserInfo(data: BmUserInfo?) {
        liveData.postValue(data)
    }

    override suspend fun emit(value: BmUserInfo?) {
        postUserInfo(value)
    }
}
