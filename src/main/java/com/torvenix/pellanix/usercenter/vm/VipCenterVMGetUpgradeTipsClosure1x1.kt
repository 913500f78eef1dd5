/*
 * Error handler for the upgrade tips flow. It prints the stack trace, posts null to
 * vm.upgradeTipsLiveData and logs the message under "dbg". It does not call vm.handlerError.
 */
package com.torvenix.pellanix.usercenter.vm

import android.util.Log
import com.torvenix.pellanix.usercenter.bean.UpgradeTipsBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 升级提示 错误
 *
 */
class VipCenterVMGetUpgradeTipsClosure1x1(
    private val vm: VipCenterVM
) : suspend (FlowCollector<UpgradeTipsBean?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UpgradeTipsBean?>, e: Throwable) {
        e.printStackTrace()
        vm.upgradeTipsLiveData.postValue(null)
        // A throwable without a message logs nothing here.
        e.message?.let { Log.i("dbg", it) }
    }
}
