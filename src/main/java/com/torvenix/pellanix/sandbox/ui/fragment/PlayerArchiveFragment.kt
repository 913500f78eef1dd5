/*
 * Shows a paged list of shared cloud save archives for one order type and tag filter, fetched
 * through SandboxCloudVM ten at a time. lazyInit reads the arguments, wires the adapter,
 * pull-to-refresh and load-more listeners, then shows a loading view and asks for page 1. request
 * observes each result and routes it to listArchive, the no-data or error view, or the load-more
 * end and fail handlers. pageNum and isLoadMoreFail are shared by loadMore, refresh and these
 * handlers so that a failed page is asked for again rather than skipped. Tapping an item opens the
 * archive details screen with its share id.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.PlayerArchiveAdapter
import com.torvenix.pellanix.sandbox.bean.ArchiveShareEntity
import com.torvenix.pellanix.sandbox.bean.PlayerArchiveEntity
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveFragmentBinding
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveDetailsActivity
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import app.util.ImageLoader
import app.util.RequestParams
import app.loadmore.CustomLoadMoreView
import app.download.task.AppChecks

class PlayerArchiveFragment :
    LazyVmFragment<PlayerArchiveFragmentBinding>(), OnRefreshListener,
    OnItemClickListener {

    private var playerArchiveVM: SandboxCloudVM? = null
    /**
     * Stays 0 until lazyInit reads the arguments, which fall back to 1 when the key is absent.
     */
    private var mOrderType = 0
    private var mAdapter: PlayerArchiveAdapter? = null

    /**
     * Set only when a later page fails, so the next loadMore keeps the same pageNum; cleared by
     * any success, end of list or no-data result.
     */
    private var isLoadMoreFail = false
    /**
     * Page index starting at 1, sent as pageNum; refresh resets it to 1 and loadMore advances it.
     */
    private var pageNum = 1
    private var tagIds = ""
    companion object {
        /**
         * Packs both values into the arguments Bundle under the keys that lazyInit reads back.
         */
        fun newInstance(
            orderType: Int,
            tagIds: String
        ): PlayerArchiveFragment {
            val args = Bundle()
            args.putInt("orderType", orderType)
            args.putString("tagIds", tagIds)
            val fragment = PlayerArchiveFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.player_archive_fragment
    }

    override fun initViewModel() {
        playerArchiveVM = getFragmentViewModel(SandboxCloudVM::class.java)
    }

    override fun lazyInit() {
        if (arguments != null) {
            mOrderType = arguments?.getInt("orderType", 1) ?: 1
            tagIds = arguments?.getString("tagIds").toString()
        }
        mAdapter = PlayerArchiveAdapter( null)
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerView?.adapter = mAdapter
        // Paging is driven by the adapter's load-more module, so the refresh layout's own
        // load-more stays off and it only handles pull-to-refresh.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        mAdapter?.setOnItemClickListener(this)
        onFragmentFirstVisible()
    }

    /**
     * A refresh replaces the adapter data and anything else appends to it. Only a first page
     * shorter than the page size ends load-more, with true hiding the end footer; every appended
     * page just completes, letting the next scroll ask for more.
     */
    private fun listArchive(isRefresh: Boolean, appEntities: List<PlayerArchiveEntity>?) {
        isLoadMoreFail = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        if (mAdapter == null) return
        if (isRefresh) {
            mAdapter?.setNewInstance(appEntities?.toMutableList())
        } else {
            if ((appEntities?.size ?: 0) > 0) {
                appEntities?.toList()?.let { mAdapter?.addData(it) }
            }
        }
        val appListSize = appEntities?.size ?: 0
        // A first page of 7 items calls loadMoreEnd(true); one of 10 calls loadMoreComplete, so
        // scrolling down asks for page 2.
        if (!isRefresh || appListSize >= 10) {
            mAdapter?.loadMoreModule?.loadMoreComplete()
        } else {
            mAdapter?.loadMoreModule?.loadMoreEnd(true)
        }
    }

    private fun loadMore() {
        // If page 2 failed, the flag is true, pageNum stays 2 and the same page is requested
        // again.
        if (!isLoadMoreFail) pageNum += 1
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        request()
    }

    private fun refresh() {
        pageNum = 1
        request()
    }

    private fun request() {
        // The page size of 10 matches the threshold that listArchive uses to decide whether more
        // pages may follow.
        val appListParams = RequestParams.buildBasicStringParams(context).apply {
            put("orderType", mOrderType.toString())
            put("pageNum", pageNum.toString())
            put("tagIds", tagIds.toString())
            put("pageSize", "10")
        }
        // The branches read the page number from this request's own params, not from pageNum, so
        // each result is judged by the page it was asked for.
        playerArchiveVM?.listArchive(appListParams)?.observe(this) { appEntities ->
            if (appEntities == null) {
                if (TextUtils.equals("1", appListParams["pageNum"].toString())) {
                    showErrorView()
                } else {
                    loadMoreAppListFail()
                }
            } else {
                // An empty first page shows the no-data view, while an empty later page ends
                // load-more.
                if (TextUtils.equals("1", appListParams["pageNum"].toString())) {
                    if ((appEntities?.size ?: 0) > 0) {
                        listArchive(true, appEntities)
                    } else {
                        showNoDataView()
                    }
                } else {
                    if ((appEntities?.size ?: 0) <= 0) {
                        loadMoreAppListEnd()
                    } else {
                        listArchive(false, appEntities)
                    }
                }
            }
        }
    }

    /**
     * Clears the rows and notifies the adapter so the given view shows as the empty view in place
     * of the list.
     */
    private fun setEmptyView(emptyView: View) {
        mAdapter?.run {
            this.data?.clear()
            if (mAdapter != null) {
                mAdapter?.notifyDataSetChanged()
            }
            this.setEmptyView(emptyView)
            loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * 加载失败
     */
    private fun showErrorView() {
        if (ImageLoader.isContextDestroyed(context)) {
            return
        }
        // Marks any running pull-to-refresh as failed before the list is replaced.
        baseBinding?.refreshLayout?.finishRefresh(false)
        val errorView: View
        // Without a network the network-error layout is used, else the generic failure layout;
        // both retry buttons show the loading view and reload page 1.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            errorView = layoutInflater.inflate(
                R.layout.view_default_page_net_work_error, baseBinding?.recyclerView?.parent as ViewGroup,
                false
            )
            errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                showLoadingView()
                refresh()
            }
        } else {
            errorView = layoutInflater.inflate(
                R.layout.view_default_page_load_failure,
                baseBinding?.recyclerView?.parent as ViewGroup, false
            )
            errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                showLoadingView()
                refresh()
            }
        }
        setEmptyView(errorView)
    }

    /**
     * 加载中状态
     */
    private fun showLoadingView() {
        // Inflated against the RecyclerView's parent without attaching, so the parent's layout
        // params apply.
        val loadingView = layoutInflater.inflate(
            R.layout.view_default_page_loading, baseBinding?.recyclerView?.parent as ViewGroup,
            false
        )
        setEmptyView(loadingView)
    }

    /**
     * 没数据
     */
    private fun showNoDataView() {
        isLoadMoreFail = false
        if (ImageLoader.isContextDestroyed(activity)) {
            return
        }
        baseBinding?.refreshLayout?.finishRefresh(true)
        val noDataView = layoutInflater.inflate(
            R.layout.view_default_page_no_data, baseBinding?.recyclerView?.parent as ViewGroup,
            false
        )
        setEmptyView(noDataView)
    }

    /**
     * Shows the loading view and starts a fresh load from page 1.
     */
    fun onFragmentFirstVisible() {
        showLoadingView()
        refresh()
    }

    /**
     * position indexes the adapter data; an item whose share entity is empty is ignored, else its
     * id goes to the details screen as the string extra "shareArchiveId".
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val archiveShareVo: ArchiveShareEntity? =
            (mAdapter?.data?.get(position) as PlayerArchiveEntity?)?.cloudArchiveShareVo
        if (AppChecks.EntityChecker.isNotEmpty(archiveShareVo)) {
            startActivity(
                Intent(context, ArchiveDetailsActivity::class.java)
                    .putExtra(
                        "shareArchiveId",
                        archiveShareVo?.id.toString()
                    )
            )
        }
    }

    /**
     * Unlike the first load, pull-to-refresh shows no loading view, so the current rows stay until
     * the result replaces them.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    /**
     * Passing false keeps the end-of-list footer visible, unlike the short-first-page case in
     * listArchive.
     */
    fun loadMoreAppListEnd() {
        isLoadMoreFail = false
        mAdapter?.loadMoreModule?.loadMoreEnd(false)
    }

    /**
     * The flag makes the next loadMore request the same page again, and the refresh indicator is
     * closed as failed.
     */
    fun loadMoreAppListFail() {
        isLoadMoreFail = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        mAdapter?.loadMoreModule?.loadMoreFail()
    }
}
