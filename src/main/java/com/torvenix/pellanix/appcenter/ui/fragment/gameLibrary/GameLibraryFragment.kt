/*
 * Shows the game-library feed as a paged list of templates, with a search bar, download badge,
 * sign-in button and message badge on top. lazyInit builds the views and calls refresh, which
 * resets paging and asks HomeNewTourVM for page 1. observe routes each result to
 * onHomeContentLoaded, which picks by pageNum between replacing the list, appending to it, ending
 * paging or showing an error. pageNum and loadFailed are shared by refresh, loadMore and the
 * result handlers, so a failed later page is retried rather than skipped. Download callbacks and
 * event-bus messages pass AppInfo updates to the adapter and redraw the download badge.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellanix.basecommonlib.utils.ACache
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.common.base.data.check.TaskReceiveChecker
import com.torvenix.pellanix.data.model.course.RedPointEvent
import app.util.ImageLoader
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.loadmore.CustomLoadMoreView
import app.model.ValueHolderD
import app.common.util.StatusBarUtil
import app.common.core.bus.event.EventMessage
import app.download.DownloadCache
import app.util2.DownloadStateChecker
import com.igexin.sdk.PushManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.databinding.FragmentGameLibraryBinding
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeNewTourVM
import com.torvenix.pellanix.appcenter.vm.search.BmSearchVM
import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo
import com.torvenix.pellanix.basecommons.eventbus.app.SignSuccessEvent
import com.torvenix.pellanix.basecommons.utils.setSafeClick
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.HotWordsInfo
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Random

/**
 * 游戏库页面
 */
class GameLibraryFragment : BaseObserverLazyFragment<FragmentGameLibraryBinding>() {

    /**
     * Supplies hot search words; its LiveData is observed in observe and fed to onHotWordsLoaded.
     */
    private val searchVM by viewModels<BmSearchVM>()
    
    /**
     * Redraws the download icon and its red point from DownloadStateChecker; called on init, on
     * download errors and on each bus event below.
     */
    private fun refreshDownloadBadge() {
        DownloadStateChecker.INSTANCE.updateDownloadBadge(
            null, baseBinding?.ivLibraryDownload, baseBinding?.ivDownloadRedPoint)
    }
    private val homeVM by viewModels<HomeNewTourVM>()
    private var adapter: HomeMultipleItemRvAdapter? = null
    /**
     * Set only by onLoadFailed and cleared by every successful or empty result, so loadMore can
     * tell whether the last page request failed.
     */
    private var loadFailed = false
    /**
     * Starts at 1; a value of 1 makes onHomeContentLoaded replace the list, while higher values
     * append to it.
     */
    private var pageNum = 1

    companion object {
        /** 缓存的游戏库模板数据 */
        var cachedTemplates: List<BmHomeNewTemplates>? = null
    }

    /**
     * Only apps tracked by DownloadCache get their row refreshed, but the badge is redrawn for
     * every call, including a null object.
     */
    override fun handleExcption(obj: Any?) {
        val excptAppinfo = obj as AppInfo?

        if (excptAppinfo != null && DownloadCache.containsApp(excptAppinfo.appid)) {
            adapter?.refreshAppInfo(excptAppinfo)
        }

        refreshDownloadBadge()
    }

    /**
     * Unlike updateProgress, the deleted app goes to the adapter without a DownloadCache check, so
     * rows of removed downloads are reset too.
     */
    override fun handleAppDelete(obj: Any?) {
        val deletedInfo = obj as AppInfo?

        deletedInfo?.let {
            adapter?.updateProgress(deletedInfo)
        }
    }

    /**
     * Forwards progress only for apps in DownloadCache and returns 0 in every case.
     */
    override fun updateProgress(obj: Any?): Int {
        val appInfo = obj as AppInfo?

        if (appInfo != null && DownloadCache.containsApp(appInfo.appid)) {
            adapter?.updateProgress(appInfo)
        }

        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game_library
    }

    fun initView() {
        //设置沉浸状态栏
        setStatusBar()
        initClickListeners()
        refreshDownloadBadge()
        val params = RequestParams.buildBasicStringParams(context)
        searchVM.loadKeyWord(params)
    }

    /**
     * setupRecyclerView must run before refresh and the cache check, because both act through the
     * adapter and would do nothing while it is null.
     */
    override fun lazyInit() {
        initView()
        setupRecyclerView()
        refresh()

        // 有缓存数据则直接展示
        if (cachedTemplates != null && adapter != null) {
            val models = context?.let { HomeMultipleTypeModel.transformTemplatesDatas(it, cachedTemplates).toMutableList() }
            adapter?.setNewInstance(models)
        } else {
            showLoadingView()
        }
    }

