/*
 * View model for the coin screen, which loads the user's extended info, the recharge channel list
 * and a recharge on/off switch, and posts each to its own LiveData for the UI to observe. Each
 * request runs in viewModelScope, so it is cancelled when the view model is cleared. Results are
 * delivered with postValue, so they arrive asynchronously on the main thread.
 */
package com.torvenix.pellanix.usercenter.vm

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.api.AppConfigApi
import app.util.QqUtils
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.SyvimexPeas
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import java.lang.reflect.Type
import java.net.URLDecoder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MyEightGateCoinVM : BaseViewModel() {

    val channelList = MutableLiveData<List<ChannelBean>>()
    val peasInfo = MutableLiveData<SyvimexPeas>()


    /**
     * Set only by loadMyMine; it falls back to true whenever the config cannot be fetched, cast or
     * parsed.
     */
    val rechargeEnabled = MutableLiveData<Boolean>()

    /**
     * Created on first use and shared by loadUserExtend and loadChannelSwitch.
     */
    val repo by lazy {
        MineRepo()
    }


    /**
     * 获取用户扩展信息
     */
    fun loadUserExtend() {
        val map = RequestParams.buildBasicParams(BaseApplication.getBaseApplication())
        viewModelScope.launch {
            repo.getUserExtend(map)
                .catch { e ->
                    e.printStackTrace()
                    // Posting null on failure tells observers that the load ended without data,
                    // instead of leaving them waiting.
                    peasInfo.postValue(null)
                }
                .collect { data ->
                    peasInfo.postValue(data)
                }
        }
    }


    /**
     * 请求渠道
     */
    private fun loadChannelSwitch(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getChannelSwitch(map)
                .catch { e ->
                    e.printStackTrace()
                    // Only an ApiException with a non-empty message is shown as a toast. Other
                    // errors are just printed, and channelList keeps its previous value.
                    when (e) {
                        is ApiException -> {
                            val errorMsg = e.errorMsg
                            if (!TextUtils.isEmpty(errorMsg)) {
                                ToastUtils.showText(BaseApplication.getBaseApplication(), errorMsg)
                            }
                        }
                    }
                }
                .collect { data ->
                    channelList.postValue(data)
                }
        }
    }

    /**
     * 充值
     */
    fun onRechargeClick(view: View) {
        // Checking the network first means that, when offline, neither the statistics event nor
        // the channel request is sent.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(view.context, R.string.network_err)
            return
        }
        StatisticsUtils.onEvent(view.context, "我的-八门币", "充值")
        val params = RequestParams.buildBasicParams(view.context)
        loadChannelSwitch(params)

    }


    /**
     *   查询充值开关配置
     */
    fun loadMyMine(code: String) {
        viewModelScope.launch {
            flow {
                val res = ApiDomainRetrofit.getInstance().getApiService(AppConfigApi::class.java).getConfigListByKeys(code)
                // If data() is non-null and of another type, the cast throws, and the catch below
                // posts true.
                emit(res?.data() as CommonSwitchContent?)
            }.catch {
                rechargeEnabled.postValue(true)// 显示拉不下来配置 默认显示充值
            }.collect { dict ->
                if (dict?.app_black_white_switch?.value != null && !TextUtils.isEmpty(dict.app_black_white_switch?.value)) {
                    try {
                        // The value is URL-encoded JSON. For example, if it decodes to
                        // {"rechargeSwitch":"on"} it posts true, while {"rechargeSwitch":"off"} or
                        // {} posts false.
                        val decode = URLDecoder.decode(dict.app_black_white_switch?.value, "UTF-8")
                        val gson = Gson()
                        val typeOfT: Type = object : TypeToken<Map<String?, String?>?>() {}.type
                        val map = gson.fromJson<Map<String, String>>(decode, typeOfT)
                        if (map.containsKey("rechargeSwitch") && "on" == map["rechargeSwitch"]) {
                            rechargeEnabled.postValue(true)//开启充值
                        } else {
                            rechargeEnabled.postValue(false)//关闭充值
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Decoding or parsing errors fall back to enabling recharge.
                        rechargeEnabled.postValue(true)
                    }
                } else rechargeEnabled.postValue(true)
            }

        }
    }

    fun openCoinRules(view: View) {
        // Uses the clicked view's context to open the customer service entry.
        QqUtils.INSTANCE.openCustomerService(view.context)
    }


}
