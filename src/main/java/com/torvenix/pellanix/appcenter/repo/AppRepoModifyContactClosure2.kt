package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow block that submits the contact change and emits the response data. */
class AppRepoModifyContactClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<String?>) -> Unit {

    /**
     * Uses BmUserDomanRetrofit.instance rather than ApiDomainRetrofit, so this request goes
     * through a different Retrofit client than the other blocks.
     */
    override suspend fun invoke(collector: FlowCollector<String?>) {
        val api = BmUserDomanRetrofit.instance.getApiService(AppCenterApi::class.java)
        // Emits the nullable string result once; request errors propagate to the collector.
        collector.emit(api.modifyContact(map).data())
    }
}
