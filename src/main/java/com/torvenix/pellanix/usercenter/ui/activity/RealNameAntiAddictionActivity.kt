package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import app.config.view.ItemState
import app.usercenter.build.BR2
import app.util.RequestParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRealNameAntiAddictionBinding
import com.torvenix.pellanix.usercenter.vm.RealNameAntiAddictionVM

/**
 * 实名认证审核中 (real-name state 2): the name and ID number the user sent, masked as the server
 * answers them, while they wait for the check; the button sends them again through RealNameActivity.
 */
@Route(path = "/userCenter/RealNameAntiAddictionActivity")
class RealNameAntiAddictionActivity : BmBaseActivity<ActivityRealNameAntiAddictionBinding>() {

    private val vm: RealNameAntiAddictionVM by viewModels()

    override fun getClassName(): String = getString(R.string.real_name_in)

    override fun getLayoutId(): Int = R.layout.activity_real_name_anti_addiction

    override fun getDataBindingConfig(): ItemState = ItemState(getLayoutId(), vm).apply { putTag(BR2.vm, vm) }

    override fun initView() {
        binding?.actionBar?.apply {
            showMiddleTitleByRes(R.string.real_name_in, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
        binding?.btnAnewAuthentication?.setOnClickListener {
            startActivity(Intent(this, RealNameActivity::class.java)
                .putExtra("moduleCode", "common_real_name_type")
                .putExtra("authentication_type", SystemUserCache.accessor.getRealNameType() ?: 0))
            finish()
        }
    }

    override fun observe() {
        vm.userInfoLiveData.observe(this) { showInfo(it) }
    }

    override fun loadData() {
        val params = RequestParams.buildBasicParams(this)
        params["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
        vm.getUserRealNameInfo(params)
    }

    private fun showInfo(info: BmUserIDInfo?) {
        info ?: return
        binding?.tvUserName?.text = info.realName
        binding?.tvUserIdCard?.text = info.idCardNumber
    }
}
