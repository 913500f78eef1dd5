/*
 * Loads a new-game page's content and a paged list of apps in a column, and publishes both to
 * LiveData for observers. Each request runs in viewModelScope, collects a repository flow and
 * posts every emitted value. A failure is passed to an error handler and then posts null.
 */
package com.torvenix.pellanix.appcenter.vm.newgame

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class NewGameStartingVm : BaseViewModel() {


    private val repo by lazy { HomeBaseRepo() }
    private val appRepo by lazy { AppRepo() }

    val newGameStarting = MutableLiveData<DataHomeContentBean?>()
    val appColumns = MutableLiveData<List<AppInfoEntity>?>()

    fun getNewGameStarting(pageCode: String, params: Map<String, String>) {
        viewModelScope.launch {
            repo.getNewGameStarting(pageCode, params)
                .catch {
                    // The page content uses handlerError, while the column list uses
                    // handlerErrorNoMsg.
                    handlerError(it)
                    // Posting null after an error means observers still get a value on failure.
                    newGameStarting.postValue(null)
                }
                .collect {
                    newGameStarting.postValue(it)
                }
        }
    }

    fun getAppColumnList(
        pageNumAppList: String,
        dataId: String, context: Context
    ) {
        // The paging keys are written after the basic parameters, so they replace any basic
        // entries with the same names.
        val map = RequestParams.buildBasicStringParams(context)
        map["pageNum"] = pageNumAppList
        // Every request asks for a fixed page size of 10 items.
        map["pageSize"] = "10"
        map["dataId"] = dataId

        viewModelScope.launch {
            appRepo.getAppColumnList(map)
                .catch {
                    handlerErrorNoMsg(it)
                    appColumns.postValue(null)
                }
                .collect {
                    appColumns.postValue(it)
                }
        }
    }

}
