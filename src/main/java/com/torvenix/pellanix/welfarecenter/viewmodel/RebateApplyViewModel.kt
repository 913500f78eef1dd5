/*
 * Runs the welfare-center rebate requests for a screen and hands the results to observers through
 * LiveData. Each public method launches a coroutine in viewModelScope, collects one flow from the
 * shared repository and posts what it emits. On failure it passes the error to handlerError and
 * posts null or false instead, so observers must accept those values. The calls do not depend on
 * each other and may run in any order.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyBean
import com.torvenix.pellanix.welfarecenter.bean.RebateAvailableListInfo
import com.torvenix.pellanix.welfarecenter.http.RebateApiRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RebateApplyViewModel :BaseViewModel(){
    private val repo : RebateApiRepo = RebateApiRepo.getInstanceLazy()
    /**
     * Supplies the context for RequestParams.buildBasicParams in the two calls that send only the
     * basic parameters.
     */
    val application : Application = BaseApplication.getBaseApplication()

    val rebateAvailableList = MutableLiveData<RebateAvailableListInfo>()

    //gameCharacter
    val gameCharacter =  MutableLiveData<GameCharacterInformationBean>()

    //applySuccess
    val applySuccess = MutableLiveData<Boolean>()

    val oldRebateApplies = MutableLiveData<List<RebateApplyBean>>()

    fun getRebateApplyOldData(){
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(application)
            repo.getRebateApplyData(params)
                .catch {
                    // Posting null on failure tells observers the load ended without data, as
                    // distinct from no reply having arrived yet.
                    oldRebateApplies.postValue(null)
                    handlerError(it)
                }.collect{
                    oldRebateApplies.postValue(it)
                }
        }
    }


    fun ignoreRemind() {
        val params = RequestParams.buildBasicParams(application)
        viewModelScope.launch {
            // The result is discarded: the empty collect still runs the flow, and only errors are
            // passed on.
            repo.ignoreRemind(params)
                .catch {
                    handlerError(it)
                }
                .collect {
                }
        }
    }

    /**
     * 获取游戏帐号角色信息
     */
    fun getApplyGameRole(map: MutableMap<String, Any?>) {
        viewModelScope.launch {
            repo.getApplyGameRole(map)
                .catch {
                    it.printStackTrace()
                    handlerError(it)
                    gameCharacter.postValue(null)
                }
                .collect {
                    gameCharacter.postValue(it)
                }
        }
    }

    /**
     * 分组返利列表
     */
    fun groupApplication(map: MutableMap<String, Any?>) {
        viewModelScope.launch {
            repo.groupApplication(map)
                .catch{
                    it.printStackTrace()
                    handlerError(it)
                    rebateAvailableList.postValue(null)
                }
                .collect {
                    rebateAvailableList.postValue(it)
                }
        }
    }

    /**
     * 申请返利，参数都在map里面
     */
    fun batchApplyReward(map: MutableMap<String, Any?>) {
        viewModelScope.launch {
            repo.batchApplyReward(map)
                .catch {
                    it.printStackTrace()
                    handlerError(it)
                    // false marks a failed application so observers can react without inspecting
                    // the error.
                    applySuccess.postValue(false)
                }
                .collect {
                    // Any emitted value counts as success because its content is not checked. A
                    // flow that completes without emitting posts nothing.
                    applySuccess.postValue(true)
                }
        }
    }
}
