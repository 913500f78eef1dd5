/*
 * Handles a failed real-name submission for a RealNameVM: it shows the server message only for an
 * ApiException, clears the loading flag and reports a failure event with the entered ID card
 * number.
 */
package com.torvenix.pellanix.usercenter.vm

import app.core.base.config.AppConfig
import app.core.base.util.tools.EventReporter
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.network.ApiException

class SubmitErrorHandler(private val vm: RealNameVM) {

    operator fun invoke(e: Throwable) {
        //提交失败
        if (e is ApiException) {
            ToastUtils.show(e.errorMsg)
        }
        vm.loading.value = false
        //上报实名认证结果 失败
        EventReporter.instance.report(vm.getApplication(), AppConfig.realNameFailedKey,vm.idCardNumber.value,false)
    }

}
