/*
 * Shows a paged list of apps in a RecyclerView, fetched through PlayOnlineVm using a filter, a
 * data id and a package size range read from the fragment arguments. lazyInit reads the arguments,
 * sets up the adapter's load-more module and sends the first request. Later requests are sent by
 * the load-more listener or by a retry button. Each response is routed by its page number: page 1
 * fills the list or shows an empty or error page, while later pages append items or end or fail
 * the load-more footer. The loadMoreFailed flag ties the failure paths to loadMore, so that a
 * retry asks for the same page instead of skipping it.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.loadmore.CustomLoadMoreView
import app.util.ImageLoader
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineCommentBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameListAdapter
import com.torvenix.pellanix.appcenter.vm.PlayOnlineVm
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils

class PlayOnlineCommentFragment : LazyVmFragment<FragmentPlayOnlineCommentBinding>() {
    /**
     * Starts at 0 and is incremented before each request, so the first request asks for page 1.
     */
    private var pageNum = 0

    private var adapter: GameListAdapter? = null

    private var filter: String? = null
    private var dataId: String? = null
    private var packageSizeStart: Long = 0
    private var packageSizeEnd: Long = 0

    // when the last request failed, the next request reuses the same page number
    private var loadMoreFailed = false

    private var viewModel: PlayOnlineVm? = null

    companion object {
        fun newInstance(args: Bundle?) =
            PlayOnlineCommentFragment().apply {
                arguments = args
            }

        const val FILTER_KEY = "filter"
        const val DATA_ID_KEY = "dataId"
        const val PACKAGE_SIZE_START_KEY = "packageSizeStart"
        const val PACKAGE_SIZE_END_KEY = "packageSizeEnd"
    }

    override fun getLayoutId() = R.layout.fragment_play_online_comment

    override fun lazyInit() {
        viewModel = getFragmentViewModel(PlayOnlineVm::class.java)
        arguments?.let {
            filter = arguments?.getString(FILTER_KEY)
            dataId = arguments?.getString(DATA_ID_KEY)
            packageSizeStart = arguments?.getLong(PACKAGE_SIZE_START_KEY, 0) ?: 0
            // Without the key the end bound defaults to Long.MAX_VALUE, which leaves the size
            // range open at the top; when there are no arguments this block is skipped and both
            // bounds stay 0.
            packageSizeEnd = arguments?.getLong(PACKAGE_SIZE_END_KEY, Long.MAX_VALUE) ?: 0
        }
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = GameListAdapter(null)
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // Load-more is triggered once the list is scrolled to within 6 items of its end.
        adapter?.loadMoreModule?.preLoadNumber = 6
        baseBinding?.recyclerView?.adapter = adapter


        // The loading page is shown as the adapter's empty view until the first response replaces
        // it.
        showLoadingView()
        loadMore()
    }

    private fun loadMore() {
        // For example, if page 2 fails, the flag is true and the next call requests page 2 again
        // instead of page 3.
        if (!loadMoreFailed) {
            pageNum++
        }
        val param: MutableMap<String, Any?> = RequestParams.buildBasicParams(context)
        if (!TextUtils.isEmpty(filter)) {
            param["filter"] = filter ?: ""
        }

        param["terminal"] = "h5"
        param["pageNum"] = pageNum
        param["pageSize"] = 10
        param["dataId"] = dataId ?: ""
        param["packageSizeStart"] = packageSizeStart
        param["packageSizeEnd"] = packageSizeEnd
        // The observer is tied to this fragment's lifecycle, and a null result is handled as a
        // failed request.
        viewModel?.loadCommonList(param)?.observe(this, Observer { result ->
            if (null == result) {
                // The page is read back from this request's own param map, so the branch follows
                // the page this request asked for, even if pageNum has changed since.
                if (TextUtils.equals("1", param["pageNum"].toString())) {
                    showErrorView()
                } else {
                    loadMoreAppListFail()
                }
                return@Observer
            }

            if (TextUtils.equals("1", param["pageNum"].toString())) {
                if (result.isNotEmpty()) {
                    updateAppList(true, result)
                } else {
                    showNoDataView()
                }
            } else {
                if (result.isNotEmpty()) {
                    updateAppList(false, result)
                } else {
                    // An empty later page means there is no more data, so the footer switches to
                    // its end state.
                    loadMoreAppListEnd()
                }
            }
        })
    }

    private fun updateAppList(isFirstLoad: Boolean, appList: List<AppInfoEntity>) {
        loadMoreFailed = false
        val adapter = this.adapter ?: return
        if (isFirstLoad) {
            adapter.setNewInstance(appList)
        } else {
            if (appList.isNotEmpty()) {
                adapter.addData(appList)
            }
        }
        val count = appList.size
        // A first page with fewer than 10 items, the page size sent in the request, is taken as
        // the whole list, so load-more ends at once and the true argument asks for the end view to
        // be hidden.
        if (isFirstLoad && count < 10) {
            adapter.loadMoreModule?.loadMoreEnd(true)
        } else {
            adapter.loadMoreModule?.loadMoreComplete()
        }
    }

    private fun loadMoreAppListFail() {
        loadMoreFailed = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun loadMoreAppListEnd() {
        loadMoreFailed = false
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    private fun setEmptyView(emptyView: View) {
        adapter?.let {
            // The items are cleared first so that the adapter has no data and shows the given
            // empty view.
            it.data.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(emptyView)
            it.loadMoreModule?.isEnableLoadMore = true
        }

    }

    private fun showNoDataView() {
        loadMoreFailed = false
        // No view is inflated once the activity has been destroyed.
        if (ImageLoader.isContextDestroyed(activity)) {
            return
        }

        baseBinding?.recyclerView?.let {
            val emptyView = layoutInflater.inflate(R.layout.view_default_page_no_data, it.parent as ViewGroup, false)
            setEmptyView(emptyView)
        }
    }

    private fun showLoadingView() {
        baseBinding?.recyclerView?.let {
            val emptyView = layoutInflater.inflate(R.layout.view_default_page_loading, it.parent as ViewGroup, false)
            setEmptyView(emptyView)
        }
    }

    private fun showErrorView() {
        // The flag is set before the destroyed-context check, so a later loadMore retries page 1
        // even when no error page was shown.
        loadMoreFailed = true
        if (ImageLoader.isContextDestroyed(context)) {
            return
        }
        baseBinding?.recyclerView?.let {
            // Both layouts carry the same retry button id, and retrying shows the loading page
            // again and re-requests page 1 because loadMoreFailed is true.
            val errorView: View = if (!BmNetWorkUtils.isNetworkAvailable()) {//断网显示的View
                val view = layoutInflater.inflate(R.layout.view_default_page_net_work_error, it.parent as ViewGroup, false)
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                    showLoadingView()
                    loadMore()
                }
                view
            } else {
                //正常服务错误显示的View
                val view = layoutInflater.inflate(R.layout.view_default_page_load_failure, it.parent as ViewGroup, false)
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                    showLoadingView()
                    loadMore()
                }
                view
            }
            setEmptyView(errorView)
        }
    }
}
