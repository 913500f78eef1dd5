/*
 * Runs user-center requests from LoginRepo as flows inside viewModelScope and hands their results
 * to LiveData. Each request method launches one coroutine that sends upstream errors to a catch
 * step and values to a collector; these coroutines are cancelled when the view model is cleared.
 * checkUser, newLogin and oneKeyRegister create and return a fresh LiveData per call, so callers
 * must observe that returned object.
 */
package com.torvenix.pellanix.usercenter.vm

import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class RegistByNameVM : BaseViewModel() {

    /**
     * Built by the given initializer on first access only, so no repo exists until a request
     * method runs.
     */
    private val repo: LoginRepo by lazy(RegistByNameVMRepoClosure2)
    /**
     * Written only by ByTokenUserInfoCollector in the shown code, including null results.
     */
    private val userInfoLiveData = MutableLiveData<BmNewUserInfo>()
    private val codeLiveData = MutableLiveData<Int>()
    private val messageLiveData = MutableLiveData<Message>()

    fun getMessageLiveData(): MutableLiveData<Message> {
        return messageLiveData
    }

    fun getCodeLiveData(): MutableLiveData<Int> {
        return codeLiveData
    }

    fun registerName(params: Map<String, String>) {
        viewModelScope.launch {
            repo.registerName(params)
                .catch(RegistByNameVMRegisterNameClosure1x1(this@RegistByNameVM))
                .collect(RegisterNameCollector(this@RegistByNameVM))
        }
    }

    fun sendPushClientId(params: Map<String, String>) {
        viewModelScope.launch {
            // PushClientIdCollector is passed as an object rather than constructed, so one
            // instance serves every call.
            repo.sendPushClientId(params)
                .catch(RegistByNameVMSendPushClientIdClosure1x1(this@RegistByNameVM))
                .collect(PushClientIdCollector)
        }
    }


    fun getUserInfoLiveData(): MutableLiveData<BmNewUserInfo> {
        return userInfoLiveData
    }

    fun checkUser(params: Map<String, String>): MutableLiveData<Int> {
        // LiveData 用于供调用者观察接口 code 结果
        val codeLiveData = MutableLiveData<Int>()
        viewModelScope.launch {
            repo.checkUser(params)
                .catch {
                    // After an error the returned LiveData gets no value, so its observers are
                    // never called.
                    handlerError(it)
                }
                .collect(CheckUserCodeCollector(codeLiveData))
        }
        return codeLiveData
    }

    fun newLogin(params: Map<String, String>): MutableLiveData<BmUserInfo> {
        val loginUserInfoLiveData = MutableLiveData<BmUserInfo>()
        viewModelScope.launch {
            repo.newLogin(params)
                .catch {
                    handlerError(it)
                    // Posting null after the error lets observers react to the failure, so they
                    // must handle a null user despite the declared type.
                    loginUserInfoLiveData.postValue(null)
                }
                .collect(NewLoginCollector(loginUserInfoLiveData))
        }
        return loginUserInfoLiveData
    }

    fun oneKeyRegister(params: Map<String, String>): MutableLiveData<OnekeyRegisterEntity?> {
        val liveData = MutableLiveData<OnekeyRegisterEntity?>()
        viewModelScope.launch {
            // The catch handler gets the same LiveData as the collector, so both paths can reach
            // what the caller observes.
            repo.oneKeyRegister(params)
                .catch(RegistByNameVMOneKeyRegisterClosure1x1(this@RegistByNameVM, liveData))
                .collect(OneKeyRegisterCollector(liveData))
        }
        return liveData
    }

    fun byTokenGetUserInfo(params: Map<String, String>) {
        viewModelScope.launch {
            // On error userInfoLiveData keeps whatever value it held before.
            repo.byTokenGetUserInfo(params)
                .catch { handlerError(it) }
                .collect(ByTokenUserInfoCollector(this@RegistByNameVM))
        }
    }
}
