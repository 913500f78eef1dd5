/*
 * Declares the user-center HTTP endpoints as a Retrofit service that callers use as Kotlin suspend
 * functions. Each method's final Continuation parameter marks it as suspending, and that
 * parameter's type argument is the decoded response. Request data goes from a caller-built map
 * into a @QueryMap query string for GETs, or into a @FieldMap form body for POSTs. Most responses
 * arrive wrapped in ApiResponse. The interface also inherits the PayApi declarations, so one
 * Retrofit-created instance serves both sets of calls, while base URL, headers and converters come
 * from whichever Retrofit builder creates it.
 */
package app.usercenter.api;

import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.basecommons.bean.RedNumberInfo;
import com.torvenix.pellanix.basecommons.bean.RedPointInfo;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity;
import com.torvenix.pellanix.usercenter.bean.AchievementDetailsEntity;
import com.torvenix.pellanix.usercenter.bean.AchievementTaskLevelBean;
import com.torvenix.pellanix.usercenter.bean.AchievementWayBean;
import com.torvenix.pellanix.usercenter.bean.SyvimexPeas;
import com.torvenix.pellanix.usercenter.bean.ContentBean;
import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity;
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity;
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity;
import com.torvenix.pellanix.usercenter.bean.OpenDetails;
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo;
import com.torvenix.pellanix.usercenter.bean.UpdateVersionBean;
import com.torvenix.pellanix.usercenter.bean.UpgradeTipsBean;
import com.torvenix.pellanix.usercenter.bean.UserInfoBean;
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.CardWrapBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.CheckMergeCardBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.FlowingInfo;
import com.torvenix.pellanix.usercenter.bean.cashflow.PayAisleInfoBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.VouchersCountBean;
import com.torvenix.pellanix.usercenter.bean.useinfo.SyvimexBeanRecordInfo;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import app.network.api.PayApi;

/**
 * Every method returns Object because, as a suspend function seen from Java, it yields either its
 * result or the coroutine-suspended marker. Callers should invoke these from Kotlin coroutines
 * rather than passing a Continuation by hand.
 */
@JvmSuppressWildcards
public interface UserCenterApi extends PayApi {

    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/batch-collect")
    Object batchCollectFavorites(@FieldMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<String>> continuation);

    @GET("api/platform/v1/user-item/list")
    Object getUserItems(@QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<List<ContentBean>>> continuation);

    /**
     * Values in a Map<String, Object> are turned into strings before being sent, so an Integer 2
     * under key "page" is sent as page=2.
     */
    @GET("api/achievement/v1/achievement-task/list")
    Object getAchievementTasks(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<LeadingTheWayEntity>> continuation);

    /**
     * Same request shape as the accumulated draw below; the two calls differ only in path and in
     * the entity decoded from the response.
     */
    @FormUrlEncoded
    @POST("api/achievement/v1/achievement-task/monthly-task/draw")
    Object drawMonthlyAchievement(@FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<MonthlyAchievementEntity>> continuation);

    @FormUrlEncoded
    @POST("api/achievement/v1/achievement-task/accumulated-task/draw")
    Object drawAccumulatedAchievement(@FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<AccumulatedAchievementEntity>> continuation);

    /**
     * Returns a plain list inside the envelope, with no page wrapper, so an empty result arrives
     * as an empty or null list depending on the server.
     */
    @GET("api/achievement/v1/user-achievement/list-details")
    Object getAchievementDetails(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<List<AchievementDetailsEntity>>> continuation);

    @GET("api/achievement/v1/user-achievement/my-achievement")
    Object getMyAchievement(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<MyAchievementEntity>> continuation);

    /**
     * Shares the accumulated-task path prefix with the draw call above and the level list below,
     * but decodes per-user task levels.
     */
    @GET("api/achievement/v1/achievement-task/accumulated-task/user-task-list")
    Object getUserTaskList(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<List<AchievementTaskLevelBean>>> continuation);

