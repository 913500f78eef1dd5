/*
 * Calls getMyCommentList with the map on the service from ApiDomainRetrofit and emits the result
 * of data() once. The class implements a suspend function type, so an instance can act as a flow
 * body.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoMyCommentClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<List<CommentListInfo>>) -> Unit {
 override suspend fun invoke(collector: FlowCollector<List<CommentListInfo>>) {
  val loadData = ApiDomainRetrofit.instance.getApiService(AppCenterApi::class.java)
      .getMyCommentList(map)
  // A failing request throws before this emit, so the flow ends with that error and emits nothing.
  collector.emit(loadData.data())
 }
}
