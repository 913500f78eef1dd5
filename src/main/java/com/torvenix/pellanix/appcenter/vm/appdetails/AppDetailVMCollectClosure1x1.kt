/*
 * Error handler for a String flow that logs every failure with its stack trace.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.base.BaseApplication
import android.text.TextUtils
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

internal class AppDetailVMCollectClosure1x1(private val vm: AppDetailVM) :
    suspend (FlowCollector<String>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        e.printStackTrace()
        // Only an ApiException with a non-empty errorMsg reaches the user as a toast; any other
        // throwable stays silent.
        if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
            ToastUtils.showToast(BaseApplication.getApplication(), e.errorMsg)
        }
    }
}
