/*
 * Resets a password through LoginRepo in viewModelScope and reports the result in statusLiveData.
 * The value is 6 for each value the flow emits, or null after handlerError has processed a
 * failure.
 */
package com.torvenix.pellanix.usercenter.vm.userinfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ResetPasswordVM : BaseViewModel() {

    val application: Application = BaseApplication.getBaseApplication()
    val loginRepo: LoginRepo = LoginRepo()

    val statusLiveData = MutableLiveData<Int>()

    fun resetPassword(map: Map<String, Any>, mStatus: String) {
        viewModelScope.launch {
            // The map and mStatus go to the repository unchanged.
            loginRepo.resetPassword(map, mStatus)
                .catch {
                    handlerError(it)
                    // Posting null lets observers tell a failure from success, so they must accept
                    // a null Int.
                    statusLiveData.postValue(null)
                }.collect {
                    // 6 marks a successful password reset
                    statusLiveData.postValue(6)
                }
        }
    }

}
