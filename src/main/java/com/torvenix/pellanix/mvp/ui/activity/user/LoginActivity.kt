/*
 * Runs the account/password and social-account login screen and turns a successful login into
 * cached session state. The saved username and password are prefilled and passed to LoginVM.login.
 * QQ and Weibo go through UMShareAPI authorization into authListener. WeChat first requests a
 * server configuration, then sends a SendAuth request whose reply comes back as a WxRespEvent on
 * EventBus. Results arrive through LiveData observers and reach processUserInfo or
 * saveNewUserInfo, which fill SystemUserCache and AccountSaver, post sticky login events and, when
 * passwordStatus is 0, generate and set a random password; the EventBus registration in loadData
 * is paired with the unregister in onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.greendaolib.bean.BmUserToken
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.Close
import com.torvenix.pellanix.usercenter.bean.DataObjectEvent
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.databinding.ActivityLoginBinding
import com.torvenix.pellanix.usercenter.event.RegisterEvent
import com.torvenix.pellanix.usercenter.vm.LoginVM
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMAuthListener
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.entity.WxRespEvent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.config.view.ItemState
import app.common.core.base.event.LoginFlagEvent
import app.common.core.base.event.LoginStatusEvent
import app.common.core.base.event.UserRefreshEvent
import app.util.AppBrand
import app.util.ChannelUtils
import app.util.DateUtils
import app.util.PackageInfoHelper
import app.util.PreferenceHelper
import app.util.RequestParams
import app.common.core.base.utils.RomUtils
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.util.UserListStore
import app.util.UserProtocolDialog
import app.dialog.DialogFactory
import app.dialog.PasswordDialog
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.pellanix.basecommonlib.utils.ObjectUtils
import app.usercenter.build.BR2
import app.common.core.user.ConfigStore
import forum.presenter3.UserPermissionPresenter
import forum.view2.UserPermissionView
import app.common.util.AccountSaver

/**
 * ARouter resolves this path to open the screen. Implementing UserPermissionView lets the
 * UserPermissionPresenter created in saveNewUserInfo report back to showPermission and
 * showPermissionError.
 */
@Route(path = "/userCenter/LoginActivity")
class LoginActivity : BmBaseActivity<ActivityLoginBinding>(), UserPermissionView {


    /**
     * Assigned in initViewModel. Every login, password and configuration request goes through it,
     * and until it is set the ?. calls on it do nothing.
     */
    var loginVM: LoginVM? = null
    /**
     * Set by processUserInfo after a successful login. saveNewUserInfo, createDefaultPassword and
     * onPasswordGenerated read its token and expiresIn, and use empty strings while it is null or
     * its token is empty.
     */
    private var userToken: BmUserToken? = null
    /**
     * Becomes true only in onRegisterComplete. saveNewUserInfo then also posts a sticky
     * OnekeyRegisterEntity built from the view model's username and password.
     */
    private var fromRegister = false
    /**
     * Code of the last WeChat response handled by wxLogin, kept so that a later response carrying
     * the same code is ignored.
     */
    private var lastWxCode: String? = null

    companion object {
        var instance: LoginActivity? = null //全局activity实例
    }

    override fun getClassName(): String {
        return getString(R.string.login_page)
    }

    override fun getDataBindingConfig(): ItemState {
        // The layout reaches the view model through the BR2.loginVm tag, so loginVM must already
        // be assigned when this runs, or the binding receives null.
        val dataBindingConfig = ItemState(getLayoutId(), loginVM)
        dataBindingConfig.putTag(BR2.loginVm, loginVM)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The view model gets this activity before any login call below, and the static instance
        // is published here and cleared again in onDestroy.
        loginVM?.bindActivity(this)
        instance = this
        val accountSaver = AccountSaver.loadAccount()
        // The saved credentials are filled in before setListeners attaches the username watcher.
        // That watcher empties the password on every username change, so attaching it first would
        // wipe the prefilled password.
        binding?.etLoginUsername?.setText(accountSaver.username)
        binding?.etLoginPassword?.setText(accountSaver.password)

        // Observers are registered before the optional automatic login, so its result reaches the
        // handlers in this class.
        observeViewModel()
        setListeners()
        binding?.tvLogin?.let {
            it.text = AppBrand.getAppName(this@LoginActivity) + "用户协议"
        }
        
        // 是否自动登录
        val loginType = intent?.getBooleanExtra("Auto_login", false) ?: false
        // An Auto_login extra of true starts a login at once with the prefilled fields. A missing
        // extra or a null intent counts as false.
        if (loginType) {
            loginVM?.login(this)
        }
    }

