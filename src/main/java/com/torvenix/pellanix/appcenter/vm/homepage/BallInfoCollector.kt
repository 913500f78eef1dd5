/*
 * Passes each floating ball info emitted by a flow to the view model's ballInfo holder.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import kotlinx.coroutines.flow.FlowCollector

class BallInfoCollector(
    private val vm: HomeRecommendVM
) : FlowCollector<SuspensionBallInfo?> {
    /**
     * Null is posted too, so observers see the ball info cleared.
     */
    override suspend fun emit(value: SuspensionBallInfo?) {
        postBallInfo(value)
    }

    private suspend fun postBallInfo(value: SuspensionBallInfo?) {
        vm.ballInfo.postValue(value)
    }
}
