/*
 * Shows the list of items a rebate can be applied for and opens a web page for an item when its
 * row or its apply button is tapped. lazyInit sets up the RecyclerView, the adapter listeners and
 * pull-to-refresh, then shows a loading placeholder and asks RebateApplyViewModel for data.
 * observe turns each rebateApplyList emission into filled rows, a no-data placeholder or an error
 * placeholder, and pushes the item count to the host RebateOldActivity badge. Placeholders are
 * shown by emptying the adapter and installing an empty view, and returning from the web page
 * reloads the list.
 */
package com.torvenix.pellanix.welfarecenter.ui.fragment.rebate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.click
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateOldActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentRebateApplyBinding
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateApplySubmitActivity
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.RebateApplyOldAdapter
import com.torvenix.pellanix.welfarecenter.viewmodel.RebateApplyViewModel
import lib.app.base.common.utils.ActivityUtils
import lib.app.base.common.utils.NavigationHelper
import lib.app.base.constants.AppConstants
import lib.app.config.ConfigProvider

/**
 * 旧版反利申请
 */
class RebateApplyOldFragment : LazyVmFragment<FragmentRebateApplyBinding>() {
    companion object {
        /**
         * Passed to the router when opening the web page and checked in onActivityResult, so only
         * a return from that page triggers a reload.
         */
        const val requestCode = 3002
    }


    /**
     * Scoped to this fragment's own viewModelStore, so the ViewModel is not shared with the host
     * activity and is created on first access of viewModel.
     */
    private val viewModelLazy: Lazy<RebateApplyViewModel> = createViewModelLazy(RebateApplyViewModel::class, { viewModelStore }, null)
    private val viewModel: RebateApplyViewModel get() = viewModelLazy.value

    /**
     * One adapter instance lives across refreshes; setNewInstance swaps its list and setEmptyView
     * swaps its placeholder.
     */
    var adapter = RebateApplyOldAdapter()

    private fun setupListeners() {
        adapter.apply {
            // The button id must be registered here, or the child click listener below never fires
            // for bt_apply.
            addChildClickViewIds(R.id.bt_apply)

            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.bt_apply -> openWebPage(position)
                }

            }

            // Tapping anywhere on the row opens the same page as the apply button.
            setOnItemClickListener { mAdapter, view, position ->
                openWebPage(position)
            }
        }

    }

    private fun openWebPage(i: Int) {
        val item = adapter.getItem(i)
        val bundle = Bundle()
        // The URL is the configured domain followed by a fixed path; if item.app or one of its
        // fields is null, the Kotlin string template writes the text "null" into the query.
        val cofflect = "${ConfigProvider.getValue("SYVIMEX_H5_DOMAIN")}syvimex-h5/sdk-node/selfrebate/rebate?id=${item.app?.id}&appName=${item.app?.name}"
        bundle.putString("url", cofflect)
        // Launched with requestCode, so that closing the page comes back through onActivityResult.
        NavigationHelper.execRouter(this, bundle, requestCode, "/webModule/WebViewActivity")
    }

    private fun requestData() {
        viewModel.requestRebateApplyList()
    }

    override fun getLayoutId() = R.layout.fragment_rebate_apply

    override fun lazyInit() {
        getBaseBinding()?.apply {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // Listeners are attached before the adapter is set on the RecyclerView.
            setupListeners()
            recyclerView.adapter = adapter

            refreshLayout.setOnRefreshListener {
                requestData()
            }
        }
        // The loading placeholder keeps the list area from being blank until the first emission
        // arrives.
        showLoadingView()

        requestData()
    }

    override fun observe() {
        // A null list means the request failed, while an empty list means there is no data; each
        // case gets its own placeholder.
        viewModel.rebateApplyList.observe(this) { items ->
            if (items != null) {
                val rebateOldActivity = (activity as? RebateOldActivity)
                if (items.size > AppConstants.ZERO) {
                    // Refresh is finished only in this branch; the no-data and error paths finish
                    // it themselves.
                    getBaseBinding()?.refreshLayout?.finishRefresh(true)
                    adapter.setNewInstance(items.toMutableList())
                    // The as? cast above yields null when the host is another activity, and then
                    // the badge update is skipped.
                    rebateOldActivity?.updateBadge(AppConstants.ZERO, items.size)
                } else {
                    rebateOldActivity?.updateBadge(AppConstants.ZERO, 0)
                    showNoDataView()
                }
            } else {
                showErrorView()
            }
        }
    }


    private fun setEmptyView(emptyView: View) {
        // Clearing the data first lets the adapter show the placeholder instead of stale rows.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        adapter.setEmptyView(emptyView)
    }


    /**
     * 显示加载失败页面
     */
    private fun showErrorView() {
        getBaseBinding()?.apply {
            // The refresh is marked failed before the validity check, so the refresh indicator
            // stops even when the method returns early.
            refreshLayout.finishRefresh(false)

            if (ActivityUtils.isInvalid(activity)) {
                return
            }
            // The layout is chosen by network state: offline shows the network-error page, online
            // shows the load-failure page.
            val emptyView = if (!BmNetWorkUtils.isNetworkAvailable()) {
                LayoutInflater.from(activity)
                    .inflate(R.layout.view_default_page_net_work_error, recyclerView.parent as ViewGroup, false)
            } else {
                LayoutInflater.from(activity)
                    .inflate(R.layout.view_default_page_load_failure, recyclerView.parent as ViewGroup, false)
            }
            setEmptyView(emptyView)
            // Both error layouts must contain this retry id; retrying shows the loading
            // placeholder again and then re-requests.
            emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                showLoadingView()
                requestData()
            }
        }
    }

    /**
     * 显示加载中页面
     */
    private fun showLoadingView() {
        // Unlike the other placeholders, this one does no activity validity check.
        getBaseBinding()?.recyclerView?.let {
            val emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_loading, it.parent as ViewGroup, false)
            setEmptyView(emptyView)
        }
    }

    /**
     * 显示没有数据时的页面
     */
    private fun showNoDataView() {
        getBaseBinding()?.apply {
            refreshLayout.finishRefresh(true)
            if (ActivityUtils.isInvalid(activity)) {
                return
            }
            val emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.view_empty_rebate_apply_old, recyclerView.parent as ViewGroup, false)

            // The 2000L delay is passed to the click helper, and the tap opens the submit screen
            // with isGuild set to true.
            emptyView.findViewById<TextView>(R.id.tv_see_use_case).click(2000L) {
                val intent = Intent(activity, RebateApplySubmitActivity::class.java).apply {
                    putExtra("isGuild", true)
                }
                startActivity(intent)
            }

            setEmptyView(emptyView)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The parameter shadows the constant, so the constant is qualified with Companion.
        if (requestCode == Companion.requestCode) {
            requestData()
        }
    }
}
