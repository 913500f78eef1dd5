/*
 * Fetches home templates for a page from GameRepo's flow and publishes the templates list in
 * hotClassifyList, posting null when the flow fails.
 */
package com.torvenix.forum.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.forum.repo.GameRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class GameBannerVM : BaseViewModel() {
    /**
     * GameRepo is created only when loadHotClassifyList first reads repo.
     */
    private val repoLazy: Lazy<GameRepo> = lazy { GameRepo() }

    private val repo: GameRepo
        get() = repoLazy.value

    var hotClassifyList = MutableLiveData<List<BmHomeNewTemplates>>()

    fun loadHotClassifyList(pageCode: String?, map: Map<String, String>) {
        viewModelScope.launch {
            repo.getHotClassifyList(pageCode, map)
                .catch {
                    it.printStackTrace()
                    hotClassifyList.postValue(null)
                }
                .collect {
                    // A null response also posts null, so observers get null both for a failure
                    // and for a missing list.
                    hotClassifyList.postValue(it?.templates)
                }
        }
    }
}
