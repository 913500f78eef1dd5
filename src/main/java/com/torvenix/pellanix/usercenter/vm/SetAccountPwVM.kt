/*
 * Runs two LoginRepo calls in viewModelScope and reports their outcome through LiveData. Changing
 * the username and password posts true or false to successLiveData. A new login posts the user
 * info or null to userInfoLiveData. Failures are caught inside the flow, shown as a toast and not
 * rethrown, so observers must treat false or null as the error signal.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SetAccountPwVM : BaseViewModel() {

    val repo by lazy { LoginRepo() }
    val application: Application = BaseApplication.getBaseApplication()
    val userInfoLiveData = MutableLiveData<BmUserInfo>()
    val successLiveData = MutableLiveData<Boolean>()

    fun modifyUsernamePassword(map: Map<String, Any?>) {
        viewModelScope.launch {
            repo.modifyUsernamePassword(map)
                .catch {
                    // An ApiException with a non-empty errorMsg shows that message; any other
                    // error, or an empty message, falls back to the fixed text.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(application, it.errorMsg)
                    } else {
                        ToastUtils.showToast(application, "设置失败")
                    }
                    // Failure posts false; the collect below posts true for every emitted value,
                    // whatever it contains.
                    successLiveData.postValue(false)
                }.collect { successLiveData.postValue(true) }
        }
    }

    fun newLogin(map: Map<String, String>){
        viewModelScope.launch {
            repo.newLogin(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.showToast(application, it.errorMsg)
                    } else {
                        ToastUtils.showToast(application, "重新登录失败")
                    }
                    // Null marks the failed login here, so observers must null-check the posted
                    // user info.
                    userInfoLiveData.postValue(null)
                }.collect { userInfoLiveData.postValue(it) }
        }
    }
}
