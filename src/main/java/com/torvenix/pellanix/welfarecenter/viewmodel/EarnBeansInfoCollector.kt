/*
 * Applies a fetched task-center result to the view model. When taskSign is present, it copies the
 * sign-in fields onto the model, then posts the whole value to centerInfoLiveData, null included.
 * Last, if isAlreadySigned is set, it calls onSignClick.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import com.torvenix.pellanix.welfarecenter.bean.EarnBeansCenterInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 八门豆任务中心信息获取结果处理
 */
class EarnBeansInfoCollector(private val model: EarnBeansCenterViewModel) : FlowCollector<EarnBeansCenterInfo?> {
    override suspend fun emit(value: EarnBeansCenterInfo?) {
        val taskSign = value?.taskSign
        // Without taskSign, the model keeps its earlier taskSignInfo, continueSignDay and taskId.
        if (taskSign != null) {
            model.taskSignInfo = taskSign
            model.continueSignDay = taskSign.continueSignDay
            model.taskId = taskSign.taskId
        }
        model.centerInfoLiveData.postValue(value)
        if (model.isAlreadySigned) {
            model.onSignClick()
        }
    }
}
