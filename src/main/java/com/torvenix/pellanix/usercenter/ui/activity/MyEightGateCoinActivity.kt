package com.torvenix.pellanix.usercenter.ui.activity

import android.view.View
import app.config.view.ItemState
import app.core.base.config.AppConfig
import app.usercenter.build.BR2
import app.util.RouterNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityMyEightGateCoinBinding
import com.torvenix.pellanix.usercenter.vm.MyEightGateCoinVM

/**
 * 我的八门币 (route /userCenter/MyEightGateCoinActivity, which JumpRouter's page.my.bmb and the my head's
 * coin entry open): the user's BM coins, a recharge button the recharge switch may hide, and the coin
 * rules (customer service) on the balance's label. Written from its route, its binding and
 * MyEightGateCoinVM: the recharge button asks for the pay channels and, once they come, opens the
 * recharge page.
 */
@Route(path = "/userCenter/MyEightGateCoinActivity")
class MyEightGateCoinActivity : BmBaseActivity<ActivityMyEightGateCoinBinding>() {

    var viewModel: MyEightGateCoinVM? = null

    override fun getClassName(): String = getString(R.string.usercenter_my_coins)

    override fun getLayoutId(): Int = R.layout.activity_my_eight_gate_coin

    override fun initViewModel() {
        viewModel = getActivityViewModel(MyEightGateCoinVM::class.java)
    }

    override fun getDataBindingConfig(): ItemState =
        ItemState(getLayoutId(), viewModel).putTag(BR2.viewModel, viewModel)

    override fun initView() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.showMiddleTitleWithColor(getString(R.string.usercenter_my_coins), "#000000")
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.txtBalance?.setText(R.string.usercenter_my_coins_balance)
        binding?.btnAction?.setText(R.string.usercenter_my_coins_recharge)
    }

    override fun loadData() {
        viewModel?.loadUserExtend()
        viewModel?.loadMyMine(AppConfig.appBlackWhiteSwitchKey)
    }

    override fun observe() {
        viewModel?.peasInfo?.observe(this) { peas ->
            binding?.txtMybmbean?.text = peas?.bmbAmountStr ?: "0"
        }
        viewModel?.rechargeEnabled?.observe(this) { enabled ->
            binding?.btnAction?.visibility = if (enabled == true) View.VISIBLE else View.GONE
        }
        viewModel?.channelList?.observe(this) {
            RouterNavigator.navigate("/userCenter/BmRechargeActivity")
        }
    }
}
