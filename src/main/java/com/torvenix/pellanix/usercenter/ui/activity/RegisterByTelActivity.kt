/*
 * Drives phone-number registration in two server round trips, both routed through RegisterBytelVM.
 * Tapping the get-code text checks the number (result 4) and then asks for an SMS code (result 1,
 * which starts a 60-step countdown on the button). Tapping next validates the fields and, once the
 * agreement is accepted, checks the code (result 2). Result 2 submits the registration, and result
 * 3 saves the account, posts it as a sticky event and closes the screen. Failures arrive on
 * messageLiveData, and every reply from either LiveData first dismisses the progress dialog that
 * the request opened.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRegisterByTelBinding
import com.torvenix.pellanix.usercenter.event.RegisterEvent
import com.torvenix.pellanix.usercenter.vm.RegisterBytelVM
import org.greenrobot.eventbus.EventBus
import app.core.common.base.watcher.SimpleTextWatcher
import app.util.AppBrand
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.util.UserListStore
import app.util.UserProtocolDialog
import app.dialog.DialogFactory
import app.download.util.CommonUtils

/**
 * Opened through the router by this path. The page shows the form, validates input locally and
 * leaves every network call to the view model.
 */
@Route(path = "/userCenter/RegisterByTelActivity")
class RegisterByTelActivity : BmBaseActivity<ActivityRegisterByTelBinding>() {


    /**
     * Set by onGetCodeClick and read when result 4 asks for the SMS code. Result 2 overwrites it
     * from the field, and result 3 reads that copy.
     */
    private var phone: String? = null
    /**
     * Holds the trimmed code from the last onNextClick. Result 2 sends this stored value rather
     * than reading the field again.
     */
    private var captcha: String? = null
    private var password: String? = null
    private var viewModel: RegisterBytelVM? = null
    /**
     * Seconds left before a new code can be requested. The handler counts it down and resets it to
     * 60 at the end.
     */
    private var countdown = 60
    /**
     * Typing exactly this many characters moves focus to the code field. For example, the 11th
     * digit jumps focus, but a 12th or a pasted longer number does not.
     */
    private val phoneLength = 11

    override fun getClassName(): String? {
        return getString(R.string.phone_regist)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_by_tel
    }

    override fun loadData() {

    }

    /**
     * init sets texts and action-bar styling before the listeners are attached.
     */
    override fun initView() {
        init()
        setListeners()
    }

