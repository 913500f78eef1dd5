/*
 * Shows a paged list of apps that have gift bags still available to claim. It loads pages of 10
 * through MyGiftVM.getCanDrawList and switches the list's empty view between the loading, error,
 * network-error and no-data layouts. lazyInit sets up the adapter and calls refresh.
 * Pull-to-refresh resets to page 1, the adapter's load-more callback moves pageNum forward, and
 * both paths end in request. Each response is handled by the page it asked for: page 1 replaces
 * the list or shows a full-page state, and later pages append items or set the load-more footer. A
 * successful first page posts its total as a ReceiveEvent on EventBus.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ReceiveEvent
import com.torvenix.pellanix.appcenter.data.bean.gift.AppGiftBagEntity
import com.torvenix.pellanix.appcenter.data.bean.gift.AvailableGiftBagEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentMyGiftCanReceiveBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AvailableGiftAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.MyGiftCanReceiveAdapter
import com.torvenix.pellanix.appcenter.vm.MyGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus

import app.util.ImageLoader
import app.util.RequestParams
import app.util.RouterNavigator
import app.loadmore.CustomLoadMoreView

/**
 * 可领取的礼包
 */
class MyGiftCanReceiveFragment : LazyVmFragment<FragmentMyGiftCanReceiveBinding>(), OnRefreshListener, OnItemChildClickListener {

    private var viewModel: MyGiftVM? = null
    private var adapter: MyGiftCanReceiveAdapter? = null

    /**
     * 是否加载更多失败
     */
    private var loadMoreFailed = false
    /**
     * One-based page number. refresh resets it to 1, and loadMore increments it unless the
     * previous page failed.
     */
    private var pageNum = 1

