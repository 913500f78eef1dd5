/*
 * Declares the HTTP endpoints the app center calls for tipping, gift bags and codes, VIP status,
 * favourites, server-opening schedules, topics, comments and replies, app sharing and uploads,
 * rebates, vouchers and bills, on top of the endpoints inherited from PayCommonService. Retrofit
 * builds the implementation at runtime, so each suspend method becomes one request whose response
 * body is parsed into that method's declared return type. GET and PUT methods turn their map into
 * query parameters, while each @FormUrlEncoded POST sends its map as a form body. Nearly every
 * call is wrapped in ApiResponse, but getGiftOrderNo is parsed straight into SdkPayOrderBean.
 */
package com.torvenix.pellanix.appcenter.network

import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity
import com.torvenix.pellanix.appcenter.data.bean.BillBean
import com.torvenix.pellanix.appcenter.data.bean.NoticeDetails
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppVipGiftEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.BmdGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.CloudGameTimeEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GameGiftEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftTabEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ARewardBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.RewardInformationBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.pellanix.appcenter.data.bean.cashflow.GameVouchersBean
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentScoreInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo
import com.torvenix.pellanix.appcenter.data.bean.gift.AppGiftBagListEntity
import com.torvenix.pellanix.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.pellanix.appcenter.data.bean.gift.RebateGiftCodeListBean
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTodayEntity
import com.torvenix.pellanix.appcenter.data.bean.rebate.NoticeRebateBean
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.pellanix.appcenter.data.bean.thematic.CommentScore
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.bean.GameActivityEntity
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity
import com.melvoto.mvp.bean.AtModelPageInfo as ModelPageInfo
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.basecommons.bean.RebateDetailsEntity
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.service.PayCommonService
import com.torvenix.pellanix.download.bean.ShareRewardBean

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Kotlin would otherwise compile the Map<String, Any> parameters to Java signatures with wildcard
 * value types, and Retrofit rejects parameter types that contain wildcards when it builds a
 * method, so this annotation lets these maps reach Retrofit as written. Relative paths resolve
 * against the Retrofit base URL, but the leading slash in getCloudGamePlayTime resolves from the
 * host root and drops any path part of that base URL. Some methods share a path, such as
 * getShareInfo and getSandboxShareInfo, or getAppColumnList and specialGame, and each parses the
 * same kind of response into the type it declares.
 */
@JvmSuppressWildcards
interface AppApiService : PayCommonService {

    /**
     * 打赏信息
     */
    @GET("api/bmd-mall/v1/reward/get-reward-info")
    suspend fun getRewardInfo(@QueryMap map: Map<String, Any>): ApiResponse<RewardInformationBean>
    /**
     * 兑换Cdk接口
     */
    @FormUrlEncoded
    @POST("api/bmd-mall/v2/product/exchange/syvimex/virtual")
    suspend fun bmdExchange(@FieldMap map: Map<String, Any>): ApiResponse<BmdGiftCdkEntity>
    /**
     * 打赏说明
     */
    @GET("api/bmd-mall/v1/reward/get-reward-comment")
    suspend fun getRewardComment(@QueryMap map: Map<String, Any>): ApiResponse<ARewardBean>
    /**
     * 用户打赏
     */
    @FormUrlEncoded
    @POST("api/bmd-mall/v1/reward/user-reward")
    suspend fun userReward(@FieldMap map: Map<String, Any>): ApiResponse<String>
    /**
     * 查询打赏记录列表
     */
    @GET("api/bmd-mall/v1/reward/record/list")
    suspend fun listRewardRecord(@QueryMap map: Map<String, Any>): ApiResponse<List<ShareRewardBean>>

    /**
     * 有兑换码的领取记录
     */
    @GET("api/app-surround/v1/gift-bag/user-cdk-list")
    suspend fun userCdkList(@QueryMap map: Map<String, Any>): ApiResponse<CollectionRecordsInfo>
    /**
     * 无兑换码的领取记录
     */
    @GET("api/app-surround/v1/gift-bag/user-no-cdk-list")
    suspend fun userNoCdkList(@QueryMap map: Map<String, Any>): ApiResponse<CollectionRecordsInfo>

