/*
 * Handles errors from the rebate-config flow, typed to CommonSingleConfig?, by passing the
 * throwable to the view model's handlerError. No value is emitted, so the rebate preference is
 * left unchanged when the request fails.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description : 返利配置错误处理器
 */
internal class CommodityDetailsViewModelGetReturningBeansClosure1x1(private val viewModel: CommodityDetailsViewModel) :
    suspend (FlowCollector<CommonSingleConfig?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CommonSingleConfig?>, e: Throwable) {
        viewModel.handlerError(e)
    }
    
}
