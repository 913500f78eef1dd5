/*
 * Loads game filter data through a repository and publishes each result to a LiveData for the
 * screen to observe. Each public method launches a coroutine in viewModelScope, collects the
 * repository flow and posts every emitted value. If the flow fails, it posts null instead, so
 * observers must treat null as the failure signal.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameCategoryEntity
import com.torvenix.pellanix.appcenter.repo.ThreeClassificationRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 游戏筛选条件ViewModel：获取游戏类别、游戏标签、分类
 */
class CommonGameCategoryVM : BaseViewModel() {

    /**
     * Created on first use and shared by all three loaders.
     */
    private val repo by lazy { ThreeClassificationRepo() }
    val gameCategories = MutableLiveData<List<GameCategoryEntity>>()
    val gameTagCriteria = MutableLiveData<FilterCriteriaCollectionEntity>()
    val categoryCriteria = MutableLiveData<FilterCriteriaCollectionEntity>()

    fun gameTagList(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.getGameTagList(map)
                .catch {
                    // Null tells observers the tag request failed.
                    gameTagCriteria.postValue(null)
                }
                .collect {
                    gameTagCriteria.postValue(it)
                }
        }
    }

    /**
     * Makes the same repository call as gameTagList but writes to categoryCriteria, so the two
     * results never overwrite each other.
     */
    fun gameTagListByCategory(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.getGameTagList(map)
                .catch {
                    categoryCriteria.postValue(null)
                }
                .collect {
                    categoryCriteria.postValue(it)
                }
        }
    }

    fun customCategory(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.getCustomCategory(map)
                .catch {
                    // Of the three loaders, only this one prints the error before posting null.
                    it.printStackTrace()
                    gameCategories.postValue(null)
                }
                .collect {
                    gameCategories.postValue(it)
                }
        }
    }


}