    /**
     * 查询用户是否是VIP
     */
    @GET("api/app-surround/v2/gift-bag/check-vip")
    suspend fun checkVip(@QueryMap map: Map<String, Any>): ApiResponse<BmUserVipStatusInfo>

    /**
     * VIP礼包列表
     */
    @GET("api/app-surround/v2/gift-bag/vip-bag-list")
    suspend fun vipGiftList(@QueryMap map: Map<String, Any>): ApiResponse<AppVipGiftEntity>

    /**
     * VIP礼包详情
     */
    @GET("api/app-surround/v1/gift-bag/vip-bag-detail")
    suspend fun vipGiftDetail(@QueryMap map: Map<String, Any>): ApiResponse<GiftBagEntity>

    /**
     * 领取VIP礼包
     */
    @GET("api/app-surround/v1/gift-bag/getCdk")
    suspend fun getCdk(@QueryMap map: Map<String, Any>): ApiResponse<AppGiftCdkEntity>

    /**
     * 可领取礼包列表
     */
    @GET("api/app-surround/v1/gift-bag/can-draw-list")
    suspend fun getCanDrawList(@QueryMap map: Map<String, Any>): ApiResponse<List<AppGiftBagListEntity>>

    /**
     * 提交问题反馈
     */
    @FormUrlEncoded
    @POST("api/platform/v1/report/user-report")
    suspend fun userReport(@FieldMap map: Map<String, Any>): ApiResponse<String>

    /**
     * 礼包订单创建
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/gift-bag/order")
    suspend fun getGiftOrderNo(@FieldMap map: Map<String, Any>): SdkPayOrderBean


    /**
     * 周边信息
     */
    @GET("api/app-surround/v3/app/info")
    suspend fun surroundInfo(@QueryMap queryMap: Map<String, String>): ApiResponse<PeripheralInformationEntity>


    /**
     * 充值礼包列表
     */
    @GET("api/app-surround/v1/gift-bag/recharge-bag-list")
    suspend fun rechargeBagList(@QueryMap queryMap: Map<String, Any>): ApiResponse<List<RechargeGiftListEntity>>

    /**
     * 领取充值礼包
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/gift-bag/recharge-bag")
    suspend fun receiveGift(@FieldMap hashMap: Map<String, Any>): ApiResponse<RechargeGiftDetailsEntity>


    //不同类型的tab的数量
    @GET("api/app-surround/v3/gift-bag/bag-count")
    suspend fun bagCount(@QueryMap map: Map<String, Any>): ApiResponse<GiftTabEntity>


    //游戏礼包列表
    @GET("api/app-surround/v2/gift-bag/list-by-app-id")
    suspend fun listByAppId(@QueryMap map: Map<String, Any>): ApiResponse<GameGiftEntity>

    /**
     * 礼包详情
     */
    @GET("api/app-surround/v2/gift-bag/detail")
    suspend fun giftDetails(@QueryMap hashMap: Map<String, Any>): ApiResponse<GiftDetailsEntity>

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/collect")
    suspend fun collect(@FieldMap hashMap: Map<String, String>): ApiResponse<String>

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/cancel")
    suspend fun cancelCollect(@FieldMap hashMap: Map<String, String>): ApiResponse<String>

    /**
     * 我的收藏
     */
    @GET("api/app-surround/v1/user-favorite/list")
    suspend fun collectList(@QueryMap map: Map<String, Any>): ApiResponse<List<AppInfoEntity>>

    /**
     * 我玩过的游戏
     */
    @GET("api/app-surround/v1/user-play-app/list")
    suspend fun myPlayList(@QueryMap hashMap: Map<String, Any>): ApiResponse<List<AppInfoEntity>>

    /**
     * 开服日期标签
     */
    @GET("api/app-surround/v1/kaifu/date-tab")
    suspend fun getOpenServiceDateTab(@QueryMap hashMap: Map<String, Any>): ApiResponse<List<OpenServiceTimeEntity>>

