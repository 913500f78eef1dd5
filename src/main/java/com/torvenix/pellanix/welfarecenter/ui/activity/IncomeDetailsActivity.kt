/*
 * Shows a paged list of income records with pull-to-refresh, load-more driven by the adapter, and
 * LoadSir status pages. initView sets up the list, the refresh layout and LoadSir, then shows the
 * loading page and asks the view model for page 1. Results come back through the view model's
 * LiveData in observe. Each list either replaces the shown data or is appended, depending on the
 * view model's page index. Separate signals switch the screen to the error, timeout, empty or
 * end-of-list state. Pull-to-refresh and load-more only call the view model, so every screen
 * update happens in the observers.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.LoadSirHelper
import app.loadmore.CustomLoadMoreView
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.pellanix.mvp.ui.adapter.IncomeDetailsAdapter
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityIncomeDetailsBinding
import com.torvenix.pellanix.welfarecenter.viewmodel.IncomeDetailsViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 收入明细页面
 */
class IncomeDetailsActivity : BmBaseActivity<ActivityIncomeDetailsBinding>(),
    OnRefreshListener {

    private val viewModel by viewModels<IncomeDetailsViewModel>()
    private var loadService: LoadService<*>? = null
    var adapter = IncomeDetailsAdapter()

    override fun getClassName(): String = getString(R.string.income_details)

    override fun getLayoutId(): Int = R.layout.activity_income_details

    override fun initView() {
        initActionBar()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.layoutManager = linearLayoutManager
        binding?.recyclerView?.adapter = adapter
        // Load-more on the refresh layout is off. Paging is handled by the adapter's load-more
        // module instead, whose listener calls onLoadMore.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        // The lambda runs when the user taps a LoadSir status page: it shows loading again and
        // restarts from page 1. The same two steps then run once below for the first load.
        loadService = LoadSir.getDefault().register(binding?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            loadData()
        }
        loadService?.showCallback(LoadingCallback::class.java)
        loadData()
    }

    override fun loadData() {
        viewModel.refreshData()
    }

    override fun observe() {
        viewModel.getIncomeList().observe(this) { list->
            adapter.loadMoreModule.isEnableLoadMore = true
            binding?.refreshLayout?.finishRefresh()
            list?.let {
                // Page index 1 means a fresh load or a refresh, so the list is replaced. Any other
                // page is appended and the load-more footer is reset.
                if (viewModel.getPageIndex() == 1) {
                    loadService?.showSuccess()
                    adapter.setNewInstance(list.toMutableList())

                } else {
                    adapter.addData(list)
                    adapter.loadMoreModule.loadMoreComplete()
                }

                // A page of fewer than 10 items ends paging. For example, a first page of 4 rows
                // leaves 4 rows shown, which gives loadMoreEnd(true). A first page of 7 rows, or 3
                // rows appended to 10, leaves 6 or more shown and gives loadMoreEnd(false). A full
                // page of 10 sets the next load to start when 6 rows remain before the end.
                if (list.size < 10) {
                    if (adapter.data.size < 6) {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                } else if (list.size == 10) {
                    adapter.loadMoreModule.preLoadNumber = 6
                }
            }
        }

        //请求网络错误
        viewModel.getLoadError().observe(this) { errorCode->
            if (!BmNetWorkUtils.isNetworkConnected()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }

        //没有更多数据
        viewModel.getNoMoreData().observe(this) { adapter.loadMoreModule.loadMoreEnd(true) }

        //加载失败
        viewModel.getLoadMoreFailed().observe(this) { adapter.loadMoreModule.loadMoreFail() }

        viewModel.getEmptyData().observe(this){
            LoadSirHelper.showEmptyCallback(loadService, "暂无收入明细", R.drawable.no_data_page)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Adapter paging stays off until the next list arrives, so a load-more cannot run
        // alongside the refresh.
        adapter.loadMoreModule.isEnableLoadMore = false
        viewModel.refreshData()
    }

    private fun onLoadMore(){
        viewModel.loadMoreData()
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            showMiddleTitleByRes(R.string.income_details, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { onBackClick(it) }
        }
    }

    private fun onBackClick(view : View){
        finish()
    }
}