    /**
     * Unlike the neighbouring achievement calls, this map is typed String to String, so callers
     * must convert numbers themselves.
     */
    @GET("api/achievement/v1/achievement-task/accumulated-task/level-list")
    Object getAccumulatedTaskLevels(@QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<List<AchievementWayBean>>> continuation);

    /**
     * POST with no body: the single string is sent only as the query parameter named param, so it
     * is URL-encoded into the request line rather than a form field.
     */
    @POST("ssproject/testDemo")
    Object getUserInfo(@Query("param") @NotNull String param,
            @NotNull Continuation<ApiResponse<UserInfoBean>> continuation);

    /**
     * 查用户VIP开通详情信息
     */
    @GET("api/taurus/v1/vip-privilege/open-details")
    Object getVipOpenDetails(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<OpenDetails>> continuation);

    /**
     * 查询会员特权列表
     */
    @GET("api/taurus/v1/vip-privilege/list")
    Object getVipPrivileges(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<Map<String, List<VipPrivilegeContentBean>>>> continuation);

    /**
     * The separate appVersion int is appended after the map entries. If the map also holds an
     * appVersion key, both values are sent.
     */
    @GET("api/platform/v1/anti-indulgence/get-game-download-switch")
    Object getGameDownloadSwitch(@QueryMap @NotNull Map<String, String> params,
            @Query("appVersion") int appVersion,
            @NotNull Continuation<ApiResponse<AntiAddictionBean>> continuation);

    @GET("api/user/v2/user-authentication/module/check-user")
    Object checkModuleUserAuthen(@QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<ModuleUserAuthenBean>> continuation);

    /**
     * Returns counts per function, while the badge list below returns point markers;
     * cancelFunctionBadge posts the clearing of a badge as form fields.
     */
    @GET("api/platform/v2/function-number/list")
    Object getFunctionNumbers(@QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<List<RedNumberInfo>>> continuation);

    @GET("api/platform/v1/function-badge/list")
    Object getFunctionBadges(@QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<List<RedPointInfo>>> continuation);

    @FormUrlEncoded
    @POST("api/platform/v1/function-badge/cancel")
    Object cancelFunctionBadge(@FieldMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<String>> continuation);

    /**
     * The whole task center arrives as one TaskCenterInfo object rather than a list.
     */
    @GET("api/task/v1/task-info/list")
    Object getTaskCenterInfo(@QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<TaskCenterInfo>> continuation);

    /**
     * 用户中心查询用户豆信息
     */
    @GET("api/bmd-mall/v1/user-bmd/get")
    Object getSyvimexPeas(@QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<SyvimexPeasBean>> continuation);

    /**
     * The path has no leading slash, so it resolves relative to the Retrofit base URL, as do all
     * the other paths here.
     */
    @GET("taurus/api/user/getUserExtend")
    Object getUserExtend(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<SyvimexPeas>> continuation);

    /**
     * Takes no parameters at all, unlike getUserExtend, which reads the same SyvimexPeas type from a
     * different path with a query map.
     */
    @GET("api/taurus/v1/user/getUserExtendMore")
    Object getUserExtendMore(@NotNull Continuation<ApiResponse<SyvimexPeas>> continuation);

    @GET("api/platform/v1/share-content/get")
    Object getShareInfo(@QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<BmShareInfo>> continuation);

    /**
     * Paged results are wrapped in AtModelPageInfo; the page and size keys, if any, must be
     * supplied in the map.
     */
    @GET("taurus/api/cardVoucher/bmbCardList")
    Object getBmCardList(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<AtModelPageInfo<BmCardBean>>> continuation);

    /**
     * Single-card lookup decoding the same BmCardBean type that the list call above pages over.
     */
    @GET("taurus/api/bmbCard/userDetails")
    Object getBmCardDetails(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<BmCardBean>> continuation);