    /**
     * 新开游戏列表
     */
    @GET("api/app-surround/v1/kaifu/list")
    suspend fun getOpenServiceList(@QueryMap hashMap: Map<String, Any>): ApiResponse<List<AppInfoEntity>>

    /**
     * 新开游戏页的今日开服和最新首发
     */
    @GET("api/app-surround/v1/kaifu/list/today")
    suspend fun getOpenServiceTodayList(@QueryMap hashMap: Map<String, Any>): ApiResponse<OpenServiceTodayEntity>

    /**
     * 修改联系人
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    suspend fun modifyContact(@FieldMap hashMap: Map<String, Any>): ApiResponse<String>

    /**
     * 查询游戏参与的活动页
     */
    @GET("api/app-surround/v1/game-activity/list-activity-by-appId")
    suspend fun listActivityByAppId(@QueryMap hashMap: Map<String, Any>): ApiResponse<List<GameActivityEntity>>


    /**
     * 活动页面列表接口
     */
    @GET("api/activity-new/v1/activity/list")
    suspend fun activityList(@QueryMap hashMap: Map<String, Any>): ApiResponse<List<ActivityEntity>>


    /**
     * 客户端请求用于检测用户云游戏余额
     */
    @GET("/api/app-new/v1/cloud-game/experience-info")
    suspend fun getCloudGamePlayTime(@QueryMap hashMap: Map<String, Any>): ApiResponse<CloudGameTimeEntity>

    /**
     * 动态专区游戏数据列表
     */
    @GET("api/app-new/v1/app-data/list")
    suspend fun getAppColumnList(@QueryMap map: Map<String, String>): ApiResponse<List<AppInfoEntity>>

    /**
     * 按日期获取游戏数据列表
     */
    @GET("api/app-new/v1/app-data/listByDate")
    suspend fun getAppListByDate(@QueryMap map: Map<String, String>): ApiResponse<List<AppInfoEntity>>

    /**
     * 根据appId获取游戏信息
     */
    @GET("api/app-new/v1/app/getById")
    suspend fun getByIdAppInfo(@QueryMap map: Map<String, Any>): ApiResponse<AppInfoEntity>


    /**
     * 新游预约
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/new-game/{path}")
    suspend fun getNewGameAppointment(@Path("path") path: String,@FieldMap hashMap: Map<String, Any>): ApiResponse<String>

    /**
     * 新游列表
     */
    @GET("api/app-new/v1/app-data/list-new-game")
    suspend fun getNewTourBookingList(@QueryMap hashMap: Map<String, Any>): ApiResponse<List<AppInfoEntity>>

    /**
     * 批量访问上报
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/common/batch-visit-report")
    suspend fun batchVisitReport(@FieldMap hashMap: Map<String, Any>): ApiResponse<String>

    /**
     * 原因列表
     */
    @GET("api/platform/v1/common/reason/list")
    suspend fun reaSonList(@QueryMap queryMap: Map<String, Any>): ApiResponse<List<ReportReasonEntity>>

    /**
     * 取消功能红点
     */
    @FormUrlEncoded
    @POST("api/platform/v1/function-badge/cancel")
    suspend fun redPointCancel(@FieldMap hashMap: Map<String, Any>): ApiResponse<String>

    /**
     * 全部专题数据
     */
    @GET("api/layout/pages/{pageCode}")
    suspend fun allTopic(@Path("pageCode") pageId:String, @QueryMap queryMap: Map<String, String>): ApiResponse<TopicEntity>

    /**
     * 专题详情数据
     */
    @GET("api/layout/v1/data-special/getDataIdById")
    suspend fun specialDetails(@QueryMap hashMap: Map<String, String>): ApiResponse<ThematicDetailsInfo>

    /**
     * 专题评分统计
     */
    @GET("api/comment/v1/target-statistics/special-topic")
    suspend fun specialTopic(@QueryMap hashMap: Map<String, String>): ApiResponse<CommentScore>

