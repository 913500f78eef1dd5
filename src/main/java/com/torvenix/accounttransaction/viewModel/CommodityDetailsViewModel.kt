package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.melvoto.mvp.bean.CommodityBean
import com.melvoto.mvp.bean.GoodsRecommendBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 商品详情: the goods with the game's other goods, whether it can still be bought, the user's
 * recommendation of it, the price-drop reminder and the beans a purchase returns. Written from its
 * callers: the seven error handlers (CommodityDetailsViewModel*Closure1x1), the collectors they pair
 * with and CommodityDetailsActivity.
 */
class CommodityDetailsViewModel : BaseViewModel() {

    private val repo = AccountTransactionRepo.instance

    private var goodsId: String? = null

    val shopDetailsLiveData = MutableLiveData<CommodityBean?>()
    val recommendStateLiveData = MutableLiveData<GoodsRecommendBean?>()
    /** true once a price-drop reminder is set, false once it is dropped. */
    val expectedPriceLiveData = MutableLiveData<Boolean>()

    fun getGoodsId(): String? = goodsId

    /** The details of the goods "id", from the "clinch" (sold) or the "sale" list, and the rebate setting. */
    fun getCommodityDetails(isClinch: Boolean, goodsId: String?) {
        this.goodsId = goodsId
        getReturningBeans()
        getShopDetails(if (isClinch) "clinch" else "sale")
    }

    private fun getShopDetails(path: String) = viewModelScope.launch {
        val params = RequestParams.buildBasicParams().apply { put("id", goodsId ?: "") }
        repo.shopDetails(path, params)
            .catch(CommodityDetailsViewModelGetShopDetailsClosure1x1(this@CommodityDetailsViewModel))
            .collect(ShopDetailsCollector(this@CommodityDetailsViewModel))
    }

    private fun getReturningBeans() = viewModelScope.launch {
        val params = RequestParams.buildBasicStringParams(null).apply { put("activityCode", "account-transaction-return-bmd") }
        repo.returningBeans(params)
            .catch(CommodityDetailsViewModelGetReturningBeansClosure1x1(this@CommodityDetailsViewModel))
            .collect(ReturningBeansCollector(viewModelScope))
    }

    /** Whether the goods can still be bought: onSuccess gets its status, onError runs on a failure or no answer. */
    fun getGoodsStatus(goodsId: String?, onSuccess: (TradingCommodityInfo) -> Unit, onError: () -> Unit) {
        this.goodsId = goodsId
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams().apply { put("id", goodsId ?: "") }
            repo.goodsStatus(params)
                .catch(CommodityDetailsViewModelGoodsStatusClosure1x1(this@CommodityDetailsViewModel, onError))
                .collect(GoodsStatusCollector(onSuccess, viewModelScope, onError))
        }
    }

    fun getGoodsRecommend(goodsId: String) {
        this.goodsId = goodsId
        recommendGoods(goodsId)
    }

    /** The user's recommendation of the goods "id" (loaded again after each click). */
    fun recommendGoods(id: String) = viewModelScope.launch {
        val params = RequestParams.buildBasicParams().apply { put("id", id) }
        repo.recommendState(params)
            .catch(CommodityDetailsViewModelHttpRecommendStateClosure1x1(this@CommodityDetailsViewModel))
            .collect(RecommendStateCollector(this@CommodityDetailsViewModel))
    }

    /** Recommends the goods, or takes the recommendation back when it is given (state 1). */
    fun clickRecommend() = viewModelScope.launch {
        val recommended = recommendStateLiveData.value?.recommendStatus == 1
        val params = RequestParams.buildBasicParams().apply {
            put("goodsId", goodsId ?: "")
            put("star", if (recommended) 0 else 5)
            put("recommendType", if (recommended) 0 else 1)
        }
        repo.rating(params)
            .catch(CommodityDetailsViewModelClickRecommendClosure1x1(this@CommodityDetailsViewModel))
            .collect(RecommendCollector(this@CommodityDetailsViewModel))
    }

    /** Asks to be told when the goods drops to price yuan (sent in cents). */
    fun setPriceReminder(goodsId: Long, price: Long) = viewModelScope.launch {
        val params = RequestParams.buildBasicParams().apply {
            put("goodsId", goodsId)
            put("expectedPrice", price * 100)
        }
        repo.expectedPrice(params)
            .catch(CommodityDetailsViewModelExpectedPriceClosure1x1(this@CommodityDetailsViewModel))
            .collect(ExpectedPriceCollector(this@CommodityDetailsViewModel))
    }

    fun cancelPriceReminder(goodsId: Long) = viewModelScope.launch {
        val params = RequestParams.buildBasicParams().apply { put("id", goodsId) }
        repo.cancelPriceRemind(params)
            .catch(CommodityDetailsViewModelCancelPriceRemindClosure1x1(this@CommodityDetailsViewModel))
            .collect(CancelRemindCollector(this@CommodityDetailsViewModel))
    }
}
