package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

/** Reports a failed app list request and clears the posted value. */
class HomeRecommendVMGetInfiniteAppListClosure1x1(
    private val vm: HomeRecommendVM
) : suspend (FlowCollector<List<AppInfoEntity>?>, Throwable) -> Unit {
    /**
     * Used as a catch handler. The error is reported without a message and appList observers
     * receive null, so they can tell a failure occurred.
     */
    override suspend fun invoke(collector: FlowCollector<List<AppInfoEntity>?>, e: Throwable) {
        vm.handlerErrorNoMsg(e)
        vm.appList.postValue(null)
    }
}