    /**
     * 获取专题游戏列表信息
     */
    @GET("api/app-new/v1/app-data/list")
    suspend fun specialGame(@QueryMap hashMap: Map<String, String>): ApiResponse<List<AppInfoEntity>>

    /**
     * 添加专题评论
     */
    @FormUrlEncoded
    @POST("api/comment/v1/comment/special-topic")
    suspend fun addSpecialComment(@FieldMap hashMap: Map<String, Any>): ApiResponse<String>

    /**
     * 获取专题评论列表
     */
    @GET("api/comment/v1/comment/special-topic/list")
    suspend fun specialComments(@QueryMap hashMap: Map<String, String>): ApiResponse<List<CommentListInfo>>


    /**
     * 查看回复列表
     */
    @GET("api/comment/v2/reply/special-topic/list")
    suspend fun specialReplyList(@QueryMap hashMap: Map<String, Any>): ApiResponse<CommentReplyInfo>


    /**
     * 添加专题回复
     */
    @FormUrlEncoded
    @POST("api/comment/v1/reply/special-topic")
    suspend fun addSpecialReply(@FieldMap hashMap: Map<String, Any>): ApiResponse<String>

    /**
     * 点赞专题
     */
    @FormUrlEncoded
    @POST("api/comment/v1/praise/special-topic")
    suspend fun specialPraise(@FieldMap hashMap: Map<String, Any>): ApiResponse<String>


    /**
     * 限时任务
     */
    @GET("api/task/v1/time-limit-task/info/list")
    suspend fun limitTask(@QueryMap hashMap: Map<String, Any>): ApiResponse<List<LimitTaskInfo>>

    /**
     * 用户举报
     */
    @FormUrlEncoded
    @POST("api/comment/v1/accusation/add")
    suspend fun report(@FieldMap queryMap: Map<String, Any>): ApiResponse<String>
    /**
     * 用户查看举报详情
     */
    @GET("api/comment/v1/accusation/details")
    suspend fun reportDetails(@QueryMap queryMap: Map<String, Any>): ApiResponse<ReportDetailsInfo>


    /**
     * 判断用户应用是否能分享
     */
    @GET("api/app-new/v1/share/shareableApp")
    suspend fun shareableApp(@QueryMap queryMap: Map<String, Any>): ApiResponse<String>

    /**
     * 上传分享
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/shareApp")
    suspend fun shareApp(@FieldMap queryMap: Map<String, Any>): ApiResponse<ShareSuccess>

    /**
     * 修改分享
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/updateShareApp")
    suspend fun updateShareApp(@FieldMap queryMap: Map<String, Any>): ApiResponse<ShareSuccess>

    /**
     * 我分享的应用/游戏列表
     */
    @GET("api/app-new/v1/share/listMyShareApp")
    suspend fun getAppShareList(@QueryMap map: Map<String, Any>): ApiResponse<List<AppInfoEntity>>

    /**
     * 上传游戏/应用
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/upgradeApp")
    suspend fun upgradeApp(@FieldMap map: Map<String, Any>): ApiResponse<ShareSuccess>
    /**
     * 修改游戏/应用
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/update-upgradeApp")
    suspend fun updateUpgradeApp(@FieldMap map: Map<String, Any>): ApiResponse<ShareSuccess>


    /**
     * 通知详情
     */
    @GET("api/new-message/v1/notice/details")
    suspend fun getNoticeDetails(@QueryMap map: Map<String, Any>): ApiResponse<NoticeDetails>



    /**
     * 按游戏分类展示标签
     */
    @GET("api/app-new/v1/share/list-by-category-id")
    suspend fun getGameTags(@QueryMap map: Map<String, Any>): ApiResponse<List<GameTagsInfo>>


