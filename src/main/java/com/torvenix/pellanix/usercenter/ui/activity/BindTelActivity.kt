package com.torvenix.pellanix.usercenter.ui.activity

import android.text.TextUtils
import app.config.view.ItemState
import app.util.RequestParams
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.sandbox.BR
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityBindTelBinding
import com.torvenix.pellanix.usercenter.vm.BindTelVM

/**
 * 绑定手机: the logged-in user binds a phone number with the SMS code sent to it. BindTelVM reports
 * each step in statusCode: 4 the number may be bound (the code is sent then), 1 the code was sent,
 * 12 the number is bound; errorMsg carries the server's message.
 */
@Route(path = "/userCenter/BindTelActivity")
class BindTelActivity : BmBaseActivity<ActivityBindTelBinding>() {

    private var viewModel: BindTelVM? = null

    override fun getClassName(): String = getString(R.string.usercenter_bind_tel)

    override fun getLayoutId(): Int = R.layout.activity_bind_tel

    override fun initViewModel() {
        viewModel = getActivityViewModel(BindTelVM::class.java)
    }

    override fun getDataBindingConfig(): ItemState =
        ItemState(getLayoutId(), viewModel).putTag(BR.vm, viewModel)

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(getString(R.string.usercenter_bind_tel))
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    override fun loadData() {
    }

    override fun observe() {
        viewModel?.loading?.observe(this) { showProgressDialog(getString(R.string.usercenter_please_wait)) }
        viewModel?.statusCode?.observe(this) { code ->
            dismissProgressDialog()
            when (code) {
                4 -> {//手机号可以绑定，发送验证码
                    val params: MutableMap<String, Any> = RequestParams.buildBasicParams(this).apply {
                        this["mobile"] = viewModel?.phone?.value ?: ""
                        this["identityType"] = "pellanix"
                    }
                    viewModel?.send2Mobile(params)
                }
                1 -> ToastUtils.showToast(this, getString(R.string.usercenter_code_sent))
                12 -> {//绑定成功
                    SystemUserCache.putTel(viewModel?.phone?.value)
                    ToastUtils.showToast(this, getString(R.string.usercenter_bind_tel_success))
                    finish()
                }
            }
        }
        viewModel?.errorMsg?.observe(this) { msg ->
            dismissProgressDialog()
            if (!TextUtils.isEmpty(msg)) ToastUtils.showToast(this, msg)
        }
    }
}
