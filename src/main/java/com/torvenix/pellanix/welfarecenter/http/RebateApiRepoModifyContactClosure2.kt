/*
 * Works as a flow body: gets the RebateApi service from BmUserDomanRetrofit.instance1, sends the
 * stored map to modifyContact, then emits the response's data() once.
 */
package com.torvenix.pellanix.welfarecenter.http

import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import welfare.api.RebateApi
import kotlinx.coroutines.flow.FlowCollector

class RebateApiRepoModifyContactClosure2(
    private val map: Map<String, Any>
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        val rebateApi = BmUserDomanRetrofit.instance1.getApiService(RebateApi::class.java)
        val modifyContact = rebateApi.modifyContact(map)
        collector.emit(modifyContact.data())
    }
}
