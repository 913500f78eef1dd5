package com.torvenix.pellanix.usercenter.ui.activity

import android.text.TextUtils
import android.view.View
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.Close
import com.torvenix.pellanix.usercenter.databinding.ActivityResetPasswordBinding
import com.torvenix.pellanix.usercenter.vm.userinfo.ResetPasswordVM
import com.torvenix.pellanix.util.TempAccountForFindPassword
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.core.common.base.watcher.SimpleTextWatcher
import app.util.RequestParams
import app.util.ToastUtils
import app.util.UserListStore
import org.greenrobot.eventbus.EventBus

/**
 * 重置密码：用上一步校验过的手机号和验证码设置新密码（status "modify" 为登录后修改密码）
 */
class ResetPasswordActivity : BmBaseActivity<ActivityResetPasswordBinding>() {

    private var viewModel: ResetPasswordVM? = null
    private var identifyingCode: String? = null
    private var tel: String? = null
    private var status: String? = null
    private var newPassword: String? = null

    override fun getClassName(): String = getString(R.string.reset_password)

    override fun getLayoutId(): Int = R.layout.activity_reset_password

    override fun initViewModel() {
        viewModel = getActivityViewModel(ResetPasswordVM::class.java)
    }

    override fun loadData() {}

    override fun initView() {
        identifyingCode = intent.getStringExtra(KEY_IDENTIFYING_CODE)
        tel = intent.getStringExtra(KEY_IDENTIFYING_TEL)
        status = intent.getStringExtra(KEY_IDENTIFYING_STATUS)
        binding?.actionBar?.setMiddleTitle(getString(R.string.reset_password))
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.passwordEditText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                binding?.passwordErrorText?.visibility = View.INVISIBLE
            }
        })
        binding?.confirmButton?.clickNoRepeat {
            newPassword = binding?.passwordEditText?.text.toString()
            if (TextUtils.isEmpty(newPassword)) {
                binding?.passwordErrorText?.setText(R.string.empty_password)
                binding?.passwordErrorText?.visibility = View.VISIBLE
                return@clickNoRepeat
            }
            val map = RequestParams.buildBasicParams(this)
            map["phone"] = tel.orEmpty()
            map["smsCaptcha"] = identifyingCode.orEmpty()
            map["password"] = newPassword.orEmpty()
            if (TextUtils.equals("modify", status)) {
                map["token"] = SystemUserCache.getSystemUserCache()?.token.orEmpty()
            }
            showProgressDialog(resources.getString(R.string.loading))
            viewModel?.resetPassword(map, status.orEmpty())
        }
    }

    override fun observe() {
        viewModel?.statusLiveData?.observe(this) { code ->
            dismissProgressDialog()
            if (code == 6) {
                ToastUtils.show(this, "密码重置成功")
                val username = TempAccountForFindPassword.getTempUsername().orEmpty()
                UserListStore.saveUser(SimpleUser(username, newPassword))
                // 登录页收到后用新密码登录
                EventBus.getDefault().postSticky(Close(true, username, newPassword.orEmpty()))
                finish()
            }
        }
    }

    companion object {
        const val KEY_IDENTIFYING_CODE = "key_identifying_code"
        const val KEY_IDENTIFYING_TEL = "key_identifying_tel"
        const val KEY_IDENTIFYING_STATUS = "key_identifying_status"
    }
}