    /**
     * Builds new params on each read: full width, with the height of the status bar.
     */
    private val layoutParams: LinearLayout.LayoutParams
        get() = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity))

    private fun setStatusBar() {
        context?.let { context ->
            baseBinding?.statusBarFix?.let { statusBarView ->
                statusBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                statusBarView.layoutParams = layoutParams
            }
        }
    }

    private fun setupRecyclerView() {
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.refreshLayout?.setOnRefreshListener { refreshLayout ->
            handleRefresh(refreshLayout)
        }
        adapter = HomeMultipleItemRvAdapter(1000, null)
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            handleLoadMore()
        }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        baseBinding?.recyclerView?.adapter = adapter
    }

    private fun handleRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    private fun handleLoadMore() {
        loadMore()
    }

    /**
     * Example: page 2 fails, so loadFailed is true and the next load-more asks for page 2 again;
     * after a success, page 2 becomes page 3.
     */
    private fun loadMore() {
        if (!loadFailed) {
            pageNum++
        }

        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    /**
     * Load-more is switched off while page 1 loads, so a scroll can't ask for a later page
     * mid-refresh; setEmptyView and loadMore switch it back on.
     */
    private fun refresh() {
        pageNum = 1
        loadFailed = false
        adapter?.loadMoreModule?.isEnableLoadMore = false

        requestData()
    }

    /**
     * Adds the current pageNum to the basic request params; the answer comes back through
     * getHomeContent in observe.
     */
    private fun requestData() {
        val options = RequestParams.buildBasicStringParams(context).toMutableMap()
        options["pageNum"] = pageNum.toString()
        homeVM.getHomeData("gameLibNew", options)
    }

    private fun showLoadingView() {
        baseBinding?.recyclerView?.let { recyclerView ->
            val loadingView = layoutInflater.inflate(
                R.layout.view_default_page_loading,
                recyclerView.parent as ViewGroup,
                false
            )

            setEmptyView(loadingView)
        }
    }

    /**
     * A later page with no templates ends paging, and the refresh spinner closes as a success.
     */
    private fun onNoMoreData() {
        loadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    private fun showNoDataView() {
        loadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)

        baseBinding?.recyclerView?.let { recyclerView ->
            val noDataView = layoutInflater.inflate(
                R.layout.view_default_page_no_data,
                recyclerView.parent as ViewGroup,
                false
            )

            setEmptyView(noDataView)
        }
    }

    /**
     * Used only for a failed first page. The spinner closes before the destroyed-context check, so
     * it stops even when no view is inflated. The layout depends on whether the network is
     * reachable.
     */
    private fun showErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)

        if (ImageLoader.isContextDestroyed(context)) {
            return
        }

        baseBinding?.recyclerView?.let { recyclerView ->
            val errorView: View
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                //显示网络错误页面
                errorView = layoutInflater.inflate(
                    R.layout.view_default_page_net_work_error,
                    recyclerView.parent as ViewGroup,
                    false
                )

                val idTvDefaultPageLoadFailureReTry = errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                // This retry and the one on the load-failure page both show the loading view and
                // restart from page 1.
                idTvDefaultPageLoadFailureReTry?.setOnClickListener { reloadPage(it) }
            } else {
                //显示加载失败页面
                errorView = layoutInflater.inflate(
                    R.layout.view_default_page_load_failure,
                    recyclerView.parent as ViewGroup,
                    false
                )

                val idTvDefaultPageLoadFailureReTry = errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                idTvDefaultPageLoadFailureReTry?.setOnClickListener { reloadPageOnFailure(it) }
            }
            setEmptyView(errorView)
        }
    }

    /**
     * A failed later page keeps the loaded items and lets the load-more footer offer a retry of
     * the same page.
     */
    private fun onLoadFailed() {
        loadFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun reloadPage(view: View) {
        showLoadingView()
        refresh()
    }

    private fun reloadPageOnFailure(view: View) {
        showLoadingView()
        refresh()
    }

    /**
     * Clears the items before setting the empty view, since the adapter shows its empty view only
     * when it holds no data.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setEmptyView(view: View) {
        adapter?.let { adapter ->
            adapter.data?.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(view)
            adapter.loadMoreModule?.isEnableLoadMore = true
        }
    }

    override fun observe() {
        searchVM.hotWords.observe(this) { data ->
            onHotWordsLoaded(data)
        }

        homeVM.getHomeContent().observe(this) { data ->
            onHomeContentLoaded(data)
        }
    }

    /**
     * Picks one hot word at random as the search text; the search click passes this text to
     * BmSearchActivity as "word". A null or empty list leaves the text as it was.
     */
    private fun onHotWordsLoaded(data: List<HotWordsInfo>?) {
        if (data != null && data.size > 0) {
            val pos = Random().nextInt(data.size)
            baseBinding?.ivLibrarySearch?.text = data[pos].word
        }
    }

    /**
     * A null result counts as failure, shown as the error page on page 1 or the load-more failure
     * on later pages. Non-empty templates are loaded, replacing the list on page 1 and appending
     * later. Empty or missing templates show the no-data page on page 1 and end paging later.
     */
    private fun onHomeContentLoaded(data: DataHomeContentBean?) {
        var isAllSuccess = false
        if (data != null) {
            if (1 == pageNum) {
                if ((data.templates?.size ?: 0) > 0) {
                    data.templates?.let {
                        loadTemplates(true, it)
                        isAllSuccess = true
                    }
                } else {
                    showNoDataView()
                    isAllSuccess = true
                }
            } else {
                if ((data.templates?.size ?: 0) > 0) {
                    data.templates?.let {
                        loadTemplates(false, it)
                        isAllSuccess = true
                    }
                } else {
                    onNoMoreData()
                    isAllSuccess = true
                }
            }
        }

        if (!isAllSuccess) {
            if (1 == pageNum) {
                showErrorView()
            }  else {
                onLoadFailed()
            }
        }
    }

    /**
     * If context or adapter is null nothing is shown and loadMoreComplete is skipped, though the
     * spinner has already closed.
     */
    private fun loadTemplates(isFirstLoad: Boolean, templates: List<BmHomeNewTemplates>) {
        loadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)

        context?.let { context ->
            adapter?.let { adapter ->
                if (isFirstLoad) {
                    // Only the first page is saved under "gameLibraryData"; later pages are
                    // appended to the list but not cached.
                    homeVM.saveCacheData(context, "gameLibraryData", templates)
                    val multipleModels = HomeMultipleTypeModel.transformTemplatesDatas(context, templates)
                    adapter.setNewInstance(multipleModels.toMutableList())
                } else {
                    if (templates.isNotEmpty()) {
                        val multipleModels = HomeMultipleTypeModel.transformTemplatesDatas(context, templates)
                        adapter.addData(multipleModels)
                    }
                }

                adapter.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    private fun initClickListeners() {
        baseBinding?.ivLibrarySearch?.setSafeClick { view ->
            Intent(context, BmSearchActivity::class.java)
                .putExtra("word", baseBinding?.ivLibrarySearch?.text)
                .also { startActivity(it) }
        }

        baseBinding?.ivLibraryDownload?.setSafeClick {
            startActivity(Intent(context, DownloadManagerActivity::class.java))
        }

        // Logs the click and opens the earn-beans screen with autoCheckIn set to true.
        baseBinding?.ivLibrarySign?.setSafeClick {
            StatisticsUtils.eventReporter.onEvent(context, "首页-签到")
            val bundle = Bundle()
            bundle.putBoolean("autoCheckIn", true) //是否自动签到
            RouterNavigator.navigateWithBundle(bundle, "/userCenter/EarnBeansCenterActivity")
        }

        baseBinding?.ivLibraryMessage?.setSafeClick(GameLibraryFragmentOnClickClosure4)
    }

    /**
     * Runs on the main thread; any EventMessage redraws the download badge, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage?) {
        refreshDownloadBadge()
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread.
     */
    @Subscribe
    override fun onEvent(refreshD: ValueHolderD) {
        refreshDownloadBadge()
    }

    /**
     * 更新消息未读数
     */
    fun updateMessageBadge(unreadCount: Int?) {
        // Example: 150 shows "99+", 5 shows "5", and 0 or any negative count hides the label; the
        // red point flag is true only for counts above 0. For every non-null count, including 0, a
        // RedPointEvent is posted and the push SDK badge is set.
        val badgeResult = unreadCount?.let { count ->
            if (count in 1..99) {
                baseBinding?.tvMessageUnreadCount?.visibility = View.VISIBLE
                baseBinding?.tvMessageUnreadCount?.text = count.toString()
                SystemUserCache.setMessageRedPoint(true)
            } else if (count < 1) {
                baseBinding?.tvMessageUnreadCount?.visibility = View.INVISIBLE
                SystemUserCache.setMessageRedPoint(false)
            } else {
                baseBinding?.tvMessageUnreadCount?.visibility = View.VISIBLE
                baseBinding?.tvMessageUnreadCount?.text = "99+"
                SystemUserCache.setMessageRedPoint(true)
            }

            EventBus.getDefault().post(RedPointEvent(true, count))

            PushManager.getInstance().setHwBadgeNum(context, count)
        }

        // A null count skips the let block, so badgeResult is null and the label is hidden.
        if (badgeResult == null) {
            baseBinding?.tvMessageUnreadCount?.visibility = View.INVISIBLE
        }
    }

    @Subscribe
    fun updateSign(event: SignSuccessEvent) {
        // A true flag hides the sign button, and a false flag shows it again.
        baseBinding?.ivLibrarySign?.visibility = if (event.isFlag) View.GONE else View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // Checks only while the button is still visible; this method only hides it, and updateSign
        // is what can show it again.
        if (baseBinding?.ivLibrarySign?.visibility != View.GONE) {
            val user = SystemUserCache.currentUser()
            if (user != null && user.isSign) {
                val receiveInfo = context?.let {
                    ACache.get(it).getAsObject("receive_info")
                } as TaskReceiveInfo?
                val qiandao = receiveInfo?.isReceive
                // Hides the button for a user flagged as signed when the cached receive info has
                // isReceive 1 or 2, or when TaskReceiveChecker says to hide it.
                if (TaskReceiveChecker.shouldHideSign(receiveInfo) || qiandao == 1 || qiandao == 2) {
                    baseBinding?.ivLibrarySign?.visibility = View.GONE
                }
            }
        }
    }
}
