/*
 * Backs a paged list of new-game bookings plus the subscribe and cancel actions for a game. The
 * base class pages by calling fetchPage, which reads page and lastId; each action returns a fresh
 * LiveData that receives the repository's string response.
 */
package com.torvenix.pellanix.appcenter.vm.newgame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class NewGameAppointmentVM : BasePageLoadViewModel<AppInfoEntity>() {
    private val repo by lazy { AppRepo() }
    /**
     * Sent as dataId; it starts at "0", and null is sent as an empty string.
     */
    var lastId: String? ="0"
    /*
    * 新游预约列表
    * */
    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> = repo.getNewTourBookingList(HashMap<String, Any?>(RequestParams.buildBasicParams()).apply {
        // The basic params are copied into a new mutable map so the paging keys can be added; page
        // comes from the base class and the page size is fixed at 10.
        put("dataId", lastId ?: "")
        put("pageNum", page.toString())
        put("pageSize", 10.toString())
    })

    /*
* 新游预约 接口
* */
    fun fetchNewGameAppointment(map: Map<String, Any>): MutableLiveData<String> {
        val appointment = MutableLiveData<String>()
        viewModelScope.launch {
            // On error only handlerError runs, so the returned LiveData never gets a value.
            repo.getNewGameAppointment("subscription", map)
                .catch { handlerError(it) }
                .collect { bean ->
                    appointment.postValue(bean)
                }
        }
        return appointment
    }
    /*
* 取消新游预约 接口
* */
    fun cancelNewGameAppointment( map: Map<String, String>) :MutableLiveData<String>{
        val gameAppointment = MutableLiveData<String>()
        viewModelScope.launch {
            // Makes the same repository call as subscribing, with only the action name changed.
            repo.getNewGameAppointment("subscription-cancel", map)
                .catch { handlerError(it) }
                .collect { bean ->
                    gameAppointment.postValue(bean)
                }
        }
        return gameAppointment
    }
}