    companion object {
        fun newInstance(): MyGiftCanReceiveFragment {
            return MyGiftCanReceiveFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_gift_can_receive
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(MyGiftVM::class.java)
    }

    override fun lazyInit() {
        baseBinding?.recyclerView?.let { recyclerView ->
            // 设置 RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(context)

            // The adapter starts with no data. Clicks on the app info row and on the view-all
            // label go to onItemChildClick. A preLoadNumber of 6 starts loading the next page
            // before the user reaches the last row.
            adapter = MyGiftCanReceiveAdapter(null).apply {
                addChildClickViewIds(R.id.cl_app_info, R.id.tv_view_all_gift)
                loadMoreModule?.preLoadNumber = 6
            }

            //设置适配器
            recyclerView.adapter = adapter

            baseBinding?.refreshLayout?.setOnRefreshListener(this)
            // Paging comes from the adapter's loadMoreModule, so the refresh layout handles only
            // pull-to-refresh.
            baseBinding?.refreshLayout?.setEnableLoadMore(false)
            adapter?.setOnItemChildClickListener(this)
            adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
            adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()

            // The loading layout stays as the empty view until the first response replaces it.
            showLoadingView()

            refresh()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every row is treated as an AppGiftBagEntity. The cast on the next line throws for any
        // other item type.
        val data = adapter.data[position]
        data as AppGiftBagEntity
        when (view.id) {
            R.id.cl_app_info -> {
                val bundle = Bundle()
                bundle.putString("appId", data.appInfo?.id.toString())
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/BmAppDetailActivity")
            }
            R.id.tv_view_all_gift -> {
                // The expand toggle reaches into the clicked row's nested gift list through its
                // view holder. It flips isShowExpand on the data item and swaps the label text.
                // For example, collapsing a row with 5 gift bags formats view_all_gift with 5, and
                // expanding shows click_to_stow.
                val holder = baseBinding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder
                val recycler = holder.getViewOrNull<RecyclerView>(R.id.recycle_view)
                val tvExpand = holder.getViewOrNull<TextView>(R.id.tv_view_all_gift)
                val availableAdapter = recycler?.adapter as AvailableGiftAdapter
                if (data.isShowExpand) {
                    data.isShowExpand = false
                    availableAdapter.refreshExpanded(false)
                    tvExpand?.text = getString(R.string.view_all_gift, data.giftBagList?.size)
                } else {
                    data.isShowExpand = true
                    availableAdapter.refreshExpanded(true)
                    tvExpand?.text = getString(R.string.click_to_stow)
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    /**
     * After a failed page, pageNum is left unchanged so the retry asks for the same page. If page
     * 2 fails, the next call sends 2 again, and after it succeeds the following call sends 3.
     */
    private fun loadMore() {
        if (!loadMoreFailed) {
            pageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        request()
    }

    fun refresh() {
        pageNum = 1
        request()
    }

    /**
     * The page check reads pageNum from this call's own map, not from the field. A response is
     * therefore routed by the page it requested, even if refresh or loadMore changed pageNum in
     * the meantime.
     */
    fun request() {
        val map = RequestParams.buildBasicParams(context)
        map["pageNum"] = pageNum
        map["pageSize"] = 10
        viewModel?.getCanDrawList(map)?.observe(this) {
            // A non-null result on page 1 with no items shows the no-data view. On a later page,
            // an empty result ends paging.
            if (it != null) {
                if (TextUtils.equals("1", map["pageNum"].toString())) {
                    if ((it.appInfoAvailableGiftList?.size ?: 0) > 0) {
                        showGifts(true, it)
                    } else {
                        // 没有数据的
                        showNoDataView()
                    }
                } else {
                    if ((it.appInfoAvailableGiftList?.size ?: 0) > 0) {
                        showGifts(false, it)
                    } else {
                        onLoadMoreEnd()
                    }
                }
            } else {
                // A null result means the request failed. On page 1 it shows the error view. On a
                // later page, a lost connection replaces the whole list with the network-error
                // view, and otherwise only the load-more footer shows a failure.
                if (TextUtils.equals("1", map["pageNum"].toString())) {
                    showErrorView()
                } else if (!BmNetWorkUtils.isNetworkConnected()) {
                    showNetErrorView()
                } else {
                    onLoadMoreFailed()
                }
            }
        }
    }

    fun showLoadingView() {
        // The recycler's parent supplies layout params, and the view is not attached here, only
        // handed to the adapter as its empty view.
        val contentView = LayoutInflater.from(baseActivity).inflate(R.layout.view_default_page_loading, baseBinding?.recyclerView?.parent as ViewGroup, false)
        setEmptyView(contentView)
    }

    /**
     * 加载数据失败
     * 会有重新请求
     */
    fun showErrorView() {
        // The refresh indicator is stopped before the destroyed-activity check, so it never keeps
        // spinning. Retry shows the loading view again and reloads from page 1.
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ImageLoader.isContextDestroyed(baseActivity)) return
        val recyclerView = baseBinding?.recyclerView ?: return
        val contentView = LayoutInflater.from(baseActivity).inflate(R.layout.view_default_page_load_failure,
                recyclerView.parent as ViewGroup, false)
        setEmptyView(contentView)
        contentView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
            this@MyGiftCanReceiveFragment.showLoadingView()
            refresh()
        }
    }

    /**
     * 网络错误
     * 会有重新请求
     */
    private fun showNetErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ImageLoader.isContextDestroyed(baseActivity)) return
        val recyclerView = baseBinding?.recyclerView ?: return
        val contentView = LayoutInflater.from(baseActivity).inflate(R.layout.view_default_page_net_work_error, recyclerView.parent as ViewGroup, false)
        setEmptyView(contentView)
        contentView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
            this@MyGiftCanReceiveFragment.showLoadingView()
            refresh()
        }
    }

    /**
     * 没有数据
     */
    fun showNoDataView() {
        // Posts a total of 0 so listeners learn that nothing is left to claim, then clears the
        // list to show the no-data layout.
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        if (ImageLoader.isContextDestroyed(baseActivity)) return
        EventBus.getDefault().post(ReceiveEvent(0, 0))
        val recyclerView = baseBinding?.recyclerView ?: return
        val noDataView = LayoutInflater.from(baseActivity).inflate(R.layout.view_default_page_no_data, recyclerView.parent as ViewGroup, false)
        setEmptyView(noDataView)
    }

    /**
     * 加载礼品数据
     */
    private fun showGifts(refresh: Boolean, giftBagEntity: AvailableGiftBagEntity) {
        // Page 1 replaces the list and posts the server's total, while later pages append. A first
        // page with fewer than 10 items ends paging with a hidden end footer: for example, 7 items
        // give 7 < 10, so load-more stops. A short later page only completes, and the next empty
        // page reaches onLoadMoreEnd.
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter ?: return
        val size: Int
        if (refresh) {
            adapter?.setList(giftBagEntity.appInfoAvailableGiftList)
            EventBus.getDefault().post(ReceiveEvent(0, giftBagEntity.total))
            size = giftBagEntity.appInfoAvailableGiftList?.size ?: 0
        } else {
            val loadResult = giftBagEntity.appInfoAvailableGiftList
            if (loadResult != null && loadResult.size > 0) {
                adapter?.addData(loadResult)
            }
            size = loadResult?.size ?: 0
        }
        if (refresh && size < 10) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * 加载完成
     */
    fun onLoadMoreEnd() {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        // false keeps the end footer visible, unlike the hidden end used for a short first page.
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    /**
     * 加载失败
     */
    fun onLoadMoreFailed() {
        // Setting this flag makes the next loadMore ask for the same page again.
        loadMoreFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Clearing the data and notifying the adapter is what lets the empty view appear, since it
     * replaces the rows only when the list is empty. Load-more is turned back on so a later
     * successful refresh can page again.
     */
    private fun setEmptyView(view: View) {
        adapter ?: return
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

}
