/*
 * Turns app-center HTTP requests into Kotlin Flows. Each suspend method takes its query parameters
 * as a map and returns a Flow. Each method follows one of two paths. In the first, a dedicated
 * closure object is built from the caller's arguments, handed to the flow builder, and its
 * emission is moved onto Dispatchers.IO with flowOn. In the second, a lambda calling the
 * AppCenterApi service is passed to the inherited flowWrapper. Two service fields are built at
 * construction, one per Retrofit domain, and only allTopic uses the layout one. All fields are
 * read-only and no other state is kept, so the methods can be called in any order.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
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
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo
import com.torvenix.pellanix.appcenter.data.bean.gift.AvailableGiftBagEntity
import com.torvenix.pellanix.appcenter.data.bean.gift.RebateGiftCodeListBean
import com.torvenix.pellanix.appcenter.data.bean.gift.ReceivedGiftCdkInfo
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTodayEntity
import com.torvenix.pellanix.appcenter.data.bean.rebate.NoticeRebateBean
import com.torvenix.pellanix.appcenter.data.bean.strategy.StrategyListInfo
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.pellanix.appcenter.data.bean.thematic.CommentScore
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicEntity
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.bean.GameActivityEntity
import com.torvenix.pellanix.basecommons.bean.GameActivityVosEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.melvoto.mvp.bean.AtModelPageInfo as ModelPageInfo
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.basecommons.bean.RebateDetailsEntity
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.download.bean.ShareRewardBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * flowWrapper, used by many methods here, is inherited from BaseHttpFlowRepo. This class adds only
 * the service fields and one method per request. A flow(...)-built method returns a cold Flow, so
 * no request is made until a caller collects it.
 */
class AppRepo : BaseHttpFlowRepo() {

    // Service bound to the layout domain
    private val layoutRetrofit: BmLayoutDomainRetrofit =
        BmLayoutDomainRetrofit.instance
    /**
     * Built once per AppRepo instance, with the same AppCenterApi interface as apiService below.
     * The two fields expose the same methods and differ only in the Retrofit object behind them,
     * so picking the wrong field sends a call to the other domain.
     */
    private val layoutService: AppCenterApi = layoutRetrofit.getApiService(AppCenterApi::class.java)

    // Service bound to the general api domain
    private val apiRetrofit: ApiDomainRetrofit =
        ApiDomainRetrofit.getInstance()
    /**
     * Used by every flowWrapper-based method except allTopic. Each new AppRepo calls getInstance()
     * and getApiService once, when it is constructed.
     */
    private val apiService: AppCenterApi = apiRetrofit.getApiService(AppCenterApi::class.java)

    /**
     * Emits the ApiResponse<AppInfoEntity> type instead of a bare AppInfoEntity as getByIdAppInfo
     * does, so the collector has to take the payload out of the response itself.
     */
    suspend fun getByIdAppDetailsInfo(map: Map<String, Any?>): Flow<ApiResponse<AppInfoEntity>> {
        // flow() only stores the closure as its emitting block. The block runs when collect is
        // called and runs again on every new collection. flowOn(Dispatchers.IO) moves that
        // emission onto the IO dispatcher while the collector stays in its own context.
        return flow(AppRepoGetByIdAppDetailsInfoClosure2(map)).flowOn(Dispatchers.IO)
    }

