/*
 * Drives a rewards screen: daily sign-in, task point claims, reward receipts, bean balance,
 * anniversary and user card loading, and ad reporting. Each request runs in viewModelScope and
 * builds its parameters with RequestParams. The repository flow then goes to a paired catch
 * handler and collector, both of which receive this view model. Results reach the UI through the
 * LiveData fields and the shared observable. Sign-in state lives in pendingSign and errorCount,
 * which trySign, markAlreadySigned and handleSignError read and reset, so after a completed sign,
 * later clicks post false instead of sending a new request.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.PreferenceHelper
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.ToastUtils

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.EarnBeansCenterInfo
import com.torvenix.pellanix.welfarecenter.bean.TaskSignInfo
import com.torvenix.pellanix.welfarecenter.bean.UserCardInfo
import com.torvenix.pellanix.welfarecenter.http.EarnBeanApiRepo
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class EarnBeansCenterViewModel : BaseViewModel() {
    private val context: Application = BaseApplication.getInstance()
    private val apiRepo: EarnBeanApiRepo = EarnBeanApiRepo.getInstance()
    val centerInfoLiveData = MutableLiveData<EarnBeansCenterInfo>()
    val signStatusLiveData = MutableLiveData<Boolean>()
    val refreshLiveData = MutableLiveData<Unit>()
    val userCardLiveData = MutableLiveData<UserCardInfo>()
    val observable = EarnBeansCenterObservable()

    /**
     * Sent as the "taskId" parameter of every sign request; receivePoint uses its own argument
     * instead.
     */
    private var taskId = 0
    /**
     * Must be set before receiveReward, which sends it as the "id" parameter.
     */
    var pointId = 0
    var taskSignInfo: TaskSignInfo? = null
    private var continueSignDay = 0
    var syvimexPeas = 0
    var anniversaryDays = 0L
    val paramsLiveData = MutableLiveData<Map<String, String>>()
    var pendingSign = false
    var alreadySigned = false
    /**
     * Counts automatic sign retries; with maxErrorCount at 1, a failure is retried at most once
     * before the count resets.
     */
    private var errorCount = 0
    private val maxErrorCount = 1

    fun onSignClick() {
        StatisticsUtils.report(context, "福利中心-去完成", "签到")
        trySign()
    }

    /**
     * Once pendingSign is true, clicking posts false to signStatusLiveData and sends nothing, so
     * the button cannot request a second sign.
     */
    private fun trySign() {
        if (!pendingSign) {
            requestSign()
        } else {
            signStatusLiveData.postValue(false)
        }
    }

    fun loadEarnBeansInfo() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(context)
            apiRepo.getEarnBeansInfo(params)
                .catch(EarnBeansCenterViewModelGetEarnBeansInfoClosure1x1(this@EarnBeansCenterViewModel))
                .collect(EarnBeansInfoCollector(this@EarnBeansCenterViewModel))
        }
    }

    fun receivePoint(taskId: Int) {
        // When the sandbox flag is set, only a toast appears and no request is made; requestSign
        // has the same guard.
        if (PreferenceHelper.getBoolean("sandbox_environment")) {
            ToastUtils.showToast("设备异常，请更换设备领取")
            return
        }
        viewModelScope.launch {
            val params = RequestParams.buildDeviceParams(context)
            // The argument shadows the taskId field, so the claimed id is the one passed in.
            params["id"] = taskId.toString()
            apiRepo.receivePoint(params)
                .catch(EarnBeansCenterViewModelReceivePointClosure1x1(this@EarnBeansCenterViewModel))
                .collect(ReceivePointCollector(this@EarnBeansCenterViewModel))
        }
    }

    fun loadSyvimexPeas() {
        val user = SystemUserCache.getInstance()
        // Logged-out users get no request; the subtitle is filled from str_earn_bean_bmd with
        // AppConfig.pageIndex and rendered from HTML.
        if (user == null || !user.loginStatus) {
            showEarnBeansToast(AppConfig.pageIndex)
            return
        }
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(context)
            apiRepo.getSyvimexPeas(params)
                .catch(EarnBeansCenterViewModelGetSyvimexPeasClosure1x1())
                .collect(SyvimexPeasCollector(this@EarnBeansCenterViewModel))
        }
    }

    fun loadAnniversaryInfo() {
        viewModelScope.launch {
            // Unlike the other loaders, the flow is built from a local block rather than the
            // repository, and the collector also receives the coroutine scope.
            flow(EarnBeansCenterViewModelGetAnniversaryInfoClosure1x1())
                .catch(EarnBeansCenterViewModelGetAnniversaryInfoClosure1x2())
                .collect(AnniversaryInfoCollector(this, this@EarnBeansCenterViewModel))
        }
    }

    private fun showEarnBeansToast(amount: Int) {
        val content = context.getString(R.string.str_earn_bean_bmd, amount.toString())
        observable.setSubtitle(CommonUtils.htmlToSpanned(content))
    }

    fun receiveReward() {
        viewModelScope.launch {
            val params = RequestParams.buildDeviceParams(context)
            params["id"] = pointId.toString()
            apiRepo.doubleReceipt(params)
                .catch(EarnBeansCenterViewModelCollarReceiptClosure1x1(this@EarnBeansCenterViewModel))
                .collect(CollarReceiptCollector(this@EarnBeansCenterViewModel))
        }
    }

    fun advReport(map: Map<String, String>) {
        viewModelScope.launch {
            // The map is sent unchanged; no basic or device parameters are added.
            apiRepo.advReport(map)
                .catch(EarnBeansCenterViewModelAdvReportClosure1x1())
                .collect(AdvReportCollector)
        }
    }

    private fun markAlreadySigned() {
        // Setting pendingSign first makes trySign refuse further requests; clearing errorCount
        // gives a later failure its retry again.
        pendingSign = true
        alreadySigned = false
        errorCount = 0
        observable.setSigned(true)
        observable.setClickable(false)
        observable.setButtonText(context.getString(R.string.str_already_signed))
        // Shows the streak one day ahead of continueSignDay, e.g. 3 becomes 4, without changing
        // the field; taskSignInfo gets the same value below.
        observable.setSubtitle(context.getString(R.string.continuous_sign, (continueSignDay + 1).toString()))
        loadSyvimexPeas()
        loadEarnBeansInfo()
        // Posts true, since pendingSign was set above; balance and center info are reloaded first
        // so the screen shows the new beans.
        signStatusLiveData.postValue(pendingSign)
        taskSignInfo?.continueSignDay = continueSignDay + 1
        taskSignInfo?.taskStatus = 1
    }

    fun requestSign() {
        if (PreferenceHelper.getBoolean("sandbox_environment")) {
            ToastUtils.showToast("设备异常，请更换设备")
            return
        }
        viewModelScope.launch {
            val params = RequestParams.buildDeviceParams(context)
            params["taskId"] = taskId.toString()
            apiRepo.userSign(params)
                .catch(EarnBeansCenterViewModelSignClosure1x1(this@EarnBeansCenterViewModel))
                .collect(SignCollector(this@EarnBeansCenterViewModel))
        }
    }

    private fun handleSignError() {
        alreadySigned = false
        // Example: on the first failure errorCount is 0, so it waits 500 ms, becomes 1 and
        // resends; if that fails, 1 >= 1 resets it to 0 with no further retry.
        if (errorCount >= maxErrorCount) {
            errorCount = 0
        } else {
            // Retry the sign request after a short delay
            viewModelScope.launch {
                delay(500)
                errorCount++
                requestSign()
            }
        }
    }

    fun loadUserCardInfo() {
        val user = SystemUserCache.getInstance()
        // Logged-out users return silently here, without the subtitle fallback used by
        // loadSyvimexPeas.
        if (user == null || !user.loginStatus) return
        val params = RequestParams.buildBasicParams(context)
        viewModelScope.launch {
            apiRepo.getUserCardInfo(params)
                .catch(EarnBeansCenterViewModelGetUserCardInfoClosure1x1(this@EarnBeansCenterViewModel))
                .collect(UserCardInfoCollector(this@EarnBeansCenterViewModel))
        }
    }
}
