/*
 * Loads hot search words by collecting a flow from a lazily created BmSearchRepo in viewModelScope
 * and posting each emitted list to hotWords. A flow error goes to handlerError, and null is posted
 * instead.
 */
package com.torvenix.pellanix.appcenter.vm.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.databinding.ActivityBmSearchBinding
import com.torvenix.pellanix.appcenter.repo.BmSearchRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.forum.bean.HotWordsInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class BmSearchVM : BaseViewModel() {
    val hotWords = MutableLiveData<List<HotWordsInfo>>()
    var binding: ActivityBmSearchBinding? = null

    private val repo by lazy { BmSearchRepo() }

    fun loadKeyWord(params: MutableMap<String, String>) {
        viewModelScope.launch {
            repo.keyWord(params).catch {
                handlerError(it)
                // Observers receive null on failure, so they must handle it as an error state
                // rather than an empty list.
                hotWords.postValue(null)
            }.collect {
                hotWords.postValue(it)
            }
        }

    }
}
