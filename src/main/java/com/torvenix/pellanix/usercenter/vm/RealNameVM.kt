/*
 * Backs a real-name verification form. Views bind to the name, ID number, phone and SMS code
 * LiveData fields, and click handlers call requestSmsCode and submit. initModule should run first,
 * because the authType and moduleCode it stores decide which fields submit requires and what it
 * sends. A successful SMS send starts a Handler countdown that disables the send button and
 * relabels it once per second, and onCleared stops it. Each network call collects a repository
 * flow in viewModelScope and reports the outcome through toasts, the loading flag or the
 * authenticated flag.
 */
package com.torvenix.pellanix.usercenter.vm

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Message
import android.text.Spanned
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.LoginRepo

import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.PackageInfoHelper
import app.util.PreferenceHelper
import app.util.RequestParams
import app.util.ToastUtils

/**
 * 真实姓名认证处理.
 */
class RealNameVM : BaseViewModel() {
    /**
     * The application context supplies string resources and the base parameters that every request
     * starts from.
     */
    private val application: Application = BaseApplication.getApplication()
    //认证提交id 2表示修改 ,1表示添加
    var authType = 2
    private val loginRepo = LoginRepo()
    /**
     * Stored by initModule and sent by submit as the moduleCode parameter, or as an empty string
     * while still null.
     */
    var moduleCode: String? = null

    // 认证的类型的原因
    val typeTips = MutableLiveData<Spanned>()

    //是否需要短信验证验证
    val needSmsCode = MutableLiveData(false)

    //手机号
    val phone = MutableLiveData<String>()

    // 真实姓名
    val realName = MutableLiveData<String>()

    // 身份证
    val idCardNumber = MutableLiveData<String>()

    // 短信验证码
    val smsCode = MutableLiveData<String>()

    //loading
    val loading = MutableLiveData<Boolean>()

    //发送验证码按钮显示
    val sendCodeText = MutableLiveData(CommonUtils.htmlToSpanned("获取验证码"))

    //发送验证码是否可用
    val sendCodeEnabled = MutableLiveData(true)

    //认证通过
    val authenticated = MutableLiveData<Boolean>()

    //是否是mod游戏
    val modApp = MutableLiveData<Boolean>()

    /**
     * Seconds left before a new code can be requested; it resets to 60 once it reaches zero, so
     * the next send starts a full countdown.
     */
    private var countdown = 60

    @SuppressLint("HandlerLeak")
    val countdownHandler = object :Handler() {
        // Each message takes one second off and reposts itself after 1000 ms while time remains.
        // Starting from 60, the first tick shows 59s, and the 60th tick, about a minute later,
        // restores the label and re-enables the button.
        override fun handleMessage(msg: Message) {
            countdown -= 1
            sendCodeText.value = CommonUtils.htmlToSpanned("<font color='#ff0000'>${countdown}s后</font>" +
                    "<font color='#000000'>重新获取</font>")
            sendCodeEnabled.value = false
            if (countdown > 0) {
                // Posting the next tick from inside handleMessage keeps a single chain of delayed
                // messages running.
                sendMessageDelayed(obtainMessage(), 1000)
            } else {
                // The counter is reset before the button is re-enabled, so a new send counts down
                // from 60 again.
                countdown = 60
                sendCodeText.value = CommonUtils.htmlToSpanned(application.getString(R.string.get_identifying_code))
                sendCodeEnabled.value = true
            }
        }
    }

    /**
     * 加载用户已认证的身份证号和姓名
     */
    fun loadIdCardNumber(){
        // Prefills the form with the name and ID number already on record. A null result or any
        // error leaves the fields unchanged because catch is empty.
        viewModelScope.launch{
            val params =  RequestParams.buildBasicParams(application)
            // With no cached user, the token is sent as an empty string.
            params["token"] = SystemUserCache.accessor.readSystemUserInfo()?.token ?: ""
            loginRepo.getIDCardNumber(params).catch {
            }.collect {
                it?.let {
                    idCardNumber.value = it.idCardNumber
                    realName.value = it.realName
                }
            }
        }
    }


    override fun onCleared() {
        // Dropping all pending messages ends the countdown chain, so the handler stops writing to
        // LiveData once the ViewModel is cleared.
        countdownHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }



