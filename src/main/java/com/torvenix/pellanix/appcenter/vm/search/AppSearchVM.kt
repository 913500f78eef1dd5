/*
 * Runs two searches through a lazily created BmSearchRepo, collecting each returned flow in
 * viewModelScope and posting results to LiveData: app results go to appList and label suggestions
 * go to searchLabels. Any flow error goes to handlerError, and the matching LiveData then gets
 * null, so observers must treat null as a failed request.
 */
package com.torvenix.pellanix.appcenter.vm.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.pellanix.appcenter.repo.BmSearchRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppSearchVM : BaseViewModel() {
    val appList = MutableLiveData<List<AppInfoEntity>>()
    val searchLabels = MutableLiveData<List<HomeSearchLabel>>()
    var page = 1
    var loading = false

    private val repo by lazy { BmSearchRepo() }
    fun getAppSearchList(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.getAppSearchList(params)
                .catch {
                    handlerError(it)
                    // Null replaces any earlier list, so the observer sees the failure rather than
                    // a stale result.
                    appList.postValue(null)
                }
                .collect {
                    appList.postValue(it)
                }
        }
    }

    fun fuzzySearch(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.fuzzySearch(params).catch {
                handlerError(it)
                searchLabels.postValue(null)
            }.collect {
                searchLabels.postValue(it)
            }
        }
    }
}
