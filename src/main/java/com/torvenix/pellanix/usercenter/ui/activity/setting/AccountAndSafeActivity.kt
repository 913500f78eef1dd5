/*
 * Shows and edits the signed-in user's account and security settings: nickname, phone, password,
 * real-name status, third-party bindings, account cancellation and an SMS-verification toggle.
 * Clicks from the bound layout arrive in onClick, which starts sub-screens for results or calls
 * one of three view models. Each view model's LiveData, observed in observe(), writes the outcome
 * back into the binding, SystemUserCache and preferences. Screen state is rebuilt from
 * SystemUserCache on every onResume. EventBus delivers phone changes and WeChat auth codes between
 * initView's register and onDestroy's unregister.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import app.usercenter.build.BR2
import app.config.view.ItemState
import app.base.event.WxAuthEvent
import app.mvvm.ClickListener
import app.util.PreferenceHelper
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import app.dialog.DialogFactory
import app.common.util.StringUtils
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.download.task.AppChecks
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AccountTransactionVerifyBean
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.view.ToggleButton
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.viewmodel.AtEnableVerifyViewModel
import com.torvenix.pellanix.basecommons.weight.TransactionVerifyCodeDialog
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityAccountAndSafeBinding
import com.torvenix.pellanix.mvp.ui.activity.AuthenticationMsgActivity
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity
import com.torvenix.pellanix.usercenter.ui.activity.RealNameAntiAddictionActivity
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.BindThirdAccountVM
import com.torvenix.pellanix.usercenter.vm.userinfo.IdentifyingCodeVM
import com.umeng.socialize.UMShareAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/userCenter/AccountAndSafeActivity")
class AccountAndSafeActivity : BmBaseActivity<ActivityAccountAndSafeBinding>(), ClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult acts only on the name and
     * authentication codes when the result is RESULT_OK.
     */
    val requestCodeUpdateName = 1002
    val requestCodeUpdatePhone = 1004
    val requestCodeUpdatePassword = 1005
    val requestCodeAuthentication = 1006

    private val bindThirdAccountVm by viewModels<BindThirdAccountVM>()

    private val atEnableVerifyViewModel by viewModels<AtEnableVerifyViewModel>()

    private val identifyingCodeViewModel by viewModels<IdentifyingCodeVM>()

    /**
     * Last WeChat auth code that was sent for binding, kept so a repeated event with the same code
     * does not bind twice.
     */
    private var wechatId: String? = null

    /**
     * Created lazily on first use by showVerifyCodeDialog and reused afterwards, so its callbacks
     * and countdown stay attached to one instance.
     */
    private var verifyCodeDialog: TransactionVerifyCodeDialog? = null

    override fun getClassName(): String = getString(R.string.account_and_safe)

    /**
     * Puts this activity under the layout's viewModel variable, which gives the layout access to
     * the activity as its ClickListener.
     */
    override fun getDataBindingConfig(): ItemState {
        return ItemState(getLayoutId(), null).apply {
            putTag(BR2.viewModel, this@AccountAndSafeActivity)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_and_safe
    }

    /**
     * Sets the toggle from the stored flag at once, before the fetched system config replaces it
     * through the enableStatus observer.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        if (PreferenceHelper.getBoolean("account_transaction_verify_enable_status")) {
            binding?.toggleButton?.setToggleOn()
        } else {
            binding?.toggleButton?.setToggleOff()
        }

        initActionBar()

        atEnableVerifyViewModel.fetchSystemConfig()
    }

    override fun loadData() {}

    override fun observe() {

        // Only "qq" and "sina" are handled here; any other platform name, or a null one, leaves
        // the screen unchanged. The row is made unclickable so a bound account cannot be bound
        // again.
        bindThirdAccountVm.platformName.observe(this) { platformName ->
            platformName?.let {
                binding?.let {
                    if (platformName == "qq") {
                        binding!!.tvQqStatus.text = getString(R.string.bound)
                        binding!!.qqRow.isClickable = false
                        SystemUserCache.accessor.qqStatus = 1
                        ToastUtils.showToast("QQ绑定成功")
                    } else if (platformName == "sina") {
                        binding!!.tvSinaStatus.text = getString(R.string.bound)
                        binding!!.sinaRow.isClickable = false
                        SystemUserCache.accessor.sinaStatus = 1
                        ToastUtils.showToast("微博绑定成功")
                    }
                }

            }
        }

        // A false value does nothing; only true marks WeChat as bound in the view, the cache and
        // the isAuthentication preference.
        bindThirdAccountVm.loginSuccess.observe(this) {
            if (it) {
                binding?.tvWeChatStatus?.text = getString(R.string.bound)
                binding?.wechatRow?.isClickable = false
                SystemUserCache.accessor.wechatStatus = 1
                PrefHelper.getInstance(this).putString("isAuthentication", "1")
                ToastUtils.showToast(this@AccountAndSafeActivity, "微信认证成功~")
            }
        }

        // This observer serves both the initial config fetch and every later enable/disable call,
        // so it always hides the progress dialog first. A null status only hides the dialog.
        atEnableVerifyViewModel.enableStatus.observe(this) {
            dismissProgressDialog()

            it?.apply {
                // Stored under the same key initView reads, so the next launch starts with the
                // latest state.
                PreferenceHelper.putBoolean(
                    "account_transaction_verify_enable_status",
                    it
                )

                binding?.toggleButton?.apply {
                    if (it) {
                        setToggleOn()
                    } else {
                        setToggleOff()
                    }
                }

                // Other subscribers learn the new state as recycleSwitch: 1 when enabled, 0 when
                // disabled.
                EventBus.getDefault().post(
                    AccountTransactionVerifyBean().apply {
                        recycleSwitch = if (it) 1 else 0
                    }
                )
            }
        }


        // Error 1 restarts the dialog countdown with false, the same call the success path makes
        // with true after a code is sent.
        identifyingCodeViewModel.errorLiveData.observe(this) {
            if (it == 1) {
                verifyCodeDialog?.startCountdown(false, "")
            }
        }

        // Value 1 follows a sent code and starts the countdown; value 2 follows a checked code,
        // closes the dialog and only then asks the server to turn verification off.
        identifyingCodeViewModel.successLiveData.observe(this) {
            when (it) {
                1 -> {
                    verifyCodeDialog?.startCountdown(true, "")
                }

                2 -> {
                    ToastUtils.showSuccess(this, "验证成功")

                    verifyCodeDialog?.cancel()

                    atEnableVerifyViewModel.enableAtVerify(false)
                }
            }
        }

        // Removes the stored authorization for the media the view model reports, using this
        // activity as context.
        bindThirdAccountVm.shareMedia.observe(this) {
            it?.apply {
                UMShareAPI.get(this@AccountAndSafeActivity).deleteOauth(
                    this@AccountAndSafeActivity,
                    it,
                    null
                )
            }
        }
    }

    /**
     * Called from onResume, so values changed on other screens show up when the user returns here.
     */
    private fun refreshAccountInfo() {
        binding?.apply {
            val userData = SystemUserCache.accessor.user
            // The marker appears only when no phone number is stored, e.g. tel null or "" shows
            // it, "13800000000" hides it.
            if (userData?.tel.isNullOrEmpty()) {
                accountSafePoint.visibility = View.VISIBLE
            } else {
                accountSafePoint.visibility = View.GONE
            }

            tvUserPhone.text = StringUtils.maskString(userData?.tel)
            tvUserName.text = userData?.userName
            // State 1 shows certified and 2 shows in-progress; any other value, including null,
            // leaves the text as the layout set it.
            val commonRealNameType = SystemUserCache.accessor.realNameAuthState
            if (null != commonRealNameType && 1 == commonRealNameType) {
                tvAuthenticationStatus.text = getString(R.string.certified)
            } else if (null != commonRealNameType && 2 == commonRealNameType) {
                tvAuthenticationStatus.text = getString(R.string.real_name_in)
            }
            if (null != userData && userData.wechatStatus == 1) {
                wechatRow.isClickable = false
                tvWeChatStatus.text = getString(R.string.bound)
            }
            if (null != userData && userData.qqStatus == 1) {
                qqRow.isClickable = false
                tvQqStatus.text = getString(R.string.bound)
            }
            if (null != userData && userData.sinaStatus == 1) {
                sinaRow.isClickable = false
                tvSinaStatus.text = getString(R.string.bound)
            }
            // The cancellation section appears only when a cancellation URL is configured; the
            // same preference feeds the web page opened on click.
            if (!TextUtils.isEmpty(
                    PreferenceHelper.getString(
                        "account_written_off_config"
                    )
                )
            ) {
                linearSection.visibility = View.VISIBLE
            }
        }
    }


    /**
     * The share SDK gets every result first, whatever the code, so third-party login callbacks
     * complete before the local handling below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        bindThirdAccountVm.umShareAPI?.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeUpdateName) {
                // 修改昵称
                if (null != data && !TextUtils.isEmpty(
                        data.getStringExtra("updateName")
                    )
                ) {
                    val userName = data.getStringExtra("updateName")
                    binding?.tvUserName?.text = userName
                }
            } else if (requestCode == requestCodeAuthentication) {
                binding?.tvAuthenticationStatus?.text = getString(R.string.certified)
                PrefHelper.getInstance(this).putString("isAuthentication", "1")
                PrefHelper.getInstance(this).putString("isIdAuthentication", "1")
                SystemUserCache.accessor.commonRealNameStatus = 1
            }
        }
    }

    override fun onClick(v: View?) {
        // Read once per click; null means no cached user.
        val user = SystemUserCache.accessor.user
        when (v?.id) {
            R.id.relative_user_name -> {
                // 修改昵称
                if (null == user || user.accountRecycle != 2) {
                    val intent = Intent(this, UpdateUserInfoActivity::class.java)
                    intent.putExtra("fragment_flag", 4)
                    startActivityForResult(intent, requestCodeUpdateName)
                }
            }

            R.id.relative_user_phone -> {
                // 修改手机号
                if (!TextUtils.isEmpty(user?.tel)) {
                    val intent = Intent(this, UpdateUserInfoActivity::class.java)
                    intent.putExtra("fragment_flag", 1)
                    startActivityForResult(intent, requestCodeUpdatePhone)
                } else {
                    startActivity(Intent(this, BindTelActivity::class.java))
                }
            }

            R.id.relative_change_password -> {
                // 修改密码传值
                val intent = Intent(this, UpdateUserInfoActivity::class.java)
                intent.putExtra("fragment_flag", 3)
                startActivityForResult(intent, requestCodeUpdatePassword)
            }

            R.id.relative_weChat -> {
                // 微信绑定授权
                bindThirdAccountVm.bindWeChat(this)
            }

            R.id.relative_qq -> {
                // QQ绑定授权
                bindThirdAccountVm.bindQQ(this)
            }

            R.id.relative_sina -> {
                // 微博绑定授权
                bindThirdAccountVm.bindSina(this)
            }

            R.id.relative_authentication -> {
                // Three routes: state 1 opens the details screen, state 2 opens the anti-addiction
                // form, and null or any other value opens the full real-name form with the cached
                // authType. Example: state 2 fails the first check (not 1) and fails the inner
                // check, so the anti-addiction screen is used.
                val commonRealNameType = SystemUserCache.accessor.realNameAuthState
                if (null == commonRealNameType || 1 != commonRealNameType) {
                    if (null == commonRealNameType || 2 != commonRealNameType) {
                        // 实名认证
                        val intent = Intent(this, RealNameActivity::class.java)
                        intent.putExtra("moduleCode", "common_real_name_type")
                        intent.putExtra(
                            "authentication_type",
                            SystemUserCache.accessor.authType
                        )
                        startActivityForResult(intent, requestCodeAuthentication)
                    } else {
                        startActivityForResult(
                            Intent(this, RealNameAntiAddictionActivity::class.java),
                            requestCodeAuthentication
                        )
                    }
                } else {
                    startActivity(Intent(this, AuthenticationMsgActivity::class.java))
                }
            }

            R.id.id_tv_cancellation_account -> {
                // 账号注销
                Bundle().apply {
                    putString(
                        "url",
                        PreferenceHelper.getString("account_written_off_config")
                    )
                }.also {
                    RouterNavigator.navigateWithBundle(it, "/webModule/WebViewActivity")
                }
            }

            R.id.sw_phone_number_check -> {
                // 手机码验证开启
                val accessorUser = SystemUserCache.accessor.user

                // Without a binding there is no toggle to read, so the click is ignored.
                val toggleButton: ToggleButton = binding?.toggleButton ?: return

                // Turning verification on needs a phone number; with none, the user gets a prompt
                // instead of a request and the toggle is not changed here.
                if (TextUtils.isEmpty(accessorUser?.tel) && !toggleButton.checked) {
                    DialogFactory.buildInfoDialog(
                        this,
                        getString(R.string.str_enable_verify),
                        getString(R.string.str_phone_number_check_tips),
                        getString(R.string.cancel),
                        getString(R.string.str_go_binding),
                        BindTelPromptListener()
                    ).show()


                    return
                }

                // The toggle still shows the old state here. On means the user is turning it off,
                // which first needs an SMS code; off means turning it on, sent straight to the
                // server with a progress dialog.
                if (toggleButton.checked) {
                    showVerifyCodeDialog()
                } else {
                    showProgressDialog(getString(R.string.loading))
                    atEnableVerifyViewModel.enableAtVerify(true)
                }
            }
        }
    }

    /**
     * Opens phone binding through the router only for view id 3 from the dialog; every other id
     * does nothing.
     */
    class BindTelPromptListener : BmCommonDialog.ViewClickListener {
        override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
            if (viewId == 3) {
                RouterNavigator.navigate("/userCenter/BindTelActivity")
            }
        }
    }


    /**
     * The back button just finishes, so no result is set for a caller.
     */
    private fun initActionBar() {
        binding?.apply {
            actionBar.apply {
                setActionBarBackgroundColor("#ffffff")
                setBackBtnResource(R.drawable.back_black)
                showLeftTitle(
                    getString(R.string.account_and_safe),
                    "#000000"
                )
                backBtn?.setOnClickListener {
                    finish()
                }
            }
        }

    }

    /**
     * Only status -1006 is acted on; it reloads the masked phone from the cache without a full
     * refresh.
     */
    @Subscribe
    fun onEvent(status: Int) {
        if (status == -1006) {
            val user = SystemUserCache.accessor.user
            binding?.tvUserPhone?.text = StringUtils.maskString(user?.tel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        refreshAccountInfo()
    }

    /**
     * Any auth event hides the progress dialog first, so a failed or empty event does not leave it
     * showing.
     */
    @Subscribe
    fun wxLoginEvent(wx: WxAuthEvent) {
        dismissProgressDialog()

        if (AppChecks.isEmpty(wx) || TextUtils.isEmpty(wx.code)) {
            ToastUtils.showToast(this, "绑定失败")

            return
        }

        // Binding runs when no code has been stored yet or the code differs from the last one, so
        // duplicate events with the same code are dropped.
        if (TextUtils.isEmpty(wechatId) || !TextUtils.equals(wechatId, wx.code)) {
            val openId = wx.code
            wechatId = openId
            if (openId != null) {
                bindThirdAccountVm.bindIdentity("wechat", openId)
            }
        }
    }

    // 关闭交易验证前的短信验证弹窗
    private fun showVerifyCodeDialog() {

        // Window setup happens once, at creation: the dialog sits at the bottom, spans the full
        // width and wraps its height, with no window background.
        if (verifyCodeDialog == null) {
            verifyCodeDialog = TransactionVerifyCodeDialog(
                this,
                send2Mobile = {
                    val params = RequestParams.buildBasicParams(this)
                    val accessorUser = SystemUserCache.accessor.user
                    params["mobile"] = (accessorUser?.tel ?: "")
                    params["identityType"] = "pellanix"
                    params["imei"] = SystemUtil.getImei(this)
                    identifyingCodeViewModel.send2Mobile(params)
                },
                checkCode = { phone, code ->
                    identifyingCodeViewModel.checkIdentifyingCode(phone, code)
                }
            )

            verifyCodeDialog?.window?.attributes?.apply {
                gravity = Gravity.BOTTOM
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }.also {
                verifyCodeDialog?.window?.attributes = it
            }

            verifyCodeDialog?.window?.setBackgroundDrawable(null)
        }

        // Old input is cleared each time the dialog opens, since the same instance is reused
        // across toggles.
        verifyCodeDialog?.clearInput()

        // Title, content and color are set on every call.
        verifyCodeDialog
            ?.setTitleText(getString(R.string.do_the_operation))
            ?.setContent(getString(R.string.close_sell_sms_verification))
            ?.setContentColor(R.color.main_color)
            ?.show()
    }
}
