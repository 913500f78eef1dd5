package com.torvenix.pellanix.usercenter.vm.userinfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Each of the three requests posts its own code to one shared pair of LiveData: 1 for sending a
 * code, 2 for checking it, 13 for unbinding the phone, so observers tell operations apart by the
 * value.
 */
class IdentifyingCodeVM: BaseViewModel() {
    private val loginRepo = LoginRepo()
    val successLiveData = MutableLiveData<Int>()
    val errorLiveData = MutableLiveData<Int>()
    /**
     * Toasts use this application context rather than an activity one, taken once when the view
     * model is built.
     */
    private val application: Application = BaseApplication.getBaseApplication()
    
    /**
     * 发送验证码到手机
     */
    fun send2Mobile(map: Map<String, Any>) {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            // catch only handles failures from the repository flow; an exception thrown inside
            // collect is not caught here.
            loginRepo.send2Mobile(map).catch {
                // The server's own message is shown only when online and the failure is an
                // ApiException; any other failure shows the generic network error.
                if (BmNetWorkUtils.isConnected() && it is ApiException){
                    it.errorMsg.let { msg -> ToastUtils.showText(application, msg) }
                }else{
                    ToastUtils.showResource(application,R.string.network_err)
                }
                // postValue is used from the coroutine; if two posts land before the main thread
                // runs, observers see only the last one.
                errorLiveData.postValue(1)
            }.collect{
                // Only sending a code shows a success toast; the other two operations leave
                // success feedback to the observer.
                ToastUtils.showResource(application,R.string.send_identifying_code_to_tel_success)
                successLiveData.postValue(1)
            }
        }
    }
    
    /**
     * 校验手机和验证码是否匹配
     */
    fun checkIdentifyingCode(tel: String, identifyingCode: String) {
        viewModelScope.launch {
            loginRepo.checkIdentifyingCode(tel, identifyingCode).catch {
                if (BmNetWorkUtils.isConnected() && it is ApiException){
                    it.errorMsg.let { msg -> ToastUtils.showText(application, msg) }
                }else{
                    ToastUtils.showResource(application,R.string.network_err)
                }
                errorLiveData.postValue(2)
            }.collect{
                successLiveData.postValue(2)
            }
        }
    }


    /**
     * 解绑手机
     */
    fun unbindPhone(map: Map<String, Any>) {
        viewModelScope.launch {
            loginRepo.unbindPhone(map).catch {
                if (BmNetWorkUtils.isConnected() && it is ApiException){
                    it.errorMsg.let { msg -> ToastUtils.showText(application, msg) }
                }else{
                    ToastUtils.showResource(application,R.string.network_err)
                }
                errorLiveData.postValue(13)
            }.collect{
                successLiveData.postValue(13)
            }
        }
    }
    
    
}
