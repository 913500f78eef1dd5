/*
 * Wraps two service calls in cold flows that run on the IO dispatcher, with one shared instance
 * reached through INSTANCE. appSpeedTips emits only the unwrapped data, while modAppIsBlack emits
 * the whole response wrapper.
 */
package com.torvenix.pellanix.sandbox.network.kt

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.sandbox.bean.ModBlackResultBean
import com.torvenix.pellanix.sandbox.bean.ModSpeedFilesBean
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ApiCommonRepo {

    // 避免多次实例化
    companion object {
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ApiCommonRepo() }
    }

    /**
     * Created once per repo, so the lazy INSTANCE gives one service.
     */
    val apiService = ApiDomainRetrofit.getInstance().getApiService(ApiCommonService::class.java)

    suspend fun appSpeedTips(map: Map<String, String>): Flow<ModSpeedFilesBean> {
        // Nothing is sent until collection, and each collection repeats the request.
        return flow {
            val appSpeedTips = apiService.appSpeedTips(map)
            emit(appSpeedTips.data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun modAppIsBlack(map: Map<String, String>): Flow<ApiResponse<ModBlackResultBean>> {
        return flow {
            // Emits the wrapper unchanged, leaving unwrapping to the collector.
            emit(apiService.modAppIsBlack(map))
        }.flowOn(Dispatchers.IO)
    }
}
