/*
 * Shows a vertical, paged list of apps for one topic whose integer id comes from the fragment
 * arguments. onViewCreated builds the list, shows a loading placeholder, requests page one and
 * wires paging and item clicks. Each response either fills or extends the adapter, or replaces the
 * rows with a loading, error, no-data or network-error view set as the adapter's empty view.
 * Download progress, failure and app-delete events arrive through EventBus and are re-posted as
 * Messages to a Handler, which refreshes the matching adapter rows. onViewCreated registers with
 * EventBus, and onDestroyView unregisters and clears pending messages.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ThematicGameFragmentBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppCommonAdapter
import com.torvenix.pellanix.appcenter.vm.thematic.ThematicDetailsVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent as AppDeleteEvent
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent as ProgressExceptionEvent
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent as ProgressUpdateEvent
import app.util.JumpRouter
import app.util.RequestParams
import app.loadmore.CustomLoadMoreView as CommonLoadMoreView
import app.download.control.DownloadEventHub
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Describe:专题游戏二级页fragment
 */
class ThematicGameFragment : BaseVmFragment<ThematicGameFragmentBinding>() {
    var adapter: AppCommonAdapter? = null

    /**
     * Only showLoadMoreFail sets this to true. loadMore then skips the page increment, so a retry
     * asks for the same page again. A success, an empty page or the no-data view sets it back to
     * false.
     */
    private var loading = false
    /**
     * Topic id sent with every request. It stays 0 when no "dataId" argument was supplied.
     */
    private var dataId = 0
    private var viewModel: ThematicDetailsVM? = null
    /**
     * Page numbers start at 1. Page 1 is the only page whose result replaces the list or shows a
     * full-page placeholder.
     */
    private var pageNum= 1

    override fun getLayoutId() = R.layout.thematic_game_fragment

