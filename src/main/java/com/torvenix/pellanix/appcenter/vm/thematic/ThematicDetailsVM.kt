/*
 * Exposes the repository's thematic detail, game list, topic score and share-info requests as
 * LiveData. Each method creates a new MutableLiveData, launches a coroutine in viewModelScope to
 * collect the matching repository flow, and returns the LiveData before any value arrives. On a
 * flow error, the base class's handlerError runs, then null is posted, so observers also get a
 * value when a request fails.
 */
package com.torvenix.pellanix.appcenter.vm.thematic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.thematic.CommentScore
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ThematicDetailsVM : BaseViewModel() {
    /**
     * Created on first use and shared by all four request methods.
     */
    private val repo by lazy {
        AppRepo()
    }

    /**
     * Each call starts a separate request and returns a new LiveData, so callers must observe the
     * instance they get back.
     */
    fun specialDetails(map: Map<String, String>) :MutableLiveData<ThematicDetailsInfo?>{
        val data = MutableLiveData<ThematicDetailsInfo?>()
        viewModelScope.launch {
            repo.specialDetails(map)
                .catch {
                    handlerError(it)
                    // postValue can be called from any thread and delivers the value on the main
                    // thread.
                    data.postValue(null) }
                .collect{data.postValue(it)}
        }
        return data
    }

    fun specialGame(map: Map<String, String>) :MutableLiveData<List<AppInfoEntity>?>{
        val data = MutableLiveData<List<AppInfoEntity>?>()
        viewModelScope.launch {
            repo.specialGame(map)
                .catch {
                    handlerError(it)
                    data.postValue(null) }
                .collect{data.postValue(it)}
        }
        return data
    }

    fun specialTopic(map: Map<String, String>) :MutableLiveData<CommentScore?>{
        val data = MutableLiveData<CommentScore?>()
        viewModelScope.launch {
            // Unlike the other methods, emissions are passed to CommentScoreCollector along with
            // the LiveData, instead of being posted directly.
            repo.specialTopic(map)
                .catch {
                    handlerError(it)
                    data.postValue(null) }
                .collect(CommentScoreCollector(data))
        }
        return data
    }

    fun getSandboxShareInfo(map: Map<String, String>) :MutableLiveData<BmShareInfo?>{
        val data = MutableLiveData<BmShareInfo?>()
        viewModelScope.launch {
            repo.getSandboxShareInfo(map)
                .catch {
                    handlerError(it)
                    data.postValue(null) }
                .collect{data.postValue(it)}
        }
        return data
    }

}
