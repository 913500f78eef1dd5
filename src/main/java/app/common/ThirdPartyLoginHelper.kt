/*
 * Drives third-party sign-in: QQ and Sina go through the Umeng authorization listener, WeChat goes
 * through a server-supplied scope and state sent to the WeChat SDK, and a token flow is configured
 * in attach() through the u.i.a.a.f() object. WeChat's result comes back as an EventBus event.
 * Every path ends in loginWithParams or loginWithThirdPartyToken, whose LiveData result feeds
 * saveUserInfo. saveUserInfo fills SystemUserCache, saves the account and posts sticky login
 * events, then either finishes or creates a password through loginByToken. The helper is a lazily
 * created singleton holding the attached Activity and LifecycleOwner, so attach() must run first,
 * and one loading dialog is shared by every step.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.pellanix.greendaolib.bean.BmUserToken
import com.google.gson.GsonBuilder
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.vm.LoginVM
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.main.base.common.event.LoginFlagEvent
import app.main.base.common.event.LoginStatusEvent
import app.main.base.common.event.UserRefreshEvent
import app.main.base.common.event.WxLoginResultEvent
import app.util.ChannelUtils
import app.util.GsonHolder
import app.util.PackageInfoHelper
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.util.UserListStore
import app.dialog.DialogFactory
import app.dialog.PasswordDialog
import com.pellanix.basecommonlib.BmConstants
import app.download.task.AppChecks
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.main.base.account.AppConfig
import app.common.util.AccountSaver
import forum.presenter3.UserPermissionPresenter
import forum.view2.UserPermissionView

/**
 * Implements Controllable's entry points with specific routes: refresh() starts QQ, enable()
 * starts Sina and disable() starts WeChat, while show2() and hide() move to other login screens.
 * As a UserPermissionView it also receives the permission result requested in saveUserInfo.
 */
class ThirdPartyLoginHelper : Controllable, UserPermissionView {
    /**
     * Shared progress dialog; hideLoadingDialog nulls it, so the next showLoadingDialog builds a
     * fresh one for the activity passed at that time.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Set by attach() and cleared by detach(); the toasts, parameter builders and SDK calls below
     * all read it.
     */
    private var activity: Activity? = null
    /**
     * Token from the latest login result that carried one; saveUserInfo and loginByToken read it
     * to save the account and to send the password request.
     */
    private var userToken: BmUserToken? = null
    /**
     * Set to the QQ or Sina type in the auth callback, or to the WeChat type in wxLogin, just
     * before loginWithParams is called.
     */
    private var loginType: String? = null
    /**
     * Code of the last WeChat response handled; wxLogin ignores a later event carrying the same
     * non-empty code.
     */
    private var lastWxCode: String? = null

    /**
     * All server calls go through it, and each returned LiveData is observed against
     * lifecycleOwner.
     */
    private var loginVM: LoginVM? = LoginVM()

    /**
     * While this is null, loginWithParams, loginWithThirdPartyToken, requestConfiguration and
     * loginByToken return without sending anything.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    // 是否已勾选同意协议
    private var agreed: Boolean = false


    /**
     * Starts QQ authorization once the agreement is ticked: it reports the click, clears the
     * session, shows the loading dialog and hands the current authListener to Umeng. With no
     * activity attached, the block is skipped.
     */
    override fun refresh() {
        if (!agreed) {
            ToastUtils.show(R.string.check_agreement)
            return
        }
        activity?.run {
            StatisticsUtils.report(this, getString(R.string.login_page), getString(R.string.qq_login))
            clearAuthSession()
            showLoadingDialog(activity)
            getPlatformInfo2(SHARE_MEDIA.QQ, getAuthListener())
        }
    }

