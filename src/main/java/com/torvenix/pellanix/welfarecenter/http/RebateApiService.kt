/*
 * Declares the Retrofit endpoints for game rebates in the welfare center as suspend functions
 * returning ApiResponse. The calls fall into two groups by path prefix, game-activity endpoints
 * and rebate-application endpoints, plus one user contact endpoint. List queries return
 * ApiResponse of a List, while detail queries return a single bean. Reads use @QueryMap, so every
 * map entry becomes a query parameter. Writes are form-url-encoded POSTs with @FieldMap, so the
 * same kind of map becomes form fields.
 */
package com.torvenix.pellanix.welfarecenter.http

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkEntity
import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsEntity
import com.torvenix.pellanix.welfarecenter.bean.ApplicableActivitiesBean
import com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyGameInfosBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordNewBean
import com.torvenix.pellanix.welfarecenter.bean.RebateGiftCodeBean
import com.torvenix.pellanix.welfarecenter.bean.RebateRecordGameInfosBean

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 福利中心游戏返利接口
 */
@JvmSuppressWildcards
interface RebateApiService {
    /**
     * 获取可参加的订单游戏
     */
    @GET("api/app-surround/v1/game-activity/list-application")
    suspend fun canApply(@QueryMap params: Map<String, Any>): ApiResponse<List<RebateApplyRecordNewBean>>

    /**
     * 获取可参加的游戏
     */
    @GET("api/app-surround/v1/game-activity/group-application")
    suspend fun groupApplication(@QueryMap params: Map<String, Any>): ApiResponse<List<ApplicableActivitiesBean>>

    /**
     * 申请记录
     */
    @GET("api/app-surround/v1/game-activity/application-record")
    suspend fun applicationRecord(@QueryMap params: Map<String, Any>): ApiResponse<List<RebateApplyRecordNewBean>>

    /**
     * 返利详情
     */
    @GET("api/app-surround/v1/game-activity/list-application-reward")
    suspend fun rewardDetails(@QueryMap params: Map<String, Any>): ApiResponse<List<RewardDetailsEntity>>

    /**
     * 礼包cdk兑换列表
     */
    @GET("api/app-surround/v1/game-activity/list-gift-cdk")
    suspend fun giftCdkList(@QueryMap params: Map<String, Any>): ApiResponse<List<GiftCdkEntity>>


    /**
     * 用于区分返利申请中的两个不同接口
     */
    @GET("api/platform/v1/rebate-props/list-info")
    suspend fun getRebateGiftCodeData(@QueryMap params: Map<String, Any>): ApiResponse<List<RebateGiftCodeBean>>


    /**
     * 用于区分返利申请中的两个不同接口
     */
    @GET("api/platform/v1/rebate-application/list")
    suspend fun getRebateApplyData(@QueryMap params: Map<String, Any>): ApiResponse<List<RebateApplyBean>>

    /**
     * Posts to the reapply endpoint, which is separate from the first submission in
     * requestApplySubmit. The data is typed Any, so callers can only inspect the ApiResponse
     * wrapper.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/reapply")
    suspend fun requestReApplySubmit(@FieldMap params: Map<String, Any>): ApiResponse<Any>

    /**
     * Returns one RebateApplyGameInfosBean rather than a list, from the application-info endpoint
     * in the rebate-application group.
     */
    @GET("api/platform/v1/rebate-application/application-info")
    suspend fun getRebateApplyGameInfo(@QueryMap params: Map<String, Any>): ApiResponse<RebateApplyGameInfosBean>

    /**
     * Fetches a single record bean through the get endpoint, and every filter comes from the
     * caller's map.
     */
    @GET("api/platform/v1/rebate-application/get")
    suspend fun getRebateRecordGameInfo(@QueryMap params: Map<String, Any>): ApiResponse<RebateRecordGameInfosBean>

    /**
     * Lists records under record/list. Unlike applicationRecord, which reads the game-activity
     * group, it returns RebateApplyRecordBean items.
     */
    @GET("api/platform/v1/rebate-application/record/list")
    suspend fun getRebateRecordData(@QueryMap params: Map<String, Any>): ApiResponse<List<RebateApplyRecordBean>>


    /**
     * Makes a first-time submission through save. Each value in the map is turned into a string by
     * Retrofit's string converter before it is sent as a form field.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/save")
    suspend fun requestApplySubmit(@FieldMap params: Map<String, Any>): ApiResponse<Any>

    /**
     * Submits rewards in one form POST to the game-activity group, and the response data comes
     * back as a String.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/game-activity/batch-apply-reward")
    suspend fun batchApplyReward(@FieldMap params: Map<String, Any>): ApiResponse<String>

    /**
     * 获取（游戏申请）角色信息
     */
    @GET("api/app-surround/v1/game-activity/get-apply-game-role")
    suspend fun getApplyGameRole(@QueryMap params: Map<String, Any>): ApiResponse<GameCharacterInformationBean>

    /**
     * 修改联系方式
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    suspend fun modifyContact(
        @FieldMap map: Map<String, Any>,
    ): ApiResponse<String>
}
