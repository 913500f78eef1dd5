/*
 * Loads report reasons by passing the caller's map to reaSonList on ApiDomainRetrofit's service
 * and emits them as one list value.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoReaSonListClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<List<ReportReasonEntity>>) -> Unit {
 override suspend fun invoke(collector: FlowCollector<List<ReportReasonEntity>>) {
  val loadData =  ApiDomainRetrofit.instance.getApiService(AppCenterApi::class.java)
    .reaSonList(map)

  // Emission happens only after the request returns; an exception from the call skips it and
  // reaches the flow's collector.
  collector.emit(loadData.data())
 }
}
