/*
 * Each loader returns a new LiveData at once and fills it later from a repository Flow collected
 * in viewModelScope. Failures go to handlerError and post null, so null means either an error or a
 * null emission.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.repo.PlayOnlineRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PlayOnlineRecommendVM : BaseViewModel() {

    /**
     * Created on first use and then shared by both loaders.
     */
    private val repo by lazy { PlayOnlineRepo() }

    fun getHomeData(params: Map<String, String>): MutableLiveData<DataHomeContentBean?> {
        // A fresh holder per call, so repeated calls start independent requests and callers must
        // observe the instance returned.
        val data = MutableLiveData<DataHomeContentBean?>()
        viewModelScope.launch {
            repo.getHomeContent("appH5gameHome", params)
                .catch {
                    handlerError(it)
                    data.postValue(null)
                }
                .collect(HomeDataCollector(data))
        }
        return data
    }
    fun getCommonList(params: Map<String, Any>): MutableLiveData<List<AppInfoEntity>?> {
        val data = MutableLiveData<List<AppInfoEntity>?>()
        viewModelScope.launch {
            repo.getCommonList(params)
                .catch {
                    handlerError(it)
                    data.postValue(null)
                }
                .collect(CommonListCollector(data))
        }
        return data
    }
}
