/*
 * Looks up a user by name or phone number through the shared user repository and returns LiveData
 * that is filled once the request completes.
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ForgetPasswordVM: BaseViewModel() {
    private val userInfoRepo = UserInfoRepo.getInstance()

    fun getUserInfoByNameOrTel(map: Map<String, Any>): LiveData<BmNewUserInfo> {
        // Each call creates a new LiveData and launches a new request in viewModelScope, which
        // cancels it when the ViewModel is cleared.
        return MutableLiveData<BmNewUserInfo>().also {
            viewModelScope.launch {
                // If the flow fails, the error goes to handlerError and nothing is posted, so
                // observers get no value.
                userInfoRepo.requestUserInfoByNameOrTel(map).catch { handlerError(it) }.collect { bmNewUserInfo ->
                    it.postValue(bmNewUserInfo)
                }
            }
        }
    }
}
