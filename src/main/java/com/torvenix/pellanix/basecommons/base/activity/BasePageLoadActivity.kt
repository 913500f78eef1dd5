/*
 * Base list screen that ties a paging view model to a RecyclerView adapter and a
 * SmartRefreshLayout. initView wires pull-to-refresh to requestPageData and the adapter's
 * load-more to refreshData, which ask the view model for page 1 or the next page. observe routes
 * the view model's LiveData to showData, which replaces or appends rows and decides whether more
 * pages exist, and to the empty and error views.
 */
package com.torvenix.pellanix.basecommons.base.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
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

/**
 * 基类－ 列表分页  RecycleView加载布局
 */
abstract class BasePageLoadActivity<T, Y : ViewDataBinding> : BmBaseActivity<Y>(), ViewStateCallbacks.ViewStateListener {

    private var recyclerView: RecyclerView? =null

    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Created once by createAdapter in initView. Every later use is null-safe, so a subclass may
     * return null and the list then shows nothing.
     */
    private var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null

    /**
     * 加载服务
     */
    var loadService: LoadService<*>? = null

    /**
     * load service 加载页面成功或失败页面的回调
     */
    var loadCallback: ((Boolean) -> Unit)? = null

    /**
     * 当前页
     */
    var pageNum = 1

    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    abstract fun getViewModel(): BasePageLoadViewModel<T>?

    override fun initView() {
        refreshLayout = findViewById(getRefreshLayoutId())
        recyclerView = findViewById<RecyclerView>(getRecyclerViewId())?.apply { this.layoutManager = createLayoutManager() }
        adapter = createAdapter()
        if (enableLoadMore) {
            // Scrolling to the end of the list calls refreshData, which asks the view model for
            // the next page.
            adapter?.loadMoreModule?.setOnLoadMoreListener { refreshData() }
        }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshListener { requestPageData() }
        // Paging at the bottom is left to the adapter's load-more module, so the refresh layout
        // only handles pull-down.
        refreshLayout?.setEnableLoadMore(false)

    }

    open var enableLoadMore: Boolean = true

    /** The view-state contract's getSandBoxAppNoSignVerify: a list page has nothing to verify. */
    override fun getSandBoxAppNoSignVerify() = Unit

    abstract fun getRefreshLayoutId(): Int

    abstract fun getRecyclerViewId(): Int

    /**
     * 创建RecycleView的管理者
     */
    private fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun loadData() {
        showLoadingView()
        requestPageData()
    }

    fun refreshData() {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        getViewModel()?.loadMore()
    }

    open fun requestPageData() {
        /**
         * 请求pageNum第一页的数据
         */
        adapter?.loadMoreModule?.isEnableLoadMore = false
        // Load-more is switched off while page 1 reloads, so a scroll cannot ask for a later page
        // at the same time; refreshData turns it back on.
        getViewModel()?.refresh()
    }

    override fun observe() {
        // The view model's page decides between replacing and appending: page 1 replaces the rows,
        // and any other page appends them.
        getViewModel()?.listData?.observe(this) { data -> showData(getViewModel()?.page == 1,data) }
        // An empty later page ends paging through onRefresh, which calls loadMoreEnd.
        getViewModel()?.loadMoreEmpty?.observe(this) { onRefresh() }
        getViewModel()?.loadMoreError?.observe(this) { onLoadMoreFailed() }
        getViewModel()?.refreshEmpty?.observe(this) { showNoDataView() }
        getViewModel()?.errorMsg2?.observe(this) { showErrorMessage(it) }
    }


    open fun showData(isPullRefresh: Boolean, newData: List<T>?) {
        /**
         * 结束刷新动画
         */
        refreshLayout?.finishRefresh(true)
        //adapter 没有实例化 return
        if (adapter == null) return
        if (isPullRefresh) {
            /**
             * 展示成功页面
             */
            loadService?.showSuccess()
            adapter?.setNewInstance(newData as MutableList<T>?)
            // loadCallback is told true only after a successful page-1 load; nothing here calls it
            // with false.
            loadCallback?.invoke(true)
        } else {
            //不能简单调用 if(newData.isEmpty()) return
            //设计情景 如果newData为空，没有数据需要添加，操作就此结束
            if (!newData.isNullOrEmpty()) adapter?.addData(newData)
        }

        val total = newData?.size ?: 0

        /**
         * 数据总不足10条时表示没有更多数据（即没有上拉加载）
         */
        if (total < DEFAULT_PAGE_SIZE) adapter?.loadMoreModule?.loadMoreEnd(isPullRefresh)
        else adapter?.loadMoreModule?.loadMoreComplete()
    }


    override fun showLoadingView() {
        // When a loadService is set, its callback pages take precedence. Otherwise the placeholder
        // is inflated under the RecyclerView's parent and set as the adapter's empty view.
        if (loadService != null) loadService?.showCallback(LoadingCallback::class.java)
        else if (recyclerView != null) {
            val loadingView = layoutInflater.inflate(R.layout.view_default_page_loading, recyclerView?.parent as ViewGroup, false)
            setEmptyView(loadingView)
        }
    }


    override fun showNoDataView() {
        refreshLayout?.finishRefresh(true)
        if (ImageLoader.isContextDestroyed(this)) return
        if (loadService != null) loadService?.showCallback(EmptyCallback::class.java)
        else if (refreshLayout != null) {
            val noDataView = LayoutInflater.from(this).inflate(R.layout.view_default_page_no_data, recyclerView?.parent as ViewGroup, false)
            setEmptyView(noDataView)
        }
    }


    override fun showErrorMessage(message: String?) {
        refreshLayout?.finishRefresh(false)
        if (ImageLoader.isContextDestroyed(this)) return
        // With no network connection, the timeout page is chosen; with a connection but a failed
        // request, the general error page is chosen.
        if (loadService != null) loadService?.showCallback(if (!BmNetWorkUtils.isNetworkConnected()) TimeoutCallback::class.java else ErrorCallback::class.java)
        else if (recyclerView != null) {
            val errorMessage =
                if (!BmNetWorkUtils.isNetworkConnected()) LayoutInflater.from(this).inflate(R.layout.view_default_page_net_work_error, recyclerView?.parent as ViewGroup, false)
                else LayoutInflater.from(this).inflate(R.layout.view_default_page_load_failure, recyclerView?.parent as ViewGroup, false)
            setEmptyView(errorMessage)
            // Both error layouts must hold a TextView with this id, or findViewById returns null.
            // The retry shows the loading view again and reloads page 1.
            errorMessage.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                //点击刷新
                showLoadingView()
                requestPageData()
            }
        }
    }


    override fun onRefresh() {
        //没有更多数据
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    open fun onLoadMoreFailed() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun setEmptyView(view: View) {
        // The rows are cleared first so that the empty view can appear, because the adapter shows
        // it only when it holds no data.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    fun setEnableRefresh(enable: Boolean) {
        refreshLayout?.setEnableRefresh(enable)
    }


    companion object {
        const val DEFAULT_PAGE_SIZE = 10
    }

}
