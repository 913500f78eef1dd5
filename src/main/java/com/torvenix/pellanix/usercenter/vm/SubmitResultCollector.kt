/*
 * Handles a successful real-name submission and ignores the emitted value: it posts authenticated
 * as true, clears loading and reports a success event with the ID card number.
 */
package com.torvenix.pellanix.usercenter.vm

import app.core.base.config.AppConfig
import app.core.base.util.tools.EventReporter
import kotlinx.coroutines.flow.FlowCollector

class SubmitResultCollector(val vm: RealNameVM) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        vm.authenticated.postValue(true)
        vm.loading.value = false
        //上报实名认证结果 成功
        EventReporter.instance.report(vm.getApplication(), AppConfig.realNameSuccessKey,vm.idCardNumber.value,false)
    }

}
