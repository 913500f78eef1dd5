/*
 * Shows the user's comments in a paged list that MyCollectVM fetches and MyDiscussAdapter draws.
 * lazyInit builds the list, the listeners and the LoadSir state wrapper, then calls request().
 * request() sends pageNum and pageSize, and renderComments either replaces the list for page 1 or
 * appends later pages, switching between timeout, error, empty and content states. The refresh,
 * load-more and render paths share pageNum and loadFailed, so a failed page is retried with the
 * same number. Taps open a comment detail screen, and a sticky RefreshCommentEvent later patches
 * the counts of the row it names by position.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentAppCommonBinding
import com.torvenix.pellanix.appcenter.ui.adapter.MyDiscussAdapter
import com.torvenix.pellanix.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.pellanix.appcenter.vm.MyCollectVM
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.loadmore.CustomLoadMoreView
import app.util.JumpRouter
import app.util.RequestParams
import app.util.RouterNavigator
import app.common.util.LoadSirHelper
import app.download.task.AppChecks
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 我的发言
 */
class MyCommentsFragment : BaseObserverLazyFragment<FragmentAppCommonBinding>(), OnItemClickListener, OnItemChildClickListener {

    /**
     * Page to request, starting at 1; onRefresh resets it to 1 and onLoadMore advances it only
     * after a successful page.
     */
    var pageNum: Int = 1
    /**
     * Items asked for per page; renderComments compares each reply's size with it to decide
     * whether more pages exist.
     */
    private val pageSize: Int = 10
    var adapter: MyDiscussAdapter? = null
    var divider: GridLayoutDivider? = null//设置分割线
    var loadService: LoadService<*>? = null//加载状态管理类
    /**
     * renderComments sets it on a null reply and clears it on any non-null one; onLoadMore reads
     * it so a failed page is requested again instead of skipped.
     */
    private var loadFailed: Boolean = false //是否加载失败
    private var viewModel: MyCollectVM? = null


    override fun getLayoutId(): Int = R.layout.fragment_app_common

    override fun initViewModel() {
        viewModel = getFragmentViewModel(MyCollectVM::class.java)
    }

    /**
     * initData must run before request(), since renderComments returns early while adapter or
     * loadService is still null.
     */
    override fun lazyInit() {
        initData()
        request()
    }

    private fun initListeners() {
        baseBinding?.run {
            // Pull-up loading on the refresh layout is off; paging comes from the adapter's
            // load-more module instead.
            refreshLayout?.setEnableLoadMore(false)
            //下拉刷新
            refreshLayout?.setOnRefreshListener(OnRefreshListener { onRefresh() })
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMore() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }

    private fun initLoadSir() {
        // The wrapper is registered on refreshLayout; its retry lambda shows the loading state and
        // requests the current pageNum again.
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout) {
            //重试
            loadService?.showCallback(LoadingCallback::class.java)
            request()
        }
    }

