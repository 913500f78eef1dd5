package com.torvenix.pellanix.welfarecenter.http

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.welfarecenter.bean.FriendBean
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 福利中心分享
 */
@JvmSuppressWildcards
interface WelfareApiService {
    /**
     * 邀请分享
     */
    @GET("api/platform/v1/invite-friends/share")
    suspend fun invitingShare(@QueryMap params: Map<String, Any>): ApiResponse<InvitingBean>

    /**
     * 邀请信息（累计已解锁、收入金额）
     */
    @GET("api/platform/v1/invite-friends/info")
    suspend fun invitingInfo(@QueryMap params: Map<String, Any>): ApiResponse<FriendBean>

    /**
     * 邀请好友
     */
    @GET("api/platform/v1/invite-friends/friends")
    suspend fun inviteFriends(@QueryMap params: Map<String, Any>): ApiResponse<List<IncomeDetailsEntity>>

    /**
     * 收益明细
     */
    @GET("api/platform/v1/invite-friends/income-statement")
    suspend fun incomeStatement(@QueryMap params: Map<String, Any>): ApiResponse<List<IncomeDetailsEntity>>

    /**
     * 统计接口
     */
    @GET
    suspend fun statistics(@Url url: String): ApiResponse<Any>

}
