/*
 * Error handler for a flow of activity lists. It prints the stack trace, then posts null to
 * activityList, the same LiveData that HistoryActivityCollector fills on success.
 */
package com.torvenix.pellanix.appcenter.vm.view

import com.torvenix.pellanix.basecommons.bean.GameActivityEntity
import kotlinx.coroutines.flow.FlowCollector

class AppDetailsTailVMListHistoryActivityByAppIdClosure1x1(private val vm: AppDetailsTailVM) :
    suspend (FlowCollector<List<GameActivityEntity>?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<GameActivityEntity>?>, e: Throwable) {
        e.printStackTrace()
        vm.activityList.postValue(null)
    }
}
