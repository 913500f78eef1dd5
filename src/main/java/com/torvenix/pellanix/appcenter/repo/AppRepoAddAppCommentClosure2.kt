/*
 * Submits a comment on an app through the API-domain client, passing the map with any null values
 * unchanged, and emits the returned comment result once to the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.appcenter.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

/**
 *评论应用
 */
class AppRepoAddAppCommentClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<CommentSuccessInfo>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CommentSuccessInfo>) {
        // An exception from the request or from data() is not caught here, so it reaches the
        // collector's caller and the emit below is skipped.
        val apiDomainRetrofit = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).submitAppComment(map)
        collector.emit(apiDomainRetrofit.data())
    }
}
