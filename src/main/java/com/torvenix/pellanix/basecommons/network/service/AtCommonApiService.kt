/*
 * Declares Retrofit suspend calls for account transactions. A form POST fetches the latest goods
 * list for a path segment the caller chooses, and two calls read and change the user's
 * verification switch. Callers must invoke them from a coroutine.
 */
package com.torvenix.pellanix.basecommons.network.service

import com.torvenix.pellanix.basecommons.bean.AccountTransactionVerifyBean
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.network.ApiResponse

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface AtCommonApiService {

    /**
     * The path value fills the {path} placeholder in the URL, while every map entry becomes a form
     * field in the request body.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/{path}/latest")
    suspend fun getTransactionList(
        @Path("path") path: String,
        @FieldMap params: Map<String, String>
    ): ApiResponse<List<AtHomeBean>>

    @GET("api/account-trans/v1/user-verification/get-recycle-switch")
    suspend fun getAccountTransactionVerifyEnableStatus(
        @QueryMap params: Map<String, Any>
    ): ApiResponse<AccountTransactionVerifyBean>

    @FormUrlEncoded
    @POST("api/account-trans/v1/user-verification/modify-verification")
    suspend fun enableAccountTransactionVerify(
        @FieldMap params: Map<String, Any>
    ): ApiResponse<Any>
}
