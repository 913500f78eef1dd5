/*
 * Runs two independent requests in viewModelScope and posts each result to its own LiveData.
 * Fuzzy-search suggestions come from the search repository, and hot-search layout data comes from
 * the home repository. On failure, each request passes the error to handlerError and posts null,
 * so observers must accept null.
 */
package com.torvenix.pellanix.appcenter.vm.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.repo.BmSearchRepo
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SearchKeyVM : BaseViewModel() {

    val fuzzySearchList: MutableLiveData<MutableList<FuzzySearchInfo>> = MutableLiveData()

    val hotSearchData: MutableLiveData<DataHomeContentBean> = MutableLiveData()

    //搜索相关仓库
    private val repo by lazy { BmSearchRepo() }

    //首页相关仓库
    private val homeRepo by lazy { HomeBaseRepo() }

    //搜索相关接口请求

    fun getFuzzySearchList(params: Map<String, String>) {
        viewModelScope.launch {
            repo.getFuzzySearchList(params).catch {
                handlerError(it)
                // A null value tells observers that the request failed and replaces any earlier
                // suggestions.
                fuzzySearchList.postValue(null)
            }.collect {
                // toMutableList copies the result into a new list to fit the LiveData's
                // MutableList type.
                fuzzySearchList.postValue(it.toMutableList())
            }
        }
    }

    fun getHotSearchData(type: String, params: Map<String, String>) {
        viewModelScope.launch {
            homeRepo.getHomeLayoutData(type, params).catch {
                handlerError(it)
                hotSearchData.postValue(null)
            }.collect {
                // postValue is safe off the main thread, but rapid posts may coalesce to the
                // latest.
                hotSearchData.postValue(it)
            }
        }
    }
}