    /**
     * 申请更新
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-upgrading-demand/accept")
    suspend fun askUpdate(@FieldMap map: Map<String, Any>): ApiResponse<String>


    //游戏评分统计
    @GET("api/comment/v1/target-statistics/app")
    suspend fun appStatistics(@QueryMap queryMap: Map<String, Any>): ApiResponse<CommentScoreInfo>

    /**
     * 获得分享信息
     */
    @GET("api/platform/v1/share-content/get")
    suspend fun getShareInfo(@QueryMap queryMap: Map<String, Any>): ApiResponse<ShareInfoEntity>

    //沙盒分享信息
    @GET("api/platform/v1/share-content/get")
    suspend fun getSandboxShareInfo(@QueryMap map: Map<String, String>): ApiResponse<BmShareInfo>

    //游戏评论列表
    @GET("api/comment/v1/comment/app/list")
    suspend fun appComment(@QueryMap queryMap: Map<String, Any>): ApiResponse<List<CommentListInfo>>

    //我的评论
    @GET("api/comment/v1/comment/my-comment")
    suspend fun myComment(@QueryMap queryMap: Map<String, Any>): ApiResponse<List<CommentListInfo>>

    //添加游戏评论
    @FormUrlEncoded
    @POST("api/comment/v1/comment/app")
    suspend fun addAppComment(@FieldMap queryMap: Map<String, Any>): ApiResponse<String>

    //点赞游戏评论
    @FormUrlEncoded
    @POST("api/comment/v1/praise/app")
    suspend fun appPraise(@FieldMap queryMap: Map<String, Any>): ApiResponse<String>

    //游戏评论回复列表
    @GET("api/comment/v2/reply/app/list")
    suspend fun appReplyList(@QueryMap queryMap: Map<String, Any>): ApiResponse<CommentReplyInfo>

    //添加游戏评论回复
    @FormUrlEncoded
    @POST("api/comment/v1/reply/app")
    suspend fun addAppReply(@FieldMap map: Map<String, Any>): ApiResponse<String>

    // 返利未读信息
    @GET("api/platform/v1/rebate-props/get-info")
    suspend fun getRebateUnreadInfo(@QueryMap queryMap: Map<String, Any>): ApiResponse<NoticeRebateBean>

    // 返利礼包码列表
    @GET("api/platform/v1/rebate-props/list-gift-bag")
    suspend fun getRebateGiftBag(@QueryMap queryMap: Map<String, Any>): ApiResponse<RebateGiftCodeListBean>

    //VIP权益
    @GET("taurus/api/vip/allPrivilege")
    suspend fun allPrivilege(@QueryMap map: Map<String, Any?>): ApiResponse<VipPrivilegeEntity>


    //更新返利已读标记
    @PUT("api/platform/v1/rebate-props/update-read-mark")
    suspend fun updateReadMark(@QueryMap map: Map<String, Any>): ApiResponse<String>

    //账单列表
    @GET("taurus/api/consume/bill")
    suspend fun billList(@QueryMap map: Map<String, Any>): ApiResponse<ModelPageInfo<BillBean>>

    //可用代金券列表
    @GET("api/taurus/v4/voucher/app/exclusive-list")
    suspend fun exclusiveList(@QueryMap queryMap: Map<String, Any>): ApiResponse<GameVouchersBean>

    //可用代金券列表
    @GET("api/taurus/v4/voucher/without-login/app/exclusive-list")
    suspend fun exclusiveListNotLogin(@QueryMap queryMap: Map<String, Any>): ApiResponse<GameVouchersBean>


    //领取代金券
    @FormUrlEncoded
    @POST("api/taurus/v1/voucher/app/receive")
    suspend fun receiveVouchers(@FieldMap queryMap: Map<String, Any>): ApiResponse<String>


    //一键领取
    @FormUrlEncoded
    @POST("api/taurus/v2/voucher/app/receive-whole")
    suspend fun receiveWhole(@FieldMap queryMap: Map<String, Any>): ApiResponse<String>



    /**
     * 返利活动详情
     */
    @GET("api/app-surround/v1/game-activity/rebate-activity/details")
    suspend fun rebateActivityDetails(@QueryMap map: Map<String, Any>): ApiResponse<RebateDetailsEntity>


}
