/*
 * Handles errors in the recharge gift flow, shaped like a Flow catch action: it either shows a
 * server message as a toast or clears the result.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils

import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.network.ApiException

import kotlinx.coroutines.flow.FlowCollector

import app.util.ToastUtils

class GiftDetailsVMReceiveGiftClosure1x1(private val vm: GiftDetailsVM) :
    suspend (FlowCollector<RechargeGiftDetailsEntity?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RechargeGiftDetailsEntity?>, throwable: Throwable) {
        throwable.printStackTrace()
        // Only an ApiException with a non-empty message is shown, and it signals errorTrigger
        // while leaving rechargeGiftDetails untouched.
        if (throwable is ApiException && !TextUtils.isEmpty(throwable.errorMsg)) {
            ToastUtils.showToast(
                BaseApplication.baseApplication,
                throwable.errorMsg,
            )
            vm.errorTrigger.postValue(Unit)
        } else {
            // Any other error, or an empty message, posts null instead.
            vm.rechargeGiftDetails.postValue(null)
        }
    }
}
