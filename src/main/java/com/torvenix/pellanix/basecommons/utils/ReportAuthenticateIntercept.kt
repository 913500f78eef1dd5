/*
 * Reports an authentication intercept for a game and intercept location to the API. The status
 * comes from the caller, or for a mod start it is derived from cached real-name and adult state.
 * The request runs inside a flow that logs errors, and any emitted result goes to
 * ReportSuccessLogger.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.util.Log
import app.util.RequestParams
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun reportAuthenticateInterceptRequest(
    context: Context,
    appId: Long,
    interceptLocation: Int,
    isModStart: Boolean,
    authenticateStatus: Int,
) {
    val requestMap: MutableMap<String, Any> = RequestParams.buildBasicParams(context)
    requestMap["gameId"] = appId
    requestMap["interceptLocation"] = interceptLocation
    if (isModStart) {
        // Derive the status from the cached real-name and adult state
        when (SystemUserCache.getCommonRealNameStatus()) {
            // Status 1 or 2 with adult status other than 1 sends the minor status; an adult user
            // gets no authenticateStatus key at all.
            1, 2 -> {
                if (SystemUserCache.getAdultStatus() != 1)
                    requestMap["authenticateStatus"] = AppConfig.AUTHENTICATE_STATUS_MINOR
            }

            else -> {
                requestMap["authenticateStatus"] = AppConfig.AUTHENTICATE_STATUS_UNVERIFIED
            }
        }
    } else {
        requestMap["authenticateStatus"] = authenticateStatus
    }
    flow {
        // A null response emits null, which still reaches the success logger.
        emit(ApkDownLoadUtils.apiDomainApi.reportAuthenticateIntercept(requestMap)?.data())
    }.catch {
        it.printStackTrace()
        Log.i("Alex.Moss", "上报失败")
    }.collect(ReportSuccessLogger)
}