    /**
     * The emitted AppInfoEntity is nullable, so collectors must handle a null result for this
     * lookup.
     */
    suspend fun getByIdAppInfo(map: Map<String, Any?>): Flow<AppInfoEntity?> {
        return flow(AppRepoGetByIdAppInfoClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun getCanDrawList(map: Map<String, Any?>): Flow<AvailableGiftBagEntity> {
        return flow(AppRepoGetCanDrawListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun getCdk(map: Map<String, Any?>): Flow<AppGiftCdkEntity> {
        return flow(AppRepoGetCdkClosure2(map)).flowOn(Dispatchers.IO)
    }

    /**
     * Takes Map<String, String>, so callers must turn every value into a string first. The emitted
     * bean type comes from the pay plugin's http bean package.
     */
    suspend fun getChannel(map: Map<String, String>): Flow<JokePayChannelBean> {
        return flow(AppRepoGetChannelClosure2(map)).flowOn(Dispatchers.IO)
    }

    /**
     * The service method behind this one is getCloudGameExperience, so search for that name when
     * tracing the request. The emitted entity may be null.
     */
    suspend fun getCloudGamePlayTime(map: MutableMap<String, Any?>): Flow<CloudGameTimeEntity?> {
        // flowWrapper receives a lambda, not a finished result, so the service call happens only
        // when flowWrapper invokes it. Unlike the closure-based methods, this method adds no
        // flowOn of its own.
        return flowWrapper { apiService.getCloudGameExperience(map) }
    }

    suspend fun getGameTags(map: Map<String, Any?>): Flow<List<GameTagsInfo>> {
        return flow(AppRepoGetGameTagsClosure2(map)).flowOn(Dispatchers.IO)
    }

    /**
     * Emits a non-null SdkPayOrderBean. A closure that cannot produce one has to fail the flow,
     * because it cannot emit null.
     */
    suspend fun getGiftOrderNo(map: Map<String, Any?>): Flow<SdkPayOrderBean> {
        return flow(AppRepoGetGiftOrderNoClosure2(map)).flowOn(Dispatchers.IO)
    }

    /**
     * Backed by the service's getNewGameList. The list itself may be null, so an empty result and
     * a missing one can reach the collector differently.
     */
    suspend fun getNewTourBookingList(map: MutableMap<String, Any?>): Flow<List<AppInfoEntity>?> {
        return flowWrapper { apiService.getNewGameList(map) }
    }

    suspend fun getNoticeDetails(map: MutableMap<String, Any?>): Flow<NoticeDetails?> {
        return flowWrapper { apiService.getNoticeDetails(map) }
    }

    /**
     * Together with getOpenServiceList and getOpenServiceTodayList below, these three methods each
     * call a different service method and all emit nullable values.
     */
    suspend fun getOpenServiceDateTab(map: MutableMap<String, Any?>): Flow<List<OpenServiceTimeEntity>?> {
        return flowWrapper { apiService.getOpenServiceDateTab(map) }
    }

    suspend fun getOpenServiceList(map: MutableMap<String, Any?>): Flow<List<AppInfoEntity>?> {
        // getKaifuList is the service method for this list. The repo name differs from it, so keep
        // both in mind when changing either.
        return flowWrapper { apiService.getKaifuList(map) }
    }

    suspend fun getOpenServiceTodayList(map: MutableMap<String, Any?>): Flow<OpenServiceTodayEntity?> {
        // getTodayKaifuList emits one OpenServiceTodayEntity rather than a list, unlike
        // getOpenServiceList above.
        return flowWrapper { apiService.getTodayKaifuList(map) }
    }

    suspend fun getRebateGiftBag(map: Map<String, Any?>): Flow<RebateGiftCodeListBean> {
        return flow(AppRepoGetRebateGiftBagClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun getRebateUnreadInfo(map: Map<String, Any?>): Flow<NoticeRebateBean> {
        return flow(AppRepoGetRebateUnreadInfoClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun getRewardComment(map: Map<String, Any?>): Flow<ARewardBean?> {
        return flow(AppRepoGetRewardCommentClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun getRewardInfo(map: Map<String, Any?>): Flow<RewardInformationBean?> {
        return flow(AppRepoGetRewardInfoClosure2(map)).flowOn(Dispatchers.IO)
    }

    /**
     * Passes a Map<String, String> to getBmShareInfo. Compare getShareInfo further down, which
     * reaches its share data through a closure and emits a different entity type.
     */
    suspend fun getSandboxShareInfo(map: Map<String, String>): Flow<BmShareInfo?> {
        return flowWrapper { apiService.getBmShareInfo(map) }
    }

    suspend fun getStrategyList(map: Map<String, Any?>): Flow<List<StrategyListInfo>?> {
        // Unlike most flowWrapper-based methods here, this takes a read-only Map, so the service
        // method must accept Map rather than MutableMap.
        return flowWrapper { apiService.getStrategyList(map) }
    }

    suspend fun giftDetails(map: Map<String, Any?>): Flow<GiftDetailsEntity?> {
        return flow(AppRepoGiftDetailsClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun limitTask(map: Map<String, Any?>): Flow<List<LimitTaskInfo>?> {
        // Emits a nullable list of LimitTaskInfo. Collectors must treat null separately from an
        // empty list.
        return flow(AppRepoLimitTaskClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun listActivityByAppId(map: MutableMap<String, Any?>): Flow<GameActivityVosEntity?> {
        // Calls getActivityListByAppId and emits one GameActivityVosEntity.
        // listHistoryActivityByAppId below instead emits a list of GameActivityEntity.
        return flowWrapper { apiService.getActivityListByAppId(map) }
    }

    suspend fun listByAppId(map: Map<String, Any?>): Flow<GameGiftEntity?> {
        return flow(AppRepoListByAppIdClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun listHistoryActivityByAppId(map: MutableMap<String, Any?>): Flow<List<GameActivityEntity>?> {
        return flowWrapper { apiService.getHistoryActivityByAppId(map) }
    }

    suspend fun listRewardRecord(map: Map<String, Any?>): Flow<List<ShareRewardBean>?> {
        // ShareRewardBean comes from the download module's bean package, not from the app-center
        // beans.
        return flow(AppRepoListRewardRecordClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun myComment(map: Map<String, Any?>): Flow<List<CommentListInfo>> {
        return flow(AppRepoMyCommentClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun myPlayList(map: Map<String, Any?>): Flow<List<AppInfoEntity>> {
        return flow(AppRepoMyPlayListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun addAppReply(map: Map<String, Any?>): Flow<CommentSuccessInfo> {
        return flow(AppRepoAddAppReplyClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun receiveGift(map: Map<String, Any?>): Flow<RechargeGiftDetailsEntity> {
        return flow(AppRepoReceiveGiftClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun checkForUpdates(map: MutableMap<String, Any?>): Flow<ModUpdateVersion?> {
        // Backed by the service's checkForUpdates. A null ModUpdateVersion may reach the
        // collector, so callers must handle it before reading any field.
        return flowWrapper { apiService.checkForUpdates(map) }
    }

    suspend fun addSpecialComment(map: Map<String, Any?>): Flow<CommentSuccessInfo> {
        return flow(AppRepoAddSpecialCommentClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun receiveVouchers(map: Map<String, Any?>): Flow<String> {
        // Emits a non-null String instead of a bean, as do receiveWhole, redPointCancel,
        // appPraise, report and several others below. The string is passed on as given.
        return flow(AppRepoReceiveVouchersClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun addSpecialReply(map: Map<String, Any?>): Flow<CommentSuccessInfo> {
        return flow(AppRepoAddSpecialReplyClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun receiveWhole(map: Map<String, Any?>): Flow<String> {
        return flow(AppRepoReceiveWholeClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun allPrivilege(map: Map<String, Any?>): Flow<VipPrivilegeEntity> {
        return flow(AppRepoAllPrivilegeClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun rechargeBagList(map: Map<String, Any?>): Flow<List<RechargeGiftListEntity>> {
        return flow(AppRepoRechargeBagListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun appComment(map: Map<String, Any?>): Flow<List<CommentListInfo>> {
        return flow(AppRepoAppCommentClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun redPointCancel(map: Map<String, Any?>): Flow<String> {
        return flow(AppRepoRedPointCancelClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun getShareInfo(map: Map<String, Any?>): Flow<ShareInfoEntity?> {
        // This and getSandboxShareInfo both emit share data but take different paths. This one
        // uses a closure and accepts a Map with Any? values.
        return flow(AppRepoGetShareInfoClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun appPraise(map: Map<String, Any?>): Flow<String> {
        return flow(AppRepoAppPraiseClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun report(map: Map<String, Any?>): Flow<String> {
        return flow(AppRepoReportClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun appReplyList(map: Map<String, Any?>): Flow<CommentReplyInfo> {
        return flow(AppRepoAppReplyListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun reportDetails(map: Map<String, Any?>): Flow<ReportDetailsInfo> {
        return flow(AppRepoReportDetailsClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun appStatistics(map: Map<String, Any?>): Flow<CommentScoreInfo> {
        return flow(AppRepoAppStatisticsClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun shareApp(map: Map<String, Any?>): Flow<ShareSuccess> {
        // shareApp emits a non-null ShareSuccess, while updateShareApp, updateUpgradeApp and
        // upgradeApp emit a nullable one. Collectors of those three must handle null.
        return flow(AppRepoShareAppClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun askUpdate(map: Map<String, Any?>): Flow<String> {
        return flow(AppRepoAskUpdateClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun shareableApp(map: Map<String, Any?>): Flow<String> {
        return flow(AppRepoShareableAppClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun bagCount(map: Map<String, Any?>): Flow<GiftTabEntity> {
        return flow(AppRepoBagCountClosure2(map)).flowOn(Dispatchers.IO)
    }

    /**
     * This takes a Map<String, String>, not the Any? map used by the comment methods built
     * on closures.
     */
    suspend fun specialComments(map: Map<String, String>): Flow<List<CommentListInfo>?> {
        // The emitted list is nullable here, while appComment and myComment emit non-null lists
        // through their closures, so the null handling differs between them.
        return flowWrapper { apiService.getSpecialTopicCommentList(map) }
    }

    suspend fun batchCancelCollection(map: MutableMap<String, Any?>): Flow<String?> {
        // The service method is named batchCancelFavorites. batchCancelPlay below follows the same
        // pattern with batchCancelPlayApps.
        return flowWrapper { apiService.batchCancelFavorites(map) }
    }

    suspend fun specialDetails(map: Map<String, String>): Flow<ThematicDetailsInfo?> {
        // Calls getDataIdById for the thematic details entity. The repo and service names do not
        // match, so trace by the service name.
        return flowWrapper { apiService.getDataIdById(map) }
    }

    suspend fun modifyContact(map: Map<String, Any?>): Flow<String?> {
        return flow(AppRepoModifyContactClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun batchCancelPlay(map: MutableMap<String, Any?>): Flow<String?> {
        return flowWrapper { apiService.batchCancelPlayApps(map) }
    }

    suspend fun specialGame(map: Map<String, String>): Flow<List<AppInfoEntity>?> {
        // Backed by the service's getAppList with a string-valued map, and emits a nullable list
        // of AppInfoEntity.
        return flowWrapper { apiService.getAppList(map) }
    }

    suspend fun batchVisitReport(map: Map<String, Any?>): Flow<String> {
        return flow(AppRepoBatchVisitReportClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun specialPraise(map: Map<String, Any?>): Flow<String> {
        return flow(AppRepoSpecialPraiseClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun billList(map: Map<String, Any?>): Flow<ModelPageInfo<BillBean>> {
        // ModelPageInfo is an import alias for AtModelPageInfo from the mvp bean package. A search
        // for ModelPageInfo alone will not find the class declaration.
        return flow(AppRepoBillListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun specialReplyList(map: Map<String, Any?>): Flow<CommentReplyInfo> {
        return flow(AppRepoSpecialReplyListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun bmdExchange(map: Map<String, Any?>): Flow<BmdGiftCdkEntity?> {
        // The service method is exchangeVirtualProduct, and it takes a read-only map. The emitted
        // BmdGiftCdkEntity may be null.
        return flowWrapper { apiService.exchangeVirtualProduct(map) }
    }

    suspend fun specialTopic(map: Map<String, String>): Flow<CommentScore?> {
        // Calls getCommentScoreSpecialTopic and emits a nullable CommentScore. appStatistics above
        // emits a non-null CommentScoreInfo through a closure instead.
        return flowWrapper { apiService.getCommentScoreSpecialTopic(map) }
    }

    suspend fun cancelCollect(map: Map<String, String>): Flow<String> {
        // Emits a non-null String, while collect below emits a nullable String? from a closure
        // taking the same map type. Collectors of the two must handle results differently.
        return flow(AppRepoCancelCollectClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun surroundInfo(map: Map<String, String>): Flow<PeripheralInformationEntity> {
        return flow(AppRepoSurroundInfoClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun reaSonList(map: Map<String, Any?>): Flow<List<ReportReasonEntity>> {
        // Emits a non-null list of ReportReasonEntity, so a closure with nothing to return must
        // emit an empty list or fail the flow.
        return flow(AppRepoReaSonListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun checkVip(map: Map<String, Any?>): Flow<BmUserVipStatusInfo> {
        return flow(AppRepoCheckVipClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun updateReadMark(map: Map<String, Any?>): Flow<String?> {
        // Emits String?, so the collector must allow a null result.
        return flow(AppRepoUpdateReadMarkClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun collect(map: Map<String, String>): Flow<String?> {
        return flow(AppRepoCollectClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun updateShareApp(map: Map<String, Any?>): Flow<ShareSuccess?> {
        return flow(AppRepoUpdateShareAppClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun collectList(map: Map<String, Any?>): Flow<List<AppInfoEntity>?> {
        return flow(AppRepoCollectListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun updateUpgradeApp(map: Map<String, Any?>): Flow<ShareSuccess?> {
        return flow(AppRepoUpdateUpgradeAppClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun userReport(map: Map<String, Any?>): Flow<String?> {
        return flow(AppRepoUserReportClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun exclusiveList(map: Map<String, Any?>): Flow<GameVouchersBean?> {
        // exclusiveList and exclusiveListNotLogin share the same signature and emit the same
        // nullable GameVouchersBean. They differ only in the closure used, so the caller decides
        // which one to call.
        return flow(AppRepoExclusiveListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun upgradeApp(map: Map<String, Any?>): Flow<ShareSuccess?> {
        return flow(AppRepoUpgradeAppClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun exclusiveListNotLogin(map: Map<String, Any?>): Flow<GameVouchersBean?> {
        return flow(AppRepoExclusiveListNotLoginClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun userCdkList(map: Map<String, Any?>): Flow<ReceivedGiftCdkInfo?> {
        return flow(AppRepoUserCdkListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun getAppColumnList(params: MutableMap<String, String>): Flow<List<AppInfoEntity>?> {
        // Here the parameter is named params and is a MutableMap<String, String>, like
        // getAppListByDate below. Values must already be strings.
        return flowWrapper { apiService.getAppDataList(params) }
    }

    suspend fun userReward(map: Map<String, Any?>): Flow<String?> {
        return flow(AppRepoUserRewardClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun getAppListByDate(params: MutableMap<String, String>): Flow<List<AppInfoEntity>?> {
        // getAppDataListByDate is the service method. The nullable list follows the same rules as
        // getAppColumnList.
        return flowWrapper { apiService.getAppDataListByDate(params) }
    }

    suspend fun vipGiftDetail(map: Map<String, Any?>): Flow<GiftBagEntity?> {
        return flow(AppRepoVipGiftDetailClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun getAppShareList(map: Map<String, Any?>): Flow<List<AppInfoEntity>?> {
        return flow(AppRepoGetAppShareListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun vipGiftList(map: Map<String, Any?>): Flow<AppVipGiftEntity> {
        return flow(AppRepoVipGiftListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun getAppInfo(map: Map<String, String>, params: Map<String, String>): Flow<GameInfoEntity> {
        // Both arguments have the same type and are passed to the closure in this order. Swapping
        // them at a call site still compiles, but it hands each map to the wrong place.
        return flow(AppRepoGetAppInfoClosure2(map, params)).flowOn(Dispatchers.IO)
    }

    suspend fun getNewGameAppointment(pageCode: String, map: Map<String, Any?>): Flow<String> {
        // pageCode is passed to the closure separately from the map, ahead of it. The result is a
        // non-null String.
        return flow(AppRepoGetNewGameAppointmentClosure2(pageCode, map)).flowOn(Dispatchers.IO)
    }

    suspend fun activityList(map: Map<String, String>): Flow<List<ActivityEntity>> {
        return flow(AppRepoActivityListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun addAppComment(map: Map<String, Any?>): Flow<CommentSuccessInfo> {
        return flow(AppRepoAddAppCommentClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun queryOrder(orderId: String): Flow<PayResultBean> {
        // The only method here that takes a plain order id string instead of a parameter map. The
        // closure builds the request from that id alone.
        return flow(AppRepoQueryOrderClosure2(orderId)).flowOn(Dispatchers.IO)
    }

    suspend fun allTopic(pageCode: String, map: MutableMap<String, String>): Flow<TopicEntity?> {
        // The only method here that calls layoutService. pageCode goes to getLayoutPage as its own
        // argument beside the string map.
        return flowWrapper { layoutService.getLayoutPage(pageCode, map) }
    }

    suspend fun rebateActivityDetails(map: MutableMap<String, Any?>): Flow<RebateDetailsEntity?> {
        // Uses apiService like the other flowWrapper methods. A null RebateDetailsEntity can reach
        // the collector.
        return flowWrapper { apiService.getRebateActivityDetails(map) }
    }
}
