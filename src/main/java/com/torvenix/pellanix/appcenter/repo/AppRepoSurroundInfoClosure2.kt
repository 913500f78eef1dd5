/*
 * Requests getPeripheralInfo with map and emits the PeripheralInformationEntity from data() to the
 * collector.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unlike the other closures here, the map holds non-null String values only, so callers cannot
 * pass null or non-string parameters.
 */
class AppRepoSurroundInfoClosure2(private val map: Map<String, String>) : suspend (FlowCollector<PeripheralInformationEntity>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<PeripheralInformationEntity>) {
        collector.emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getPeripheralInfo(map).data())
    }

}