    private fun initData() {
        //1.初始化分割线
        divider = context?.let { GridLayoutDivider(it, 4, -0x50506) }
        //2.初始化列表和布局管理器（单列显示）
        adapter = MyDiscussAdapter(null).apply {
            // Only these child views are passed to onItemChildClick.
            addChildClickViewIds(R.id.my_comment_item_showall,
                    R.id.my_comment_item_reply_img,
                    R.id.my_comment_item_appInfo)
        }
        //初始化布局管理器
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        //设置布局管理器
        baseBinding?.recyclerView?.layoutManager = linearLayoutManager
        //设置分割线
        baseBinding?.recyclerView?.addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
        //设置列表
        baseBinding?.recyclerView?.adapter = adapter
        //3.设置列表项点击事件
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        //4.设置刷新、加载列表事件
        initListeners()
        //5.初始化加载提示框
        initLoadSir()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on the adapter holding only CommentListInfo items.
        val item = adapter.data[position] as CommentListInfo
        if (!AppChecks.isEmpty(item)) {
            openCommentDetail(item, position)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as CommentListInfo
        // Show-all and the reply icon both open the detail screen, the same as tapping the row;
        // the app-info view instead follows the item's jumpUrl.
        when (view.id) {
            //展开更多内容
            R.id.my_comment_item_showall,
            //跳转评论详情
            R.id.my_comment_item_reply_img -> {
                if (!AppChecks.isEmpty(item)) {
                    openCommentDetail(item, position)
                }
            }
            R.id.my_comment_item_appInfo -> {
                if (!AppChecks.isEmpty(item)) {
                    JumpRouter.openJumpUrl(this@MyCommentsFragment.context,item.jumpUrl,null)
                }
            }

        }
    }


    /**
     * 刷新事件
     */
    fun onRefresh() {
        // With pageNum at 1, renderComments replaces the list rather than appending to it.
        pageNum = 1
        request()
    }

    /**
     * 加载事件
     */
    private fun onLoadMore() {
        // Example: after page 2 loads, pageNum becomes 3; if page 3 then fails, loadFailed stays
        // true and the next call requests page 3 again.
        if (adapter != null && !loadFailed){
            pageNum++
        }
        request()
    }

    /**
     * 请求网络获取用户的评论信息
     */
    private fun request() {
        val params = RequestParams.buildBasicParams(context)
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        // Each call observes the LiveData returned by getMyComments, bound to the view lifecycle
        // so results stop arriving once the view is destroyed.
        viewModel?.getMyComments(params)?.observe(viewLifecycleOwner, Observer {
            renderComments(it)
        })
    }

    /**
     * 渲染列表数据和状态布局
     */
    private fun renderComments(list: List<CommentListInfo>?) {
        if (adapter != null) {
            // Without the refresh layout or the state wrapper there is nothing to update, so the
            // reply is dropped.
            if (baseBinding?.refreshLayout == null || loadService == null){
                return
            }
            // Both the pull-refresh and load-more indicators are stopped on every reply, success
            // or failure.
            baseBinding?.refreshLayout?.finishRefresh()
            adapter?.loadMoreModule?.loadMoreComplete()
            // A null list means the request failed; an empty list is a successful reply with no
            // items.
            if (list == null) {
                loadFailed = true
                if (pageNum == 1) {
                    // 请求[第一页]数据失败时，无网络显示超时页面，否则显示错误页面，点击重新加载
                    if (!BmNetWorkUtils.isNetworkConnected()) {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    } else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                } else {
                    // 请求[非第一页]数据时，如果请求失败，说明渲染加载更多失败，显示加载更多失败页面，点击重新加载更多
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            } else {
                // 请求成功
                loadFailed = false
                if (pageNum == 1) {
                    if (list.isEmpty()) {
                        // An empty first page shows the empty-state page, with its message and
                        // image, in place of the list.
                        LoadSirHelper.showEmptyCallback(loadService, "\u6682\u65e0\u8bc4\u8bba", R.drawable.no_data_page)
                    } else {
                        loadService?.showSuccess()
                        // 请求[第一页]数据成功，进行完整数据列表更新替换
                        adapter?.setList(list)
                    }
                } else {
                    if (list.isNotEmpty()) {
                        // 请求[非第一页]数据成功，进行数据列表追加更新
                        adapter?.addData(list)
                    }
                }
            }
            // Paging is ended or continued only after a successful reply. Example: with pageSize
            // 10, a reply of 4 ends loading; loadMoreEnd(true) is used if the adapter then holds
            // fewer than 6 items, else loadMoreEnd(false); a full reply of 10 sets the preload
            // distance to 6 items.
            if (list != null) {
                //设置加载更多完成部分的文字提示
                if (list.size < pageSize) {
                    //如果当前列表不足以加载更多，设置加载更多结束
                    if ((adapter?.data?.size ?: 0) < 6) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        adapter?.loadMoreModule?.loadMoreEnd(false)
                    }
                } else if (list.size == pageSize) {
                    //如果当前列表足以继续加载更多，设置预加载条目
                    adapter?.loadMoreModule?.preLoadNumber = 6
                }
            }
        }
    }


    /**
     * 回复后刷新评论点赞评论数
     * @param event 刷新相关内容事件
     */
    @Subscribe(sticky = true)
    fun refresh(event: RefreshCommentEvent) {
        // Removing the sticky event keeps it from being delivered again to later subscribers.
        EventBus.getDefault().removeStickyEvent(event)
        // event.position is used directly as an index into adapter.data, so get() throws if it is
        // out of range.
        if (event.addCommentSize != 0) {
            // Adds addCommentSize to replyCount, reading a missing count as 0.
            adapter?.data?.get(event.position)?.commentCount?.replyCount = (adapter?.data?.get(event.position)?.commentCount?.replyCount ?: 0) + event.addCommentSize
        }
        // The current praiseCount, defaulting to 0, is increased by one when the host has
        // starred.
        adapter?.data?.get(event.position)?.commentCount?.praiseCount = (adapter?.data?.get(event.position)?.commentCount?.praiseCount ?: 0) + if (event.isHostStar) 1 else 0
        // praise is set to 1 when the host starred; otherwise the old value is kept, with null
        // read as 0.
        adapter?.data?.get(event.position)?.praise = if (event.isHostStar) 1 else adapter?.data?.get(event.position)?.praise ?: 0
        // Only the changed row is rebound.
        adapter?.notifyItemChanged(event.position)
    }


    /**
     * Builds the extras for the detail screen; the position goes along, matching how refresh uses
     * an event's position as the index into the adapter list.
     */
    private fun openCommentDetail(item: CommentListInfo, position: Int) {
        val bundle = Bundle().apply {
            putString("appId", item.targetId.toString())
            putInt("commentId", item.id)
            putInt("position", position)
            putInt("isPraise", item.praise)
            putInt("whetherBiu", item.whetherBiu)
            putBoolean("isThematic",false)
        }
        // Navigation is by route path, with the bundle passed as extras.
        RouterNavigator.navigateWithBundle(bundle, "/appCenter/CommentDetailsActivity")
    }
}
