package com.torvenix.pellanix.appcenter.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityNewTourLaunchBinding
import com.torvenix.pellanix.appcenter.ui.adapter.NewTourLaunchAdapter
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

/**
 * 新游发布会 (JumpRouter's page.new.tour.launch): the new games list, each game with its launch state and time, paged
 * and pulled to refresh, as the appointment screen whose three views its binding holds.
 */
@Route(path = "/appCenter/NewTourLaunchActivity")
class NewTourLaunchActivity : BasePageLoadActivity<AppInfoEntity, ActivityNewTourLaunchBinding>() {

    private var viewModel: NewGameAppointmentVM? = null

    override fun getRefreshLayoutId() = R.id.refreshLayout

    override fun getRecyclerViewId() = R.id.recycler_view

    override fun getViewModel() = viewModel

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder> =
        NewTourLaunchAdapter(null, getString(R.string.new_tour_launch))

    override fun getClassName(): String = getString(R.string.new_tour_launch)

    override fun getLayoutId() = R.layout.activity_new_tour_launch

    override fun initView() {
        super.initView()
        binding?.actionBar?.showMiddleTitleByRes(R.string.new_tour_launch, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        intent.getStringExtra("data_id")?.let { viewModel?.lastId = it }
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(NewGameAppointmentVM::class.java)
    }
}
