/*
 * Shared ViewModel base: getApiException maps any Throwable to an ApiException, whose message
 * handlerError shows as a toast. launchOnUI runs a block on the main thread, printing rather than
 * rethrowing whatever it throws.
 */
package com.torvenix.pellanix.basecommons.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.HttpException

abstract class BaseViewModel : ViewModel() {

    /**
     * Network and parsing failures all get code -100 with a fixed message; an ApiException passes
     * through unchanged, and a cancellation gets code -10 with an empty message.
     */
    fun getApiException(e: Throwable): ApiException {
        var apiException: ApiException
        when (e) {
            is UnknownHostException -> {
                apiException = ApiException("网络异常", -100)
            }
            is JSONException -> {
                apiException = ApiException("数据异常", -100)
            }
            is SocketTimeoutException -> {
                apiException = ApiException("连接超时", -100)
            }
            is ConnectException -> {
                apiException = ApiException("连接错误", -100)
            }
            is HttpException -> {
                apiException = ApiException("请求超时", -100)
            }
            is ApiException -> {
                apiException = e
            }
            is CancellationException -> {
                apiException = ApiException("", -10)
            }
            else -> {
                apiException = ApiException("未知错误", -100)
            }
        }
        return apiException
    }

    fun handlerError(e: Throwable) {
        val apiException = getApiException(e)
        ToastUtils.showToast(apiException.errorMsg)
    }

    /**
     * Maps the error without showing anything; the result is discarded.
     */
    fun handlerErrorNoMsg(e: Throwable) {
        getApiException(e)
    }


    /** 主线程下执行   */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // Every Throwable, cancellation included, is caught and printed, so a failing
                // block does not propagate out of the launched coroutine.
                try {
                    block()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
