/*
 * Shows a vertically scrolling, paged list of entries for the category named by the intent's
 * "pageCode" extra, under a title from the "title" extra. requestData builds each request from
 * pageNum and pageSize. The first load, pull-to-refresh and the LoadSir retry all restart at page
 * 1, while the adapter's load-more listener advances the page. The observer set up in observe
 * fills or appends the adapter, switches the LoadSir state and ends or fails load-more. loadFailed
 * links these steps: after a failed page, the next load-more asks for the same page again.
 */
package com.torvenix.pellanix.appcenter.ui.activity.homepage

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityHomeHotClassifyBinding
import com.torvenix.pellanix.appcenter.ui.adapter.HomeHotClassifyAdapter
import com.torvenix.pellanix.appcenter.vm.HomeHotClassifyVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.util.JumpRouter
import app.util.RequestParams
import app.util.ChannelUtils
import app.loadmore.CustomLoadMoreView
import app.core.base.config.AppConfig
import app.common.util.LoadSirHelper

/**
 * 热门分类列表页面
 */
@Route(path = "/appCenter/HomeHotClassifyActivity")
class HomeHotClassifyActivity : BmBaseActivity<ActivityHomeHotClassifyBinding>(), OnItemClickListener,
OnRefreshListener{

    /**
     * One-based page number sent as "pageNum"; the observer reads pageNum == 1 to choose between
     * replacing the list with whole-screen states and appending with footer states.
     */
    private var pageNum = 1
    /**
     * Set by the observer on every response; while true, loadNextPage repeats the current page
     * instead of advancing.
     */
    private var loadFailed = false
    /**
     * Items asked for per page; a response shorter than this ends load-more.
     */
    private val pageSize = 10
    private var adapter: HomeHotClassifyAdapter? = null

    var viewModel: HomeHotClassifyVM? = null
    private var loadService: LoadService<*>? = null

    private var pageCode: String? = null
    /**
     * Default title, kept when no extra is given; getClassName then yields "热门分类列表页".
     */
    private var title: String = "热门分类"


    /**
     * Shared by the first load, pull-to-refresh and the LoadSir retry, so each of them restarts at
     * page 1 and the observer replaces the list.
     */
    private fun resetAndRequest() {
        pageNum = 1
        requestData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_hot_classify
    }


    override fun getClassName(): String {
        return "$title"+"列表页"
    }

    override fun initView() {
        // An absent "title" extra keeps the default title, while pageCode falls back to an empty
        // string.
        title = intent?.getStringExtra("title") ?: title
        pageCode = intent?.getStringExtra("pageCode") ?: ""
        initActionBar()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = HomeHotClassifyAdapter(null)
        binding?.recyclerView?.adapter = adapter

        // loadService stays null until this registration runs, and every loadService?. call in the
        // observer would then do nothing.
        onLoadOnClick()


        // The refresh layout only handles pull-to-refresh; paging goes through the adapter's
        // load-more module instead.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)
        adapter?.setOnItemClickListener(this)

        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadNextPage()
        }
        adapter?.loadMoreModule?.loadMoreView =  CustomLoadMoreView()
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(HomeHotClassifyVM::class.java)
    }

    override fun loadData() {
        resetAndRequest()
    }

    override fun observe() {
        // Each emission first stops the refresh animation and the pending load-more, then branches
        // on the result.
        viewModel?.a()?.observe(this){ data ->

            binding?.refreshLayout?.finishRefresh()
            adapter?.loadMoreModule?.loadMoreComplete()

            // A non-null list whose size equals AppConfig.pageIndex skips this branch and takes
            // the final else, handled the same way as null.
            if(data != null && data.size != AppConfig.pageIndex)
            {
                loadFailed = false
                if (pageNum == 1) {
                    if (data.isNullOrEmpty()) {
                        LoadSirHelper.showEmptyCallback(loadService,"暂无活动", R.drawable.no_data_page)
                    } else {
                        loadService?.showSuccess()
                        adapter?.setList(data)
                    }
                } else {
                    if (!data.isNullOrEmpty()) {
                        adapter?.addData(data)
                    }
                }
            }else if(data == null) {
                loadFailed = true
                if (pageNum == 1) {
                    // On page 1 a missing network shows the timeout view and any other failure
                    // shows the error view; later pages only mark the footer as failed, so rows
                    // already loaded stay visible.
                    if (!BmNetWorkUtils.isNetworkConnected()) {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    } else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                } else {
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            }else {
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
            }
            // Example with pageSize 10: a page of 4 items when the adapter holds 4 in total gives
            // loadMoreEnd(true), which hides the end footer; with 6 or more items in total it
            // gives loadMoreEnd(false).
            if (data != null) {
                if (data.size < pageSize) {
                    if ((adapter?.data?.size ?: 0) < 6) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        adapter?.loadMoreModule?.loadMoreEnd(false)
                    }
                }
                else  {
                    if(data.size == pageSize) {
                        // A full page keeps load-more open and starts the next request once
                        // scrolling comes within 6 items of the end.
                        adapter?.loadMoreModule?.preLoadNumber = 6
                    }
                }
            }

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the item from the activity's own adapter rather than the listener parameter; a
        // null item passes a null title and a null jumpUrl on.
        val item = this@HomeHotClassifyActivity.adapter?.getItem(position) as BmHomeAppInfoEntity?
        val params = Bundle()
        params.putString("title", item?.name)
        JumpRouter.openJumpUrl(this@HomeHotClassifyActivity, item?.jumpUrl, params)
    }


    /**
     * 点击重新加载
     */
    private fun onLoadOnClick() {
        // The retry action shows the loading view and then requests page 1 again.
        loadService = LoadSir.getDefault().register(binding?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            resetAndRequest()
        }
    }

    private fun requestData() {
        // Paging fields are added to the device parameter map; the server reads the page size
        // under "pageSize".
        val map = RequestParams.buildDeviceParams(this@HomeHotClassifyActivity)
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        map["appVersion"] = ChannelUtils.getVersionCode(this).toString()
        viewModel?.a(pageCode, map)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        resetAndRequest()
    }

    /**
     * Example: page 2 fails, so loadFailed is true, and the next call asks for page 2 again
     * instead of page 3.
     */
    fun loadNextPage() {
        if (!loadFailed) {
            pageNum++
        }
        requestData()
    }

    /**
     * 显示ActionBar
     */
    private fun initActionBar() {
        // Uses the title resolved in initView, so this has to run after the "title" extra is read.
        binding?.actionBar?.showMiddleTitleWithColor(title, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

}
