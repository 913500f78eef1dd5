/*
 * Collector that forwards each play-time emission, null included, into the view model's
 * cloudGameTime LiveData.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.appdetails.CloudGameTimeEntity
import kotlinx.coroutines.flow.FlowCollector

class CloudGamePlayTimeCollector(
    private val viewModel: AppDetailVM


) : FlowCollector<CloudGameTimeEntity?> {
    override suspend fun emit(value: CloudGameTimeEntity?) {
        postCloudGameTime(value)
    }

    /**
     * postValue delivers on the main thread, and rapid successive posts may merge into the latest
     * value.
     */
    suspend fun postCloudGameTime(data: CloudGameTimeEntity?) {
        viewModel.cloudGameTime
            .postValue(data)
    }
}
