/*
 * Fetches share info inside a flow: an instance is a suspend function over FlowCollector, so
 * running it sends the held map to getShareInfo and emits the result once.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow block that requests the share info and emits the response data. */
class AppRepoGetShareInfoClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<ShareInfoEntity?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ShareInfoEntity?>) {

        val api = ApiDomainRetrofit.instance.getApiService(AppCenterApi::class.java)
        // Because the element type is nullable, a null from data() is emitted as an ordinary value
        // and does not end the flow.
        collector.emit(api.getShareInfo(map).data())
    }
}
