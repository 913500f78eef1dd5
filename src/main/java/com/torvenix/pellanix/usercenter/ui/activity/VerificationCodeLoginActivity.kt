/*
 * Logs a user in with a phone number and an SMS code. The get-code tap sends the number through
 * CodeLoginVM, and a codeStatus of 1 starts the 60-second countdownHandler cycle that keeps that
 * button disabled. The login tap sends phone and code through smsCaptcha, going through the
 * protocol dialog first when the agreement box is unchecked. A non-null result goes to
 * saveLoginUserInfo, which stores the token and then calls saveUserDetail to fill SystemUserCache,
 * save the account, post sticky login events and start the permission load, stored later by
 * showPermission. Accounts without a password get a random one from generatePassword, shown in a
 * dialog; the rest close this screen and LoginActivity.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.greendaolib.bean.BmUserToken
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityVerificationLoginBinding
import com.torvenix.pellanix.usercenter.vm.CodeLoginVM
import app.common.core.user.ConfigStore
import com.pellanix.basecommonlib.BmConstants
import app.common.core.base.event.LoginFlagEvent
import app.common.core.base.event.LoginStatusEvent
import app.common.core.base.event.UserRefreshEvent
import app.dialog.DialogFactory
import app.dialog.PasswordDialog
import app.util.AppBrand
import app.util.ChannelUtils
import app.util.RouterNavigator
import app.util.PreferenceHelper
import app.util.RequestParams
import app.util.ToastUtils
import app.util.UserListStore
import app.util.UserProtocolDialog
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.common.util.AccountSaver
import forum.presenter3.UserPermissionPresenter
import forum.view2.UserPermissionView
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Type

@Route(path = "/userCenter/VerificationCodeLoginActivity")
class VerificationCodeLoginActivity : BmBaseActivity<ActivityVerificationLoginBinding>(),
    UserPermissionView {
    /**
     * Assigned in initViewModel; every use is null-safe, so calls made before that are skipped.
     */
    private var viewModel: CodeLoginVM? = null
    private var mobile: String? = null
    /**
     * Set by saveLoginUserInfo before saveUserDetail runs, then read by saveUserDetail and
     * generatePassword. If the response carries no token it stays null, and the saved token and
     * expiry become empty strings.
     */
    private var userToken: BmUserToken? = null
    /**
     * Seconds left before the code can be requested again; the handler resets it to 60 when it
     * reaches 0.
     */
    private var countdown = 60
    @SuppressLint("HandlerLeak")
    val countdownHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            countdown--
            binding?.getCodeText?.text = CommonUtils.htmlToSpanned(
                "<font color='#ff0000'>" + countdown +
                        "s后</font><font color='#000000'>重新获取</font>"
            )
            // Disabled on every tick so the send button cannot start a second countdown while one
            // is running.
            binding?.getCodeText?.isEnabled = false
            if (countdown > 0) {
                sendMessageDelayed(obtainMessage(), 1000)
            } else {
                countdown = 60
                binding?.getCodeText?.setText(R.string.get_identifying_code)
                binding?.getCodeText?.isEnabled = true
            }
        }
    }

    override fun getClassName(): String {
        return getString(R.string.sms_verification_code_login)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verification_login
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding?.userAgreementText?.text = "${AppBrand.getAppName(this)}用户协议"
        onClick()
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(CodeLoginVM::class.java)
    }
    override fun observe() {
        //发送验证码 Observe
        viewModel?.codeStatus?.observe(this) {
            // Only a status of 1 counts as sent and starts the countdown; null or any other value
            // just closes the loading dialog.
            if (it != null && it == 1) {
                dismissProgressDialog()
                countdownHandler.sendMessage(countdownHandler.obtainMessage())
                ToastUtils.show(this, R.string.send_identifying_code_to_tel_success)
            } else {
                dismissProgressDialog()
            }
        }

        // An error only closes the dialog; no message is shown from here.
        viewModel?.errorMessage?.observe(this) {
            dismissProgressDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping every queued tick stops the handler from touching the views after destroy.
        countdownHandler.removeCallbacksAndMessages(null)
    }

    //查找已登陆过的用户是否存在
    private fun findUserIdInList() {
        // Compares the cached user's id as a string, which is "null" when no user is cached, with
        // each id saved under the UserList preferences, and stops at the first match.
        val cacheUser = SystemUserCache.accessor.systemUserCache
        val onlyUserId = cacheUser?.id.toString()
        val userIds = PreferenceHelper.readStringList("UserList", "ListSize", "userId")
        for (i in userIds.indices) {
            if (TextUtils.equals(onlyUserId, userIds[i])) {
                break
            }
        }
    }

    private fun onClick() {
        binding?.backButton?.clickNoRepeat { finish() }
        binding?.getCodeText?.clickNoRepeat {
            // The field text is read fresh on each tap; an empty number shows a toast and sends
            // nothing.
            mobile = binding?.phoneEdit?.text.toString()
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.show(this@VerificationCodeLoginActivity, R.string.empty_tel)
            } else {
                showProgressDialog(resources.getString(R.string.loading))
                val params = RequestParams.buildDeviceParams(this@VerificationCodeLoginActivity)
                params["mobile"] = mobile.toString()
                params["identityType"] = "pellanix"
                viewModel?.send2Mobile(params)
            }
        }
        binding?.loginButton?.clickNoRepeat {
            mobile = binding?.phoneEdit?.text.toString()
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.show(this@VerificationCodeLoginActivity, R.string.empty_tel)
                return@clickNoRepeat
            }
            val tempSmsCode = binding?.codeEdit?.text.toString()
            if (TextUtils.isEmpty(tempSmsCode)) {
                ToastUtils.show(this@VerificationCodeLoginActivity, R.string.empty_identifying_code)
                return@clickNoRepeat
            }
            // With the agreement unchecked, no request goes out now. The protocol dialog's
            // acceptance callback ticks the box and sends the same phone and code, and the return
            // keeps the direct path below from running.
            if (binding?.agreementCheckBox?.isChecked == false) {
                // 用户同意协议后再用已填写的验证码登录
                UserProtocolDialog.showProtocolDialog(this@VerificationCodeLoginActivity) {
                    binding?.agreementCheckBox?.isChecked = true
                    showProgressDialog(resources.getString(R.string.loading))
                    val params = RequestParams.buildDeviceParams(this@VerificationCodeLoginActivity)
                    params["autogenerationUsername"] = "true"
                    params["phone"] = mobile.toString()
                    params["smsCaptcha"] = tempSmsCode
                    // Each login tap subscribes a new observer to the LiveData returned by
                    // smsCaptcha. Null means failure and only closes the dialog, while user info
                    // goes to saveLoginUserInfo, which closes it as well.
                    viewModel?.smsCaptcha(params)?.observe(this@VerificationCodeLoginActivity) {
                        if (it == null) {
                            dismissProgressDialog()
                        } else {
                            saveLoginUserInfo(it)
                        }
                    }
                }
                return@clickNoRepeat
            }
            // Agreement already accepted, so the same login request is sent straight away.
            showProgressDialog(resources.getString(R.string.loading))
            val params = RequestParams.buildDeviceParams(this@VerificationCodeLoginActivity)
            params["autogenerationUsername"] = "true"
            params["phone"] = mobile.toString()
            params["smsCaptcha"] = tempSmsCode
            viewModel?.smsCaptcha(params)?.observe(this@VerificationCodeLoginActivity) {
                if (it == null) {
                    dismissProgressDialog()
                } else {
                    saveLoginUserInfo(it)
                }
            }
        }
        binding?.clearPhoneButton?.clickNoRepeat {
            // Emptying the field fires the text watcher, which hides this button again.
            binding?.phoneEdit?.setText("")
        }
        binding?.userAgreementText?.clickNoRepeat {
            val bundle = Bundle()
            //传入服务条款的URL
            bundle.putString(
                "url",
                AppBrand.getUserAgreementUrl(this@VerificationCodeLoginActivity)
            )
            bundle.putString("title", getString(R.string.about_user))
            RouterNavigator.navigateWithBundle(
                bundle, "/webModule/WebViewActivity"
            )
        }
        binding?.privacyAgreementText?.clickNoRepeat {
            val bundle = Bundle()
            //传入协议的URL
            bundle.putString("url", AppBrand.getPolicyUrl(this@VerificationCodeLoginActivity))
            bundle.putString("title", getString(R.string.bm_privacy_policy))
            RouterNavigator.navigateWithBundle(
                bundle, "/webModule/WebViewActivity"
            )
        }
        // Keeps the clear button visible only while the phone field has text.
        binding?.phoneEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    binding?.clearPhoneButton?.visibility = View.VISIBLE
                } else {
                    binding?.clearPhoneButton?.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * 保存用户信息
     */
    private fun saveUserDetail(bmNewUserInfo: BmNewUserInfo) {
        // Built with this activity in both arguments; the activity implements UserPermissionView,
        // whose showPermission fills ConfigStore.userPermissions.
        val userPermissionPresenter = UserPermissionPresenter(
            this,
            this
        )

        //更新内存中的权限标志位
        ConfigStore.userPermissions = null

        // 更新统一用户缓存
        SystemUserCache.accessor.run {
            // The previous user's permissions were cleared just above, so they cannot outlive this
            // login until showPermission refills them. The unified cache then gets this user's
            // profile, with the user id converted to Long, an empty password and the login status
            // set to true.
            setId(bmNewUserInfo.userId.toLong())
            setUsername(bmNewUserInfo.username)
            setUpdUsername(bmNewUserInfo.usernameStatus)
            setPassword("")
            setBirthday(bmNewUserInfo.birthday)
            setNickname(bmNewUserInfo.nickname)
            setSex(bmNewUserInfo.sex.toString())
            setTel(bmNewUserInfo.phone)
            setLoginStatus(true)
            setHeadUrl(bmNewUserInfo.avatar)
            setRealNameAuthentication(bmNewUserInfo.realNameAuthentication)
            setWechatStatus(bmNewUserInfo.wechatStatus)
            setQqStatus(bmNewUserInfo.qqStatus)
            setSinaStatus(bmNewUserInfo.weiboStatus)
            setDiscountPlan(bmNewUserInfo.discountPlan)
            setContactInformation(bmNewUserInfo.contact)
            setNicknameAuditState(bmNewUserInfo.nicknameAuditState)
            setAuditingNickname(bmNewUserInfo.auditingNickname)
            setAvatarAuditState(bmNewUserInfo.avatarAuditState)
            setAuditingAvatar(bmNewUserInfo.auditingAvatar)
            setAuditLimitDays(bmNewUserInfo.limitDays)
        }

        //accessToken
        val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
        //判断 token 有效期过期时间
        val loginTime = (System.currentTimeMillis() / 1000).toString()
        // loginTime is the current time in whole seconds, so 12_345_678 ms becomes "12345". Token
        // and expiresIn are both empty strings when the response had no token; otherwise expiresIn
        // is the token's value as text.
        val expiresIn = if (TextUtils.isEmpty(userToken?.token)) {
            ""
        } else {
            userToken?.expiresIn.toString()
        }

        // The account is saved with an empty password here; a password is only saved later, by
        // generatePassword.
        AccountSaver.saveAccount(
            bmNewUserInfo.username, "",
            ChannelUtils.getChannel(this),
            ChannelUtils.getChannelType(this), token,
            loginTime, expiresIn
        )

        //设置登录状态为登录
        EventBus.getDefault().postSticky(LoginComplete(true))
        // Sticky posts stay with EventBus, so subscribers that register after this screen closes
        // still receive the login state.
        EventBus.getDefault().postSticky(LoginStatusEvent(true))
        //更新用户数据
        EventBus.getDefault().postSticky(UserRefreshEvent())
        EventBus.getDefault().postSticky(LoginFlagEvent(true))
        //获取最新数据
        userPermissionPresenter.load()
        findUserIdInList()
        //passwordStatus： 0.没有密码 传0  其他都是1
        if (bmNewUserInfo.passwordStatus != 0) {
            // Any passwordStatus other than 0 closes this screen, along with LoginActivity when an
            // instance is held; 0 leads to generatePassword instead.
            finish()
            val loginActivity = LoginActivity.instance
            loginActivity?.finish()
        } else {
            generatePassword()
        }
    }

    /**
     * 没密码-》随机数发给服务端-》服务端设置密码-》返回成功-》弹出账号密码对话框
     */
    private fun generatePassword() {
        //生成密码
        val tempPassword = CommonUtils.generateRandomCode()
        // The random code goes out as the new password, together with the current token, which is
        // an empty string when there is none.
        val param = RequestParams.buildDeviceParams(this)
        //设置密码参数
        param["token"] = userToken?.token ?: ""
        param["password"] = tempPassword
        // Only the reply "success" saves the account and user list with the generated password and
        // shows it; any other reply shows a retry toast and leaves the screen open.
        viewModel?.setPassword(param)?.observe(this) { password ->
            if (TextUtils.equals(password, "success")) {
                //accessToken
                val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
                //判断 token 有效期过期时间
                val loginTime =
                    (System.currentTimeMillis() / 1000).toString()
                val expiresIn = if (TextUtils.isEmpty(userToken?.token)) {
                    ""
                } else {
                    userToken?.expiresIn.toString()
                }
                //保存用户信息
                AccountSaver.saveAccount(SystemUserCache.accessor.systemUserCache?.userName,
                    tempPassword,
                    ChannelUtils.getChannel(this),
                    ChannelUtils.getChannelType(this),
                    token,
                    loginTime,
                    expiresIn)
                UserListStore.saveUser(SimpleUser(
                    SystemUserCache.accessor.systemUserCache?.userName, tempPassword))

                // The dialog is skipped when the activity is already finishing, since it needs a
                // live window.
                if (!isFinishing) {
                    runOnUiThread { showSetPasswordDialog(tempPassword) }
                }

            } else {
                ToastUtils.showText(this@VerificationCodeLoginActivity, "密码生成失败，请重试")
            }
        }
    }

    /**
     * 显示设置密码对话框
     */
    private fun showSetPasswordDialog(tempPsw: String) {
        // Falls back to an empty name when no user is cached.
        val userName = SystemUserCache.accessor.systemUserCache?.userName ?: ""
        val passwordDialog = DialogFactory.showPasswordDialog(
            this@VerificationCodeLoginActivity, userName, tempPsw,
            object : PasswordDialog.PasswordDialogListener {
                override fun onButtonClick(dialog: PasswordDialog?, id: Int) {
                    // Button 1 saves a screenshot of the dialog, and button 3 opens
                    // SetAccountPwActivity with the account and the generated password. After any
                    // button, including other ids, the activity finishes unless it already is.
                    when (id) {
                        1 -> if (dialog != null) {
                            dialog.saveScreenshot()
                        }
                        3 -> {
                            val bundle = Bundle()
                            bundle.putString(ConfigStore.KEY_ACCOUNT, SystemUserCache.accessor.systemUserCache?.userName)
                            bundle.putString(ConfigStore.KEY_PASSWORD, tempPsw)
                            RouterNavigator.navigateWithBundle(
                                bundle,
                                "/userCenter/SetAccountPwActivity"
                            )
                        }
                    }
                    if (!isFinishing) {
                        finish()
                    }
                }
            })
        passwordDialog.show()
    }
    /**
     * 保存登录返回的用户信息
     */
    private fun saveLoginUserInfo(bmUserInfo: BmUserInfo) {
        // The dialog closes first, whatever the content. The token is stored before the user
        // detail because saveUserDetail and generatePassword read userToken.
        dismissProgressDialog()
        // 新的接口返回数据 userToken,uesrDetail模块
        if (!AppChecks.isEmpty(bmUserInfo)) {
            if (!AppChecks.isEmpty(bmUserInfo.userToken)) {
                userToken = bmUserInfo.userToken
                SystemUserCache.accessor.setToken(bmUserInfo.userToken.token)
                AppConfig.cachedDeviceId = bmUserInfo.userToken.token
                BmConstants.ACCESSTOKEN = AppConfig.cachedDeviceId
            }
            if (!AppChecks.isEmpty(bmUserInfo.userDetail)) {
                saveUserDetail(bmUserInfo.userDetail)
            }
        }
    }


    override fun showPermission(newUserDetail: UserPermissionInfo?) {
        // A state of "0" leaves permissions as saveUserDetail cleared them.
        if (newUserDetail?.state == "0"){
            return
        }
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        if (newUserDetail != null) {
            // msg is written to JSON and read back as Map<String, String>, turning whatever type
            // msg has into a plain string map kept in ConfigStore.
            val dataJson = gson.toJson(newUserDetail.msg)
            //内存中实现先单例保存
            val type: Type = object : TypeToken<Map<String, String>>() {}.type
            ConfigStore.userPermissions = gson.fromJson(dataJson, type)
        }
    }

    /**
     * Errors are ignored, so permissions stay null after the clearing in saveUserDetail.
     */
    override fun showPermissionError(code: String?) {

    }

    override fun loadData() {}
}

/**
 * 验证码登录中字符串映射的 Gson 类型
 */
class StringMapTypeToken : TypeToken<HashMap<String?, String?>?>()
