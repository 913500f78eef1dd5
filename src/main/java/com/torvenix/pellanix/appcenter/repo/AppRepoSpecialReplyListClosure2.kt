/*
 * Loads replies via getSpecialTopicReplyList with map and emits the CommentReplyInfo from data(),
 * once per call.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoSpecialReplyListClosure2(private val map: Map<String, Any?>) : suspend (FlowCollector<CommentReplyInfo>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CommentReplyInfo>) {
        // The service object is looked up on every call rather than held in a field.
        collector.emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getSpecialTopicReplyList(map).data())
    }

}
