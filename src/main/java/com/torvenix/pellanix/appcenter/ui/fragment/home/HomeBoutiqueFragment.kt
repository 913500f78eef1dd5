/*
 * Shows the home boutique feed: a RecyclerView of mixed template items with pull-to-refresh and
 * load-more, backed by HomeBoutiqueVM. lazyInit runs initView and then refresh, which resets the
 * paging state and calls requestData, whose LiveData result goes to onContentLoaded. Load-more
 * reads the last item: if its hasEndModule is 1, the feed switches to pages of ads keyed by
 * dataSetId through requestAdvData; otherwise it requests the next template page. Scroll listeners
 * post HomeScollEvent when the list leaves or reaches the top, and slide the wish-icon container.
 * Download callbacks pass AppInfo updates to the adapter.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryRockerEvent
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.data.event.HomeScollEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeBoutiqueBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBoutiqueVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.youth.banner.Banner
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.jakewharton.rxbinding2.view.RxView
import app.util.ToastUtils
import app.util.ImageLoader
import com.pellanix.basecommonlib.utils.ACache
import app.util.ImageLoader2
import app.util.RequestParams
import app.util.ChannelUtils
import app.util.DisplayUtils
import app.util.StatisticsUtils
import app.util.PreferenceHelper
import app.util.RouterNavigator
import app.loadmore.CustomLoadMoreView
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.download.DownloadCache

/**
 * 首页精品页面
 */
class HomeBoutiqueFragment : HomeBaseFragment<FragmentHomeBoutiqueBinding>() {

    /***
     * adapter
     */
    private var adapter: HomeMultipleItemRvAdapter? = null

    private var flag: Boolean = true

    /***
     * 是否加载更多几种情况下加载失败
     */
    private var isLoadFailed = false

    /**
     * 广告数据是否加载失败
     */
    private var isLoading = false

    /***默认加载第一页**/
    private var page = 1
    /**活动广告页**/
    private var advPage = 0
    /**许愿图标是否已移出**/
    private var isShowWishIcon = false
    //是否在最上面
    private var isScrollToTop = true
    /**数据集id**/
    private var dataId = -1

