/*
 * Runs a recharge screen's payment steps as coroutines on viewModelScope, each collecting a
 * repository flow and posting the result to LiveData. The switch and channel lookups post their
 * result, or null on failure. bmPayV2 creates an order, copies its details into the caller's
 * Bundle, flattens that into a string map and hands it to JokePayImpl. queryOrder posts completion
 * only while the paying flag set by bmPayV2 is true, so it must follow a bmPayV2 order that
 * succeeded.
 */
package com.torvenix.pellanix.usercenter.vm

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.PackageInfoHelper
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.PayAisleInfoBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.ui.present.JokePayImpl
import com.torvenix.plugin.pay.ui.view.JokePayView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.HashMap

class BmRechargeVM : BaseViewModel() {

    val repo: MineRepo by lazy { MineRepo() }



    /**
     * Nullable, but only compared with == true, so null counts as not paying. It becomes true once
     * an order is created and false after a query finishes or fails.
     */
    private var paying: Boolean? = false

    /**
     * 渠道
     */
    val channelData = MutableLiveData<JokePayChannelBean>()

    //完成
    val completionData = MutableLiveData<Unit>()

    //订单号
    val orderNoData = MutableLiveData<String>()

    /**
     * Observers must handle null, which is posted when the lookup fails.
     */
    val aisleData = MutableLiveData<PayAisleInfoBean>()


    fun getPayChannelSwitch(map: Map<String, String>) {
        viewModelScope.launch {
            repo.getPayChannelSwitch(map)
                .catch {
                    it.printStackTrace()
                    // Posting null on error means observers are notified on failure as well as on
                    // success.
                    aisleData.postValue(null)
                }
                .collect {
                    aisleData.postValue(it)
                }
        }
    }


    fun getChannel(map: Map<String, String>) {
        viewModelScope.launch {
            repo.getChannel(map)
                .catch {
                    it.printStackTrace()
                    channelData.postValue(null)
                }
                .collect {
                    channelData.postValue(it)
                }
        }
    }

    fun bmPayV2(
        bundle: Bundle,
        map: HashMap<String, String>,
        channelBean: JokePayChannelBean.PayChannelBean,
        view: JokePayView,
        context: Context
    ) {
        viewModelScope.launch {
            repo.getBmbPayV2(map)
                .catch {
                    // Errors are only logged here: nothing is posted and paying is left unchanged.
                    it.printStackTrace()
                }
                .collect {
                    // A null response or null content ends this emission without starting payment.
                    val bean = it ?: return@collect
                    val data = bean.content ?: return@collect
                    paying = true
                    // Records the order number on BmRechargeActivity before payment starts.
                    BmRechargeActivity.setOrderNo(data.orderNo)

                    bundle.apply {
                        putString("appOrderNo", data.orderNo)
                        putString("notifyUrl", data.notifyUrl)
                        putString("attach", data.attach.toString())
                        putString(
                            "roleName",
                            if (TextUtils.isEmpty(SystemUserCache.getUserInfoEntity()?.nickname)) {
                                SystemUserCache.getUserInfoEntity()?.userName
                            } else {
                                SystemUserCache.getUserInfoEntity()?.nickname
                            }
                        )
                        putString("appId", data.appId)
                        putString("signature", data.signature)
                        putString("totalAmount", data.amount.toString())
                    }
                    val mPaMap: HashMap<String, String> = HashMap()
                    // Every key is read with getString, so any non-String extras already in the
                    // bundle come out as null in the map.
                    for (bun in bundle.keySet()) {
                        mPaMap[bun] = bundle.getString(bun)
                    }
                    // Added after the copy, so it overwrites any bundle entry with the same key.
                    mPaMap["packageName"] =
                        PackageInfoHelper.getProcessName(context)
                    // Hands the channel, the flattened map and the view to JokePayImpl for the
                    // rest of the payment.
                    JokePayImpl.selH5OrAppByCF(channelBean, mPaMap, view, context)
                }
        }
    }

    fun queryOrder(orderNo: String?) {
        // A null order number skips the query entirely.
        orderNo?.let {
            viewModelScope.launch {
                repo.queryOrder(it)
                    .catch {
                        it.printStackTrace()
                        // Clearing the flag here means a later successful query for the same
                        // payment will not post completion.
                        paying = false
                    }
                    .collect {
                        // Only report completion for a payment started by this view model
                        if (paying == true) {
                            paying = false
                            completionData.postValue(Unit)
                        }
                    }
            }
        }
    }


}
