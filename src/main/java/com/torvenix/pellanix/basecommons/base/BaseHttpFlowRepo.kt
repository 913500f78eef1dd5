package com.torvenix.pellanix.basecommons.base

import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

abstract class BaseHttpFlowRepo {

    /**
     * The block runs when the flow is collected; a null response or null data emits a single null.
     */
    suspend fun <T> flowWrapper(block: suspend () -> ApiResponse<T>?): Flow<T?> = flow {
        emit(block()?.data())
    }.flowOn(Dispatchers.Main)

    /**
     * Like flowWrapper, for callers that need the data: a response without content fails the flow
     * with its status and message instead of emitting null.
     */
    suspend fun <T> requestFlow(block: suspend () -> ApiResponse<T>): Flow<T> = flow {
        val response = block()
        emit(response.data() ?: throw ApiException(response.msg, response.status))
    }.flowOn(Dispatchers.Main)
}
