/*
 * Shows a two-column staggered list of app posts, loaded page by page through HomeAmwayWallVM, and
 * opens a post's jump URL when it is tapped. First load, pull-to-refresh and the LoadSir retry all
 * go through resetAndRequest, and load-more goes through loadNextPage. The LiveData observer then
 * uses the returned list and pageNum to pick an error, empty or success state, replace or append
 * items, and end paging. pageNum and loadFailed are the state that the request side and the
 * observer share.
 */
package com.torvenix.pellanix.appcenter.ui.activity.homepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityHomeAmwayWallBinding
import com.torvenix.pellanix.appcenter.ui.adapter.HomeAmwayWallAdapter
import com.torvenix.pellanix.appcenter.vm.HomeAmwayWallVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.weight.MediaGridInset
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.util.LoadSirHelper
import app.core.base.config.AppConfig
import app.common.util.DensityUtil2
import app.loadmore.CustomLoadMoreView
import com.pellanix.basecommonlib.utils.AppVersionUtil
import app.util.JumpRouter
import app.util.RequestParams
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@Route(path = "/appCenter/HomeAmwayWallActivity")
class HomeAmwayWallActivity : BmBaseActivity<ActivityHomeAmwayWallBinding>(), OnRefreshListener,
    OnItemClickListener {
    private var pageCode: String? = null
    private var pageNum: Int = 1
    private val pageSize = 10
    private var loadService: LoadService<*>? = null
    var viewModel: HomeAmwayWallVM? = null
    /**
     * The observer sets this after each response; while it is true, loadNextPage keeps the same
     * pageNum, so the failed page is requested again rather than skipped.
     */
    private var loadFailed = false
    private var adapter: HomeAmwayWallAdapter? = null

    override fun getLayoutId() = R.layout.activity_home_amway_wall

    override fun getClassName() = getString(R.string.amway_wall)

    override fun initView() {
        // A missing extra becomes an empty string, which is passed on unchanged to every request.
        pageCode = intent?.getStringExtra("pageCode") ?: ""
        initActionBar()
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With gap handling off, the grid does not move items to fill gaps by itself; the scroll
        // listener below reassigns spans whenever the scroll state changes.
        gridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE // 关键
        binding?.let {
            it.recyclerView.layoutManager = gridLayoutManager
        }
        //itemDecoration
        val left = DensityUtil2.dp2px(this, 8f)
        // The 2 matches the span count of the layout manager above.
        val dividerItemDecoration = MediaGridInset(2, left, true)
        binding?.recyclerView?.addItemDecoration(dividerItemDecoration)

        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                gridLayoutManager.invalidateSpanAssignments()
            }
        })

        adapter = HomeAmwayWallAdapter(null)
        binding?.recyclerView?.adapter = adapter
        onLoadOnClick()

        binding?.refreshLayout?.apply {
            // The adapter's load-more module drives paging, so the refresh layout only handles
            // pull-to-refresh.
            setEnableLoadMore(false)
            setOnRefreshListener(this@HomeAmwayWallActivity)
        }

        adapter?.setOnItemClickListener(this)
        //上拉加载
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadNextPage() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(HomeAmwayWallVM::class.java)
    }

    override fun observe() {
        viewModel?.getAmwayWallLiveData()?.observe(this) { appInfoList ->
            binding?.refreshLayout?.finishRefresh()
            adapter?.loadMoreModule?.loadMoreComplete()
            // A null list, or one whose size equals AppConfig.pageIndex, counts as a failure. On
            // page 1 the whole screen shows the timeout or error view, chosen by connectivity; on
            // later pages only the load-more footer fails.
            if (null == appInfoList || appInfoList.size == AppConfig.pageIndex) {
                loadFailed = true
                if (pageNum == 1) {
                    if (!BmNetWorkUtils.isNetworkConnected()) {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    } else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                } else {
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            } else {
                loadFailed = false
                // Page 1 replaces the list and later pages append to it; an empty later page adds
                // nothing.
                if (pageNum == 1) {
                    if (appInfoList.isEmpty()) {
                        LoadSirHelper.showEmptyCallback(loadService, "暂无活动", R.drawable.no_data_page)
                    }
                    else {
                        loadService?.showSuccess()
                        adapter?.setList(appInfoList)
                    }
                } else {
                    if (appInfoList.isNotEmpty()){
                        adapter?.addData(appInfoList)
                    }
                }
            }
            if (null != appInfoList) {
                // A page shorter than pageSize closes load-more. For example, with pageSize 10, a
                // page of 4 items ends paging, while a full page of 10 keeps paging open and sets
                // the preload threshold to 6.
                if (appInfoList.size < pageSize) {
                    when {
                        adapter?.data?.size ?: 0 < 6 -> {
                            adapter?.loadMoreModule?.loadMoreEnd(true)//关闭条隐藏
                        }

                        else -> {
                            adapter?.loadMoreModule?.loadMoreEnd(false)
                        }
                    }
                } else if (appInfoList.size == pageSize) {
                    adapter?.loadMoreModule?.preLoadNumber = 6
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The clicked item is read from this activity's adapter field rather than from the adapter
        // parameter.
        val jumpUrl =
            (this@HomeAmwayWallActivity.adapter?.getItem(position) as BmHomeAppInfoEntity?)?.posts?.jumpUrl
        JumpRouter.openJumpUrl(this, jumpUrl, null)
    }

    override fun loadData() {
        resetAndRequest()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        resetAndRequest()
    }

    private fun initActionBar() {
        binding?.actionBar?.showMiddleTitleByRes(R.string.amway_wall, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    private fun onLoadOnClick() {
        // The user triggers this retry by tapping an error or timeout view; it shows the loading
        // state and starts again from page 1.
        loadService = LoadSir.getDefault().register(binding?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            resetAndRequest()
        }
    }

    private fun resetAndRequest() {
        // Every reset, whether it comes from the first load, pull-to-refresh or a retry, starts
        // from page 1, so the observer replaces the list instead of appending.
        pageNum = 1
        requestData()
    }

    /**
     * 上拉加载下一页
     */
    fun loadNextPage() {
        // Example: after pages 1 and 2 load, pageNum is 2, so the next call requests page 3; if
        // page 3 fails, the following call sends 3 again.
        if (!loadFailed) pageNum++
        requestData()
    }

    private fun requestData() {
        val map = RequestParams.buildDeviceParams(this)
        map["pageNum"] = pageNum.toString()
        // The server reads the page size under "pageSize"; it must match the pageSize the observer
        // compares a page with to find the end of the list.
        map["pageSize"] = pageSize.toString()
        map["appVersion"] = AppVersionUtil.getVersionCode(this).toString()//app版本号
        viewModel?.requestAmwayWallList(pageCode, map)
    }
}
