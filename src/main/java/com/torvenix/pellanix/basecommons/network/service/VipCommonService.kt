/*
 * Declares one Retrofit suspend call that fetches all VIP privileges and passes every map entry as
 * a query parameter.
 */
package com.torvenix.pellanix.basecommons.network.service

import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.ApiResponse

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.GET
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface VipCommonService {
    //查询vip权益
    @GET("taurus/api/vip/allPrivilege")
    suspend fun allPrivilege(@QueryMap params: Map<String, String>): ApiResponse<VipPricilegeBean>
}
