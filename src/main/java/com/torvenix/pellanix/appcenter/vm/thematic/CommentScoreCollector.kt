/*
 * Forwards each CommentScore a Flow emits, null included, into a LiveData for its observers.
 */
package com.torvenix.pellanix.appcenter.vm.thematic

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.appcenter.data.bean.thematic.CommentScore
import kotlinx.coroutines.flow.FlowCollector

class CommentScoreCollector(private val liveData: MutableLiveData<CommentScore?>) :
    FlowCollector<CommentScore?> {
    override suspend fun emit(value: CommentScore?) {
        // postValue accepts calls from any thread; values posted before the main thread dispatches
        // collapse to the latest.
        liveData.postValue(value)
    }
}