    private fun setListeners() {
        binding?.actionBar?.backBtn?.setOnClickListener { this.onBackClick(it) }

        // Any edit hides the phone error shown by a failed check. Reaching the full length makes
        // the code field focusable and focuses it.
        binding?.telInput?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                binding?.telError?.visibility = View.INVISIBLE
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                if (s.toString().length == phoneLength) {
                    binding?.identifyingCodeInput?.isFocusable = true
                    binding?.identifyingCodeInput?.isFocusableInTouchMode = true
                    binding?.identifyingCodeInput?.requestFocus()
                }
            }
        })

        // The password and code watchers only clear their own error label as soon as the user
        // edits that field.
        binding?.passwordInput?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                binding?.passwordError?.visibility = View.INVISIBLE
            }
        })

        binding?.identifyingCodeInput?.addTextChangedListener(object : SimpleTextWatcher() {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                binding?.identifyingCodeError?.visibility = View.INVISIBLE
            }
        })

        binding?.userAgreementText?.setOnClickListener { this.onAgreementClick(it) }
        binding?.privacyAgreementText?.setOnClickListener { this.onPrivacyClick(it) }

        binding?.nextStepButton?.setOnClickListener { this.onNextClick(it) }

        binding?.usernameText?.setOnClickListener { this.onUserNameRegisterClick(it) }

        binding?.getIdentifyingCodeText?.setOnClickListener { this.onGetCodeClick(it) }

        binding?.passwordToggleCheckBox?.setOnClickListener { this.onPasswordVisibilityToggle(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onAgreementClick(view: View) {
        StatisticsUtils.reportEvent(this, "手机号注册页面", "用户协议")

        val bundle = Bundle()
        bundle.putString("url", AppBrand.getUserAgreementUrl(this))
        bundle.putString("title", getString(R.string.about_user))
        RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
    }

    private fun onPrivacyClick(view: View) {
        StatisticsUtils.reportEvent(this, "手机号注册页面", "隐私政策")
        val bundle = Bundle()
        bundle.putString("url", AppBrand.getPolicyUrl(this))
        bundle.putString("title", getString(R.string.bm_privacy_policy))
        RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
    }

    private fun onPasswordVisibilityToggle(view: View) {
        // When checked, the password is shown in plain text; otherwise each character is masked.
        if (binding?.passwordToggleCheckBox?.isChecked == true) {
            binding?.passwordInput?.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        } else {
            binding?.passwordInput?.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
    }

    private fun onNextClick(view: View) {
        StatisticsUtils.reportEvent(this, "手机号注册页面", "下一步")

        // Trimming with it <= ' ' strips spaces and control characters from both ends of each
        // field.
        val tel = binding?.telInput?.text.toString().trim { it <= ' ' }
        password = binding?.passwordInput?.text.toString().trim { it <= ' ' }
        captcha = binding?.identifyingCodeInput?.text.toString().trim { it <= ' ' }


        // Only one error shows at a time: phone first, then code, then password, and the first
        // empty one stops the method.
        if (TextUtils.isEmpty(tel)) {
            binding?.telError?.setText(R.string.empty_tel)
            binding?.telError?.visibility = View.VISIBLE
            return
        }

        if (TextUtils.isEmpty(captcha)) {
            binding?.identifyingCodeError?.setText(R.string.empty_identifying_code)
            binding?.identifyingCodeError?.visibility = View.VISIBLE
            return
        }

        if (TextUtils.isEmpty(password)) {
            binding?.passwordError?.setText(R.string.empty_password)
            binding?.passwordError?.visibility = View.VISIBLE
            return
        }

        // An unchecked agreement box routes through the protocol dialog. Its callback ticks the
        // box and then makes the same code-check call as the direct branch.
        val showProtocol = binding?.agreementCheckBox?.isChecked == false

        if (showProtocol) {
            // the user has to accept the agreement before the code is checked
            UserProtocolDialog.showProtocolDialog(this) {
                binding?.agreementCheckBox?.isChecked = true
                viewModel?.checkIdentifyingCode(tel, captcha ?: "")
                showProgressDialog(resources.getString(R.string.loading))
            }
        } else {
            // captcha is non-empty here after the checks above, so the fallback only satisfies the
            // nullable type.
            viewModel?.checkIdentifyingCode(tel, captcha ?: "")
            showProgressDialog(resources.getString(R.string.loading))
        }
    }

    private fun onUserNameRegisterClick(view: View) {
        StatisticsUtils.reportEvent(this, "手机号注册页面", "使用用户名注册")
        RouterNavigator.navigate("/userCenter/RegisterByUserNameActivity")
        finish()
    }

    private fun onGetCodeClick(view: View) {
        StatisticsUtils.reportEvent(this, "手机号注册页面", "获取验证码")
        // Stored in the field so that result 4 can send the code to this same number.
        phone = binding?.telInput?.text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(phone)) {
            binding?.telError?.setText(R.string.empty_tel)
            binding?.telError?.visibility = View.VISIBLE
            return
        }

        // The first step only checks the number; the SMS request waits for result 4.
        val params = RequestParams.buildBasicParams(this)
        params["phone"] = phone ?: ""
        viewModel?.checkPhone(params)
        showProgressDialog(resources.getString(R.string.loading))
    }

    /**
     * Drives the resend countdown one message per second. Each message decrements countdown, shows
     * the remaining seconds and keeps the text disabled. For example, the first message shows 59,
     * and the 60th brings countdown to 0, which restores the label, re-enables the text and resets
     * the count to 60.
     */
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            --countdown
            binding?.getIdentifyingCodeText?.text = CommonUtils.htmlToSpanned(
                "<font color='#ff0000'>" + countdown +
                    "s" +
                    "后</font>" + "<font color='#000000'>重新获取</font>"
            )
            binding?.getIdentifyingCodeText?.isEnabled = false
            if (countdown > 0) {
                sendMessageDelayed(obtainMessage(), 1000)
            } else {
                countdown = 60
                binding?.getIdentifyingCodeText?.setText(R.string.get_identifying_code)
                binding?.getIdentifyingCodeText?.isEnabled = true
            }
        }
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(RegisterBytelVM::class.java)
    }

    override fun observe() {
        // The result codes chain: 4 leads to the SMS request, 1 starts the countdown, 2 submits
        // the registration and 3 finishes the flow.
        viewModel?.resultCode?.observe(this) { code ->
            dismissProgressDialog()
            when (code) {

                1 -> {//手机号发送验证码成功
                    StatisticsUtils.reportEvent(this, "手机号注册页面", "验证码成功发送到手机号码上")
                    // Sends the first countdown message immediately; the handler schedules the
                    // following ones.
                    handler.sendMessage(handler.obtainMessage())
                    ToastUtils.show(this, R.string.send_identifying_code_to_tel_success)
                }

                // Code 2 comes after checkIdentifyingCode succeeds. Phone and password are read
                // from the fields again here and trimmed as in onNextClick. The captcha is
                // the trimmed value kept by onNextClick.
                2 -> {//验证码校验通过，提交注册
                    // Registration uses device parameters, whereas the number check and SMS
                    // request use the basic parameters.
                    val params = RequestParams.buildDeviceParams(this)
                    phone = binding?.telInput?.text.toString().trim { it <= ' ' }
                    password = binding?.passwordInput?.text.toString().trim { it <= ' ' }

                    params["autogenerationUsername"] = "true"
                    params["phone"] = phone.toString()
                    params["password"] = password.toString()
                    params["smsCaptcha"] = captcha ?: ""
                    viewModel?.registerPhone(params)
                }

                3//注册成功
                -> {
                    // Saves the phone and password that result 2 sent, so the stored account
                    // matches what was registered.
                    UserListStore.saveUser(SimpleUser(phone,password))

                    val tel = phone
                    StatisticsUtils.reportEvent(this, "用户注册成功", tel ?: "")
                    ToastUtils.showToast(this, "注册成功")
                    //将注册的账号和密码作为粘性事件发出
                    EventBus.getDefault()
                        .postSticky(RegisterEvent(phone ?: "", password ?: ""))
                    finish()
                }

                4 //校验手机号可以使用
                -> {
                    // Uses the phone stored by onGetCodeClick, so editing the field between the
                    // two steps does not change the target number.
                    val params: MutableMap<String, Any> = RequestParams.buildBasicParams(this).apply {
                        this["mobile"] = phone ?: ""
                        this["identityType"] = "pellanix"
                        this["imei"] = SystemUtil.getImei(this@RegisterByTelActivity)
                    }
                    viewModel?.send2Mobile(params)//发送验证码
                }
            }
        }

        viewModel?.messageLiveData?.observe(this) { message ->
            dismissProgressDialog()
            // Error codes mirror the success steps: 1 means the SMS send failed, 2 a wrong code, 3
            // a failed registration and 4 a number-check reply.
            when (message?.what) {
                1 -> {//验证码发送到手机上失败
                    StatisticsUtils.reportEvent(
                        this,
                        "手机号注册页面",
                        "验证码发送到手机上失败"
                    )
                    // These branches expect the view model to put the server's message text in
                    // obj.
                    ToastUtils.showToast(this, message.obj as String)
                }

                2 // 验证码错误
                -> ToastUtils.show(this, R.string.err_identifying_code)
                3 //注册失败
                -> {
                    val tel = phone
                    StatisticsUtils.reportEvent(this, "用户注册失败", tel ?: "")
                    ToastUtils.showToast(this, message.obj as String)
                }
                4 ->
                    //手机号已存在
                    if (message.obj == 20902002) {
                        DialogFactory.showCommonDialog(
                            this,
                            getString(R.string.tel_is_exist),
                            getString(R.string.collect_cancel),
                            getString(R.string.go_login),
                            object : BmCommonDialog.ViewClickListener {
                                override fun onViewClick(bmCommonDialog: BmCommonDialog?, index: Int) {
                                    when (index) {
                                        // Only index 3 acts, closing this activity; any other
                                        // index leaves the page open.
                                        3 -> {
                                            this@RegisterByTelActivity.finish()
                                        }
                                    }
                                }
                            }
                        ).show()
                    }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending countdown messages so that no message touches the binding after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        // Builds the agreement label from the app name, so the text follows the app's brand.
        binding?.userAgreementText?.text = AppBrand.getAppName(this) + "用户协议"
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
    }
}