    //授权
    private var authListener: UMAuthListener = object : UMAuthListener {
        // Dismisses the dialog shown by refresh() or enable() as soon as platform authorization
        // begins.
        override fun onStart(share_media: SHARE_MEDIA) {
            hideLoadingDialog()
        }

        // For QQ and Sina, the returned profile becomes login parameters, with missing keys sent
        // as empty strings. For any platform, including unhandled ones, the authorization is
        // deleted afterward.
        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: Map<String, String?>
        ) {
            hideLoadingDialog()
            activity?.run {
                ToastUtils.showToast(this, getString(R.string.authorize_success))
                when (platform) {
                    SHARE_MEDIA.QQ, SHARE_MEDIA.SINA -> {
                        val map =
                            RequestParams.buildDeviceParams(this@ThirdPartyLoginHelper.activity)
                        // true.toString() + "" is the string "true", so the server is asked to
                        // generate a username.
                        map["autogenerationUsername"] = true.toString() + ""
                        map["openId"] = data["uid"] ?: ""
                        map["unionId"] = data["unionid"] ?: ""
                        map["accessToken"] = data["accessToken"] ?: ""
                        //获取30天之后日期
                        val expirationTime = DateUtil.getDateFormatter(
                            System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000
                        )
                        // The expiry is now plus 30L*24*60*60*1000 = 2,592,000,000 ms, formatted
                        // by the OSS DateUtil formatter.
                        map["expirationTime"] = expirationTime
                        map["nickname"] = data["name"] ?: ""
                        map["avatar"] = data["iconurl"] ?: ""
                        // Example: gender "男" sends sex "1", "女" sends "0", and an absent or other
                        // value sends "-1".
                        if ("男" == data["gender"]) {
                            map["sex"] = "1"
                        } else if ("女" == data["gender"]) {
                            map["sex"] = "0"
                        } else {
                            map["sex"] = "-1" //保密
                        }

                        // The dialog is shown again because onStart already dismissed it; it stays
                        // up until the login LiveData answers.
                        showLoadingDialog(this@ThirdPartyLoginHelper.activity)
                        loginType =
                            if (platform == SHARE_MEDIA.QQ) BmConstants.qqLoginType else BmConstants.weiboLoginType
                        loginWithParams(loginType ?: BmConstants.TYPE_WECHAT, map)
                    }
                    else -> {
                    }
                }
                //删除第三方平台授权信息
                UMShareAPI.get(this@ThirdPartyLoginHelper.activity).deleteOauth(
                    this@ThirdPartyLoginHelper.activity,
                    platform,
                    null
                )
            }
        }

