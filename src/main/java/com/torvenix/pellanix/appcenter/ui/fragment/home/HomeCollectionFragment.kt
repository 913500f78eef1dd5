/*
 * Shows a paged, multi-type home list in a RecyclerView, filling it with "discoveryPage" data from
 * HomeCollectionVM and appending special-topic templates for collection pages. lazyInit builds the
 * list and then calls refresh, which resets both page counters and failure flags before requesting
 * the first discovery page; after that, the adapter's load-more footer advances paging. Results go
 * to the inherited onContentLoaded, and the base class calls back into showNoMoreData,
 * showLoadMoreFailed, showNoDataView and showMessage. Each failure flag decides whether the next
 * load repeats the same page or moves on, and scroll position drives atTop, tab callbacks and
 * HomeScollEvent posts.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ChannelUtils
import app.util.ImageLoader
import app.util.RequestParams
import app.util.ToastUtils
import app.loadmore.CustomLoadMoreView
import app.download.DownloadCache
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.CollectionCategoryRockerEvent
import com.torvenix.pellanix.appcenter.data.event.CollectionCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.data.event.HomeScollEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeCollectionBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.pellanix.appcenter.vm.homepage.HomeCollectionVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeCollectionFragment : HomeBaseFragment<FragmentHomeCollectionBinding>() {

    private var homeAdapter: HomeMultipleItemRvAdapter? = null
    /**
     * Starts at 0 and is reset to 0 by refresh, so the first loadNextCollectionPage after a
     * refresh increments it and requests page 1.
     */
    private var collectionPage = 0
    /**
     * When true, loadNextPage asks for the same discoveryPage again instead of advancing; it is
     * written through setRefreshing and cleared by refresh and showNoDataView.
     */
    private var discoveryLoadFailed = false
    /**
     * Same retry rule for collection pages: showLoadMoreError sets it, while showLoadMoreEnd,
     * appendTemplates and refresh clear it.
     */
    private var collectionLoadFailed = false
    private var tabListener: BmHomeTabFragment.OnTabSelectedListener? = null
    private var collectionViewModel: HomeCollectionVM? = null
    private var discoveryPage = 1

    override fun getViewModel(): HomeBaseVM? {
        return collectionViewModel
    }

    /**
     * Clearing the failure flag lets the next loadNextPage advance past this page.
     */
    override fun showNoMoreData() {
        setRefreshing(false)
        baseBinding?.refreshLayout?.finishRefresh(true)
        homeAdapter?.loadMoreModule?.loadMoreEnd(false)
    }

    /**
     * Marks the page as failed, so a later loadNextPage re-requests the same discoveryPage.
     */
    override fun showLoadMoreFailed() {
        setRefreshing(true)
        baseBinding?.refreshLayout?.finishRefresh(false)
        homeAdapter?.loadMoreModule?.loadMoreFail()
    }
    /**
     * Only stores the discovery failure flag and does not touch the refresh layout.
     */
    override fun setRefreshing(status: Boolean) {
        discoveryLoadFailed = status
    }
    private val requestCode = 123

    @SuppressLint("NotifyDataSetChanged")
    private fun loadNextPage() {
        if (!discoveryLoadFailed) discoveryPage++
        // 重置加载更多状态以允许再次触发
        homeAdapter?.loadMoreModule?.isEnableLoadMore = true
        requestDiscoveryData()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_collection

    /**
     * appInfo must be an AppInfo or null, and any other type throws on the cast. Unlike
     * updateProgress, this does not check DownloadCache.
     */
    override fun handleAppDelete(appInfo: Any?) {
        (appInfo as AppInfo?)?.let { homeAdapter?.updateProgress(it) }
    }

    /**
     * Refreshes the row only for apps that DownloadCache still holds.
     */
    override fun handleExcption(appInfo: Any?) {
        (appInfo as AppInfo?)?.let {
            if (DownloadCache.containsApp(it.appid)) {
                homeAdapter?.refreshAppInfo(it)
            }
        }
    }

    /**
     * Sets the layout manager first, then lets setupRecyclerView create the adapter, so
     * homeAdapter is already non-null at the template check. Whether cached templates show right
     * away therefore depends only on BmHomeTabFragment.getHomeTemplates.
     */
    fun initView() {
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        baseBinding?.refreshLayout?.setOnRefreshListener {
            refresh()
        }
        setupRecyclerView()

        // Reports the estimated scroll offset to the tab listener on every scroll; a second
        // listener added in setupRecyclerView tracks atTop.
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                tabListener?.onTabSelected(getScrollOffset())
            }
        })

        if (BmHomeTabFragment.getHomeTemplates() != null && homeAdapter != null) {
            homeAdapter?.let {
                // If the fragment has no context, setNewInstance receives null.
                it.setNewInstance(
                    context?.let { it1 ->
                        HomeMultipleTypeModel.transformTemplatesDatas(
                            it1,
                            BmHomeTabFragment.getHomeTemplates()
                        ).toMutableList()
                    })
            }
        } else {
            showLoadingView()
        }
    }

    /**
     * Always returns 0, whether or not the row was updated.
     */
    override fun updateProgress(appInfo: Any?): Int {
        (appInfo as AppInfo?)?.let {
            if (DownloadCache.containsApp(it.appid)) {
                homeAdapter?.updateProgress(it)
            }
        }
        return 0
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            tabListener?.onTabSelected(getScrollOffset())
            // With an empty list it passes the fixed value 500 after the real offset. A null data
            // list makes the comparison false.
            if (homeAdapter?.data?.size == 0) {
                tabListener?.onTabSelected(500)
            }
        }
    }

    override fun initViewModel() {
        collectionViewModel = getFragmentViewModel(HomeCollectionVM::class.java)
    }

    override fun getDataId(): String {
        return "homeCollectionData"
    }

    override fun requestData(dataId: Int, requestParams: Map<String, String>): MutableLiveData<List<AppInfoEntity>>? {
        return collectionViewModel?.getAnotherAppDataList(dataId, requestParams)
    }

    override fun getAdapter(): HomeMultipleItemRvAdapter? {
        return homeAdapter
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return baseBinding?.refreshLayout
    }

    /**
     * Estimates the pixel offset by assuming every item is as tall as the first visible one.
     * Example: first position 3, height 200 and top -50 give 3*200 - (-50) = 650. At the very top,
     * position 0 with top 0 gives 0. The method also returns 0 when there is no layout manager or
     * no first visible view.
     */
    fun getScrollOffset(): Int {
        val layoutManager =
            baseBinding?.recyclerView?.layoutManager as LinearLayoutManager?
        if (null != layoutManager) {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleChildView =
                layoutManager.findViewByPosition(firstPosition)
            if (null != firstVisibleChildView) {
                val itemHeight = firstVisibleChildView!!.height
                return firstPosition * itemHeight - firstVisibleChildView.getTop()
            }
        }
        return 0
    }

    /**
     * Sets atTop at once. Because the scroll listener posts only when the value changes, reaching
     * offset 0 afterwards posts no HomeScollEvent(2).
     */
    private fun scrollToTop() {
        baseBinding?.recyclerView?.let {
            it.scrollToPosition(0)
            atTop = true
        }
    }

    /**
     * initView must run first so the adapter exists before refresh; otherwise refresh's null-safe
     * adapter calls would do nothing.
     */
    override fun lazyInit() {
        initView()
        refresh()
    }

    /**
     * Uses the same rule as loadNextPage: the page advances only if the previous collection load
     * did not fail.
     */
    private fun loadNextCollectionPage(collectionName: Int) {
        if (!collectionLoadFailed) collectionPage++
        // 重置加载更多状态以允许再次触发
        homeAdapter?.loadMoreModule?.isEnableLoadMore = true
        requestCollectionData(collectionName)
    }

    /**
     * Requests 10 items per page from the data set given by collectionName, using the current
     * collectionPage.
     */
    private fun requestCollectionData(collectionName: Int) {
        val requestParams = RequestParams.buildBasicStringParams(activity).apply {
            activity?.let {
                put("appVersion", ChannelUtils.getVersionCode(it).toString())
            }
            put("pageNum", collectionPage.toString())
            put("pageSize", "10")
            put("dataSetId", collectionName.toString())
        }

        collectionViewModel?.getInfiniteTopicsList(requestParams)?.observe(this, Observer {
            if (it == null) {
                showLoadMoreError()
            } else {
                // Only the first template's data is checked. A null first template or empty data
                // counts as the end of the list, not as an error.
                if (it.templates?.isNotEmpty() == true && it.templates
                        ?.get(0)?.data?.size ?: 0 > 0
                ) {
                    appendTemplates(it.templates)
                } else {
                    showLoadMoreEnd()
                }
            }
        })
    }

    /**
     * Footer-triggered loads always page the discovery feed.
     */
    private fun loadMore() {
        loadNextPage()
    }

    /**
     * Ends paging as a success and clears the flag, so a later call advances the page.
     */
    private fun showLoadMoreEnd() {
        collectionLoadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        homeAdapter?.loadMoreModule?.loadMoreEnd(false)
    }

    /**
     * Sets the flag so the next loadNextCollectionPage retries the same page.
     */
    private fun showLoadMoreError() {
        collectionLoadFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        homeAdapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Clears the discovery failure flag and replaces the list with the no-data layout. The
     * RecyclerView must have a ViewGroup parent, or the cast throws.
     */
    override fun showNoDataView() {
        discoveryLoadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        val view = layoutInflater.inflate(
            R.layout.view_default_page_no_data,
            baseBinding?.recyclerView?.parent as ViewGroup,
            false
        )
        setEmptyView(view)
    }

    /**
     * Forwards the event's position and paging fields, as strings, to the inherited loadData.
     * Nothing happens while the fragment is detached from an activity. With the default thread
     * mode, it runs on the posting thread.
     */
    @Subscribe
    fun onCollectionCategoryRockerEvent(categoryRockerAppListCountEvent: CollectionCategoryRockerEvent) {
        activity?.let {
            loadData(
                it,
                categoryRockerAppListCountEvent.position,
                categoryRockerAppListCountEvent.pageNum.toString(),
                categoryRockerAppListCountEvent.pageSize.toString(),
                categoryRockerAppListCountEvent.dataId.toString()
            )
        }
    }

    @Subscribe
    fun onCollectionCategoryTitleEvent(collectionCategoryTitle: CollectionCategoryTitleChangeEvent) {
        activity?.let {
            loadData(
                it,
                collectionCategoryTitle.position,
                collectionCategoryTitle.pageNum.toString(),
                collectionCategoryTitle.pageSize.toString(),
                collectionCategoryTitle.dataId.toString()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventScoll(event: HomeScollEvent) {
        // Only flag 3 is handled here; this fragment itself posts flags 1 and 2.
        if (event.flag == 3) {
            scrollToTop()
        }
    }

    /**
     * True while getScrollOffset reads 0; it starts true to match an unscrolled list.
     */
    private var atTop = true

    fun isAtTop(): Boolean {
        return atTop
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        // A fresh adapter is created on each call, so any earlier data and load-more state are
        // dropped.
        homeAdapter = HomeMultipleItemRvAdapter(300, null)
        homeAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        homeAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        baseBinding?.recyclerView?.adapter = homeAdapter
        baseBinding?.recyclerView?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Posts HomeScollEvent(2) on reaching the top and HomeScollEvent(1) on leaving it,
                // only when the state flips, not on every scroll.
                val isTop = getScrollOffset() == 0
                if (isTop != atTop) {
                    atTop = isTop
                    if (atTop) {
                        EventBus.getDefault().post(HomeScollEvent(2))
                    } else {
                        EventBus.getDefault().post(HomeScollEvent(1))
                    }
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refresh() {
        // Restarts both paging sequences: discovery begins at 1, while collection begins at 0
        // because it is incremented before each request.
        discoveryPage = 1
        collectionPage = 0
        discoveryLoadFailed = false
        collectionLoadFailed = false
        // 暂时禁用加载更多
        homeAdapter?.loadMoreModule?.isEnableLoadMore = false
        homeAdapter?.viewTypeMap?.clear()
        requestDiscoveryData()
    }

    private fun requestDiscoveryData() {
        val requestParams = RequestParams.buildBasicStringParams(activity).apply {
            activity?.let {
                put("appVersion", ChannelUtils.getVersionCode(it).toString())
            }
            put("pageNum", discoveryPage.toString())
        }
        collectionViewModel?.getHomeData("discoveryPage", requestParams)?.observe(this, Observer {
            // Passes the page number that was actually sent, read back from the request map, so
            // the handler knows which page arrived.
            onContentLoaded(it, requestParams["pageNum"].toString())
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun appendTemplates(templates: List<BmHomeNewTemplates>?) {
        collectionLoadFailed = false
        homeAdapter?.let {
            // Elvis binds tighter than <=, so a null list gives 0 <= 0, which is empty. In that
            // case it returns without changing the load-more state.
            val isEmpty = templates?.size ?: 0 <= 0
            if (isEmpty) {
                return
            }
            val transformSpecialTopicDatas =
                HomeMultipleTypeModel.transformSpecialTopicDatas(templates.orEmpty())
            homeAdapter?.addData(transformSpecialTopicDatas)
            homeAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setEmptyView(emptyView: View) {
        // Clears the data and notifies before setting the empty view, so the empty view can show;
        // load more is then turned back on.
        homeAdapter?.data?.clear()
        homeAdapter?.notifyDataSetChanged()
        homeAdapter?.setEmptyView(emptyView)
        homeAdapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * Shows the loading layout through the same empty-view path, which clears all current rows.
     */
    @SuppressLint("InflateParams", "NotifyDataSetChanged")
    private fun showLoadingView() {
        val view = layoutInflater.inflate(
            R.layout.view_default_page_loading,
            baseBinding?.recyclerView?.parent as ViewGroup,
            false
        )
        setEmptyView(view)
    }

    override fun showMessage(message: String?) {
        // Always ends the pull-to-refresh as a failure, even when a cached fallback is shown
        // below.
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ImageLoader.isContextDestroyed(activity)) {
            return
        }
        // Falls back to cached templates when they exist, so no error page replaces them.
        if (BmHomeTabFragment.getHomeTemplates() != null && homeAdapter != null) {
            homeAdapter?.let {
                it.setNewInstance(
                    context?.let { it1 ->
                        HomeMultipleTypeModel.transformTemplatesDatas(
                            it1,
                            BmHomeTabFragment.getHomeTemplates()
                        ).toMutableList()
                    })
            }
            return
        }

        // Without a network connection, it shows the network-error page and no toast. Otherwise it
        // toasts the message and shows the generic failure page; both retry buttons show loading
        // and then refresh.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            val view = layoutInflater.inflate(
                R.layout.view_default_page_net_work_error,
                baseBinding?.recyclerView?.parent as ViewGroup,
                false
            )
            val tvReTry =
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            tvReTry?.setOnClickListener {
                showLoadingView()
                refresh()
            }
            setEmptyView(view)
        } else {
            ToastUtils.show(activity, message)
            val view = layoutInflater.inflate(
                R.layout.view_default_page_load_failure,
                baseBinding?.recyclerView?.parent as ViewGroup,
                false
            )
            val tvReTry =
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            tvReTry?.setOnClickListener {
                showLoadingView()
                refresh()
            }
            setEmptyView(view)
        }
    }

    /**
     * The listener receives scroll offsets from initView's scroll listener and from onResume.
     */
    fun setTabListener(tl: BmHomeTabFragment.OnTabSelectedListener?) {
        tabListener = tl
    }

    /**
     * Returns a converter that disposes subscriptions when this fragment reaches ON_DESTROY.
     */
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        )
    }
}
