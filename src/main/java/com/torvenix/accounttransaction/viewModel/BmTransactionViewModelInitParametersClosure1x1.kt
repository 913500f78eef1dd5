/*
 * Error handler for the init-parameters flow: it passes the throwable to handlerError, then posts
 * null to initParametersLiveData, so observers receive null instead of a bean.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.InitParametersBean
import kotlinx.coroutines.flow.FlowCollector

/** 初始化参数配置 - 错误处理：处理异常并置空 LiveData */
class BmTransactionViewModelInitParametersClosure1x1(
    private val model: BmTransactionViewModel
) : suspend (FlowCollector<InitParametersBean?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<InitParametersBean?>, e: Throwable) {
        model.handlerError(e)
        model.initParametersLiveData.postValue(null)
    }
}
