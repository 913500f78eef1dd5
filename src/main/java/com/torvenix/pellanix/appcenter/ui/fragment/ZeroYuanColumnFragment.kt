package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanListBinding
import com.torvenix.pellanix.appcenter.ui.adapter.ZeroYuanColumnAdapter
import com.torvenix.pellanix.appcenter.vm.oneyuan.ZeroYuanColumnVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

/**
 * 0元专区的"游戏卡"栏目：dataId 栏目下的游戏，一页一页地加载（ZeroYuanZoneFragment 的第二个标签）。
 */
class ZeroYuanColumnFragment : BasePageLoadFragment<AppInfoEntity, FragmentZeroYuanListBinding>() {
    private val viewModel by viewModels<ZeroYuanColumnVM>()

    companion object {
        fun newInstance(dataId: Int) = ZeroYuanColumnFragment().apply {
            arguments = Bundle().apply { putInt("data_id", dataId) }
        }
    }

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun getLayoutId(): Int = R.layout.fragment_zero_yuan_list

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder> = ZeroYuanColumnAdapter(null)

    override fun createViewModel(): ZeroYuanColumnVM = viewModel

    override fun lazyInit() {
        createViewModel().dataId = arguments?.getInt("data_id", 0) ?: 0
        super.lazyInit()
    }
}