    /**
     * Null until initViewModel runs, so every request made through it is skipped while it is null.
     */
    private var viewModel: HomeBoutiqueVM? = null
    /**
     * Receives the current scroll offset on every scroll and in onResume, and 500 when the list is
     * empty on resume.
     */
    private var mListener: BmHomeTabFragment.OnTabSelectedListener? = null


    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        // Starts with no data; DATA_MODULE (200) is passed as the adapter's module identifier.
        adapter = HomeMultipleItemRvAdapter(DATA_MODULE, null).apply {
            //加载更多的处理
            loadMoreModule.setOnLoadMoreListener { loadMore() }
            loadMoreModule.loadMoreView = CustomLoadMoreView()
        }
        baseBinding?.recyclerView?.adapter = adapter
        // Posts a HomeScollEvent only when the at-top state changes, not on every scroll. Example:
        // the offset goes 0 → 120 → 300, so event 1 is posted once; event 2 is posted only when
        // the offset returns to 0.
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollOffset = getScrollOffset()
                var scrollToTop = true
                if (scrollOffset != 0) {
                    scrollToTop = false
                }
                if (scrollToTop != isScrollToTop) {
                    isScrollToTop = scrollToTop
                    if (isScrollToTop) {
                        EventBus.getDefault().post(HomeScollEvent(2))//在最上面
                    } else {
                        EventBus.getDefault().post(HomeScollEvent(1))//离开顶部
                    }
                }
            }
        })
    }

    /**
     * Chooses the load-more path from the last loaded item. If the list is empty or that item is
     * null, nothing is requested and the load-more footer stays in its loading state.
     */
    private fun loadMore() {
        val list = adapter?.data
        if(list.isNullOrEmpty().not()) {
            val templateModel = list!![list.size - 1]
            if (templateModel != null) {
                if (templateModel.hasEndModule == 1) {
                    // refresh resets dataId to -1, so the dataSetId is taken from the first
                    // end-module item after each refresh and kept for every later ad page.
                    if (dataId == -1) {//dataSetId=-1代表初次加载
                        dataId = templateModel.dataSetId
                    }
                    loadNextPage(dataId)
                } else {
                    requestNextPage()
                }
            }
        }
    }

    /**
     * 成功加载完所有数据
     */
    private fun showRefreshSuccess() {
        // Ends load-more, so no footer trigger fires again until refresh re-enables it.
        isLoading = false//可以继续加载
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 加载失败数据
     */
    private fun showRefreshFailure() {
        // Setting isLoading true keeps loadNextPage from incrementing advPage, so the next attempt
        // asks for the same ad page again.
        isLoading = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /***
     * 请求下一页的数据
     */
    private fun requestNextPage() {
        // A failed page is retried, not skipped. Example: page 2 fails, showLoadMoreFailed sets
        // isLoadFailed, and the next load-more sends page 2 again. After a success the page moves
        // on to 3.
        if (!isLoadFailed) {
            page++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    /**
     * 数据加载失败时的处理
     */
    override fun showMessage(message: String?) {
        // Called on load failure. If cached home templates exist, they are shown and no error page
        // appears.
        baseBinding?.refreshLayout?.finishRefresh(false)
        //如果当前页面已经销毁,直接返回
        if (ImageLoader.isContextDestroyed(activity)) return
        if (BmHomeTabFragment.getHomeTemplates() != null && adapter != null) {
            adapter?.setNewInstance(context?.let {
                HomeMultipleTypeModel.transformTemplatesDatas(it, BmHomeTabFragment.getHomeTemplates()).toMutableList()
            })
            return
        }
        val contentView: View
        // Both layouts get the same retry path: show the loading view, then refresh from page 1.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            //没有网络
            contentView = layoutInflater.inflate(
                R.layout.view_default_page_net_work_error,
                baseBinding?.recyclerView?.parent as ViewGroup,
                false
            )
            val btnConnectNet = contentView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            btnConnectNet?.setOnClickListener {
                showLoadingView()
                refresh()
            }
        } else {
            //网络异常
            ToastUtils.show(activity, message)
            contentView = layoutInflater.inflate(
                R.layout.view_default_page_load_failure,
                baseBinding?.recyclerView?.parent as ViewGroup,
                false
            )
            val btnLoadFailure = contentView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            btnLoadFailure?.setOnClickListener {
                showLoadingView()
                refresh()
            }
        }
        setEmptyView(contentView)
    }

    /***
     * 数据集空页面
     */
    override fun showNoDataView() {
        // Clears the failure flag so a later requestNextPage advances the page normally.
        isLoadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        //无数据
        val contentView = layoutInflater.inflate(
            R.layout.view_default_page_no_data,
            baseBinding?.recyclerView?.parent as ViewGroup,
            false
        )
        setEmptyView(contentView)
    }

    /**
     * Builds the common request parameters, adds the app version when attached, and sends the
     * current template page.
     */
    private fun requestData() {
        val baseParam = RequestParams.buildBasicStringParams(activity)
        activity?.let { baseParam["appVersion"] = ChannelUtils.getVersionCode(it).toString() }
        //当前页码
        baseParam["pageNum"] = page.toString()
        viewModel?.getHomeData("boutique", baseParam)?.observe(this) {
            // Reads pageNum from this call's own map, so the value passed on is the page this
            // request was made for, even if page changes before the result arrives.
            onContentLoaded(it, baseParam["pageNum"].toString())
        }
    }

    /***
     * 数据全部加载完成
     */
    override fun showNoMoreData() {
        // Ends load-more and clears the failure flag after the last template page.
        isLoadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /***
     * 数据加载失败
     */
    override fun showLoadMoreFailed() {
        // Marks the failure so requestNextPage retries the same page.
        isLoadFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /***
     * 记录加载是否失败
     */
    override fun setRefreshing(failed: Boolean) {
        isLoadFailed = failed
    }

    /**
     * Supplies the base class with app list data from the view model for the given page.
     */
    override fun requestData(page: Int, baseParam: Map<String, String>): MutableLiveData<List<AppInfoEntity>>? {
        return viewModel?.getAnotherAppDataList(page, baseParam)
    }

    /**
     * 当前是否滑动到顶部
     */
    fun isScrollToTop(): Boolean = isScrollToTop

    override fun getAdapter(): HomeMultipleItemRvAdapter? = adapter

    override fun getRefreshLayout() = baseBinding?.refreshLayout
    override fun getViewModel(): HomeBaseVM?  = viewModel
    override fun getLayoutId() = R.layout.fragment_home_boutique

    /**
     * throttleFirst lets through the first click and drops any others within the next 2 seconds.
     * Request code 5002 is the one onActivityResult checks.
     */
    @SuppressLint("CheckResult")
    private fun bindClickEvents() {
        //跳转实名认证
        baseBinding?.ivMainBoutique?.let { it ->
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    startActivityForResult(
                        Intent(
                            activity,
                            RealAuthenticationPostDialog::class.java
                        ).putExtra(
                            "moduleCode",
                            "community_real_name_type"
                        ),
                        5002
                    )
                }
        }

        baseBinding?.ivBoutiqueMainClose?.let { it ->
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // Hides the whole wish container. Nothing in this code shows it again.
                    baseBinding?.rlBoutiqueContainer?.visibility = View.GONE
                }
        }
    }

    /***
     * 初始化界面显示
     */
    fun initView() {
        // The layout manager must be a LinearLayoutManager, because getScrollOffset casts to it.
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(activity)

        baseBinding?.refreshLayout?.setOnRefreshListener(OnRefreshListener {
            refresh()
        })

        initAdapter()
        // A second listener tracks the scroll state, because scrollByFlag only reacts while the
        // user is dragging (state 1).
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var scrollState = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mListener?.onTabSelected(getScrollOffset())
                scrollByFlag(scrollState, dy)
            }
        })

        // Cached home templates are shown at once. Otherwise a loading view fills the list until
        // requestData answers.
        if (BmHomeTabFragment.getHomeTemplates() != null && adapter != null) {
            val modelList = context?.let {
                HomeMultipleTypeModel.transformTemplatesDatas(it, BmHomeTabFragment.getHomeTemplates())
            }
            adapter?.setNewInstance(modelList?.toMutableList())
        } else {
            showLoadingView()
        }

        bindClickEvents()

        // 设置图标
        if (!TextUtils.isEmpty(PreferenceHelper.getString("wish_icon"))) {
            ImageLoader2.loadRoundedImage(context, PreferenceHelper.getString("wish_icon"), baseBinding?.ivMainBoutique)
            baseBinding?.ivBoutiqueMainClose?.visibility = View.VISIBLE
        } else {
            baseBinding?.rlBoutiqueContainer?.visibility = View.GONE
        }

    }

    /**
     * 初始化视图模型
     */
    override fun initViewModel() {
        viewModel = getFragmentViewModel(HomeBoutiqueVM::class.java)
    }

    /**
     * initView must run first so the adapter exists before refresh issues its request.
     */
    override fun lazyInit() {
        initView()
        refresh()
    }

    /***
     * 下拉刷新
     * 重试刷新
     */
    private fun refresh() {
        // Resets template and ad paging and the first-load dataId. Load-more is turned off while
        // the first page loads so the footer cannot start a second request. The adapter's
        // viewTypeMap is also cleared.
        page = 1
        advPage = 0
        isLoadFailed = false
        isLoading = false
        dataId = -1
        adapter?.loadMoreModule?.isEnableLoadMore = false
        adapter?.viewTypeMap?.clear()
        requestData()
    }

    /**
     * 刷新时，空界面
     */
    private fun setEmptyView(contentView: View?) {
        // Clears the existing items before setting the empty view, so the placeholder replaces the
        // list. Load-more is turned back on afterwards.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        contentView?.let { adapter?.setEmptyView(it) }
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * 加载进度条
     */
    private fun showLoadingView() {
        val contentView = layoutInflater.inflate(
            R.layout.view_default_page_loading,
            baseBinding?.recyclerView?.parent as ViewGroup,
            false
        )
        setEmptyView(contentView)
    }

    /**
     * 加载下一页数据
     */
    private fun loadNextPage(dataId: Int) {
        // Starting from the advPage of 0 set by refresh, the first ad request sends page 1. After
        // a failure (isLoading true), the same page is sent again.
        if (!isLoading) {
            advPage++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestAdvData(dataId)
    }

    /**
     * 无限加载时的广告数据
     */
    private fun requestAdvData(dataId: Int) {
        // Ad pages are fetched 10 at a time for the latched dataSetId. A null result counts as a
        // failure, and an empty list ends load-more.
        val baseParam = RequestParams.buildBasicStringParams(activity)
        baseParam["pageNum"] = advPage.toString()
        baseParam["pageSize"] = "10"
        baseParam["dataSetId"] = dataId.toString()
        viewModel?.getInfiniteAdvList(baseParam)?.observe(this) {
            if (it == null) {
                showRefreshFailure()
            } else {
                if ((it.advList?.size ?: 0) > 0) {
                    appendAdvList(it.advList)
                } else {
                    showRefreshSuccess()
                }
            }
        }
    }

    /**
     * 追加广告数据
     */
    private fun appendAdvList(templateModels: List<BmHomeAppInfoEntity?>?) {
        // Clears the retry flag so the next loadNextPage moves on to the following ad page.
        isLoading = false//可以继续加载
        if (adapter != null && templateModels != null && templateModels.size > 0) {
            val datas = HomeMultipleTypeModel.transformAdvDatas(templateModels.filterNotNull())
            adapter?.addData(datas)
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * Updates progress only for apps held in DownloadCache, and always returns 0.
     */
    override fun updateProgress(obj: Any?):Int {
        val appInfo = obj as AppInfo?
        //显示第三级页面 刷新数据
        if (appInfo != null && DownloadCache.containsApp(appInfo.appid)) {
            adapter?.updateProgress(appInfo)
        }
        return 0
    }

    /**
     * Unlike the other two callbacks, this one skips the DownloadCache check and updates any
     * non-null task.
     */
    override fun handleAppDelete(obj: Any?) {
        val task = obj as AppInfo?
        //删除任务刷新数据
        if (task != null) {
            adapter?.updateProgress(task)
        }
    }

    /**
     * Refreshes the matching app entry after a download error, only for apps held in
     * DownloadCache.
     */
    override fun handleExcption(obj: Any?) {
        val mTask = obj as AppInfo?
        //显示第三级页面 刷新数据
        if (mTask != null && DownloadCache.containsApp(mTask.appid)) {
            //找出当前task所属的app
            adapter?.refreshAppInfo(mTask)
        }
    }


    /**
     * 计算列表当前的滚动距离
     */
    public fun getScrollOffset(): Int {
        // Estimates the offset by treating every item above as the height of the first visible
        // one. Example: position 3 with height 200 and top -50 gives 3*200 + 50 = 650. Returns 0
        // when no item view is found.
        val layoutManager = baseBinding?.recyclerView?.layoutManager as LinearLayoutManager?
        val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition()
        firstVisibleItem?.let {
            val itemView = layoutManager.findViewByPosition(it)
            if (itemView != null) {
                val itemHeight = itemView.height
                return (it * itemHeight) - itemView.top
            }
        }
        return 0
    }

    /**
     * 每次切换都滚到置顶
     */
    public fun scrollListToTop() {
        // The at-top flag is set directly, so no HomeScollEvent is posted here.
        baseBinding?.recyclerView?.let {
            it.scrollToPosition(0)
            isScrollToTop = true
        }
        // Acts like an upward drag (state 1, dy -1) so the wish icon slides back if it was moved
        // out.
        scrollByFlag(1, -1)
    }

    /**
     * 拖动列表时根据滑动方向移出或移回许愿图标
     */
    private fun scrollByFlag(scrollState: Int, dy: Int) {
        // Only user drags (state 1) move the icon, and only when the direction changes. dy > 0
        // slides the container right by 40dp; otherwise it slides back to 0. Example: at density
        // 3, 40dp is 120px, so translationX animates 0 → 120 over 200 ms. With no activity the
        // width is 0.
        if (scrollState != 1) return
        val isShowIcon = (dy > 0)
        if (isShowWishIcon == isShowIcon) return
        isShowWishIcon = isShowIcon
        val container = baseBinding?.rlBoutiqueContainer
        if (container == null) return
        val iconWidth = activity?.let { com.pellanix.basecommonlib.utils.DisplayUtils.dp2px(it, 40f).toFloat() } ?: 0f
        val values = if (isShowIcon) floatArrayOf(0f, iconWidth) else floatArrayOf(iconWidth, 0f)
        val animator = ObjectAnimator.ofFloat(container, "translationX", *values).apply {
            duration = 200
        }
        animator.start()
    }

    /**
     * 开始轮播
     */
    fun startBanner() {
        adapter?.let {
            // The banner is looked up in the adapter item at position 0. If that item has no
            // banner view, nothing happens.
            val banner = it.getViewByPosition(0, R.id.banner) as Banner<*, *>?
            banner?.start()
        }
    }

    /**
     * 停止轮播
     */
    fun stopBanner() {
        adapter?.let {
            val banner = it.getViewByPosition(0, R.id.banner) as Banner<*, *>?
            banner?.stop()
        }
    }

    /**
     * Key that identifies this fragment's data to the base class.
     */
    override fun getDataId(): String {
        return "homeBoutiqueData"
    }

    /***获取几种数据的标识**/
    private val DATA_MODULE: Int
        get() {
            return 200
        }

    fun getFlag(): Boolean {
        return flag
    }

    /**
     * Reports the offset only when the fragment is visible and a listener is set. An empty list
     * also sends 500 after the offset.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            if (mListener != null) {
                mListener?.onTabSelected(getScrollOffset())
                val isEmpty = adapter?.data?.isEmpty() ?: false
                if (isEmpty) {
                    mListener?.onTabSelected(500)
                }
            }
        }
    }

    fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    /**
     * 实名认证返回后进入许愿
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the real-name activity returns OK, the cached value for the current user decides
        // the target. No cached value opens the web view with type "vow"; otherwise it routes to
        // the vow screen and logs a statistics event. With no user id, the key ends in "null".
        if (requestCode == 5002 && resultCode == Activity.RESULT_OK) {//发布许愿
            var videoId: String? = null
            if (activity != null) {
                videoId = ACache.get(activity!!)
                    .getAsString(
                        "vow_is_exam" + SystemUserCache.getSystemUserCache()?.userId
                    )
            }
            if (TextUtils.isEmpty(videoId)) {
                val intent = Intent(activity, BmWebViewActivity::class.java).putExtra("type", "vow")
                startActivity(intent)
            } else {
                RouterNavigator.navigate("/forum/BmVowActivity")
                activity?.let { StatisticsUtils.onEvent(it, "游戏分类", "许愿") }
            }
        }
    }

    /**
     * activity和fragment通信eventbus
     */
    @Subscribe
    fun onBoutiqueCategoryRockerEvent(event: BoutiqueCategoryRockerEvent) {
        // Forwards the category position, paging values and data id to loadData as strings, only
        // while attached to an activity. It runs on the posting thread, since no thread mode is
        // given.
        activity?.let {
            loadData(
                it,
                event.position,
                event.pageNum.toString(),
                event.pageSize.toString(),
                event.dataId.toString()
            )
        }
    }

    /**
     * Same forwarding as the rocker event, for a category title change.
     */
    @Subscribe
    fun onBoutiqueCategoryTitleEvent(event: BoutiqueCategoryTitleChangeEvent) {
        activity?.let {
            loadData(
                it,
                event.position,
                event.pageNum.toString(),
                event.pageSize.toString(),
                event.dataId.toString()
            )
        }
    }

    /**
     * 监听滑动事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventScoll(event: HomeScollEvent) {
        // Only flag 3 is handled here; flags 1 and 2 are the values this fragment itself posts.
        if (event.flag == 3) {
            scrollListToTop()
        }
    }

}
