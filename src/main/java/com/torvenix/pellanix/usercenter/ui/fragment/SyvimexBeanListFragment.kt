/*
 * Shows the user's SyvimexBeanRecordInfo entries as a paged, refreshable list by filling in the
 * BasePageLoadFragment hooks. newInstance stores an integer code in the arguments. initView turns
 * that code into a transaction flag and gives the view model the cached user's id. It then
 * registers a LoadSir load service on the refresh layout, so a retry shows the loading state and
 * reloads the list.
 */
package com.torvenix.pellanix.usercenter.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.SyvimexBeanAdapter
import com.torvenix.pellanix.usercenter.bean.useinfo.SyvimexBeanRecordInfo
import com.torvenix.pellanix.usercenter.databinding.FragmentSyvimexBeanListBinding
import com.torvenix.pellanix.usercenter.vm.SyvimexBeanListVM
import com.kingja.loadsir.core.LoadSir
import com.pellanix.basecommonlib.utils.SystemUserCache

/**
 * 描述：巴门豆收支明细
 */
class SyvimexBeanListFragment : BasePageLoadFragment<SyvimexBeanRecordInfo,FragmentSyvimexBeanListBinding>() {

    private val viewModel: SyvimexBeanListVM by viewModels()

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun createAdapter(): BaseQuickAdapter<SyvimexBeanRecordInfo, BaseViewHolder> = adapter22

    override fun createViewModel(): SyvimexBeanListVM = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_syvimex_bean_list
    /**
     * This is the single adapter instance that createAdapter hands to the base class.
     */
    private val adapter22: SyvimexBeanAdapter = SyvimexBeanAdapter()
    override fun initView() {
        // Bundle.getInt gives 0 for a missing key, and null arguments make the subject null.
        // Neither case matches, so only 1 and 2 set a flag; any other value leaves the view
        // model's own default.
        when(arguments?.getInt("requestParams")) {
            1 -> {
                createViewModel().setTransFlag("income")
            }
            2 -> {
                createViewModel().setTransFlag("expenditure")
            }
        }
        // With no cached user, the id falls back to 0.
        createViewModel().setUserId(SystemUserCache.getSystemUserInfo()?.userId ?: 0)
        // LoadSir calls this reload listener when a callback view is tapped. The loading callback
        // is shown first so the reload is visible while refresh() fetches again.
        setLoadService(LoadSir.getDefault().register(baseBinding?.refreshLayout){
            loadService?.showCallback(LoadingCallback::class.java)
            refresh()
        })
    }


    companion object {
        /**
         * Use 1 for income and 2 for expenditure; any other value gives no flag.
         */
        fun newInstance(requestParams: Int) =
            SyvimexBeanListFragment().apply {
                arguments = Bundle().apply {
                    putInt("requestParams",requestParams)
                }
            }
    }
}
