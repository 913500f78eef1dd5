/*
 * Drives a goods purchase screen by turning repository flows and stored preference text into
 * LiveData that the view observes. At construction it reads promotional text from preferences, and
 * an anniversary activity config takes precedence over the return config. `queryGoodsStatus` loads
 * details only after the status request emits. `loadBmBiAccount` and `updateCoinSelection`
 * recompute the price texts from `price` and `couponAmount`, and those recomputations may start a
 * channel load. Every request reports its failure message through `messageLive`, so `goodsId`,
 * `price` and `couponAmount` must be set before the matching calls.
 */
package com.torvenix.accounttransaction.viewModel

import android.app.Application
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvoto.mvp.bean.ApplyBean
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.http.BuyNowRepo
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import app.util.GsonHolder
import app.util.Md5Utils
import app.util.PreferenceHelper
import app.util.RequestParams
import app.download.util.CommonUtils
import app.core.net.UrlConfig

/**
 * Preference key holding the return config JSON, read once in init when no anniversary activity
 * text exists.
 */
const val ACCOUNT_TRANSACTION_RETURN_BMD = "account_transaction_return_bmd"

class BuyNowViewModel : BaseViewModel() {

    /**
     * Used for string resources and for building the basic request parameters.
     */
    private val application: Application = BaseApplication.baseApplication

    /**
     * Parsed with a default of 0, so a null or non-numeric price counts as 0 in every price
     * calculation.
     */
    var price: String? = null

    var wechatContent = ""

    var alipayContent = ""

    /**
     * Only the return config branch of init sets this; with the activity config active it stays
     * empty.
     */
    var multiple = ""

    var goodsId: String? = null

    var isActivityEnabled = false

    private val payChannels = mutableListOf<JokePayChannelBean.PayChannelBean>() //支付渠道

    val buyPageVisible = MutableLiveData<Boolean>() //购买界面提示信息的显隐（目前只有存在值时才显示）
    /**
     * Declared without a value so each init branch can assign it exactly once.
     */
    val buyPageContent: MutableLiveData<CharSequence> //购买界面提示信息的内容

    val totalText = MutableLiveData<CharSequence>() //实付款
    val discountText = MutableLiveData<CharSequence>() //优惠券和八门币
    val payAmountText = MutableLiveData<CharSequence>() //还需支付的金额
    val couponText = MutableLiveData<CharSequence>() //优惠券金额--使用
    /**
     * Subtracted from the parsed price when coins are selected.
     */
    var couponAmount : Int = 0 //可使用的优惠券金额
    val totalPriceText = MutableLiveData<CharSequence>() //还需支付的金额--使用
    val useCouponLive = MutableLiveData<Boolean>() //使用优惠券时显示
    var couponValue : String? = null //使用的优惠券值
    val noCouponLive = MutableLiveData<Boolean>() //未使用优惠券时显示

    val payChannelsLive = MutableLiveData<List<JokePayChannelBean.PayChannelBean>>() //获取支付渠道成功回调
    val payPanelVisible = MutableLiveData<Boolean>() //支付界面显隐

    /**
     * Set only through updateCoinSelection, and only when the clicked view is an ImageView.
     */
    var isCoinSelected = false //八门币是否选中
    var coinCount = 0 //选中八门币后八门币值
    var coinLabel : String? =  null

    private val buyNowRepo = BuyNowRepo.instance
    private val accountTransactionRepo = AccountTransactionRepo.instance

    val goodsDetailsLive = MutableLiveData<GoodsDetailsBean>() //查询商品详情成功后的回调
    val applyLive = MutableLiveData<ApplyBean>() //购买商品成功后的回调
    val payResultLive = MutableLiveData<PayResultBean>() //查询订单结果成功后的回调

    val messageLive = MutableLiveData<String>() //存储消息

