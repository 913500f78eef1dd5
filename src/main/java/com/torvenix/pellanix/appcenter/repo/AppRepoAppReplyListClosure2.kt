/*
 * Requests the reply list described by map from the AppCenterApi service and emits the unwrapped
 * result once per invoke. Its type matches the block that a kotlinx.coroutines flow builder takes.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoAppReplyListClosure2(
    val map: Map<String, Any?>
) : suspend (FlowCollector<CommentReplyInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CommentReplyInfo>) {
        // If the request throws, emit never runs and the exception reaches whoever collects.
        collector.emit(
            ApiDomainRetrofit.getInstance()
                .getApiService(AppCenterApi::class.java)
                .getAppReplyList(map).data()
        )
    }
}
