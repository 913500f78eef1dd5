/*
 * Bridges repository flows to LiveData for a screen: each call launches a coroutine in
 * viewModelScope, collects the repository flow and posts every emitted value to a new LiveData.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.repo.PlayOnlineRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PlayOnlineVm : BaseViewModel() {

    private val repo: PlayOnlineRepo by lazy { PlayOnlineRepo() }

    fun categoryList(pageCode: String): MutableLiveData<BmIndicatorEntity> {
        val indicatorEntityLD = MutableLiveData<BmIndicatorEntity>()
        viewModelScope.launch {
            repo.categoryList(pageCode).catch {
                handlerError(it)
                // On a failing flow the error goes to handlerError, then null is posted, so
                // observers must handle null as the failure signal.
                indicatorEntityLD.postValue(null)
            }.collect { indicatorEntityLD.postValue(it) }
        }
        // Returned before any value arrives; each call creates a separate LiveData, so repeated
        // calls need re-observing.
        return indicatorEntityLD
    }

    fun getCommonList(params: Map<String, Any>): MutableLiveData<List<AppInfoEntity>> {
        val commonListLD = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getCommonList(params).catch {
                handlerError(it)
                commonListLD.postValue(null)
            }.collect { commonListLD.postValue(it) }
        }
        return commonListLD
    }

}
