/*
 * Shows a paged list of apps taken from one of two view-model sources, chosen by the "status"
 * argument, with pull-to-refresh, load-more and an edit mode for removing one app or a batch.
 * lazyInit reads the flag and then initView wires the list and sends the first request. request
 * sends page parameters to the view model, and onDataLoaded turns each result into a LoadSir
 * state, adapter data and load-more footer state. Check-box clicks collect app ids in selectedIds
 * for batch removal, and a successful removal resets the list to page 1 and reloads it.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DisplayUtils
import app.util.RequestParams
import app.util.ToastUtils
import app.loadmore.CustomLoadMoreView
import app.core.base.config.AppConfig
import app.common.util.LoadSirHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.databinding.FragmentMyCollectBinding
import com.torvenix.pellanix.appcenter.ui.adapter.MyCollectAdapter
import com.torvenix.pellanix.appcenter.ui.dialog.AppRemoveDialog
import com.torvenix.pellanix.appcenter.vm.MyCollectVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MyCollectFragment : BaseObserverLazyFragment<FragmentMyCollectBinding>(), OnRefreshListener, OnItemChildClickListener {

    private var loadService: LoadService<*>? = null
    private var hasError = false
    /**
     * Chooses the data source: true uses the getStatusApps/removeStatusApps calls, false uses the
     * collect calls.
     */
    private var status = false
    private var adapter: MyCollectAdapter? = null
    private var extraCount = 0
    private var viewModel: MyCollectVM? = null
    /**
     * Page numbers start at 1, and page 1 means the list is replaced instead of appended to.
     */
    private var page = 1
    /**
     * App ids checked in edit mode, sent comma-joined by batch removal and cleared on refresh or
     * after a successful removal.
     */
    private var selectedIds: MutableList<Int> = ArrayList()

    companion object {
        fun newInstance(status: Boolean): MyCollectFragment {
            return MyCollectFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("status", status)
                }
            }
        }
    }

    override fun handleAppDelete(`object`: Any?) {
        // Redraws the row matching the given AppInfo; the object must be an AppInfo or null, or
        // the cast throws.
        adapter?.refreshItem(`object` as AppInfo?)
    }

    override fun handleExcption(`object`: Any?) {
        adapter?.refreshItem(`object` as AppInfo?)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_collect
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getFragmentViewModel(MyCollectVM::class.java)
    }

    override fun lazyInit() {
        // Read here, before initView, because the first request already branches on status.
        status = arguments?.getBoolean("status") ?: false
        initView()
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        baseBinding?.recyclerView?.layoutManager = layoutManager
        adapter = MyCollectAdapter(null)
        baseBinding?.recyclerView?.adapter = adapter
        // Must run before the showCallback below, since it is what creates loadService; until then
        // the null-safe call would do nothing.
        onLoadOnClick()
        request()
        loadService?.showCallback(LoadingCallback::class.java)
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        adapter?.apply {
            addChildClickViewIds(R.id.check_box, R.id.ib_more_edit)
            setOnItemChildClickListener(this@MyCollectFragment)
            loadMoreModule?.setOnLoadMoreListener { loadMore() }
            loadMoreModule?.loadMoreView = CustomLoadMoreView()
        }
        baseBinding?.tvCancel?.throttleClick {
            adapter?.changeEditMode(false)
            baseBinding?.linearEdit?.visibility = View.GONE
            var layoutParams: ViewGroup.LayoutParams? = baseBinding?.recyclerView?.layoutParams
            // This cast assumes the list sits directly inside the SmartRefreshLayout.
            layoutParams = layoutParams as SmartRefreshLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            baseBinding?.recyclerView?.layoutParams = layoutParams
        }

        baseBinding?.tvBatchRemove?.throttleClick {
            if (selectedIds.size == AppConfig.pageIndex) {
                ToastUtils.show("您还未选中要删除的游戏~")
            }
            else {
                // Builds the appIds value: ids 3 and 7 give "3,7," and the substring drops the
                // trailing comma to leave "3,7".
                val stringBuilder = StringBuilder()
                for (selectedId in selectedIds) {
                    stringBuilder.append(selectedId).append(",")
                }
                var str = stringBuilder.toString()
                str = str.substring(0, stringBuilder.length - 1)
                val map = RequestParams.buildBasicParams(context)
                map["appIds"] = str
                if (status) {
                    viewModel?.removeStatusApps(map)
                } else {
                    viewModel?.removeCollectApps(map)
                }
            }
        }
    }

    override fun observe() {
        // Any successful removal, single or batch, clears the selection and reloads from page 1.
        viewModel?.removeResult()?.observe(this, Observer<Boolean> {
            if (it) {
                selectedIds.clear()
                page = 1
                request()
            }
        })
    }

    private fun onDataLoaded(list: MutableList<AppInfoEntity>?) {
        baseBinding?.refreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()
        // A null list marks a failed load. On page 1 the whole page shows timeout when there is no
        // network and error otherwise; on later pages only the load-more footer shows failure.
        if (list == null) {
            // Stops loadMore from advancing the page, so the next attempt fetches the failed page
            // again.
            hasError = true
            if (page == 1) {
                //网络失败
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            hasError = false
            if (page == 1) {
                // An empty first page shows the empty-state view and leaves the previous adapter
                // data in place.
                if (list.isEmpty()) {
                    LoadSirHelper.showEmptyCallback(loadService, "暂无数据", R.drawable.no_data_page)
                } else {
                    loadService?.showSuccess()
                    adapter?.setList(list)
                }
            } else {
                if (list.isNotEmpty()) {
                    adapter?.addData(list)
                }
            }
        }
        list?.let {
            // A page holds 10 items, so fewer than 10 ends loading. For example, a first page of 4
            // items leaves 4 rows, under 6, so loadMoreEnd(true) hides the end footer. A second
            // page of 3 leaves 13 rows, so the footer is shown.
            if (it.size < 10) {
                if ((adapter?.data?.size ?: 0) < 6) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd(false)
                }
            } else if (it.size == 10) {
                // With a full page, the next page starts loading once the user scrolls to within 6
                // items of the end.
                adapter?.loadMoreModule?.preLoadNumber = 6
            }
        }
    }

    private fun loadMore() {
        if (!hasError) {
            page++
        }
        request()
    }

    private fun onLoadOnClick() {
        val loadSir = LoadSir.getDefault()
        // Wraps the refresh layout so loading, error, timeout and empty views replace it; a reload
        // tap shows loading and requests the current page again.
        loadService = loadSir.register(baseBinding?.refreshLayout, Callback.OnReloadListener {
            loadService?.showCallback(LoadingCallback::class.java)
            request()
        })
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        var isChecked: Boolean
        val info = adapter.data[position] as AppInfoEntity
        when (view.id) {
            R.id.check_box -> {
                isChecked = (view as CheckBox).isChecked
                if (isChecked) {
                    info.flag = true
                    // An entry with no app is stored as id 0; unchecking removes the first
                    // matching id from the list.
                    selectedIds.add(info.app?.id ?: 0)
                } else {
                    info.flag = false
                    selectedIds.remove(info.app?.id ?: 0)
                }
            }
            R.id.ib_more_edit -> {
                // Removes only this row's app, and only after the dialog confirms; the result
                // arrives through the observer set up in observe.
                AppRemoveDialog(context) {
                    val map = RequestParams.buildBasicParams(context)
                    map["appIds"] = info.app?.id ?: 0
                    if (status) {
                        viewModel?.removeStatusApps(map)
                    } else {
                        viewModel?.removeCollectApps(map)
                    }
                }.show()
            }
            else -> {}
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh drops the selection because the reloaded rows replace the ones that were
        // checked.
        selectedIds.clear()
        page = 1
        request()
    }

    fun request() {
        val map = RequestParams.buildBasicParams(context)
        map["pageNum"] = page
        map["pageSize"] = 10
        if (status) {
            // Each call observes the view-model LiveData with the view lifecycle, and every
            // emitted list is passed to onDataLoaded, which branches on the page value at the time
            // it runs.
            viewModel?.getStatusApps(map)?.observe(viewLifecycleOwner, Observer {  list ->
                onDataLoaded(list)
            })
        } else {
            viewModel?.getCollectApps(map)?.observe(viewLifecycleOwner, Observer {  list ->
                onDataLoaded(list)
            })
        }
    }

    override fun updateProgress(`object`: Any?): Int {
        adapter?.updateProgress(`object` as AppInfo?)
        // Always returns 0 after passing the AppInfo to the adapter.
        return 0
    }

    /**
     * Switches the adapter's edit mode together with the bottom action bar.
     */
    fun toggleEditMode() {
        if (adapter?.isEditMode == true) {
            adapter?.changeEditMode(false)
            baseBinding?.linearEdit?.visibility = View.GONE
            var layoutParams: ViewGroup.LayoutParams? = baseBinding?.recyclerView?.layoutParams
            layoutParams = layoutParams as SmartRefreshLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            baseBinding?.recyclerView?.layoutParams = layoutParams

        } else {
            adapter?.changeEditMode(true)
            baseBinding?.linearEdit?.visibility = View.VISIBLE

            var layoutParams: ViewGroup.LayoutParams? = baseBinding?.recyclerView?.layoutParams
            layoutParams = layoutParams as SmartRefreshLayout.LayoutParams
            // Adds a 44dp bottom margin while the bar is visible so the bar does not cover the
            // last rows; leaving edit mode sets the margin back to zero.
            layoutParams.setMargins(
                0,
                0,
                0,
                DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp_44)
            )
            baseBinding?.recyclerView?.layoutParams = layoutParams
        }
    }
}
