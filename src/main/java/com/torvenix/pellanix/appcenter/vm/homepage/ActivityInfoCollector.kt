/*
 * Forwards each activity info value emitted by a flow to the view model's activityInfo holder,
 * with no filtering.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo
import kotlinx.coroutines.flow.FlowCollector

class ActivityInfoCollector(
    private val vm: HomeRecommendVM
) : FlowCollector<BmHomeActivityInfo?> {
    /**
     * A null emission is posted as well, so observers then see null.
     */
    override suspend fun emit(value: BmHomeActivityInfo?) {
        postActivityInfo(value)
    }

    private suspend fun postActivityInfo(value: BmHomeActivityInfo?) {
        vm.activityInfo.postValue(value)
    }
}
