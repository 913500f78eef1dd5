package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo
import kotlinx.coroutines.flow.FlowCollector

/** Reports a failed activity info request and clears the posted value. */
class HomeRecommendVMReceivedClosure1x1(
    private val vm: HomeRecommendVM
) : suspend (FlowCollector<BmHomeActivityInfo?>, Throwable) -> Unit {
    /**
     * Used as a catch handler. The collector argument is unused, the error is reported without a
     * message, and activityInfo observers then get null.
     */
    override suspend fun invoke(collector: FlowCollector<BmHomeActivityInfo?>, e: Throwable) {
        vm.handlerErrorNoMsg(e)
        vm.activityInfo.postValue(null)
    }
}
