/*
 * Runs one search results page as a lazily initialised fragment. Arguments choose the list type,
 * keyword and source, and the search view model then supplies label headers and result pages
 * through LiveData. That LiveData drives the adapter and the LoadSir state views. Pull-to-refresh
 * restarts at page 1, and the adapter's load-more module asks for the next page, worked out from
 * the loaded row count. Download events come in through EventBus and pass through a Handler to the
 * adapter. Appointment taps go from the adapter callback through calendar-permission checks to the
 * appointment view model. toggleAppointment then flips the stored state, the row button and a
 * calendar reminder.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.pellanix.appcenter.databinding.FragmentAppSearchBinding
import com.torvenix.pellanix.appcenter.ui.activity.homepage.CommonGameCategoryActivity
import com.torvenix.pellanix.appcenter.ui.activity.task.VoucherAcquisitionActivity
import com.torvenix.pellanix.appcenter.ui.adapter.search.GameSearchAdapter
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.appcenter.vm.search.AppSearchVM
import com.torvenix.pellanix.widget.VowCallback
import com.torvenix.pellanix.appcenter.widget.searchpage.BmSearchLabelItem
import com.torvenix.pellanix.appcenter.widget.searchpage.BmSearchMiniGameItem
import com.torvenix.pellanix.appcenter.widget.searchpage.BmSearchOnlinePlayItem
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.setThrottledClickListener
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.EmptyCallback
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pub.devrel.easypermissions.EasyPermissions
import com.torvenix.pellanix.appcenter.BR
import app.config.view.ItemState
import app.util.CalendarHelper
import app.util.ChannelUtils
import app.util.CountDownHelper
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.JumpRouter
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.loadmore.CustomLoadMoreView
import app.dialog.DialogFactory
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import com.pellanix.basecommonlib.utils.ACache
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent as AppDeleteEvent
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent as ExceptionEvent
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent as ProgressEvent
import app.common.util.LoadSirHelper
import app.download.control.DownloadEventHub
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Serves as the EasyPermissions callback for the calendar request and as the child-click listener
 * for the three child views registered in initView.
 */
