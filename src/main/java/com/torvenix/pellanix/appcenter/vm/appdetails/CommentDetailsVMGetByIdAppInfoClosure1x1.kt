/*
 * Handles a failed app-info lookup by printing the stack trace. It then posts an ApiException's
 * numeric statusCode, as a string, to uploadMessage. Throwables of any other type post nothing.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

class CommentDetailsVMGetByIdAppInfoClosure1x1(private val vm: CommentDetailsVM) : suspend (FlowCollector<AppInfoEntity>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<AppInfoEntity>,
        e: Throwable
    ) {
        e.printStackTrace()
        when (e) {
            is ApiException -> {
                vm.uploadMessage.postValue(e.statusCode.toString())
            }
        }

    }

}
