/*
 * Exposes three repository queries to the UI as LiveData. Each public method creates a fresh
 * LiveData, starts a coroutine in the view model's scope that collects one repository flow, and
 * returns the LiveData at once. Values arrive later through postValue. A failing flow is passed to
 * handlerError and then posts null, so observers must handle a null list.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.pellanix.appcenter.repo.ThreeClassificationRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ThreeClassificationVM : BaseViewModel() {
    /**
     * Created on first use, so the repository is built only when a query runs.
     */
    private val repo: ThreeClassificationRepo by lazy { ThreeClassificationRepo() }

    fun getInfiniteAppList(params: Map<String, Any>): MutableLiveData<List<AppInfoEntity>> {
        // Each call returns a new LiveData, so calling again with other params does not update
        // earlier observers.
        val commonListLD = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getCommonList(params)
                .catch {
                    handlerError(it)
                    // Null tells observers the request failed, which sets it apart from an empty
                    // list.
                    commonListLD.postValue(null)
                }.collect {
                    commonListLD.postValue(it)
                }
        }
        return commonListLD
    }

    fun getTabByCode(params: Map<String, Any>): MutableLiveData<List<TagListEntity>> {
        val tagListEntityLD = MutableLiveData<List<TagListEntity>>()
        viewModelScope.launch {
            repo.getTabByCode(params)
                .catch {
                    handlerError(it)
                    tagListEntityLD.postValue(null)
                }.collect {
                    tagListEntityLD.postValue(it)
                }
        }
        return tagListEntityLD
    }

    fun getClassifyByParentId(params: Map<String, Any>): MutableLiveData<List<BmIndicatorChildEntity>> {
        val childEntityLD = MutableLiveData<List<BmIndicatorChildEntity>>()
        viewModelScope.launch {
            repo.getClassifyByParentId(params)
                .catch {
                    handlerError(it)
                    childEntityLD.postValue(null)
                }.collect {
                    childEntityLD.postValue(it)
                }
        }
        return childEntityLD
    }
}
