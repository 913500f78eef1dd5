/*
 * Shows a paged list of UserGiftBagInfo records fetched through MyGiftVM.getCollectionRecords, ten
 * per page, with pull-to-refresh and adapter-driven load-more. refresh() and loadMore() set
 * pageNum and then call request(), which observes the returned LiveData and routes each reply to
 * setListData, showNoDataView, showLoadMoreEnd or one of the error views. pageNum and
 * loadMoreFailed are shared between these paths. Every first-page reply posts
 * GiftReceiveCountEvent with the totals, and a GiftSuccessEvent reloads from page one. Tapping a
 * row opens a detail route by appId, and the copy button puts the row's cdk on the clipboard.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.UserGiftBagInfo
import com.torvenix.pellanix.appcenter.data.event.GiftReceiveCountEvent
import com.torvenix.pellanix.appcenter.data.event.GiftSuccessEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentCollectionRecordsBinding
import com.torvenix.pellanix.appcenter.ui.adapter.CollectionRecordsAdapter
import com.torvenix.pellanix.appcenter.vm.MyGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import shared.common.base.core.utils.ActivityUtils
import shared.common.base.core.utils.GiftRequestParams
import shared.common.base.core.utils.NavigationHelper
import shared.common.base.core.utils.ToastUtils
import shared.common.base.core.widget.DefaultLoadMoreView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CollectionRecordsFragment : LazyVmFragment<FragmentCollectionRecordsBinding>(),
    OnItemChildClickListener, OnRefreshListener, OnItemClickListener {
    private var viewModel: MyGiftVM? = null
    private var adapter: CollectionRecordsAdapter? = null
    /**
     * One-based page index: refresh() resets it to 1 and loadMore() advances it.
     */
    private var pageNum = 1
    /**
     * Set only by showLoadMoreFailed and cleared by the success and no-data outcomes, so the next
     * loadMore() asks for the same page again.
     */
    private var loadMoreFailed = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_records
    }

    /**
     * Empty; the first load is started from onViewCreated instead.
     */
    override fun lazyInit() {

    }

    override fun initViewModel() {
        super.initViewModel()
        // request() calls the view model through a safe call, so nothing is fetched until this has
        // run.
        viewModel = getFragmentViewModel(MyGiftVM::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so GiftSuccessEvent keeps
     * triggering refreshes for the whole fragment lifetime. Registering twice on the same instance
     * would throw, so registration is skipped when this instance is already registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        baseBinding?.recyclerView?.layoutManager = manager
        // The adapter starts with no data, and registering tv_gift_copy is what routes its taps to
        // onItemChildClick.
        adapter = CollectionRecordsAdapter(null).apply {
            addChildClickViewIds(R.id.tv_gift_copy)
        }

        // The adapter asks for the next page while six items are still left before the end of the
        // list.
        adapter?.loadMoreModule?.preLoadNumber = 6
        baseBinding?.recyclerView?.adapter = adapter

        baseBinding?.refreshLayout?.setOnRefreshListener(this@CollectionRecordsFragment)
        // The refresh layout's own load-more stays off because paging runs through the adapter's
        // loadMoreModule.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)

        adapter?.setOnItemClickListener(this@CollectionRecordsFragment)
        adapter?.setOnItemChildClickListener(this@CollectionRecordsFragment)
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        adapter?.loadMoreModule?.loadMoreView = (DefaultLoadMoreView())
        // The loading placeholder is set as the empty view; it stays until the observer replaces
        // it with a list or another placeholder.
        refresh()

        showLoadingView()


    }


    @Subscribe//刷新
    fun refreshInfo(type: GiftSuccessEvent?) {
        refresh()
    }

    /**
     * Always restarts at page 1; old data is replaced only when the reply arrives, in setListData
     * or an empty-view method.
     */
    fun refresh() {
        pageNum = 1
        request()
    }

    /**
     * Example: page 2 failed, so pageNum is 2 and loadMoreFailed is true; this call keeps pageNum
     * at 2 and asks for page 2 again.
     */
    private fun loadMore() {
        // 上次加载失败时重新请求同一页
        if (!loadMoreFailed)
            pageNum++
        adapter?.loadMoreModule?.isEnableLoadMore = true
        request()
    }

    /**
     * params is captured per call, so a reply can be checked against the page it asked for.
     * Example: page 2 is in flight when refresh() sets pageNum to 1; the late page-2 reply fails
     * the pageNum check and is dropped.
     */
    fun request() {
        val params = GiftRequestParams.getHashMapParams(context)
        params["pageNum"] = pageNum
        params["pageSize"] = 10

        // Without a view lifecycle owner there is nothing to observe on, so no request is made.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        viewModel?.getCollectionRecords(params)?.observe(
            owner
        ) {
            it?.let {
                // The first-page check reads the request's own params rather than the current
                // pageNum, so a page-1 reply is always handled.
                val firstPage = TextUtils.equals("1", params["pageNum"].toString())
                if (firstPage) {//刷新
                    postReceiveCount(
                        it.total,
                        it.noCdkTotal
                    )//通知领取礼包个数 it.noCdkTotal 没CDK的礼包
                    if ((it.userGiftBags?.size ?: 0) > 0) {
                        setListData(true, it.userGiftBags)
                    } else {
                        showNoDataView()
                    }
                } else if (params["pageNum"] == pageNum) {
                    if ((it.userGiftBags?.size ?: 0) > 0) {
                        setListData(false, it.userGiftBags)
                    } else {
                        showLoadMoreEnd()
                    }
                }
            } ?: run {
                if (TextUtils.equals("1", params["pageNum"].toString())) {//刷新
                    showErrorView()
                } else {
                    // With no network, a later-page failure swaps the whole list for the network
                    // error page, because setEmptyView clears the adapter data; with a network
                    // present, only the load-more footer shows the failure.
                    if (!BmNetWorkUtils.isNetworkAvailable()) {//没网络
                        showNetworkErrorView()
                    } else {
                        showLoadMoreFailed()
                    }
                }
            }
        }
    }

    /**
     * The refresh spinner is stopped before the activity check, so it stops even when nothing is
     * inflated. Retry shows the loading view and reloads from page 1.
     */
    fun showErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isActivityUnavailable(activity)) return
        val viewErrorView =
            LayoutInflater.from(activity)
                .inflate(com.torvenix.pellanix.basecommons.R.layout.view_default_page_load_failure,
                    (baseBinding?.recyclerView?.parent as ViewGroup), false)
        setEmptyView(viewErrorView)
        viewErrorView.findViewById<TextView>(com.torvenix.pellanix.basecommons.R.id.id_tv_defaultPage_loadFailure_reTry)
            .setOnClickListener {
                showLoadingView()
                refresh()
            }
    }

    /**
     * Works like showErrorView but inflates the network-error layout.
     */
    private fun showNetworkErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isActivityUnavailable(activity)) return
        val viewErrorView =
            LayoutInflater.from(activity)
                .inflate(com.torvenix.pellanix.basecommons.R.layout.view_default_page_net_work_error,
                    (baseBinding?.recyclerView?.parent as ViewGroup), false)
        setEmptyView(viewErrorView)
        viewErrorView.findViewById<TextView>(com.torvenix.pellanix.basecommons.R.id.id_tv_defaultPage_loadFailure_reTry)
            .setOnClickListener {
                showLoadingView()
                refresh()
            }
    }

    /**
     * Unlike the other placeholder methods, this does not check whether the activity is available
     * before inflating.
     */
    fun showLoadingView() {
        val viewLoading = LayoutInflater.from(activity)
            .inflate(R.layout.view_default_page_loading, (baseBinding?.recyclerView?.parent as ViewGroup),
                false)
        setEmptyView(viewLoading)
    }

    fun showNoDataView() {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        if (ActivityUtils.isActivityUnavailable(activity)) return
        val noDataView = LayoutInflater.from(activity)
            .inflate(R.layout.view_default_page_no_data, (baseBinding?.recyclerView?.parent as ViewGroup),
                false)
        setEmptyView(noDataView)
    }

    /**
     * The list is kept, and the footer shows its failed state, which lets loadMore() retry the
     * same page.
     */
    fun showLoadMoreFailed() {
        loadMoreFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    fun showLoadMoreEnd() {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * size holds the page's items: they replace the list when isFresh and are appended otherwise.
     * Example: a first page of 7 items is under 10, so loadMoreEnd(true) hides the footer; a first
     * page of 10 calls loadMoreComplete. Later pages always complete, and the end is reached only
     * when an empty page comes back through showLoadMoreEnd.
     */
    private fun setListData(isFresh: Boolean, size: List<UserGiftBagInfo>?) {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)

        adapter?.let {
            size?.let { info ->
                if (isFresh) {
                    it.setList(info)
                }
                else
                    it.addData(info)
            }
            val imgCount = size?.size ?: 0
            if (isFresh && imgCount < 10) {
                it.loadMoreModule?.loadMoreEnd(true)//没有更多数据，隐藏底部视图
            } else {
                it.loadMoreModule?.loadMoreComplete()//隐藏进度按钮
            }
        }
    }

    /**
     * Data is cleared and the adapter notified because the empty view only shows when the list is
     * empty; load-more is then switched back on.
     */
    private fun setEmptyView(view: View) {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's current data, and each item is cast to UserGiftBagInfo.
        val giftBagInfo: UserGiftBagInfo = adapter.data[position] as UserGiftBagInfo
        when (view.id) {
            R.id.tv_gift_copy -> {
                val cmb: ClipboardManager =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("text", giftBagInfo.cdk))
                ToastUtils.show(activity, "复制成功~")
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val giftBagInfo: UserGiftBagInfo = adapter.data[position] as UserGiftBagInfo
        val params = Bundle()
        // appId is passed as a string under the "appId" key to the detail route.
        params.putString("appId", giftBagInfo.appId.toString())
        NavigationHelper.navigate(params, "/appCenter/BmAppDetailActivity")
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    /**
     * receiveCount comes from the reply's total and notCopyCount from its noCdkTotal.
     */
    private fun postReceiveCount(receiveCount: Int, notCopyCount: Int) {
        EventBus.getDefault().post(GiftReceiveCountEvent(receiveCount, notCopyCount))
    }

}
