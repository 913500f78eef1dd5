/*
 * Requests the one-yuan gift bag from the repository and hands the outcome to observers. Each call
 * starts a coroutine in viewModelScope, so the work is cancelled when the ViewModel is cleared. A
 * successful emission goes to giftBagLiveData, and a failure goes to errorCodeLiveData as a status
 * code.
 */
package com.torvenix.pellanix.appcenter.vm.oneyuan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.OneYuanGiftBagEntity
import com.torvenix.pellanix.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OneYuanBoughtVM : BaseViewModel(){

    private val repo by lazy { ZeroYuanZoneRepo() }
    val giftBagLiveData = MutableLiveData<OneYuanGiftBagEntity>()

    /**
     * 错误code码
     */
    val errorCodeLiveData = MutableLiveData<Int>()

    fun getOneYuanGiftBag(params: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.oneYuanGiftBag(params)
                .catch {
                    // An ApiException passes on its own statusCode, and any other failure posts
                    // -1, so observers can tell server error codes apart from other failures.
                    if (it is ApiException) {
                        errorCodeLiveData.postValue(it.statusCode)
                        return@catch
                    }
                    errorCodeLiveData.postValue(-1)
                }
                .collect {
                    giftBagLiveData.postValue(it)
                }
        }
    }
}
