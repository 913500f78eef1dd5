/*
 * Calls receiveVoucher with the map on TaurusDomainRetrofit's service and emits the String from
 * data() to the collector once.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoReceiveVouchersClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<String>) -> Unit {
 override suspend fun invoke(collector: FlowCollector<String>) {
  val loadData =  TaurusDomainRetrofit.getInstance()
    .getApiService(AppCenterApi::class.java)
    .receiveVoucher(map)
  // One invocation produces one emit; collecting the flow again repeats the request.
  collector.emit(loadData.data())
 }
}
