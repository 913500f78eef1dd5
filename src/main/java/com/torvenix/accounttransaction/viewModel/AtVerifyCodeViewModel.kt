/*
 * Sends an SMS code to the cached phone number and checks a code the user enters, reporting each
 * outcome through two LiveData fields. Each call collects a repo flow in viewModelScope and shows
 * a toast on error. Success of either call posts to sendState and failure posts to verifyState.
 * The value, STATE_SEND or STATE_VERIFY, tells which call finished, so observers must read both
 * the field and the value.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RequestParams
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 *描述: 验证码
 */
class AtVerifyCodeViewModel : AtBaseViewModel() {
    val sendState = MutableLiveData<Int>()

    val verifyState = MutableLiveData<Int>()

    fun checkVerifyCode(telOrEmail: String, code: String) {
        //检测验证码
        viewModelScope.launch {
            repo.checkVerifyCode(telOrEmail, code)
                .catch {
                    // The server's own message is shown only for an ApiException while a network
                    // is available; any other error, or no network, gets the generic text.
                    if (BmNetWorkUtils.isNetworkAvailable() && it is ApiException) {
                        ToastUtils.showToast(it.errorMsg)
                    } else {
                        ToastUtils.showToast("网络开小差了,请稍候再试.")
                    }
                    verifyState.postValue(STATE_VERIFY)
                }.collect {
                    //验证手机
                    sendState.postValue(STATE_VERIFY)
                }
        }

    }

    /**
     * 发送手机验证码
     */
    fun send2Mobile() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(context)
            // Falls back to an empty number when the cache instance or its tel is null, and the
            // request is still sent.
            params["mobile"] = SystemUserCache.getInstance()?.tel ?: ""
            params["identityType"] = "pellanix"
            repo.sendSms(params)
                .catch {
                    if (BmNetWorkUtils.isNetworkAvailable() && it is ApiException) {
                        ToastUtils.showToast(context, it.errorMsg)
                    } else {
                        ToastUtils.showToast(context, "发送失败")
                    }
                    verifyState.postValue(STATE_SEND)
                }
                .collect {
                    sendState.postValue(STATE_SEND)
                }
        }
    }

    companion object {
        const val STATE_SEND = 1
        const val STATE_VERIFY = 2
    }
}
