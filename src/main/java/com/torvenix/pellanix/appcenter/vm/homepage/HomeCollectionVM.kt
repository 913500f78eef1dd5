/*
 * Loads special-topic content through HomeBaseRepo: a coroutine in viewModelScope collects the
 * repository flow and posts each value into the returned LiveData, or null after handlerError
 * reports a failure.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class HomeCollectionVM : HomeBaseVM() {

    private val repo by lazy { HomeBaseRepo() }

    fun getInfiniteTopicsList(
        params: Map<String, String>,
    ): MutableLiveData<DataHomeContentBean?> {
        val advList = MutableLiveData<DataHomeContentBean?>()
        viewModelScope.launch {
            repo.getSpecialTopic(params)
                .catch {
                    handlerError(it)
                    // Once catch handles the error the flow completes, so this null is the last
                    // value this LiveData receives.
                    advList.postValue(null)
                }
                .collect {
                    advList.postValue(it)
                }
        }
        return advList
    }

}
