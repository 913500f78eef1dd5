/*
 * An error handler for the authorization flow that prints the throwable's stack trace and emits
 * nothing to the collector.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import com.torvenix.pellanix.basecommons.bean.WXAuthEntity
import kotlinx.coroutines.flow.FlowCollector

class HomeRecommendFragmentWxLoginClosure1x2 : suspend (FlowCollector<WXAuthEntity?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<WXAuthEntity?>, e: Throwable) {
        e.printStackTrace()
    }
}
