package com.torvenix.pellanix.appcenter.vm

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import app.util.PackageInfoHelper
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.appcenter.ui.activity.SecurePaymentActivity
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.http.bean.JokePayResultBean
import com.torvenix.plugin.pay.jokepay.JokeAliPay
import com.torvenix.plugin.pay.jokepay.JokeWapPay
import com.torvenix.plugin.pay.ui.present.JokePayImpl
import com.torvenix.plugin.pay.ui.view.JokePayView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The paid gift's payment (SecurePaymentActivity): the pay channels, the gift's order (its numbers kept in the
 * activity's orderNo and tradeNo) paid through the pay plug-in in the channel the user picked, and the order's
 * status, which success or the server's message answers.
 */
class GiftOrderVM : BaseViewModel() {

    private val repo by lazy { AppRepo() }

    val payChannels = MutableLiveData<JokePayChannelBean?>()

    val paySuccess = MutableLiveData<Unit>()

    val queryResult = MutableLiveData<String?>()

    fun loadOrder(map: Map<String, String>) {
        viewModelScope.launch {
            repo.getChannel(map)
                .catch { payChannels.postValue(null) }
                .collect { payChannels.postValue(it) }
        }
    }

    /** Orders the gift ([map]), then hands the order with [extra]'s fields to the pay plug-in in [channel]. */
    fun pay(extra: Bundle, map: Map<String, Any?>, channel: JokePayChannelBean.PayChannelBean, activity: Activity) {
        viewModelScope.launch {
            repo.getGiftOrderNo(map)
                .catch { queryResult.postValue(it.message) }
                .collect { bean ->
                    val order = bean.content
                    if (order == null) {
                        queryResult.postValue(bean.msg)
                        return@collect
                    }
                    SecurePaymentActivity.orderNo = order.bmbOrderNo
                    SecurePaymentActivity.tradeNo = order.orderNo
                    extra.putString("appOrderNo", order.orderNo)
                    extra.putString("notifyUrl", order.notifyUrl)
                    extra.putString("attach", order.attach)
                    extra.putString("appId", order.appId)
                    extra.putString("signature", order.signature)
                    extra.putString("totalAmount", order.amount.toString())
                    val params = HashMap<String, String>()
                    for (key in extra.keySet()) extra.getString(key)?.let { params[key] = it }
                    params["packageName"] = PackageInfoHelper.getProcessName(activity)
                    JokePayImpl.selH5OrAppByCF(channel, params, payView(activity), activity)
                }
        }
    }

    fun queryStatus(tradeNo: String?) {
        tradeNo ?: return
        viewModelScope.launch {
            repo.queryOrder(tradeNo)
                .catch { queryResult.postValue(it.message) }
                .collect {
                    if (it.payStatus == AppConfig.appMode) paySuccess.postValue(Unit) else queryResult.postValue("未支付")
                }
        }
    }

    /** The pay plug-in's answers: the order's pay type decides how the user pays, as the recharge page does. */
    private fun payView(activity: Activity) = object : JokePayView {
        override fun showLoading() {}

        override fun hideLoading() {}

        override fun showError(msg: String?) {
            queryResult.postValue(msg)
        }

        override fun showPayChannel(result: JokePayChannelBean?) {}

        override fun onFilish(mssage: String?) {}

        override fun showOrderInfo(orderId: String?, result: JokeOrderInfoBean?) {
            when (orderId) {
                "appalipay" -> JokeAliPay { queryStatus(SecurePaymentActivity.tradeNo) }.pay(activity, result)
                "wapappwmalipay", "wapappwmwechatpay" -> {
                    val url = result?.content?.payUrl
                    if (TextUtils.isEmpty(url)) showError("支付异常") else JokeWapPay(JokeWapPay.H5Pay, url).pay(activity, null)
                }
                else -> showError("无此支付通道")
            }
        }

        override fun showPayResult(result: JokePayResultBean?) {}
    }
}
