package com.torvenix.pellanix.welfarecenter.http

import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.welfarecenter.bean.EarnBeansCenterInfo
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo

import kotlin.jvm.JvmSuppressWildcards


import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 赚巴豆接口
 */
@JvmSuppressWildcards
interface EarnBeanApiService {
    /**
     * 获取赚豆任务列表
     */
    @GET("api/task/v2/task-info/list")
    suspend fun earnBeansInfo(@QueryMap params: Map<String, Any>): ApiResponse<EarnBeansCenterInfo>

    /**
     * 领取签到豆
     */
    @FormUrlEncoded
    @POST("api/task/v1/sign-task/sign")
    suspend fun userSign(@FieldMap params: Map<String, Any>): ApiResponse<Unit>

    /**
     * 广告点击上报
     */
    @FormUrlEncoded
    @POST("api/temporary/v1/ad/report")
    suspend fun advReport(@FieldMap params: Map<String, String>): ApiResponse<String>

    /**
     * 签到双倍领取
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-more-point")
    suspend fun doubleReceipt(@FieldMap params: Map<String, Any>): ApiResponse<Unit>

    /**
     * 点击领取接口
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-point")
    suspend fun receivePoint(@FieldMap params: Map<String, Any>): ApiResponse<ReceiveAmountInfo>

    /**
     * 点击即领、好评即领
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/card/receive")
    suspend fun receive(@FieldMap params: Map<String, Any>): ApiResponse<Unit>

    /**
     * 获取用户八门豆
     */
    @GET("api/bmd-mall/v1/user-bmd/get")
    suspend fun getSyvimexPeas(@QueryMap params: Map<String, Any>): ApiResponse<SyvimexPeasBean>


}
