/*
 * Pushes each activity-content value a flow emits into the view model's activityContent LiveData.
 */
package com.torvenix.pellanix.webmodule.vm

import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取活动信息
 */
class ActivityCollector(val vm: WebViewVM) : FlowCollector<ActivityContentInfo?> {
    override suspend fun emit(value: ActivityContentInfo?) {
        // postValue lets collection run off the main thread, and a null value is posted as is.
        vm.activityContent.postValue(value)
    }
}