    /**
     * Type 1 (add) turns SMS verification on and type 2 (change) turns it off. Any other type
     * leaves needSmsCode at its previous value. The tip text is set the same way for every module
     * code.
     */
    fun initModule(moduleCode: String, type: Int){
        authType = type
        this.moduleCode = moduleCode
        typeTips.value = CommonUtils.htmlToSpanned(application.getString(R.string.real_type_tips))
        if (TextUtils.equals("common_real_name_type", moduleCode)
            ||TextUtils.equals("community_real_name_type", moduleCode)
            ||TextUtils.equals("treasure_real_name_type", moduleCode)
        ) {
            when (authType) {
                1 -> { //添加认证
                    needSmsCode.value = true
                }
                2 -> { //修改认证
                    needSmsCode.value = false
                }
            }
        } else {
            when (authType) {
                1 -> { //添加认证
                    needSmsCode.value = true
                }
                2 -> { //修改认证
                    needSmsCode.value = false
                }
            }
        }
    }



    /**
     * 发送短信验证码
     */

    fun requestSmsCode(view:View) {
        // A null or empty phone stops here, before loading is set or any request is built.
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtils.show("手机号不能为空")
            return
        }
        val params = RequestParams.buildBasicParams(application)
        params["mobile"]= phone.value ?: ""
        params["identityType"]= "pellanix"
        params["imei"]= SystemUtil.getImei(application)
        // Both the error path and the emission path set loading back to false.
        loading.value = true
        viewModelScope.launch {
            loginRepo.send2Mobile(params)
            .catch {
                if (it is ApiException) {
                    ToastUtils.show(it.errorMsg)
                } else {
                    ToastUtils.show("发送失败")
                }
                loading.value = false
            }.collect {
                // The countdown starts only after the server accepts the send, so a failed send
                // leaves the button enabled for another try.
                countdownHandler.sendMessage(countdownHandler.obtainMessage())
                loading.value = false
                ToastUtils.show(R.string.send_identifying_code_to_tel_success)
            }
        }

    }

    /**
     * Checks the name, then the ID number, then for type 1 the phone and SMS code. It shows one
     * toast and returns at the first missing value, so no request is made.
     */
    fun submit(view: View) {
        if (TextUtils.isEmpty(realName.value)) {

            ToastUtils.show("请输入您的真实姓名")
            return
        }

        if (TextUtils.isEmpty(idCardNumber.value)) {
            ToastUtils.show("请输入身份证号")
            return
        }

        // Stays null unless authType is 1, and it is sent as an empty string when null.
        var aSmsCode :String? = null
        if (authType == 1) {
            if (TextUtils.isEmpty(phone.value)) {
                ToastUtils.show("手机号不能为空")
                return
            }
            aSmsCode = smsCode.value
            if (TextUtils.isEmpty(aSmsCode)) {
                ToastUtils.show("验证码不能为空")
                return
            }
        }

        // The preference key depends on modApp. When that key's value is empty,
        // AppConfig.pageIndex is sent instead as a string.
        var appId:String? = null
        if (modApp.value == true) {
            appId = PreferenceHelper.getString("real_game_modAppId")
        } else {
            appId = PreferenceHelper.getString("real_game_appId")
        }
        if (TextUtils.isEmpty(appId)) {
            appId = AppConfig.pageIndex.toString()
        }
        loading.value = true
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(application)
            params["realName"] = realName.value ?: ""
            params["iDCardNumber"] =  idCardNumber.value ?: ""
            // Change mode (type 2) sends neither the phone number nor the captcha.
            if (authType != 2) {
                params["phone"] = phone.value ?: ""
                params["smsCaptcha"] = aSmsCode ?: ""
            }

            params["token"] = SystemUserCache.accessor.readSystemUserInfo()?.token ?: ""
            params["productCode"] = "pellanix"
            params["moduleCode"] = moduleCode ?: ""
            params["appId"] = appId
            loginRepo.realName(params)
            .catch {
                // Failures that are not ApiException only clear loading and show no toast.
                loading.value = false
                if (it is ApiException) {
                    ToastUtils.show(it.errorMsg)
                }
            }.collect {
                loading.value = false
                // Observers of authenticated are notified only when the flow emits a result.
                authenticated.value = true
            }
        }
    }

    // 获取认证的结果
    fun requestModuleAuthentication(mModuleCode:String){
        viewModelScope.launch {
            // Uses buildBasicStringParams rather than buildBasicParams, adds the package name, and
            // adds moduleCode only when it is non-empty.
            val params = RequestParams.buildBasicStringParams(application)
            params["token"] = SystemUserCache.accessor.readSystemUserInfo()?.token ?: ""
            params["packageName"] = PackageInfoHelper.getPackageName(application)
            if(!TextUtils.isEmpty(mModuleCode))params["moduleCode"] = mModuleCode
            loginRepo.getModuleUserAuthentication(params)
                .catch {
                }
                .collect {
                }
        }
    }
}
