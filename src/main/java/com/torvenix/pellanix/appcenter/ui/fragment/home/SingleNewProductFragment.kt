/*
 * Shows a paged, pull-to-refresh list of home templates, requesting pages through HomeNewTourVM
 * and drawing each result it observes. lazyInit builds the RecyclerView and adapter, sends page 1,
 * and fills the list from the cached HomeNewTourFragment.singleTemplates or a loading view until
 * onDataLoaded runs. pageNum and loadMoreFailed are shared by refresh, loadMore and onDataLoaded:
 * pageNum decides whether a result replaces the list or is appended, and loadMoreFailed keeps a
 * failed page number so it is asked for again. Download callbacks from the base class pass AppInfo
 * changes to the adapter.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.DownloadCache
import app.loadmore.CustomLoadMoreView
import app.util.ImageLoader
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.databinding.FragmentSingleNewProductBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeNewTourVM
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout

class SingleNewProductFragment : BaseObserverLazyFragment<FragmentSingleNewProductBinding>() {

    private val viewModel: HomeNewTourVM by viewModels()
    private var adapter: HomeMultipleItemRvAdapter? = null
    /**
     * Set true only by showLoadMoreFailed and cleared by any shown page, empty result or refresh;
     * while true, loadMore asks for the same pageNum again instead of the next one.
     */
    private var loadMoreFailed = false
    /**
     * Page number sent as "pageNum", starting at 1; page 1 results replace the list and any higher
     * page is appended.
     */
    private var pageNum = 1

    override fun getLayoutId() = R.layout.fragment_single_new_product

    override fun lazyInit() {
        initViews()
        refresh()

        // refresh() has already been sent, so cached templates from HomeNewTourFragment.singleTemplates only
        // fill the list until the response arrives; without a cache the loading view is shown
        // instead.
        if (HomeNewTourFragment.singleTemplates == null || adapter == null) {
            showLoadingView()
        } else {
            val list = context?.let {
                HomeMultipleTypeModel.transformTemplatesDatas(it, HomeNewTourFragment.singleTemplates)
            }
            adapter?.setNewInstance(list?.toMutableList())
        }
    }

    override fun observe() {
        // Registered with the fragment as lifecycle owner; every emission, null included, goes to
        // onDataLoaded, which reads pageNum to know which request it answers.
        viewModel.getHomeContent().observe(this) {
            onDataLoaded(it)
        }
    }

    private fun initViews() {
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.refreshLayout?.setOnRefreshListener { onRefresh(it) }
        adapter = HomeMultipleItemRvAdapter(900, null)
        // The listener runs only while isEnableLoadMore is true, which refresh turns off and
        // showTemplates or setEmptyView turn back on.
        adapter!!.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        adapter!!.loadMoreModule.loadMoreView = CustomLoadMoreView()
        baseBinding?.recyclerView?.adapter = adapter
    }

    /**
     * 显示上拉加载完成视图
     */
    private fun showLoadMoreEnd() {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        // Reached when a later page comes back with no templates, so paging stops at the last
        // non-empty page.
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    /**
     * 显示加载失败的view
     */
    private fun showLoadMoreFailed() {
        loadMoreFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun onRefresh(it: RefreshLayout) {
        refresh()
    }

    private fun onLoadMore() {
        loadMore()
    }

    /**
     * 加载失败后点击重新加载事件
     */
    private fun onLoadFailRetry(view: View) {
        showLoadingView()
        refresh()
    }

    /**
     * 网络加载失败后点击重新加载事件
     */
    private fun onNetErrorRetry(view: View) {
        showLoadingView()
        refresh()
    }

    /**
     * 数据加载完毕
     */
    private fun onDataLoaded(data: DataHomeContentBean?) {
        // Page 1 with templates replaces the list, page 1 with none shows the no-data view, and a
        // later page with none ends paging.
        if (data != null) {
            if (1 == pageNum) {
                // The elvis operator binds tighter than the comparison, so null templates count as
                // size 0.
                if (data.templates?.size ?: 0 > 0) {
                    showTemplates(true, data.templates!!.toMutableList())
                } else {
                    showNoDataView()
                }
            } else {
                if (data.templates?.size ?: 0 > 0) {
                    showTemplates(false, data.templates!!.toMutableList())
                } else {
                    showLoadMoreEnd()
                }
            }
        }

        // A null result is a failure: on page 1 the error view replaces the list; on page 3, say,
        // load more shows failed and loadMoreFailed keeps pageNum at 3 for the next try.
        if (data == null) {
            if (1 == pageNum) {
                showErrorView()
            } else {
                showLoadMoreFailed()
            }
        }
    }

    /**
     * @param isFirstPage 是否是第一页
     */
    private fun showTemplates(isFirstPage: Boolean, list: MutableList<BmHomeNewTemplates>) {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        context?.let { context ->
            adapter?.let {
                if (isFirstPage) {
                    // Only page 1 results are stored under "singleNewProductData"; later pages are
                    // not cached.
                    viewModel.saveCacheData(context, "singleNewProductData", list)
                    HomeMultipleTypeModel.transformTemplatesDatas(context, list)?.let {
                        adapter!!.setNewInstance(
                            it.toMutableList()
                        )
                    }
                } else {
                    if (list.isNotEmpty()) {
                        HomeMultipleTypeModel.transformTemplatesDatas(context, list)?.let {
                            adapter!!.addData(
                                it
                            )
                        }
                    }
                }
                // After each shown page, load more is turned on again and the running load
                // finished, so the next scroll to the end can call onLoadMore.
                adapter!!.loadMoreModule.isEnableLoadMore = true
                adapter!!.loadMoreModule.loadMoreComplete()
            }
        }
    }

    /**
     * 刷新数据
     * 从第一页开始加载
     */
    private fun refresh() {
        pageNum = 1
        loadMoreFailed = false
        // Turned off while page 1 loads so a scroll cannot ask for page 2 before page 1 arrives.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    /**
     * 加载更多
     * 判断上一次数据加载是否成功
     */
    private fun loadMore() {
        // Example: after page 2 loads, loadMore asks for page 3; if page 3 fails, the next
        // loadMore asks for page 3 again.
        if (!loadMoreFailed) pageNum++
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    /**
     * 发送请求
     */
    private fun requestData() {
        val params = RequestParams.buildBasicStringParams(context)
        params["pageNum"] = pageNum.toString()
        // The result does not come back from this call; it arrives through the LiveData observed
        // in observe.
        viewModel.getHomeData("singleNewGame", params)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setEmptyView(emptyView: View?) {
        adapter?.let {
            // The empty view is shown only while the adapter has no items, so the old list is
            // cleared and redrawn first.
            it.data.clear()
            it.notifyDataSetChanged()
            // Every caller passes a freshly inflated view, so the non-null assertion holds.
            it.setEmptyView(emptyView!!)
            it.loadMoreModule.isEnableLoadMore = true
        }
    }

    /**
     * 显示错误信息视图
     */
    private fun showErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)

        // The refresh indicator is finished first so it stops even when the context is gone and no
        // view is built.
        if (ImageLoader.isContextDestroyed(context)) {
            return
        }
        baseBinding?.recyclerView?.run {
            val emptyView: View
            // With no connection the network-error page is used, otherwise the load-failure page;
            // both retry buttons show the loading view and reload from page 1.
            if (!BmNetWorkUtils.isNetworkConnected()) {
                emptyView =
                    layoutInflater.inflate(R.layout.view_default_page_net_work_error, parent as ViewGroup, false)
                emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                    onNetErrorRetry(it)
                }
            } else {
                emptyView = layoutInflater.inflate(R.layout.view_default_page_load_failure, parent as ViewGroup, false)
                emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                    onLoadFailRetry(it)
                }
            }
            setEmptyView(emptyView)
        }
    }

    /**
     * 显示加载视图
     */
    private fun showLoadingView() {
        baseBinding?.recyclerView?.run {
            val loadingView = layoutInflater.inflate(R.layout.view_default_page_loading, parent as ViewGroup, false)
            setEmptyView(loadingView)
        }
    }

    /**
     * 显示无数据视图
     */
    private fun showNoDataView() {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        baseBinding?.recyclerView?.run {
            val noDataView = layoutInflater.inflate(R.layout.view_default_page_no_data, parent as ViewGroup, false)
            setEmptyView(noDataView)
        }
    }

    override fun handleAppDelete(obj: Any?) {
        obj?.run {
            // A deleted app's info goes through updateProgress so its list item is redrawn.
            adapter?.updateProgress(this as AppInfo)
        }
    }

    /**
     * Only apps found in DownloadCache are passed on; the value returned is always 0.
     */
    override fun updateProgress(obj: Any?) = run {
        val info = obj as AppInfo?
        if (info != null && DownloadCache.containsApp(info.appid)) {
            adapter?.updateProgress(info)
        }
        0
    }

    override fun handleExcption(obj: Any?) {
        val info = obj as AppInfo?
        if (info != null && DownloadCache.containsApp(info.appid)) {
            // On a download exception the item's app info is refreshed instead of its progress.
            adapter?.refreshAppInfo(info)
        }
    }
}
