/*
 * Calls receiveWholeVouchers with the map on TaurusDomainRetrofit's service and emits the String
 * result once. It matches AppRepoReceiveVouchersClosure2 except for the endpoint it calls.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoReceiveWholeClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<String>) -> Unit {
 override suspend fun invoke(collector: FlowCollector<String>) {
  val loadData =  TaurusDomainRetrofit.getInstance()
    .getApiService(AppCenterApi::class.java)
    .receiveWholeVouchers(map)
  // emit suspends while the downstream collector handles the value, so invoke returns only after
  // that.
  collector.emit(loadData.data())
 }
}
