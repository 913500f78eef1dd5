/*
 * Error handler for the cloud-game play-time flow: it reports the error through the view model,
 * then posts null so observers replace any earlier play time.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.appdetails.CloudGameTimeEntity
import kotlinx.coroutines.flow.FlowCollector

class AppDetailVMGetCloudGamePlayTimeClosure1x1(
    private val vm: AppDetailVM
) : suspend (FlowCollector<CloudGameTimeEntity?>, Throwable) -> Unit {
    override suspend fun invoke(t: FlowCollector<CloudGameTimeEntity?>, e: Throwable) {
        vm.handlerError(e)
        vm.cloudGameTime.postValue(null)
    }
}
