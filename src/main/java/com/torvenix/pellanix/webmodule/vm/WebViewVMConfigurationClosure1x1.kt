/*
 * Catch handler for the configuration flow: it hands the throwable to the view model's
 * handlerError and emits nothing, so the flow simply completes.
 */
package com.torvenix.pellanix.webmodule.vm

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取配置信息异常处理
 */
class WebViewVMConfigurationClosure1x1(val viewModel: WebViewVM) :
    suspend (FlowCollector<ConfigurationInformationInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ConfigurationInformationInfo>, e: Throwable) {
        viewModel.handlerError(e)
    }
}
