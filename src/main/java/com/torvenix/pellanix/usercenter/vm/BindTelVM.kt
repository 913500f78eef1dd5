/*
 * Runs a phone-binding screen: LiveData fields hold the typed phone and SMS code, and the click
 * handlers check them, build a request map from the basic parameters and pass it to a lazily
 * created LoginRepo flow in viewModelScope. Results come back only through LiveData: statusCode
 * gets 12 after a bind or rebind and 4 after a phone check, errorMsg gets the server text or a
 * fallback string, and loading is posted before each request. An empty field sets its error text
 * and flips its invalid flag to false instead of calling the repo.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Application
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RequestParams
import app.util.StatisticsUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class BindTelVM : BaseViewModel() {

    val app: Application = BaseApplication.getApplication()

    val statusCode = MutableLiveData<Int>()

    val errorMsg = MutableLiveData<String>()

    val phone = MutableLiveData<String>()
    val smsCaptcha = MutableLiveData<String>()

    val telErrorMsg = MutableLiveData<String>()
    /**
     * Starts true, and nothing here sets it back to true after an empty-phone check sets it to
     * false.
     */
    val telInvalid = MutableLiveData(true)

    val captchaErrorMsg = MutableLiveData<String>()
    val captchaInvalid = MutableLiveData(true)

    val loading = MutableLiveData<Unit>()

    val repo by lazy { LoginRepo() }

    /**
     * On failure, handlerError runs first; errorMsg then gets the ApiException's message if it is
     * non-empty, or the network_err string otherwise.
     */
    private fun bindPhone(map: Map<String, Any>) {
        viewModelScope.launch {
            repo
                .bindPhone(map)
                .catch {
                    handlerError(it)
                    if (it is ApiException&&!TextUtils.isEmpty(it.errorMsg)) {
                        errorMsg.postValue(it.errorMsg)
                    }else{
                        errorMsg.postValue(BaseApplication.getApplication().getString(R.string.network_err))
                    }
                }
                .collect {
                    // Posted once for each value the flow emits.
                    statusCode.postValue(12)
                }
        }
    }

    private fun checkPhone(map: Map<String, Any>) {
        viewModelScope.launch {
            repo
                .checkPhone(map)
                .catch {
                    handlerError(it)
                    if (it is ApiException&&!TextUtils.isEmpty(it.errorMsg)) {
                        errorMsg.postValue(it.errorMsg)
                    }else{
                        errorMsg.postValue(BaseApplication.getApplication().getString(R.string.network_err))
                    }
                }
                .collect {
                    // A value of 4 lets observers tell a finished phone check apart from a
                    // finished bind, which posts 12.
                    statusCode.postValue(4)
                }
        }
    }

    /**
     * 发送验证码
     */
    fun send2Mobile(map: Map<String, Any>) {
        // Checks no fields and posts no loading; failure and success handling go to the two
        // objects built with this view model.
        viewModelScope.launch {
            repo
                .send2Mobile(map)
                .catch(BindTelVMSend2MobileClosure1x1(this@BindTelVM))
                .collect(SendSuccessCollector(this@BindTelVM))
        }
    }

    /**
     * 绑定手机
     */
    fun onBindPhoneClick(view: View) {

        StatisticsUtils.eventReporter.reportEvent(view.context, "我的-设置","绑定手机号-确定" )
        // The code is checked before the phone, so if both are empty only the captcha error
        // appears and telInvalid stays unchanged.
        if (TextUtils.isEmpty(smsCaptcha.value)) {
            captchaErrorMsg.postValue(view.context.getString(R.string.empty_identifying_code))
            captchaInvalid.postValue(false)
            return
        }

        if (TextUtils.isEmpty(phone.value)) {
            telErrorMsg.postValue(view.context.getString(R.string.empty_tel))
            telInvalid.postValue(false)
            return
        }

        loading.postValue(Unit)

        RequestParams.buildBasicParams(view.context).let {
            val user = SystemUserCache.getCurrentUser()
            // If there is no cached user, toString on the null token sends the text "null", while
            // moreBinding sends an empty string.
            it["token"] = user?.token.toString()
            it["phone"] = phone.value.toString()
            it["smsCaptcha"] = smsCaptcha.value.toString()
            bindPhone(it)
        }
    }

    /**
     * 检测手机号
     */
    fun onCheckPhoneClick(view: View) {

        // Only the phone is needed here; the map carries no token or captcha.
        if (TextUtils.isEmpty(phone.value)) {
            telErrorMsg.postValue(view.context.getString(R.string.empty_tel))
            telInvalid.postValue(false)
            return
        }

        loading.postValue(Unit)

        RequestParams.buildBasicParams(view.context).let {
            it["phone"] = phone.value.toString()
            checkPhone(it)
        }
    }

    /**
     * Same checks in the same order as onBindPhoneClick, but strings and the report use the
     * application context instead of the view's.
     */
    fun moreBinding(view: View) {
        StatisticsUtils.eventReporter.reportEvent(app, "我的-设置","绑定手机号-确定" )
        if (TextUtils.isEmpty(smsCaptcha.value)) {
            captchaErrorMsg.postValue(app.getString(R.string.empty_identifying_code))
            captchaInvalid.postValue(false)
            return
        }

        if (TextUtils.isEmpty(phone.value)) {
            telErrorMsg.postValue(app.getString(R.string.empty_tel))
            telInvalid.postValue(false)
            return
        }

        loading.postValue(Unit)

        viewModelScope.launch {
            RequestParams.buildBasicParams(app).let {
                val user = SystemUserCache.getCurrentUser()
                it["token"] = user?.token ?: ""
                // The old number comes from the cached user's tel, and the typed phone is sent as
                // newPhone.
                it["oldPhone"] = SystemUserCache.getCurrentUser()?.tel ?: ""
                it["newPhone"] = phone.value ?: ""
                it["smsCaptcha"] = smsCaptcha.value ?: ""
                it
            }.let {
                repo
                    .moreBinding(it)
                    .catch {
                        // Branches are tried in order and handlerError is not called: a non-empty
                        // API message wins, then update_tel_failure when the network is available,
                        // then network_err.
                        when {
                            it is ApiException && !TextUtils.isEmpty(it.errorMsg) -> {
                                errorMsg.postValue(it.errorMsg)
                            }
                            BmNetWorkUtils.isNetworkAvailable() ->{
                                errorMsg.postValue(app.getString(R.string.update_tel_failure))
                            }
                            else -> {
                                errorMsg.postValue(app.getString(R.string.network_err))
                            }
                        }
                    }
                    .collect {
                        statusCode.postValue(12)
                    }
            }
        }
    }
}
