package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import kotlinx.coroutines.flow.FlowCollector

/** Reports a failed ball info request and clears the posted value. */
class HomeRecommendVMGetBallInfoClosure1x1(
    private val vm: HomeRecommendVM
) : suspend (FlowCollector<SuspensionBallInfo?>, Throwable) -> Unit {
    /**
     * Used as a catch handler. The collector is ignored, the error is reported without a message,
     * and ballInfo observers then receive null.
     */
    override suspend fun invoke(collector: FlowCollector<SuspensionBallInfo?>, e: Throwable) {
        vm.handlerErrorNoMsg(e)
        vm.ballInfo.postValue(null)
    }
}
