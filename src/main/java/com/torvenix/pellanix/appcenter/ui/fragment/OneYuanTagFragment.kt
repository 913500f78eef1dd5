package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanListBinding
import com.torvenix.pellanix.appcenter.ui.adapter.OneYuanTagAdapter
import com.torvenix.pellanix.appcenter.vm.oneyuan.OneYuanTagVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

/**
 * 0元专区的"1元玩"标签：dataId 分类下的游戏，可按特性 id 过滤（ZeroYuanZoneFragment 的第四个标签）。
 */
class OneYuanTagFragment : BasePageLoadFragment<AppInfoEntity, FragmentZeroYuanListBinding>() {
    private val viewModel by viewModels<OneYuanTagVM>()

    companion object {
        fun newInstance(dataId: Int, featurePropertyIds: IntArray?) = OneYuanTagFragment().apply {
            arguments = Bundle().apply {
                putInt("data_id", dataId)
                putIntArray("feature_property_ids", featurePropertyIds)
            }
        }
    }

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun getLayoutId(): Int = R.layout.fragment_zero_yuan_list

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder> = OneYuanTagAdapter(null)

    override fun createViewModel(): OneYuanTagVM = viewModel

    override fun lazyInit() {
        createViewModel().dataId = arguments?.getInt("data_id", 0) ?: 0
        // The ids go to the server comma-separated, as the view model sends them.
        createViewModel().featurePropertyIds = arguments?.getIntArray("feature_property_ids")?.joinToString(",")
        super.lazyInit()
    }
}
