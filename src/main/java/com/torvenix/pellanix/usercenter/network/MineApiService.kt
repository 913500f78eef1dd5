/*
 * Declares the Retrofit endpoints behind the personal center: balances and bean records, badges
 * and unread counts, achievements, sharing, page switches, cards and vouchers, recharge results,
 * tasks and menus. Each suspend method becomes one request. GETs send their map as query
 * parameters, form POSTs send it as fields, and the interface keeps no state. Most methods wrap a
 * typed payload in ApiResponse. getUserSpeechState, getPayChannelSwitch and newYear instead
 * convert the body straight into their own bean, so no wrapper applies to them. The paged card,
 * voucher and flow lists share the ModelPageInfo wrapper.
 */
package com.torvenix.pellanix.usercenter.network

import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.melvoto.mvp.bean.AtModelPageInfo as ModelPageInfo
import com.torvenix.pellanix.basecommons.bean.MsgInfo
import com.torvenix.pellanix.basecommons.bean.RedNumberInfo
import com.torvenix.pellanix.basecommons.bean.RedPointInfo
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.service.PayCommonService
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity
import com.torvenix.pellanix.usercenter.bean.AchievementDetailsEntity
import com.torvenix.pellanix.usercenter.bean.SyvimexPeas
import com.torvenix.pellanix.usercenter.bean.ContentBean
import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo
import com.torvenix.pellanix.usercenter.bean.UpdateVersionBean
import com.torvenix.pellanix.usercenter.bean.UserInfoBean
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean
import com.torvenix.pellanix.usercenter.bean.cashflow.BmRechargeBean
import com.torvenix.pellanix.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean
import com.torvenix.pellanix.usercenter.bean.cashflow.FlowingInfo
import com.torvenix.pellanix.usercenter.bean.cashflow.NewYearBean
import com.torvenix.pellanix.usercenter.bean.cashflow.PayAisleInfoBean
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean
import com.torvenix.pellanix.usercenter.bean.useinfo.SyvimexBeanRecordInfo

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface MineApiService : PayCommonService {

    /**
     * @Description:    获取用户余额、园豆等信息
     */
    @GET("api/bmd-mall/v1/user-bmd/get")
    suspend fun getSyvimexPeas(@QueryMap params: MutableMap<String, String>): ApiResponse<SyvimexPeasBean>

    /**
     * 获取功能红点列表
     */
    @GET("api/platform/v1/function-badge/list")
    suspend fun getRedPointList(@QueryMap params: MutableMap<String, String>): ApiResponse<MutableList<RedPointInfo>>

    /**
     * 关闭功能红点
     */
    @FormUrlEncoded
    @POST("api/platform/v1/function-badge/cancel")
    suspend fun redPointCancel(@FieldMap params: MutableMap<String, String>): ApiResponse<String>

    /**
     * 根据用户id,获取用户头像,昵称,VIP等信息
     * 我的->个人信息头像数据
     */
    @GET("taurus/api/user/getUserExtendMore")
    suspend fun getUserExtendMore(): ApiResponse<SyvimexPeas>

    /**
     * 根据用户id，获取用户园豆，平台币，优惠券，VIP等信息
     * 我的->个人信息园豆，平台币，代金券，VIP数据
     */
    @GET("taurus/api/user/getUserExtend")
    suspend fun getUserExtend(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<SyvimexPeas>
    /**
     * Queries authentication per module on the v2 check-user route and parses the result into
     * ModuleUserAuthenBean, a different result type from the Int returned by checkUser in
     * LoginApiService.
     */
    @GET("api/user/v2/user-authentication/module/check-user")
    suspend fun moduleUserAuthentication(@QueryMap params: MutableMap<String, String>): ApiResponse<ModuleUserAuthenBean>


    /**
     * A POST with no form annotations, so its single argument travels as the query parameter
     * param, and Retrofit sends an empty request body because POST requires one.
     */
    @POST("ssproject/testDemo")
    suspend fun getUserInfo(@Query("param") param: String): ApiResponse<UserInfoBean>


    /**
     * 查询未读私信总数
     */
    @GET("api/new-message/v1/user-message/unread-total-num")
    suspend fun getUnReadMessageCount(@QueryMap paramsMap: MutableMap<String, String>): ApiResponse<Int>

    /**
     * 查询用户禁言信息
     */
    @GET("bbs/select_user_speech_state")
    suspend fun getUserSpeechState(@QueryMap paramsMap: MutableMap<String, String>): MsgInfo


    /**
     * 成就系统列表接口
     */
    @GET("api/achievement/v1/achievement-task/list")
    suspend fun achievementTaskList(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<LeadingTheWayEntity>

    /**
     * 成就系统成就详情
     */
    @GET("api/achievement/v1/user-achievement/list-details")
    suspend fun achievementDetails(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<MutableList<AchievementDetailsEntity>>

    /**
     * 我的成就数据
     */
    @GET("api/achievement/v1/user-achievement/my-achievement")
    suspend fun myAchievement(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<MyAchievementEntity>

    /**
     * 领取月度成就接口
     */
    @FormUrlEncoded
    @POST("api/achievement/v1/achievement-task/monthly-task/draw")
    suspend fun monthlyTask(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<MonthlyAchievementEntity>

    /**
     * 领取累计成就接口
     */
    @FormUrlEncoded
    @POST("api/achievement/v1/achievement-task/accumulated-task/draw")
    suspend fun accumulatedTask(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<AccumulatedAchievementEntity>

    /**
     * 获取分享内容
     */
    @GET("api/platform/v1/share-content/get")
    suspend fun getShareInfo(@QueryMap params: MutableMap<String, String>): ApiResponse<BmShareInfo>

    @GET("")
    suspend fun getUpdateVersion(): ApiResponse<UpdateVersionBean>

    /**
     * 防沉迷信息
     */
    @GET("api/platform/v1/anti-indulgence/get-game-download-switch")
    suspend fun antiAddictionSwitch(@QueryMap params: MutableMap<String, String>, @Query("appVersion") appVersion: Int): ApiResponse<AntiAddictionBean>

    /**
     * 页面开关配置
     */
    @GET("api/switch/manage")
    suspend fun manage(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<PageSwitchBean>
    /**
     * 我的路由地址
     */
    @GET("api/switch/myMine")
    suspend fun myMine(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<PageSwitchBean>


    /**
     * 收藏游戏列表批量收藏
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/batch-collect")
    suspend fun batchCollect(@FieldMap params: MutableMap<String, String>): ApiResponse<String>

    /**
     * description:现金流动相关接口
     */

    @GET("api/bmd-mall/v1/user-bmd-statement/list")
    suspend fun querySyvimexBeanRecord(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<MutableList<SyvimexBeanRecordInfo>>

    /**
     * Reads the taurus bmb flowingList route as a ModelPageInfo page of FlowingInfo; the method
     * adds no parameters of its own, so any paging values must already be in the caller's query
     * map.
     */
    @GET("taurus/api/bmb/flowingList")
    suspend fun flowingList(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<ModelPageInfo<FlowingInfo>>

    /**
     * Unlike voucherList and bmbCardList, which return ModelPageInfo pages, the allList route
     * parses into a single CardWrapBean.
     */
    @GET("taurus/api/cardVoucher/allList")
    suspend fun cardVoucher(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<CardWrapBean>

    /**
     * Page items are CashCouponBean, while voucherDetails returns a separate
     * CashCouponDetailsBean, so list rows and the detail view use different types.
     */
    @GET("taurus/api/cardVoucher/voucherList")
    suspend fun voucherList(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<ModelPageInfo<CashCouponBean>>

    @GET("taurus/api/voucher/details")
    suspend fun voucherDetails(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<CashCouponDetailsBean>

    /**
     * Card pages hold BmCardBean, the same type cardDetails returns, so a list item and its detail
     * view share one model.
     */
    @GET("taurus/api/cardVoucher/bmbCardList")
    suspend fun bmbCardList(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<ModelPageInfo<BmCardBean>>

    /**
     * The route is bmbCard/flowingList, not the bmb/flowingList used by flowingList above, and its
     * pages hold UseRecordsBean entries.
     */
    @GET("taurus/api/bmbCard/flowingList")
    suspend fun userRecord(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<ModelPageInfo<UseRecordsBean>>

    @GET("taurus/api/bmbCard/userDetails")
    suspend fun cardDetails(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<BmCardBean>

    /**
     * The only form POST in the card and voucher group; its data is read as a String.
     */
    @FormUrlEncoded
    @POST("taurus/api/cardVoucher/merge-card")
    suspend fun mergeCard(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * Reads a list of ChannelBean inside ApiResponse from channelSwitch/info, whereas
     * getPayChannelSwitch calls channelSwitch/configuration and converts the body directly into
     * PayAisleInfoBean without that wrapper.
     */
    @GET("taurus/api/channelSwitch/info")
    suspend fun channelSwitch(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<MutableList<ChannelBean>>

    /**
     * 支付渠道开关配置
     */
    @GET("taurus/api/channelSwitch/configuration")
    suspend fun getPayChannelSwitch(@QueryMap params: MutableMap<String, String>): PayAisleInfoBean

    /**
     * Although it reports a recharge result, this is a GET, so its parameters go in the URL query
     * rather than in a body; the data parses as BmRechargeBean.
     */
    @GET("api/user/extend/rechargeSucceed")
    suspend fun rechargeSucceed(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<BmRechargeBean>

    /**
     *description: 任务中心
     */
    @GET("api/task/v1/task-info/list")
    suspend fun taskInfo(@QueryMap params: MutableMap<String, String>): ApiResponse<TaskCenterInfo?>

    /**
     * Uses the v2 function-number route with RedNumberInfo items, which are separate from the
     * RedPointInfo badges that getRedPointList reads from the v1 function-badge route.
     */
    @GET("api/platform/v2/function-number/list")
    suspend fun redNumberList(@QueryMap params: MutableMap<String, String>): ApiResponse<MutableList<RedNumberInfo>>

    /**
     * Converts the body straight into NewYearBean instead of unwrapping an ApiResponse. Below it,
     * requestMyMenu declares nullable list entries, and taskInfo above declares a nullable
     * payload, so callers of those two have to handle null data.
     */
    @GET("api/activity/newYear")
    suspend fun newYear(@QueryMap params: MutableMap<String, @JvmSuppressWildcards Any>): NewYearBean
    
    /**
     * 我的--个人中心菜单栏
     * */
    @GET("api/platform/v1/user-item/list")
    suspend fun requestMyMenu(@QueryMap params: MutableMap<String, String>): ApiResponse<MutableList<ContentBean?>>
}
