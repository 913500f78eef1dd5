/*
 * Loads an app's comment list through the API-domain client and emits the list returned by data()
 * as a single emission.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.appcenter.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * 应用评论列表
 */
class AppRepoAppCommentClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<List<CommentListInfo>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<CommentListInfo>>) {
        // run only makes the result available as this for emit, so this behaves the same as
        // storing it in a val and then emitting it.
        ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getAppCommentList(map).data().run {
            collector.emit(this)
        }
    }
}
