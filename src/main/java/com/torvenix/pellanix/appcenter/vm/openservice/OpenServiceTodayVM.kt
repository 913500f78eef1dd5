/*
 * Loads one OpenServiceTodayEntity from the repository into a fresh LiveData per call, collecting
 * the flow in viewModelScope so it is cancelled when the ViewModel is cleared.
 */
package com.torvenix.pellanix.appcenter.vm.openservice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTodayEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class OpenServiceTodayVM : BaseViewModel() {

   private val repo by lazy {
        AppRepo()
    }

    /**
     * 获取数据
     */
    fun getOpenServiceTodayList(map: Map<String, Any>): MutableLiveData<OpenServiceTodayEntity> {
        val todayList = MutableLiveData<OpenServiceTodayEntity>()
        viewModelScope.launch {
            repo.getOpenServiceTodayList(map)
                .catch {
                    handlerError(it)
                    // On failure the error goes to handlerError first, then null is posted, so
                    // observers must treat null as a failed load.
                    todayList.postValue(null)
                }
                .collect {
                    todayList.postValue(it)
                }
        }
        return todayList
    }
}