    /**
     * A parse failure of the anniversary JSON is printed and treated like an absent config,
     * falling through to the return config branch.
     */
    init {
        val anniversaryJson = PreferenceHelper.getString("bm_anniversary_config")
        val anniversaryMap: Map<String?, String>? = if (anniversaryJson.isNotEmpty()) {
            try {
                GsonHolder.gson.fromJson<Map<String?, String>?>(
                    anniversaryJson,
                    object : TypeToken<Map<String?, String>?>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        // Only a non-empty activity_wechat_content switches on the activity mode; the alipay text
        // alone does not.
        if (anniversaryMap != null && !TextUtils.isEmpty(anniversaryMap["activity_wechat_content"])) {
            //如果八门币购买活动提示信息不为空，且比返利信息优先生效
            isActivityEnabled = true
            buyPageVisible.value = false
            wechatContent = anniversaryMap["activity_wechat_content"] ?: ""
            alipayContent = anniversaryMap["activity_alipay_content"] ?: ""
            // Left without a value, so observers of the tip text receive nothing in activity mode.
            buyPageContent = MutableLiveData<CharSequence>()
        } else {
            buyPageContent = MutableLiveData<CharSequence>().apply {
                // When the return preference is empty, neither buyPageContent nor buyPageVisible
                // ever gets a value and the three content strings stay empty.
                if (!TextUtils.isEmpty(PreferenceHelper.getString(ACCOUNT_TRANSACTION_RETURN_BMD))) {
                    val gson = Gson()
                    val map =
                        gson.fromJson<MutableMap<String, Any>>(
                            PreferenceHelper.getString(ACCOUNT_TRANSACTION_RETURN_BMD),
                            object : TypeToken<MutableMap<String, Any>>() {}.type
                        )
                    // Gson reads JSON strings in an Any-typed map as String, which is what allows
                    // the String casts here.
                    if (!TextUtils.isEmpty(map["buy_page_content"] as CharSequence?)) {
                        value = CommonUtils.htmlToSpanned(map["buy_page_content"] as String)
                        buyPageVisible.value = true
                    } else {
                        buyPageVisible.value = false
                    }
                    wechatContent = map["wechat_content"] as String? ?: ""
                    alipayContent = map["alipay_content"] as String? ?: ""
                    multiple = map["multiple"] as String? ?: ""
                    isActivityEnabled = false
                }
            }
        }
    }

    /**
     * Shows the full price as the coin amount: with price "30" this gives coinCount 30, label
     * "30个八门币", and the total text built from "30".
     */
    private fun showUnselectedPrice(){//显示未选择时的价格和八门币信息
        useCouponLive.value = true
        noCouponLive.value = false

        couponText.value = couponAmount.toString()
        coinCount = CommonUtils.parseIntOrDefault(price,0)
        coinLabel = "${coinCount}个八门币"
        totalPriceText.value = CommonUtils.htmlToSpanned(application.getString(R.string.pay_allprice,price))

        if(payChannels.size == 0) loadChannels()
    }

    /**
     * With price "30" and couponAmount 10, the remainder 20 > 0, so couponText becomes "-10",
     * coinCount 20 and the total 20. With price "5" and couponAmount 10, the else branch shows
     * "-5" and a total of "0" and swaps the two coupon flags. In that case it keeps the previous
     * coinCount and coinLabel and loads no channels.
     */
    private fun applySelectedPrice(){//使用后的价格和八门币信息
        if (CommonUtils.parseIntOrDefault(price,0) - couponAmount > 0) {
            if (couponAmount == 0){
                couponText.value = "0"
            }else{
                couponValue = couponAmount.toString()
                couponText.value = "-" + couponAmount.toString()
            }
            coinCount = CommonUtils.parseIntOrDefault(price,0) - couponAmount
            coinLabel = "${coinCount}个八门币"
            totalPriceText.value = CommonUtils.htmlToSpanned(application.getString(R.string.pay_allprice,coinCount.toString()))
            useCouponLive.value = true
            noCouponLive.value = false
            if(payChannels.size == 0) loadChannels()
        }else {
            // A price of 0, null or unparsable shows "0" and leaves couponValue untouched.
            if (CommonUtils.parseIntOrDefault(price,0) == 0){
                couponText.value = "0"
            }else{
                couponValue = price
                couponText.value = "-" + price
            }
            totalPriceText.value = CommonUtils.htmlToSpanned(application.getString(R.string.pay_allprice,"0"))
            useCouponLive.value = false
            noCouponLive.value = true
        }
    }

    /**
     * 查询商品状态
     */
    fun queryGoodsStatus() {
        // Details are requested once for each emission of the status flow. The emitted value
        // itself is ignored, so a failed status request means no details load.
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(application).apply {
                this["id"] = goodsId ?: ""
            }
            val flow = accountTransactionRepo.goodsStatus(params)
            // catch only handles exceptions from the upstream flow, then the flow completes
            // without emitting.
            flow.catch { messageLive.value = it.message }
                .collect { loadShopDetails() }
        }
    }

    /**
     * 加载八门币
     */
    fun loadBmBiAccount() {
        viewModelScope.launch {
            val flow = buyNowRepo.getBmBiAccount()
            // The account value is ignored; each emission just redraws the unselected price state.
            flow.catch { messageLive.value = it.message }
                .collect { showUnselectedPrice() }
        }
    }

    /**
     * 加载支付渠道
     */
    private fun loadChannels() {
        val map = HashMap<String,String>()
        map["appId"] = UrlConfig.getProperty("TAURUS_APP_ID")
        // The sign is computed over a map that holds only appId, before the sign entry itself is
        // inserted.
        map["sign"] = Md5Utils.getSign(map)
        viewModelScope.launch {
            buyNowRepo.getChannel(map)
                .catch { messageLive.value = it.message }
                .collect { payChannelsLive.value = it }
        }
    }

    /**
     * 加载商品详情
     */
    private fun loadShopDetails() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(application).apply {
                this["id"] = goodsId ?: ""
            }
            // The "sale" argument is passed unchanged to the details request together with the
            // goods id.
            val flow = accountTransactionRepo.goodsDetails("sale",params)
            flow.catch { messageLive.value = it.message }
                .collect { goodsDetailsLive.value = it }
        }
    }

