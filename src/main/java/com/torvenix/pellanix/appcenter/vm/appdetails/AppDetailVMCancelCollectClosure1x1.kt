/*
 * Error handler for a String flow: it prints the throwable's stack trace, and shows a toast only
 * for an ApiException whose errorMsg is non-empty.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.base.BaseApplication
import android.text.TextUtils
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

internal class AppDetailVMCancelCollectClosure1x1(private val vm: AppDetailVM) :
    suspend (FlowCollector<String>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        e.printStackTrace()
        // Any other throwable, or an ApiException with a null or empty errorMsg, is only logged
        // and the user sees nothing.
        if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
            ToastUtils.showToast(BaseApplication.getApplication(), e.errorMsg)
        }
    }
}
