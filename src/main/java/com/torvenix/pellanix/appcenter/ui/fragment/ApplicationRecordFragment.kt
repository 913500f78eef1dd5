/*
 * Shows the user's gift application records as a paged list with pull-to-refresh, load-more, and
 * full-page loading, empty and error views. Each request builds params with pageNum and a fixed
 * page size of 10, asks MyGiftVM for records and observes the result. The reply is routed to
 * showPageData, showNoDataView, showNoMoreData or an error view, depending on whether page 1 was
 * requested. pageNum and loadMoreFailed are the shared state: refresh resets to page 1, while
 * loadMore advances the page only after a success. Row taps open the app detail route, and taps on
 * the row button open a cdk dialog or the gift re-edit flow.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.UserGiftBagInfo
import com.torvenix.pellanix.appcenter.databinding.FragmentApplicationRecordBinding
import com.torvenix.pellanix.appcenter.ui.adapter.ApplicationRecordAdapter
import com.torvenix.pellanix.appcenter.vm.MyGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import common.core.base.lib.utils.ActivityUtils
import common.core.base.lib.utils.GiftHelper
import common.core.base.lib.utils.GiftRequestParams
import common.core.base.lib.utils.NavigationHelper
import common.core.base.lib.widget.DefaultLoadMoreView
import common.core.base.lib.widget.dialog.CdkDialog

class ApplicationRecordFragment : LazyVmFragment<FragmentApplicationRecordBinding>(), OnItemChildClickListener,OnRefreshListener, OnItemClickListener {
    /**
     * Page sent in the next request; starts at 1 and is set back to 1 by every refresh.
     */
    var pageNum: Int = 1
    var adapter: ApplicationRecordAdapter? = null
    var viewModel: MyGiftVM? = null


    /**
     * Set when a later page fails, so the next loadMore asks for that same page again instead of
     * skipping it; cleared by successful and final replies.
     */
    var loadMoreFailed: Boolean = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_application_record
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getFragmentViewModel(MyGiftVM::class.java)
    }

    override fun lazyInit() {

    }

    /**
     * 加载数据
     */
    private fun loadMore() {
        if (!loadMoreFailed) {
            // Example: page 2 succeeded, so pageNum goes to 3; if page 3 then fails, the next call
            // keeps 3.
            pageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        request()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = ApplicationRecordAdapter(null)
        adapter?.addChildClickViewIds(R.id.tv_gift_result)
        // Starts the load-more callback while six rows are still left below, before the user
        // reaches the bottom.
        adapter?.loadMoreModule?.preLoadNumber = 6
        baseBinding?.recyclerView?.adapter = adapter
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        // Paging is driven by the adapter's load-more module, so the refresh layout only handles
        // pull-to-refresh.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter?.loadMoreModule?.loadMoreView = DefaultLoadMoreView()
        // The first page is requested at once; the loading view stays as the empty view until the
        // reply fills the list or swaps in another empty view.
        refresh()
        showLoadingView()


    }
    fun refresh() {
        pageNum = 1
        request()
    }

    fun request() {
        val params = GiftRequestParams.buildParams(context)
        params.put("pageNum", pageNum)
        params.put("pageSize", 10)
        viewModel?.collectionRecords(params)?.observe(viewLifecycleOwner) {
            // A non-null reply on page 1 either replaces the list or shows the no-data view; on
            // later pages an empty list means the end. The page is read back from params, not from
            // pageNum, so each reply is judged by the page it asked for.
            it?.let { it1 ->
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    if (it1.userGiftBags != null && it1.userGiftBags!!.size > 0) {
                        showPageData(true, it1.userGiftBags)
                    } else {
                        showNoDataView()
                    }
                } else {
                    // A null or empty later page ends paging and shows the end footer.
                    if (it1.userGiftBags?.size ?: 0 <= 0) {
                        showNoMoreData()
                    } else {
                        showPageData(false, it1.userGiftBags)
                    }
                }
            } ?: kotlin.run {
                // A null reply on page 1 replaces the list with the full error view; on later
                // pages only the footer shows failure, or a network error view when offline.
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    showErrorView()
                } else {
                    if (!BmNetWorkUtils.isNetworkConnected()) {
                        showNetworkErrorView()
                    } else {
                        showLoadMoreFailed()
                    }
                }
            }
        }
    }

    /**
     * 显示当前页面数据
     *
     * @param first true 是刷新加载的第一页，false 不是
     * @param applicationList
     */
    fun showPageData(first: Boolean, applicationList: List<UserGiftBagInfo>?) {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)

        if (first) {
            adapter?.setList(applicationList)
        } else {
            applicationList?.let { adapter?.addData(it) }
        }
        // Counts only the rows in this reply, not the whole list.
        val totalPageNum: Int = applicationList?.size ?: 0
        // 是刷新第一页并且数据小于每页加载的数量
        if (first && totalPageNum < 10) {
            // Example: a first page of 7 rows ends paging and hides the end footer, while a first
            // page of 10 rows keeps load-more open. Later pages always call loadMoreComplete, so a
            // short later page is followed by one more request that comes back empty.
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * Clears all rows so the given view shows as the adapter's empty view, and re-enables
     * load-more for when rows return.
     */
    private fun setEmptyView(view: View) {
        var recyclerData = adapter?.data
        recyclerData?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * 加载数据失败
     */
    fun showLoadMoreFailed() {
        // Makes the next loadMore retry the same page.
        loadMoreFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * 加载数据至最后一页
     */
    fun showNoMoreData() {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        // Passes false so the end footer stays visible below the rows already loaded.
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    fun showErrorView() {
        // Stops the refresh animation before the destroyed check, so a pull-to-refresh ends even
        // when no view is inflated.
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isActivityDestroyed(activity)) {// Activity已销毁时直接返回
            return
        }
        baseBinding?.recyclerView?.let {
            val errorView = LayoutInflater.from(activity)
                .inflate(
                    R.layout.view_default_page_load_failure,
                    it.parent as ViewGroup,
                    false
                )
            setEmptyView(errorView)
            // Retry shows the loading view and restarts from page 1.
            errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                showLoadingView()
                refresh()
            }
        }
    }

    /**
     * Works like showErrorView but inflates the network error layout; it leaves loadMoreFailed
     * unchanged.
     */
    fun showNetworkErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isActivityDestroyed(activity)) {// Activity已销毁时直接返回
            return
        }
        baseBinding?.recyclerView?.let {
            val errorView = LayoutInflater.from(activity)
                .inflate(
                    R.layout.view_default_page_net_work_error,
                    it.parent as ViewGroup,
                    false
                )
            setEmptyView(errorView)
            errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                showLoadingView()
                refresh()
            }
        }
    }

    fun showLoadingView() {
        baseBinding?.recyclerView?.let {
            setEmptyView(
                LayoutInflater.from(activity).inflate(
                    R.layout.view_default_page_loading,
                    it.parent as ViewGroup,
                    false
                )
            )
        }
    }

    fun showNoDataView() {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        if (ActivityUtils.isActivityDestroyed(activity)) {// Activity已销毁时直接返回
            return
        }
        baseBinding?.recyclerView?.let {
            setEmptyView(
                LayoutInflater.from(activity)
                    .inflate(
                        R.layout.view_default_page_no_data,
                        it.parent as ViewGroup,
                        false
                    )
            )
        }

    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()

    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Passes appId as a string under the appId key to the app detail route.
        val item = adapter.data[position] as UserGiftBagInfo
        val bundles = Bundle()
        bundles.putString("appId", item.appId.toString())
        NavigationHelper.navigate(bundles,"/appCenter/BmAppDetailActivity")
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if(view.id==R.id.tv_gift_result){
            val item = adapter.data[position] as UserGiftBagInfo
            // Status 2 shows the single cdk in a dialog, or an empty string if it is null; status
            // 4 reopens the gift flow through GiftHelper.jump with this item's application and app
            // ids.
            when(item.status){
                2->{
                    val cdklist = ArrayList<String>()
                    cdklist.add(item.cdk?:"")
                    context?.let { CdkDialog(it,cdklist).show() }
                }
                4->{
                    GiftHelper.jump(view.context, 2,item.giftBagApplicationId,item.appId)
                }
            }

        }

    }
}
