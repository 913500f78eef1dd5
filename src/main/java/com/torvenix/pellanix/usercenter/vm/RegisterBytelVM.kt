/*
 * Drives a phone registration flow through LoginRepo. Each of the four public methods launches a
 * coroutine in viewModelScope, collects one repository flow and reports back through two LiveData
 * fields. Success posts a step number to resultCode: 1 for send2Mobile, 2 for
 * checkIdentifyingCode, 3 for registerPhone and 4 for checkPhone. Failure posts a Message whose
 * what field carries the same step number, so one observer can tell the operations apart.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Application
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RegisterBytelVM : BaseViewModel() {
    val app: Application = BaseApplication.getBaseApplication()
    /**
     * Created on first use and then shared by all four methods.
     */
    val repo by lazy { LoginRepo() }
    /**
     * Holds the step number of the latest success; postValue may merge rapid posts into the last
     * one before the main thread sees them.
     */
    val resultCode = MutableLiveData<Int>()
    /**
     * For steps 1 to 3, obj holds display text; for step 4 it holds an Int status code or -1.
     */
    val messageLiveData = MutableLiveData<Message>()


    fun checkIdentifyingCode( tel: String,identifyingCode: String) {
        viewModelScope.launch {
            repo.checkIdentifyingCode( tel,identifyingCode)
                .catch {err->
                    val msg = Message()
                    msg.what = 2
                    // Server text is used only when an ApiException carries non-empty errorMsg;
                    // any other failure, such as an I/O exception, falls back to the network_err
                    // string.
                    if (err is ApiException && !TextUtils.isEmpty(err.errorMsg )) {
                        msg.obj = err.errorMsg
                    } else {
                        msg.obj = BaseApplication.getBaseApplication().getString(R.string.network_err)
                    }
                    messageLiveData.postValue(msg)
                }
                .collect {
                    // Runs once per emitted value, so a flow emitting twice posts 2 twice.
                    resultCode.postValue(2)
                }
        }

    }

    fun registerPhone(map: MutableMap<String, String>) {
        viewModelScope.launch {
            repo.registerPhone(map)
                .catch {err->
                    val msg = Message()
                    msg.what = 3
                    if (err is ApiException && !TextUtils.isEmpty(err.errorMsg )) {
                        msg.obj = err.errorMsg
                    } else {
                        msg.obj = BaseApplication.getBaseApplication().getString(R.string.network_err)
                    }
                    messageLiveData.postValue(msg)
                }
                .collect {
                    resultCode.postValue(3)
                }
        }
    }

    fun send2Mobile(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.send2Mobile(map)
                .catch {err->
                    val msg = Message()
                    msg.what = 1
                    if (err is ApiException && !TextUtils.isEmpty(err.errorMsg )) {
                        msg.obj = err.errorMsg
                    } else {
                        msg.obj = BaseApplication.getBaseApplication().getString(R.string.network_err)
                    }
                    messageLiveData.postValue(msg)
                }
                .collect {
                    resultCode.postValue(1)
                }
        }
    }
    //检查手机号登录状态
    fun checkPhone(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.checkPhone(map)
                .catch {err->
                    val msg = Message()
                    msg.what = 4
                    // Unlike the other steps, this path shows its own toast and hands the observer
                    // a numeric statusCode instead of text.
                    if (err is ApiException) {
                        msg.obj = err.statusCode
                        // This one status code gets no toast and is only passed on to the
                        // observer.
                        if (err.statusCode != 20902002) {
                            if (!TextUtils.isEmpty(err.errorMsg )) {
                                ToastUtils.show(err.errorMsg)
                            } else {
                                ToastUtils.show(BaseApplication.getBaseApplication().getString(R.string.network_err))
                            }
                        }
                    } else {
                        // Non-API failures report -1, so they are kept apart from server status
                        // codes.
                        msg.obj = -1
                    }
                    messageLiveData.postValue(msg)
                }
                .collect {
                    resultCode.postValue(4)
                }
        }
    }
}
