/*
 * Loads an ad list through HomeBaseRepo: a coroutine in viewModelScope collects the repository
 * flow and posts each value into the returned LiveData, or null on error.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class HomeBoutiqueVM: HomeBaseVM() {
    private val repo by lazy { HomeBaseRepo() }


    fun getInfiniteAdvList(
        params: Map<String, String>,
    ): MutableLiveData<AdvListEntity?> {
        // A new LiveData is made on each call, so each call starts its own request and must be
        // observed through this instance.
        val advList = MutableLiveData<AdvListEntity?>()
        viewModelScope.launch {
            repo.getInfiniteAdvList(params)
                .catch {
                    handlerError(it)
                    advList.postValue(null)
                }
                .collect {
                    advList.postValue(it)
                }
        }
        return advList
    }


}
