/*
 * Shows a paged list of template-based entries, first drawn from an in-memory cached first page
 * and then refreshed from the network each time the screen opens. Pull-to-refresh and the
 * adapter's load-more hook both lead to requestData, which sends the current pageNum through
 * ModChooseGameVM and passes the result to onDataLoaded. onDataLoaded uses the requested page
 * number to choose whether to replace and cache the list, append to it, end paging, or show an
 * error or no-data view as the adapter's empty view. pageNum and loadFailed are shared between
 * these paths, so a failed load-more asks for the same page again. Download callbacks and bus
 * events keep item states and the action bar badge up to date.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.appcache.CacheManagerVM
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.databinding.ActivityModChooseGameBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.ModChooseGameVM
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.loadmore.CustomLoadMoreView
import app.util.ChannelUtils
import app.util.ImageLoader
import app.util.RequestParams
import app.util.StatisticsUtils
import app.config.view.callback.DebouncedClickListener
import app.core.base.config.AppConfig
import shared.platform.base.download.event.DownloadStatusChangeEvent
import shared.core.app.bus.event.DownloadEvent as DownloadStatusEvent
import app.appcenter.cache.HomeListCache
import app.util2.DownloadStateChecker
import app.common.core.bus.event.EventMessage

/**
 * Registers the screen with ARouter so it can be opened by this route string.
 */
@Route(path = "/appCenter/ModChooseGameActivity")
class ModChooseGameActivity : BaseObserverFragmentActivity<ActivityModChooseGameBinding>() {

    /**MOD选择器列表适配器*/
    private var adapter: HomeMultipleItemRvAdapter? = null
    /**
     * Used only to save the first page under the key "modChooseGame".
     */
    private val cacheViewModel by viewModels<CacheManagerVM>()
    /**
     * Set in initViewModel; requestData uses a safe call, so while this is null no request is
     * sent.
     */
    private var viewModel: ModChooseGameVM? = null

    /**是否安装到沙盒*/
    private var installToSandbox = false

    /** 数据加载页码 */
    private var pageNum = 1

    /** 是否加载失败 */
    private var loadFailed = false

    override fun getClassName(): String {
        return getString(R.string.mod_choose_game)
    }