        // Failure and cancel only dismiss the dialog and show a toast; no login state changes.
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            hideLoadingDialog()
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show()
            Log.e("data", "" + t.toString())
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            hideLoadingDialog()
            Toast.makeText(activity, "关闭授权", Toast.LENGTH_SHORT).show()
            Log.e("data", "关闭授权")
        }
    }

    /**
     * 一键登陆
     *
     * @param currentActivity
     */
    fun attach(currentActivity: Activity?, owner: LifecycleOwner) {
        // Stores the owner and activity, registers for WxLoginResultEvent, shows the loading
        // dialog and configures the u.i.a.a.f() flow. The isRegistered check keeps repeated
        // attach() calls from registering twice.
        lifecycleOwner = owner
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        showLoadingDialog(currentActivity)
        activity = currentActivity
        //设置授权页样式
        val pageConfig = currentActivity?.let { AuthPageConfigFactory.createAuthConfig(it, this) }
        // The config is built by AuthPageConfigFactory with this helper, and is null when
        // currentActivity is null.
        u.i.a.a.f().a(pageConfig, null)
        // Each attach() starts with the agreement unchecked; refresh(), enable() and disable()
        // refuse to proceed until the type-2 callback below sets it.
        agreed = false

        //协议变更反馈
        u.i.a.a.f().a(u.i.a.h.a { type, code, message ->
            if (type == 2) {
                // Type-2 callbacks set agreed from the code: 0 unchecks and any other value
                // checks. Other types are ignored.
                agreed = code != 0
            }
        })

        // Two callbacks follow: the first receives a result code and dismisses the dialog, and the
        // second receives a code and a message.
        u.i.a.a.f().a(false, { code, msg ->
            hideLoadingDialog()
            // Any code other than 1000 drops the EventBus registration and opens LoginActivity, so
            // wxLogin stops receiving events until attach() registers again.
            if (code != 1000) {
                EventBus.getDefault().unregister(this)
                RouterNavigator.navigate("/userCenter/LoginActivity")
            }

        }) { code, msg ->
            if (code == 1000) {
                // On code 1000 the message is parsed as JSON and its "token" field, or "" when
                // absent, is sent to the server. A parse failure is only printed.
                // clearAuthSession() then runs for every code.
                try {
                    val token = JSONObject(msg).optString("token")
                    loginWithThirdPartyToken(token)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (code == 1011) {
                // Code 1011 and all other codes are handled alike: the dialog is dismissed.
                hideLoadingDialog()
            } else {
                hideLoadingDialog()
            }

            //清除授权页面会话，并释放资源
            clearAuthSession()
        }

        // Errors published by loginErrorLiveData dismiss the dialog and show a non-empty message.
        // Each attach() adds another observer for its owner.
        loginVM?.loginErrorLiveData()?.observe(owner, Observer {
            showErrorMessage(it?.errorMsg)
        })
    }

    /**
     * Only forgets the activity and owner; the EventBus registration and the dialog field are left
     * as they are, and the request methods stop sending while the owner is null.
     */
    fun detach() {
        activity = null
        lifecycleOwner = null
    }

    /**
     * The toast uses the application context, so it does not depend on the attached activity.
     */
    private fun showErrorMessage(msg: String?) {
        hideLoadingDialog()
        if (!TextUtils.isEmpty(msg))
            ToastUtils.show(BaseApplication.getContext(), msg)
    }

    /**
     * refresh() and enable() pass this listener to getPlatformInfo2, so setAuthListener changes
     * how later QQ and Sina results are handled.
     */
    fun getAuthListener(): UMAuthListener {
        return authListener
    }

    fun setAuthListener(authListener: UMAuthListener) {
        this.authListener = authListener
    }

    /**
     * Clears the session before opening VerificationCodeLoginActivity; the EventBus registration
     * stays.
     */
    override fun show2() {
        clearAuthSession()
        RouterNavigator.navigate("/userCenter/VerificationCodeLoginActivity")
    }

    /**
     * Clears the session and unregisters from EventBus before opening LoginActivity, so wxLogin is
     * not called again until attach().
     */
    override fun hide() {
        clearAuthSession()
        EventBus.getDefault().unregister(this)
        RouterNavigator.navigate("/userCenter/LoginActivity")
    }

    /**
     * Starts Sina authorization. Unlike refresh(), the agreement check sits inside the activity
     * block, so with no activity attached nothing happens, not even the toast.
     */
    override fun enable() {
        activity?.run {
            if (!agreed) {
                ToastUtils.show(R.string.check_agreement)
                return
            }

            StatisticsUtils.report(this, getString(R.string.login_page), getString(R.string.weibo_login))
            clearAuthSession()
            showLoadingDialog(activity)
            getPlatformInfo2(SHARE_MEDIA.SINA, getAuthListener())
        }
    }

    /**
     * Starts WeChat login: if WeChat is installed, the server is asked for the authorization
     * config, then the WeChat SDK is launched and the response returns through wxLogin. No loading
     * dialog is shown on this path until that response arrives.
     */
    override fun disable() {
        if (!agreed) {
            ToastUtils.show(R.string.check_agreement)
            return
        }

        activity?.run {
            StatisticsUtils.report(this, getString(R.string.login_page), getString(R.string.wx_login))
        }
        clearAuthSession()
        //登录微信
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            val map = RequestParams.buildBasicStringParams(activity)
            map["packageName"] = PackageInfoHelper.getPackageName(activity)
            requestConfiguration(BmConstants.TYPE_WECHAT, map)
        } else {
            Toast.makeText(activity, activity?.getString(R.string.please_install_wx), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Calls a() and then d() on the u.i.a.a.f() object; it runs before each login attempt, on
     * screen changes and after every attach() result.
     */
    private fun clearAuthSession() {
        u.i.a.a.f().a()
        u.i.a.a.f().d()
    }

    /**
     * 第三方信息登录
     */
    private fun loginWithThirdPartyToken(token: String) {
        // Sends the token from the attach() callback together with the device params and package
        // name; the result is handled the same way as in loginWithParams.
        lifecycleOwner?.run {
            val map = RequestParams.buildDeviceParams(activity)
            map["packageName"] = PackageInfoHelper.getPackageName(activity)
            map["thirdPartyToken"] = token
            map["autogenerationUsername"] = true.toString() + ""
            loginVM?.phoneFlash(map)?.observe(this, Observer {
                // A null result only dismisses the dialog, through the ?: branch.
                it?.apply {
                    hideLoadingDialog()
                    // A non-empty token is stored in the field and in SystemUserCache before
                    // saveUserInfo runs, because saveUserInfo and loginByToken read userToken.
                    if (!AppChecks.isEmpty(userToken)) {
                        this@ThirdPartyLoginHelper.userToken = userToken
                        SystemUserCache.token = userToken.token
                        BmConstants.cachedDeviceId = userToken.token
                    }
                    if (!AppChecks.isEmpty(userDetail)) {
                        saveUserInfo(userDetail)
                    }
                } ?: hideLoadingDialog()
            })
        }
    }

    /**
     * 获取微信授权配置
     */
    private fun requestConfiguration(type: String, map: MutableMap<String, String>) {
        // Fetches the scope and state for the given type; a null result is ignored and leaves
        // nothing launched.
        lifecycleOwner?.run {
            loginVM?.configuration(type, map)?.observe(this, Observer {
                it?.let {
                    launchWxAuth(it)
                }
            })
        }
    }

    /**
     * 授权微信登录
     */
    private fun launchWxAuth(info: ConfigurationInformationInfo) {
        // An empty config does nothing. Otherwise showWelfareDialog is raised and a SendAuth
        // request is built from the server's scope and state, using the app id from resources.
        if (!AppChecks.isEmpty(info)) {
            BmConstants.showWelfareDialog = true
            val api: IWXAPI = WXAPIFactory.createWXAPI(
                activity,
                activity?.getString(R.string.wx_share_appid),
                true
            )
            api.registerApp(activity?.getString(R.string.wx_share_appid))
            val req = SendAuth.Req()
            req.scope = info.scope
            req.state = info.state
            api.sendReq(req)
        }
    }

    /**
     * Receives the WeChat authorization result on the main thread while registered; an event with
     * a null resp is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLogin(baseResp: WxLoginResultEvent) {
        if (baseResp.resp != null) {
            // Duplicate guard: if two events both carry the code "abc", the second returns here
            // and no second login request is sent.
            if (!TextUtils.isEmpty(lastWxCode) && TextUtils.equals(
                    lastWxCode,
                    baseResp.resp.code
                )
            ) {
                return
            }
            lastWxCode = baseResp.resp.code
            Toast.makeText(activity, baseResp.message, Toast.LENGTH_SHORT).show()
            loginType = BmConstants.TYPE_WECHAT
            showLoadingDialog(activity)
            //请求服务器
            val map = RequestParams.buildDeviceParams(activity)
            map["packageName"] = PackageInfoHelper.getPackageName(activity)
            map["autogenerationUsername"] = true.toString() + ""
            map["code"] = baseResp.resp.code
            map["state"] = baseResp.resp.state
            map["lang"] = baseResp.resp.lang
            map["country"] = baseResp.resp.country
            //进行登录
            loginWithParams(loginType ?: BmConstants.TYPE_WECHAT, map)
        }
    }

    /**
     * 登录
     *
     */
    private fun loginWithParams(type: String, map: MutableMap<String, String>) {
        // Posts the platform type and parameters. A result dismisses the dialog, stores a
        // non-empty token and passes a non-empty user detail to saveUserInfo; a null result only
        // dismisses the dialog.
        lifecycleOwner?.run {
            loginVM?.thirdPartyLogin(type, map)?.observe(this, Observer {
                it?.apply {
                    hideLoadingDialog()
                    if (!AppChecks.isEmpty(userToken)) {
                        this@ThirdPartyLoginHelper.userToken = userToken
                        SystemUserCache.token = userToken.token
                        BmConstants.cachedDeviceId = userToken.token
                    }
                    if (!AppChecks.isEmpty(userDetail)) {
                        saveUserInfo(userDetail)
                    }
                } ?: hideLoadingDialog()
            })
        }
    }

    /**
     * 为账号生成随机密码，成功后保存账号并显示密码弹窗
     */
    private fun loginByToken() {
        // Runs when saveUserInfo sees passwordStatus 0. It generates a random password and sends
        // it with the current token, and on "success" saves the account and shows the password
        // dialog.
        lifecycleOwner?.run {
            val pw = CommonUtils.generateRandomCode()
            val map = RequestParams.buildBasicParams(activity)
            map["token"] = userToken?.token ?: ""
            map["password"] = pw
            loginVM?.setPassword(map)?.observe(this, Observer {
                if (TextUtils.equals("success", it)) {
                    //如果token有效，先进行保存数据
                    if (AppChecks.isValid(userToken)) {
                        val usernameToken = if (TextUtils.isEmpty(userToken?.token)) "" else {
                            userToken?.token
                        }
                        val now = (System.currentTimeMillis() / 1000).toString() + ""
                        val exp = if (TextUtils.isEmpty(userToken?.token)) "" else {
                            userToken?.expiresIn.toString() + ""
                        }
                        val userInfo = SystemUserCache.loadUserCache()
                        AccountSaver.saveAccount(
                            userInfo?.userName,
                            pw,
                            ChannelUtils.getChannel(activity),
                            ChannelUtils.getChannelType(activity),
                            usernameToken,
                            now,
                            exp
                        )
                    }

                    //保存到账号列表
                    val simpleUser = SimpleUser(
                        SystemUserCache.loadUserCache()?.userName, pw
                    )
                    // The list entry pairs the cached username with the generated password.
                    UserListStore.saveUser(simpleUser)
                    activity?.run {
                        if (!isFinishing) {
                            // The dialog is built only while the activity is not finishing.
                            runOnUiThread {
                                DialogFactory.showConfirmDialog(
                                    this,
                                    SystemUserCache.loadUserCache()?.userName ?: "",
                                    pw,
                                    object : PasswordDialog.PasswordDialogListener {
                                        override fun onButtonClick(dialog: PasswordDialog?, button: Int) {
                                            // Button 1 saves a screenshot of the dialog, and
                                            // button 3 opens SetAccountPwActivity with the
                                            // username and password in the bundle. Other buttons
                                            // do nothing.
                                            when (button) {
                                                1 -> {
                                                    dialog?.saveScreenshot()
                                                }
                                                3 -> {
                                                    val bundle = Bundle()
                                                    bundle.putString(
                                                        AppConfig.userNameKey,
                                                        SystemUserCache.loadUserCache()?.userName
                                                    )
                                                    bundle.putString(
                                                        AppConfig.passwordKey,
                                                        pw
                                                    )

                                                    RouterNavigator.navigateWithBundle(
                                                        bundle,
                                                        "/userCenter/SetAccountPwActivity"
                                                    )
                                                }
                                                else -> {
                                                }
                                            }
                                        }
                                    }).show()
                            }
                        }
                    }
                } else {
                    // Any reply other than "success", including null, only shows this toast and
                    // nothing is saved.
                    ToastUtils.showMessage(activity, "密码生成失败，请重试")
                }
            })
        }
    }

    /**
     * 保存用户信息
     *
     * @param userInfo
     */
    fun saveUserInfo(userInfo: BmNewUserInfo) {
        // Copies the profile into SystemUserCache, clears the permission map and stored password,
        // and posts four sticky login events. It then requests permissions, whose answer arrives
        // in showPermission. A non-zero passwordStatus finishes with a toast, while 0 continues
        // with loginByToken.
        val userPermissionPresenter = UserPermissionPresenter(activity, this)
        AppConfig.permissionMap = null
        SystemUserCache.id = userInfo.userId.toLong()
        SystemUserCache.username = userInfo.username
        SystemUserCache.updUsername = userInfo.usernameStatus
        SystemUserCache.password = ""
        SystemUserCache.birthday = userInfo.birthday
        SystemUserCache.nickname = userInfo.nickname
        SystemUserCache.sex = userInfo.sex.toString() + ""
        SystemUserCache.tel = userInfo.phone
        SystemUserCache.installAppList = true
        SystemUserCache.headUrl = userInfo.avatar
        SystemUserCache.realNameAuthentication = userInfo.realNameAuthentication
        SystemUserCache.wechatStatus = userInfo.wechatStatus
        SystemUserCache.qqStatus = userInfo.qqStatus
        SystemUserCache.sinaStatus = userInfo.weiboStatus
        SystemUserCache.discountPlan = userInfo.discountPlan
        SystemUserCache.contactInformation = userInfo.contact
        SystemUserCache.nicknameAuditState = userInfo.nicknameAuditState
        SystemUserCache.auditingNickname = userInfo.auditingNickname
        SystemUserCache.avatarAuditState = userInfo.avatarAuditState
        SystemUserCache.auditingAvatar = userInfo.auditingAvatar
        SystemUserCache.auditLimitDays = userInfo.limitDays
        var userNameToken: String? = ""
        var now = ""
        var expire = ""
        // The account is first saved with an empty password. now is epoch seconds and expire is
        // expiresIn as text; both stay "" when the token is invalid.
        if (AppChecks.isValid(userToken)) {
            userNameToken = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
            now = (System.currentTimeMillis() / 1000).toString() + ""
            if (!TextUtils.isEmpty(userToken?.token)) {
                expire = userToken?.expiresIn.toString() + ""
            }
            AccountSaver.saveAccount(
                userInfo.username,
                "",
                ChannelUtils.getChannel(activity),
                ChannelUtils.getChannelType(activity),
                userNameToken,
                now,
                expire
            )
        }
        // Sticky posts remain available to subscribers that register after this point.
        EventBus.getDefault().postSticky(LoginComplete(true))
        EventBus.getDefault().postSticky(LoginStatusEvent(true))
        EventBus.getDefault().postSticky(UserRefreshEvent())
        EventBus.getDefault().postSticky(LoginFlagEvent(true))

        userPermissionPresenter.load()
        if (userInfo.passwordStatus != 0) {
            ToastUtils.showMessage(
                activity,
                activity?.getString(R.string.login_success)
            )
            //更新账号列表中同名账号的保存信息
            val list = UserListStore.getUserList()
            // Each stored user with the same name is re-saved with its stored password and this
            // login's token, now and expire, replacing the empty password saved above. Nothing is
            // saved when the token is invalid.
            if (list.size > 0) {
                for (user in list) {
                    if (TextUtils.equals(user.username, userInfo.username) && AppChecks.isValid(userToken)) {
                        AccountSaver.saveAccount(
                            userInfo.username,
                            user.password,
                            ChannelUtils.getChannel(activity),
                            ChannelUtils.getChannelType(activity),
                            userNameToken,
                            now,
                            expire
                        )
                    }
                }
            }
        } else {
            loginByToken()
        }
    }

    /**
     * 显示进度条框
     */
    private fun showLoadingDialog(activity: Activity?) {
        // A dialog is built only when none exists and an activity is given, and it is cancelable
        // by back press and outside touch. With a null activity an existing dialog is still shown;
        // with a finishing activity nothing is shown.
        if (loadingDialog == null && activity != null) {
            loadingDialog = DialogFactory.showProgressDialog(
                activity,
                activity.getString(R.string.please_wait)
            ).create()
        }
        if (loadingDialog != null) {
            loadingDialog?.setCancelable(true)
        }
        if (loadingDialog != null) {
            loadingDialog?.setCanceledOnTouchOutside(true)
        }
        if (activity == null || !activity.isFinishing) {
            loadingDialog?.show()
        }
    }

    /**
     * Dismisses and drops the dialog, so a dismissed one is never reused; with no dialog, nothing
     * happens.
     */
    private fun hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * 获取第三方平台信息
     * @param platform
     * @param listener
     */
    private fun getPlatformInfo2(platform: SHARE_MEDIA, listener: UMAuthListener) {
        // Asks Umeng for the platform profile; the outcome reaches the listener's onStart,
        // onComplete, onError or onCancel.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, listener)
    }

    /**
     * A state of "0" leaves AppConfig.permissionMap unchanged. Otherwise msg is serialized with
     * complex map key support, parsed back and cast to a string map.
     */
    override fun showPermission(msgInfo: UserPermissionInfo) {
        if (msgInfo.state != null && msgInfo.state == "0") {
            return
        }
        val mBaseResponseBody = GsonBuilder().enableComplexMapKeySerialization().create()
            .toJson(msgInfo.msg)
        @Suppress("UNCHECKED_CAST")
        AppConfig.permissionMap =
            GsonHolder.fromJson(mBaseResponseBody) as Map<String, String>?
    }

    override fun showPermissionError(msg: String) {
    }

    companion object {
        /**
         * The shared instance is created on the first getInstance() call and never cleared here;
         * it holds the attached Activity until detach().
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: ThirdPartyLoginHelper? = null


        //region 单例
        fun getInstance(): ThirdPartyLoginHelper? {
            // Creates the helper on the first call and returns that same one on later calls.
            if (instance == null) {
                instance = ThirdPartyLoginHelper()
            }
            return instance
        }
        //endregion
    }
}
