/*
 * Loads a home layout page for a page code and its parameters and returns the result as LiveData.
 * Each call starts a coroutine in the view model scope that collects the repository flow and posts
 * every emitted bean.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.layout.repo.HomeLayoutRepo
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OfficialStandAloneVM : BaseViewModel() {

    private val repo: HomeLayoutRepo by lazy { HomeLayoutRepo() }

    fun getStandAloneData(pageCode: String, params: Map<String, String>): MutableLiveData<DataHomeContentBean> {
        // A new LiveData is made on each call, so callers must observe the instance returned by
        // that call.
        val standAlone = MutableLiveData<DataHomeContentBean>()

        viewModelScope.launch {
            repo.loadLayout(pageCode, params)
                .catch {
                    handlerError(it)
                    // Posting null tells observers the load failed, so they must accept a null
                    // value.
                    standAlone.postValue(null)
                }
                .collect {
                    standAlone.postValue(it)
                }
        }
        return standAlone
    }


}
