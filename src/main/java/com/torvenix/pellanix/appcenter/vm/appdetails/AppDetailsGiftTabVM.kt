/*
 * Loads the gift tab data and the red-point state for an app details screen. Each call runs in
 * viewModelScope, passes the caller's map straight to a lazily created AppRepo, and posts the
 * result to LiveData so that observers receive it.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftTabEntity
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppDetailsGiftTabVM : BaseViewModel() {

    val giftTab = MutableLiveData<GiftTabEntity?>()
    val redPointVisibility = MutableLiveData<Int>()


    fun redPointCancel(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.redPointCancel(map).catch {
                it.printStackTrace()
            }.collect {
                // The fixed value 8 is posted once for each item the flow emits, so an error
                // leaves redPointVisibility unchanged.
                redPointVisibility.postValue(8)
            }
        }
    }
    /**
     * 获取游戏礼包数量
     * @param map Map<String, Any>
     *
     */
    fun bagCount(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.bagCount(map).catch {
                it.printStackTrace()
                // Posting null on failure means observers get a value on both success and error.
                giftTab.postValue(null)
            }.collect {
                giftTab.postValue(it)
            }
        }
    }

    /**
     * The repository is built on first use, which is the first request.
     */
    private val repo by lazy { AppRepo() }
}
