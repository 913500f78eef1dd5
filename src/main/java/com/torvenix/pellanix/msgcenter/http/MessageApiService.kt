/*
 * Declares Retrofit suspend calls for the message center. GET calls with query maps read the
 * message list, the sub-type list and the unread count. Form POSTs mark messages read, either by
 * id or by type. Every call takes a Map<String, Any>, and its values are sent as strings.
 */
package com.torvenix.pellanix.msgcenter.http

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.bean.UserMessageListEntity

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Keeps the Map<String, Any> parameters as Map<String, Object> in the Java signatures Retrofit
 * inspects.
 */
@JvmSuppressWildcards
interface MessageApiService {
    /**
     * 获取用户消息列表
     */
    @GET("api/new-message/v1/user-message/list")
    suspend fun getUserMessageList(@QueryMap params: Map<String, Any>): ApiResponse<UserMessageListEntity>

    /**
     * 获取用户消息子类型列表
     */
    @GET("api/new-message/v1/user-message/sub-list")
    suspend fun getUserMessageSubList(@QueryMap params: Map<String, Any>): ApiResponse<MutableList<UserMessageEntity>>

    /**
     * 获取未读消息数量
     */
    @GET("api/new-message/v1/user-message/unread-total-num")
    suspend fun getUnReadMessageCount(@QueryMap params: Map<String, Any>): ApiResponse<Int>

    /**
     * 将消息状态设置成已读（根据消息id）
     */
    @FormUrlEncoded
    @POST("api/new-message/v1/user-message/read-by-id")
    suspend fun setMsgReadIdState(@FieldMap params: Map<String, Any>): ApiResponse<Unit>

    /**
     * 将消息状态设置成已读(根据消息类型)
     */
    @FormUrlEncoded
    @POST("api/new-message/v1/user-message/read-by-type")
    suspend fun setMsgReadTypeState(@FieldMap params: Map<String, Any>): ApiResponse<Unit>

}
