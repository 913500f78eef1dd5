/*
 * Error handler for the anniversary flow that does nothing, so a failed request emits no value and
 * posts nothing to paramsLiveData.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 周年庆信息获取失败，错误被忽略
 */
class EarnBeansCenterViewModelGetAnniversaryInfoClosure1x2 :
    suspend (FlowCollector<CommonSwitchContent?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CommonSwitchContent?>, e: Throwable) {
    }
}
