package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The popular categories' page (HomeHotClassifyActivity): the entries of a layout page's templates,
 * one page of templates a request. [a] without arguments is the list the screen observes; null
 * tells it the request failed.
 */
class HomeHotClassifyVM : BaseViewModel() {

    private val repo by lazy { HomeBaseRepo() }

    private val hotClassifyList = MutableLiveData<List<BmHomeAppInfoEntity>?>()

    fun a(): MutableLiveData<List<BmHomeAppInfoEntity>?> = hotClassifyList

    fun a(pageCode: String?, params: Map<String, String>) {
        viewModelScope.launch {
            repo.getHotClassifyList(pageCode, params)
                .catch {
                    handlerError(it)
                    hotClassifyList.postValue(null)
                }
                .collect { content ->
                    hotClassifyList.postValue(content?.templates?.flatMap { it.data ?: emptyList() })
                }
        }
    }
}
