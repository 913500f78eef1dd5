/*
 * Queries a payment order by its order string on the service from TaurusDomainRetrofit rather than
 * ApiDomainRetrofit. It emits the PayResultBean from data() to the collector once.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoQueryOrderClosure2(private val order: String) :
    suspend (FlowCollector<PayResultBean>) -> Unit {
 override suspend fun invoke(collector: FlowCollector<PayResultBean>) {
  // getInstance() is reached on each invoke, so every collection issues a new queryPayOrder call.
  val loadData =  TaurusDomainRetrofit.getInstance()
    .getApiService(AppCenterApi::class.java)
    .queryPayOrder(order)
  collector.emit(loadData.data())
 }
}
