package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The players' recommendation wall (HomeAmwayWallActivity): a page of the wall's layout page, its
 * templates' entries (each with its post). Null tells the screen that the request failed.
 */
class HomeAmwayWallVM : BaseViewModel() {

    private val repo by lazy { HomeBaseRepo() }

    private val amwayWallList = MutableLiveData<List<BmHomeAppInfoEntity>?>()

    fun getAmwayWallLiveData(): MutableLiveData<List<BmHomeAppInfoEntity>?> = amwayWallList

    fun requestAmwayWallList(pageCode: String?, params: Map<String, String>) {
        viewModelScope.launch {
            repo.getAmwayWallList(pageCode, params)
                .catch {
                    handlerError(it)
                    amwayWallList.postValue(null)
                }
                .collect { content ->
                    amwayWallList.postValue(content?.templates?.flatMap { it.data ?: emptyList() })
                }
        }
    }
}