    /**
     * 初始化ViewModel
     */
    override fun initViewModel() {
        loginVM = getActivityViewModel(LoginVM::class.java)
    }

    override fun loadData() {
        // Registering here makes EventBus deliver any pending sticky Close or RegisterEvent right
        // away, so a registration finished before this screen opened still triggers its login.
        EventBus.getDefault().register(this)
        // Two HTML font runs are joined, grey for the prompt and blue for the call to action. The
        // result is converted to a Spanned for the register link.
        val span =
            ("<font color='" + "#909090" + "'>" + resources.getString(R.string.have_not_account) + "</font>"
                    + "<font color='" + "#0089FF" + "'>" + resources.getString(R.string.register_now) + "</font>")
        binding?.tvLoginGoRegister?.text = CommonUtils.htmlToSpanned(span)
        binding?.barLoginNeed?.setBackBtnResource(R.drawable.back_black)
        binding?.barLoginNeed?.setActionBarBackgroundColor("#ffffff")
    }




    /**
     * When close is true the given credentials are placed in the fields and a login starts. The
     * sticky event is removed in every case, so a later registration does not see it again.
     */
    @Subscribe(sticky = true)
    fun login(close: Close) {
        if (close.close) {
            // The username is set before the password because the username watcher empties the
            // password field.
            binding?.etLoginUsername?.setText(close.username)
            binding?.etLoginPassword?.setText(close.password)
            loginVM?.login(this)
        }
        EventBus.getDefault().removeStickyEvent(close)
    }

