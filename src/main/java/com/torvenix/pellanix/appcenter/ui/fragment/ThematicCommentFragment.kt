/*
 * Shows the comment list for one thematic item as a paged list, fetching pages through the view
 * model and routing each result either to the adapter or to a placeholder view. On view creation,
 * initView reads the arguments, builds the adapter, shows a loading placeholder and calls refresh,
 * which resets to page 1 and calls request. The adapter's load-more callback advances the page and
 * calls request again, unless the previous page failed. pageNum and loadMoreFailed are shared by
 * every request path. EventBus events either reload from page 1 or patch the counts of one row in
 * place.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.task.EntityChecker
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.loadmore.CustomLoadMoreView
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent
import com.torvenix.pellanix.appcenter.data.event.ReplySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.ThematicCommentFragmentBindingImpl
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentReportActivity
import com.torvenix.pellanix.appcenter.ui.adapter.ThematicCommentAdapter
import com.torvenix.pellanix.appcenter.vm.thematic.ThematicCommentVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ThematicCommentFragment : BaseVmFragment<ThematicCommentFragmentBindingImpl>(), OnItemClickListener, OnItemChildClickListener {
    var viewModel: ThematicCommentVM? = null
    /**
     * Page sent with the next request: refresh sets it to 1 and loadMore advances it.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Set only by showLoadMoreFail and cleared by every other outcome, so a failed page is
     * requested again instead of being skipped.
     */
    private var loadMoreFailed: Boolean = false


    companion object {
        /**
         * detailsId is later sent as the "id" request parameter, and initTitle is handed to the
         * adapter and to the detail screen.
         */
        fun newInstance(detailsId: Int, initTitle: String?): ThematicCommentFragment {
            val fragment = ThematicCommentFragment()
            val bundle = Bundle()
            bundle.putInt("detailsId", detailsId)
            bundle.putString("title", initTitle)
            fragment.arguments = bundle
            return fragment
        }
    }

    var adapter: ThematicCommentAdapter? = null

    /**
     * Stays 0 when no arguments were supplied, and becomes -1 when arguments exist but lack the
     * key.
     */
    var detailsId = 0

    /**
     * 专题标题
     */
    private var title: String? = null


    /**
     * 加载更多回调
     */
    private fun onLoadMore() {
        loadMore()
    }

    /**
     * 加载失败,点击事件
     */
    private fun onFailureRetry(v: View?) {
        // 加载中
        showLoadingView()
        // 接口请求
        refresh()
    }

    /**
     * 网络异常,点击事件
     */
    private fun onNetErrorRetry(v: View?) {
        // 加载中
        showLoadingView()
        // 接口请求
        refresh()
    }

    /**
     * loadMore
     */
    private fun loadMore() {
        // Example: page 2 fails, so loadMoreFailed is true and the next scroll asks for page 2
        // again rather than page 3.
        if (!loadMoreFailed) pageNum++

        adapter?.loadMoreModule?.isEnableLoadMore = true
        // 接口请求
        request()
    }

    /**
     * 清空数据并显示空布局
     */
    private fun setEmptyView(view: View) {
        // Clearing the data first lets the adapter show the placeholder, so loading, error and
        // no-data screens all replace the whole list.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * 网络异常
     */
    private fun showNetErrorView() {
        // Skips inflating when the hosting activity is already gone.
        if (ImageLoader.isContextDestroyed(activity)) return
        baseBinding?.recyclerView?.let {
            val viewNetErrorView = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_net_work_error, it.parent as ViewGroup, false)
            setEmptyView(viewNetErrorView)
            // 重试点击事件
            viewNetErrorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                onNetErrorRetry(it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.thematic_comment_fragment
    }

    fun initView() {
        // Registration happens on view creation but unregistration in onDestroy, so a view
        // recreated while the fragment lives finds it registered already and skips the register
        // that EventBus would throw on.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        //获取参数
        if (EntityChecker.isEmpty(arguments).not()) {
            detailsId = arguments?.getInt("detailsId", -1) ?: -1
            title = arguments?.getString("title")
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseBinding?.recyclerView?.layoutManager = linearLayoutManager
        // With a null viewModel the adapter stays null, and every adapter?. call below does
        // nothing.
        adapter = viewModel?.let { ThematicCommentAdapter(null, it, title ?: "") }
        adapter?.addChildClickViewIds(R.id.comment_item_reply_img, R.id.tv_view_all_comments, R.id.comment_item_report)
        baseBinding?.recyclerView?.adapter = adapter
        // SmartRefreshLayout's own refresh and load-more are off; paging runs only through the
        // adapter's loadMoreModule.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setEnableRefresh(false)
        //一开始数据加载完成之后，就会预加载
        adapter?.loadMoreModule?.preLoadNumber = 6
        //adapter的点击事件
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        //loadMoreListener
        adapter?.loadMoreModule?.setOnLoadMoreListener { this.onLoadMore() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // Assumes the RecyclerView sits directly in a SmartRefreshLayout; the 50dp bottom margin
        // keeps the last rows clear of whatever overlays the bottom.
        val params : SmartRefreshLayout.LayoutParams =  baseBinding?.recyclerView?.layoutParams as SmartRefreshLayout.LayoutParams
        params.setMargins(0, 0,  0, DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp_50))
        baseBinding?.recyclerView?.layoutParams = params
        //加载中
        showLoadingView()
        //接口请求: from page 1, as a view built again has a new, empty adapter
        refresh()
    }

    override fun initViewModel() {
        // viewModel 初始化
        viewModel = getFragmentViewModel(ThematicCommentVM::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A successful reply reloads the list from page 1.
     */
    @Subscribe
    fun onEvent(MsgEvent: ReplySuccessEvent?) {
        refresh()
    }

    /**
     * 子view点击事件监听
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's current data, so it is read before any branch.
        val commentListInfo = adapter.data[position] as CommentListInfo
        when (view.id) {
            R.id.comment_item_reply_img, R.id.tv_view_all_comments -> if (EntityChecker.isEmpty(commentListInfo).not()) {
                openCommentDetail(commentListInfo, position)
            }
            R.id.comment_item_report -> {
                // Reporting needs a logged-in user; otherwise a toast is shown, the login screen
                // opens, and no report screen starts.
                val currentUser = SystemUserCache.getSystemUserCache()
                if (currentUser == null || currentUser.isLoginStatus.not()) {
                    ToastUtils.showToast(context, getString(R.string.not_logged_in))
                    RouterNavigator.navigate("/userCenter/LoginActivity")
                    return
                }
                startActivity(Intent(activity, CommentReportActivity::class.java).putExtra("commentId", commentListInfo.id).putExtra("targetUserId", commentListInfo.userId))
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val commentListInfo = adapter.data[position] as CommentListInfo
        if (EntityChecker.isEmpty(commentListInfo).not()) {
            openCommentDetail(commentListInfo, position)
        }
    }

    /**
     * Both the item click and the reply or view-all child clicks end here, passing the row
     * position and the comment's praise, whetherBiu and reward state.
     */
    private fun openCommentDetail(commentListInfo: CommentListInfo, position: Int) {
        val bundle = Bundle().apply {
            putInt("commentId", commentListInfo.id)
            putInt("position", position)
            putInt("isPraise", commentListInfo.praise)
            putInt("whetherBiu", commentListInfo.whetherBiu)
            // rewardPoints is 0 when commentReward is empty or its amount is null, for example no
            // reward object gives 0.
            putInt("rewardPoints", if (EntityChecker.isEmpty(commentListInfo.commentReward).not()) commentListInfo.commentReward?.amount ?: 0 else 0)
            putBoolean("isThematic", true)
            putString("title", title)
        }
        RouterNavigator.navigateWithBundle(bundle, "/appCenter/CommentDetailsActivity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun refresh() {
        pageNum = 1
        request()
    }

    fun request() {
        val params = RequestParams.buildBasicStringParams(context)
        params["sortType"] = "1"
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        params["id"] = detailsId.toString()
        viewModel?.specialComments(params)?.observe(viewLifecycleOwner) {
            // Null means the request failed; the page is read from params, so the outcome matches
            // the page actually requested even if pageNum changed meanwhile.
            if (it == null) {
                // A failed page 1 replaces the list with the retry view. A failed later page shows
                // the network error view when offline, or a load-more failure footer otherwise.
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    showErrorView()
                } else {
                    if (BmNetWorkUtils.isNetworkAvailable().not()) {
                        showNetErrorView()
                    } else {
                        showLoadMoreFail()
                    }
                }
            } else {
                // An empty page 1 shows the no-data view, while an empty later page marks the list
                // as ended.
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    if (it.isNotEmpty()) {
                        updateCommentList(true, it.toMutableList())
                    } else {
                        showNoDataView()
                    }
                } else {
                    if (it.isNotEmpty()) {
                        updateCommentList(false, it.toMutableList())
                    } else {
                        showLoadMoreEnd()
                    }
                }
            }
        }
    }

    /**
     * 加载失败
     */
    fun showErrorView() {
        if (ImageLoader.isContextDestroyed(activity)) return
        baseBinding?.recyclerView?.let {
            val viewLoadFailureView = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_load_failure, it.parent as ViewGroup, false)
            setEmptyView(viewLoadFailureView)
            // 重试点击事件
            viewLoadFailureView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                onFailureRetry(it)
            }
        }
    }

    /**
     * 显示加载中
     */
    fun showLoadingView() {
        baseBinding?.recyclerView?.let {
            val viewLoading = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_loading, it.parent as ViewGroup, false)
            setEmptyView(viewLoading)
        }
    }

    fun showNoDataView() {
        loadMoreFailed = false
        if (ImageLoader.isContextDestroyed(activity)) return
        baseBinding?.recyclerView?.let {
            val viewLoading = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_empty_comment, it.parent as ViewGroup, false)
            setEmptyView(viewLoading)
        }
    }

    /**
     * isRefresh replaces the adapter data and otherwise appends; either way the load-more footer
     * returns to its idle state.
     */
    private fun updateCommentList(isRefresh: Boolean, list: MutableList<CommentListInfo>?) {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter ?: return
        if (isRefresh) {
            adapter!!.setNewInstance(list)
        } else {
            if (list != null && list.isNotEmpty()) adapter!!.addData(list)
        }
        adapter!!.loadMoreModule?.loadMoreComplete()
    }

    /**
     * 加载更多失败
     */
    fun showLoadMoreFail() {
        // The next loadMore keeps pageNum unchanged, so it retries the same page.
        loadMoreFailed = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    fun showLoadMoreEnd() {
        loadMoreFailed = false
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     *  刷新评论数据
     */
    @Subscribe(sticky = true)
    fun refresh(event: RefreshCommentEvent) {
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event)
        if (event.addCommentSize != 0) {
            // Example: replyCount 4 and addCommentSize 2 give 6; a null count becomes 0.
            // event.position must index the current data.
            adapter?.data?.get(event.position)?.commentCount?.replyCount = adapter?.data?.get(event.position)?.commentCount?.replyCount?.plus(event.addCommentSize) ?: 0
        }
        // isHostStar adds one praise and sets praise to 1; otherwise the count and flag keep their
        // values, with nulls becoming 0.
        adapter?.data?.get(event.position)?.commentCount?.praiseCount = adapter?.data?.get(event.position)?.commentCount?.praiseCount
                ?.plus(if (event.isHostStar) 1 else 0) ?: 0
        adapter?.data?.get(event.position)?.praise = if (event.isHostStar) 1 else adapter?.data?.get(event.position)?.praise ?: 0
        // Redraws only the patched row instead of reloading the page.
        adapter?.notifyItemChanged(event.position)
    }
}
