/*
 * Shows today's server-opening list with a horizontal row of HH:mm time tabs kept in step with the
 * vertical list, and lets the user add or remove a calendar reminder per row. lazyInit runs
 * initView, which wires the adapter, the sticky headers and the scroll listener; it then shows the
 * loading view and calls refresh, which observes the view model and feeds renderTimeTabs and then
 * renderAppList. The scroll listener, tab clicks and renderAppList all read and rewrite
 * selectedIndex, restoring the old tab's style before highlighting the new one. clickedPosition
 * carries the tapped row across a calendar permission request, so toggleReminder can act on it
 * after the grant.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.openService

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentOpenServiceTodayBinding
import com.torvenix.pellanix.appcenter.ui.adapter.openservice.OpenServiceAdapter
import com.torvenix.pellanix.appcenter.vm.openservice.OpenServiceTodayVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.widget.StickyDecoration
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import pub.devrel.easypermissions.EasyPermissions
import app.util.CalendarHelper
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.dialog.DialogFactory

class OpenServiceTodayFragment : LazyVmFragment<FragmentOpenServiceTodayBinding>(), EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Request code passed to EasyPermissions and matched again in onPermissionsGranted and
         * onPermissionsDenied to tell calendar requests apart.
         */
        const val calendarPermissionRequestCode = 124
        fun newInstance(): OpenServiceTodayFragment {
            return OpenServiceTodayFragment()
        }
    }
    /**
     * Parses both the tab labels and each item's openServiceDate, so both must be in HH:mm form,
     * e.g. "09:30"; anything else throws inside the parse calls.
     */
    private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    /**
     * Child index in llDateTab of the highlighted tab; every highlight change first restyles the
     * tab at this index as unselected, then overwrites it.
     */
    private var selectedIndex: Int = 0
    private var adapter: OpenServiceAdapter? = null
    private var viewModel: OpenServiceTodayVM? = null
    /**
     * Stored before any permission request so toggleReminder, called later from
     * onPermissionsGranted, works on the same row.
     */
    private var clickedPosition: Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_open_service_today

    fun initView() {
        // Starts with no data; renderAppList fills it. Only the reminder button is registered for
        // child clicks.
        adapter = OpenServiceAdapter(null,"今日开服").apply {
            addChildClickViewIds(R.id.tv_reminder)
        }
        baseBinding?.todayRecyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.todayRecyclerView?.adapter = adapter
        // Pull-to-refresh and load-more are both off here; data arrives once through refresh().
        baseBinding?.todayRefreshLayout?.setEnableRefresh(false)
        adapter?.loadMoreModule?.isEnableLoadMore = false
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_reminder) {
                val app = adapter?.data?.get(position)
                clickedPosition = position
                app?.let {
                    // Rows with openServiceStatus 1 ignore reminder taps; toggleReminder repeats
                    // this check.
                    if (it.openServiceStatus == 1) {
                        return@setOnItemChildClickListener
                    }
                    // With calendar permission the reminder toggles at once; otherwise the request
                    // result comes back through onRequestPermissionsResult to onPermissionsGranted
                    // or onPermissionsDenied.
                    if (CalendarHelper.hasCalendarPermission(context)) {
                        toggleReminder()
                    } else {
                        val tips = getString(R.string.calendar_permissions_tips)
                        val permissions = CalendarHelper.permissions
                        EasyPermissions.requestPermissions(this, tips, calendarPermissionRequestCode, *permissions)
                    }
                }
            }
        }
        // Each row's sticky header text is its openServiceDate, so rows sharing a time share a
        // header.
        baseBinding?.todayRecyclerView?.addItemDecoration(object : StickyDecoration(context) {
            override fun getStickyHeaderName(position: Int): String {
                // Positions past the end of the data, or rows with no date, get an empty header
                // name.
                return if (adapter != null && position < adapter?.data?.size ?: 0 && !adapter?.data?.get(position)?.openServiceDate.isNullOrEmpty()) {
                    adapter?.data?.get(position)?.openServiceDate ?: ""
                } else {
                    ""
                }
            }
        })
        baseBinding?.todayRecyclerView?.addOnScrollListener(object :  RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.let {
                    val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                    if (adapter?.data?.size ?: 0 > 0) {
                        // The time of the first visible row decides which tab to highlight.
                        val timeStr = adapter?.data?.get(firstVisibleItemPosition)?.openServiceDate
                        // Parsing happens on every scroll event; a first visible item whose
                        // openServiceDate is not in HH:mm form leaves the tabs as they are.
                        val time = try {
                            LocalTime.parse(timeStr, timeFormatter)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                        // Guards getChildAt against an index beyond the current tab count, e.g.
                        // after the tabs were rebuilt with fewer entries.
                        if (selectedIndex < (baseBinding?.llDateTab?.childCount ?: 0)) {
                            // Posted to the tab container's queue, so the restyle runs after the
                            // current scroll callback and not inside it.
                            baseBinding?.hsvDateTabContainer?.post {
                                // Highlight the time tab matching the first visible item
                                val lastTab = baseBinding?.llDateTab?.getChildAt(selectedIndex) as TextView
                                context?.let { ContextCompat.getColor(it, R.color.color_909090) }
                                    ?.let { lastTab.setTextColor(it) }
                                context?.let { lastTab.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13) }
                                // Picks the first tab not earlier than the row's time; with tabs
                                // 10:00 and 12:00, a row at 11:30 selects index 1.
                                selectedIndex = findClosestIndex(time, timeFormatter)
                                val currTab = baseBinding?.llDateTab?.getChildAt(selectedIndex) as TextView
                                context?.let { ContextCompat.getColor(it, R.color.main_color) }
                                    ?.let { currTab.setTextColor(it) }
                                context?.let { currTab.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13) }
                                // Scrolls the horizontal tab strip so the selected tab's left edge
                                // sits at the start.
                                baseBinding?.hsvDateTabContainer?.scrollTo(currTab.left, 0)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun toggleReminder() {
        // A view holder exists only for rows that are laid out, so when the clicked row is off
        // screen tvReminder is null and nothing changes.
        val itemForPosition = baseBinding?.todayRecyclerView?.findViewHolderForAdapterPosition(clickedPosition) as BaseViewHolder?
        val tvReminder = itemForPosition?.getViewOrNull<TextView>(R.id.tv_reminder)
        if (adapter != null && tvReminder != null) {
            val app = adapter?.data?.get(clickedPosition)
            app?.let {
                if (app.openServiceStatus == 1) {
                    return
                }
                val gameName = if (app.app != null) app.app?.name else ""
                val startTime = if (app.kaifu != null) app.kaifu?.startTime else ""
                // The same message text is used as the statistics payload, the calendar event
                // content and the key for removing the event.
                val content = CalendarHelper.buildOpenServerMessage(it)
                // Status 3 is treated as "reminder set": tapping again cancels it and sets status
                // 2. Any other status, apart from 1 which returned above, adds a reminder and sets
                // status 3.
                if (app.openServiceStatus == 3) {
                    app.openServiceStatus = 2
                    tvReminder.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                    tvReminder.text = getString(R.string.add_reminder)
                    if (!ImageLoader.isContextDestroyed(context) && !TextUtils.isEmpty(gameName)) {
                        context?.let {
                            StatisticsUtils.reportEvent(
                                it, "开服表-删除提醒", content
                            )
                        }
                    }
                    if (gameName != null) {
                        // Removal is keyed on the game name plus the built message, so these must
                        // match what addEventWithReminder stored.
                        CalendarHelper.removeEvent(context, gameName, content)
                    }
                    if (!ImageLoader.isContextDestroyed(context)) {
                        ToastUtils.show(context, "已取消提醒")
                    }
                } else {
                    app.openServiceStatus = 3
                    tvReminder.text = getString(R.string.cancel_reminder)
                    tvReminder.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
                    if (!ImageLoader.isContextDestroyed(context) && !TextUtils.isEmpty(gameName)) {
                        context?.let {
                            StatisticsUtils.reportEvent(
                                it, "开服表-添加提醒", content
                            )
                        }
                    }
                    // The calendar event is written only on Android O and later; the status
                    // change, button text and toast do not depend on this check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The 5 matches the five-minute lead time promised in the toast below.
                        CalendarHelper.addEventWithReminder(context, gameName, content, startTime, 5)
                    }
                    if (!ImageLoader.isContextDestroyed(context)) {
                        ToastUtils.show(context, "添加成功，开服前5分钟会收到提醒")
                    }
                }
            }
        }
    }



    /**
     * Builds the basic request params and observes the view model result. Null data shows the
     * error view. Tabs are rebuilt only when the time list has entries, and an empty service list
     * shows the no-data view.
     */
    private fun refresh() {
        val params = RequestParams.buildBasicParams(context)
        viewModel?.getOpenServiceTodayList(params)?.observe(this) { data ->
            if (data == null) {
                showErrorView()
            } else {
                if (data.openTimeVoList?.size ?: 0 > 0) {
                    renderTimeTabs(data.openTimeVoList)
                }

                if (data.openServiceVoList?.size ?: 0 > 0) {
                    renderAppList(data.openServiceVoList)
                } else {
                    showNoDataView()
                }
            }
        }
    }

    /**
     * Rebuilds the tab strip with one styled TextView per non-null entry. Null entries are
     * skipped, so a tab index can differ from its index in tabList.
     */
    private fun renderTimeTabs(tabList: List<OpenServiceTimeEntity?>?) {

        if (ImageLoader.isContextDestroyed(context)) return
        if (tabList.isNullOrEmpty()) {
            baseBinding?.llDateTab?.removeAllViews()
            showNoDataView()
            return
        }
        baseBinding?.llDateTab?.removeAllViews()

        // 8dp is used as the right margin and the horizontal padding, 4dp as the vertical padding;
        // both fall back to 0 with no context.
        val tabMargin = context?.let { DisplayUtils.dpToPx(it,8f) }?:0
        val tabPadding = context?.let { DisplayUtils.dpToPx(it,4f) }?:0

        tabList.forEach { tabItem ->
            if (tabItem != null) {
                val tabView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        rightMargin = tabMargin
                    }
                    setPadding(tabMargin, tabPadding, tabMargin, tabPadding)
                    textSize = 12f
                }
                context?.let { ContextCompat.getColor(it, R.color.color_909090) }
                    ?.let { tabView.setTextColor(it) }
                context?.let { tabView.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13) }
                // The label must be HH:mm, because findClosestIndex and onTimeTabClick parse the
                // tab text back into a LocalTime.
                tabView.text = tabItem.openServiceDate

                // 点击事件
                tabView.setOnClickListener { view -> onTimeTabClick(view) }

                baseBinding?.llDateTab?.addView(tabView)
            }
        }

        // 第一个tab设置为选中
        val childCount = baseBinding?.llDateTab?.childCount?:0
        // The first tab starts highlighted; renderAppList then moves the highlight to the tab
        // closest to the current time.
        if (childCount > 0) {
            val firstTab = baseBinding?.llDateTab?.getChildAt(0) as TextView
            context?.let {
                firstTab.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                firstTab.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13)
            }
            selectedIndex = 0
        }
    }

    /**
     * Loads the rows into the adapter, then selects the tab for the current time and scrolls the
     * list to that tab's first row.
     */
    private fun renderAppList(list:List<AppInfoEntity?>?){
        baseBinding?.todayRefreshLayout?.finishRefresh(true)
        adapter?.setNewInstance(list as? MutableList<AppInfoEntity>?)
        if (selectedIndex < (baseBinding?.llDateTab?.childCount?:0)) {
            val lastTab = baseBinding?.llDateTab?.getChildAt(selectedIndex) as TextView
            context?.let {
                lastTab.setTextColor(ContextCompat.getColor(it, R.color.color_909090))
                lastTab.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
            }
            // Example: at 11:05 with tabs 09:00, 11:00 and 13:00, the 13:00 tab (index 2) is
            // chosen; after the last tab's time, findClosestIndex falls back to 0.
            val currentTime = LocalTime.now()
            selectedIndex = findClosestIndex(currentTime, timeFormatter)
            val currTab = baseBinding?.llDateTab?.getChildAt(selectedIndex) as TextView
            context?.let { ContextCompat.getColor(it, R.color.main_color) }
                ?.let { currTab.setTextColor(it) }
            context?.let { currTab.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13) }

            // Posted so the tab has been laid out and its left position is known before scrolling.
            baseBinding?.hsvDateTabContainer?.post { scrollToTab(currTab) }
            // Parses the chosen tab's label and moves the list to the first row at or after that
            // time.
            val time = LocalTime.parse(currTab.text,timeFormatter)
            scrollToTime(time, timeFormatter)
        }
    }

    private fun scrollToTab(currView: TextView) {
        baseBinding?.hsvDateTabContainer?.scrollTo(currView.left, 0)
    }

    /**
     * Moves the highlight to the tapped tab, scrolls the strip to it, and jumps the list to the
     * first row at or after its time.
     */
    private fun onTimeTabClick(view: View) {
        if (selectedIndex < (baseBinding?.llDateTab?.childCount?:0)) {
            val lastTab = baseBinding?.llDateTab?.getChildAt(selectedIndex) as TextView
            context?.let {
                lastTab.setTextColor(ContextCompat.getColor(it, R.color.color_909090))
                lastTab.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
            }

            val tab = view as TextView
            // The tab's position among llDateTab's children becomes the new selectedIndex; it
            // falls back to 0 when the binding is gone.
            val tabIndex = baseBinding?.llDateTab?.indexOfChild(tab)?:0
            selectedIndex = tabIndex
            context?.let {
                tab.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                tab.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13)
            }


            baseBinding?.hsvDateTabContainer?.scrollTo(tab.left, 0)
            val time = LocalTime.parse(tab.text,timeFormatter)
            scrollToTime(time, timeFormatter)
        }
    }

    /**
     * Returns the index of the first tab whose time is equal to or later than the given time. With
     * tabs 08:00, 10:00 and 12:00, 10:00 gives 1 and 13:00 gives 0, because the loop finds no
     * match. A label that fails to parse ends the search and also returns 0.
     */
    private fun findClosestIndex(time: LocalTime, formatter: DateTimeFormatter): Int {
        try{
            for (i in 0 until (baseBinding?.llDateTab?.childCount?:0)) {
                val tab = baseBinding?.llDateTab?.getChildAt(i) as TextView
                val tabTime = LocalTime.parse(tab.text,formatter)
                // Treats an exact match as closest, so a time of 10:00 selects the 10:00 tab and
                // not the next one.
                if (time.isBefore(tabTime)||time == tabTime) {
                    return i
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Scrolls to the first row whose openServiceDate is equal to or later than time. If no row
     * qualifies, the list stays put, and a row whose date does not parse ends the search without
     * scrolling.
     */
    private fun scrollToTime(time: LocalTime,formatter: DateTimeFormatter) {
        try{
            for (position in 0 until (adapter?.data?.size?:0)) {
                val nextTime = LocalTime.parse(adapter?.data?.get(position)?.openServiceDate,formatter)
                if (time.isBefore(nextTime)||time == nextTime) {
                    val layoutManager = baseBinding?.todayRecyclerView?.layoutManager as LinearLayoutManager?
                    if (layoutManager != null && !ImageLoader.isContextDestroyed(context)) {
                        context?.let {
                            // scrollToPositionWithOffset measures from the list's top edge, so
                            // this negative offset places the row's top 8dp above it.
                            val offset = -DisplayUtils.dpToPx(it,8f)
                            layoutManager.scrollToPositionWithOffset(position, offset)
                        }
                        // Stops any ongoing fling so the list stays on the row just scrolled to.
                        baseBinding?.todayRecyclerView?.stopScroll()
                    }
                    return
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * initView must run before refresh, because the observer callbacks use the adapter and the tab
     * strip that it sets up.
     */
    override fun lazyInit() {
        initView()
        showLoadingView()
        refresh()
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(OpenServiceTodayVM::class.java)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The platform result is forwarded to EasyPermissions, which then calls
        // onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //把回调转发给框架
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == calendarPermissionRequestCode) {
            // Uses the clickedPosition stored when the reminder button was tapped.
            toggleReminder()
        }
    }

    /**
     * When calendar access is refused, shows a dialog; only a click reported with index 3 opens
     * the system app details screen for this package.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (ImageLoader.isContextDestroyed(context)) return
        if (requestCode == calendarPermissionRequestCode) {
            context?.let {
                DialogFactory.buildCommonDialog(
                    it,
                    getString(R.string.permission_refusal_reminder),
                    getString(R.string.game_open_service_permissions_tips),
                    getString(R.string.cancel_authorization),
                    getString(R.string.go_to_authorize),
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, index: Int) {
                            if (index == 3) {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.parse("package:${context?.packageName}")
                                startActivity(intent)
                            }
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * Shows the loading layout as the adapter's empty view, inflated against the RecyclerView's
     * parent.
     */
    fun showLoadingView() {
        baseBinding?.todayRecyclerView?.let {
            val view = layoutInflater
                .inflate(R.layout.view_default_page_loading, it.parent as ViewGroup, false)
            setEmptyView(view)
        }
    }

    /**
     * Ends the refresh as failed, then picks the network-error or load-failure layout depending on
     * connectivity; its retry button shows loading again and calls refresh().
     */
    fun showErrorView() {
        baseBinding?.todayRefreshLayout?.finishRefresh(false)
        if (ImageLoader.isContextDestroyed(activity)) return
        baseBinding?.todayRecyclerView?.let {
            val view: View = if (!BmNetWorkUtils.isNetworkConnected()) {
                LayoutInflater.from(activity).inflate(
                    R.layout.view_default_page_net_work_error, // 网络异常
                    it.parent as ViewGroup, false
                )
            } else {
                LayoutInflater.from(activity).inflate(
                    R.layout.view_default_page_load_failure, // 页面加载异常
                    it.parent as ViewGroup, false
                )

            }
            setEmptyView(view)
            val layoutErrorPager =
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            //重新加载
            layoutErrorPager.setOnClickListener {
                showLoadingView()
                refresh()
            }
        }
    }

    /**
     * Ends the refresh as successful and shows the no-data layout, inflated against the refresh
     * layout's parent.
     */
    fun showNoDataView() {
        baseBinding?.todayRefreshLayout?.finishRefresh(true)
        if (ImageLoader.isContextDestroyed(activity)) return
        baseBinding?.todayRefreshLayout?.let {
            val inflate = LayoutInflater.from(activity).inflate(
                R.layout.view_default_page_no_data,
                it.parent as ViewGroup,
                false
            )
            setEmptyView(inflate)
        }
    }

    /**
     * Clears the adapter data so the empty view is what the list shows, then turns load-more on.
     */
    private fun setEmptyView(view: View) {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }


}
