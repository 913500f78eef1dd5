/*
 * Posts a comment on a special topic through the API-domain client and emits the result of the
 * call's data() once per invocation.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.appcenter.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

/**
 *评论专题
 */
class AppRepoAddSpecialCommentClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<CommentSuccessInfo>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CommentSuccessInfo>) {
        // The map is captured when the object is built, so invoking this closure again resends the
        // same fields and submits another comment.
        val apiDomainRetrofit = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).submitSpecialTopicComment(map)
        collector.emit(apiDomainRetrofit.data())
    }
}
