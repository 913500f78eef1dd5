/*
 * A flow body that calls the fragment's userAuthApi with the given parameter map and emits the
 * data of the response to the collector.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import com.torvenix.pellanix.basecommons.bean.WXAuthEntity
import kotlinx.coroutines.flow.FlowCollector

class HomeRecommendFragmentWxLoginClosure1x1(
    private val fragment: HomeRecommendFragment,
    private val map: Map<String, String>
) : suspend (FlowCollector<WXAuthEntity?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<WXAuthEntity?>) {
        // Because let follows the safe call rather than ?.let, a null response still reaches emit,
        // as a null value.
        fragment.userAuthApi.authorizeWechatGame(map)?.data().let {
            collector.emit(it)
        }
    }
}
