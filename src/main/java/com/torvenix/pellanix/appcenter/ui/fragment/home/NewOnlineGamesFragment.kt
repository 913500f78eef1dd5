/*
 * Shows a paged, pull-to-refresh list of online game templates fetched through HomeNewTourVM, and
 * plays one muted video inline inside whichever list item asks for it. lazyInit builds the list
 * and a single shared VideoView, then requests page 1; observe sorts each response by pageNum into
 * replacing the list, appending to it, or showing an empty, error or end state. pageNum and
 * loadMoreFailed are shared by refresh, loadMore and the observer, so the observer's choice
 * depends on pageNum still matching the request that produced the response. currentPlayPosition
 * holds the adapter position that owns the player, with -1 meaning none, and startPlayback,
 * releasePlayer, the idle listener and the lifecycle callbacks all read or reset it. Download
 * callbacks from the base fragment pass AppInfo updates on to the adapter.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.databinding.FragmentNewOnlineGamesBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryVerticalVideoProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.NewGameProvider
import com.torvenix.pellanix.appcenter.vm.homepage.HomeNewTourVM
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import app.util.ImageLoader
import app.util.RequestParams
import app.loadmore.CustomLoadMoreView
import app.download.DownloadCache
import app.core.media.player.util.PlayerUtils
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

class NewOnlineGamesFragment : BaseObserverLazyFragment<FragmentNewOnlineGamesBinding>() {
    private var adapter: HomeMultipleItemRvAdapter? = null
    
    /**
     * Pages are 1-based, and the observer treats a response that arrives while this is 1 as a
     * refresh rather than an append.
     */
    private var pageNum = 1
    /**
     * Set when a later page fails, so the next loadMore asks for the same page again instead of
     * skipping it: if page 3 fails, pageNum stays 3 and the retry requests 3.
     */
    private var loadMoreFailed = false
    
    private val viewModel: HomeNewTourVM by viewModels()
    
    // 视频播放相关
    var currentPlayPosition = -1
    /**
     * One VideoView instance is moved between item FrameLayouts rather than created per item.
     */
    var videoView: VideoView? = null
    var videoController: FullScreenRotateMatchController? = null
    /**
     * Kept as a field so startPlayback can change the title for each new video.
     */
    var titleView: TitleView? = null

    override fun getLayoutId(): Int? = R.layout.fragment_new_online_games

    /**
     * The order matters: setupRecyclerView creates the adapter that the cache fill and the
     * provider listeners use. The play listeners are attached only to providers registered under
     * 339 and 2100 that cast to the expected classes; any other provider gets no listener.
     */
    override fun lazyInit() {
        setupRecyclerView()
        setupVideoPlayer()
        // The request is sent before the cached templates are shown, so the cached list stays
        // visible until the response replaces it.
        refresh()
        // 先用缓存的模板数据填充列表
        if (HomeNewTourFragment.onlineTemplates != null && adapter != null) {
            val newInstanceData = context?.let {
                HomeMultipleTypeModel.transformTemplatesDatas(it, HomeNewTourFragment.onlineTemplates)
            }
            // If context is null the list is set to null, which leaves it empty without showing
            // the loading view.
            adapter?.setNewInstance(newInstanceData?.toMutableList())
        } else {
            showLoadingView()
        }
        (adapter?.getItemProvider(339) as? CategoryVerticalVideoProvider)?.playListener =
            { title, appVideo, frameLayout, prepareView, position ->
                startPlayback(title, appVideo, frameLayout, prepareView, position)
            }

        (adapter?.getItemProvider(2100) as? NewGameProvider)?.playListener =
            { title, appVideo, frameLayout, prepareView, position ->
                startPlayback(title, appVideo, frameLayout, prepareView, position)
            }
    }

    override fun observe() {
        // A null bean means the request failed: page 1 shows the error view and later pages mark
        // load-more as failed. A non-null bean with no templates shows the no-data view on page 1
        // and the end footer on later pages.
        viewModel.getHomeContent().observe(this) { bean ->
            bean?.run {
                when (pageNum) {
                    1 -> {
                        // A null templates list counts as size 0 here.
                        when ((templates?.size ?: 0) > 0) {
                            true -> templates?.let {
                                handleTemplates(true, it)
                            }
                            false -> showNoDataView()
                        }
                    }
                    else -> {
                        when ((templates?.size ?: 0) > 0) {
                            true -> templates?.let {
                                handleTemplates(false, it)
                            }
                            false -> showLoadMoreEnd()
                        }
                    }
                }
            } ?: kotlin.run {
                when (pageNum) {
                    1 -> showErrorView()
                    else -> showLoadMoreFailed()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here pairs with onResume, which resumes only when an item still owns the player.
        videoView?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing here also resets currentPlayPosition and screen orientation when the view goes
        // away.
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // currentPlayPosition is -1 when no item is playing, so resume is skipped.
        if (currentPlayPosition == -1) {
            return
        }
        videoView?.resume()
    }

    private fun setupRecyclerView() {
        // The refresh listener restarts from page 1 through refresh.
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.refreshLayout?.setOnRefreshListener { refresh() }
        adapter = HomeMultipleItemRvAdapter(800, null).apply {

            loadMoreModule.setOnLoadMoreListener { loadMore() }
            loadMoreModule.loadMoreView = CustomLoadMoreView()
        }
        baseBinding?.recyclerView?.adapter = adapter
    }

    private fun setupVideoPlayer() {
        // Without a context no player is built, so every later videoView?. call does nothing.
        val activity = context ?: return
        videoView = VideoView(activity)
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                //监听VideoView状态改变，当状态为`STATE_IDLE`时，移除它即可。
                if (playState == BaseVideoView.STATE_IDLE) {
                    PlayerUtils.removeViewFormParent(videoView)
                    currentPlayPosition = -1
                }
            }
        })

        //设置静音播放
        videoView?.setMute(true)

        // The PrepareView is not added here; startPlayback adds the clicked item's own one each
        // time.
        videoController = FullScreenRotateMatchController(activity)
        val errorView = ErrorView(activity)
        videoController?.addControlComponent(errorView)
        val completeView = CompleteView(activity)
        videoController?.addControlComponent(completeView)
        titleView = TitleView(activity)
        videoController?.addControlComponent(titleView)
        val vodControlView = VodControlView(activity)
        videoController?.addControlComponent(vodControlView)
        val gestureView = GestureView(activity)
        videoController?.addControlComponent(gestureView)
        videoView?.setVideoController(videoController)
        videoView?.setScreenScaleType(1)
    }

    private fun showLoadMoreEnd() {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    private fun showLoadMoreFailed() {
        // pageNum is left as it was so the next loadMore retries the failed page.
        loadMoreFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Releasing also leaves full screen and hands orientation back to the system unless
     * the activity is locked to portrait.
     */
    private fun releasePlayer() {
        // The player is released before leaving full screen.
        videoView?.release()
        if (videoView?.isFullScreen == true) {
            videoView?.stopFullScreen()
        }
        // If context is not an Activity, the check passes but the assignment does nothing.
        if ((context as? Activity)?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        // Clearing the position stops onResume from resuming and lets startPlayback accept any
        // item as new.
        currentPlayPosition = -1
    }

    private fun loadMore() {
        // pageNum moves forward only when the previous page succeeded.
        if (!loadMoreFailed) {
            pageNum++
        }

        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    private fun refresh() {
        pageNum = 1
        loadMoreFailed = false
        // Load-more stays off while page 1 is in flight; handleTemplates or setEmptyView switches
        // it back on.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    private fun requestData() {
        // The basic request parameters get the current pageNum added as a string.
        val params = RequestParams.buildBasicStringParams(context).apply {
            put("pageNum", pageNum.toString())
        }
        viewModel.getHomeData("btNewGame", params)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setEmptyView(view: View) {
        // Inside run, the setEmptyView call resolves to the adapter's own method, not this one, so
        // it does not recurse. The data is cleared first so that the empty view is shown.
        adapter?.run {
            data.clear()
            notifyDataSetChanged()
            setEmptyView(view)
            loadMoreModule.isEnableLoadMore = true
        }
    }

    private fun showErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)
        // The refresh indicator is stopped before this check, so it ends even when no error view
        // can be shown.
        if (ImageLoader.isContextDestroyed(context)) {
            return
        }
        baseBinding?.recyclerView?.let {
            // An offline device gets the network error layout and otherwise the generic failure
            // layout; the retry button on either one shows loading and restarts from page 1.
            val errorView = if (!BmNetWorkUtils.isNetworkConnected()) {
                layoutInflater.inflate(R.layout.view_default_page_net_work_error, it.parent as ViewGroup, false)
                    .apply {
                        findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                            showLoadingView()
                            refresh()
                        }
                    }
            } else {
                layoutInflater.inflate(R.layout.view_default_page_load_failure, it.parent as ViewGroup, false)
                    .apply {
                        findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                            showLoadingView()
                            refresh()
                        }
                    }
            }
            setEmptyView(errorView)
        }
    }

    private fun showLoadingView() {
        baseBinding?.recyclerView?.let {
            setEmptyView(layoutInflater.inflate(R.layout.view_default_page_loading, it.parent as ViewGroup, false))
        }
    }

    private fun showNoDataView() {
        // An empty first page counts as a successful refresh, not a failure.
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        baseBinding?.recyclerView?.let {
            setEmptyView(layoutInflater.inflate(R.layout.view_default_page_no_data, it.parent as ViewGroup, false))
        }
    }

    /**
     * 下载进度更新
     */
    override fun updateProgress(obj: Any?): Int {
        // Only apps held in DownloadCache update the list; the return value is always 0.
        val appInfo = obj as AppInfo?
        appInfo?.let {
            if (DownloadCache.containsApp(it.appid)) {
                adapter?.updateProgress(it)
            }
        }
        return 0
    }

    override fun handleExcption(obj: Any?) {
        val appInfo = obj as AppInfo?
        appInfo?.let {
            if (DownloadCache.containsApp(it.appid)) {
                // Exceptions for cached apps make the adapter refresh that app's info instead of
                // its progress.
                adapter?.refreshAppInfo(it)
            }
        }
    }

    override fun handleAppDelete(obj: Any?) {
        val appInfo = obj as AppInfo?
        appInfo?.let {
            // Unlike the other callbacks, a deleted app is passed to the adapter without a
            // DownloadCache check.
            adapter?.updateProgress(it)
        }
    }

    /**
     * A refresh stores the templates under "newOnlineGameData", replaces the list and turns
     * load-more on. A later page appends its items. Both paths finish the footer with
     * loadMoreComplete.
     */
    private fun handleTemplates(isRefresh: Boolean, templates: List<BmHomeNewTemplates>) {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        context?.let { safeContext ->
            adapter?.run {
                when (isRefresh) {
                    // 刷新数据
                    true -> {
                        viewModel.saveCacheData(safeContext, "newOnlineGameData", templates)
                        setNewInstance(HomeMultipleTypeModel.transformTemplatesDatas(safeContext, templates).toMutableList())
                        loadMoreModule.isEnableLoadMore = true
                    }
                    // 加载更多
                    else -> if (templates.isNotEmpty()) {
                        addData(HomeMultipleTypeModel.transformTemplatesDatas(safeContext, templates))
                    }
                }
                loadMoreModule.loadMoreComplete()
            }
        }
    }

    /**
     * Clicking the item that already plays does nothing. Clicking another item first releases the
     * current one: if item 2 plays and item 5 is clicked, the player is released, moved into item
     * 5's frame, started, and the position becomes 5.
     */
    private fun startPlayback(
        title: String?,
        appVideo: AppVideoEntity?,
        frameLayout: FrameLayout?,
        prepareView: PrepareView?,
        position: Int
    ) {
        // 如果播放同一个视频，不再重复执行事件
        if (currentPlayPosition == position) {
            return
        }
        if (currentPlayPosition != -1) {
            releasePlayer()
        }
        //添加播放器
        videoView?.setUrl(appVideo?.url)
        titleView?.setTitle(title)
        // The clicked item's PrepareView is added to the controller before playback starts.
        prepareView?.let { videoController?.addControlComponent(it, true) }
        // 移除VideoView，保证之前的播放器被移除
        PlayerUtils.removeViewFormParent(videoView)
        // Index 0 places the player below the frame's existing children, so views already in the
        // frame draw over it.
        frameLayout?.addView(videoView, 0)
        //播放之前将VideoView添加到VideoViewManager
        VideoViewManager.instance().add(videoView, "First")
        videoView?.start()
        // The position is recorded only after start, and the idle listener resets it when the
        // player stops.
        currentPlayPosition = position
    }
}
