/*
 * Forwards every list a collected Flow emits, null included, into the wrapped LiveData for its
 * observers.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

internal class CommonListCollector(
    private val data: MutableLiveData<List<AppInfoEntity>?>
) : FlowCollector<List<AppInfoEntity>?> {
    override suspend fun emit(value: List<AppInfoEntity>?) {
        postList(value)
    }
    private suspend fun postList(list: List<AppInfoEntity>?) {
        // postValue may be called off the main thread, and rapid successive posts can coalesce so
        // observers see only the latest.
        data.postValue(list)
    }
}
