/*
 * Shows a paged recommendation feed in a RecyclerView, filled first from template pages and then
 * from an app list. Template pages come from getHomeData, numbered by pageIndex. Once the last
 * list item has hasEndModule set to 1, load-more switches to getCommonList, paged by
 * appListPageIndex and keyed by a dataId. refresh resets both counters and both failure flags; a
 * failure flag stops the next load-more from moving the page on, so the same page is requested
 * again. Loading, empty and error states clear the list and show a layout through the adapter's
 * empty view.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellanix.basecommonlib.utils.CheckVersionUtil
import app.util.ImageLoader
import app.util.RequestParams
import app.loadmore.CustomLoadMoreView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineRecommendBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.PlayOnlineRecommendVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils

class PlayOnlineRecommendFragment : LazyVmFragment<FragmentPlayOnlineRecommendBinding>() {

    private var viewModel: PlayOnlineRecommendVM? = null

    private var adapter: HomeMultipleItemRvAdapter? = null
    /**
     * Sent as pageNum. Page 1 replaces the list and can show the full-page no-data or error view;
     * later pages append or end paging.
     */
    private var pageIndex = 1
    /**
     * Starts at 0 and is incremented before each request, so the first app-list request sends
     * pageNum 1.
     */
    private var appListPageIndex = 0
    /**
     * While true, loadNextPage resends the same pageNum instead of incrementing. Cleared by any
     * successful or empty result.
     */
    private var mainLoadFailed = false
    private var appListLoadFailed = false
    /**
     * dataId taken from the first app entry of a last item that has an end module; -1 means none
     * is known yet.
     */
    private var lastDataId = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_play_online_recommend
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(PlayOnlineRecommendVM::class.java)
    }

    override fun lazyInit() {
        // The layout manager is set before the adapter is attached in initRecyclerAdapter.
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.refreshLayout?.setOnRefreshListener { refresh() }
        initRecyclerAdapter()
        // The loading layout becomes the empty view, so the user sees it until the first page
        // answers.
        showLoadingView()
        refresh()
    }


    /**
     * Called from lazyInit, pull-to-refresh and both retry buttons. Load-more is switched off
     * while page 1 is pending.
     */
    private fun refresh() {
        pageIndex = 1
        appListPageIndex = 0
        mainLoadFailed = false
        appListLoadFailed = false
        lastDataId = -1
        if (adapter != null) {
            adapter?.loadMoreModule?.isEnableLoadMore = false
        }
        requestHomeContent()
    }


    /**
     * 加载更多
     */
    private fun loadMore() {
        // The last item picks the paging mode. Example: the last item has hasEndModule 1 and its
        // first app has dataId 42, so lastDataId becomes 42 and the app list is requested with 42.
        // If that item has no apps, a stored lastDataId is reused; with neither, nothing is
        // requested.
        if (adapter != null && (adapter!!.data.size ?: 0) > 0) {
            val mainModel: HomeMultipleTypeModel? =
                if (adapter!!.data.size > 0) adapter!!.data[adapter!!.data.size - 1] else null
            if (mainModel != null) {
                // 最后一项带有结尾模块时，改为按 dataId 分页加载应用列表
                if (1 == mainModel.hasEndModule) {
                    if (mainModel.homeAppInfoDatas != null && (mainModel.homeAppInfoDatas?.size ?: 0) > 0) {
                        lastDataId =
                            if (mainModel.homeAppInfoDatas != null) mainModel.homeAppInfoDatas?.get(0)?.dataId ?: -1 else -1
                        loadMoreAppList(lastDataId)
                    } else if (lastDataId != -1) {
                        loadMoreAppList(lastDataId)
                    }
                } else {
                    loadNextPage()
                }
            }
        }
    }

    /**
     * 请求下一页模板更新
     */
    private fun loadNextPage() {
        // Example: page 2 fails, so the flag is set and the next call sends 2 again. After that
        // succeeds, the following call sends 3.
        if (!mainLoadFailed) {
            pageIndex++
        }
        if (adapter != null) {
            adapter?.loadMoreModule?.isEnableLoadMore = true
        }
        requestHomeContent()
    }

    /**
     * 获得热门推荐等首页列表数据集合
     */
    private fun requestHomeContent() {
        val params = RequestParams.buildBasicStringParams(context)
        val terminal = "h5"
        var appVersion = ""
        if (context != null) {
            // The app version is added only when the fragment has a context.
            appVersion = context?.let { CheckVersionUtil.getVersionCode(it).toString() }.toString()
            params["appVersion"] = appVersion
        }
        params["terminal"] = terminal
        params["pageNum"] = pageIndex.toString()

        // The page number is read back from this request's params, so the callback branches on the
        // page it asked for, not on the current field.
        viewModel?.getHomeData(params)?.observe(this, Observer<DataHomeContentBean?> { dataHomeContentBean ->
            if (dataHomeContentBean != null) {
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    if ((dataHomeContentBean.templates?.size ?: 0) > 0) {
                        setTemplateList(true, dataHomeContentBean.pageSize, dataHomeContentBean.templates)
                        return@Observer
                    }

                    // A first page that is null-free but has no templates shows the no-data view.
                    showNoDataView()
                    return@Observer
                }

                if ((dataHomeContentBean.templates?.size ?: 0) > 0) {
                    setTemplateList(false, dataHomeContentBean.pageSize, dataHomeContentBean.templates)
                    return@Observer
                }

                // A later page with no templates means there are no more pages.
                finishMainLoadEnd()
                return@Observer
            }

            // A null result counts as a failure. Page 1 gets the full error view; later pages get
            // a load-more failure that the user can retry.
            if (TextUtils.equals("1", params["pageNum"].toString())) {
                showErrorView()
            } else {
                finishMainLoadFail()
            }
        })
    }

    /**
     * 初始化首页listView
     */
    private fun initRecyclerAdapter() {
        adapter = HomeMultipleItemRvAdapter(400, null).apply {
            // Scrolling to the end calls loadMore.
            loadMoreModule?.setOnLoadMoreListener { loadMore() }
            loadMoreModule?.loadMoreView = CustomLoadMoreView()
        }

        baseBinding?.recyclerView?.adapter = adapter
    }

    /**
     * 显示加载中
     */
    fun showLoadingView() {
        // The guard runs before the inflate because the inflate casts the RecyclerView's parent to
        // ViewGroup.
        if (baseBinding == null || baseBinding?.recyclerView == null) return

        // Inflated with the parent only for layout params and not attached; the adapter holds the
        // view.
        val loadingView: View = layoutInflater.inflate(
            R.layout.view_default_page_loading,
            baseBinding?.recyclerView?.parent as ViewGroup, false
        )
        setEmptyView(loadingView)
    }

    /**
     * 显示空数据
     */
    fun showNoDataView() {
        // Both failure flags are cleared and the refresh is finished as a success, because an
        // empty result is not an error.
        mainLoadFailed = false
        appListLoadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)

        if (baseBinding == null || baseBinding?.recyclerView == null) return

        val noDataView: View = layoutInflater.inflate(
            R.layout.view_default_page_no_data,
            baseBinding?.recyclerView?.parent as ViewGroup, false)
        setEmptyView(noDataView)
    }

    /**
     * 显示加载异常
     */
    fun showErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)

        // Nothing is inflated once the context is destroyed.
        if (ImageLoader.isContextDestroyed(context)) return

        if (baseBinding == null || baseBinding?.recyclerView == null) return

        // Without a network the network-error layout is shown, otherwise the generic failure
        // layout. Both retry buttons show loading and then refresh.
        val loadFailure: View = if (!BmNetWorkUtils.isNetworkAvailable()) {
            layoutInflater.inflate(
                R.layout.view_default_page_net_work_error,
                baseBinding?.recyclerView?.parent as ViewGroup, false
            ).apply {
                val reTryButton = findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                reTryButton?.setOnClickListener {
                    showLoadingView()
                    refresh()
                }
            }
        } else {
            layoutInflater.inflate(
                R.layout.view_default_page_load_failure,
                baseBinding?.recyclerView?.parent as ViewGroup, false
            ).apply {
                val reTryButton = findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                reTryButton?.setOnClickListener {
                    showLoadingView()
                    refresh()
                }
            }
        }

        setEmptyView(loadFailure)
    }

    private fun setEmptyView(view: View) {
        adapter?.let {
            it.data.clear()
            // 刷新列表
            it.notifyDataSetChanged()
            // 设置空布局
            it.setEmptyView(view)
            // Existing items are dropped before the state view is shown, and load-more is switched
            // back on.
            it.loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * 加载更多的数据集合
     */
    private fun loadMoreAppList(dataId: Int) {
        // Same rule as the template pages: a failed app-list page is requested again with the same
        // number.
        if (!appListLoadFailed) {
            appListPageIndex++
        }
        if (adapter != null) adapter?.loadMoreModule?.isEnableLoadMore = true
        requestAppList(dataId)
    }

    /**
     * 请求列表更多的数据集合,不是刷新首页
     */
    private fun requestAppList(dataId: Int) {
        // Unlike requestHomeContent, these params hold numbers, and the page size is fixed at 10.
        val params = RequestParams.buildBasicParams(context)
        params["pageNum"] = appListPageIndex
        params["pageSize"] = 10
        params["dataId"] = dataId

        viewModel?.getCommonList(params)
            ?.observe(this, Observer<List<AppInfoEntity>?> { appInfoEntities ->
                if (appInfoEntities != null) {
                    if (appInfoEntities.size > 0) {
                        addAppInfos(appInfoEntities)
                    } else {
                        loadMoreAppListEnd()
                    }
                    return@Observer
                }
                loadMoreAppListFail()
            })
    }

    /**
     * Each entity is turned into a list model and appended; the failure flag is cleared even when
     * nothing is added.
     */
    private fun addAppInfos(appInfo: List<AppInfoEntity>?) {
        appListLoadFailed = false
        if (adapter != null && appInfo != null && appInfo.isNotEmpty()) {
            val homeModels = HomeMultipleTypeModel.transformH5AppInfoDatas(context, appInfo)
            adapter?.addData(homeModels)
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    private fun setTemplateList(
        isFirstPage: Boolean,
        totalCount: Int,
        templates: List<BmHomeNewTemplates>?,
    ) {
        mainLoadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        // The list is changed only when a context exists, but loadMoreComplete runs either way.
        // The first page replaces the list; later pages append.
        context?.let {
            if (isFirstPage) {
                val homeMultipleTypeModels =
                    HomeMultipleTypeModel.transformTemplatesDatas(it, templates)
                adapter?.setList(homeMultipleTypeModels)
            } else {
                val homeMultipleTypeModels =
                    HomeMultipleTypeModel.transformTemplatesDatas(it, templates)
                adapter?.addData(homeMultipleTypeModels)
            }
        }
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * The end and fail pairs below differ in the flag value, the refresh result, and whether
     * load-more is ended or marked failed.
     */
    private fun finishMainLoadEnd() {
        mainLoadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    private fun finishMainLoadFail() {
        mainLoadFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun loadMoreAppListEnd() {
        appListLoadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    private fun loadMoreAppListFail() {
        appListLoadFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    companion object {
        /**
         * Returns a fresh fragment with no arguments set.
         */
        fun newInstance() = PlayOnlineRecommendFragment().apply {
        }

    }
}
