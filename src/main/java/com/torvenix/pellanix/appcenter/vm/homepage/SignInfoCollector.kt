/*
 * Passes each sign info emitted by a flow to the view model's userSignInfo holder.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.appcenter.data.bean.home.UserSignInfo
import kotlinx.coroutines.flow.FlowCollector

class SignInfoCollector(
    private val vm: HomeRecommendVM
) : FlowCollector<UserSignInfo?> {
    /**
     * Null emissions are posted unchanged, so observers see null.
     */
    override suspend fun emit(value: UserSignInfo?) {
        postSignInfo(value)
    }

    private suspend fun postSignInfo(value: UserSignInfo?) {
        vm.userSignInfo.postValue(value)
    }
}