    /**
     * 八门币选择
     */
    fun updateCoinSelection(view : View,select : Boolean){
        // Any other view type is ignored, so isCoinSelected and the price texts stay unchanged.
        if (view is ImageView) {
            isCoinSelected = select
            if (!select) {//未勾选
                showUnselectedPrice()
                view.setImageResource(R.drawable.ic_pay_unselect)
            } else { //已勾选
                applySelectedPrice()
                view.setImageResource(R.drawable.ic_pay_select)
            }
        }
    }

    /**
     * 八门币购买方式支付
     */
    fun payBmbV2(map : HashMap<String, String>): LiveData<SdkPayOrderBean> {
        // A new LiveData is created per call, so each caller must observe the returned instance.
        // On failure it never gets a value and the error appears in messageLive instead.
        val data = MutableLiveData<SdkPayOrderBean>()
        viewModelScope.launch {
            val flow = buyNowRepo.bmbpayV2(map)
            flow.catch { messageLive.value = it.message }
                .collect { data.value = it }
        }
        return data
    }


    /**
     * 提交支付订单
     */
    fun payOrder(map: Map<String, Any>) : LiveData<SdkPayOrderBean.ContentBean> {
        // Same per-call pattern as payBmbV2: success goes to the returned LiveData, failure to
        // messageLive.
        val data = MutableLiveData<SdkPayOrderBean.ContentBean>()
        viewModelScope.launch {
            val flow = buyNowRepo.payOrder(map)
            flow.catch { messageLive.value = it.message }
                .collect { data.value = it }
        }
        return data
    }

    /**
     * 购买商品
     */
    fun buyGoods(map:Map<String,Any>) {
        // The caller builds the whole request map; success is published through applyLive.
        viewModelScope.launch {
            val flow = accountTransactionRepo.goodsBuy(map)
            flow.catch { messageLive.value = it.message }
                .collect { applyLive.value = it }
        }
    }

    /**
     * 返赠八门豆
     */
    fun grantBmd(orderNo : String,bmbOrderNo : String) {
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(application).apply {
                this["orderNo"] = orderNo
                this["bmbOrderNo"] = bmbOrderNo
                // Fixed activity code sent with both order numbers to identify the bean return
                // activity.
                this["activityCode"] = "account-transaction-return-bmd"
            }
            val flow = accountTransactionRepo.grantBmd(params)
            // Success and failure both post to messageLive, so the view cannot tell them apart by
            // channel.
            flow.catch { messageLive.value = it.message }
                .collect { messageLive.value = it }
        }
    }

    /**
     * 查询订单状态
     */
    fun queryOrder(orderNo : String?) {
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(application).apply {
                // A null order number is sent as an empty string rather than skipping the request.
                this["orderNo"] = orderNo ?: ""
            }
            buyNowRepo.queryOrder(params)
                .catch { messageLive.value = it.message }
                .collect { payResultLive.value = it }
        }
    }
}
