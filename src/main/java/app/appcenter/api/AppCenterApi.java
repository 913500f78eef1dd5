/*
 * Declares Retrofit HTTP endpoints for app details, gift bags and their codes, server-opening
 * lists, app sharing and rewards, vouchers, favorites, comments and replies, topic pages, notices,
 * rebates and reports, and inherits every endpoint PayApi declares. Each method is written in the
 * compiled form of a Kotlin suspend function: Retrofit treats the trailing Continuation as the
 * coroutine, sends the request, and resumes the caller with the body decoded into the
 * Continuation's type argument. The Object return is either that result or the coroutine
 * suspension marker, never a value to use directly. GET methods turn the params map into
 * query-string pairs through @QueryMap, POST methods send it as a form body through @FieldMap, and
 * the single PUT also sends its map as a query. The methods share no state and need no call order;
 * every request depends only on the map passed in and on the base URL of the Retrofit instance
 * that builds this interface.
 */
package app.appcenter.api;

import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity;
import com.torvenix.pellanix.appcenter.data.bean.BillBean;
import com.torvenix.pellanix.appcenter.data.bean.NoticeDetails;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppVipGiftEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.BmdGiftCdkEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.CloudGameTimeEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GameGiftEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftTabEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ARewardBean;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.RewardInformationBean;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess;
import com.torvenix.pellanix.appcenter.data.bean.cashflow.GameVouchersBean;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentScoreInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo;
import com.torvenix.pellanix.appcenter.data.bean.gift.AvailableGiftBagEntity;
import com.torvenix.pellanix.appcenter.data.bean.gift.RebateGiftCodeListBean;
import com.torvenix.pellanix.appcenter.data.bean.gift.ReceivedGiftCdkInfo;
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity;
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTodayEntity;
import com.torvenix.pellanix.appcenter.data.bean.rebate.NoticeRebateBean;
import com.torvenix.pellanix.appcenter.data.bean.strategy.StrategyListInfo;
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo;
import com.torvenix.pellanix.appcenter.data.bean.thematic.CommentScore;
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo;
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicEntity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo;
import com.torvenix.pellanix.basecommons.bean.GameActivityEntity;
import com.torvenix.pellanix.basecommons.bean.GameActivityVosEntity;
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity;
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity;
import com.torvenix.pellanix.basecommons.bean.RebateDetailsEntity;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean;
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity;
import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.download.bean.ShareRewardBean;

import app.network.api.PayApi;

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
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

@JvmSuppressWildcards
public interface AppCenterApi extends PayApi{

     //获取应用详情
     @GET("api/app-new/v1/app/getById")
     Object getAppById(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<AppInfoEntity>> c);

     //获取应用分类下的app列表
     @GET("api/app-new/v1/app-data/list")
     Object getAppList(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> c);

