package com.torvenix.accounttransaction.http

import com.melvoto.mvp.bean.ApplyBean
import com.melvoto.mvp.bean.CommodityBean
import com.melvoto.mvp.bean.GoodsRecommendBean
import com.torvenix.accounttransaction.bean.BargainDetailBean
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.bean.RecoveryRecordStatisticsBean
import com.torvenix.accounttransaction.bean.TreasureBuyBean
import com.torvenix.accounttransaction.bean.TreasureDetailBean
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.resource.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The trading requests as flows: each request runs when its flow is collected, and a failed answer
 * (status other than success) fails the flow with an ApiException.
 */
class AccountTransactionRepo : BaseHttpFlowRepo() {

    private val service: TransactionApiService =
        ApiDomainRetrofit.getInstance().getApiService(TransactionApiService::class.java)

    /** One treasure, by its "id". */
    suspend fun treasureDetail(params: Map<String, Any>): Flow<TreasureDetailBean?> =
        flowWrapper { service.getTreasureDetail(params) }

    /** Whether the user may join a treasure now, and at which price. */
    suspend fun checkReadyToBuy(params: Map<String, Any>): Flow<TreasureBuyBean?> =
        flowWrapper { service.readyToBuyTreasure(params) }

    /** Buys "buyNum" treasure codes of the treasure "goodsNo". */
    suspend fun buyTreasure(params: Map<String, Any>): Flow<String?> =
        flowWrapper { service.buyTreasure(params) }

    /** The treasures the user bought codes in, a page ("pageNum", "pageSize") at a time. */
    suspend fun treasureRecord(params: Map<String, Any>): Flow<List<TreasureRecordBean>?> =
        flowWrapper { service.getTreasureRecord(params) }

    /** The seller's sold orders, a page ("pageNum", "pageSize") at a time. */
    suspend fun alreadySold(params: Map<String, Any>): Flow<List<InAuditBean>?> =
        flowWrapper { service.alreadySold(params) }

    /** How many orders the seller sold and what they brought in. */
    suspend fun alreadySoldStatistics(params: Map<String, Any>): Flow<RecoveryRecordStatisticsBean?> =
        flowWrapper { service.alreadySoldStatistics(params) }

    /** The buyer's purchased orders, a page at a time. */
    suspend fun alreadyPurchased(params: Map<String, Any>): Flow<List<InAuditBean>?> =
        flowWrapper { service.alreadyPurchased("", params) }

    /** How many orders the buyer purchased and what they cost. */
    suspend fun alreadyPurchasedStatistics(params: Map<String, Any>): Flow<RecoveryRecordStatisticsBean?> =
        flowWrapper { service.alreadyPurchasedStatistics(params) }

    /** The price offers on the seller's goods "id", a page at a time. */
    suspend fun getBargainList(params: Map<String, Any>): Flow<List<BargainDetailBean>?> =
        flowWrapper { service.expectPriceList(params) }

    /** An action of the seller on offers ("ids"), named by its path, e.g. "seller-read". */
    suspend fun sellerRead(params: Map<String, Any>, path: String): Flow<String?> =
        flowWrapper { service.expectMsgRead(params, path) }

    /** The goods of the transaction list, "sale" (on sale) or "clinch" (sold), a page at a time. */
    suspend fun getTransactionList(saleType: String, params: Map<String, String>): Flow<List<AtHomeBean>?> =
        flowWrapper { service.getTransactionList(saleType, params) }

    /** Whether the goods "id" can still be bought. */
    suspend fun goodsStatus(params: Map<String, Any>): Flow<TradingCommodityInfo?> =
        flowWrapper { service.goodsStatus(params) }

    /** The goods "id" of the list "sale" or "clinch". */
    suspend fun goodsDetails(path: String, params: Map<String, Any>): Flow<GoodsDetailsBean?> =
        flowWrapper { service.getShopDetails(path, params) }.map { it?.goodsDetails }

    /** The goods "id" of the list "sale" or "clinch" with the game's other goods. */
    suspend fun shopDetails(path: String, params: Map<String, Any>): Flow<CommodityBean?> =
        flowWrapper { service.getShopDetails(path, params) }

    /** The user's recommendation of the goods "id". */
    suspend fun recommendState(params: Map<String, Any>): Flow<GoodsRecommendBean?> =
        flowWrapper { service.getRecommendState(params) }

    /** Recommends the goods "goodsId" (star 5, recommendType 1) or takes it back (0, 0). */
    suspend fun rating(params: Map<String, Any>): Flow<Any?> = flowWrapper { service.requestRating(params) }

    /** Asks to be told when the goods "goodsId" drops to "expectedPrice" (cents). */
    suspend fun expectedPrice(params: Map<String, Any>): Flow<Any?> = flowWrapper { service.expectedPrice(params) }

    /** Drops the price-drop reminder of the goods "goodsId". */
    suspend fun cancelPriceRemind(params: Map<String, Any>): Flow<Any?> = flowWrapper { service.cancelPriceRemind(params) }

    /** The config of "activityCode" (the beans a purchase returns). */
    suspend fun returningBeans(params: Map<String, String>): Flow<CommonSingleConfig?> =
        flowWrapper { service.getReturningBeans(params) }

    /** Buys the goods "id": the server keeps an unpaid order. */
    suspend fun goodsBuy(params: Map<String, Any>): Flow<ApplyBean?> = flowWrapper { service.goodsBuy(params) }

    /** Grants the BM beans the purchase "orderNo" earns; gives the server's message. */
    suspend fun grantBmd(params: Map<String, Any>): Flow<String> = flow { emit(service.grantBmd(params).msg) }

    /** The user's trumpets (sub-accounts) of the game "gameId", on the user domain. */
    suspend fun getTrumpets(params: Map<String, Any>): Flow<List<TrumpetEntity>?> = flowWrapper {
        service.selectTrumpet(Provider.getProperty("SYVIMEX_USER_DOMAIN") + "v1/api/user/child-user/listByGame", params)
    }

    companion object {
        val instance: AccountTransactionRepo by lazy { AccountTransactionRepo() }
    }
}
