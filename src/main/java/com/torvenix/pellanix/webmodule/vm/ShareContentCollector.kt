/*
 * Sends each share-info value a flow emits to the view model's activityShare LiveData for
 * observers.
 */
package com.torvenix.pellanix.webmodule.vm

import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取分享信息
 */
class ShareContentCollector(val vm: WebViewVM) : FlowCollector<ActivityShareInfo?> {
    override suspend fun emit(value: ActivityShareInfo?) {
        // postValue, so a background thread is allowed and null passes through.
        vm.activityShare.postValue(value)
    }
}
