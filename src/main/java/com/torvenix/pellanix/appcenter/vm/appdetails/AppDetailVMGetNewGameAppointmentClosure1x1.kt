/*
 * Error handler for the new-game appointment flow: it prints the stack trace and shows a toast,
 * but emits nothing and changes no LiveData.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.base.BaseApplication
import android.text.TextUtils
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

class AppDetailVMGetNewGameAppointmentClosure1x1(
    private val vm: AppDetailVM
) : suspend (FlowCollector<String?>, Throwable) -> Unit {
    override suspend fun invoke(t: FlowCollector<String?>, e: Throwable) {
        e.printStackTrace()
        if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
            ToastUtils.showToast(BaseApplication.getApplication(), e.errorMsg)
        } else {
            // Reached for any non-API error, or for an ApiException whose message is empty or
            // null.
            ToastUtils.showToast("系统繁忙，请稍后重试")
        }
    }
}
