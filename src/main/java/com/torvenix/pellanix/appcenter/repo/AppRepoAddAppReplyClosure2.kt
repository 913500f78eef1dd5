/*
 * Sends a reply to an app comment through the API-domain client and emits the returned comment
 * result once; the map is forwarded as given, including null values.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.appcenter.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * 添加应用评论回复
 */
class AppRepoAddAppReplyClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<CommentSuccessInfo>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CommentSuccessInfo>) {
        // As in the comment-submitting closures, this is a single call with no retry or catch, so
        // a failure passes straight to the collector's caller.
        val apiDomainRetrofit = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).replyToAppComment(map)
        collector.emit(apiDomainRetrofit.data())
    }
}
