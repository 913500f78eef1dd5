/*
 * Shows a paged, pull-to-refresh list of AchievementDetailsEntity records by filling in the
 * BasePageLoadFragment hooks: the recycler and refresh-layout ids, the adapter, the view model and
 * the layout. newInstance puts a transFlag string into the arguments, and initView hands it to the
 * view model before any loading happens.
 */
package com.torvenix.pellanix.usercenter.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.AchievementValueAdapter
import com.torvenix.pellanix.usercenter.bean.AchievementDetailsEntity
import com.torvenix.pellanix.usercenter.databinding.FragmentAchievementValueBinding
import com.torvenix.pellanix.usercenter.vm.AchievementValueVM

/**
 * 描述：成就值变更记录界面
 */
class AchievementValueFragment : BasePageLoadFragment<AchievementDetailsEntity,FragmentAchievementValueBinding>() {

    /**
     * One adapter instance is kept for the fragment's life, so every createAdapter call returns
     * the same object.
     */
    private val adapter21 = AchievementValueAdapter()

    private val viewModel: AchievementValueVM by viewModels()

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun createAdapter(): BaseQuickAdapter<AchievementDetailsEntity, BaseViewHolder> = adapter21

    override fun createViewModel(): AchievementValueVM = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_achievement_value

    override fun initView() {
        // If the fragment was built without newInstance, or the key is missing, the flag becomes
        // an empty string instead of null.
        createViewModel().transFlag = arguments?.getString("transFlag")?:""
    }

    companion object {
        fun newInstance(transFlag: String) =
            AchievementValueFragment().apply {
                arguments = Bundle().apply {
                    // The key "transFlag" must match the one read in initView, or the view model
                    // gets an empty flag.
                    putString("transFlag", transFlag)
                }
            }
    }
}