    /**
     * Returns UseRecordsBean rows paged in AtModelPageInfo, like the card list.
     */
    @GET("taurus/api/bmbCard/flowingList")
    Object getBmCardFlowingList(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<AtModelPageInfo<UseRecordsBean>>> continuation);

    @GET("taurus/api/cardVoucher/voucherList")
    Object getVoucherList(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<AtModelPageInfo<CashCouponBean>>> continuation);

    /**
     * Detail counterpart of the voucher list above, decoding one CashCouponDetailsBean.
     */
    @GET("taurus/api/voucher/details")
    Object getVoucherDetails(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<CashCouponDetailsBean>> continuation);

    /**
     * The unread total arrives as a boxed Integer in the envelope, so callers should allow a null
     * data value before unboxing.
     */
    @GET("api/new-message/v1/user-message/unread-total-num")
    Object getUnreadMessageCount(@QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<Integer>> continuation);

    /**
     * Returns one CardWrapBean for all cards and vouchers together, not a paged list.
     */
    @GET("taurus/api/cardVoucher/allList")
    Object getAllCardVouchers(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<CardWrapBean>> continuation);

    /**
     * Statement rows come back as a plain List, unlike the paged card and voucher lists.
     */
    @GET("api/bmd-mall/v1/user-bmd-statement/list")
    Object getSyvimexBeanRecords(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<List<SyvimexBeanRecordInfo>>> continuation);

    /**
     * v2 path that returns vouchers as a plain list filtered by the map's parameters, whereas
     * getVoucherList returns them paged.
     */
    @GET("api/taurus/v2/cardVoucher/list-voucher-by-source")
    Object listVouchersBySource(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<List<CashCouponBean>>> continuation);

    /**
     * Unlike most calls here, the continuation yields PayAisleInfoBean directly, with no
     * ApiResponse envelope, so callers must not unwrap it.
     */
    @GET("taurus/api/channelSwitch/configuration")
    Object getPayAisleConfiguration(@QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<PayAisleInfoBean> continuation);

    /**
     * Returns the channel list inside ApiResponse, whereas the configuration call above skips the
     * envelope.
     */
    @GET("taurus/api/channelSwitch/info")
    Object getChannelInfo(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<List<ChannelBean>>> continuation);

    /**
     * Merge returns only a string in the envelope, while the check call below returns a
     * CheckMergeCardBean describing the merge.
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/user-card/merge-card")
    Object mergeCard(@FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<String>> continuation);

    @FormUrlEncoded
    @POST("api/taurus/v1/user-card/check-merge-card")
    Object checkMergeCard(@FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<CheckMergeCardBean>> continuation);

    /**
     * Query map typed String to String; tips decode into UpgradeTipsBean.
     */
    @GET("api/taurus/v1/vip/new-rule-upgrade-tips")
    Object getVipUpgradeTips(@QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<ApiResponse<UpgradeTipsBean>> continuation);

    /**
     * Takes only the continuation, so no query parameters or form fields are sent.
     */
    @GET("")
    Object getUpdateVersion(@NotNull Continuation<ApiResponse<UpdateVersionBean>> continuation);

    /**
     * Like the pay-aisle call, the continuation receives MsgInfo directly with no ApiResponse
     * envelope, so any status must be read from MsgInfo itself.
     */
    @GET("bbs/select_user_speech_state")
    Object getUserSpeechState(@QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<MsgInfo> continuation);

    /**
     * Paged FlowingInfo rows from a different path than the card flowing list, which pages
     * UseRecordsBean instead.
     */
    @GET("taurus/api/bmb/flowingList")
    Object getFlowingList(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<AtModelPageInfo<FlowingInfo>>> continuation);

    /**
     * v2 count endpoint returning a single VouchersCountBean rather than any voucher rows.
     */
    @GET("api/taurus/v2/cardVoucher/query-voucher-count")
    Object getVoucherCount(@QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<ApiResponse<VouchersCountBean>> continuation);
}
