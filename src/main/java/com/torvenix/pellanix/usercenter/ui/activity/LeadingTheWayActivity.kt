package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.view.ItemState
import app.mvvm.ClickListener
import app.usercenter.build.BR2
import app.usercenter.dialog.ReceiveAchievementsDialog
import app.util.RequestParams
import app.util.RouterNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.basecommonlib.BmConstants
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.AccumulatedAchievementAdapter
import com.torvenix.pellanix.usercenter.adapter.MonthlyAchievementAdapter
import com.torvenix.pellanix.usercenter.databinding.ActivityLeadingTheWayBinding
import com.torvenix.pellanix.usercenter.vm.LeadingTheWayVM
import java.text.DecimalFormat

/**
 * 领航计划 (route /userCenter/LeadingTheWayActivity, which the VIP centre's monthly-achievement row
 * opens): the month, the user's achievement value, the month's tasks and the accumulated ones, whose
 * finished tasks and stages are drawn here (a task drawn in a multiplier period shows ReceiveAchievementsDialog). Written from its route, its binding and LeadingTheWayVM; the
 * binding shows the VM's month, value, time range and sections, the open-VIP button to users
 * without VIP.
 */
@Route(path = "/userCenter/LeadingTheWayActivity")
class LeadingTheWayActivity : BmBaseActivity<ActivityLeadingTheWayBinding>(), ClickListener {

    var viewModel: LeadingTheWayVM? = null
    val monthlyAdapter = MonthlyAchievementAdapter()
    val accumulatedAdapter = AccumulatedAchievementAdapter()
    private var position = 0

    override fun getClassName(): String = getString(R.string.usercenter_leading_the_way)

    override fun getLayoutId(): Int = R.layout.activity_leading_the_way

    override fun initViewModel() {
        viewModel = getActivityViewModel(LeadingTheWayVM::class.java)
    }

    override fun getDataBindingConfig(): ItemState =
        ItemState(getLayoutId(), viewModel).putTag(BR2.viewModel, viewModel).putTag(BR2.presenter, this)

    override fun initView() {
        binding?.ibBack?.setOnClickListener { finish() }
        binding?.recyclerMonthlyAchievement?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerMonthlyAchievement?.adapter = monthlyAdapter
        binding?.recyclerAccumulatedAchievement?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerAccumulatedAchievement?.adapter = accumulatedAdapter
        accumulatedAdapter.addChildClickViewIds(R.id.tv_accumulated_achievement_status)
        monthlyAdapter.addChildClickViewIds(R.id.tv_monthly_achievement_status)
        // a month's task to draw (2) is drawn; an open one (1) sends a user without VIP to recharge
        monthlyAdapter.setOnItemChildClickListener { _, _, index ->
            val item = monthlyAdapter.data[index]
            position = index
            if (item.taskStatus == 2) {
                val params = RequestParams.buildBasicParams(this)
                params["id"] = item.taskId
                viewModel?.monthlyTask(params)
            } else if (item.taskStatus == 1 && viewModel?.vipState?.value == true) {
                RouterNavigator.navigate("/userCenter/BmRechargeActivity")
            }
        }
        // a finished stage (2) is drawn; one still open sends a user without VIP to recharge
        accumulatedAdapter.setOnItemChildClickListener { _, _, index ->
            val item = accumulatedAdapter.data[index]
            position = index
            if (item.taskStatus == 2) {
                val params = RequestParams.buildBasicParams(this)
                params["id"] = item.taskId
                viewModel?.accumulatedTask(params)
            } else if (item.taskStatus == 1 && viewModel?.vipState?.value == true) {
                RouterNavigator.navigate("/userCenter/BmRechargeActivity")
            }
        }
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener { loadData() }
    }

    override fun loadData() {
        viewModel?.achievementTaskList()
        viewModel?.myAchievement()
    }

    override fun observe() {
        viewModel?.leadingTheWayData?.observe(this) { entity ->
            binding?.refreshLayout?.finishRefresh()
            monthlyAdapter.setNewInstance(entity?.monthlyAchievement ?: return@observe)
            accumulatedAdapter.setNewInstance(entity.accumulatedAchievement)
        }
        // a drawn task or stage is redrawn in its row, and the value asked for again
        viewModel?.monthlyAchievementData?.observe(this) { drawn ->
            if (drawn == null) return@observe
            monthlyAdapter.setData(position, drawn)
            // drawn in a multiplier period: the bonus dialog shows rate × drawn value, e.g. "2" × 10 → "+20"
            if (drawn.multipleState > 0 && drawn.currentInMultiplePeriods > 0) {
                val rate = drawn.multipleRateStr?.toDoubleOrNull() ?: 1.0
                ReceiveAchievementsDialog.Builder(this)
                    .setValue("+" + DecimalFormat("#.#").format(rate * drawn.actualDrawAchievement))
                    .setRate(drawn.multipleRateStr)
                    .setClickListener { dialog, _ -> dialog.dismiss() }
                    .create().show()
            }
            viewModel?.myAchievement()
        }
        viewModel?.accumulatedAchievementData?.observe(this) { drawn ->
            if (drawn == null) return@observe
            accumulatedAdapter.notifyItemChanged(position, drawn)
            viewModel?.myAchievement()
        }
    }

    /** The binding's clicks: the open-VIP button goes to recharge, which raises the level; the details link to the value's
     * records; the rules link to the achievement rules' page (成就规则); buy now (立即购买) to the month card's page (月卡会员). */
    override fun onClick(v: View?) {
        when (v) {
            binding?.btLeadingTheWay -> RouterNavigator.navigate("/userCenter/BmRechargeActivity")
            binding?.tvLeadingTheWayDetailed -> startActivity(Intent(this, AchievementValueDetailsActivity::class.java))
            binding?.scoreRules -> RouterNavigator.navigateWithBundle(Bundle().apply {
                putString("url", BmConstants.DETAILS_OF_ACHIEVEMENTS)
                putString("title", getString(R.string.usercenter_achievement_rules))
            }, "/webModule/WebViewActivity")
            binding?.tvPurchaseNow -> RouterNavigator.navigateWithBundle(Bundle().apply {
                putString("url", BmConstants.PURCHASE_MONTHLY_CARD)
                putString("title", getString(R.string.usercenter_month_card))
            }, "/webModule/WebViewActivity")
        }
    }
}