class AppSearchListFragment : LazyVmFragment<FragmentAppSearchBinding>(),
    EasyPermissions.PermissionCallbacks, OnItemChildClickListener {

    /**
     * The message codes route forwarded download events inside the handler.
     * REQUEST_CODE_APPOINTMENT links permission results back to the appointment flow.
     */
    companion object {
        const val MSG_UPDATE_PROGRESS = 1
        const val MSG_EXCEPTION = 2
        const val MSG_APP_DELETE = 3
        const val REQUEST_CODE_APPOINTMENT = 123

        /**
         * Both calendar permissions are requested together. Once granted, CalendarHelper adds and
         * removes reminder events when an appointment changes.
         */
        private val PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )

        /**
         * The bundle is read only in lazyInit. With a null bundle, listType stays "search", code
         * stays "code" and source stays 0.
         */
        fun newInstance(bundle: Bundle?): AppSearchListFragment {
            return AppSearchListFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Set in initViewModel. Every use goes through a safe call, so any use before that point does
     * nothing.
     */
    private var searchVm: AppSearchVM? = null
    private var adapter: GameSearchAdapter? = null
    /**
     * Built in initLoadSir or replaced through setLoadService. Every empty, error, timeout and
     * success view of the list goes through it.
     */
    private var loadService: LoadService<*>? = null

    private var searchTag: String? = null
    private var keyword: String? = null
    private var source: Int = 0
    private var labelContainer: LinearLayout? = null
    /**
     * Holds the last non-empty label list that was shown. updateLoadState checks it to decide
     * whether an empty result still shows success.
     */
    private var labels: List<HomeSearchLabel>? = null

    /**
     * These four values are written by the adapter's subscription callback and read later by
     * onPermissionsGranted and toggleAppointment. They always describe the most recent appointment
     * tap only.
     */
    private var appId: String? = null
    private var appName: String? = null
    private var subscriptionTime: String? = null
    private var position: Int = 0

    /**
     * Holds the direction the expire layout was last animated to. animateFilterPanel starts a new
     * animation only when this direction changes.
     */
    private var filterPanelShown: Boolean = false
    /**
     * True for the first load and for pull refresh, false for load-more. requestSearch reads it to
     * choose page 1 or the next page.
     */
    private var isRefresh = true
    /**
     * Replaced in lazyInit. Only "search" and "search_h5_game" send result requests, and only
     * "search" also runs fuzzySearch and the empty-state checks in updateLoadState.
     */
    private var listType: String = "search"
    private var code: String = "code"

    /**
     * Fragment-scoped view model that sends the requests to create and cancel appointments.
     */
    private val newGameVmLazy by viewModels<NewGameAppointmentVM>()
    private val newGameVm: NewGameAppointmentVM get() = newGameVmLazy

    /**
     * Dispatches forwarded download events by message code and drops messages whose obj is null.
     * Returning false lets the Handler go on to its own handleMessage.
     */
    private val handler = Handler { msg ->
        when (msg.what) {
            MSG_UPDATE_PROGRESS -> msg.obj?.let { updateProgress(it) }
            MSG_EXCEPTION -> msg.obj?.let { handleExcption(it) }
            MSG_APP_DELETE -> msg.obj?.let { handleAppDelete(it) }
        }
        false
    }

    /**
     * Arguments must be read before initView. initView passes code and keyword to the adapter and
     * picks its requests by listType.
     */
    override fun lazyInit() {
        // When a bundle is present but has no list-type key, listType becomes "common". That value
        // matches no branch in loadSearchData, so no result request is sent.
        arguments?.let { bundle ->
            listType = bundle.getString("jump_common_ohter_list_http", "common")
            code = bundle.getString("code") ?: ""
            source = bundle.getInt("source")
            keyword = bundle.getString("jump_common_list_keyword")
        }
        initView()
        initData()
    }

    /**
     * Both observers follow the fragment's lifecycle. Label lists build the header, and result
     * lists go to onSearchResult.
     */
    override fun observe() {
        super.observe()
        searchVm?.searchLabels?.observe(this) { m: List<HomeSearchLabel>? ->
            showSearchLabels(m)
        }
        searchVm?.appList?.observe(this) { mutableList: List<AppInfoEntity>? ->
            onSearchResult(mutableList)
        }
    }

    /**
     * Binds searchVm to the layout's viewModel variable, using whatever initViewModel has assigned
     * by then.
     */
    override fun getDataBindingConfig(): ItemState {
        return ItemState(getLayoutId(), searchVm).apply {
            putTag(BR.viewModel, searchVm)
        }
    }

    override fun initViewModel() {
        searchVm = getFragmentViewModel(AppSearchVM::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_search
    }

    /**
     * Handles only the three ids registered in initView. The row entity is read from adapter data
     * at the data position.
     */
    @SuppressLint("SetTextI18n")
    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = baseQuickAdapter.data[position] as AppInfoEntity

        when (view.id) {
            R.id.ll_history_version -> {
                // getViewByPosition works on layout positions, so the header count (0 or 1) is
                // added. With headers present, data row 0 is layout position 1.
                val i = position + baseQuickAdapter.headerLayoutCount
                if (context != null) {
                    val recyclerView = baseQuickAdapter.getViewByPosition(i, R.id.recycle_view)
                    val ivArrow = baseQuickAdapter.getViewByPosition(i, R.id.iv_arrow) as ImageView
                    val tvNumber = baseQuickAdapter.getViewByPosition(i, R.id.tv_historical_version_number) as TextView
                    val viewLine = baseQuickAdapter.getViewByPosition(i, R.id.view_line)

                    // entity.flag stores the expanded state on the data item. Each tap flips it
                    // together with the divider line, the history list, the arrow and the label
                    // text.
                    if (!entity.flag) {
                        viewLine?.visibility = View.VISIBLE
                        recyclerView?.visibility = View.VISIBLE
                        entity.flag = true
                        context?.let {
                            ivArrow.setImageDrawable(ResourcesCompat.getDrawable(it.resources, R.drawable.task_date_top_arrow, it.theme))
                        }
                        tvNumber.text = "收起"
                    } else {
                        viewLine?.visibility = View.GONE
                        recyclerView?.visibility = View.GONE
                        entity.flag = false
                        context?.let {
                            ivArrow.setImageDrawable(ResourcesCompat.getDrawable(it.resources, R.drawable.task_date_bottom_arrow, it.theme))
                        }
                        // The collapsed label shows the history list size as it is at tap time.
                        val count = entity.appResultList?.size
                        tvNumber.text = "查看历史版本($count)"
                    }
                }
            }
            R.id.tv_circle -> {
                // A missing circle link is passed on to JumpRouter as an empty URL.
                val jumpUrl = entity.toolAppCircle?.jumpUrl ?: ""
                JumpRouter.openJumpUrl(context, jumpUrl, null)
            }
            R.id.tv_voucher -> {
                // Both ids reach the voucher screen as string extras.
                startActivity(
                    Intent(context, VoucherAcquisitionActivity::class.java)
                        .putExtra("taurusGameId", entity.app?.taurusGameId.toString())
                        .putExtra("appId", entity.app?.id?.toString())
                )
            }
        }
    }

    /**
     * Lets a host read the LoadSir service created in initLoadSir.
     */
    fun getLoadService(): LoadService<*>? {
        return loadService
    }

    /**
     * Reached from MSG_UPDATE_PROGRESS. The object is cast to AppInfo before being passed to the
     * adapter, and the return value is always 0.
     */
    fun updateProgress(obj: Any?): Int {
        if (adapter != null) {
            val info = obj as AppInfo?
            adapter?.updateProgress(info)
        }
        return 0
    }

    /**
     * Exception events and delete events both refresh the matching row the same way, through
     * refreshAppInfo.
     */
    fun handleExcption(obj: Any?) {
        val info = obj as AppInfo?
        adapter?.refreshAppInfo(info)
    }

    fun handleAppDelete(obj: Any?) {
        val info = obj as AppInfo?
        adapter?.refreshAppInfo(info)
    }

    /**
     * Rebuilds the container from scratch for each non-null, non-empty label list and adds it to
     * the adapter header. A null or empty list leaves the earlier labels in place.
     */
    private fun showSearchLabels(m: List<HomeSearchLabel>?) {
        if (m != null && !AppChecks.isEmpty(m) && m.isNotEmpty()) {
            labels = m
            labelContainer?.removeAllViews()
            for (label in m) {
                val itemView = BmSearchLabelItem(context)
                itemView.setTvLabel(label.name)
                labelContainer?.addView(itemView)

                // Each item captures its own label, so a tap opens that label's page.
                itemView.setOnClickListener {
                    openLabel(label, it)
                }
            }
            labelContainer?.let { adapter?.addHeaderView(it) }
        }
    }

    /**
     * Order matters here. The adapter must exist before setupRefresh reads its load-more module,
     * and LoadSir must be registered before the first request so the loading view covers the list.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The registration check stops a second init from registering twice. onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Vertical holder for the label items. Its bottom margin separates the labels from the
        // results below.
        labelContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp_10))
            }
        }

        baseBinding?.run {
            searchList.run {
                layoutManager = LinearLayoutManager(activity).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                // The adapter starts empty. Rows arrive only through onSearchResult.
                GameSearchAdapter(null).also {
                    this@AppSearchListFragment.adapter = it
                    it.setOnItemChildClickListener(this@AppSearchListFragment)
                    // Only these ids reach onItemChildClick.
                    it.addChildClickViewIds(R.id.ll_history_version, R.id.tv_circle, R.id.tv_voucher)
                    this@run.adapter = it
                    it.setSearchCode(code)
                    it.setKeyword(this@AppSearchListFragment.keyword)
                    // Called by the adapter when a row's appointment button is tapped. The row
                    // values are saved first because the permission path finishes later in
                    // onPermissionsGranted. Subscription state 1 leads to a cancel request. Any
                    // other state, including a missing subscription, leads to a reserve request.
                    it.subscriptionCallback = { appId, appName, appInfoSubscription, position ->
                        this@AppSearchListFragment.appId = appId
                        this@AppSearchListFragment.appName = appName
                        this@AppSearchListFragment.subscriptionTime = appInfoSubscription?.subscriptionEndTime
                        this@AppSearchListFragment.position = position
                        if (appInfoSubscription?.state == 1) {
                            val cancelParams = RequestParams.buildBasicStringParams(this@AppSearchListFragment.context)
                            cancelParams["appId"] = appId

                            // Each tap adds an observer to the returned LiveData.
                            // toggleAppointment runs whenever it emits, whatever the value.
                            newGameVm.cancelNewGameAppointment(cancelParams).observe(this@AppSearchListFragment) {
                                toggleAppointment()
                            }
                        } else {
                            // Without calendar permission, the reserve request is deferred. The
                            // permissions are requested here, and onPermissionsGranted sends the
                            // request.
                            if (CalendarHelper.INSTANCE.hasCalendarPermission(this@AppSearchListFragment.context)) {
                                val params = RequestParams.buildBasicParams(this@AppSearchListFragment.context)
                                params["appId"] = appId
                                params["subscriptionType"] = AppConfig.appMode.toString()
                                newGameVm.fetchNewGameAppointment(params).observe(this@AppSearchListFragment) {
                                    toggleAppointment()
                                }
                            } else {
                                val appointmentTips = getString(R.string.make_an_appointment_tips)
                                EasyPermissions.requestPermissions(
                                    this@AppSearchListFragment,
                                    appointmentTips,
                                    REQUEST_CODE_APPOINTMENT,
                                    *PERMISSIONS
                                )
                            }
                        }
                    }
                }
            }
        }

        initLoadSir()

        setupRefresh()

        // Only the plain search list fetches search labels. The H5 list skips them.
        if ("search" == listType) {
            val params = RequestParams.buildBasicParams(context)
            params["name"] = keyword ?: ""
            searchVm?.fuzzySearch(params)
        }

        // A keyword that matches one of these localized strings adds one special header. Each
        // header also needs its cached AppConfig value to be non-empty.
        if (getString(R.string.string_online) == keyword || getString(R.string.string_online_play) == keyword) {
            if (!TextUtils.isEmpty(AppConfig.cachedGameId) && adapter != null) {
                val itemView = BmSearchOnlinePlayItem(context)
                adapter?.addHeaderView(itemView)
            }
        } else if (getString(R.string.small_game) == keyword || getString(R.string.small_game_center) == keyword) {
            if (!TextUtils.isEmpty(AppConfig.cachedUserId) && adapter != null) {
                val itemView = BmSearchMiniGameItem(context)
                adapter?.addHeaderView(itemView)
            }
        }
    }

    /**
     * The refresh layout's own load-more is switched off. Paging is handled by the adapter's
     * load-more module instead.
     */
    private fun setupRefresh() {
        baseBinding?.let { bindings ->
            bindings.refreshLayout.setEnableLoadMore(false)
            bindings.refreshLayout.setOnRefreshListener(OnRefreshListener {
                onRefresh()
            })
        }

        adapter?.loadMoreModule?.apply {
            setOnLoadMoreListener {
                this@AppSearchListFragment.loadMore()
            }
            loadMoreView = CustomLoadMoreView()
        }

        // scrollState keeps the last value from onScrollStateChanged, because onScrolled does not
        // receive the state.
        baseBinding?.searchList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var scrollState = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                animateFilterPanel(scrollState, dy)
            }
        })
    }

    /**
     * Acts only while the user drags. A positive dy slides the expire layout 40dp along the x axis
     * over 200ms, and a zero or negative dy slides it back to 0. Flinging and idle states leave it
     * as it is. Without an activity, the offset is 0 and the slide has no visible effect.
     */
    private fun animateFilterPanel(newState: Int, dy: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                val show = dy > 0
                // Comparing against filterPanelShown means a run of drag events in the same
                // direction starts only one animation.
                if (filterPanelShown != show) {
                    baseBinding?.expireLayout?.let { view ->
                        filterPanelShown = show
                        val animator = if (show) {
                            ObjectAnimator.ofFloat(view, "translationX", 0f, activity?.let { DisplayUtils.INSTANCE.dpToPxFloat(it, 40f) } ?: 0f)
                        } else {
                            ObjectAnimator.ofFloat(view, "translationX", activity?.let { DisplayUtils.INSTANCE.dpToPxFloat(it, 40f) } ?: 0f, 0f)
                        }
                        animator.duration = 200
                        animator.start()
                    }
                }
            }
        }
    }

    /**
     * isRefresh is set before loadSearchData because requestSearch reads it to choose the page.
     */
    private fun loadMore() {
        isRefresh = false
        loadSearchData()
    }

    private fun onRefresh() {
        isRefresh = true
        loadSearchData()
    }

    /**
     * Builds the paged request and stores the page in searchVm. onSearchResult reads that page to
     * tell the first page from later ones.
     */
    private fun requestSearch(keyword: String?, searchActionSource: Int, isRefresh: Boolean, isH5Search: Boolean) {
        context?.let { context ->
            val params = RequestParams.buildBasicParams(context)
            if (isH5Search) {
                params["terminal"] = "h5"
            }

            // The next page is derived from the loaded rows with a page size of 10. For example,
            // 20 rows gives 20 / 10 = 2, so page 3 is requested, and 10 rows gives page 2.
            val isLoadMoreOperation = AppChecks.isNotEmpty(adapter)
            if (isLoadMoreOperation && !isRefresh) {
                val itemCount = adapter?.data?.size ?: 0
                val currentPage = itemCount / 10
                searchVm?.page = currentPage + 1
            } else {
                // A refresh, or an adapter with no data, always restarts at page 1.
                searchVm?.page = 1
            }

            params["keyword"] = keyword ?: ""
            params["searchActionSource"] = searchActionSource
            params["version"] = ChannelUtils.getAppVersionName(context) ?: ""
            params["versionNo"] = ChannelUtils.getVersionCode(context)
            // pageSize stays 10 to match the divisor above and the size check in onSearchResult.
            params["pageNum"] = searchVm?.page ?: 1
            params["pageSize"] = 10

            searchVm?.getAppSearchList(params)
        }
    }

    /**
     * Called once from lazyInit after initView, so the adapter and LoadSir already exist.
     */
    private fun initData() {
        loadSearchData()
        initWelfareBall()
    }

    /**
     * Any other list type sends no request, so the default loading view stays in place.
     */
    private fun loadSearchData() {
        when (listType) {
            "search" -> requestSearch(keyword, source, isRefresh, false)
            "search_h5_game" -> requestSearch(keyword, source, isRefresh, true)
        }
    }

    /**
     * Hands the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Every call first ends the pending load-more and then chooses a view state. set records that
     * a list state was applied; when it stays false, as for a null list, an error view or a
     * load-more failure is shown. updateLoadState runs last and may replace the empty view.
     */
    private fun onSearchResult(list: List<AppInfoEntity>?) {
        adapter?.loadMoreModule?.loadMoreComplete()
        var set = false
        if (list != null) {
            // Page 1 replaces the list, and later pages append. An empty later page adds nothing
            // and ends load-more below.
            if (searchVm?.page == 1) {
                if (AppChecks.isEmpty(list)) {
                    // searchVm.loading decides whether LoadSirHelper's state views are used for an
                    // empty first page, instead of the direct empty view.
                    if (searchVm?.loading == true) {
                        LoadSirHelper.showCallbackForState(context, loadService, LoadSirHelper.STATE_EMPTY.toInt(), true)
                    } else if (getString(R.string.string_online) == keyword || getString(R.string.string_online_play) == keyword) {
                        loadService?.showSuccess()
                        adapter?.loadMoreModule?.loadMoreEnd(false)
                    } else {
                        LoadSirHelper.showEmptyCallbackForCode(loadService, LoadSirHelper.EMPTY_GENERIC)
                    }
                } else {
                    loadService?.showSuccess()
                    adapter?.setList(list)
                }
            } else if (AppChecks.isNotEmpty(list)) {
                adapter?.addData(list)
            }

            if (AppChecks.isNotEmpty(list)) {
                // Fewer than 10 items means this was the last page. loadMoreEnd hides the end view
                // when 6 or fewer rows are loaded, so 4 rows end silently and 14 rows show the end
                // view.
                if (list.size < 10) {
                    val size = adapter?.data?.size ?: 0
                    adapter?.loadMoreModule?.let {
                        set = true
                        it.loadMoreEnd(size <= 6)
                    }
                } else {
                    // A full page of 10 leaves load-more enabled for the next request.
                    set = true
                }
            } else {
                adapter?.loadMoreModule?.let {
                    set = true
                    it.loadMoreEnd(false)
                }
            }
        }

        if (!set) {
            if (searchVm?.page == 1) {
                if (searchVm?.loading == true) {
                    LoadSirHelper.showCallbackForState(context, loadService, LoadSirHelper.STATE_ERROR.toInt(), true)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
        }

        updateLoadState()

        // The keyboard is hidden half a second after each result arrives.
        Handler().postDelayed({
            hideKeyboard()
        }, 500)
    }

    /**
     * Finishes the pull refresh. For the plain search list with no rows, it then chooses a view.
     * With no labels and no network it shows timeout. With no labels and a network it shows
     * VowCallback, except for the online keywords. With labels present it shows success.
     */
    private fun updateLoadState() {
        baseBinding?.refreshLayout?.finishRefresh()

        if ("search" == listType) {
            val size = adapter?.data?.size ?: 0
            if (size == 0) {
                if (loadService != null) {
                    if (AppChecks.isEmpty(labels)) {
                        if (!BmNetWorkUtils.isNetworkConnected()) {
                            loadService?.showCallback(TimeoutCallback::class.java)
                        } else {
                            if (getString(R.string.string_online) != keyword && getString(R.string.string_online_play) != keyword) {
                                loadService?.showCallback(VowCallback::class.java)
                            }
                        }
                    } else {
                        loadService?.showSuccess()
                    }
                }
            }
        }
    }

    /**
     * Replaces the service used for every state change. A service set before initLoadSir runs is
     * overwritten there.
     */
    fun setLoadService(f: LoadService<*>?) {
        loadService = f
    }

    /**
     * A label with parentId above 0 opens the routed tag list with its id. Any other label opens
     * the category screen with the id passed as the string tagId.
     */
    private fun openLabel(searchLabel: HomeSearchLabel, view: View) {
        if (searchLabel.parentId > 0) {
            val bundle = Bundle().apply {
                putString("title", searchLabel.tagName)
                putInt("manage_dataid", searchLabel.id)
                putString("pageCode", "tagname")
            }
            RouterNavigator.navigateWithBundle(bundle, "/appCenter/AppCommonIndicatorActivity")
        } else {
            val intent = Intent(context, CommonGameCategoryActivity::class.java).apply {
                putExtra("tagId", searchLabel.id.toString())
            }
            context?.startActivity(intent)
        }
    }

    /**
     * Registers loading, empty, timeout, error and vow views on the refresh layout, with loading
     * as the default. The list stays covered until a result shows success.
     */
    private fun initLoadSir() {
        val builder = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback())
            .addCallback(TimeoutCallback())
            .addCallback(ErrorCallback())
            .addCallback(VowCallback())
            .setDefaultCallback(LoadingCallback::class.java)

        loadService = builder.build().register(baseBinding?.refreshLayout, object : Callback.OnReloadListener {
            // A tap on a state view shows loading again and repeats the current request with the
            // present isRefresh value.
            override fun onReload(v: View?) {
                loadService?.showCallback(LoadingCallback::class.java)
                loadSearchData()
            }
        })
    }

    /**
     * Shows the expire layout only when AppConfig.cachedApkPath is non-empty. The image loads from
     * that path, and a minute countdown runs for the absolute difference of the two cached longs.
     * When the countdown finishes, the layout is hidden and the path is cleared.
     */
    private fun initWelfareBall() {
        if (!TextUtils.isEmpty(AppConfig.cachedApkPath)) {
            baseBinding?.expireLayout?.visibility = View.VISIBLE
            ImageLoader.loadImage(context, AppConfig.cachedApkPath, baseBinding?.expireIcon)

            val timer = CountDownHelper.newMinuteCountDownTimer(
                Math.abs(AppConfig.cachedLongId - AppConfig.cachedSizeLong),
                object : CountDownHelper.CountDownListener {
                    override fun onTick2(timeText: String?, millisUntilFinished: Long) {
                        baseBinding?.expireTime?.text = timeText
                    }

                    override fun onFinish() {
                        baseBinding?.expireLayout?.visibility = View.GONE
                        AppConfig.cachedApkPath = ""
                    }
                }
            )
            timer?.start()
        } else {
            baseBinding?.expireLayout?.visibility = View.GONE
        }

        // The throttled icon tap opens the cached channel link and does nothing when that value is
        // null.
        baseBinding?.expireIcon?.setThrottledClickListener {
            val channel = AppConfig.cachedChannel
            if (channel != null) {
                JumpRouter.openJumpUrl(activity, channel, null)
            }
        }
    }

    /**
     * Sends the reserve request that the subscription callback deferred, using the appId saved at
     * tap time.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (!ImageLoader.isContextDestroyed(context) && requestCode == REQUEST_CODE_APPOINTMENT) {
            val params = RequestParams.buildBasicParams(context)
            params["appId"] = appId.toString()
            params["subscriptionType"] = AppConfig.appMode.toString()

            newGameVm.fetchNewGameAppointment(params).observe(this) { message ->
                onAppointmentResult(message)
            }
        }
    }

    /**
     * Every emission toggles the row; the message text itself is not read.
     */
    private fun onAppointmentResult(message: String?) {
        toggleAppointment()
    }

    /**
     * Flips the saved appointment state of the last tapped app between 1 and 2. The button status,
     * the calendar event and the toast change with it. It runs after either the cancel request or
     * the reserve request emits.
     */
    private fun toggleAppointment() {
        // The row is found by the appId saved by the subscription callback. If that row has
        // scrolled off screen there is no ViewHolder. Then only the stored subscription state is
        // changed, and the button follows it when the row is bound again.
        val index = adapter?.data?.indexOfFirst { (it as? AppInfoEntity)?.app?.id?.toString() == appId } ?: -1
        // The layout position is the data index plus headerLayoutCount, which is 0 or 1.
        val itemView = baseBinding?.searchList?.findViewHolderForAdapterPosition(index + (adapter?.headerLayoutCount ?: 0))

        // 获取ViewHolder并安全访问视图
        val holder = itemView as? BaseViewHolder
        val pb = holder?.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)

        // Nothing below runs when no row matches, that is when index is -1.
        if (adapter != null && index >= 0) {
            val appInfo = AppInfo()
            // 获取数据项并进行类型转换和空安全操作
            val item = adapter?.data?.get(index) as AppInfoEntity?
            val subscription = item?.newAppSubscription

            if (subscription != null) {
                // Cancel path. Button status 5 is applied and the state becomes 2. The calendar
                // event is removed using the same title text that the reserve path adds.
                if (item?.newAppSubscription != null && item.newAppSubscription?.state == 1) {
                    appInfo.appstatus = 5
                    pb?.updateStatus(appInfo)
                    item.newAppSubscription?.state = 2
                    appName?.let {
                        CalendarHelper.INSTANCE.removeEvent(context, it, appName + appId + " - 30分钟后即将首发上线")
                    }
                    if (!ImageLoader.isContextDestroyed(context)) {
                        ToastUtils.show(context, "已取消预约")
                    }
                } else {
                    // Reserve path. Button status 6 is applied and the state becomes 1. On API 26
                    // and above, a calendar event with a 30-minute reminder is added at
                    // subscriptionTime. On older versions only the state and the button change.
                    appInfo.appstatus = 6
                    pb?.updateStatus(appInfo)
                    item?.newAppSubscription?.state = 1
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CalendarHelper.INSTANCE.addEventWithReminder(
                            context,
                            appName,
                            appName + appId + " - 30分钟后即将首发上线",
                            subscriptionTime,
                            30
                        )
                    }
                    if (!ImageLoader.isContextDestroyed(context)) {
                        ToastUtils.show(context, "预约成功")
                    }
                }
            }
        }
    }

    /**
     * On denial, a dialog is shown. Only the click with which == 3 opens this app's system
     * settings page.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (!ImageLoader.isContextDestroyed(context) && requestCode == REQUEST_CODE_APPOINTMENT) {
            val context = context
            context?.let {
                DialogFactory.buildInfoDialog(
                    it,
                    getString(R.string.permission_refusal_reminder),
                    getString(R.string.permission_tips_content),
                    getString(R.string.cancel),
                    getString(R.string.go_to_authorize),
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                            if (which == 3) {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val ctx = this@AppSearchListFragment.context
                                val uri = Uri.parse("package:" + ctx?.packageName)
                                intent.data = uri
                                startActivity(intent)
                            }
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * Unregisters from EventBus to pair with the registration in initView, and clears the download
     * hub's context before the base teardown runs.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DownloadEventHub.getInstance().clearContext()
        super.onDestroy()
    }

    /**
     * Each event is wrapped in a Message so the adapter is updated on the handler's looper, not on
     * the thread that posted the event.
     */
    @Subscribe
    fun onEvent(event: ProgressEvent) {
        val appInfo = event.`object`
        val message = Message()
        message.what = MSG_UPDATE_PROGRESS
        message.obj = appInfo
        handler.sendMessage(message)
    }

    @Subscribe
    fun onEvent(event: ExceptionEvent) {
        val appInfo = event.`object`
        val message = Message()
        message.what = MSG_EXCEPTION
        message.obj = appInfo
        handler.sendMessage(message)
    }

    @Subscribe
    fun onEvent(event: AppDeleteEvent) {
        val appInfo = event.`object`
        val message = Message()
        message.what = MSG_APP_DELETE
        message.obj = appInfo
        handler.sendMessage(message)
    }

    /**
     * Returns early when there is no activity. Otherwise it hides the keyboard only while an input
     * method is active.
     */
    private fun hideKeyboard() {
        val ctx = activity ?: return
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null && imm.isActive) {
            val windowToken: IBinder? = ctx.window?.decorView?.windowToken
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Request 5002 with RESULT_OK looks up a per-user cached value. When that value is empty, the
     * web view opens with type "vow". Otherwise the vow screen opens and a statistics event is
     * reported.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5002) {
            if (resultCode == Activity.RESULT_OK) {
                val ctx = activity
                val isExam = ctx?.let {
                    ACache.get(it).getAsString("vow_is_exam" + SystemUserCache.accessor.getCurrent()?.id)
                }

                if (TextUtils.isEmpty(isExam)) {
                    Bundle().apply {
                        putString("type", "vow")
                        RouterNavigator.navigateWithBundle(this, "/webModule/WebViewActivity")
                    }
                } else {
                    RouterNavigator.navigate("/forum/BmVowActivity")
                    context?.let {
                        StatisticsUtils.EventReporter.report(
                            it, getString(R.string.game_classification), getString(R.string.vow)
                        )
                    }
                }
            }
        }
    }
}
