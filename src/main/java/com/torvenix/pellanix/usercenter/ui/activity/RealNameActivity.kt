package com.torvenix.pellanix.usercenter.ui.activity

import androidx.activity.viewModels
import app.config.view.ItemState
import app.usercenter.build.BR2
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.basecommonlib.entity.RealNameSuccess
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRealNameBinding
import com.torvenix.pellanix.usercenter.vm.RealNameVM
import org.greenrobot.eventbus.EventBus

/**
 * 实名认证：extras "moduleCode" (认证模块) and "authentication_type" (1 添加认证，需短信验证；2 修改认证).
 * The layout's fields and buttons are bound to RealNameVM.
 */
@Route(path = "/userCenter/RealNameActivity")
class RealNameActivity : BmBaseActivity<ActivityRealNameBinding>() {

    val vm: RealNameVM by viewModels()

    override fun getClassName(): String = getString(R.string.real_name_title)

    override fun getLayoutId(): Int = R.layout.activity_real_name

    override fun getDataBindingConfig(): ItemState = ItemState(getLayoutId(), vm).apply {
        putTag(BR2.vm, vm)
    }

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(getString(R.string.real_name_title))
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        val type = intent.getIntExtra("authentication_type", 1)
        vm.initModule(intent.getStringExtra("moduleCode") ?: "common_real_name_type", if (type == 2) 2 else 1)
        vm.phone.value = SystemUserCache.getSystemUserCache()?.tel
    }

    override fun loadData() {
        if (vm.authType == 2) vm.loadIdCardNumber()
    }

    override fun observe() {
        vm.loading.observe(this) { if (it == true) showProgressDialog(getString(R.string.loading)) else dismissProgressDialog() }
        vm.authenticated.observe(this) {
            if (it == true) {
                ToastUtils.show(this, R.string.real_name_success)
                SystemUserCache.setRealNameStatus(1)
                EventBus.getDefault().post(RealNameSuccess(true))
                finish()
            }
        }
    }
}
