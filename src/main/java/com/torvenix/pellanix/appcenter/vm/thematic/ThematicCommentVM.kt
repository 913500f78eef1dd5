/*
 * Loads praise and comment results from AppRepo on the view model's coroutine scope and passes any
 * flow error to handlerError. A praise result is dropped, since PraiseCollector ignores every
 * value. Each specialComments call returns a new LiveData at once and fills it later.
 */
package com.torvenix.pellanix.appcenter.vm.thematic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ThematicCommentVM : BaseViewModel() {
    /**
     * Created on first use and shared by both requests.
     */
    private val repo: AppRepo by lazy { AppRepo() }

    fun specialPraise(map: Map<String, String>) {
        viewModelScope.launch {
            repo.specialPraise(map).catch {
                handlerError(it)
            }.collect(PraiseCollector)
        }
    }



    fun specialComments(map: Map<String, String>) = MutableLiveData<List<CommentListInfo>>().apply {
        viewModelScope.launch {
            repo.specialComments(map).catch {
                handlerError(it)
                // The failure is posted as null, so observers still get a value when an error ends
                // the flow early.
                postValue(null)
            }.collect(LiveDataCollector(this@apply))
        }
    }

    private object PraiseCollector : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // The praise result is ignored; only errors are handled.
        }
    }

    /**
     * postValue delivers each emitted list, null included, to observers on the main thread.
     */
    private class LiveDataCollector(private val liveData: MutableLiveData<List<CommentListInfo>>) : FlowCollector<List<CommentListInfo>?> {
        override suspend fun emit(value: List<CommentListInfo>?) {
            liveData.postValue(value)
        }
    }

}
