/*
 * Loads home layout content from the repository into observable live data and saves template lists
 * to a disk cache. getHomeData collects the repository flow in viewModelScope and posts each
 * emitted value, so a later call overwrites earlier content.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import com.pellanix.basecommonlib.utils.ACache

import java.io.Serializable

class HomeNewTourVM : BaseViewModel(){

    private val repo : HomeBaseRepo by lazy {
        HomeBaseRepo()
    }

    /**
     * Holds the latest loaded content; it is null after a failed load.
     */
    private val homeContent = MutableLiveData<DataHomeContentBean>()

    fun getHomeContent() = homeContent

    fun getHomeData(type: String, params: Map<String, String>) {
        viewModelScope.launch {
            repo.getHomeLayoutData(type,params)
                .catch {
                    handlerError(it)
                    // Posting null on error tells observers the load ended without data, after
                    // handlerError has handled the exception.
                    homeContent.postValue(null)
                }.collect {
                    homeContent.postValue(it)
                }
        }
    }

    /**
     * 缓存数据
     */
    fun saveCacheData(context: Context,gameLibraryCache:String, data: List<BmHomeNewTemplates>){
        viewModelScope.launch {
            // The list is stored as a single Serializable object under the given key.
            ACache.get(context).put(gameLibraryCache, data as Serializable)
        }
    }
}
