/*
 * Wraps the welfare-center HTTP endpoints as coroutine flows. Each suspend method hands its call
 * on the shared Retrofit service to flowWrapper from the base repo, so callers collect a Flow of
 * the response payload. Request maps pass through unchanged. The exception is statistics, which
 * builds a full URL from the configured API domain. A single lazily created instance is exposed
 * through the companion.
 */
package com.torvenix.pellanix.welfarecenter.http

import app.core.net.UrlConfig
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.welfarecenter.bean.FriendBean
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean
import kotlinx.coroutines.flow.Flow

class WelfareNetRepo : BaseHttpFlowRepo() {

    private val apiService: WelfareApiService =
        ApiDomainRetrofit.getInstance().getApiService(WelfareApiService::class.java)

    suspend fun inviteFriends(map: Map<String, Any>): Flow<List<IncomeDetailsEntity>?> {
        return flowWrapper { apiService.inviteFriends(map) }
    }

    suspend fun invitingInfo(map: Map<String, Any>): Flow<FriendBean?> {
        return flowWrapper { apiService.invitingInfo(map) }
    }

    suspend fun invitingShare(map: Map<String, Any>): Flow<InvitingBean?> {
        return flowWrapper { apiService.invitingShare(map) }
    }

    suspend fun statistics(): Flow<Any?> {
        // The path is concatenated with no separator, so the API_DOMAIN value must end with a
        // slash for the URL to be valid.
        val url = UrlConfig.getValue("API_DOMAIN") + "v3571/api/userInvitation/count"
        return flowWrapper { apiService.statistics(url) }
    }

    suspend fun incomeStatement(map: Map<String, Any>): Flow<List<IncomeDetailsEntity>?> {
        return flowWrapper { apiService.incomeStatement(map) }
    }

    companion object {
        /**
         * SYNCHRONIZED lazy init ensures concurrent first accesses create only one repo and one
         * service lookup.
         */
        val instance: WelfareNetRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WelfareNetRepo() }
    }

}
