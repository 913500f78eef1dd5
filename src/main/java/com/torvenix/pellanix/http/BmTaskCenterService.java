/*
 * Declares the Retrofit endpoint contract that the app's task-center, welfare, comment, gift,
 * cloud-archive, messaging, sharing, invitation and rebate code uses to reach the backend over
 * HTTP. Retrofit turns this single interface into a proxy, and each method maps to one relative
 * path resolved against the Retrofit instance's base URL. The annotations decide where the map
 * argument goes: into URL query parameters for GET and PUT, or into a form-encoded body for POST.
 * No state is kept between calls, because every invocation builds a fresh request from its
 * arguments. Most responses are parsed into a DataObject envelope around a typed payload.
 */
package com.torvenix.pellanix.http;

import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameCategoryEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTodayEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean;
import com.torvenix.pellanix.bean.VipUnreadSumBean;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo;
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity;
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.data.model.gift.CollectionRecordsInfo;
import com.torvenix.pellanix.data.model.h5.H5Info;
import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.pellanix.appcenter.data.bean.NoticeDetails;
import com.torvenix.pellanix.usercenter.bean.UnReadMessageCountEntity;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageListEntity;
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuBean;
import com.torvenix.pellanix.data.model.rebate.NoticeRebateBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.usercenter.bean.useinfo.SyvimexBeanRecordInfo;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.data.model.task.DateTaskInfo;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo;
import com.torvenix.pellanix.basecommons.bean.RedPointInfo;
import com.torvenix.pellanix.data.model.task.SignInformationInfo;
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.TimeTaskInfo;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.bean.BmNewUserWelfare;
import com.torvenix.pellanix.data.model.userinfo.BmReceiveStatus;
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity;
import com.torvenix.pellanix.data.model.userinfo.CommentLimitInfo;
import com.fennonor.home.mvp.model.entity.CloudEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BmTaskCenterService {

    //版本更新接口
    @GET("api/app-new/v1/version/list")
    Flowable<DataObject<List<AppVersionRecordsEntity>>> versionUpdate(@Query("id") int id);

    /**
     * 获取我的评论
     *
     * @param params
     */
    @GET("api/comment/v1/comment/my-comment")
    Flowable<DataObject<List<CommentListInfo>>> myComment(@QueryMap Map<String, Object> params);

    //收藏列表
    @GET("api/app-surround/v1/user-favorite/list")
    Flowable<DataObject<List<AppInfoEntity>>> collectList(@QueryMap Map<String, Object> params);

    //我玩过的应用列表
    @GET("api/app-surround/v1/user-play-app/list")
    Flowable<DataObject<List<AppInfoEntity>>> myPlayList(@QueryMap Map<String, Object> params);

    //收藏
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/collect")
    Flowable<DataObject> collect(@FieldMap Map<String, Object> params);
    //批量收藏
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/batch-collect")
    Flowable<DataObject> batchCollect(@FieldMap Map<String, Object> params);
    // 取消收藏
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/cancel")
    Flowable<DataObject> cancelCollect(@FieldMap Map<String, Object> params);

    //查看用户账户信息
    @GET("api/bmd-mall/v1/user-bmd/get")
    Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(@QueryMap Map<String, Object> params);

    //累计任务
    @FormUrlEncoded()
    @POST("api/achievement/v1/achievement-task/accumulated-task/draw")
    Observable<DataObject<AccumulatedAchievementEntity>> accumulatedTask(@FieldMap Map<String, Object> params);

    /**
     * 消息推送
     */
    //设置消息状态 -id
    @FormUrlEncoded()
    @POST("api/new-message/v1/user-message/read-by-id")
    Observable<Message> setMsgReadIdState(@FieldMap Map<String, Object> params);

    //设置消息状态 -type
    @FormUrlEncoded()
    @POST("api/new-message/v1/user-message/read-by-type")
    Observable<Message> setMsgReadTypeState(@FieldMap Map<String, Object> params);

    //新游预约
    @FormUrlEncoded()
    @POST("api/app-new/v1/new-game/{path}")
    Observable<Message> getNewGameAppointment(@Path("path") String path, @FieldMap Map<String, Object> params);

    //获取未读信息总数
    @GET("api/new-message/v1/user-message/unread-total-num")
    Call<UnReadMessageCountEntity> getUnReadMessageCount(@QueryMap Map<String, Object> params);

    //获取消息列表
    @GET("api/new-message/v1/user-message/list")
    Observable<DataObject<UserMessageListEntity>> getUserMessageList(@QueryMap Map<String, Object> params);

    //查看消息列表
    @GET("api/new-message/v1/user-message/sub-list")
    Observable<DataObject<List<UserMessageEntity>>> getUserMessageSubList(@QueryMap Map<String, Object> params);

    //公告详情
    @GET("api/new-message/v1/notice/details")
    Observable<DataObject<NoticeDetails>> getNoticeDetails(@QueryMap Map<String, Object> params);

    //获取新游上线列表
    @GET("api/app-new/v1/app-data/list-new-game")
    Observable<DataObject<List<AppInfoEntity>>> getNewTourBookingList(@QueryMap Map<String, Object> params);

    //获取H5模板url
    @GET("api/platform/v1/h5-game/url")
    Call<DataObject<String>> getH5Url(@QueryMap Map<String, Object> params);

    //分享列表(已分享应用列表)
    @GET("api/app-new/v1/share/listMyShareApp")
    Observable<DataObject<List<AppInfoEntity>>> getAppShareList(@QueryMap Map<String, Object> params);

    //应用搜索
    @GET("api/app-new/v1/app/searchByKeyword")
    Observable<DataObject<List<AppInfoEntity>>> getAppSearchList(@QueryMap Map<String, Object> params);


    //开服开测列表
    @GET("api/app-surround/v1/kaifu/list")
    Observable<DataObject<List<AppInfoEntity>>> getOpenServiceList(@QueryMap Map<String, Object> params);

    //开服时间菜单
    @GET("api/app-surround/v1/kaifu/date-tab")
    Observable<DataObject<List<OpenServiceTimeEntity>>> getOpenServiceDateTab(@QueryMap Map<String, Object> params);

    //今日开服列表
    @GET("api/app-surround/v1/kaifu/list/today")
    Observable<DataObject<OpenServiceTodayEntity>> getOpenServiceTodayList(@QueryMap Map<String, Object> params);

    //获取应用详情
    @GET("api/app-new/v1/app/getById")
    Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(@QueryMap Map<String, Object> params);

    //应用周边信息
    @GET("api/app-surround/v1/app/info")
    Observable<DataObject<PeripheralInformationEntity>> surroundInfo(@QueryMap Map<String, Object> params);

    //获取分类树形结构
    @GET("api/app-new/v1/classification/list-all")
    Flowable<DataObject<List<GameCategoryEntity>>> categoryList(@QueryMap Map<String, Object> params);

    //专区下标菜单
    @GET("api/layout/v1/data-multi-tab/get-by-parentId")
    Observable<DataObject<List<BmIndicatorChildEntity>>> getClassifyByParentId(@QueryMap Map<String, Object> params);

    //app应用列表
    @GET("api/app-new/v1/app-data/list")
    Observable<DataObject<List<AppInfoEntity>>> getCommonList(@QueryMap Map<String, Object> params);

    //按日期获取应用列表
    @GET("api/app-new/v1/app-data/listByDate")
    Observable<DataObject<List<AppInfoEntity>>> getAppListByDate(@QueryMap Map<String, Object> params);

    //领取新用户福利
    @FormUrlEncoded
    @POST("api/activity-new/v1/new-user-welfare/receive")
    Flowable<DataObject> receiveWelfare(@FieldMap Map<String, Object> params);

    //查询新用户福利领取状态
    @GET("api/activity-new/v1/new-user-welfare/check-receive")
    Flowable<DataObject<BmReceiveStatus>> checkReceive(@QueryMap Map<String, Object> params);

    //新用户福利
    @GET("api/activity-new/v1/new-user-welfare/reward-info")
    Flowable<DataObject<BmNewUserWelfare>> rewardInfo(@QueryMap Map<String, Object> params);

    //礼包详情
    @GET("api/app-surround/v2/gift-bag/detail")
    Flowable<DataObject<GiftDetailsBean>> giftDetails(@QueryMap Map<String, Object> params);

    //流失用户回归信息
    @GET("api/activity-new/v1/lost-user-feedback/info")
    Flowable<DataObject<BmRecurringUserEntity>> recurringUser(@QueryMap Map<String, Object> params);

    //错误信息
    @GET("api/new-message/v1/system/error-info")
    Observable<DataObject<SystemAbnormalityEntity>> errorInfo(@QueryMap Map<String, Object> params);

    //获取游戏礼包列表
    @GET("api/app-surround/v1/gift-bag/listByAppId")
    Flowable<DataObject<GameGiftEntity>> listByAppId(@QueryMap Map<String, Object> params);

    //获取礼包领取详情
    @GET("api/app-surround/v1/gift-bag/listUserGifts")
    Flowable<DataObject<List<UserGiftEntity>>> listUserGifts(@QueryMap Map<String, Object> params);

    //充值礼包列表
    @GET("api/app-surround/v1/gift-bag/recharge-bag-list")
    Flowable<DataObject<List<RechargeGiftListBean>>> rechargeBagList(@QueryMap Map<String, Object> params);

    //领取充值礼包
    @FormUrlEncoded
    @POST("api/app-surround/v1/gift-bag/recharge-bag")
    Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(@FieldMap Map<String, Object> params);

    /**
     * Unlike most endpoints here, the response type is AdvListEntity itself rather than a
     * DataObject wrapper. The converter therefore maps the whole JSON body onto that class, and
     * code that unwraps DataObject for other calls cannot be reused on this result.
     */
    @GET("api/layout/v1/data-adv/list")
    Flowable<AdvListEntity> getHomeAdvList(@QueryMap Map<String, Object> params);

    /**
     * Reads the comment-limit condition as a CommentLimitInfo payload. It is a plain GET whose map
     * entries become URL query parameters, in contrast to the form POSTs addAppComment and
     * addSpecialComment further down, which send their entries in the request body.
     */
    @GET("api/comment/v1/comment/commentLimitCondition")
    Flowable<DataObject<CommentLimitInfo>> commentLimit(@QueryMap Map<String, Object> params);

    /**
     * Pages through comments on an app, with the list wrapped in DataObject. The app-side calls
     * here (appComment, appStatistics, appReplyList, addAppComment, addAppReply, appPraise) mirror
     * a special-topic set. Each special-topic call returns the same type as its app counterpart
     * and differs in the path segment, app versus special-topic.
     */
    @GET("api/comment/v1/comment/app/list")
    Flowable<DataObject<List<CommentListInfo>>> appComment(@QueryMap Map<String, Object> params);

    /**
     * Returns aggregate scoring for an app's comments as a single CommentScore object.
     * specialTopic below returns the same CommentScore type from the special-topic statistics
     * path, so one rendering routine can take either result.
     */
    @GET("api/comment/v1/target-statistics/app")
    Flowable<DataObject<CommentScore>> appStatistics(@QueryMap Map<String, Object> params);

    /**
     * Replies are read from the v2 reply path, while the comment list above uses v1, so a version
     * change on one side does not move the other. The payload is one CommentReplyInfo object, not
     * a list as with appComment.
     */
    @GET("api/comment/v2/reply/app/list")
    Flowable<DataObject<CommentReplyInfo>> appReplyList(@QueryMap Map<String, Object> params);

    /**
     * Returns statistics for a special topic as a CommentScore, read from the target-statistics
     * path. It does not return the topic itself; specialDetails is the call that loads the topic's
     * ThematicDetailsInfo.
     */
    @GET("api/comment/v1/target-statistics/special-topic")
    Flowable<DataObject<CommentScore>> specialTopic(@QueryMap Map<String, Object> params);

    /**
     * Special-topic counterpart of appReplyList. It uses the same v2 reply path layout and the
     * same CommentReplyInfo payload, with special-topic in place of app.
     */
    @GET("api/comment/v2/reply/special-topic/list")
    Flowable<DataObject<CommentReplyInfo>> specialReplyList(@QueryMap Map<String, Object> params);

    /**
     * Lists comments on a special topic as CommentListInfo items. That is the same element type
     * that myComment and appComment return, so results from all three can share one item type in a
     * list.
     */
    @GET("api/comment/v1/comment/special-topic/list")
    Flowable<DataObject<List<CommentListInfo>>> specialComments(@QueryMap Map<String, Object> params);

    /**
     * Loads a special topic's details. The path segment reads getDataIdById, but the payload is
     * parsed as a full ThematicDetailsInfo object rather than a bare id.
     */
    @GET("api/layout/v1/data-special/getDataIdById")
    Flowable<DataObject<ThematicDetailsInfo>> specialDetails(@QueryMap Map<String, Object> params);

    //举报原因列表
    @GET("api/platform/v1/common/reason/list")
    Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(@QueryMap Map<String, Object> params);

    //举报
    @FormUrlEncoded
    @POST("api/comment/v1/accusation/add")
    Flowable<DataObject> report(@FieldMap Map<String, Object> params);

    //举报详情信息接口
    @GET("api/comment/v1/accusation/details")
    Flowable<DataObject<ReportDetailsInfo>> reportDetails(@QueryMap Map<String, Object> params);

    //领取卡券
    @FormUrlEncoded
    @POST("api/activity/v1/card/receive")
    Flowable<DataObject> receive(@FieldMap Map<String, Object> params);

    /**
     * Reads TaskReceiveInfo from the card path beside receive above. This GET only queries, while
     * receive is the form POST that performs the claim. A screen can call this again after a
     * receive POST completes to refresh what it shows.
     */
    @GET("api/activity/v1/card/getReceiveInfo")
    Flowable<DataObject<TaskReceiveInfo>> getReceiveInfo(@QueryMap Map<String, Object> params);

    //已领取
    @GET("api/activity/v1/user-record/received")
    Flowable<BmHomeActivityInfo> received(@QueryMap Map<String, Object> params);

    //活动内容
    @GET("api/activity-new/v1/activity/getContent")
    Flowable<DataObject<ActivityShareInfo>> getContent(@Query("activityCode") String activityCode);

    //活动列表
    @GET("api/activity-new/v1/activity/list")
    Flowable<DataObject<List<ActivityEntity>>> activityList(@QueryMap Map<String, Object> params);

    //赚夺宝豆弹窗信息请求
    @GET("api/bmd-mall/v1/reward/get-reward-comment")
    Call<DataObject<ARewardBean>> getRewardComment(@QueryMap Map<String, Object> params);

    //夺宝豆记录
    @GET("api/bmd-mall/v1/user-bmd-statement/list")
    Call<AtModelPageInfo<SyvimexBeanRecordInfo>> querySyvimexBeanRecord(@Query("userId") long userId, @Query("transFlag") String transFlag, @Query("pageNum") int pageNum);

    //我的赏赐记录
    @GET("api/bmd-mall/v1/reward/record/list")
    Call<DataObject<List<ShareRewardBean>>> listRewardRecord(@QueryMap Map<String, Object> params);

    //用户赏赐游戏
    @FormUrlEncoded
    @POST("api/bmd-mall/v1/reward/user-reward")
    Call<CommonSuccessBean> userReward(@FieldMap Map<String, Object> params);

    //赏赐游戏详情
    @GET("api/bmd-mall/v1/reward/get-reward-info")
    Call<DataObject<RewardInformationBean>> getRewardInfo(@QueryMap Map<String, Object> params);

    //举报赏赐游戏详情
    @FormUrlEncoded
    @POST("api/platform/v1/report/user-report")
    Call<CommonSuccessBean> userReport(@FieldMap Map<String, Object> params);

    //我的任务
    @GET("api/task/v1/task-info/list")
    Flowable<DataObject<TaskCenterInfo>> taskInfo(@QueryMap Map<String, Object> params);

    //币商城任务
    @GET("api/task/v2/task-info/list")
    Flowable<DataObject<EarnBeansCenterInfo>> earnBeansInfo(@QueryMap Map<String, Object> params);

    //领取任务积分
    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-point")
    Flowable<DataObject<ReceiveAmountInfo>> receivePoint(@FieldMap Map<String, Object> params);

    //双倍领取
    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-more-point")
    Flowable<DataObject> doubleReceipt(@FieldMap Map<String, Object> params);

    //成就
    @GET("api/achievement/v1/user-achievement/my-achievement")
    Observable<DataObject<MyAchievementEntity>> myAchievement(@QueryMap Map<String, Object> params);

    /**
     * Returns a list of AchievementDetailsEntity. It and achievementTaskList are Observable, like
     * myAchievement, so they combine with the Observable-based accumulatedTask and monthlyTask
     * draws without a Flowable conversion.
     */
    @GET("api/achievement/v1/user-achievement/list-details")
    Observable<DataObject<List<AchievementDetailsEntity>>> achievementDetails(@QueryMap Map<String, Object> params);

    /**
     * Fetches the achievement task list as one LeadingTheWayEntity rather than a list. The draw
     * calls for monthly and accumulated tasks are separate POSTs, monthlyTask and accumulatedTask,
     * and each returns its own entity type.
     */
    @GET("api/achievement/v1/achievement-task/list")
    Observable<DataObject<LeadingTheWayEntity>> achievementTaskList(@QueryMap Map<String, Object> params);

    //月任务
    @FormUrlEncoded()
    @POST("api/achievement/v1/achievement-task/monthly-task/draw")
    Observable<DataObject<MonthlyAchievementEntity>> monthlyTask(@FieldMap Map<String, Object> params);

    //活动分享签到
    @FormUrlEncoded
    @POST("api/activity-new/v1/activity/share-report")
    Flowable<H5Info> shareReport(@FieldMap Map<String, Object> params);

    //获取礼包CDK
    @GET("api/app-surround/v1/gift-bag/getCdk")
    Flowable<DataObject<AppGiftCdk>> getCdk(@QueryMap Map<String, Object> params);

    //应用搜索列表
    @GET("api/search/v1/app/fuzzySearch")
    Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(@QueryMap Map<String, Object> params);
    //用户CDK礼包记录
    @GET("api/app-surround/v1/gift-bag/user-cdk-list")
    Flowable<DataObject<CollectionRecordsInfo>> userCdkList(@QueryMap Map<String, Object> params);

    //用户无CDK礼包记录
    @GET("api/app-surround/v1/gift-bag/user-no-cdk-list")
    Flowable<DataObject<CollectionRecordsInfo>> userNoCdkList(@QueryMap Map<String, Object> params);

    /**
     * Reads the account-trans configuration from the activity service as a CommonSingleConfig, the
     * same payload type that getCommonSingleConfig returns from the public config path. Here the
     * request is shaped entirely by the caller's map, whereas getCommonSingleConfig takes a single
     * key query value.
     */
    @GET("api/activity-new/v1/account-trans/get-config")
    Observable<DataObject<CommonSingleConfig>> getReturningBeans(@QueryMap Map<String, Object> params);

    //按key获取单项配置
    @GET("api/public/v1/config/key")
    Observable<DataObject<CommonSingleConfig>> getCommonSingleConfig(@Query("key") String key);

    //按keys获取配置开关
    @GET("api/public/v1/config/list-by-keys")
    Observable<DataObject<CommonSwitchContent>> getVowSwitch(@Query("keys") String keys);

    /**
     * Posts form fields and returns the raw ResponseBody without any conversion. The caller parses
     * the bytes itself and must consume or close the body, for example with string() or close(),
     * or the connection is not released. A ResponseBody can be read only once, so a second read
     * attempt gets nothing back.
     */
    @FormUrlEncoded
    @POST("api/search/v1/app/listByPackageInfoByPackName")
    Flowable<ResponseBody> listAppPackageInfo(@FieldMap Map<String, Object> params);

    /**
     * Although the path ends in google-framework-url, the response is parsed as a list of
     * AppInfoEntity inside DataObject, not as a bare string. Callers therefore read what they need
     * from those entries.
     */
    @GET("api/app-surround/v1/app/google-framework-url")
    Observable<DataObject<List<AppInfoEntity>>> googleFrameworkUrl(@QueryMap Map<String, Object> params);

    //热点词
    @GET("api/app-new/v1/search-hot-word/page-words")
    Flowable<DataObject<List<HotWordsInfo>>> hotWords(@QueryMap Map<String, Object> params);

    //文本热点词
    @GET("api/app-new/v1/search-hot-word/text-word")
    Flowable<DataObject<List<HotWordsInfo>>> keyWord(@QueryMap Map<String, Object> params);

    //标签模糊搜索
    @GET("api/app-new/v1/tag/fuzzySearch")
    Observable<DataObject<List<HomeSearchLabel>>> fuzzySearch(@QueryMap Map<String, Object> params);

    //许愿
    @FormUrlEncoded
    @POST("api/app-new/v1/wish/save")
    Flowable<DataObject> save(@FieldMap Map<String, Object> params);

    //周边云存档-备份
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/save-user-archive")
    Flowable<DataObject> updateCloudInfo(@FieldMap Map<String, Object> params);

    //周边云存档-心愿
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/wish")
    Flowable<DataObject> cloudFeedBack(@FieldMap Map<String, Object> params);

    /**
     * Reports a cloud-archive download as a form POST. The result is typed only as a raw
     * DataObject, so its payload is not mapped to a specific class. It shares this form-POST shape
     * with the neighbouring archive save, wish and delete calls.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/download")
    Flowable<DataObject> cloudFileDownReport(@FieldMap Map<String, Object> params);
    //周边云存档-删除
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/remove-user-archive")
    Flowable<DataObject> deleteCloudFile(@FieldMap Map<String, Object> params);

    //获取当前app版本信息
    @GET("api/platform/v1/package-version/get")
    Call<UpdateVersion> checkAppVersion(@Query("packageName") String packageName, @Query("channel") String channel,
                                        @Query("versionNo") int versionNo, @QueryMap Map<String, Object> params);


    //按分类获取游戏标签
    @GET("api/app-new/v1/share/list-by-category-id")
    Flowable<DataObject<List<GameTagsInfo>>> getGameTags(@QueryMap Map<String, Object> params);

    //专区列表
    @GET("api/app-new/v1/data/list-by-tag-id")
    Observable<DataObject<List<TagListEntity>>> getTagsList(@QueryMap Map<String, Object> params);

    //按code获取多标签页
    @GET("api/layout/v1/data-multi-tab/get-by-code")
    Observable<DataObject<List<TagListEntity>>> getTabByCode(@QueryMap Map<String, Object> params);

    /**
     * Submits a new app comment as a form body built from the map. Retrofit converts each value
     * with toString and URL-encodes each name and value, so numeric ids must already be in the
     * form the server parses. The comment limit is read separately through commentLimit.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/comment/app")
    Flowable<DataObject> addAppComment(@FieldMap Map<String, Object> params);

    /**
     * Special-topic counterpart of addAppComment on the same comment v1 path layout. The two
     * differ only in the last path segment, and both return a raw DataObject.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/comment/special-topic")
    Flowable<DataObject> addSpecialComment(@FieldMap Map<String, Object> params);

    /**
     * Posts a reply to an app comment. Replies are written under the comment v1 path but read back
     * through appReplyList on the v2 reply path, so a version change on either side has to be
     * checked against the other.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/reply/app")
    Flowable<DataObject> addAppReply(@FieldMap Map<String, Object> params);

    /**
     * Special-topic reply submission, matching addAppReply. Its replies are read back with
     * specialReplyList, which also uses the v2 reply path.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/reply/special-topic")
    Flowable<DataObject> addSpecialReply(@FieldMap Map<String, Object> params);

    //应用评论点赞
    @FormUrlEncoded
    @POST("api/comment/v1/praise/app")
    Flowable<DataObject> appPraise(@FieldMap Map<String, Object> params);

    //专题评论点赞
    @FormUrlEncoded
    @POST("api/comment/v1/praise/special-topic")
    Flowable<DataObject> specialPraise(@FieldMap Map<String, Object> params);

    //签到
    @FormUrlEncoded
    @POST("api/task/v1/sign-task/sign")
    Flowable<DataObject> userSign(@FieldMap Map<String, Object> params);

    //签到信息
    @GET("api/task/v1/sign-task/list")
    Flowable<DataObject<List<SignInformationInfo>>> signInformation(@QueryMap Map<String, Object> params);

    //可以领取的礼包信息
    @GET("api/app-surround/v1/gift-bag/can-draw-list")
    Observable<DataObject<List<AppGiftBagListEntity>>> getCanDrawList(@QueryMap Map<String, Object> params);

    //每日任务
    @GET("api/task/v1/daily-task/list")
    Flowable<DataObject<List<DateTaskInfo>>> dateTaskInfo(@QueryMap Map<String, Object> params);
    //未领取积分记录
    @GET("api/task/v1/task-info/overdue-unclaimed/list")
    Flowable<DataObject<List<UnclaimedListBean>>> unclaimedList(@QueryMap Map<String, Object> params);

    //限时任务
    @GET("api/task/v1/time-limit-task/info/list")
    Flowable<DataObject<List<LimitTaskInfo>>> limitTask(@QueryMap Map<String, Object> params);

    //周期任务列表
    @GET("api/task/v1/time-limit-task/list")
    Flowable<DataObject<List<TimeTaskInfo>>> timeTaskInfo(@QueryMap Map<String, Object> params);

    //用户签到信息
    @GET("api/task/v1/sign-task/user-sign-info")
    Flowable<DataObject<UserSignInfo>> userSignInfo(@QueryMap Map<String, Object> params);

    //超时任务领取
    @FormUrlEncoded
    @POST("api/task/v1/task-info/overdue/receive-task-more-point")
    Flowable<DataObject> overdueReceipt(@FieldMap Map<String, Object> params);

    /**
     * Claims points for an overdue task through the receive-overdue-task-point path. It is
     * distinct from overdueReceipt just above, which posts to overdue/receive-task-more-point, and
     * from receivePointAll on the unclaimed receive-point-all path. The method names are close, so
     * choose by path.
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-overdue-task-point")
    Flowable<DataObject> unclaimedReceivePoint(@FieldMap Map<String, Object> params);

    //未领取积分删除
    @FormUrlEncoded
    @POST("api/task/v1/task-info/unclaimed/remove")
    Flowable<DataObject> removePointRecord(@FieldMap Map<String, Object> params);
    //未领取一键删除
    @FormUrlEncoded
    @POST("api/task/v1/task-info/unclaimed/remove-all")
    Flowable<DataObject> removeAllPointRecord(@FieldMap Map<String, Object> params);
    //未领取一键领取
    @FormUrlEncoded
    @POST("api/task/v1/task-info/unclaimed/receive-point-all")
    Flowable<DataObject> receivePointAll(@FieldMap Map<String, Object> params);
    //编辑云存档
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/edit-archive-name")
    Flowable<DataObject> editArchiveName(@FieldMap Map<String, Object> params);

    //获取云存档
    @GET("api/app-surround/v1/cloud-archive/info")
    Flowable<DataObject<CloudEntity>> getCloudInfo(@QueryMap Map<String, Object> params);

    //周边云存档-文件列表
    @GET("api/app-surround/v1/cloud-archive-share/list-share-archive")
    Flowable<DataObject<CloudFileBean>> getCloudFileList(@QueryMap Map<String, Object> params);

    //周边云存档-分享
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive-share/share")
    Flowable<DataObject<String>> shareCloudFile(@FieldMap Map<String, Object> params);

    //云存档分享-玩家存档列表
    @GET("api/app-surround/v1/cloud-archive-share/list-archive")
    Observable<DataObject<List<PlayerArchiveEntity>>> listArchive(@QueryMap Map<String, Object> params);

    //云存档分享-我的分享
    @GET("api/app-surround/v1/cloud-archive-share/list-my-share")
    Flowable<DataObject<FilePublishedBean>> getListMyShare(@QueryMap Map<String, Object> params);

    //云存档审核-应用列表
    @GET("api/app-surround/v1/cloud-archive-share/list-archive-app")
    Flowable<DataObject<List<ArchiveAuditBean>>> getArchiveAuditList(@QueryMap Map<String, Object> params);

    //云存档审核-应用存档详情
    @GET("api/app-surround/v1/cloud-archive-share/list-app-detail")
    Flowable<DataObject<ArchiveAuditFileBean>> getListAppDetail(@QueryMap Map<String, Object> params);

    //云存档审核-未审核数量
    @GET("api/app-surround/v1/cloud-archive-share/count-unAudit-archive")
    Observable<DataObject<Integer>> getCountUnAuditArchive(@QueryMap Map<String, Object> params);

    //云存档审核
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive-share/audit")
    Flowable<DataObject> archiveAudit(@FieldMap Map<String, Object> params);

    //云存档审核开关
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive-share/audit-switch")
    Flowable<DataObject> auditSwitch(@FieldMap Map<String, Object> params);

    /**
     * Fetches the floating-ball configuration as SuspensionBallInfo. As with every Flowable call
     * here, the request is sent per subscription, so subscribing twice issues two GETs.
     */
    @GET("api/platform/v1/float-ball/get-info")
    Flowable<DataObject<SuspensionBallInfo>> getBallInfo(@QueryMap Map<String, Object> params);

    // 判断红点是否点过
    @GET("api/platform/v1/function-badge/list")
    Flowable<DataObject<List<RedPointInfo>>> getRedPointList(@QueryMap Map<String, Object> params);

    //红点点过
    @FormUrlEncoded
    @POST("api/platform/v1/function-badge/cancel")
    Flowable<DataObject> redPointCancel(@FieldMap Map<String, Object> params);

    //游戏卸载上报
    @FormUrlEncoded
    @POST("api/temporary/v1/user-game-uninstall/add")
    Call<DownloadReportEntity> gameUnInstallReport(@FieldMap Map<String, Object> params);

    //用户分享应用
    @FormUrlEncoded
    @POST("api/app-new/v1/share/shareApp")
    Call<ShareSuccess> shareApp(@FieldMap Map<String, Object> params);

    //分享更新次数
    @FormUrlEncoded
    @POST("api/app-new/v1/share/updateShareApp")
    Call<DataObject> updateShareApp(@FieldMap Map<String, Object> params);

    //分享应用列表
    @GET("api/app-new/v1/share/shareableApp")
    Flowable<DataObject> shareableApp(@QueryMap Map<String, Object> params);

    //升级应用
    @FormUrlEncoded
    @POST("api/app-new/v1/share/upgradeApp")
    Flowable<ShareSuccess> upgradeApp(@FieldMap Map<String, Object> params);

    //受理用户更新需求
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-upgrading-demand/accept")
    Flowable<DataObject> askUpdate(@FieldMap Map<String, Object> params);

    //更新应用(完成更新)
    @FormUrlEncoded
    @POST("api/app-new/v1/share/update-upgradeApp")
    Flowable<ShareSuccess> updateUpgradeApp(@FieldMap Map<String, Object> params);

    //周边游戏开服记录
    @GET("api/app-surround/v1/kaifu/listKaifu")
    Observable<DataObject<List<AppInfoEntity>>> getAppKaiFuList(@QueryMap Map<String, Object> params);


    //获取未读信息数量
    @GET("api/new-message/v1/user-message/vip-upgrade")
    Flowable<DataObject<VipUnreadSumBean>> vipUnreadSum(@QueryMap Map<String, Object> params);

    //临时策略相关接口
    //MOD启用情况上报
    @FormUrlEncoded
    @POST("api/temporary/v1/mod-enablement-report/add")
    Flowable<DataObject> modInfoReport(@FieldMap Map<String, Object> params);

    //获取分享内容
    @GET("api/platform/v1/share-content/get")
    Flowable<DataObject<BmShareInfo>> getShareInfo(@QueryMap Map<String, Object> params);

    //应用搜索
    @GET("api/app/v1/app/search")
    Call<BmHomeTabListData> getSearchAppList(@QueryMap Map<String, Object> params);

    //用户云存档信息
    @GET("api/app-surround/v1/cloud-archive/user-archive-info")
    Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(@QueryMap Map<String, Object> params);

    /**
     * 我的邀请
     */

    //盟友邀请码查询
    @GET("api/platform/v1/invite-friends/info")
    Flowable<DataObject<FriendBean>> invitingInfo(@QueryMap Map<String, Object> params);

    //分享盟友邀请码
    @GET("api/platform/v1/invite-friends/share")
    Flowable<DataObject<InvitingBean>> invitingShare(@QueryMap Map<String, Object> params);

    //收益明细
    @GET("api/platform/v1/invite-friends/income-statement")
    Flowable<DataObject<List<IncomeDetailsEntity>>> incomeStatement(@QueryMap Map<String, Object> params);

    //我邀请的好友列表
    @GET("api/platform/v1/invite-friends/friends")
    Flowable<DataObject<List<IncomeDetailsEntity>>> inviteFriends(@QueryMap Map<String, Object> params);

    //查询用户分类展示列表
    @GET("api/platform/v1/user-item/list")
    Flowable<MyMenuBean> requestMyMenu(@QueryMap Map<String, Object> params);

    //发送短信
    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    Call<DataObject> send2Mobile(@FieldMap Map<String, Object> params);

    //短信验证
    @GET("api/public/v1/verifyCode/check")
    Call<DataObject> checkIdentifyingCode(@Query("mobile") String mobile, @Query("verifyCode") String verifyCode);

    /**
     * Reads rebate-props information as a NoticeRebateBean inside DataObject. The rebate group
     * mixes envelopes: this call and getRebateGiftCodeData are Observable and wrapped in
     * DataObject, while the rebate-application reads below are Flowable and return their bean
     * types directly.
     */
    @GET("api/platform/v1/rebate-props/get-info")
    Observable<DataObject<NoticeRebateBean>> getRebateUnreadInfo(@QueryMap Map<String, Object> params);

    /**
     * Lists rebate applications. The whole body is parsed into RebateApplyBean with no DataObject
     * wrapper, so the caller reads the result straight from that bean rather than unwrapping an
     * envelope.
     */
    @GET("api/platform/v1/rebate-application/list")
    Flowable<RebateApplyBean> getRebateApplyData(@QueryMap Map<String, Object> params);

    /**
     * Reads the rebate-application record list, parsed directly into RebateApplyRecordBean.
     * getRebateRecordGameInfo is the matching single-item call on the get path.
     */
    @GET("api/platform/v1/rebate-application/record/list")
    Flowable<RebateApplyRecordBean> getRebateRecordData(@QueryMap Map<String, Object> params);

    /**
     * Reads the application-info path into RebateApplyGameInfosBean, again without a DataObject
     * envelope. Submissions go through the form POSTs requestApplySubmit, on the save path, and
     * requestReApplySubmit, on the reapply path.
     */
    @GET("api/platform/v1/rebate-application/application-info")
    Flowable<RebateApplyGameInfosBean> getRebateApplyGameInfo(@QueryMap Map<String, Object> params);

    /**
     * Single-item read on the rebate-application get path. The result is parsed directly into
     * RebateRecordGameInfosBean without a DataObject envelope.
     */
    @GET("api/platform/v1/rebate-application/get")
    Flowable<RebateRecordGameInfosBean> getRebateRecordGameInfo(@QueryMap Map<String, Object> params);

    /**
     * Submits a rebate application to the save path as a form body. The reply is parsed as Message
     * rather than DataObject, the same type that the message read-state calls and
     * getNewGameAppointment return.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/save")
    Flowable<Message> requestApplySubmit(@FieldMap Map<String, Object> params);

    /**
     * Reapply counterpart of requestApplySubmit. It uses the same form encoding and Message result
     * and differs only in posting to the reapply path.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/reapply")
    Flowable<Message> requestReApplySubmit(@FieldMap Map<String, Object> params);

    /**
     * Lists rebate gift codes as RebateGiftCodeBean items inside DataObject. Like
     * getRebateUnreadInfo it is Observable, so the two can be combined with Observable operators
     * without converting from Flowable.
     */
    @GET("api/platform/v1/rebate-props/list-info")
    Observable<DataObject<List<RebateGiftCodeBean>>> getRebateGiftCodeData(@QueryMap Map<String, Object> params);

    @PUT("api/platform/v1/rebate-props/update-read-mark")
    Flowable<DataObject> updateReadMark(@QueryMap Map<String, Object> params);

}
