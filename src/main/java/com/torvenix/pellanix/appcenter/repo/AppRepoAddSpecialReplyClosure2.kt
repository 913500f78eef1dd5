/*
 * Posts a reply to a special topic comment through the API-domain client and emits the returned
 * comment result once to the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.appcenter.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

/**
 *评论专题回复
 */
class AppRepoAddSpecialReplyClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<CommentSuccessInfo>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CommentSuccessInfo>) {
        // Exceptions from the request or from data() are not caught and pass straight to the
        // collector's caller, and nothing is emitted in that case.
        val apiDomainRetrofit = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).replyToSpecialTopicComment(map)
        collector.emit(apiDomainRetrofit.data())
    }
}
