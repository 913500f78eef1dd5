/*
 * Error handler for the peas flow that discards the throwable, so a failure leaves the cached
 * amount unchanged and shows no toast.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 八门豆获取失败，错误被忽略
 */
class EarnBeansCenterViewModelGetSyvimexPeasClosure1x1 : suspend (FlowCollector<SyvimexPeasBean?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SyvimexPeasBean?>, e: Throwable) {
    }
}
