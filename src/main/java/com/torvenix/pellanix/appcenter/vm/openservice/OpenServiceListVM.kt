/*
 * Turns two repository queries into LiveData for the UI: each method makes a new LiveData,
 * launches a coroutine in viewModelScope, posts every value the repository flow emits, and on
 * error passes it to handlerError and posts null. Observers must watch the instance each call
 * returns.
 */
package com.torvenix.pellanix.appcenter.vm.openservice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class OpenServiceListVM : BaseViewModel() {

   private val repo by lazy {
        AppRepo()
    }

    /**
     * 获取数据
     */
    fun getOpenServiceList(map: Map<String, Any>): MutableLiveData<List<AppInfoEntity>> {
        // A new LiveData is made per call, so repeated calls leave earlier observers on the old
        // instance.
        val dataTab = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getOpenServiceList(map)
                .catch {
                    handlerError(it)
                    // Null tells observers the load failed; they must handle a null list.
                    dataTab.postValue(null)
                }
                .collect {
                    dataTab.postValue(it)
                }
        }
        return dataTab
    }
    /**
     * 获取Tab
     */
    fun getOpenServiceDateTab(map: Map<String, Any>): MutableLiveData<List<OpenServiceTimeEntity>> {
        val dataTab = MutableLiveData<List<OpenServiceTimeEntity>>()
        viewModelScope.launch {
            repo.getOpenServiceDateTab(map)
               .catch {
                    handlerError(it)
                    dataTab.postValue(null)
                }
                .collect {
                    dataTab.postValue(it)
                }
        }
        return dataTab
    }
}
