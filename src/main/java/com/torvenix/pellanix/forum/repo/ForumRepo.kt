/*
 * Wraps the footprint report call in a cold Flow that runs the request on the IO dispatcher and
 * emits the response's data(), or null when the response is null.
 */
package com.torvenix.pellanix.forum.repo

import forum.api.ReportFootprintApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ForumRepo {

    suspend fun footprint(params: Map<String, Any>): Flow<String?> =
        flow<String?> {
            emit(
                ApiDomainRetrofit.getInstance().getApiService(ReportFootprintApi::class.java)
                    .reportFootprint(params)?.data()
            )
        }.flowOn(Dispatchers.IO)
}
