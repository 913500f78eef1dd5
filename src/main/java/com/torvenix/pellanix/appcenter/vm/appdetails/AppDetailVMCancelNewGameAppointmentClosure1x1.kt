/*
 * Error handler for a String flow that always shows one toast after printing the stack trace: the
 * ApiException's own errorMsg when it is non-empty, otherwise a fixed fallback message.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.base.BaseApplication
import android.text.TextUtils
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

internal class AppDetailVMCancelNewGameAppointmentClosure1x1(private val vm: AppDetailVM) :
    suspend (FlowCollector<String>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        e.printStackTrace()
        if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
            ToastUtils.showToast(BaseApplication.getApplication(), e.errorMsg)
        } else {
            // Reached for every throwable that is not an ApiException, and for an ApiException
            // whose errorMsg is null or empty.
            ToastUtils.showToast("系统繁忙，请稍后重试")
        }
    }
}
