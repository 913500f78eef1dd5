/*
 * Error handler for the task-center info flow. It passes the throwable to handlerError and then
 * posts null to centerInfoLiveData, so observers still get a result when the request fails.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import com.torvenix.pellanix.welfarecenter.bean.EarnBeansCenterInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Desc 八门豆任务中心信息获取错误处理
 */
class EarnBeansCenterViewModelGetEarnBeansInfoClosure1x1(private val model: EarnBeansCenterViewModel) :
    suspend (FlowCollector<EarnBeansCenterInfo?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<EarnBeansCenterInfo?>, e: Throwable) {
        model.handlerError(e)
        model.centerInfoLiveData.postValue(null)
    }
}
