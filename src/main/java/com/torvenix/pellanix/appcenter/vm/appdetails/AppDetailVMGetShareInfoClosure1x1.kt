/*
 * Error handler for the share-info flow: it prints the error, shows a toast only for an
 * ApiException with non-empty text, then posts null.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.base.BaseApplication
import android.text.TextUtils
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

class AppDetailVMGetShareInfoClosure1x1(
    private val vm: AppDetailVM

) : suspend (FlowCollector<ShareInfoEntity?>, Throwable) -> Unit {
    override suspend fun invoke(t: FlowCollector<ShareInfoEntity?>, e: Throwable) {
        e.printStackTrace()
        // Other exception types get no toast at all, unlike the appointment handler, which falls
        // back to a fixed message.
        if (e is ApiException) {
            if (!TextUtils.isEmpty(e.errorMsg)) {
                ToastUtils.showToast(BaseApplication.getApplication(), e.errorMsg)
            }
        }
        // This runs for every error, so share-info observers always see a null result after a
        // failure.
        vm.shareInfoLiveData.postValue(null)
    }

}
