/*
 * Loads topics for a page code and query map from AppRepo and exposes them as LiveData. Each
 * allTopic call launches its own collection in viewModelScope, so the work is cancelled when the
 * view model is cleared.
 */
package com.torvenix.pellanix.appcenter.vm.thematic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AllTopicsVM() : BaseViewModel() {
    /**
     * Created on first use and then shared by every allTopic call.
     */
    private val repo: AppRepo by lazy {
        AppRepo()
    }

    fun allTopic(
        pageCode: String,
        map: MutableMap<String, String>
    ): MutableLiveData<TopicEntity> {
        // A fresh LiveData for each call, so concurrent requests don't overwrite each other's
        // results.
        val allTopic: MutableLiveData<TopicEntity> = MutableLiveData()
        viewModelScope.launch {
            repo.allTopic(pageCode, map)
                .catch { e ->
                    handlerError(e)
                    // Posting null after handlerError tells observers the request ended without
                    // data.
                    allTopic.postValue(null)
                }
                .collect { result ->
                    allTopic.postValue(result)
                }
        }

        // Returned before the flow produces anything, so callers must observe it.
        return allTopic
    }

}
