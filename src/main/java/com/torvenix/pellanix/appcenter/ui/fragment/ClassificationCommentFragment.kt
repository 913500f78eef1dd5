/*
 * Shows a paged, pull-to-refresh list of apps for one classification tab, and lets the user book
 * or cancel a launch appointment for a listed item. Arguments read in initView set the query
 * filters. loadMore and onRefresh set pageNum and call request, whose observer hands each result
 * to showAppList or to the empty, error, end or failure state. pageNum and loadFailed are shared
 * by these paths, so a failed page keeps its number and the next loadMore asks for it again. A
 * subscribe click stores appId, appName, subscriptionEndTime and position, which toggleAppointment
 * and the permission callbacks read once the async reply or the permission dialog returns.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentClassificationCommentBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameClassificationAdapter
import com.torvenix.pellanix.appcenter.vm.ThreeClassificationVM
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import pub.devrel.easypermissions.EasyPermissions
import com.torvenix.pellanix.util.CalendarReminderUtils
import app.util.ImageLoader
import app.util.RequestParams
import app.util.ToastUtils
import app.loadmore.CustomLoadMoreView
import app.dialog.DialogFactory
import app.core.base.config.AppConfig
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ClassificationCommentFragment : BaseObserverLazyFragment<FragmentClassificationCommentBinding>(),
    EasyPermissions.PermissionCallbacks, OnRefreshListener {

    /**
     * Assigned only in initView, so before lazyInit the safe call in request sends nothing.
     */
    private var threeClassificationVM: ThreeClassificationVM? = null

    /**
     * Holds the page last requested. It stays 0 until the first loadMore raises it to 1.
     */
    private var pageNum = 0
    private var adapter: GameClassificationAdapter? = null

    private var title: String? = null
    private var filter :String? = null
    private var dataId : String? = null
    private var tabName: String? = null
    /**
     * initView replaces these with the argument values, or with 0 and Long.MAX_VALUE when the keys
     * are absent.
     */
    private var packageSizeStart: Long? = 0L
    private var packageSizeEnd: Long? = 0L

    /**
     * Set true by showErrorView and loadMoreAppListFail. While it is true, loadMore asks for the
     * same page again instead of the next one.
     */
    private var loadFailed: Boolean = false

    /**
     * Snapshot of the last subscribe click, read later by toggleAppointment and
     * onPermissionsGranted.
     */
    private var appId: String? = null
    private var appName: String? = null
    private var subscriptionEndTime: String? = null
    private var position = 0

    /**
     * Scoped to this fragment through viewModels().
     */
    private val appointmentVM: NewGameAppointmentVM by viewModels()

    companion object {
        const val ARG_TITLE = "title"      // 参数名称
        const val ARG_FILTER = "filter" // 参数名称
        const val ARG_DATA_ID = "dataId" // 参数名称
        const val ARG_PACKAGE_SIZE_START = "packageSizeStart" // 参数名称
        const val ARG_PACKAGE_SIZE_END = "packageSizeEnd" // 参数名称
        const val ARG_TAB_NAME = "tabName"
        // Both permission callbacks compare against this code and ignore any other request.
        const val REQUEST_CODE_PERMISSIONS = 123
        private val CALENDAR_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )


        // The bundle is stored as given. Missing keys leave the string fields null and the size
        // bounds at their defaults.
        fun newInstance(args: Bundle?): ClassificationCommentFragment {
            val fragment = ClassificationCommentFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_classification_comment

    fun initView() {
        threeClassificationVM = getFragmentViewModel(ThreeClassificationVM::class.java)
        arguments?.let {
            title = it.getString(ARG_TITLE)
            filter = it.getString(ARG_FILTER)
            dataId = it.getString(ARG_DATA_ID)
            tabName = it.getString(ARG_TAB_NAME)
            packageSizeStart = it.getLong(ARG_PACKAGE_SIZE_START, 0)
            // A missing end key yields Long.MAX_VALUE, which the tag-order check below takes as
            // the full range.
            packageSizeEnd = it.getLong(ARG_PACKAGE_SIZE_END, Long.MAX_VALUE)
        }
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = GameClassificationAdapter(null)
        // Example: a tabName containing 最热 with no size arguments gives start 0 and end
        // Long.MAX_VALUE, so tag ordering is on. Passing any size bound turns it off.
        if (tabName?.contains("最热") == true && packageSizeStart == 0L && packageSizeEnd == Long.MAX_VALUE){
            adapter?.setTagOrderEnabled(true)
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener { this@ClassificationCommentFragment.loadMore() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // The adapter's load-more module calls loadMore once the list scrolls to within 6 items of
        // its end.
        adapter?.loadMoreModule?.preLoadNumber = 6
        adapter?.setFilterTag(title)
        // A state of 1 marks the item as booked, so the click cancels it. Any other state books
        // it, which first needs calendar permission. Without that permission the booking continues
        // in onPermissionsGranted.
        adapter?.setOnSubscribeClick { appId, appName, data, position ->
            this@ClassificationCommentFragment.appId = appId.toString()
            this@ClassificationCommentFragment.appName = appName
            subscriptionEndTime = data?.subscriptionEndTime
            this@ClassificationCommentFragment.position = position
            if (data?.state == 1) {
                val params = RequestParams.ParamsBuilder.buildBasicStringParams(context)
                params["appId"] = appId ?: ""
                appointmentVM.cancelNewGameAppointment(params)
                    .observe(this@ClassificationCommentFragment) {
                        // Each emission of this LiveData flips the stored item's state once.
                        toggleAppointment()
                    }
            } else {
                if (CalendarReminderUtils.hasCalendarPermission(context)) {
                    val params = RequestParams.ParamsBuilder.buildBasicParams(context)
                    params["appId"] = appId ?: ""
                    params["subscriptionType"] = "${AppConfig.appMode}"
                    appointmentVM.fetchNewGameAppointment(params)
                        .observe(this@ClassificationCommentFragment) {
                            toggleAppointment()
                        }
                } else {
                    EasyPermissions.requestPermissions(
                        this@ClassificationCommentFragment,
                        getString(R.string.make_an_appointment_tips),
                        REQUEST_CODE_PERMISSIONS,
                        *CALENDAR_PERMISSIONS
                    )
                }
            }
        }
        baseBinding?.recyclerView?.adapter = adapter
        // SmartRefresh's own load-more is turned off, so paging runs only through the adapter's
        // load-more module and the layout only handles pull-to-refresh.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener(this)

        showLoadingView()
        // Shows the loading placeholder first. loadMore then raises pageNum from 0 to 1 for the
        // first request.
        loadMore()
    }

    override fun lazyInit() {
        initView()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts at page 1, whatever loadFailed holds.
        pageNum = 1
        request()
    }

    fun request() {
        val params = RequestParams.ParamsBuilder.buildBasicParams(context)
        // filter is sent only when it is non-empty. dataId is always sent, as empty text when it
        // is null.
        if (!TextUtils.isEmpty(filter)) {
            params["filter"] = filter ?: ""
        }
        params["dataId"] = dataId ?: ""
        params["pageNum"] = pageNum
        // Page size 10 matches the threshold showAppList uses to decide whether more pages exist.
        params["pageSize"] = 10
        params["packageSizeStart"] = packageSizeStart ?: 0L
        params["packageSizeEnd"] = packageSizeEnd ?: 0L
        // The observer is tied to the view lifecycle, so replies that arrive after the view is
        // destroyed are dropped.
        threeClassificationVM?.getInfiniteAppList(params)?.observe(viewLifecycleOwner) {
            // A null result means the request failed. An empty page 1 shows the no-data view, and
            // an empty later page ends paging. A failure on page 1 shows the error view, and a
            // failure on a later page marks load-more as failed.
            if (null != it) {
                if (pageNum == 1) {
                    if (it.size > 0) {
                        showAppList(true, it)
                    } else {
                        showNoDataView()
                    }
                } else {
                    if (it.size <= 0) {
                        loadMoreAppListEnd()
                    } else {
                        showAppList(false, it)
                    }
                }
            } else {
                if (pageNum == 1) {
                    showErrorView()
                } else {
                    loadMoreAppListFail()
                }
            }
        }
    }

    /** Flips the clicked item's appointment state, updates its button and the calendar reminder. */
    private fun toggleAppointment() {
        // If the stored position is not laid out, for example scrolled off screen, the holder and
        // button are null and the method returns without changing any state.
        val baseViewHolder =
            baseBinding?.recyclerView?.findViewHolderForAdapterPosition(position) as? BaseViewHolder
        val binding = baseViewHolder?.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
        val defaultAppInfo = adapter ?: return
        if (binding == null) return
        val appInfo = AppInfo()
        val item = defaultAppInfo.data[position] ?: return
        val newAppSubscription = item.newAppSubscription ?: return
        // Cancelling gives the button status 5 and sets the item to state 2, so the next click
        // takes the booking branch.
        if (newAppSubscription.state == 1) {
            appInfo.appstatus = 5
            binding.updateStatus(appInfo)
            newAppSubscription.state = 2
            // The reminder is removed using the same title and description text that the add call
            // below builds.
            appName?.let { name ->
                CalendarReminderUtils.removeCalendarReminder(
                    context,
                    name,
                    "$appName$appId - 30分钟后即将首发上线"
                )
            }
            if (!ImageLoader.isContextDestroyed(context)) {
                ToastUtils.show(context, "已取消预约")
            }
        } else {
            appInfo.appstatus = 6
            binding.updateStatus(appInfo)
            newAppSubscription.state = 1
            // The calendar reminder is added only on API 26 and above. Lower versions still flip
            // the state and show the toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CalendarReminderUtils.addCalendarReminder(
                    context, appName,
                    "$appName$appId - 30分钟后即将首发上线",
                    subscriptionEndTime, 30
                )
            }
            if (!ImageLoader.isContextDestroyed(context)) {
                ToastUtils.show(context, "预约成功")
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Returns early once the context is destroyed, before starting any request.
        if (ImageLoader.isContextDestroyed(context)) return
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            val params = RequestParams.ParamsBuilder.buildBasicParams(context)
            // Resumes the booking branch of the subscribe click, using the appId stored when the
            // user clicked.
            params["appId"] = appId.toString()
            params["subscriptionType"] = "${AppConfig.appMode}"
            appointmentVM.fetchNewGameAppointment(params).observe(this) {
                toggleAppointment()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (ImageLoader.isContextDestroyed(context)) return
        // On denial, a dialog explains the reminder and offers to open this app's system settings
        // page.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            context?.let { context ->
                DialogFactory.buildInfoDialog(context,
                    getString(R.string.permission_refusal_reminder),
                    getString(R.string.permission_tips_content),
                    getString(R.string.cancel),
                    getString(R.string.go_to_authorize),
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
                            // Only a view id of 3 opens the settings page. Any other click just
                            // closes the dialog path.
                            if (viewId == 3) {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.parse("package:${this@ClassificationCommentFragment.context?.packageName}")
                                startActivity(intent)
                            }
                        }
                    }).show()
            }
        }
    }

    /**
     * Clears loadFailed and ends the refresh as successful, then swaps the list for the no-data
     * layout.
     */
    fun showNoDataView() {
        loadFailed = false
        if (ImageLoader.isContextDestroyed(activity)) return
        baseBinding?.refreshLayout?.finishRefresh(true)
        // Assigned inside the let block. If recyclerView is null, no view is shown.
        lateinit var emptyView: View
        baseBinding?.recyclerView?.let { recyclerView ->
            emptyView = layoutInflater.inflate(
                R.layout.view_default_page_no_data,
                (recyclerView.parent as ViewGroup),
                false
            )
            setEmptyView(emptyView)
        }

    }

    /**
     * Passes download progress to the adapter and always returns 0.
     */
    override fun updateProgress(obj: Any?): Int {
        val downloadApp = adapter ?: return 0
        downloadApp.updateProgress(obj as AppInfo?)
        return 0
    }

    /**
     * Example: a refresh that returns 7 items calls loadMoreEnd(true). One that returns 10 items
     * calls loadMoreComplete, so scrolling can ask for page 2. Appended pages always complete, and
     * paging stops only when a later page comes back empty.
     */
    private fun showAppList(refresh: Boolean, list: List<AppInfoEntity>?) {
        loadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter ?: return
        if (refresh) adapter!!.setList(list) else list?.let { adapter!!.addData(it) }
        val listSize = list?.size ?: 0
        if (refresh && listSize < 10) {
            adapter!!.loadMoreModule.loadMoreEnd(true)
        } else {
            adapter!!.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Example: page 3 fails, so loadFailed becomes true and pageNum stays 3. The next call asks
     * for page 3 again. After a success, pageNum moves to 4.
     */
    private fun loadMore() {
        if (!loadFailed) {
            pageNum += 1
        }
        request()
    }

    private fun loadMoreAppListEnd() {
        loadFailed = false
        adapter?.loadMoreModule?.loadMoreEnd(false)
    }

    /**
     * Keeps pageNum unchanged so that the next loadMore retries the same page.
     */
    private fun loadMoreAppListFail() {
        loadFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun showLoadingView() {
        val loadingView = layoutInflater.inflate(
            R.layout.view_default_page_loading,
            (baseBinding?.recyclerView?.parent as ViewGroup),
            false
        )
        setEmptyView(loadingView)
    }

    /**
     * The adapter data is cleared so the empty view shows. Load-more is re-enabled, because an
     * earlier end or failure may have stopped it.
     */
    private fun setEmptyView(emptyView: View) {
        adapter?.let {
            it.data.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(emptyView)
            it.loadMoreModule.isEnableLoadMore = true
        }
    }

    /**
     * Uses the network-error layout when no network is available and the generic failure layout
     * otherwise. Both layouts get the same retry action.
     */
    private fun showErrorView() {
        loadFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        lateinit var errorView: View
        baseBinding?.recyclerView?.let { recyclerView ->
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                errorView = layoutInflater.inflate(
                    R.layout.view_default_page_net_work_error,
                    (recyclerView.parent as ViewGroup),
                    false
                )
                val retryButton =
                    errorView.findViewById<View>(R.id.id_tv_defaultPage_loadFailure_reTry) as TextView?
                retryButton?.setOnClickListener {
                    showLoadingView()
                    // Retry sets page 1 directly instead of going through loadMore, so loadFailed
                    // does not affect it.
                    pageNum = 1
                    request()
                }
            } else {
                errorView = layoutInflater.inflate(
                    R.layout.view_default_page_load_failure,
                    (recyclerView.parent as ViewGroup),
                    false
                )
                val retryButton =
                    errorView.findViewById<View>(R.id.id_tv_defaultPage_loadFailure_reTry) as TextView?
                retryButton?.setOnClickListener {
                    showLoadingView()
                    pageNum = 1
                    request()
                }
            }
            setEmptyView(errorView)
        }
    }

}
