package com.torvenix.pellanix.usercenter.ui.activity

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.BmLog
import app.util.RequestParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.AllAchievementAdapter
import com.torvenix.pellanix.usercenter.databinding.ActivityAllAchievementBinding
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 所有成就: every stage of the accumulated-recharge achievement road with the achievement value it
 * gives (MineRepo.getAchievementLevelList). The VIP centre's achievement road opens it (its bottom
 * row), for achievement VIPs only. Written from its route, its binding and its adapter.
 */
@Route(path = "/userCenter/AllAchievementActivity")
class AllAchievementActivity : BmBaseActivity<ActivityAllAchievementBinding>() {

    private val repo: MineRepo by lazy { MineRepo() }
    val adapter = AllAchievementAdapter(null)

    override fun getLayoutId(): Int = R.layout.activity_all_achievement

    override fun getClassName(): String = getString(R.string.usercenter_vip_all_achievement)

    override fun initView() {
        binding?.actionBar?.apply {
            showMiddleTitleByRes(R.string.usercenter_vip_all_achievement, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener { loadData() }
    }

    // a failed request keeps what is shown and is only logged
    override fun loadData() {
        val params = RequestParams.buildBasicStringParams(this)
        lifecycleScope.launch {
            repo.getAchievementLevelList(params)
                .catch { BmLog.logInfo(it.message) }
                .collect { adapter.setNewInstance(it.toMutableList()) }
            binding?.refreshLayout?.finishRefresh()
        }
    }
}
