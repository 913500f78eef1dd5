/*
 * Declares Retrofit endpoints for platform-level data: version updates, ad, launch and update
 * reports, switches and configs, VIP status and rewards, new-user welfare, notices, user recall
 * and sandbox checks. Every method has the shape of a Kotlin suspend function seen from Java. It
 * returns Object and takes a trailing Continuation, which Retrofit uses to run the call and to
 * learn the response type. GET methods put their map entries and @Query values in the query
 * string, while POST methods are form-encoded and send their @FieldMap entries as body fields.
 * Most results arrive wrapped in ApiResponse, but getPackageVersion and
 * activateNewUserWelfareQualification receive their bean unwrapped.
 */
package app.platform.api;

import kotlin.coroutines.Continuation;

import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfare;
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfareActiveEntity;
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity;
import com.torvenix.pellanix.basecommons.bean.CommentLimitInfo;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent;
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.bean.BmNewUserWelfare;
import com.torvenix.pellanix.data.model.userinfo.BmReceiveStatus;
import com.torvenix.pellanix.bean.GameDownloadSwitchBean;
import com.torvenix.pellanix.bean.GiftInfoEntity;
import com.torvenix.pellanix.bean.NewVipCustomerBean;
import com.torvenix.pellanix.bean.SandBoxBean;
import com.torvenix.pellanix.bean.VipCustomerBean;
import com.torvenix.pellanix.bean.VipStatusBean;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.torvenix.pellanix.bean.VipUnreadSumBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PlatformApi {
    /**
     *  获取版本更新信息
     */
    @GET("api/platform/v1/package-version/get")
    Object getPackageVersion(@Query("packageName") String packageName,
                             @Query("channel") String channel,
                             @Query("versionNo") int versionNo,
                             @QueryMap Map<String, String> extParam,
                             Continuation<? super UpdateVersion> continuation);
    @FormUrlEncoded
    @POST("api/temporary/v1/ad/report")
    Object advReport(@FieldMap Map<String, String> advReportReqParam,Continuation<? super ApiResponse<String>> continuation);
    /**
     * 获取开关配置
     */
    @GET("api/activity-new/v1/account-trans/get-config")
    Object getAccountTransConfig(@QueryMap Map<String, String> extMap, Continuation<? super ApiResponse<CommonSingleConfig>> continuation);

    /**
     * 获取退出页面广告内容
     */
    @GET("api/layout/pages/exit")
    Object getExitAdvContent(Continuation<? super ApiResponse<AdvContentData>> continuation);



    /**
     * 获取应用数据列表
     */
    @GET("api/app-new/v1/app-data/list")
    Object getAppDataList(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<List<AppInfoEntity>>> continuation);

    /**
     * 获取VIP升级数据
     * */
    @GET("api/taurus/v1/vip/upgrade-data")
    Object getVipUpgradeData(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<VipUnreadSumBean>>  continuation);
    /**
     * 上报应用启动
     */
    @FormUrlEncoded
    @POST("api/temporary/v1/start-app/report")
    Object reportStartApp(@FieldMap Map<String, String> param,Continuation<? super ApiResponse<String>> continuation);

    /**
     * 获取评论限制条件
     */
    @GET("api/comment/v1/comment/commentLimitCondition")
    Object getCommentLimitCondition(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<CommentLimitInfo>> continuation);

    /**
     * 根据 APK 标识获取应用信息
     */
    @GET("api/platform/v1/apk-identification/get-app-info")
    Object getApkIdentificationAppInfo(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<AppInfoEntity>> continuation);
    /**
     * 上报版本更新
     */
    @FormUrlEncoded
    @POST("api/temporary/v1/version-update/report")
    Object reportVersionUpdate(@FieldMap Map<String, String> param,Continuation<? super ApiResponse<String>> continuation);

    /**
     * 获取新用户福利资格
     */
    @GET("api/activity-new/v2/new-user-welfare/qualification/get")
    Object getNewUserWelfareQualification(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<BmNewbieExpireWelfare>> continuation);

    /**
     *  获取防沉迷游戏下载开关
     */
    @GET("api/platform/v1/anti-indulgence/get-game-download-switch")
    Object getGameDownloadSwitch(@QueryMap Map<String, String> param, @Query("appVersion") int versionno, Continuation<? super ApiResponse<AntiAddictionBean>> continuation);

    /**
     * 获取系统异常公告信息
     */
    @GET("api/new-message/v1/system/error-info")
    Object getSystemErrorInfo(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<SystemAbnormalityEntity>> continuation);

    /**
     * 领取新用户礼包
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/new-user-welfare/receive-gift-bag")
    Object receiveNewUserGiftBag(@FieldMap Map<String, String> param, Continuation<? super ApiResponse<GiftInfoEntity>> continuation);

    /**
     *  领取vip升级奖励
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/vip/receive-upgrade-reward")
    Object receiveVipUpgradeReward(@FieldMap Map<String, String> param, Continuation<? super ApiResponse<String>> continuation);
    /**
     *  获取vip升级基本信息
     */
    @GET("api/platform/v1/vip-system/get-status")
    Object getVipStatus(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<VipStatusBean>> continuation);

    /**
     * 获取游戏下载开关版本
     */
    @GET("api/platform/v1/sandbox-blacklist/get-switch")
    Object getSandboxBlacklistSwitch(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<GameDownloadSwitchBean>> continuation);

    /**
     * 获取最新未读公告消息
     */
    @GET("api/new-message/v1/notice/last-unread")
    Object getLastUnreadNotice(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<NewVipCustomerBean>> continuation);

    /**
     * 获取沙盒的关闭状态
     */
    @GET("api/platform/v1/sandbox-blacklist/check")
    Object checkSandboxBlacklist(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<SandBoxBean>> continuation);

    /**
     * 丢失用户召回-玩家反馈
     */
    @GET("api/activity-new/v1/lost-user-feedback/info")
    Object getLostUserFeedbackInfo(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<BmRecurringUserEntity>> continuation);
    /**
     * 获取新用户福利详情信息
     */
    @GET("api/activity-new/v2/new-user-welfare/reward-info")
    Object getNewUserWelfareRewardInfo(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<BmNewUserWelfare>> continuation);
    /**
     * 更多消息-VIP升级消息
     */
    @GET("api/new-message/v1/user-message/vip-upgrade")
    Object getVipUpgradeMessage(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<VipUnreadSumBean>> continuation);

    /**
     * 检查是否能领取新用户福利
     */
    @GET("api/activity-new/v1/new-user-welfare/check-receive")
    Object checkNewUserWelfareReceive(@QueryMap Map<String, String> param, Continuation<? super ApiResponse<BmReceiveStatus>> continuation);

    /**
     * 激活新用户福利资格
     */
    @FormUrlEncoded
    @POST("api/activity-new/v2/new-user-welfare/qualification/activate")
    Object activateNewUserWelfareQualification(@FieldMap Map<String, String> params, Continuation<? super BmNewbieExpireWelfareActiveEntity> $completion);
    /**
     * 获取VIP客服信息
     */
    @GET("api/platform/v1/vip-system/get-customer-info")
    Object getVipCustomerInfo(@QueryMap Map<String, String> params,Continuation<? super ApiResponse<VipCustomerBean>> $completion);

    /**
     * 获取公共开关配置
     */
    @GET("api/public/v1/config/list-by-keys")
    Object getPublicConfigByKeys(@QueryMap Map<String, String> params, Continuation<? super ApiResponse<CommonSwitchContent>> $completion);

    /**
     * 模块用户实名认证信息
     */
    @GET("api/user/v2/user-authentication/module/check-user")
    Object getModuleUserAuthentication(@QueryMap Map<String, String> params, Continuation<? super ApiResponse<ModuleUserAuthenBean>> $completion);
}