     //游戏VIP礼包列表(根据appId)
     @GET("api/app-surround/v5/gift-bag/vip-bag-list")
     Object getVipGiftBagList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<AppVipGiftEntity>> c);

     //获取app礼包cdk
     @GET("api/app-surround/v5/gift-bag/get-cdk")
     Object getAppGiftCdk(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<AppGiftCdkEntity>> c);

     //获取云游戏体验信息
     @GET("/api/app-new/v1/cloud-game/experience-info")
     Object getCloudGameExperience(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<CloudGameTimeEntity>> c);

     //请求今日开服列表
     @GET("api/app-surround/v1/kaifu/list/today")
     Object getTodayKaifuList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<OpenServiceTodayEntity>> c);

     //请求游专区信息
     @GET("api/app-surround/v5/app/info")
     Object getPeripheralInfo(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<PeripheralInformationEntity>> c);

     //根据条件请求开服列表
     @GET("api/app-surround/v1/kaifu/list")
     Object getKaifuList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> c);

     //获取 礼包-游戏详情
     @GET("api/app-surround/v5/gift-bag/detail")
     Object getGiftDetail(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<GiftDetailsEntity>> c);

     //获取 礼包-游戏列表
     @GET("api/app-surround/v5/gift-bag/list-by-app-id")
     Object getGiftBagsByAppId(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<GameGiftEntity>> c);

     //获取 礼包-充值详情
     @FormUrlEncoded
     @POST("api/app-surround/v1/gift-bag/recharge-bag")
     Object getRechargeGiftDetail(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<RechargeGiftDetailsEntity>> c);

     //获取礼包数量
     @GET("api/app-surround/v5/gift-bag/bag-count")
     Object getGiftBagCount(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<GiftTabEntity>> c);

     //获取 礼包-充值列表
     @GET("api/app-surround/v1/gift-bag/recharge-bag-list")
     Object getRechargeGiftList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<RechargeGiftListEntity>>> c);

     //礼包下单
     @FormUrlEncoded
     @POST("api/app-surround/v1/gift-bag/order")
     Object createGiftBagOrder(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<SdkPayOrderBean> c);

     //获取我的游戏信息
     @GET("api/app-surround/v1/user-play-app/list")
     Object getUserPlayAppList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> c);

     //获取分类下的新游列表
     @GET("api/app-new/v1/app-data/list-new-game")
     Object getNewGameList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> c);

     //新游操作接口，具体操作由path指定
     @FormUrlEncoded
     @POST("api/app-new/v1/new-game/{path}")
     Object postNewGame(@Path("path") @NotNull String path, @FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> c);

     //兑换虚拟币商品
     @FormUrlEncoded
     @POST("api/bmd-mall/v2/product/exchange/syvimex/virtual")
     Object exchangeVirtualProduct(@FieldMap @NotNull Map<String, Object> params,@NotNull Continuation<ApiResponse<BmdGiftCdkEntity>> c);

     //查询可分享的应用
     @GET("api/app-new/v1/share/shareableApp")
     Object getShareableApp(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> c);

     //get app数据列表
     @GET("api/app-new/v1/app-data/list")
     Object getAppDataList(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> c);

     //API 分享模块：按分类获取列表
     @GET("api/app-new/v1/share/list-by-category-id")
     Object getShareListByCategory(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<GameTagsInfo>>> c);


     //我分享的应用列表
     @GET("api/app-new/v1/share/listMyShareApp")
     Object getMyShareApps(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> c);

     /**
      * Form POST that shares an app. The success body is a ShareSuccess, the same type the update,
      * upgrade and update-upgrade calls below return, so one handler can read the result of any of
      * the four.
      */
     @FormUrlEncoded
     @POST("api/app-new/v1/share/shareApp")
     Object shareApp(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ShareSuccess>> c);

     /**
      * Same form body and ShareSuccess result as shareApp, sent to the update path instead, so the
      * map is expected to identify a share that already exists.
      */
     @FormUrlEncoded
     @POST("api/app-new/v1/share/updateShareApp")
     Object updateShareApp(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ShareSuccess>> c);


     /**
      * Upgrade counterpart of shareApp. Only the path differs; the request encoding and the
      * ShareSuccess result are the same as the three neighbouring share calls.
      */
     @FormUrlEncoded
     @POST("api/app-new/v1/share/upgradeApp")
     Object upgradeShareApp(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ShareSuccess>> c);

     /**
      * Combines the update and upgrade paths. The call shape matches upgradeShareApp, so switching
      * between the two means changing only which method is called, not the map or the result
      * handling.
      */
     @FormUrlEncoded
     @POST("api/app-new/v1/share/update-upgradeApp")
     Object updateUpgradeShareApp(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ShareSuccess>> c);


     /**
      * Reads time-limited tasks from the task service path. The list is decoded straight into
      * LimitTaskInfo items, so an empty list, not an error, is what a caller sees when the server
      * returns no tasks.
      */
     @GET("api/task/v1/time-limit-task/info/list")
     Object getTimeLimitTasks(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<LimitTaskInfo>>> c);

     //分享专区
     @GET("api/bmd-mall/v1/reward/get-reward-info")
     Object getRewardInfo(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<RewardInformationBean>> c);

     /**
      * Reward comment lookup on the same reward path family as getRewardInfo above. Its body is a
      * single ARewardBean rather than a list, so no paging keys are read from the response.
      */
     @GET("api/bmd-mall/v1/reward/get-reward-comment")
     Object getRewardComment(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ARewardBean>> c);

     /**
      * Reward record history, decoded into ShareRewardBean items that belong to the download
      * module's bean package rather than the app-center beans, so changes to that bean also affect
      * this call.
      */
     @GET("api/bmd-mall/v1/reward/record/list")
     Object getRewardRecords(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<ShareRewardBean>>> c);

     /**
      * Form POST that submits a user reward. The body is decoded as ApiResponse<String>, so only
      * the wrapper's status fields and a plain string come back; no structured reward object is
      * returned.
      */
     @FormUrlEncoded
     @POST("api/bmd-mall/v1/reward/user-reward")
     Object submitUserReward(@FieldMap @NotNull Map<String, Object> params,@NotNull Continuation<ApiResponse<String>> c);

     /**
      * Same path as getBmShareInfo at the end of this interface, but this method takes Object
      * values and decodes the body into ShareInfoEntity, while getBmShareInfo takes String values
      * and decodes into BmShareInfo. The caller's choice of method decides which bean fills from
      * one response shape.
      */
     @GET("api/platform/v1/share-content/get")
     Object getShareInfo(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ShareInfoEntity>> c);

     /**
      * Update check on the platform version path. Whether an update exists is read from the
      * ModUpdateVersion body; this declaration adds no version comparison of its own.
      */
     @GET("api/platform/v1/version/check-for-updates")
     Object checkForUpdates(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ModUpdateVersion>> c);

     /**
      * Signed-in voucher list on a v6 path. The not-signed-in variant just below uses a v4 path,
      * but both decode into GameVouchersBean, so one result type serves either call.
      */
     @GET("api/taurus/v6/voucher/app/exclusive-list")
     Object getExclusiveVoucherList(@QueryMap @NotNull Map<String, Object> params,@NotNull Continuation<ApiResponse<GameVouchersBean>> c);

     //未登录时的专属代金券列表
     @GET("api/taurus/v4/voucher/without-login/app/exclusive-list")
     Object getExclusiveVoucherListWithoutLogin(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<GameVouchersBean>> c);

     /**
      * Form POST on a v4 path that claims the whole voucher set in one request. Its single-voucher
      * counterpart right below sits on a v3 path and takes its own form body.
      */
     @FormUrlEncoded
     @POST("api/taurus/v4/voucher/app/receive-whole")
     Object receiveWholeVouchers(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> c);

     /**
      * Claims one voucher with a form POST. Like receiveWholeVouchers it returns only
      * ApiResponse<String>, so the caller must reload the voucher list to show the new claimed
      * state.
      */
     @FormUrlEncoded
     @POST("api/taurus/v3/voucher/app/receive")
     Object receiveVoucher(@FieldMap @NotNull Map<String, Object> params,@NotNull Continuation<ApiResponse<String>> c);

     /**
      * Reads the user's favorite apps as AppInfoEntity items, the same item type the other app
      * lists here use, so one list view can render any of them.
      */
     @GET("api/app-surround/v1/user-favorite/list")
     Object getFavoriteList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> c);

     /**
      * Form POST that removes several favorites in one call. The identifiers travel as values in
      * the Object map, and any key that points to a null value makes Retrofit reject the request
      * before sending.
      */
     @FormUrlEncoded
     @POST("api/app-surround/v1/user-favorite/batch-cancel")
     Object batchCancelFavorites(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> c);

     /**
      * Batch removal for the played-apps list that getUserPlayAppList reads. It mirrors
      * batchCancelFavorites on the user-play-app path and takes the same kind of Object form map.
      */
     @FormUrlEncoded
     @POST("api/app-surround/v1/user-play-app/batch-cancel")
     Object batchCancelPlayApps(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> c);

     /**
      * Adds a favorite. This map is typed String to String, so numeric ids must be converted to
      * text before the call; an Object map will not match this signature.
      */
     @FormUrlEncoded
     @POST("api/app-surround/v1/user-favorite/collect")
     Object collectFavorite(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<String>> c);

     /**
      * Removes favorites one request at a time, with the same String-only form map as
      * collectFavorite, unlike the Object map of batchCancelFavorites.
      */
     @FormUrlEncoded
     @POST("api/app-surround/v1/user-favorite/cancel")
     Object cancelFavoriteApps(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<String>> c);

     /**
      * Date-keyed variant of the app-data list. It uses the same String-only query map and
      * List<AppInfoEntity> result as getAppDataList, so date filtering is entirely whatever the
      * map carries.
      */
     @GET("api/app-new/v1/app-data/listByDate")
     Object getAppDataListByDate(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> c);

     /**
      * Form POST that accepts an upgrading demand. The result is only ApiResponse<String>, so
      * success can be judged only from the response wrapper.
      */
     @FormUrlEncoded
     @POST("api/app-surround/v1/user-upgrading-demand/accept")
     Object acceptUpgradingDemand(@FieldMap @NotNull Map<String, Object> params,@NotNull Continuation<ApiResponse<String>> c);


     /**
      * Sends many visit reports in one form POST so the client does not need one request per
      * visit. The whole batch must fit in the form map passed here.
      */
     @FormUrlEncoded
     @POST("api/taurus/v1/common/batch-visit-report")
     Object batchReportVisit(@FieldMap @NotNull Map<String, Object> params,@NotNull Continuation<ApiResponse<String>> c);


     //我的消费
     @GET("taurus/api/consume/bill")
     Object getConsumeBills(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<AtModelPageInfo<BillBean>>> c);


     //vip特权
     @GET("taurus/api/vip/allPrivilege")
     Object getVipPrivilege(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<VipPrivilegeEntity>> c);

     //开服日历
     @GET("api/app-surround/v1/kaifu/date-tab")
     Object getOpenServiceDateTab(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<OpenServiceTimeEntity>>> c);

     //游戏活动列表(根据appId)
     @GET("api/app-surround/v2/game-activity/list-activity-by-appId")
     Object getActivityListByAppId(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<GameActivityVosEntity>> c);

     //游戏历史活动列表(根据appId)
     @GET("api/app-surround/v1/game-activity/list-history-activity-by-appId")
     Object getHistoryActivityByAppId(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<GameActivityEntity>>> c);

     //拿到返利活动详情
     @GET("api/app-surround/v1/game-activity/rebate-activity/details")
     Object getRebateActivityDetails(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<RebateDetailsEntity>> c);

     //获取游戏评论列表
     @GET("api/comment/v1/comment/app/list")
     Object getAppCommentList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<CommentListInfo>>> c);

     //获取我的评论列表
     @GET("api/comment/v1/comment/my-comment")
     Object getMyCommentList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<CommentListInfo>>> c);

     //获取游戏评分
     @GET("api/comment/v1/target-statistics/app")
     Object getAppCommentScore(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<CommentScoreInfo>> c);

     //游戏评论
     @FormUrlEncoded
     @POST("api/comment/v2/comment/app")
     Object submitAppComment(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<CommentSuccessInfo>> c);

     //游戏点赞接口
     @FormUrlEncoded
     @POST("api/comment/v1/praise/app")
     Object praiseAppComment(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> c);

     //游戏回复列表
     @GET("api/comment/v2/reply/app/list")
     Object getAppReplyList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<CommentReplyInfo>> c);

     //回复游戏评论
     @FormUrlEncoded
     @POST("api/comment/v2/reply/app")
     Object replyToAppComment(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<CommentSuccessInfo>> c);


     // 获取攻略列表
     @GET("")
     Object getStrategyList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<StrategyListInfo>>> c);

     //举报接口
     @FormUrlEncoded
     @POST("api/comment/v1/accusation/add")
     Object reportAccusation(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> c);

     //举报详情接口
     @GET("api/comment/v1/accusation/details")
     Object getAccusationDetails(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ReportDetailsInfo>> c);

     //获取专题评论列表
     @GET("api/comment/v1/comment/special-topic/list")
     Object getSpecialTopicCommentList(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<List<CommentListInfo>>> c);

     //获取专题评分
     @GET("api/comment/v1/target-statistics/special-topic")
     Object getCommentScoreSpecialTopic(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<CommentScore>> c);

     //专题回复列表
     @GET("api/comment/v2/reply/special-topic/list")
     Object getSpecialTopicReplyList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<CommentReplyInfo>> c);

     //回复专题评论
     @FormUrlEncoded
     @POST("api/comment/v2/reply/special-topic")
     Object replyToSpecialTopicComment(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<CommentSuccessInfo>> c);

     //专题评论
     @FormUrlEncoded
     @POST("api/comment/v2/comment/special-topic")
     Object submitSpecialTopicComment(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<CommentSuccessInfo>> c);

     //专题点赞
     @FormUrlEncoded
     @POST("api/comment/v1/praise/special-topic")
     Object praiseSpecialTopic(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> c);

     /**
      * Fetches topic details as ThematicDetailsInfo from the layout service, with String-only
      * query parameters.
      */
     @GET("api/layout/v1/data-special/getDataIdById")
     Object getDataIdById(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<ThematicDetailsInfo>> c);

     /**
      * Retrofit substitutes pageCode into the {pageCode} segment and URL-encodes it by default, so
      * a slash in the value becomes %2F instead of adding a path segment. A null pageCode makes
      * Retrofit throw IllegalArgumentException. Extra String query pairs ride along in params, and
      * the page body decodes into TopicEntity.
      */
     @GET("api/layout/pages/{pageCode}")
     Object getLayoutPage(@Path("pageCode") @NotNull String pageCode, @QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<TopicEntity>> c);

     //获取活动信息
     @GET("api/activity-new/v1/activity/list")
     Object getActivityList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<ActivityEntity>>> c);

     //获取通知详情
     @GET("api/new-message/v1/notice/details")
     Object getNoticeDetails(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<NoticeDetails>> c);

     //返利通知
     @GET("api/platform/v1/rebate-props/get-info")
     Object getRebateNotice(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<NoticeRebateBean>> c);

     //返利礼包列表
     @GET("api/platform/v1/rebate-props/list-gift-bag")
     Object getRebateGiftBagList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<RebateGiftCodeListBean>> c);

     //取消功能角标
     @FormUrlEncoded
     @POST("api/platform/v1/function-badge/cancel")
     Object cancelFunctionBadge(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> c);

     //修改联系方式
     @FormUrlEncoded
     @POST("v1/api/user/detail/modifyContact")
     Object modifyContact(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> c);

     //玩家举报接口
     @FormUrlEncoded
     @POST("api/platform/v1/report/user-report")
     Object userReport(@FieldMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> c);

     //举报原因列表
     @GET("api/platform/v1/common/reason/list")
     Object reaSonList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<List<ReportReasonEntity>>> c);

     //查询vip领取权限
     @GET("api/app-surround/v2/gift-bag/check-vip")
     Object checkVip(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<BmUserVipStatusInfo>> c);

     //vip礼包详情
     @GET("api/app-surround/v1/gift-bag/vip-bag-detail")
     Object getVipGiftBagDetail(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<GiftBagEntity>> c);

     //获取我可以领取的礼包列表
     @GET("api/app-surround/v6/gift-bag/can-draw-list")
     Object getCanDrawGiftBags(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<AvailableGiftBagEntity>> c);

     //获取我的礼包cdk列表
     @GET("api/app-surround/v6/gift-bag/user-cdk-list")
     Object getUserCdkList(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<ReceivedGiftCdkInfo>> c);

     //更新返利已读标记
     @PUT("api/platform/v1/rebate-props/update-read-mark")
     Object updateRebateReadMark(@QueryMap @NotNull Map<String, Object> params, @NotNull Continuation<ApiResponse<String>> c);

     //分享配置
     @GET("api/platform/v1/share-content/get")
     Object getBmShareInfo(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<ApiResponse<BmShareInfo>> c);
}