    @SuppressLint("CheckResult")
    private fun setListeners() {
        //账号输入变化时隐藏提示并清空密码
        binding?.etLoginUsername?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Any change to the username, including a programmatic setText, hides its error label
            // and clears the password. Every caller in this class therefore fills the username
            // first.
            override fun afterTextChanged(s: Editable?) {
                binding?.tvLoginUsernameErr?.visibility = View.INVISIBLE
                binding?.etLoginPassword?.setText("")
            }
        })

        //密码输入变化时隐藏提示
        binding?.etLoginPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Typing in the password only hides its error label and leaves the username alone.
                binding?.tvLoginPassworderr?.visibility = View.INVISIBLE
            }
        })

        //标题栏返回点击监听
        binding?.barLoginNeed?.backBtn?.setOnClickListener { view -> onBackClicked(view) }
        //qq登录点击监听
        binding?.ivQqLogin?.run {
            // With the agreement box unchecked, only the protocol dialog appears. Otherwise a
            // progress dialog and a statistics event come before the QQ authorization, whose
            // callbacks go to authListener.
            clickNoRepeat { view ->
                //验证用户协议是否同意
                if (binding?.cbAgreement?.isChecked == false) {
                    UserProtocolDialog.showProtocolDialog(this@LoginActivity, LoginActivitySetListenerClosure4x1(this@LoginActivity))
                } else {
                    showProgressDialog(getString(R.string.please_wait), true)
                    StatisticsUtils.onEvent(this@LoginActivity, getString(R.string.login_page), getString(R.string.qq_login))
                    startPlatformAuth(SHARE_MEDIA.QQ, authListener)
                }
            }
        }

        //微博登录点击监听
        binding?.ivSinaLogin?.run {
            // Same flow as QQ, but with SHARE_MEDIA.SINA and the weibo_login statistics label.
            clickNoRepeat { view ->
                if (binding?.cbAgreement?.isChecked == false) {
                    UserProtocolDialog.showProtocolDialog(this@LoginActivity, LoginActivitySetListenerClosure5x1(this@LoginActivity))
                } else {
                    showProgressDialog(getString(R.string.please_wait), true)
                    StatisticsUtils.onEvent(this@LoginActivity, getString(R.string.login_page), getString(R.string.weibo_login))
                    startPlatformAuth(SHARE_MEDIA.SINA, authListener)
                }
            }
        }

        //微信登录点击监听
        binding?.ivWeixinLogin?.run {
            // Unlike QQ and Weibo, no progress dialog is shown here. When WeChat is installed, a
            // configuration request for AppConfig.wechatChannel runs first, and only a non-null
            // result supplies the scope and state to startWeChatAuth.
            clickNoRepeat { view ->
                if (binding?.cbAgreement?.isChecked == false) {
                    UserProtocolDialog.showProtocolDialog(this@LoginActivity, LoginActivitySetListenerClosure6x1(this@LoginActivity))
                } else {
                    StatisticsUtils.onEvent(this@LoginActivity, getString(R.string.login_page), getString(R.string.wx_login))
                    val isInstallWeixin = UMShareAPI.get(this@LoginActivity).isInstall(
                        this@LoginActivity,
                        SHARE_MEDIA.WEIXIN
                    )
                    if (isInstallWeixin) {
                        val params = RequestParams.buildBasicStringParams(this@LoginActivity)
                        params["packageName"] = PackageInfoHelper.getPackageName(this@LoginActivity)
                        loginVM?.configuration(AppConfig.wechatChannel, params)?.observe(this@LoginActivity, Observer {
                            it?.let { info -> startWeChatAuth(info) }
                        })
                    } else {
                        // Without WeChat installed, only a short toast is shown and no request is
                        // made.
                        Toast.makeText(
                            this@LoginActivity,
                            getString(R.string.please_install_wx),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        //注册点击监听
        binding?.tvLoginGoRegister?.clickNoRepeat {
            // Registering and password recovery both check the network first and show network_err
            // instead of navigating when it is unavailable.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                openRegister()
            } else {
                ToastUtils.show(this@LoginActivity, resources.getString(R.string.network_err))
            }
        }

        //找回密码点击监听
        binding?.tvLoginFindPassword?.clickNoRepeat {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                openFindPassword()
            } else {
                ToastUtils.show(this@LoginActivity, resources.getString(R.string.network_err))
            }
        }
        binding?.tvVerificationCode?.clickNoRepeat {
            // The SMS code login records a statistics event and navigates by route. It does not
            // check the agreement box or the network.
            StatisticsUtils.onEvent(this@LoginActivity, getString(R.string.login_page), getString(R.string.sms_verification_code_login))
            RouterNavigator.navigate("/userCenter/VerificationCodeLoginActivity")
        }
        //光标移到账号末尾
        binding?.etLoginUsername?.text?.let {
            val position = it.length
            binding?.etLoginUsername?.setSelection(position)
        }
    }

    /**
     * 监听 liveData
     */
    private fun observeViewModel() {
        // A newUserInfo value goes straight to saveNewUserInfo and skips the token handling in
        // processUserInfo.
        loginVM?.newUserInfo?.observe(this, Observer {
            onNewUserInfo(it)
        })

        loginVM?.loginLiveData()?.observe(this, Observer {
            // Results of loginVM.login land here. A null value is ignored, whereas onLoginResult
            // turns null into a failure.
            handleUserInfoUpdate(it)
        })


        loginVM?.loginErrorLiveData()?.observe(this, Observer {
            // Only errorMsg is passed on. A null exception or an empty message leads only to the
            // progress dialog being dismissed.
            onApiError(it)
        })

        loginVM?.checkUserLiveData()?.observe(this, Observer {
            // The checkUser result requested at the end of saveNewUserInfo is stored as the
            // isAuthentication preference.
            onAuthenticationStatus(it)
        })

    }


    override fun onDestroy() {
        // The static instance is cleared before the base teardown, and the EventBus unregister
        // matches the register in loadData.
        instance = null
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Event注册回调
     * @param event  RegisterEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRegisterComplete(event: RegisterEvent) {
        // As in the Close handler, the username goes in first so that the password set next is not
        // cleared by the watcher.
        binding?.etLoginUsername?.setText(event.account)
        binding?.etLoginPassword?.setText(event.password)
        // Setting fromRegister before the login makes saveNewUserInfo also post an
        // OnekeyRegisterEntity. The agreement box is checked for the user.
        this.fromRegister = true
        binding?.cbAgreement?.isChecked = true
        //注册成功后自动登录
        loginVM?.login(this)
        //移除注册粘性事件
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * 微信登录结果监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLogin(baseResp: WxRespEvent) {
        // A response with a null resp is ignored entirely.
        if (baseResp.resp != null) {
            // Example: two events carrying the code abc arrive. The first stores abc in lastWxCode
            // and logs in, and the second returns here. While lastWxCode is still empty, the first
            // response always proceeds.
            if (!TextUtils.isEmpty(lastWxCode) && TextUtils.equals(lastWxCode, baseResp.resp.code)) {
                //防止同一个code重复调用
                return
            }
            lastWxCode = baseResp.resp.code
            //调用微信登录
            loginType = AppConfig.wechatChannel
            showProgressDialog(getString(R.string.loging_ing))
            val map = RequestParams.buildDeviceParams(this)
            map["packageName"] = PackageInfoHelper.getPackageName(this)
            map["autogenerationUsername"] = "true"
            map["code"] = baseResp.resp.code
            map["state"] = baseResp.resp.state
            map["lang"] = baseResp.resp.lang
            map["country"] = baseResp.resp.country
            loginVM?.thirdPartyLogin(loginType, map)?.observe(this, Observer {
                onLoginResult(it)
            })
        }
    }

    override fun showPermission(permissionInfo: UserPermissionInfo?) {
        // A state of exactly "0" is dropped. A null permissionInfo also changes nothing, so the
        // null set in saveNewUserInfo remains.
        if (permissionInfo?.state != null && permissionInfo.state == "0")
            return
        // msg is serialized to JSON and parsed back as a string map. This turns whatever object
        // msg holds into ConfigStore.userPermissions. enableComplexMapKeySerialization makes Gson
        // write maps with non-string keys as arrays of pairs.
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        permissionInfo?.let {
            ConfigStore.userPermissions = gson.fromJson(gson.toJson(it.msg), object : TypeToken<Map<String, String>>() {

            }.type)
        }
    }

    override fun showPermissionError(errorMsg: String?) {
        //这里不需要给提示
    }

    /**
     * The statistics event is recorded before finish, so it is recorded even though the screen
     * closes at once.
     */
    private fun onBackClicked(view: View) {
        //事件统计
        StatisticsUtils.onEvent(this@LoginActivity, getString(R.string.login_page), getString(R.string.button_back))
        finish()
    }

    private fun openFindPassword() {
        //事件统计
        StatisticsUtils.onEvent(this@LoginActivity, getString(R.string.login_page), getString(R.string.find_password))
        RouterNavigator.navigate("/userCenter/InputUserInfoForFindPasswordActivity")
    }

    private fun openRegister() {
        //事件统计
        StatisticsUtils.onEvent(this@LoginActivity, getString(R.string.login_page), getString(R.string.register_now))
        RouterNavigator.navigate("/userCenter/RegisterByTelActivity")
    }

    /**
     * Shared by QQ and Weibo authorization. onStart and every terminal callback dismiss the
     * progress dialog shown by the click handler, and only onComplete goes on to a server login.
     */
    var authListener: UMAuthListener = object : UMAuthListener {
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            dismissProgressDialog()
            Toast.makeText(this@LoginActivity, "关闭授权", Toast.LENGTH_SHORT).show()
            Log.e("data", "关闭授权")
        }

        override fun onComplete(
            thirdPlatform: SHARE_MEDIA,
            i: Int,
            platFormDataMap: Map<String, String>?
        ) {
            dismissProgressDialog()
            Toast.makeText(
                this@LoginActivity,
                getString(R.string.authorize_success),
                Toast.LENGTH_SHORT
            ).show()
            // Only QQ and Weibo results become a login request. Any other platform gets just the
            // toast and the authorization removal below.
            if (thirdPlatform == SHARE_MEDIA.QQ || thirdPlatform == SHARE_MEDIA.SINA
            ) {

                val requestParams = RequestParams.buildBasicStringParams(this@LoginActivity)
                requestParams["autogenerationUsername"] = "true"
                // Missing entries in the platform map become empty strings through orEmpty, and
                // unionId is added only when it is non-empty.
                requestParams["openId"] = platFormDataMap?.get("uid").orEmpty()
                val unionId = platFormDataMap?.get("unionid").orEmpty()
                if (!TextUtils.isEmpty(unionId)) requestParams["unionId"] = unionId

                requestParams["accessToken"] = platFormDataMap?.get("accessToken").orEmpty()
                // 2592000 * 1000L equals 2,592,000,000 ms, added to the current time. The server
                // receives the date string formatted by DateUtils, not a duration.
                val expirationTime = 2592000 * 1000L
                val expTime = System.currentTimeMillis() + expirationTime
                val dateFormat = DateUtils.INSTANCE.formatMillisDateTime(expTime)
                requestParams["expirationTime"] = dateFormat
                requestParams["nickname"] = platFormDataMap?.get("name").orEmpty()
                requestParams["avatar"] = platFormDataMap?.get("iconurl").orEmpty()
                // The gender text 男 maps to 1 and 女 maps to 0. Anything else, including a missing
                // value, maps to -1.
                if ("男" == platFormDataMap?.get("gender")) {
                    requestParams["sex"] = "1"
                } else if ("女" == platFormDataMap?.get("gender")) {
                    requestParams["sex"] = "0"
                } else {
                    requestParams["sex"] = "-1"
                }

                //qq 或者新浪微博登录
                showProgressDialog(getString(R.string.loging_ing))
                // The login type is stored in the field before the request and chosen by platform:
                // QQ gives qqLoginType, and otherwise weiboLoginType is used.
                loginType =
                    if (thirdPlatform == SHARE_MEDIA.QQ) AppConfig.qqLoginType else AppConfig.weiboLoginType

                loginVM?.thirdPartyLogin(loginType, requestParams)?.observe(this@LoginActivity, Observer {
                    onLoginResult(it)
                })
            }

            // Runs after every completed authorization, including platforms skipped above, and
            // removes the stored authorization for that platform.
            UMShareAPI.get(this@LoginActivity).deleteOauth(this@LoginActivity, thirdPlatform, null)
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            dismissProgressDialog()
            Toast.makeText(this@LoginActivity, "授权失败", Toast.LENGTH_SHORT).show()
            Log.e("data", t.toString() + "")
        }

        override fun onStart(share_media: SHARE_MEDIA) {
            dismissProgressDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // UMShareAPI receives the activity result here so that the authorization started by
        // getPlatformInfo can report back to authListener.
        UMShareAPI.get(this@LoginActivity).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 退出登录结果
     *
     * @param event
     */
    @Subscribe
    fun onLogoutResult(event: DataObjectEvent) {
        // Only type 10 is handled. Status 1 clears the cached user and logs in again, statuses 2
        // and -1 show the network error toast, and any other type or status does nothing.
        when (event.type) {
            10 -> {
                when (event.status) {
                    1 -> {
                        SystemUserCache.clearUserCache() //清空缓存用户信息
                        loginVM?.login(this)
                    }
                    2 -> {
                        ToastUtils.show(this, R.string.network_err)
                    }
                    -1 -> {
                        ToastUtils.show(this, R.string.network_err)
                    }
                }
            }
        }
    }

    /**
     * Finishes a login in a fixed order. It resets the ConfigStore flags, copies the user details
     * into SystemUserCache, saves the account, posts sticky login events, uploads the push id,
     * loads permissions and checks the user. It then either finishes or creates a default
     * password, depending on passwordStatus.
     */
    private fun saveNewUserInfo(userDetailInfo: BmNewUserInfo) {
        // The statistics label is the username, or the app-name text when the username is null.
        StatisticsUtils.onEvent(this@LoginActivity, "用户登录", userDetailInfo.username ?: "应用名：" + AppBrand.getAppName(this))
        // The presenter is created here but load is only called after the push id upload. Its
        // results come back through showPermission.
        val permissionPresenter = UserPermissionPresenter(this, this)
        // Clearing the permissions and resetting the four loaded flags makes data cached for a
        // previous user count as stale.
        ConfigStore.userPermissions = null//登录成功，缓存清空
        ConfigStore.taskInfoLoaded = false
        ConfigStore.vipInfoLoaded = false
        ConfigStore.assetsInfoLoaded = false
        ConfigStore.userInfoLoaded = false
        ToastUtils.show(this, getString(R.string.login_success))
        // 缓存用户信息
        SystemUserCache.putId(userDetailInfo.userId.toLong())
        SystemUserCache.putUsername(userDetailInfo.username)
        SystemUserCache.putUpdUsername(userDetailInfo.usernameStatus)
        // The password is taken from loginVM, not from userDetailInfo, because the server detail
        // does not carry it in this code.
        SystemUserCache.putPassword(loginVM?.password)
        SystemUserCache.putBirthday(userDetailInfo.birthday)
        SystemUserCache.putNickname(userDetailInfo.nickname)
        SystemUserCache.putSex(userDetailInfo.sex.toString())
        SystemUserCache.putTel(userDetailInfo.phone)
        SystemUserCache.putLoginStatus(true)
        SystemUserCache.putHeadUrl(userDetailInfo.avatar)
        SystemUserCache.putRealNameAuthentication(userDetailInfo.realNameAuthentication)
        SystemUserCache.putWeChatStatus(userDetailInfo.wechatStatus)
        SystemUserCache.putQQStatus(userDetailInfo.qqStatus)
        SystemUserCache.putSINAStatus(userDetailInfo.weiboStatus)
        SystemUserCache.putDiscountPlan(userDetailInfo.discountPlan)
        SystemUserCache.updateContactInformation(userDetailInfo.contact)
        SystemUserCache.setUserNicknameAuditState(userDetailInfo.nicknameAuditState)
        SystemUserCache.setAuditingNickname(userDetailInfo.auditingNickname)
        SystemUserCache.setAvatarAuditState(userDetailInfo.avatarAuditState)
        SystemUserCache.setAuditingAvatar(userDetailInfo.auditingAvatar)
        SystemUserCache.setLimitDays(userDetailInfo.limitDays)

        //存储用户账号、密码
        val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token.orEmpty()
        val sign = System.currentTimeMillis() / 1000
        val signKey = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.expiresIn.toString()

        AccountSaver.saveAccount(
            userDetailInfo.username,
            loginVM?.password,
            ChannelUtils.getChannel(this),
            ChannelUtils.getChannelType(this),
            token,
            sign.toString(),
            signKey
        )

        //发送登录成功通知
        EventBus.getDefault().postSticky(LoginComplete(true))
        // These events are posted as sticky, so subscribers that register after this point still
        // receive the login state.
        EventBus.getDefault().postSticky(LoginStatusEvent(true))
        EventBus.getDefault().postSticky(UserRefreshEvent())
        EventBus.getDefault().postSticky(LoginFlagEvent(true))
        if (fromRegister) {
            EventBus.getDefault().postSticky(
                OnekeyRegisterEntity(
                    loginVM?.username ?: "",
                    loginVM?.password ?: "",
                    ""
                )
            )
        }

        // 上传个推推送ID
        if (!TextUtils.isEmpty(PreferenceHelper.getString("pushClientId"))) {
            val updateResultInfoParams = RequestParams.buildBasicStringParams(this)
            updateResultInfoParams["token"] = token
            if (!TextUtils.isEmpty(
                    SystemUserCache.getSystemUserCache()?.id.toString()
                )
            ) {
                updateResultInfoParams["userId"] =
                    SystemUserCache.getSystemUserCache()?.id.toString()
            }
            if (!TextUtils.isEmpty(
                    PreferenceHelper.getString(
                        "pushClientId"
                    )
                )
            ) {
                updateResultInfoParams["getuiClientId"] =
                    PreferenceHelper.getString("pushClientId")
            }
            val packageName = PackageInfoHelper.getPackageName(this)
            if (!TextUtils.isEmpty(packageName)) {
                updateResultInfoParams["packageName"] = packageName
            }
            loginVM?.sendPushClientId(updateResultInfoParams)
        }
        permissionPresenter.load()
        // Runs only when a token was cached by processUserInfo, and its answer reaches
        // onAuthenticationStatus.
        if (!TextUtils.isEmpty(
                SystemUserCache.getSystemUserCache()?.token
            )
        ) {
            // 上传登录信息
            val uploadLoginInfoParams = RequestParams.buildBasicStringParams(this)
            uploadLoginInfoParams["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
            loginVM?.checkUser(uploadLoginInfoParams)
        }

        // A nonzero passwordStatus finishes the screen. A known password is then added to
        // UserListStore. With no password, the stored user list is searched by username and each
        // match's password is saved to AccountSaver, replacing the earlier save. A status of 0
        // keeps the screen open for createDefaultPassword.
        if (userDetailInfo.passwordStatus != 0) {
            //已有密码
            finish()
            if (!TextUtils.isEmpty(loginVM?.password)) {
                UserListStore.saveUser(
                    SimpleUser(
                        userDetailInfo.username,
                        loginVM?.password
                    )
                )
            } else {
                val simpleUsers = UserListStore.getAllUsers()
                if (simpleUsers.isNotEmpty()) {
                    for (user in simpleUsers) {
                        if (TextUtils.equals(
                                user.username,
                                userDetailInfo.username
                            )
                        ) {
                            AccountSaver.saveAccount(
                                userDetailInfo.username,
                                user.password,
                                ChannelUtils.getChannel(this),
                                ChannelUtils.getChannelType(this),
                                token,
                                sign.toString(),
                                signKey
                            )
                        }
                    }
                }
            }
        } else {
            //1、产生密码 2、设置密码 3、提示修改密码
            createDefaultPassword()
        }
    }

    private fun createDefaultPassword() {
        // The generated code is stored in loginVM.password before the request, so later reads see
        // it. The setPassword result is handed to onPasswordGenerated together with the same pwd.
        val pwd = CommonUtils.generateRandomCode()
        loginVM?.password = pwd
        // Unlike the string maps elsewhere, buildBasicParams returns a map of Any, and the token
        // falls back to an empty string.
        val map: MutableMap<String, Any> = RequestParams.buildBasicParams(
            this@LoginActivity
        )
        map["token"] = userToken?.token ?: ""
        map["password"] = pwd
        loginVM?.setPassword(map)?.observe(this@LoginActivity, Observer {
            onPasswordGenerated(it, pwd)
        })
    }

    /**
     * Type of the last third-party login. It is empty at first and set by wxLogin and
     * authListener.onComplete just before thirdPartyLogin.
     */
    private var loginType = ""

    private fun processUserInfo(userInfo: BmUserInfo) {
        // The progress dialog is dismissed first. An empty userInfo or an empty token then stops
        // the method without saving anything.
        dismissProgressDialog()
        if (ObjectUtils.isEmpty(userInfo)) return
        if (ObjectUtils.isEmpty(userInfo.userToken)) return
        userToken = userInfo.userToken
        // The token is stored in userToken, SystemUserCache, AppConfig.cachedDeviceId and
        // BmConstants.ACCESSTOKEN before saveNewUserInfo runs, so requests built there can read
        // it. A missing userDetail stops after this step.
        SystemUserCache.putToken(userInfo.userToken.token)
        AppConfig.cachedDeviceId = userInfo.userToken.token
        BmConstants.ACCESSTOKEN = AppConfig.cachedDeviceId
        if (ObjectUtils.isNotEmpty(userInfo.userDetail)) {
            val userDetail = userInfo.userDetail
            saveNewUserInfo(userDetail)
        }
    }

    private fun handleLoginFailure(message: String?) {
        dismissProgressDialog()
        // An empty message only dismisses the dialog, which is how onLoginResult handles a null
        // result.
        if (TextUtils.isEmpty(message)) {
            return
        }
        // A message equal to the phone_not_exit or user_not_exit text offers registration instead
        // of a toast.
        if (TextUtils.equals(getString(R.string.phone_not_exit), message) || TextUtils.equals(
                getString(R.string.user_not_exit), message
            )
        ) {
            DialogFactory.showCommonDialog(
                this,
                getString(R.string.account_not_regist),
                getString(R.string.cancel),
                getString(R.string.register_now),
                RegisterRouteClickListener()
            ).show()
        } else {
            // When RomUtils.isSpecialRom is true on API 27 or higher, the password field is reset
            // to text input with password masking. The message toast follows on every device.
            if (RomUtils.isSpecialRom() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                binding?.etLoginPassword?.inputType = EditorInfo.TYPE_CLASS_TEXT
                binding?.etLoginPassword?.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            ToastUtils.show(this, message)
        }
    }

    /**
     * 账号未注册弹窗，确认后进入手机号注册
     */
    private class RegisterRouteClickListener : BmCommonDialog.ViewClickListener {
        override fun onViewClick(dialog: BmCommonDialog?, buttonId: Int) {
            // Only buttonId 3 opens phone registration, and the dialog's other ids do nothing
            // here.
            if (buttonId == 3) {
                RouterNavigator.navigate("/userCenter/RegisterByTelActivity")
            }
        }
    }

    private fun showAccountDialog(pwd: String?) {
        // Shows the cached username with the generated password. Button 1 dismisses the dialog,
        // and button 3 opens SetAccountPwActivity with both values in a bundle. Every click then
        // finishes the activity unless it is already finishing.
        DialogFactory.showPasswordDialog(
            this@LoginActivity,
            SystemUserCache.getSystemUserCache()?.username.orEmpty(),
            pwd.orEmpty(),
            object : PasswordDialog.PasswordDialogListener {
                override fun onButtonClick(dialog: PasswordDialog?, buttonId: Int) {
                    when (buttonId) {
                        1 -> {
                            dialog?.dismiss()
                        }
                        3 -> {
                            val bundle = Bundle()
                            bundle.putString(
                                ConfigStore.KEY_ACCOUNT,
                                SystemUserCache.getSystemUserCache()?.username
                            )
                            bundle.putString(ConfigStore.KEY_PASSWORD, pwd)
                            RouterNavigator.navigateWithBundle(bundle, "/userCenter/SetAccountPwActivity")
                        }
                    }
                    if (!isFinishing) {
                        finish()
                    }
                }
            }
        ).show()
    }

    fun startPlatformAuth(media: SHARE_MEDIA, authListener: UMAuthListener) {
        //执行友盟授权
        UMShareAPI.get(this@LoginActivity).getPlatformInfo(this@LoginActivity, media, authListener)
    }

    fun startWeChatAuth(configurationInformationInfo: ConfigurationInformationInfo) {
        // showWelfareDialog is set before the request. The app id is read from the wx_share_appid
        // resource both to create and to register the API. The scope and state come from the
        // server configuration, and wxLogin handles the WxRespEvent carrying the returned code.
        AppConfig.showWelfareDialog = true
        val api = WXAPIFactory.createWXAPI(
            this,
            getString(R.string.wx_share_appid), true
        )
        api.registerApp(getString(R.string.wx_share_appid))
        val req = SendAuth.Req()
        req.scope = configurationInformationInfo.scope
        req.state = configurationInformationInfo.state
        api.sendReq(req)
    }

    private fun onLoginResult(userInfo: BmUserInfo?) {
        // A null result becomes a failure with an empty message, which only dismisses the progress
        // dialog.
        if (userInfo != null) {
            processUserInfo(userInfo)
        } else {
            handleLoginFailure("")
        }
    }

    private fun onNewUserInfo(userInfo: BmNewUserInfo?) {
        // The dialog is dismissed even when userInfo is null, in which case nothing is saved.
        dismissProgressDialog()
        userInfo?.let {
            saveNewUserInfo(it)
        }
    }

    private fun handleUserInfoUpdate(userInfo: BmUserInfo?) {
        userInfo?.let {
            processUserInfo(it)
        }

    }

    private fun onApiError(apiException: ApiException?) {
        handleLoginFailure(apiException?.errorMsg)
    }

    private fun onAuthenticationStatus(isAuthentication: Int?) {
        // A null result is stored as "0", and any number is stored as its decimal string, for
        // example 2 becomes "2".
        if (isAuthentication == null) {
            PrefHelper.getInstance(this).putString("isAuthentication", "0")
        } else {
            PrefHelper.getInstance(this).putString("isAuthentication", isAuthentication.toString())
        }

    }

    private fun onPasswordGenerated(status: String?, pwd: String) {
        // Only a status of exactly "success" saves the generated password to AccountSaver and
        // UserListStore and shows the account dialog. The dialog is skipped while the activity is
        // finishing. Any other status, including null, shows the retry toast.
        if (TextUtils.equals(status, "success")) {
            // 缓存用户账号密码
            val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token.orEmpty()
            AccountSaver.saveAccount(
                SystemUserCache.getSystemUserCache()?.username,
                pwd,
                ChannelUtils.getChannel(this@LoginActivity),
                ChannelUtils.getChannelType(this@LoginActivity),
                token,
                (System.currentTimeMillis() / 1000).toString(),
                if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.expiresIn.toString()
            )
            //保存到用户列表
            val buEntity: SimpleUser =
                SimpleUser(
                    SystemUserCache.getSystemUserCache()?.username,
                    pwd
                )
            UserListStore.saveUser(buEntity)
            if (!isFinishing) {
                runOnUiThread {
                    showAccountDialog(pwd)
                }
            }
        } else {
            ToastUtils.show(this@LoginActivity, "密码生成失败，请重试")
        }
    }
}
