package com.torvenix.pellanix.usercenter.ui.activity

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.common.core.user.ConfigStore
import app.common.util.AccountSaver
import app.common.util.StringUtils
import app.core.base.config.AppConfig
import app.core.common.base.watcher.SimpleTextWatcher
import app.util.ChannelUtils
import app.util.RequestParams
import app.util.ToastUtils
import app.util.UserListStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivitySetAccountPwBinding
import com.torvenix.pellanix.usercenter.vm.SetAccountPwVM
import org.greenrobot.eventbus.EventBus

/**
 * 设置账密：the account and password the server gave a user (extras ConfigStore.KEY_ACCOUNT and
 * KEY_PASSWORD) are replaced by the user's own, then the user is logged in again with them.
 */
@Route(path = "/userCenter/SetAccountPwActivity")
class SetAccountPwActivity : BmBaseActivity<ActivitySetAccountPwBinding>() {

    private var viewModel: SetAccountPwVM? = null
    private var username: String = ""
    private var password: String = ""
    private var oldPassword: String = ""

    override fun getClassName(): String = getString(R.string.set_account_pw)

    override fun getLayoutId(): Int = R.layout.activity_set_account_pw

    override fun initViewModel() {
        viewModel = getActivityViewModel(SetAccountPwVM::class.java)
    }

    override fun loadData() {}

    override fun initView() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(getString(R.string.set_account_pw))
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        oldPassword = intent.getStringExtra(ConfigStore.KEY_PASSWORD).orEmpty()
        binding?.userNameEditText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding?.userNameClearView?.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            }
        })
        binding?.userNameEditText?.setText(intent.getStringExtra(ConfigStore.KEY_ACCOUNT))
        binding?.passwordEditText?.setText(oldPassword)
        binding?.userNameClearView?.setOnClickListener {
            binding?.userNameEditText?.setText("")
            binding?.passwordEditText?.setText("")
        }
        binding?.passwordToggleCheckBox?.setOnClickListener {
            binding?.passwordEditText?.transformationMethod = if (binding?.passwordToggleCheckBox?.isChecked == true)
                HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        }
        binding?.confirmButton?.clickNoRepeat { submit() }
    }

    private fun submit() {
        username = binding?.userNameEditText?.text.toString().trim()
        password = binding?.passwordEditText?.text.toString()
        if (!StringUtils.isValidUsername(username)) {
            ToastUtils.show(this, R.string.username_rule)
            return
        }
        if (TextUtils.isEmpty(password) || password.contains(" ")) {
            binding?.passwordErrorText?.setText(R.string.password_rule)
            binding?.passwordErrorText?.visibility = View.VISIBLE
            return
        }
        val params = RequestParams.buildBasicParams(this)
        params["token"] = SystemUserCache.getSystemUserCache()?.token.orEmpty()
        params["username"] = username
        params["password"] = password
        params["oldPassword"] = oldPassword
        showProgressDialog(getString(R.string.loading))
        viewModel?.modifyUsernamePassword(params)
    }

    override fun observe() {
        viewModel?.successLiveData?.observe(this) { success ->
            dismissProgressDialog()
            if (success != true) return@observe
            ToastUtils.show(this, "设置成功")
            val params = RequestParams.buildDeviceParams(this)
            params["accountNumber"] = username
            params["password"] = password
            viewModel?.newLogin(params)
        }
        viewModel?.userInfoLiveData?.observe(this) { info -> info?.let { onLoggedInAgain(it) } }
    }

    private fun onLoggedInAgain(info: BmUserInfo) {
        val token = info.userToken?.token.orEmpty()
        if (token.isNotEmpty()) {
            SystemUserCache.putToken(token)
            AppConfig.cachedDeviceId = token
            BmConstants.ACCESSTOKEN = token
        }
        val detail = info.userDetail ?: return
        SystemUserCache.putId(detail.userId.toLong())
        SystemUserCache.putUsername(detail.username)
        SystemUserCache.putUpdUsername(detail.usernameStatus)
        SystemUserCache.putPassword(password)
        SystemUserCache.putTel(detail.phone)
        SystemUserCache.putNickname(detail.nickname)
        SystemUserCache.putLoginStatus(true)
        AccountSaver.saveAccount(detail.username, password, ChannelUtils.getChannel(this),
            ChannelUtils.getChannelType(this), token, (System.currentTimeMillis() / 1000).toString(),
            info.userToken?.expiresIn.toString())
        UserListStore.saveUser(SimpleUser(detail.username, password))
        EventBus.getDefault().postSticky(LoginComplete(true))
        finish()
    }
}