    override fun loadData() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_mod_choose_game
    }

    override fun initView() {
        initActionBar()

        // Defaults to false when the extra is absent; onDestroy always sets
        // AppConfig.isInitialized back to false, even if it was never set here.
        installToSandbox = intent.getBooleanExtra("installToSandbox", false)
        if (installToSandbox) AppConfig.isInitialized = true

        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.refreshLayout?.setOnRefreshListener(OnRefreshListener { onRefresh(it) })
        // This must run before the loading view below, because showEmptyView does nothing while
        // adapter is null.
        setupRecyclerView()

        //展示数据
        if (HomeListCache.modChooseGames == null) showLoadingView()
        else Log.i("Sample.Dev", "有缓存数据")

        // The network refresh runs even when cached data is shown; without a cache, the loading
        // view stays until onDataLoaded replaces it.
        refreshData() //刷新数据
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(ModChooseGameVM::class.java)
    }

    private fun setupRecyclerView() {
        // The adapter starts with a copy of the cached first page, which may be null, so the list can appear
        // before the network responds.
        adapter = HomeMultipleItemRvAdapter(600, HomeListCache.modChooseGames?.toMutableList())
        // Reaching the end of the list triggers loadNextPage.
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        binding?.recyclerView?.adapter = adapter
    }

    private fun loadMore() {
        loadNextPage()
    }

    private fun onRefresh(it: RefreshLayout) {
        refreshData()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        pageNum = 1
        loadFailed = false
        // Turned off so a scroll to the end cannot ask for page 2 while page 1 is still loading;
        // onTemplatesLoaded turns it back on after a first page succeeds.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppConfig.isInitialized = false
    }

    /**
     * 加载下一页列表
     */
    private fun loadNextPage() {
        //如果失败您继续请求旧页
        if (!loadFailed) pageNum++
        adapter?.loadMoreModule?.isEnableLoadMore = true
        // pageNum only moves forward after a success. For example, if page 2 fails, loadFailed
        // becomes true, and the next load-more asks for page 2 again instead of page 3.
        requestData()
    }

    private fun requestData() {
        val params = RequestParams.buildBasicStringParams(this) // 基础参数
        params["appVersion"] = ChannelUtils.getVersionCode(this).toString() //版本号
        params["pageNum"] = pageNum.toString() //页码
        // params is captured with each observer, so a response is read by the page it asked for,
        // not by the current pageNum. Each call adds a new observer tied to this activity's
        // lifecycle.
        viewModel?.fetchData(params)?.observe(this) { data ->
            onDataLoaded(params, data)
        }
    }

    /**
     * null means the request failed. Non-null data falls into four cases: page 1 with templates
     * replaces the list, page 1 without templates shows no-data, a later page with templates is
     * appended, and a later empty page ends paging. For example, pageNum "3" with an empty or null
     * templates list leads to onLoadMoreEnd.
     */
    private fun onDataLoaded(params: Map<String, Any?>, data: DataHomeContentBean?) {
        if (data == null) { // 错误页面
            if (params["pageNum"].toString() == "1") showErrorView()
            else onLoadMoreFailed()
            return
        }

        // A null templates list counts as size 0 here.
        if (isRefresh(params) && (data.templates?.size ?: 0) > 0) {
            data.templates?.let { onTemplatesLoaded(true, it) } // 加载下拉刷新数据

        } else if (isRefresh(params)) { // 数据为空
            showNoDataView()

        } else if ((data.templates?.size ?: 0) > 0) {
            data.templates?.let { onTemplatesLoaded(false, it) } // 加载上拉分页数据
        } else onLoadMoreEnd()
    }

    /**
     * 关闭当前页面
     */
    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * 初始化 ActionBar
     */
    private fun initActionBar() {
        binding?.actionBar?.let {
            it.setBackBtnResource(R.drawable.back_black)
            it.backBtn?.setOnClickListener { view -> onBackClick(view) }
            it.showMiddleTitle(getString(R.string.mod_choose_game), R.color.black_000000)
            it.setRightBtnImage(R.drawable.ic_download_black, true)
            it.rightBtn?.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    startActivity(
                        Intent(this@ModChooseGameActivity, DownloadManagerActivity::class.java)
                    )
                }
            })
        }
        initDownStatus()
        binding?.actionBar?.let {
            it.setRightBtn2Resource(R.drawable.search_black)
            it.rightBtn2?.setOnClickListener { view -> onSearchClick(view) }
        }
    }

    /**
     * 点击了搜索按钮
     */
    private fun onSearchClick(v: View) {
        StatisticsUtils.EventReporter.report(
            this,
            "mod选择游戏-搜索",
            "搜索框搜索"
        )
        startActivity(Intent(this, BmSearchActivity::class.java))
    }

    private fun initDownStatus() {
        DownloadStateChecker.updateDownloadBadge(binding?.actionBar)
    }

    /**
     * The argument is cast to AppInfo?, so a null leaves the adapter untouched; the return value
     * is always 0.
     */
    override fun updateProgress(`object`: Any?): Int {
        adapter?.let {
            (`object` as AppInfo?)?.let { appInfo ->
                it.updateProgress(appInfo)
            }
        }
        return 0
    }

    override fun handleExcption(`object`: Any?) {
        // Like handleAppDelete, this re-renders the adapter entry for the given app, which may be
        // null.
        val appInfo = `object` as AppInfo?
        adapter?.refreshAppInfo(appInfo)
    }

    override fun handleAppDelete(`object`: Any?) {
        val appInfo = `object` as AppInfo?
        adapter?.refreshAppInfo(appInfo)
    }

    /**
     * Runs on the main thread. The two subscribers below use EventBus's default mode, so they run
     * on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(event: DownloadStatusEvent?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(event: DownloadStatusChangeEvent?) {
        initDownStatus()
    }

    /**
     * 网络请求数据失败
     */
    private fun onLoadMoreFailed() {
        // This makes loadNextPage keep the same pageNum.
        loadFailed = true // 下次加载仍请求当前页
        // false marks the pull-to-refresh as failed.
        binding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * 处理请求到的数据
     */
    private fun onTemplatesLoaded(isFirstPage: Boolean, data: List<BmHomeNewTemplates>) {
        loadFailed = false // 请求成功
        binding?.refreshLayout?.finishRefresh(true)

        // Placed after finishRefresh so the refresh indicator still stops when there is no
        // adapter.
        if (adapter == null) return

        if (isFirstPage) {
            // toMutableList makes a new list, so the adapter gets a copy. Pages appended later do
            // not change the list kept in HomeListCache.
            val listData = HomeMultipleTypeModel.transformTemplatesDatas(this, data).toMutableList()// 加载的数据 json 转换对象数据
            adapter?.setNewInstance(listData.toMutableList()) // 替换原有数据数据信息

            // Only the first page is kept, both here and in HomeListCache, which setupRecyclerView
            // reads the next time the screen is created.
            cacheViewModel.saveCacheData(this, "modChooseGame", listData) // 缓存第一页数据
            HomeListCache.modChooseGames = listData

        } else if (data.isNotEmpty()) {
            val listData = HomeMultipleTypeModel.transformTemplatesDatas(this, data)
            adapter?.addData(listData) // 追加分页数据
        }
        // Undoes the disable in refreshData, but only after a successful first page.
        if (isFirstPage) adapter?.loadMoreModule?.isEnableLoadMore = true
        adapter?.loadMoreModule?.loadMoreComplete() // 本次加载完成
    }

    /**
     * 所有数据请求完毕，没有更多数据
     */
    private fun onLoadMoreEnd() {
        loadFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 判断当前请求的数据是否为第一页
     */
    private fun isRefresh(params: Map<String, Any?>): Boolean {
        // Compares the string form of the value, so only the entry "1" counts as the first page.
        return params["pageNum"].toString() == "1"
    }

    /**
     * 点击重试
     */
    private fun onLoadingRetryClick(v: View) {
        // Puts back the loading view, then starts again from page 1.
        showLoadingView()
        refreshData()
    }

    /**
     * 点击重试
     */
    private fun onNetErrorRetryClick(v: View) {
        // Same steps as onLoadingRetryClick.
        showLoadingView()
        refreshData()
    }

    /**
     * 显示错误界面
     */
    private fun showErrorView() {
        // This runs before the destroyed-context check so the indicator stops in either case.
        binding?.refreshLayout?.finishRefresh(false) // 下拉刷新数据失败
        // When the context is destroyed, this returns before inflating anything.
        if (ImageLoader.isContextDestroyed(this)) return
        val recyclerView = binding?.recyclerView ?: return

        //判断下有无网络
        val view = if (!BmNetWorkUtils.isNetworkConnected()) {
            // With no connection, the network-error layout is shown; otherwise the generic failure
            // layout is used. Both retry buttons are found by the same id. The parent only
            // supplies layout params, since attachToRoot is false.
            layoutInflater.inflate(
                R.layout.view_default_page_net_work_error,
                recyclerView.parent as ViewGroup,
                false
            ).also { errorView ->
                val retryButton = errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                retryButton?.setOnClickListener { onLoadingRetryClick(it) }
            }
        } else {
            layoutInflater.inflate(
                R.layout.view_default_page_load_failure,
                recyclerView.parent as ViewGroup,
                false
            ).also { errorView ->
                val retryButton = errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                retryButton?.setOnClickListener { onNetErrorRetryClick(it) }
            }
        }
        // This replaces the list contents with the chosen error view.
        showEmptyView(view)
    }

    private fun showLoadingView() {
        val recyclerView = binding?.recyclerView ?: return
        val loadingView = layoutInflater.inflate(
            R.layout.view_default_page_loading,
            recyclerView.parent as ViewGroup,
            false
        )
        // When there is no recyclerView, the method returns before inflating.
        showEmptyView(loadingView)
    }

    private fun showNoDataView() {
        // An empty first page counts as a finished load, so the refresh ends as a success.
        loadFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        val recyclerView = binding?.recyclerView ?: return
        val tipView = layoutInflater.inflate(
            R.layout.view_default_page_no_data,
            recyclerView.parent as ViewGroup,
            false
        )
        showEmptyView(tipView)
    }

    /**
     * Clears the adapter's data so the given view is shown in its place, and also turns load-more
     * back on.
     */
    private fun showEmptyView(emptyView: View) {
        adapter?.let {
            it.data.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(emptyView)
            it.loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * Activity 销毁时自动解除订阅
     */
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        // The returned converter disposes subscriptions when the activity reaches ON_DESTROY.
        return autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
    }
}
