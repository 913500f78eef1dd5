/*
 * Supplies the body of a flow that makes one package-version request and emits its response to the
 * collector.
 */
package com.torvenix.pellanix.webmodule.vm

import app.network.api.AppConfigApi
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

// Fetches the version info of the package and emits it into the flow
class WebViewVMCheckAppVersionClosure1x1(
    private val packageName: String,
    private val channel: String,
    private val versionNo: Int,
    private val map: Map<String, String>
) : suspend (FlowCollector<UpdateVersion>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UpdateVersion>) {
        val service = ApiDomainRetrofit.getInstance().getApiService(AppConfigApi::class.java)
        // The !! turns a null response into a NullPointerException. That exception reaches a
        // downstream catch as an error instead of being emitted as a value.
        collector.emit(service.getPackageVersion(packageName, channel, versionNo, map)!!)
    }
}
