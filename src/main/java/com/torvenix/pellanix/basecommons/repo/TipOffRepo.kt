/*
 * Passes report requests through AccountVerifyApi, wrapping each call in flowWrapper. One call
 * submits a tip-off and the other fetches the list of report reasons. Each takes the caller's
 * parameter map and forwards it unchanged.
 */
package com.torvenix.pellanix.basecommons.repo

import app.network.api.AccountVerifyApi
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow

class TipOffRepo : BaseHttpFlowRepo() {
    /**
     * The service is looked up once per repo instance.
     */
    private val apiService = ApiDomainRetrofit.instance.getApiService(AccountVerifyApi::class.java)

    suspend fun reportTipOff(map: Map<String, Any?>): Flow<Any?>  {
        return flowWrapper {
            apiService.reportTipOff(map)
        }

    }
    suspend fun reasonList(map: Map<String, Any?>): Flow<List<ReportReasonEntity>?>  {
        return flowWrapper {
            apiService.getReportReasons(map)
        }
    }

    companion object {
        /**
         * A single instance is created lazily under a lock and shared by every caller.
         */
        val INSTANCE: TipOffRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TipOffRepo() }

        @JvmStatic
        fun getInstanceLazy(): TipOffRepo = INSTANCE
    }
}
