/*
 * Runs login-related requests through a lazily built LoginRepo and publishes their results in
 * LiveData holders for observers. Each request method launches a coroutine in viewModelScope that
 * calls one repo method returning a Flow, sends exceptions to a catch handler and hands emitted
 * values to a collector. The collectors and closures write into the private holders, and observers
 * read them through the matching getters. observeLifecycle detaches one owner's observers from the
 * token, user-info, check-result, one-key-register and new-user-info holders.
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.greendaolib.bean.BmUserToken
import com.torvenix.pellanix.basecommons.base.BaseServiceVM
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class LoginServiceVM : BaseServiceVM() {

    /**
     * The repo is built from LoginServiceVMRepoClosure2 on first use, inside the first request
     * that touches it, not when the ViewModel is created.
     */
    private val repo: LoginRepo by lazy(LoginServiceVMRepoClosure2)

    /**
     * Only observers registered by this owner are removed, so observers attached by other owners
     * keep receiving values.
     */
    override fun observeLifecycle(owner: LifecycleOwner) {
        tokenLiveData.removeObservers(owner)
        userInfoLiveData.removeObservers(owner)
        checkUserResultLiveData.removeObservers(owner)
        oneKeyRegisterLiveData.removeObservers(owner)
        newUserInfoLiveData.removeObservers(owner)
    }

    private val tokenLiveData = MutableLiveData<BmUserToken>()
    /**
     * The getter returns the backing holder itself, typed as MutableLiveData, so callers can both
     * observe it and post to it.
     */
    val token:MutableLiveData<BmUserToken> get() = tokenLiveData

    private val userInfoLiveData = MutableLiveData<BmUserInfo>()
    val userInfo:MutableLiveData<BmUserInfo> get() = userInfoLiveData

    private val checkUserResultLiveData = MutableLiveData<Int>()
    val checkUserResult:MutableLiveData<Int> get() = checkUserResultLiveData

    private val oneKeyRegisterLiveData =MutableLiveData<OnekeyRegisterEntity?>()
    val oneKeyRegister:MutableLiveData<OnekeyRegisterEntity?> get() = oneKeyRegisterLiveData

    private val newUserInfoLiveData = MutableLiveData<BmNewUserInfo>()
    val newUserInfo:MutableLiveData<BmNewUserInfo> get() = newUserInfoLiveData

    private val switchLiveData = MutableLiveData<Boolean>()
    val switchState:MutableLiveData<Boolean> get() = switchLiveData

    fun loadVowSwitch(code:String){
        // The launched block is an object built from code, so the request and whatever it writes
        // are defined in that closure.
        viewModelScope.launch(block = LoginServiceVMGetVowSwitchClosure(code))
    }

    //新版登录
    fun newLogin(params:Map<String, String>) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared, and catch only
        // intercepts exceptions thrown upstream of it.
        viewModelScope.launch {
            repo.newLogin(params)
                .catch(LoginServiceVMNewLoginClosure1x1(this@LoginServiceVM))
                .collect(UserInfoCollector(this@LoginServiceVM))
        }
    }

    fun oneKeyRegister(params:Map<String, String>){
        viewModelScope.launch {
            // This collector is given the holder directly rather than the ViewModel.
            repo.oneKeyRegister(params)
                .catch(LoginServiceVMOneKeyRegisterClosure1x1(this@LoginServiceVM))
                .collect(OneKeyRegisterCollector(oneKeyRegisterLiveData))
        }
    }
    //token过期
    fun refreshToken(params:Map<String, String>){
        viewModelScope.launch {
            repo.refreshToken(params)
                .catch(LoginServiceVMRefreshTokenClosure1x1(this@LoginServiceVM))
                .collect(RefreshTokenCollector(this@LoginServiceVM))
        }
    }
    //发送开推的透传消息给服务器
    fun sendPushClientId(params:Map<String, String>){
        viewModelScope.launch {
            repo.sendPushClientId(params)
                .catch(LoginServiceVMSendPushClientIdClosure1x1(this@LoginServiceVM))
                .collect { }
        }
    }

    //是否打开一键注册开关
    fun loadOneKeyRegisterSwitch(code:String){
        viewModelScope.launch(block = LoginServiceVMGetOneKeyRegisterSwitchClosure(code, this@LoginServiceVM))
    }

    fun checkUser(params: Map<String, String>){
        viewModelScope.launch {
            repo.checkUser(params)
                .catch {
                    it.printStackTrace()
                    handlerError(it)
                }
                .collect {
                    // Failures go through handlerError, so the shared error handling reacts to
                    // them instead of a result being posted here.
                    checkUserResult.postValue(it)
                }
        }
    }

    fun getUserInfoByToken(params: Map<String, String>){
        viewModelScope.launch {
            repo.byTokenGetUserInfo(params)
                .catch {
                    // As in checkUser, failures here go through handlerError, so the shared error
                    // handling reacts to them.
                    handlerError(it)
                }
                .collect {
                    newUserInfo.postValue(it)
                }
        }
    }

}
