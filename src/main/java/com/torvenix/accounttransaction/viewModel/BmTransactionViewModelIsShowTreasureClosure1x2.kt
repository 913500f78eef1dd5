/*
 * Error handler for the switch-config flow that ignores the failure: nothing is posted or saved,
 * so the config LiveData keep whatever they held.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import kotlinx.coroutines.flow.FlowCollector

/** 开关配置 - 错误处理：不做任何处理 */
class BmTransactionViewModelIsShowTreasureClosure1x2 : suspend (FlowCollector<CommonSwitchContent?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CommonSwitchContent?>, e: Throwable) {
        // no-op
    }
}
