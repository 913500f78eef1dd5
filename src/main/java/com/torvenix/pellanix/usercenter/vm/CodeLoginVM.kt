/*
 * Runs LoginRepo flows in viewModelScope and reports their results through LiveData. setPassword
 * and smsCaptcha each return a new LiveData on every call, so callers must observe that returned
 * object. send2Mobile posts to the shared codeStatus and errorMessage fields instead. Every error
 * first goes through handlerError.
 */
package com.torvenix.pellanix.usercenter.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CodeLoginVM : BaseViewModel(){
    /**
     * Created on first use and then shared by all three calls.
     */
    private val repo: LoginRepo by lazy { LoginRepo() }

    fun setPassword(params: Map<String, Any>): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        viewModelScope.launch {
            repo.setPassword(params).catch { e ->
                handlerError(e).also { data.postValue("fail") }
            }.collect {
                data.postValue("success")
            }
        }
        // Returned before the coroutine finishes, so the value arrives later through postValue.
        return data
    }

    fun smsCaptcha(map: Map<String, String>): MutableLiveData<BmUserInfo> {
        val data: MutableLiveData<BmUserInfo> = MutableLiveData<BmUserInfo>()
        viewModelScope.launch {
            // On failure null is posted, so observers must treat null as an error.
            repo.smsCaptcha(map).catch { e ->
                handlerError(e).also { data.postValue(null) }
            }.collect {
                data.postValue(it)
            }
        }
        return data
    }

    val codeStatus = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()
    fun send2Mobile(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.send2Mobile(map).catch { e ->
                handlerError(e).also {
                    // Shows the server's errorMsg only when it is non-empty. Otherwise it falls
                    // back to network_err.
                    if(e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
                        errorMessage.postValue(e.errorMsg)
                    } else {
                        errorMessage.postValue(BaseApplication.getBaseApplication().getString(R.string.network_err))
                    }
                }
            }.collect {
                codeStatus.postValue(1)
            }
        }
    }
}
