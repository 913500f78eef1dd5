/*
 * Shows a paged list of open-service entries for one type, filtered by a date picked from a row of
 * tabs, and lets the user add or remove a calendar reminder for each entry. lazyInit builds the
 * adapter, then observes the date-tab LiveData; onDataChanged passes the dates to showDateTabs,
 * which selects the first tab and calls refresh. refresh and loadMore set pageNum and call
 * requestData, whose result goes through onListResult to updateList or to one of the empty, error
 * or load-more state methods. pageNum, date, loadFailed and requestSeq are state shared by these
 * methods. clickedPosition carries the tapped row from the click listener, through the calendar
 * permission request, to toggleReminder.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.openService

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentOpenServiceListBinding
import com.torvenix.pellanix.appcenter.ui.adapter.openservice.OpenServiceAdapter
import com.torvenix.pellanix.appcenter.vm.openservice.OpenServiceListVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import app.util.CalendarHelper
import app.util.DisplayUtils
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.ToastUtils
import lib.app.base.common.utils.isContextDestroyed
import app.loadmore.CustomLoadMoreView
import app.dialog.DialogFactory
import pub.devrel.easypermissions.EasyPermissions
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

// 开服列表
class OpenServiceListFragment : LazyVmFragment<FragmentOpenServiceListBinding>(), EasyPermissions.PermissionCallbacks {
    /**
     * Created in initView and null until lazyInit runs; every use goes through ?. so earlier calls
     * do nothing.
     */
    private var adapter: OpenServiceAdapter? = null
    /**
     * Adapter position of the last tapped reminder button; toggleReminder reads it, possibly
     * later, after the permission callback b runs.
     */
    private var clickedPosition: Int = 0
    private var viewModel: OpenServiceListVM? = null
    /**
     * initView overwrites this from the arguments, with 1 as the default there, so the 2 here only
     * holds before initView runs.
     */
    private var openServiceType: Int = 2
    /**
     * Set true only by showLoadMoreFail; loadMore reads it to decide whether to advance pageNum,
     * and updateList, showNoDataView and showLoadMoreEnd clear it.
     */
    private var loadFailed: Boolean = false
    /**
     * 1-based page index; refresh resets it to 1, and onListResult compares the sent value with
     * "1" to tell the first page from later ones.
     */
    private var pageNum: Int = 1
    /**
     * Text of the selected date tab, sent as the "date" parameter; an empty string is sent while
     * it is null.
     */
    private var date: String? = null
    /**
     * Child index in llDateTab of the highlighted tab, used by the tab click listener to restore
     * the previous tab's style.
     */
    private var selectedTabIndex = 0
    /**
     * Incremented by each requestData call so that stale list results can be recognised and
     * dropped.
     */
    private var requestSeq = 0
    companion object {
        /**
         * updateList treats a first page shorter than this as the end of the list; for example, 7
         * items against a size of 10 ends loading more.
         */
        const val PAGE_SIZE = 10 //每页大小
        const val REQUEST_CODE_CALENDAR = 125 //日历权限code

        /**
         * Stores the type under "open_service_type", the key initView reads back; arguments set
         * this way are kept when Android recreates the fragment.
         */
        fun createFragment(openServiceType: Int): OpenServiceListFragment {
            val sourceListFragment = OpenServiceListFragment()
            val bundle = Bundle()
            bundle.putInt("open_service_type", openServiceType)
            sourceListFragment.arguments = bundle
            return sourceListFragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_open_service_list
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(OpenServiceListVM::class.java)
    }

    /**
     * Hands the permission result to EasyPermissions, with this fragment as the callback receiver.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * initView must run first because observeData sends openServiceType, which initView sets.
     */
    override fun lazyInit() {
        initView()
        observeData()
    }

    fun initView() {
        openServiceType = arguments?.getInt("open_service_type", 1) ?: 1
        // The label passed to the adapter is "历史开服" only for type 1; every other type gets "即将开服".
        val statisticsName = if (openServiceType == 1) "历史开服" else "即将开服"
        adapter = OpenServiceAdapter(null, statisticsName)
        // Registers tv_reminder so that taps on it reach the child-click listener below.
        adapter?.addChildClickViewIds(R.id.tv_reminder)
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter?.loadMoreModule?.loadMoreView = (CustomLoadMoreView())
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_reminder) {
                clickedPosition = position
                val item = adapter?.data?.get(position)
                // Items whose openServiceStatus is 1 ignore the tap; toggleReminder repeats the
                // same check.
                if (item != null && item.openServiceStatus != 1) {
                    // With the permission already granted the reminder toggles at once; otherwise
                    // permission is requested, and b later calls toggleReminder with the stored
                    // clickedPosition.
                    if (CalendarHelper.hasCalendarPermission(context)) {
                        toggleReminder()
                    } else {
                        val msg: String = getString(R.string.calendar_permissions_tips)
                        EasyPermissions.requestPermissions(
                            this@OpenServiceListFragment,
                            msg,
                            REQUEST_CODE_CALENDAR,
                            *CalendarHelper.permissions
                        )
                    }
                }
            }
        }
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerView?.adapter = adapter
        // A pull-to-refresh reloads page 1 for the current date.
        baseBinding?.refreshLayout?.setOnRefreshListener(OnRefreshListener {
            refresh()
        })
    }

    //设置提醒
    private fun toggleReminder() {
        // Looks up the row at the stored position; if that row is not currently laid out, the
        // holder is null and the method does nothing.
        val viewHolder: BaseViewHolder? =
            baseBinding?.recyclerView?.findViewHolderForAdapterPosition(clickedPosition) as BaseViewHolder?
        val tvReminder = viewHolder?.getViewOrNull<TextView>(R.id.tv_reminder)
        if (adapter != null && tvReminder != null) {
            val openServiceEntity: AppInfoEntity? = adapter?.data?.get(clickedPosition)
            if (openServiceEntity != null) {
                if (openServiceEntity.openServiceStatus != 1) {
                    // gameName falls back to an empty string when app is null, and openServiceTime
                    // falls back likewise when kaifu is null.
                    val gameName = if (openServiceEntity.app != null) openServiceEntity.app?.name else ""
                    val openServiceTime =
                        if (openServiceEntity.kaifu != null) openServiceEntity.kaifu?.startTime else ""
                    val reminderMessage = CalendarHelper.buildOpenServerMessage(openServiceEntity)
                    // The status is flipped on the list entity itself: 3 becomes 2 and the
                    // calendar event is removed, while any other allowed value becomes 3 and an
                    // event is added.
                    if (openServiceEntity.openServiceStatus == 3) {
                        //取消设置
                        openServiceEntity.openServiceStatus = 2
                        tvReminder.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                        tvReminder.text = getString(R.string.add_reminder)
                        // The statistics event is reported only when gameName is non-empty.
                        if (!isContextDestroyed(context) && !TextUtils.isEmpty(gameName)) {
                            context?.let { StatisticsUtils.reportEvent(it, "开服表-删除提醒", reminderMessage) }
                        }
                        if (gameName != null) {
                            CalendarHelper.removeEvent(context, gameName, reminderMessage)
                        }
                        if (!isContextDestroyed(context)) {
                            ToastUtils.showToast(context, "已取消提醒")
                        }
                    } else {
                        //创建日历提醒
                        openServiceEntity.openServiceStatus = 3
                        tvReminder.text = getString(R.string.cancel_reminder)
                        tvReminder.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)

                        //埋点
                        if (!isContextDestroyed(context) && !TextUtils.isEmpty(gameName)) {
                            context?.let { StatisticsUtils.reportEvent(it, "开服表-添加提醒", reminderMessage) }
                        }

                        // The status change and the toast happen on every API level, but the
                        // calendar event is only written on API 26 or newer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            CalendarHelper.addEventWithReminder(
                                context,
                                gameName,
                                reminderMessage,
                                openServiceTime,
                                5
                            )
                        }
                        if (!isContextDestroyed(context)) {
                            ToastUtils.showToast(context, "添加成功，开服前5分钟会收到提醒")
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the date tabs with the basic parameters plus type; the result goes to
     * onDataChanged.
     */
    private fun observeData() {
        // tab数据
        val requestParams = RequestParams.buildBasicParams(context)
        requestParams["type"] = openServiceType
        viewModel?.getOpenServiceDateTab(requestParams)?.observe(this) {
            onDataChanged(it)
        }
    }

    // 开服日期Tab
    fun showDateTabs(dateList: List<OpenServiceTimeEntity?>?) {
        if (isContextDestroyed(context)) {
            return
        }
        // A null or empty list shows the no-data view and creates no tabs.
        if (dateList.isNullOrEmpty()) {
            showNoDataView()
            return
        }
        // Spacing in pixels for tab margins and padding; both fall back to 0 if there is no
        // context.
        val px8 = context?.run { DisplayUtils.dpToPx(this, 8f) } ?: 0
        val px4 = context?.run { DisplayUtils.dpToPx(this, 4f) } ?: 0
        // Null entries are skipped, so a tab's child index can differ from its index in dateList;
        // the click listener therefore uses indexOfChild and never the loop index.
        for (i in dateList.indices) {
            if (dateList[i] == null) {
                continue
            }
            val tv = TextView(context)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.rightMargin = px8
            tv.layoutParams = layoutParams
            tv.setPadding(px8, px4, px8, px4)
            tv.textSize = 12f
            context?.let {
                tv.setTextColor(ContextCompat.getColor(it, R.color.color_909090))
                tv.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
            }
            tv.text = dateList[i]?.openServiceDate
            // The click listener resets the previous tab's colors, records the new index and date,
            // highlights this tab, shows the loading view and reloads page 1.
            tv.setOnClickListener {
                val selectedTab = baseBinding?.llDateTab?.getChildAt(selectedTabIndex) as TextView
                context?.run {
                    selectedTab.setTextColor(ContextCompat.getColor(this, R.color.color_909090))
                    selectedTab.background = ContextCompat.getDrawable(this, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                }
                selectedTabIndex = baseBinding?.llDateTab?.indexOfChild(it) ?: 0
                date = tv.text.toString()
                context?.run {
                    tv.setTextColor(ContextCompat.getColor(this, R.color.main_color))
                    tv.background = ContextCompat.getDrawable(this, R.drawable.bm_shape_bg_stroke_theme_r13)
                }
                showLoadingView()
                refresh()
            }
            baseBinding?.llDateTab?.addView(tv)
        }
        // The first tab is selected automatically and loaded, so the first list request is only
        // made once the tabs have arrived.
        val childCount = baseBinding?.llDateTab?.childCount ?: 0
        if (childCount > 0) {
            (baseBinding?.llDateTab?.getChildAt(0) as TextView).run {
                val selectedTab = this
                context?.let {
                    selectedTab.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                }
                context?.let {
                    selectedTab.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13)
                }
                selectedTabIndex = 0
                date = selectedTab.text.toString()
                showLoadingView()
                refresh()
            }
        }
    }

    //加载更多
    private fun loadMore() {
        // Example: if page 3 fails, loadFailed is true and the next loadMore sends page 3 again; a
        // success then clears the flag.
        if (!loadFailed) { //上次加载失败时重新请求同一页
            pageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    //下拉刷新
    private fun refresh() {
        // Load-more is switched off while page 1 is requested; setEmptyView and loadMore switch it
        // back on.
        pageNum = 1
        adapter?.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    //请求数据
    private fun requestData() {
        // The page number and page size are sent as strings, and date as an empty string when none
        // is selected.
        val requestParams = RequestParams.buildBasicParams(context)
        requestParams["type"] = openServiceType
        requestParams["date"] = date ?: ""
        requestParams["pageNum"] = pageNum.toString()
        requestParams["pageSize"] = PAGE_SIZE.toString()
        // Every call observes a new LiveData from the view model with this fragment as owner, so
        // each refresh or page adds its own observer. Only the latest request's result is applied.
        val seq = ++requestSeq
        viewModel?.getOpenServiceList(requestParams)?.observe(this) {
            // Example: two quick refreshes get seq 1 and seq 2; requestSeq is then 2, so the
            // result for seq 1 is ignored whenever it arrives.
            if (seq == requestSeq) {
                onListResult(requestParams, it)
            }
        }
    }

    /**
     * A null or empty date list shows the no-data view; otherwise the tabs are built.
     */
    private fun onDataChanged(dateList: MutableList<OpenServiceTimeEntity?>?) {
        if (dateList == null) {
            showNoDataView()
        } else if (dateList.size > 0) {
            showDateTabs(dateList)
        } else {
            showNoDataView()
        }
    }

    /**
     * A null list shows the error view on page 1 and a load-more failure on later pages. An empty
     * page 1 shows the no-data view, and an empty later page ends loading more.
     */
    private fun onListResult(
        requestParams: Map<String, Any?>,
        list: MutableList<AppInfoEntity>?
    ) {
        if (list == null) { // 返回数据错误,走异常业务
            // The page is identified by comparing the string form of the sent "pageNum" with "1".
            if (TextUtils.equals(1.toString(), requestParams["pageNum"].toString())) {
                showErrorView()
            } else {
                showLoadMoreFail()
            }
        } else if (TextUtils.equals(1.toString(), requestParams["pageNum"].toString())) { //加载第一页数据
            if (list.size > 0) {
                updateList(true, list)
            } else {
                showNoDataView()
            }
        } else {
            if (list.size > 0) {
                updateList(false, list)
            } else {
                showLoadMoreEnd()
            }
        }
    }

    /**
     * A first page (isTop) replaces the adapter data, while later pages are appended; in both
     * cases the refresh indicator is finished as a success.
     */
    fun updateList(isTop: Boolean, data: MutableList<AppInfoEntity>) {
        loadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.apply {
            if (isTop) { //第一页
                setNewInstance(data)
            } else {
                if (data.size > 0) {
                    adapter?.addData(data)
                }
            }
            val nowDataSize = data.size
            // Only a short first page ends loading more here, for example 7 items with a page size
            // of 10; later pages always complete, and the end comes when an empty page reaches
            // showLoadMoreEnd.
            if (isTop && nowDataSize < PAGE_SIZE) {
                loadMoreModule?.loadMoreEnd(isTop)
            } else {
                loadMoreModule?.loadMoreComplete()
            }
        }
    }

    //显示暂无数据
    fun showNoDataView() {
        // The flag is cleared and the refresh finished before the activity check, so the refresh
        // indicator stops even when the view is not inflated.
        loadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        if (isContextDestroyed(activity)) return
        baseBinding?.recyclerView?.run {
            // The view is inflated against the RecyclerView's parent for layout parameters but not
            // attached; the adapter shows it as its empty view.
            val noDataView = LayoutInflater.from(activity).inflate(R.layout.view_default_page_no_data, parent as ViewGroup, false)
            setEmptyView(noDataView)
        }
    }

    fun showErrorView() {
        // Finishes the refresh as failed; loadFailed is left unchanged because this path is only
        // used for page 1.
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (isContextDestroyed(activity)) return
        baseBinding?.recyclerView?.run {
            val errorView: View
            // Picks the network-error layout when there is no connection, and the general
            // load-failure layout otherwise.
            if (!BmNetWorkUtils.isNetworkConnected) {
                errorView = LayoutInflater.from(activity).inflate(
                    R.layout.view_default_page_net_work_error,
                    parent as ViewGroup, false
                )
            } else {
                errorView = LayoutInflater.from(activity).inflate(
                    R.layout.view_default_page_load_failure,
                    parent as ViewGroup,false
                )
            }
            // The retry button shows the loading view and reloads page 1.
            errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                showLoadingView()
                refresh()
            }
            setEmptyView(errorView)
        }
    }

    /**
     * Replaces the list with a loading view; called before each tab switch, retry and automatic
     * first-tab load.
     */
    fun showLoadingView() {
        baseBinding?.recyclerView?.run {
            val loadingView = layoutInflater.inflate(R.layout.view_default_page_loading, parent as ViewGroup, false)
            setEmptyView(loadingView)
        }
    }

    private fun setEmptyView(emptyView: View) {
        // Clears the adapter's data in place and notifies the adapter, so the empty view replaces
        // the old rows, and then switches load-more back on.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(emptyView)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    fun showLoadMoreEnd() {
        loadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * Sets loadFailed so that the next loadMore requests the same page again.
     */
    fun showLoadMoreFail() {
        loadFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * For the calendar request code, calls toggleReminder for the row stored in clickedPosition;
     * other codes are ignored.
     */
    override fun b(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == REQUEST_CODE_CALENDAR) {
            toggleReminder()
        }
    }

    /**
     * For the calendar request code, shows a dialog with a cancel option and a go-to-authorize
     * option; nothing is shown if the context is destroyed.
     */
    override fun a(requestCode: Int, perms: MutableList<String>) {
        if (isContextDestroyed(context)) return
        if (requestCode == REQUEST_CODE_CALENDAR) {
            context?.let {
                val dialog: BmCommonDialog = DialogFactory.buildInfoDialog(
                    it, getString(R.string.permission_refusal_reminder),
                    getString(R.string.game_open_service_permissions_tips),
                    getString(R.string.cancel_authorization),
                    getString(R.string.go_to_authorize),
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                            // When the listener receives which equal to 3, it opens the system
                            // app-details settings screen for this app's package.
                            if (which == 3) {
                                val intent = Intent()
                                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                intent.data = Uri.parse("package:" + context?.packageName)
                                this@OpenServiceListFragment.startActivity(intent)
                            }
                        }
                    })
                dialog.show()
            }
        }
    }


}
