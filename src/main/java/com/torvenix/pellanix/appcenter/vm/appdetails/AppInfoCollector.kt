package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that copies the response into the shared GameInfoEntity, mutating it in place.
 */
internal class AppInfoCollector(private val entity: GameInfoEntity) :
    FlowCollector<ApiResponse<AppInfoEntity>> {

    override suspend fun emit(value: ApiResponse<AppInfoEntity>) {
        applyAppInfo(value)
    }

    suspend fun applyAppInfo(response: ApiResponse<AppInfoEntity>) {
        entity.appInfo = response.data()
        // Status is stored as a string, so a status of 200 becomes "200".
        entity.status = response.getStatus().toString()
    }
}
