package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityInputuserinfoForFindpwdBinding
import com.torvenix.pellanix.usercenter.ui.fragment.user.FindPasswordByTelActivity
import com.torvenix.pellanix.usercenter.vm.ForgetPasswordVM
import com.torvenix.pellanix.util.TempAccountForFindPassword
import app.core.common.base.watcher.SimpleTextWatcher
import app.util.RequestParams

/**
 * 找回密码第一步：输入用户名或手机号，查到账号绑定的手机号后进入短信验证 (FindPasswordByTelActivity)
 */
@Route(path = "/userCenter/InputUserInfoForFindPasswordActivity")
class InputUserInfoForFindPasswordActivity : BmBaseActivity<ActivityInputuserinfoForFindpwdBinding>() {

    private var viewModel: ForgetPasswordVM? = null

    override fun getClassName(): String = getString(R.string.find_password)

    override fun getLayoutId(): Int = R.layout.activity_inputuserinfo_for_findpwd

    override fun initViewModel() {
        viewModel = getActivityViewModel(ForgetPasswordVM::class.java)
    }

    override fun loadData() {}

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(getString(R.string.find_password))
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.inputEdit?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                binding?.errorText?.visibility = View.INVISIBLE
            }
        })
        binding?.nextButton?.clickNoRepeat { next() }
    }

    private fun next() {
        val account = binding?.inputEdit?.text.toString().trim()
        if (TextUtils.isEmpty(account)) {
            showError(R.string.empty_username_or_tel)
            return
        }
        showProgressDialog(getString(R.string.loading))
        val params = RequestParams.buildBasicParams(this)
        params["accountNumber"] = account
        viewModel?.getUserInfoByNameOrTel(params)?.observe(this) { info ->
            dismissProgressDialog()
            if (TextUtils.isEmpty(info?.phone)) {
                // 账号没有绑定手机号，无法通过短信找回
                showError(R.string.account_without_tel)
                return@observe
            }
            TempAccountForFindPassword.putTempId(info.userId.toLong())
            TempAccountForFindPassword.putTempUsername(info.username)
            val intent = Intent(this, FindPasswordByTelActivity::class.java)
            intent.putExtra("key_tel", info.phone)
            intent.putExtra("status", "reset")
            startActivity(intent)
        }
    }

    private fun showError(text: Int) {
        binding?.errorText?.setText(text)
        binding?.errorText?.visibility = View.VISIBLE
    }
}
