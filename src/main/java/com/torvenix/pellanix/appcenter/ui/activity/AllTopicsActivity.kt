/*
 * Shows a paged list of topics fetched with the "special-topic" request, in a RecyclerView inside
 * a pull-to-refresh layout that a LoadSir service wraps for loading, error and empty screens.
 * initView reads the title, builds the list, registers the load service, reads dataSetId and
 * requests page 1. Later pages come from the adapter's load-more module. Every response goes
 * through renderTopics, which uses the shared pageNum to choose between replacing the list,
 * appending to it, showing a status screen or rolling the counter back. Tapping an item opens
 * ThematicDetailsActivity with that topic's fields as extras.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.ChannelUtils.getVersionCode
import app.loadmore.CustomLoadMoreView
import app.download.util.CommonUtils
import app.common.util.LoadSirHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicEntity
import com.torvenix.pellanix.appcenter.databinding.AllTopicsActivityBinding
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.ThematicDetailsActivity
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.AllTopicsAdapter
import com.torvenix.pellanix.appcenter.vm.thematic.AllTopicsVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@Route(path = "/appCenter/AllTopicsActivity")
class AllTopicsActivity : BmBaseActivity<AllTopicsActivityBinding>(), OnRefreshListener, OnItemClickListener {
    private var adapter: AllTopicsAdapter? = null
    /**
     * -1 means no data-set filter, and the request then leaves out the dataSetId parameter.
     */
    private var dataSetId: Int = -1
    var title: String? = null
    private var viewModel: AllTopicsVM? = null
    /**
     * One-based page counter shared by both fetches and renderTopics, which reads it to tell the
     * first page from later ones.
     */
    private var pageNum = 1
    private var loadService: LoadService<*>? = null
    /**
     * Falls back to the all_topics string when title is null or empty; title is only assigned in
     * initActionBar.
     */
    override fun getClassName() = if (TextUtils.isEmpty(title)) {
        resources.getString(R.string.all_topics)
    } else title
    override fun getLayoutId() = R.layout.all_topics_activity
    override fun initView() {
        // Must run first, because setupRecyclerView copies title into the adapter's pageName.
        initActionBar()
        setupRecyclerView()
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(AllTopicsVM::class.java)
    }

    /**
     * Left empty because setupRecyclerView already issues the first request.
     */
    override fun loadData() {

    }

    private fun setupRecyclerView() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.layoutManager = manager
        adapter = AllTopicsAdapter(null)
        adapter?.pageName = title
        binding?.recyclerView?.adapter = adapter

        // Has to come before the showCallback call below, since loadService stays null until it is
        // registered and the safe call would then do nothing.
        onLoadOnClick()
        loadService?.showCallback(LoadingCallback::class.java)
        // The refresh layout only handles pull-to-refresh; paging goes through the adapter's
        // load-more module instead.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)
        adapter?.loadMoreModule?.setOnLoadMoreListener { fetchNextPage() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        adapter?.setOnItemClickListener(this)
        // A missing or non-numeric extra becomes -1, so no filter is sent; it is read before
        // fetchFirstPage because that request uses it.
        dataSetId = CommonUtils.parseIntOrDefault(intent.getStringExtra("dataSetId"), -1)
        fetchFirstPage()
    }

    private fun fetchFirstPage() {
        // Resetting to 1 makes renderTopics replace the list rather than append to it.
        pageNum = 1
        val map = RequestParams.buildBasicStringParams(this)
        map["appVersion"] = getVersionCode(this).toString()
        map["pageNum"] = pageNum.toString()
        if (dataSetId != -1) {
            map["dataSetId"] = dataSetId.toString()
        }
        viewModel?.allTopic("special-topic", map)?.observe(this, Observer {
            // Null emissions are ignored.
            it ?: return@Observer
            renderTopics(it)
        })
    }

    private fun fetchNextPage() {
        // Incremented before the request; renderTopics rolls it back when the page fails, so the
        // retry asks for the same page number.
        pageNum++
        val map = RequestParams.buildBasicStringParams(this)
        map["appVersion"] = getVersionCode(this).toString()
        map["pageNum"] = pageNum.toString()
        if (dataSetId != -1) {
            map["dataSetId"] = dataSetId.toString()
        }
        viewModel?.allTopic("special-topic", map)?.observe(this, Observer {
            it ?: return@Observer
            renderTopics(it)
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fetchFirstPage()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every adapter item is a TopicDetailsEntity.
        val entity = adapter.data[position] as TopicDetailsEntity
        entity.name?.let {
            StatisticsUtils.onEvent(this, "$title-进专题详情", it)
        }
        val intent = Intent(this, ThematicDetailsActivity::class.java)
        // An unparsable dataId becomes 0 here, not -1.
        intent.putExtra("manage_dataid", CommonUtils.parseIntOrDefault(entity.dataId, 0))
        intent.putExtra("jump_common_list_filter", entity.filter)
        intent.putExtra("specialId", entity.id.toString())
        intent.putExtra("title", entity.name)
        intent.putExtra("tdCodeName", entity.describe)
        intent.putExtra("imageurl", entity.backgroundUrl)
        startActivity(intent)
    }

    /**
     * 专题数据渲染
     * 添加应用列表渲染
     */
    fun renderTopics(topicEntity: TopicEntity) {
        // Stops both the refresh and load-more indicators whatever the result.
        binding?.refreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()
        val dataNotEmpty = !topicEntity.templates.isNullOrEmpty()
        if (!dataNotEmpty) { // 为空时判断
            // An empty first page shows the timeout screen when there is no network, otherwise the
            // error screen, and leaves the list unchanged.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable())
                    loadService?.showCallback(TimeoutCallback::class.java)
                else loadService?.showCallback(ErrorCallback::class.java)
            } else {
                // Undoes the increment from fetchNextPage: if page 3 fails, pageNum goes back to
                // 2, so the next load-more asks for page 3 again.
                pageNum--
                adapter?.loadMoreModule?.loadMoreFail()
            }
        } else if (pageNum == 1) {// 第一页数据时的判空处理
            // Only the first template's data is shown; the other templates are ignored.
            val dataSize = topicEntity.templates?.get(0)?.data?.size?:0
            if (dataSize == 0) LoadSirHelper.showEmptyCallback(loadService, "暂无专题", R.drawable.no_data_page)
            else {
                loadService?.showSuccess()
                adapter?.setNewInstance(topicEntity.templates?.get(0)?.data?.toMutableList())
            }
        } else if (!topicEntity.templates.isNullOrEmpty() && topicEntity.templates?.size != 0)
            // Appends the first template's items for pages after the first.
            topicEntity.templates?.get(0.takeUnless { topicEntity.templates?.size == 0 } ?: -1)?.data?.let { adapter?.addData(it)  }
        if(topicEntity.templates?.size?:0 != 0) {
            val di = topicEntity.templates?.get(0)?.data
            if (di != null) {
                // A page with fewer than 10 items is treated as the last one. loadMoreEnd(true)
                // hides the end footer when the whole list has fewer than 6 items, for example 4,
                // and false keeps it visible.
                if (di.size < 10) {
                    if ((adapter?.data?.size ?: 0) < 6) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        adapter?.loadMoreModule?.loadMoreEnd(false)
                    }
                } else {
                    // Compares the number of templates, not items, to 10 before setting the
                    // preload threshold to 6.
                    if (topicEntity.templates?.size == 10){
                        adapter?.loadMoreModule?.preLoadNumber = 6
                    }
                }
            }
        }
    }

    /**
     * 加载错误的回调
     */
    private fun onLoadOnClick() {
        // Tapping the retry area of a status screen shows loading and reloads from page 1.
        loadService =
            LoadSir.getDefault().register(binding?.refreshLayout) {
                loadService?.showCallback(LoadingCallback::class.java)
                fetchFirstPage()
            }
    }

    private fun initActionBar() {
        // Read before the action bar is drawn and before the adapter takes it as pageName.
        title = intent.getStringExtra("title")
        binding?.actionBar?.showMiddleTitleWithColor(if (TextUtils.isEmpty(title)) {
            resources.getString(R.string.all_topics)
        } else title, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }
}
