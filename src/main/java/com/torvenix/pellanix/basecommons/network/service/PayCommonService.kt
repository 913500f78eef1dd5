/*
 * Declares Retrofit suspend calls for payment: listing pay channels, creating an order by form
 * POST and querying an order by its number. The first two calls are parsed directly into their
 * beans, with no ApiResponse wrapper.
 */
package com.torvenix.pellanix.basecommons.network.service

import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface PayCommonService {
    /**
     * 获取渠道列表
     */
    @GET("taurus/api/paychannel/list")
    suspend fun getChannel(
        @QueryMap param: Map<String, String>
    ): JokePayChannelBean

    /**
     * All order parameters travel as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("taurus/api/bmb/pay/order/v3")
    suspend fun bmbpayV2(@FieldMap param: Map<String, String>): SdkPayOrderBean

    @GET("taurus/api/sdk/queryOrder")
    suspend fun queryOrder(
        @Query("orderNo") orderNo: String
    ): ApiResponse<PayResultBean>
}
