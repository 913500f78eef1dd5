/*
 * Requests comment score statistics for the parameters in map through ApiDomainRetrofit and emits
 * the data() result as one CommentScoreInfo value per invoke.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentScoreInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoAppStatisticsClosure2(
    val map: Map<String, Any?>
) : suspend (FlowCollector<CommentScoreInfo>) -> Unit {
    /**
     * map is the stored reference, not a copy, so each invoke sends its contents at that moment.
     */
    override suspend fun invoke(collector: FlowCollector<CommentScoreInfo>) {
        collector.emit(
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .getAppCommentScore(map).data()
        )
    }
}
