/*
 * Forwards every home-content bean a collected Flow emits, null included, into the wrapped
 * LiveData.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import kotlinx.coroutines.flow.FlowCollector

internal class HomeDataCollector(
    private val data: MutableLiveData<DataHomeContentBean?>
) : FlowCollector<DataHomeContentBean?> {
    override suspend fun emit(value: DataHomeContentBean?) {
        postHomeData(value)
    }
    private suspend fun postHomeData(bean: DataHomeContentBean?) {
        // Posting rather than setting lets emission run on any coroutine dispatcher, not just the
        // main thread.
        data.postValue(bean)
    }
}
