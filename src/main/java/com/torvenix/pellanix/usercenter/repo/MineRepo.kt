/*
 * Wraps the user-center network calls in cold Kotlin flows for callers to collect. Most methods
 * pass their request map to a closure object that becomes the flow body. A few write the body
 * inline: they get a UserCenterApi service from a Retrofit singleton, make the call and emit its
 * data(). The class holds no state, and no request is sent until a returned flow is collected.
 * Each new collection sends the request again.
 */
package com.torvenix.pellanix.usercenter.repo

import android.content.Context
import app.usercenter.api.UserCenterApi
import app.util.RequestParams
import com.melvoto.mvp.bean.AtModelPageInfo as ModelPageInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.AchievementWayBean
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Has no fields, so one instance can be shared and its methods called in any order. Although the
 * methods are marked suspend, they only build and return flows.
 */
class MineRepo {
    /**
     * 获取 代金券数量
     */
    suspend fun getVoucherCount(map: Map<String, Any>) =
        flow(MineRepoVoucherCountClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取代金券详情
     */
    suspend fun getVoucherDetails(map: Map<String, Any>) =
        flow(MineRepoVoucherDetailsClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取代金券列表
     */
    suspend fun getVoucherList(map: Map<String, Any>) =
        flow(MineRepoVoucherListClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取成就列表
     */
    suspend fun getAchievementLevelList(map: Map<String, String>): Flow<List<AchievementWayBean>> =
        flow {
            // The service is looked up inside the flow body, so the lookup runs on the IO
            // dispatcher set by flowOn, once per collection.
            val userCenterApi =
                ApiDomainRetrofit.getInstance()
                    .getApiService(UserCenterApi::class.java)
            // Emits exactly one value. An exception from the call or from data() ends the flow
            // with that error and reaches the collector.
            emit(userCenterApi.getAccumulatedTaskLevels(map).data())
        }.flowOn(Dispatchers.IO)

    /**
     * 批量取消收藏
     */
    suspend fun batchCollect(map: Map<String, String>): Flow<String> =
        flow {
            // Uses the same ApiDomainRetrofit service lookup as the achievement list.
            val userCenterApi =
                ApiDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
            // Emits the String returned by data() unchanged, so the caller must interpret what it
            // means.
            emit(userCenterApi.batchCollectFavorites(map).data())
        }.flowOn(Dispatchers.IO)

    /**
     * 获取用户的大赠卡
     */
    suspend fun getBmbCardList(map: Map<String, Any>): Flow<List<BmCardBean>?> =
        flow {
            // Uses TaurusDomainRetrofit instead of ApiDomainRetrofit, so this request goes through
            // a different Retrofit singleton from the inline calls around it.
            val userCenterApi =
                TaurusDomainRetrofit.getInstance()
                    .getApiService(UserCenterApi::class.java)
            // Casts the result to a nullable page of BmCardBean and emits only its content. A null
            // page therefore emits null, which is why the Flow's list type is nullable.
            val data = userCenterApi.getBmCardList(map).data() as ModelPageInfo<BmCardBean>?
            emit(data?.content)
        }.flowOn(Dispatchers.IO)

    /**
     * Like the other closure-based calls, this passes the map through untouched and runs the
     * closure on the IO dispatcher.
     */
    suspend fun getBmbPayV2(map: Map<String, String>) =
        flow(MineRepoBmbpayV2Closure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取大梦卡,卡券卡详情
     */
    suspend fun getCardDetails(map: Map<String, Any>) =
        flow(MineRepoCardDetailsClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取卡券卡的代金券列表
     */
    suspend fun getCardVoucher(map: Map<String, Any>) =
        flow(MineRepoCardVoucherClosure2(map)).flowOn(Dispatchers.IO)


    /**
     * 支付渠道
     */
    suspend fun getChannelSwitch(map: Map<String, Any>) =
        flow(MineRepoChannelSwitchClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 校验卡券卡是否可以合并
     */
    suspend fun checkMergeCard(map: Map<String, Any>) =
        flow(MineRepoCheckMergeCardClosure2(map)).flowOn(Dispatchers.IO)



    /**
     * 获取资金流水列表
     */
    suspend fun getFlowingList(map: Map<String, Any>) =
        flow(MineRepoFlowingListClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取用户的大米余额
     */
    suspend fun getSyvimexPeas(map: Map<String, String>) =
        flow(MineRepoGetSyvimexPeasClosure2(map)).flowOn(Dispatchers.IO)


    /**
     * The map is handed to the closure as given, and nothing is added here.
     */
    suspend fun getChannel(map: Map<String, String>) =
        flow(MineRepoGetChannelClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取用户在社区板块的认证
     */
    suspend fun getModuleUserAuthentication(map:Map<String,String>) =
        flow(MineRepoGetModuleUserAuthenticationClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * Separate from getChannelSwitch: it takes a String-valued map and uses its own closure.
     */
    suspend fun getPayChannelSwitch(map:Map<String,String>) =
        flow(MineRepoGetPayChannelSwitchClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取红点列表
     */
    suspend fun getRedPointList(map:Map<String,String>) =
        flow(MineRepoGetRedPointListClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取分享信息
     */
    suspend fun getShareInfo(map:Map<String,String>) =
        flow(MineRepoGetShareInfoClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取消息未读数
     */
    suspend fun getUnReadMessageCount(map:Map<String, String>) =
        flow(MineRepoGetUnReadMessageCountClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * Returns a flow whose body is the upgrade-tips closure, and that body runs on the IO
     * dispatcher.
     */
    suspend fun getUpgradeTips(map:Map<String, String>) =
        flow(MineRepoGetUpgradeTipsClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取用户权限，包含 超级vip 和 超版
     */
    suspend fun getUserExtend(map:Map<String, Any>) =
        flow(MineRepoGetUserExtendClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取当前登录用户的禁言状态
     */
    suspend fun getUserSpeechState(map:Map<String, String>) =
        flow(MineRepoGetUserSpeechStateClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 合并大梦卡券
     */
    suspend fun mergeCard(map:Map<String, Any>) =
        flow(MineRepoMergeCardClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 领取大梦卡
     */
    suspend fun openDetails(map:Map<String, Any>) =
        flow(MineRepoOpenDetailsClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取红点数量
     */
    suspend fun getRedNumberList(map:Map<String, String>) =
        flow(MineRepoRedNumberListClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 请求我的菜单
     */
    suspend fun requestMyMenu(map:Map<String, String>) =
        flow(MineRepoRequestMyMenuClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取用户的任务列表
     */
    suspend fun getTaskInfo(map:Map<String, String>) =
        flow(MineRepoTaskInfoClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * 获取指定用户的金额使用记录
     */
    suspend fun getUserRecord(map:Map<String, Any>) =
        flow(MineRepoUserRecordClosure2(map)).flowOn(Dispatchers.IO)

    /**
     * VIP特权
     */
    suspend fun getVipPrivilege(map:MutableMap<String, Any>) = flow(MineRepoVipPrivilegeClosure2(map))

    /**
     * 取消红点
     * @param code 红点对应的资源标识
     */
    suspend fun cancelRedPoint(context:Context,code:String) = with(RequestParams.buildBasicStringParams(context)){
        // Writes the red point's code into the basic params built from the context, so the closure
        // receives those params plus this code.
        this["code"] = code
        // with returns this flow, and the trailing flowOn then moves it to the IO dispatcher.
        flow(MineRepoRedPointCancelClosure2(this))
    }.flowOn(Dispatchers.IO)


    /**
     * 获取用户所有权限，包含 超级vip 和 超版
     */
    suspend fun getUserExtendMore() =
        flow(MineRepoGetUserExtendMoreClosure2()).flowOn(Dispatchers.IO)

    /**
     * 查询订单
     */
    suspend fun queryOrder(orderId:String) =
        flow(MineRepoQueryOrderClosure2(orderId)).flowOn(Dispatchers.IO)


    /**
     * 获取防沉迷配置
     */
    suspend fun getAntiAddictionSwitch(map: Map<String, String>,appVersion:Int) =
        flow {
            // Builds the same ApiDomainRetrofit UserCenterApi service as the other inline bodies.
            val userCenterApi =
                ApiDomainRetrofit.getInstance()
                    .getApiService(UserCenterApi::class.java)
            // appVersion is passed to getGameDownloadSwitch as a separate argument next to the
            // map, and the call's data() is emitted once.
            emit(userCenterApi.getGameDownloadSwitch(map,appVersion).data())
        }.flowOn(Dispatchers.IO)

}
