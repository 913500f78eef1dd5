/*
 * Registers an account on one screen in two ways: the user types a username and password that go
 * to registVm.registerName, or a one-key registration makes the server generate credentials, which
 * are shown in a dialog and then used to log in. Results come back through the view model's
 * LiveData streams that observe() watches: code 3 opens a dialog built on R.string.bind_tel_tips,
 * and a user-info emission completes the login. Login is a chain: newLogin returns a BmUserInfo,
 * saveUserToken stores its token globally and calls byTokenGetUserInfo, and that profile reaches
 * onRegisterSuccess through getUserInfoLiveData. onRegisterSuccess caches the profile, saves the
 * account, posts sticky login events, reports the push client id, loads permissions and closes
 * this screen and any LoginActivity. The steps share username, password, userToken,
 * isOnekeyRegister and needBindTel.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.greendaolib.bean.BmUserToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.databinding.ActivityRegisterByUsernameBinding
import com.torvenix.pellanix.usercenter.event.RegisterEvent
import com.torvenix.pellanix.usercenter.vm.RegistByNameVM

import app.common.core.user.ConfigStore
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.BmConstants
import app.common.core.base.event.LoginFlagEvent
import app.core.common.base.watcher.SimpleTextWatcher
import app.util.AppBrand
import app.util.PackageInfoHelper.AppVersionUtils
import app.util.ChannelUtils
import app.util.PreferenceHelper
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.util.UserListStore
import app.util.UserProtocolDialog
import app.dialog.DialogFactory
import app.dialog.register.OnekeyRegisterDialog
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.pellanix.basecommonlib.utils.ObjectUtils
import forum.presenter3.UserPermissionPresenter
import forum.view2.UserPermissionView
import app.common.util.AccountSaver
import app.common.util.StringUtils

import java.lang.reflect.Type

import org.greenrobot.eventbus.EventBus

@Route(path = "/userCenter/RegisterByUserNameActivity")
class RegisterByUserNameActivity : BmBaseActivity<ActivityRegisterByUsernameBinding>(), UserPermissionView {

    /**
     * Set only by saveUserToken and read by onRegisterSuccess to get the token and expiresIn saved
     * with the account; while it is null, empty strings are saved instead.
     */
    private var userToken: BmUserToken? = null

    /**
     * These credentials are shared by the one-key flow, submitLogin and onRegisterSuccess.
     * password must be set before the profile arrives, because onRegisterSuccess writes it to
     * SystemUserCache, AccountSaver and UserListStore.
     */
    private var username: String? = null
    private var password: String? = null

    /**
     * Becomes true only after a one-key registration returns an entity; onRegisterSuccess then
     * posts an OnekeyRegisterEntity carrying the generated credentials.
     */
    private var isOnekeyRegister = false
    /**
     * Stops a second one-key registration from starting while one is pending;
     * onOnekeyRegisterSuccess and onRegisterSuccess clear it.
     */
    private var isRegisterInProgress = false
    /**
     * Becomes true only when button type 3 in the code-3 dialog leads to a non-null login result;
     * onRegisterSuccess then opens BindTelActivity after closing this screen.
     */
    var needBindTel = false

    private var registVm: RegistByNameVM? = null

    /**
     * observe() and every request call through registVm?, so nothing is observed or sent while it
     * is null.
     */
    override fun initViewModel() {
        registVm = getActivityViewModel(RegistByNameVM::class.java)
    }

    override fun observe() {
        // A null profile only closes the progress dialog. Any non-null value counts as a finished
        // login and goes through onRegisterSuccess.
        registVm?.getUserInfoLiveData()?.observe(this, {
            if (it == null) dismissProgressDialog()
            else onRegisterSuccess(it)
        })

        // Every code closes the progress dialog, but only code 3 does more. That case reads the
        // fields again and copies the password into the activity field, so a later
        // onRegisterSuccess can save it.
        registVm?.getCodeLiveData()?.observe(this, { code ->
            dismissProgressDialog()
            when (code) {
                3 -> {
                    val username = binding?.usernameEditText?.text.toString()
                    val password = binding?.passwordEditText?.text.toString()
                    this@RegisterByUserNameActivity.password = password
                    StatisticsUtils.onEvent(this, "用户注册成功", username)
                    // 保存用户名密码
                    UserListStore.saveUser(SimpleUser(username, password))

                    // The listener receives the button type. Type 2 posts a sticky RegisterEvent
                    // with the new credentials and closes the screen without logging in. Type 3
                    // logs in under the key accountNumber, not the username key used for
                    // registration.
                    DialogFactory.showCommonDialog(
                        this,
                        getString(R.string.bind_tel_tips),
                        getString(R.string.next_times),
                        getString(R.string.bind),
                        object : BmCommonDialog.ViewClickListener {
                            override fun onViewClick(dialog: BmCommonDialog?, type: Int) {
                                when (type) {
                                    //稍后绑定
                                    2 -> {
                                        EventBus.getDefault()
                                            .postSticky(RegisterEvent(username, password))
                                        this@RegisterByUserNameActivity.finish()
                                    }
                                    3 -> {
                                        val map = RequestParams.buildDeviceParams(this@RegisterByUserNameActivity)
                                        map["accountNumber"] = username
                                        map["password"] = password
                                        // Each tap attaches another observer. Only a non-null
                                        // result sets needBindTel and moves on to saveUserToken; a
                                        // null result does nothing.
                                        registVm?.newLogin(map)?.observe(this@RegisterByUserNameActivity, {
                                            if (it != null) {
                                                needBindTel = true
                                                saveUserToken(it)
                                            }
                                        })
                                    }
                                }
                            }
                        }).show()
                }
            }
        })

        // Only a message whose what is 3 is shown, with obj cast to String; any other message just
        // closes the progress dialog.
        registVm?.getMessageLiveData()?.observe(this, {
            dismissProgressDialog()
            when (it?.what) {
                3 -> ToastUtils.show(BaseApplication.getBaseApplication(), it.obj as String)
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_register_by_username

    override fun getClassName(): String = getString(R.string.register_by_username)

    override fun initView() {
        init()
        setClickListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        // The label is built from the app name at run time rather than from a resource, which is
        // why SetTextI18n is suppressed.
        binding?.userAgreementText?.text = "${AppBrand.getAppName(this)}用户协议"
    }

    @SuppressLint("CheckResult")
    private fun setClickListeners() {
        binding?.actionBar?.backBtn?.setOnClickListener {
            StatisticsUtils.onEvent(this, "用户名注册", "返回")
            finish()
        }
        // 密码输入框监听
        binding?.passwordEditText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                binding?.passwordErrorText?.visibility = View.INVISIBLE
            }
        })
        // 用户名输入框监听
        binding?.usernameEditText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                binding?.usernameErrorText?.visibility = View.INVISIBLE
            }
        })

        // 一键注册
        binding?.registerText?.clickNoRepeat {
            StatisticsUtils.onEvent(this, "一键注册", AppBrand.getAppName(this))

            if (!BmNetWorkUtils.isNetworkAvailable()) {
                ToastUtils.show(this, resources.getString(R.string.network_err))
                return@clickNoRepeat
            }

            if (binding?.agreementCheckBox?.isChecked == false) {
                UserProtocolDialog.showProtocolDialog(this) {
                    binding?.agreementCheckBox?.isChecked = true
                    if (!isRegisterInProgress) {
                        isRegisterInProgress = true
                        startOnekeyRegister()
                    }
                }
                return@clickNoRepeat
            }
            if (!isRegisterInProgress) {
                isRegisterInProgress = true
                startOnekeyRegister()
            }
        }

        // 跳转手机号注册
        binding?.useTelText?.clickNoRepeat {
            StatisticsUtils.onEvent(
                this,
                getString(R.string.register_by_username),
                "手机号码注册"
            )
            RouterNavigator.navigate("/userCenter/RegisterByTelActivity")
            finish()
        }

        // 注册
        binding?.nextStepButton?.clickNoRepeat {
            StatisticsUtils.onEvent(
                this,
                getString(R.string.register_by_username),
                getString(R.string.next_step)
            )

            val username = binding?.usernameEditText?.text.toString()
            val password = binding?.passwordEditText?.text.toString()
            if (!StringUtils.isValidUsername(username)) {
                binding?.usernameErrorText?.setText(R.string.username_rule)
                binding?.usernameErrorText?.visibility = View.VISIBLE
                return@clickNoRepeat
            } else if (password.contains(" ")) {
                binding?.passwordErrorText?.setText(R.string.password_rule)
                binding?.passwordErrorText?.visibility = View.VISIBLE
                return@clickNoRepeat
            }
            if (binding?.agreementCheckBox?.isChecked == false) {
                UserProtocolDialog.showProtocolDialog(this) {
                    binding?.agreementCheckBox?.isChecked = true
                    //注册
                    val map = RequestParams.buildDeviceParams(this@RegisterByUserNameActivity)
                    map["username"] = username
                    map["password"] = password
                    registVm?.registerName(map)
                    showProgressDialog(resources.getString(R.string.loading))
                }
            } else {
                //注册
                val map = RequestParams.buildDeviceParams(this@RegisterByUserNameActivity)
                map["username"] = username
                map["password"] = password
                registVm?.registerName(map)
                showProgressDialog(resources.getString(R.string.loading))
            }
        }

        // 显示密码
        binding?.passwordToggleCheckBox?.setOnClickListener {
            if (binding?.passwordToggleCheckBox?.isChecked == true) {
                binding?.passwordEditText?.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding?.passwordEditText?.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }

        // 用户协议
        binding?.userAgreementText?.setOnClickListener {
            StatisticsUtils.onEvent(
                this,
                getString(R.string.register_by_username),
                "用户协议"
            )
            val mBundle = Bundle()
            mBundle.putString("url", AppBrand.getUserAgreementUrl(this))
            mBundle.putString("title", getString(R.string.about_user))
            RouterNavigator.navigateWithBundle(mBundle, "/webModule/WebViewActivity")
        }

        // 隐私政策
        binding?.privacyAgreementText?.setOnClickListener {
            StatisticsUtils.onEvent(
                this,
                getString(R.string.register_by_username),
                "隐私政策"
            )
            val mBundle = Bundle()
            mBundle.putString("url", AppBrand.getPolicyUrl(this))
            mBundle.putString("title", getString(R.string.bm_privacy_policy))
            RouterNavigator.navigateWithBundle(mBundle, "/webModule/WebViewActivity")
        }
    }

    /**
     * Only device parameters are sent, with no user input. Every call adds an observer, and
     * onOnekeyRegisterSuccess runs even for a null result, so the in-progress flag is always
     * cleared.
     */
    private fun startOnekeyRegister() {
        StatisticsUtils.onEvent(this, getString(R.string.login_page), "一键注册")
        showProgressDialog(getString(R.string.onekey_register_ing))
        val parameter = RequestParams.buildDeviceParams(this)

        registVm?.oneKeyRegister(parameter)?.observe(this, {
            onOnekeyRegisterSuccess(it)
        })
    }

    /**
     * Only the one-key dialog's dismiss listener calls this, after it has put the generated
     * credentials into the inputs. The trim predicate removes spaces and control characters at
     * both ends. The trimmed values stay in the fields for onRegisterSuccess. A null login result
     * closes the progress dialog; otherwise the result goes to saveUserToken.
     */
    private fun submitLogin() {
        username = binding?.usernameEditText?.text.toString().trim { it <= ' ' }
        password = binding?.passwordEditText?.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(username)) {
            binding?.usernameErrorText?.setText(resources.getString(R.string.empty_username_or_tel))
            binding?.usernameErrorText?.visibility = View.VISIBLE
            return
        } else if (TextUtils.isEmpty(password)) {
            binding?.passwordErrorText?.visibility = View.VISIBLE
            binding?.passwordErrorText?.text = resources.getString(R.string.empty_password)
            return
        }
        StatisticsUtils.onEvent(this, getString(R.string.login_page), getString(R.string.login))
        showProgressDialog(getString(R.string.loging_ing))
        val params = RequestParams.buildDeviceParams(this)
        params["accountNumber"] = username ?: ""
        params["password"] = password ?: ""

        registVm?.newLogin(params)?.observe(this, {
            if (it == null) dismissProgressDialog()
            else saveUserToken(it)
        })
    }

    /**
     * For a null entity, only the flag is cleared and the progress dialog closed. Otherwise the
     * register_user preference is written, the credentials are kept, and login waits until the
     * OnekeyRegisterDialog is dismissed. The dismiss listener puts the credentials into the
     * inputs, and submitLogin then reads them back.
     */
    private fun onOnekeyRegisterSuccess(entity: OnekeyRegisterEntity?) {
        isRegisterInProgress = false
        dismissProgressDialog()
        if (entity != null) {
            PrefHelper.getInstance(application).putString("register_user", "register")
            password = entity.password
            username = entity.username
            isOnekeyRegister = true
            val bundle = Bundle()
            bundle.putString("key_username", username)
            bundle.putString("key_password", password)
            val dialog: Dialog = OnekeyRegisterDialog(this, bundle)
            dialog.setOnDismissListener {
                binding?.usernameEditText?.setText(username)
                binding?.passwordEditText?.setText(password)
                submitLogin()
            }
            dialog.show()
        }
    }

    /**
     * The token goes into AppConfig.cachedDeviceId, BmConstants.ACCESSTOKEN and SystemUserCache
     * before byTokenGetUserInfo is sent, and the profile comes back on getUserInfoLiveData. If the
     * info or its token is empty, only the progress dialog is closed.
     */
    fun saveUserToken(userInfo: BmUserInfo) {
        if (!ObjectUtils.isEmpty(userInfo) && !ObjectUtils.isEmpty(userInfo.userToken)) {
            userToken = userInfo.userToken
            AppConfig.cachedDeviceId = userInfo.userToken.token
            BmConstants.ACCESSTOKEN = AppConfig.cachedDeviceId
            SystemUserCache.setWechatUnionId(userInfo.userToken.token)
            val params = RequestParams.buildBasicStringParams(this)
            params["token"] = userInfo.userToken.token
            registVm?.byTokenGetUserInfo(params)
        } else {
            dismissProgressDialog()
        }
    }

    /**
     * This is the last step of every login path. It returns after closing the dialog if info is
     * empty. ConfigStore.userPermissions is cleared before the presenter loads, so showPermission
     * fills it with fresh values.
     */
    private fun onRegisterSuccess(info: BmNewUserInfo) {
        isRegisterInProgress = false
        dismissProgressDialog()
        if (ObjectUtils.isEmpty(info)) {
            return
        }
        val username = info.username
        StatisticsUtils.onEvent(this, "用户登录", username.orEmpty())
        val userPermissionPresenter = UserPermissionPresenter(this, this)
        ConfigStore.userPermissions = null
        ToastUtils.show(this, resources.getString(R.string.login_success))

        SystemUserCache.setWechatAccessTokenExpire(info.userId.toLong())
        SystemUserCache.setUserNickName(info.username)
        SystemUserCache.setUserNickNameStatus(info.usernameStatus)
        SystemUserCache.setUserPassword(password)
        SystemUserCache.setUserBir(info.birthday)
        SystemUserCache.setNickname(info.nickname)
        SystemUserCache.setSex(info.sex.toString())
        SystemUserCache.setUserPhone(info.phone)
        SystemUserCache.setWechatStatus(info.wechatStatus)
        SystemUserCache.setQqStatus(info.qqStatus)
        SystemUserCache.setWeiboStatus(info.weiboStatus)
        SystemUserCache.setRealNameStatus(info.realNameAuthentication)
        SystemUserCache.setIconUrl(info.avatar)
        SystemUserCache.setLoginState(true)
        SystemUserCache.setVipPrivilege(info.discountPlan)
        // 关于我们与客服热线
        SystemUserCache.setOurCustomerService(info.contact)
        //昵称审核字段
        SystemUserCache.setUserNicknameAuditState(info.nicknameAuditState)
        SystemUserCache.setAuditingNickname(info.auditingNickname)
        SystemUserCache.setAvatarAuditState(info.avatarAuditState)
        SystemUserCache.setAuditingAvatar(info.auditingAvatar)
        SystemUserCache.setLimitDays(info.limitDays)
        // token and days are empty strings when no token is held. time is in epoch seconds, so
        // 12345678 ms becomes 12345.
        val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
        val time = System.currentTimeMillis() / 1000
        val days = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.expiresIn.toString()

        AccountSaver.saveAccount(
            info.username,
            password,
            ChannelUtils.getChannel(this),
            ChannelUtils.getChannelType(this),
            token,
            "$time",
            "$days"
        )

        EventBus.getDefault().postSticky(LoginComplete(true))
        EventBus.getDefault().postSticky(LoginFlagEvent(true))

        // This uses the activity's username field, set by the one-key flow, not the username from
        // info.
        if (isOnekeyRegister)
            EventBus.getDefault().postSticky(OnekeyRegisterEntity(this.username ?: "", password ?: "", ""))

        // 个推 登录用户信息
        if (!TextUtils.isEmpty(PreferenceHelper.getString("pushClientId"))) {
            val params = RequestParams.buildBasicStringParams(this)
            // 1、token
            params["token"] = "${token ?: ""}"
            // 2、userId
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.id.toString())) {
                val userId = SystemUserCache.getSystemUserCache()?.id.toString()
                params["userId"] = userId
            }
            // 3、GetuiClientId
            if (!TextUtils.isEmpty(PreferenceHelper.getString("pushClientId"))) {
                params["getuiClientId"] = PreferenceHelper.getString("pushClientId")
            }
            // 4、packageName
            val clientId = AppVersionUtils.getPackageName(this)
            if (!TextUtils.isEmpty(clientId)) {
                params["packageName"] = clientId
            }
            registVm?.sendPushClientId(params)
        }
        // The activity is passed in as the UserPermissionView for this presenter.
        userPermissionPresenter.load()
        // 查询是否认证
        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.token)) {
            val params = RequestParams.buildBasicStringParams(this)
            params["token"] = SystemUserCache.getSystemUserCache()?.token.orEmpty()

            // A token is needed for this check, and the returned code is stored as a string under
            // isAuthentication.
            registVm?.checkUser(params)?.observe(this, {
                saveAuthenticationState(it)
            })
        }

        val user = SimpleUser(info.username, password)
        // 保存用户名密码
        UserListStore.saveUser(user)
        // This closes both this screen and the LoginActivity instance, and clears the static
        // reference so the instance is not reused. The phone-binding screen opens afterwards only
        // when needBindTel is set.
        finish()
        LoginActivity.instance?.finish()
        LoginActivity.instance = null
        if (needBindTel) RouterNavigator.navigate("/userCenter/BindTelActivity")
    }

    private fun saveAuthenticationState(code: Int?) {
        // Int?.toString() stores a null code as the text "null".
        PrefHelper.getInstance(this).putString("isAuthentication", code.toString())
    }

    /**
     * Nothing loads on start; every request begins with a user action.
     */
    override fun loadData() {

    }

    /**
     * State "0" returns early, so ConfigStore.userPermissions stays null, as reset in
     * onRegisterSuccess. Otherwise msg is serialized to JSON and parsed back as Map<String,
     * String>. enableComplexMapKeySerialization writes maps with object keys as arrays of pairs.
     */
    override fun showPermission(info: UserPermissionInfo?) {
        if (info?.state != null && info.state == "0") {
            return
        }
        val gson: Gson = GsonBuilder().enableComplexMapKeySerialization().create()
        if (info != null) {
            val json = gson.toJson(info.msg)
            val type: Type = object : TypeToken<Map<String, String>>() {}.type
            ConfigStore.userPermissions = gson.fromJson(json, type)
        }
    }

    /**
     * Errors are ignored, which leaves ConfigStore.userPermissions null.
     */
    override fun showPermissionError(msg: String?) {

    }

}
