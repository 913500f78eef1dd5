package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.layout.repo.ChooseGameRepo
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The MOD choose-game list (ModChooseGameActivity): the layout page "newModChooseGame" that
 * ChooseGameRepo loads, a page for each request's parameters.
 */
class ModChooseGameVM : BaseViewModel() {

    private val repo by lazy { ChooseGameRepo() }

    /** The page's content for [params]; null when the request fails. */
    fun fetchData(params: Map<String, String>): MutableLiveData<DataHomeContentBean?> {
        val content = MutableLiveData<DataHomeContentBean?>()
        viewModelScope.launch {
            repo.loadChooseGame(params)
                ?.catch {
                    handlerError(it)
                    content.postValue(null)
                }
                ?.collect { content.postValue(it) }
        }
        return content
    }
}
