/*
 * Generic paged list fragment that connects a SmartRefreshLayout, a RecyclerView and a
 * BaseQuickAdapter to a BasePageLoadViewModel. lazyInit looks up views by the ids the subclass
 * gives, installs the adapter and its load-more listener, calls initView, then requests the first
 * page. Pull-to-refresh calls refresh and reaching the list end calls loadMore; results come back
 * through the view model's LiveData. listData replaces or appends rows depending on whether the
 * model's page is 1. The empty and error signals switch the list to no-data, error or end-of-list
 * states. Status screens go through a LoadService when one is set, and otherwise through the
 * adapter's empty view.
 */
package com.torvenix.pellanix.basecommons.base.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.view.callback.ViewStateCallbacks
import app.util.ImageLoader
import app.loadmore.CustomLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.EmptyCallback
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class BasePageLoadFragment<T, Y : ViewDataBinding> : LazyVmFragment<Y>(),
    ViewStateCallbacks.ViewStateListener {
    companion object PageLoadCompanion {
        /**
         * A first page with fewer items than this marks the list as complete in showData.
         */
        const val PAGE_SIZE = 10
    }
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    /**
     * Optional and set through setLoadService; when null, status layouts are set as the adapter's
     * empty view.
     */
    private var loadService: LoadService<*>? = null
    /**
     * Only read and written through getPageIndex/setPageIndex; this class never changes it.
     */
    private var pageIndex = 1

    /**
     * Only decides whether lazyInit shows the loading view before the first refresh.
     */
    private var loadMoreEnabled = true

    override fun lazyInit() {
        // baseView comes from LazyVmFragment; if an id is missing, the field stays null and every
        // later call through it does nothing.
        refreshLayout = baseView?.findViewById(getRefreshLayoutId())
        recyclerView = baseView?.findViewById(getRecyclerViewId())
        recyclerView?.layoutManager = createLayoutManager()
        adapter = createAdapter()
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshListener { refresh() }
        // The refresh layout's own load-more is turned off because paging goes through the
        // adapter's load-more module.
        refreshLayout?.setEnableLoadMore(false)
        initView()
        if (isLoadMoreEnabled()) {
            showLoadingView()
        }
        // The first page request; its result arrives through the observers set up in observe.
        refresh()
    }

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    abstract fun createViewModel(): BasePageLoadViewModel<T>?

    override fun observe() {
        createViewModel()?.listData?.observe(viewLifecycleOwner, Observer{
            // The page is read when data arrives: page 1 replaces the rows, and any other page
            // appends them.
            showData(createViewModel()?.page == 1, it)
        })
        createViewModel()?.loadMoreEmpty?.observe(viewLifecycleOwner, Observer{
            // An empty next page ends paging through onRefresh, which calls loadMoreEnd.
            onRefresh()
        })
        createViewModel()?.loadMoreError?.observe(viewLifecycleOwner, Observer{
            onLoadMoreFailed()
        })
        createViewModel()?.refreshEmpty?.observe(viewLifecycleOwner, Observer{
            // An empty first page shows the no-data view.
            showNoDataView()
        })
        createViewModel()?.errorMsg2?.observe(viewLifecycleOwner, Observer{
            showErrorMessage(it)
        })
    }

    open fun initView() = Unit

    fun getLoadService(): LoadService<*>? {
        return loadService
    }

    fun setLoadService(loadService: LoadService<*>?) {
        this.loadService = loadService
    }

    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    abstract fun getRefreshLayoutId(): Int

    abstract fun getRecyclerViewId(): Int


    open fun showData(newData: Boolean, list: List<T>?) {
        // Stops the refresh spinner even if the adapter is missing.
        refreshLayout?.finishRefresh(true)
        if (adapter == null) {
            return
        }
        if (newData) {
            loadService?.showSuccess()
            // The list is cast to MutableList, so the caller must deliver a mutable list.
            adapter?.setNewInstance(list as MutableList<T>?)
        } else {
            list?.let {
                if (!it.isEmpty()) {
                    adapter?.addData(it)
                }
            }
        }
        //首页数据不足一页时结束加载更多
        val size = list?.size ?: 0
        // For example, a first page of 7 items (fewer than 10) ends paging, while a first page of
        // 10 completes and allows the next load. Later pages always complete, and a short later
        // page relies on loadMoreEmpty to end.
        if (newData && (size) < PAGE_SIZE) {
            adapter?.loadMoreModule?.loadMoreEnd(newData)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
        // Called after every delivery, including appends that added nothing.
        onDataSet(list)
    }

    /**
     * 列表数据加载完成后执行
     * @param list
     */
    open fun onDataSet(list: List<T>?) = Unit

    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout?.setEnableRefresh(enabled)
    }

    /** The view-state contract's getSandBoxAppNoSignVerify: a list page has nothing to verify. */
    override fun getSandBoxAppNoSignVerify() = Unit

    override fun showLoadingView() {
        if (loadService != null) {
            // With no LoadService, the loading layout is inflated against the RecyclerView's
            // parent for layout params without being attached, then set as the empty view.
            loadService?.showCallback(LoadingCallback::class.java)
        } else if (recyclerView != null) {
            val loading = getLayoutInflater().inflate(
                R.layout.view_default_page_loading, recyclerView?.parent as ViewGroup,
                false
            )
            setEmptyView(loading)
        }
    }

    override fun showErrorMessage(errorMessage: String?) {
        refreshLayout?.finishRefresh(false)
        // Skips UI work when the host activity is already destroyed.
        if (ImageLoader.isContextDestroyed(activity)) {
            return
        }
        if (loadService != null) {
            // A connected network shows ErrorCallback; no connection shows TimeoutCallback.
            loadService?.showCallback(if (BmNetWorkUtils.isNetworkConnected()) ErrorCallback::class.java else TimeoutCallback::class.java)
        } else if (recyclerView != null) {
            val layoutId =
                if (BmNetWorkUtils.isNetworkConnected()) R.layout.view_default_page_load_failure else R.layout.view_default_page_net_work_error
            val contentView: View = LayoutInflater.from(activity)
                .inflate(
                    layoutId,
                    recyclerView?.parent as ViewGroup, false
                )
            setEmptyView(contentView)
            (contentView.findViewById<View>(R.id.id_tv_defaultPage_loadFailure_reTry) as TextView).setOnClickListener { v ->
                showLoadingView()
                refresh()
            }
        }
    }

    override fun showNoDataView() {
        refreshLayout?.finishRefresh(true)
        if (ImageLoader.isContextDestroyed(activity)) {
            return
        }
        if (loadService != null) {
            loadService?.showCallback(EmptyCallback::class.java)
        } else if (refreshLayout != null) {
            val noData: View = LayoutInflater.from(activity)
                .inflate(
                    R.layout.view_default_page_no_data,
                    recyclerView?.parent as ViewGroup, false
                )
            setEmptyView(noData)
        }
    }

    open fun refresh() {
        // Load-more is turned off while page one loads, so scrolling cannot start loadMore during
        // the refresh.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        createViewModel()?.refresh()
    }

    fun loadMore() {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        createViewModel()?.loadMore()
    }

    private fun setEmptyView(emptyView: View) {
        // Existing rows are removed first because the adapter shows its empty view only when it
        // has no data.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(emptyView)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    override fun onRefresh() {
        // Keeps the end-of-list footer visible; this runs for the loadMoreEmpty signal, not for
        // pull-to-refresh.
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    open fun onLoadMoreFailed() {
        // Marks the load-more footer as failed so the page can be requested again.
        adapter?.loadMoreModule?.loadMoreFail()
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    open fun setLoadMoreEnabled(loadMoreEnabled: Boolean) {
        this.loadMoreEnabled = loadMoreEnabled
    }

    open fun isLoadMoreEnabled(): Boolean {
        return loadMoreEnabled
    }


}
