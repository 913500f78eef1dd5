/*
 * Base for home-feed fragments that turns paged template responses into adapter items and keeps
 * per-view-type lists filled. onContentLoaded picks between first-page render, empty view,
 * load-more failure and end of data, then hands templates to renderTemplates. renderTemplates
 * replaces and caches the list or appends to it. loadData builds request params, observes the
 * LiveData from requestData and passes results to appendAppList, which updates one view type or
 * restarts it at page 1. Subclasses supply the adapter, refresh layout, view model and show*
 * callbacks.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.download.task.AppChecks
import app.util.RequestParams
import app.common.callback.lazy.LazyCallback
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class HomeBaseFragment<T : ViewDataBinding> : BaseObserverLazyFragment<T>(),
    LazyCallback {

    abstract fun getAdapter(): HomeMultipleItemRvAdapter?

    abstract fun getDataId(): String
    abstract fun getRefreshLayout(): SmartRefreshLayout?
    abstract fun getViewModel(): HomeBaseVM?

    fun onContentLoaded(bean: DataHomeContentBean?, pageNum: String) {
        // A null bean means the request failed. On page "1" a failure message is shown; on later
        // pages the load-more footer reports failure instead.
        if (bean == null) {
            if (TextUtils.equals(1.toString(), pageNum))
                showMessage(getString(R.string.load_fail_please_wait))
            else
                showLoadMoreFailed()
        } else {
            val isFirstPage = TextUtils.equals(1.toString(), pageNum)
            if (isFirstPage) {//第一页

                // On the first page, null or empty templates show the empty view. Otherwise the
                // whole list is replaced and cached (isRefresh = true).
                if ((bean.templates?.size ?: 0) > 0) {
                    bean.templates?.let { renderTemplates(true, bean.pageSize, it) }
                } else {
                    showNoDataView()
                }
            } else {
                // Later pages append their templates. A null or empty list here marks the end of
                // paging.
                if ((bean.templates?.size ?: 0) > 0) {
                    bean.templates?.let { renderTemplates(false, bean.pageSize, it) }
                } else {
                    showNoMoreData()
                }
            }
        }
    }

    abstract fun showMessage(msg: String?)

    abstract fun showLoadMoreFailed()

    abstract fun showNoDataView()

    abstract fun showNoMoreData()

    abstract fun setRefreshing(attach: Boolean)

    fun loadData(context: Context, viewType: Int, pageNum: String, pageSize: String, dataId: String) {
        val map = RequestParams.buildBasicStringParams(context)
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        map["dataId"] = dataId
        // If requestData returns null, nothing is observed and no retry follows. Each call
        // registers a new observer bound to this fragment's lifecycle.
        val liveData = requestData(viewType, map)
        liveData?.observe(this) {
            if (it == null) {
                appendAppList(context, viewType, map["pageNum"], map["pageSize"], map["dataId"], null)
            } else {
                appendAppList(context, viewType, map["pageNum"], map["pageSize"], map["dataId"], it)
            }
        }
    }

    abstract fun requestData(viewType: Int, mapParams: Map<String, String>): MutableLiveData<List<AppInfoEntity>>?

    private fun appendAppList(context: Context, viewType: Int, pageNum: String?, pageSize: String?, dataId: String?, list: List<AppInfoEntity>?) {
        // A non-empty list goes to the adapter for this viewType as a mutable copy.
        if (!AppChecks.isEmpty(list)) {
            getAdapter()?.refreshItemPayload(viewType, list?.toMutableList())
        } else {
            // An empty result from a later page, or with no pageNum, wraps back to page 1. An
            // empty first page stops here, so requests cannot loop forever. For example, pageNum
            // "3" empty resets and requests "1", while pageNum "1" empty does nothing. pageNum
            // must be numeric, since parseInt is applied to it.
            if (pageNum == null || Integer.parseInt(pageNum) != 1) {//第一页请求如果为空,则不再请求
                // Stores 0 for this viewType in the adapter's map before the page-1 request is
                // made.
                getAdapter()?.viewTypeMap?.put(viewType, 0)
                // A missing pageSize falls back to "10" and a missing dataId to "0".
                loadData(context, viewType, "1", pageSize
                        ?: "10", dataId ?: "0")
            }
        }
    }

    /**
     * 初始化控件以及数据，将得到的数据渲染到对应的部位
     */
    @SuppressLint("CheckResult")
    fun renderTemplates(isRefresh: Boolean, pageSize: Int, templates: List<BmHomeNewTemplates>) {
        // Ends both the fragment's own refreshing state and the SmartRefreshLayout indicator
        // before the adapter is touched.
        setRefreshing(false)
        getRefreshLayout()?.finishRefresh(true);
        if (isRefresh) {
            //刷新并缓存数据
            activity?.application?.let {
                // Only the refresh path caches, keyed by getDataId(). Caching is skipped when no
                // activity or application is available.
                getViewModel()?.saveCacheData(it, getDataId(), templates)
            }
            // If context is null, the adapter receives null as its new list.
            getAdapter()?.setNewInstance(context?.let {
                HomeMultipleTypeModel.transformTemplatesDatas(it, templates).toMutableList()
            })
        } else {
            //上拉加载更多
            if (templates.isNotEmpty()) {
                // Templates are turned into items with the current context and appended. With no
                // context, nothing is added.
                val list = context?.let {
                    HomeMultipleTypeModel.transformTemplatesDatas(it, templates)
                }
                if (list != null) {
                    getAdapter()?.addData(list)
                }
            }
        }
        // Runs on both the refresh and append paths, so the load-more footer always leaves its
        // loading state.
        getAdapter()?.loadMoreModule?.loadMoreComplete()
    }
}