    override fun initViewModel() {
        viewModel = this.getFragmentViewModel(ThematicDetailsVM::class.java)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DownloadEventHub.getInstance().setContext(context)
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        arguments?.getInt("dataId")?.let {
            dataId = it
        }

        val mLinearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        baseBinding?.recyclerView?.layoutManager = mLinearLayoutManager
        adapter = AppCommonAdapter(ArrayList())
        adapter!!.setModLabel(getString(R.string.bm_thematic_details_page))
        // With the adapter's load-more module, paging starts once the list scrolls to within six
        // items of its end, not only at the very last row.
        adapter!!.loadMoreModule.preLoadNumber = 6
        baseBinding?.recyclerView?.adapter = adapter
        // Pull-to-refresh is off, and initListeners also turns off the refresh layout's own
        // load-more. Paging is therefore driven only by the adapter's load-more module.
        baseBinding?.refreshLayout?.setEnableRefresh(false)
        showLoadingView()
        request()
        initListeners()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // Drops queued event messages, so none of them reach the adapter after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * 重新加载
     */
    fun refresh() {
        // Resetting to page 1 makes the observer treat the response as a fresh first page.
        pageNum= 1
        request()
    }

    /**
     * 网络请求
     */
    fun request() {
        // A new parameter map is built on each call. The observer reads pageNum back from this map
        // instead of the field, so it handles the page that was actually requested.
        val params = RequestParams.buildBasicStringParams(context)
        params["dataId"] = dataId.toString()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "10"

        val listLiveData = viewModel?.specialGame(params)

        // The observation is tied to viewLifecycleOwner and ends when the view is destroyed.
        listLiveData?.observe(viewLifecycleOwner) { list ->
            if (list == null) {
                // A null list means the request failed. On page 1 the whole list becomes the retry
                // error view. On later pages the kept rows stay, and a failed load-more or network
                // view is shown.
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    showErrorView()
                } else {
                    //加载更多失败,重新请求
                    if (!BmNetWorkUtils.isNetworkAvailable())
                        showNetWorkErrorView()
                    else
                        showLoadMoreFail()
                }
            } else
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    // For example, page 1 with 10 items replaces the list, and page 1 with none
                    // shows the no-data view. Page 3 with none marks the end of the data.
                    if (list.isNotEmpty())
                        showData(true, list)
                    else
                        showNoDataView()
                } else {
                    if (list.isNotEmpty())
                        showData(false, list)
                    else showLoadMoreEnd()
                }
        }
    }

    /**
     * 上拉加载更多
     */
    private fun loadMore() {
        // For example, if page 2 fails, loading is true, so the next call re-requests page 2.
        // After page 2 succeeds, the next call moves on to page 3.
        if (!loading) {
            pageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        request()
    }

    /**
     * 显示加载中的提示
     */
    fun showLoadingView() {
        baseBinding?.recyclerView?.let { recyclerView ->
            val layoutInflater = layoutInflater
            // Inflating against the RecyclerView's parent gives the placeholder proper layout
            // params without attaching it there.
            setEmptyView(
                layoutInflater.inflate(
                R.layout.view_default_page_loading,
                recyclerView.parent as ViewGroup,
                false
            )
            )
        }
    }

    /**
     * 显示异常提示
     */
    fun showErrorView() {
        baseBinding?.recyclerView?.let { recyclerView ->
            val layoutInflater = layoutInflater
            val emptyView = layoutInflater.inflate(
                R.layout.view_default_page_load_failure,
                recyclerView.parent as ViewGroup,
                false
            )
            setEmptyView(emptyView)
            // Retry shows the loading view and then reloads from page 1.
            emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener {
                    showLoadingView()
                    refresh()
                }
        }
    }

    /**
     * 显示暂无数据的提示
     */
    fun showNoDataView() {
        this.loading = false
        baseBinding?.recyclerView?.let { recyclerView ->
            val layoutInflater = layoutInflater
            val emptyView = layoutInflater.inflate(
                R.layout.view_default_page_no_data,
                recyclerView.parent as ViewGroup,
                false
            )
            setEmptyView(emptyView)
        }
    }

    /**
     * 网络异常
     */
    private fun showNetWorkErrorView() {
        baseBinding?.recyclerView?.let { recyclerView ->
            val layoutInflater = layoutInflater
            val emptyView = layoutInflater.inflate(
                R.layout.view_default_page_net_work_error,
                recyclerView.parent as ViewGroup,
                false
            )
            setEmptyView(emptyView)
            emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener {
                    showLoadingView()
                    refresh()
                }
        }
    }

    /**
     * Empty views only appear when the adapter has no rows, so the existing data is cleared before
     * the given view is set.
     */
    private fun setEmptyView(layoutInflater: View) {
        adapter?.let { adapter ->
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(layoutInflater)
            adapter.loadMoreModule.isEnableLoadMore = true
        }
    }

    @Subscribe
    fun onEvent(event: ProgressUpdateEvent) {
        // The event payload is carried as Message.obj. The Handler later casts it to AppInfo.
        val value = event.`object`
        val msg = Message()
        msg.what = MSG_PROGRESS
        msg.obj = value
        handler.sendMessage(msg)
    }

    /**
     * Passes the AppInfo to the adapter, which updates that app's progress display. The returned 0
     * is ignored by the Handler.
     */
    fun updateProgress(o: Any?): Int {
        val app = o as AppInfo?
        adapter?.updateProgress(app)
        return 0
    }

    @Subscribe
    fun onEvent(event: ProgressExceptionEvent) {
        val msg = Message()
        msg.what = MSG_EXCEPTION
        msg.obj = event.`object`
        handler.sendMessage(msg)
    }

    /**
     * After a download error, the adapter redraws the row for this app.
     */
    fun handleExcption(o: Any?) {
        val app = o as AppInfo?
        adapter?.refreshItem(app)
    }

    @Subscribe
    fun onEvent(event: AppDeleteEvent) {
        val msg = Message()
        msg.what = MSG_APP_DELETE
        msg.obj = event.`object`
        handler.sendMessage(msg)
    }

    /**
     * After an app is deleted, the adapter redraws the row for this app.
     */
    fun handleAppDelete(o: Any?) {
        val app = o as AppInfo?
        adapter?.refreshItem(app)
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment, so adapter
     * updates from events run there. Messages with a null obj are ignored.
     */
    val handler: Handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                MSG_EXCEPTION -> {
                    if (msg.obj != null) {
                        handleExcption(msg.obj)
                    }
                }

                MSG_APP_DELETE -> {
                    if (msg.obj != null) {
                        handleAppDelete(msg.obj)
                    }
                }

                MSG_PROGRESS -> {
                    if (msg.obj != null) {
                        updateProgress(msg.obj)
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run as well. That method does
            // nothing here.
            return false
        }
    })

    private fun initListeners() {
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        // 上拉加载
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        // 设置加载更多的布局
        adapter?.loadMoreModule?.loadMoreView = CommonLoadMoreView()

        // A tap opens the app's jumpUrl with its id as "appId" only when the entry holds an app.
        // Entries without one ignore clicks.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val mAppInfoEntity = adapter.data[position] as AppInfoEntity
            if (mAppInfoEntity.app != null) {
                val bundle = Bundle()
                bundle.putString("appId", mAppInfoEntity.app?.id.toString())
                JumpRouter.openJumpUrl(context, mAppInfoEntity.app?.jumpUrl, bundle)
            }
        }
    }

    /**
     * loadType true replaces the data with a copy of the list. False appends it, but only when it
     * is non-empty. Both paths finish the current load-more so paging can trigger again.
     */
    private fun showData(loadType: Boolean, list: List<AppInfoEntity>?) {
        loading = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        if (adapter == null) {
            return
        }

        if (loadType) {
            adapter?.setNewData(list?.toMutableList())
        } else {
            if (list?.isNotEmpty() == true) {
                adapter?.addData(list)
            }
        }
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * 加载更多失败
     */
    fun showLoadMoreFail() {
        // Keeps pageNum on the failed page, so the next load-more retries it.
        this.loading = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * 没有更多数据
     */
    fun showLoadMoreEnd() {
        this.loading = false
        // Tells the load-more module there are no more pages.
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    companion object {
        const val MSG_PROGRESS = 1
        const val MSG_EXCEPTION = 2
        const val MSG_APP_DELETE = 3

        /**
         * dataId travels in the arguments Bundle and is read back in onViewCreated.
         */
        fun newInstance(dataId: Int): ThematicGameFragment {
            return ThematicGameFragment().apply {
                val bundle = Bundle()
                bundle.putInt("dataId", dataId)
                arguments = bundle
            }
        }
    }

}
