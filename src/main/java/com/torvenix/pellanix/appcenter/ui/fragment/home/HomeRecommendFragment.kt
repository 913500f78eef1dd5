/*
 * Drives the recommendation tab of the home screen. It pages home content and an endless app list
 * into a multi-type RecyclerView adapter, shows floating welfare balls, reports download and
 * install steps, and sends finished downloads to a system install, a sandbox import or a queued
 * install dialog. Data comes in two ways: LiveData from HomeRecommendVM, which observe wires to
 * handlers, and EventBus subscriptions for install, login, plug and mini-game events. Paging keeps
 * two counters, pageNum for home content and loadMorePageIndex for the app list, and loadMore
 * picks one by whether the last model carries an end module. The pending fields carry state across
 * asynchronous steps such as the calendar permission request and the queued install dialog.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api.UserAuthApi
import bm.core.common.base.event.FloatBallEvent
import app.config2.event.GameIdEvent
import app.config2.event.MiniGameEvent
import app.base.common.support.event.NewbieWelfareEvent
import app.core.base.lib.event.QqMiniGameInfoEvent
import app.core.base.lib.event.QqMiniGameReportEvent
import com.pellanix.basecommonlib.entity.WxRespEvent
import app.floatwindow.ModLoadingView
import bm.core.common.base.sandbox.SandboxHelper
import app.util.ActivityStack
import app.util.AppBrand
import app.util.BmLog
import app.util.CalendarHelper
import app.util.ChannelUtils
import app.util.CountDownHelper
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.JumpRouter
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.loadmore.CustomLoadMoreView
import app.dialog.DialogUtils
import app.dialog.DialogFactory
import app.model.AppInfoHolder
import bm.core.common.bus.event.LoginRefreshEvent
import bm.core.common.bus.event.StartPlugEvent
import app.core.base.config.AppConfig
import com.torvenix.pellanix.util.ListDataSaveUtils
import com.pellanix.basecommonlib.utils.ACache
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.download.task.AppChecks
import app.shortcut.ShortcutHelper
import app.download.DownloadCache
import app.callback5.AppInfoEvent
import app.download.control.AppInstallLauncher
import app.util2.PackageUtils
import com.torvenix.resource.Provider
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo
import com.torvenix.pellanix.appcenter.data.bean.home.UserSignInfo
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.HomeScollEvent
import com.torvenix.pellanix.appcenter.data.event.RecommendCategoryRockerEvent
import com.torvenix.pellanix.appcenter.data.event.RecommendCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeRecommendBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.TabCategoryProvider
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.pellanix.appcenter.vm.homepage.HomeRecommendVM
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfare
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo
import com.torvenix.pellanix.basecommons.eventbus.app.SignSuccessEvent
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.basecommons.ui.BaoQuGameActivity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.ApkUninstallReportEvent
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.InstallAppEvent
import com.torvenix.downframework.data.entity.InstallPlugEvent
import com.torvenix.downframework.data.entity.ModApkUninstallReportEvent
import com.torvenix.downframework.data.entity.UnInstallAppEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.jakewharton.rxbinding2.view.RxView

/**
 * Implements the EasyPermissions callbacks so that calendar permission results for game
 * appointments come back to onPermissionsGranted and onPermissionsDenied in this fragment.
 */
class HomeRecommendFragment : HomeBaseFragment<FragmentHomeRecommendBinding>(), EasyPermissions.PermissionCallbacks {

    /**
     * Created lazily by the viewModels delegate on first access. The rest of the class reaches it
     * through getNewGameAppointmentVM.
     */
    private val newGameAppointmentVm: NewGameAppointmentVM by viewModels()

    /**
     * Assigned in initViewModel and null before that. Every use goes through a safe call, so
     * requests made earlier are silently dropped.
     */
    internal var homeRecommendVm: HomeRecommendVM? = null
    private var appListDetailVm: AppDetailVM? = null
    private var adapter: HomeMultipleItemRvAdapter? = null

    /**
     * Per-app-id store of download URLs. updateProgress treats a getId result of "-1" as "not seen
     * yet", which makes the download-start report go out once per app id. It stays null when the
     * activity was already destroyed in initView.
     */
    private var downloadAppIdStore: ListDataSaveUtils? = null
    var countDownTimer: CountDownTimer? = null

    /**
     * Home content page, starting at 1. refresh resets it, and requestNextPage advances it unless
     * the previous page failed.
     */
    private var pageNum: Int = 1
    /**
     * App list page index. loadMoreAppList advances it before each request, so the first request
     * is sent with 1.
     */
    private var loadMorePageIndex = 0
    /**
     * Data id of the last app list block, with -1 meaning none seen yet. loadMore reuses it when
     * the end module arrives with no app data.
     */
    private var lastDataId = -1

    /**
     * Set by handleExcption when a download reaches state 3 or 6. The next updateProgress whose
     * state is not 4 consumes it and sends one report with action 4.
     */
    private var pendingInstallReport = false
    /**
     * Lets only one install dialog show at a time. showApkInstalledDialog clears it while a dialog
     * is open, and either dialog button sets it again.
     */
    private var canShowInstallDialog = true
    private var sandboxInstalled = false
    /**
     * One-shot gate for the state-5 install handling in updateProgress. A state-2 update re-arms
     * it, and the first state-5 update clears it. Repeated progress callbacks for a finished
     * download therefore start the install only once.
     */
    private var flag = true
    private var mFlag: Boolean = false
    internal var pendingPlugStart = false

    private var hasRedPacketActivity = false
    internal var atTop = true
    /**
     * While true, requestNextPage keeps pageNum unchanged, so the page that failed is requested
     * again.
     */
    private var loadMoreFailed = false
    /**
     * Same retry rule for loadMorePageIndex in loadMoreAppList. setRefreshing can also set it from
     * outside.
     */
    private var appListLoadFailed = false
    /**
     * Records whether the floating balls are currently slid aside. animateFloatViews compares it
     * against the wanted state so each slide runs once per direction change.
     */
    private var floatingViewsShifted = false

    private var userSignInfo: UserSignInfo? = null
    private var taskReceiveInfo: TaskReceiveInfo? = null
    internal var suspensionBallInfo: SuspensionBallInfo? = null

    /**
     * Queue of downloads waiting for the install dialog. Entries are always taken from index 0, so
     * apps are offered in the order they finished.
     */
    internal var pendingAppInfos: MutableList<AppInfo> = ArrayList()
    internal var pendingAppInfo: AppInfo? = null
    internal var pendingSubscription: NewAppSubscription? = null
    internal var pendingAppItemView: BmRecommendAppItemV? = null

    /**
     * Last download sign seen by updateProgress, with "0" when it is absent. It is sent as
     * "edition" in download reports and as "featureFlag" in uninstall reports.
     */
    private var installEdition: String = "0"

    private var jumpUrl: String? = null
    internal var miniGameAppId: String? = null
    internal var qqMiniGameAppId: String? = null
    /**
     * Last login code handled by wxLogin. A repeated delivery of the same code is ignored.
     */
    internal var wxLoginCode: String? = null
    private var tabScrollListener: BmHomeTabFragment.OnTabSelectedListener? = null

    internal val userAuthApi: UserAuthApi =
        BmUserDomanRetrofit.getInstance().getApiService(UserAuthApi::class.java)

    companion object {
        // Request code that ties the calendar permission request in initAdapter to the two
        // permission callbacks.
        const val calendarPermissionRequestCode = 123
        private val calendarPermissions = arrayOf(
            "android.permission.READ_CALENDAR",
            "android.permission.WRITE_CALENDAR"
        )
    }

    override fun getDataId(): String = "homeOneData"

    override fun getLayoutId(): Int = R.layout.fragment_home_recommend

    override fun getViewModel(): HomeBaseVM? = homeRecommendVm

    /**
     * Both view models come from the base class helper. They must exist before observe and
     * lazyInit use them through safe calls.
     */
    override fun initViewModel() {
        homeRecommendVm = getFragmentViewModel(HomeRecommendVM::class.java)
        appListDetailVm = getFragmentViewModel(AppDetailVM::class.java)
    }

    /**
     * initView runs before refresh so that the adapter exists when refresh turns off load-more.
     * The update check that follows sends the version code of the named package, or 0 when that
     * package is not installed, together with a fixed type of 8.
     */
    override fun lazyInit() {
        initView()
        refresh()

        val packageInfo = PackageUtils.getPackageInfo2(context, "com.virtual.aibox")
        val versionCode = packageInfo?.versionCode ?: 0
        val params = RequestParams.buildBasicParams(context)
        params["baseVersionName"] = AppConfig.JB_BASELIN_INSTALL
        params["packageVersionCode"] = versionCode
        params["type"] = 8
        appListDetailVm?.checkForUpdates(params)
    }

    /**
     * Each LiveData is observed with this fragment as the lifecycle owner. Results only reach the
     * handlers while the fragment is started, and the observers are removed when it is destroyed.
     */
    override fun observe() {
        homeRecommendVm?.activityInfo?.observe(this, Observer { onActivityInfo(it) })
        homeRecommendVm?.ballInfo?.observe(this, Observer { showFloatBallInfo(it) })
        homeRecommendVm?.appList?.observe(this, Observer { onAppListLoaded(it) })
        homeRecommendVm?.userSignInfo?.observe(this, Observer { handleUserSignInfo(it) })
        homeRecommendVm?.receiveInfo?.observe(this, Observer { handleTaskReceiveInfo(it) })
        homeRecommendVm?.floatBallInfo?.observe(this, Observer { updateSuspensionBall(it) })
    }

    /**
     * Builds the list in a fixed order: layout manager, pull-to-refresh, adapter, then the scroll
     * listener that reports scrollOffset to the tab listener on every scroll. When home templates
     * are already cached, they fill the list at once. Otherwise the loading view shows until
     * content arrives.
     */
    fun initView() {
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        baseBinding?.refreshLayout?.setOnRefreshListener(OnRefreshListener { refresh() })
        initAdapter()
        if (!ImageLoader.isContextDestroyed(activity)) {
            downloadAppIdStore =
                activity?.let { ListDataSaveUtils(it, "downloadAppId") }
        }
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                getTabScrollListener()?.onTabSelected(scrollOffset)
            }
        })

        setupClickListeners()
        // The templates live in a static field of BmHomeTabFragment, so content already loaded
        // elsewhere can be shown here without waiting for the network.
        if (BmHomeTabFragment.homeTemplates != null && adapter != null) {
            val items = context?.let {
                HomeMultipleTypeModel.transformTemplatesDatas(
                    it,
                    BmHomeTabFragment.homeTemplates
                )
            }
            adapter?.setNewInstance(items?.toMutableList())
        } else {
            showLoadingView()
        }
    }

    /**
     * Every click stream uses throttleFirst with 2 seconds. A burst of taps only acts on the first
     * tap in each 2-second window.
     */
    @SuppressLint("CheckResult")
    private fun setupClickListeners() {
        baseBinding?.ivWelfareIcon?.let {
            RxView.clicks(it).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                StatisticsUtils.onEvent(context, "首页-悬浮球点击")
                val bundle = Bundle()
                // While a red packet activity runs, the ball opens a fixed activity page and
                // shares a SuspensionBallInfo built here. Otherwise it uses the info from the
                // server.
                if (hasRedPacketActivity) {
                    bundle.putString("url", Provider.getProperty("SYVIMEX_H5_DOMAIN") + "activity/csust")
                    val info = SuspensionBallInfo()
                    info.title = getString(R.string.get_red_package)
                    info.introduction = AppBrand.getAppName(context) + getString(R.string.millions_of_red_envelopes)
                    info.icon = "https://static.example/backstage/uploadFile/20190130135109_282882.gif"
                    info.linkUrl = Provider.getProperty("SYVIMEX_H5_DOMAIN") + "activity/csust"
                    bundle.putSerializable("shareinfo", info)
                } else {
                    // Before any ball info has arrived, suspensionBallInfo is null, so the bundle
                    // carries a null url and null share info.
                    bundle.putString("url", suspensionBallInfo?.jumpUrl)
                    bundle.putSerializable("shareinfo", suspensionBallInfo)
                }
                JumpRouter.openWebViewFromBundle(bundle)
            }
        }

        baseBinding?.ivWelfareCloseIcon?.let {
            RxView.clicks(it).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                baseBinding?.rlWelfareContainer?.visibility = View.GONE
            }
        }

        baseBinding?.ivWelfareNewComersIcon?.let {
            RxView.clicks(it).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                // jumpUrl is filled by updateSuspensionBall. Until then the click does nothing.
                jumpUrl?.let { url -> JumpRouter.openJumpUrl(activity, url, null) }
            }
        }

        baseBinding?.ivWelfareNewComersClose?.let { closeView ->
            RxView.clicks(closeView).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                baseBinding?.rlWelfareNewComers?.visibility = View.GONE
            }
        }

        baseBinding?.ivWelfareNewbieExpireIcon?.let {
            RxView.clicks(it).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                // The URL comes from the global config that showWelfareBanner writes, not from a
                // field of this fragment.
                AppConfig.newbieWelfareJumpUrl?.let { url -> JumpRouter.openJumpUrl(activity, url, null) }
            }
        }
    }

    /**
     * Chooses which list to extend, based on the last adapter item. Example: the last model has
     * hasEndModule 1 and its first app entry has dataId 42. Then lastDataId becomes 42 and the app
     * list is requested with 42. If that model has no app entries, the stored 42 is reused. If
     * nothing is stored either, no request is made. Without an end module, the next home page is
     * requested instead.
     */
    private fun loadMore() {
        val list = adapter?.data
        if (list != null && list.isNotEmpty()) {
            val model = list[list.size - 1]
            if (1 == model.hasEndModule) {
                val size = model.homeAppInfoDatas?.size ?: 0
                var dataId = -1
                if (size > 0) {
                    // dataId stays -1 when the first entry is null, and that -1 is still stored
                    // and requested.
                    model.homeAppInfoDatas?.get(0)?.let { dataId = it.dataId }
                    lastDataId = dataId
                    loadMoreAppList(dataId)
                } else if (lastDataId != -1) {
                    loadMoreAppList(lastDataId)
                }
            } else {
                requestNextPage()
            }
        }
    }

    /**
     * Resets both page counters, both failure flags and the stored data id before reloading page
     * 1. Load-more is switched off during the reload so the pre-load trigger cannot fire against
     * stale items, and the adapter's view type map is cleared so it is rebuilt from the new
     * content.
     */
    private fun refresh() {
        pageNum = 1
        loadMorePageIndex = 0
        loadMoreFailed = false
        appListLoadFailed = false
        lastDataId = -1
        if (adapter != null) {
            adapter?.loadMoreModule?.isEnableLoadMore = false
            adapter?.viewTypeMap?.clear()
        }
        requestHomeContent()
    }

    /**
     * Converts entities into adapter models and appends them. load-more is only marked complete
     * when the adapter exists and the list is non-empty. onAppListLoaded never passes an empty
     * list here.
     */
    private fun appendAppList(list: List<AppInfoEntity>?) {
        appListLoadFailed = false
        if (adapter != null && list != null && list.isNotEmpty()) {
            val models = context?.let { HomeMultipleTypeModel.transformAppInfoDatas(it, list) }
            if (models != null) {
                adapter?.addData(models)
            }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * Marks the app list as failed, so the next loadMoreAppList retries the same index. It also
     * ends any pull-to-refresh as unsuccessful.
     */
    private fun loadMoreAppListFail() {
        appListLoadFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * An empty app list means there is nothing more to load. The footer switches to its end state
     * and the failure flag is cleared.
     */
    private fun loadMoreAppListEnd() {
        appListLoadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * Home content counterpart of loadMoreAppListEnd. It clears loadMoreFailed rather than
     * appListLoadFailed.
     */
    override fun showNoMoreData() {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * Home content counterpart of loadMoreAppListFail. The next requestNextPage will repeat the
     * current pageNum.
     */
    override fun showLoadMoreFailed() {
        loadMoreFailed = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Example: after page 2 succeeds, the next call requests page 3. If page 3 failed,
     * loadMoreFailed is true and page 3 is requested again. load-more is re-enabled here because
     * refresh switched it off.
     */
    private fun requestNextPage() {
        if (!loadMoreFailed) {
            ++pageNum
        }
        if (adapter != null) {
            adapter?.loadMoreModule?.isEnableLoadMore = true
        }
        requestHomeContent()
    }

    /**
     * Same pattern for the app list. The first call moves the index from 0 to 1, and a failed
     * index is sent again.
     */
    private fun loadMoreAppList(dataId: Int) {
        if (!appListLoadFailed) {
            ++loadMorePageIndex
        }
        if (adapter != null) {
            adapter?.loadMoreModule?.isEnableLoadMore = true
        }
        requestAppList(dataId)
    }

    /**
     * Both values are sent as strings. Without an attached activity no request is sent, and the
     * footer stays in its loading state.
     */
    private fun requestAppList(dataId: Int) {
        activity?.let {
            homeRecommendVm?.loadInfiniteAppList(loadMorePageIndex.toString(), dataId.toString(), it)
        }
    }

    /**
     * Each call observes a fresh LiveData from getHomeData. The page number is read back from the
     * same params map, so onContentLoaded learns which page the result belongs to even when
     * several requests overlap. Ball info is reloaded with every page request.
     */
    private fun requestHomeContent() {
        val params = RequestParams.buildBasicStringParams(activity)
        activity?.let { params["appVersion"] = ChannelUtils.getVersionCode(it).toString() }
        params["pageNum"] = pageNum.toString()
        homeRecommendVm?.getHomeData("appHome", params)
            ?.observe(this, Observer { onContentLoaded(it, params["pageNum"].toString()) })
        activity?.let { homeRecommendVm?.loadBallInfo(it) }
    }

    /**
     * Sets up paging with a custom footer. preLoadNumber 6 makes loadMore fire while six items are
     * still below the visible area, before the user reaches the end.
     */
    private fun initAdapter() {
        adapter = HomeMultipleItemRvAdapter(100, null)
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        adapter?.loadMoreModule?.preLoadNumber = 6
        baseBinding?.recyclerView?.adapter = adapter

        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Holds the latest scroll state so onScrolled can tell a finger drag from a fling or a
            // programmatic scroll.
            var scrollState = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val isTop = !recyclerView.canScrollVertically(-1)
                // Events are posted only on a change. Reaching the top posts HomeScollEvent(2) and
                // leaving it posts HomeScollEvent(1), so scrolling within the list sends nothing.
                if (isTop != atTop) {
                    atTop = isTop
                    if (atTop) {
                        EventBus.getDefault().post(HomeScollEvent(2))
                    } else {
                        EventBus.getDefault().post(HomeScollEvent(1))
                    }
                }
                animateFloatViews(scrollState, dy)
            }
        })

        // Only the provider for view type 400 takes a download listener, and only when it is a
        // TabCategoryProvider.
        val provider = adapter?.getItemProvider(400)
        if (provider is TabCategoryProvider) {
            // The tapped item is saved in the pending fields first, because onPermissionsGranted
            // needs it after the permission dialog returns. Subscription state 1 is treated as
            // already booked and cancels the booking. Otherwise a booking is made when calendar
            // access exists, or permission is requested first.
            provider.downloadListener = listener@{ appInfo, subscription, itemView ->
                val newAppSubscription = subscription ?: return@listener
                pendingAppInfo = appInfo
                pendingAppItemView = itemView
                pendingSubscription = newAppSubscription
                if (newAppSubscription.state == 1) {
                    val params = RequestParams.buildBasicStringParams(context)
                    params["appId"] = appInfo.appid.toString()
                    getNewGameAppointmentVM().cancelNewGameAppointment(params)
                        .observe(this, Observer { handleAppointment(appInfo, newAppSubscription, itemView) })
                } else if (CalendarHelper.INSTANCE.hasCalendarPermission(context)) {
                    val params = RequestParams.buildBasicParams(context)
                    params["appId"] = appInfo.appid.toString()
                    params["subscriptionType"] = AppConfig.TYPE_UPDATE.toString()
                    getNewGameAppointmentVM().fetchNewGameAppointment(params)
                        .observe(this, Observer { handleAppointment(appInfo, newAppSubscription, itemView) })
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        getString(R.string.make_an_appointment_tips),
                        calendarPermissionRequestCode,
                        *calendarPermissions.copyOf()
                    )
                }
            }
        }
    }

    /**
     * Replaces the whole list with a single status view. load-more is switched back on so the next
     * successful load can page again.
     */
    private fun setEmptyView(view: View) {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * Inflating against the RecyclerView's parent requires that parent to be a ViewGroup. With no
     * binding, the cast throws.
     */
    private fun showLoadingView() {
        val loadingView = layoutInflater.inflate(
            R.layout.view_default_page_loading,
            baseBinding?.recyclerView?.parent as ViewGroup,
            false
        )
        setEmptyView(loadingView)
    }

    /**
     * Three outcomes: null means the request failed, a non-empty list is appended, and an empty
     * list ends paging.
     */
    private fun onAppListLoaded(list: List<AppInfoEntity>?) {
        if (list == null) {
            loadMoreAppListFail()
        } else if (list.size > 0) {
            appendAppList(list)
        } else {
            loadMoreAppListEnd()
        }
    }

    /**
     * A positive pointAmount counts as signed in: the reminder is turned off and
     * SignSuccessEvent(false) is posted. Otherwise the reminder is turned on.
     * SignSuccessEvent(true) is posted only when there is no task info, or when its isReceive is 1
     * or 2. With isReceive 0, no event is posted.
     */
    private fun handleUserSignInfo(signInfo: UserSignInfo?) {
        userSignInfo = signInfo
        if (signInfo != null && signInfo.pointAmount > 0) {
            SystemUserCache.setSignReminder(false)
            EventBus.getDefault().post(SignSuccessEvent(false))
            return
        }

        SystemUserCache.setSignReminder(true)
        if (!AppChecks.isEmpty(taskReceiveInfo) && taskReceiveInfo?.isReceive != 1 && taskReceiveInfo?.isReceive != 2) {
            return
        }
        EventBus.getDefault().post(SignSuccessEvent(true))
    }

    /**
     * Stores the task info. A value of isReceive 0 is cached under "receive_info" and posts
     * SignSuccessEvent(false). A null result removes the cached entry. Any other isReceive value
     * is only stored.
     */
    private fun handleTaskReceiveInfo(receiveInfo: TaskReceiveInfo?) {
        if (receiveInfo != null) {
            taskReceiveInfo = receiveInfo
            if (receiveInfo.isReceive == 0) {
                if (!AppChecks.isEmpty(context)) {
                    context?.let {
                        ACache.get(it).put("receive_info", receiveInfo)
                    }
                }
                EventBus.getDefault().post(SignSuccessEvent(false))
            }
        } else if (!AppChecks.isEmpty(context)) {
            context?.let {
                ACache.get(it).remove("receive_info")
            }
        }
    }

    /**
     * A positive countdown shows the countdown image and starts the timer. Otherwise the plain
     * icon shows and the countdown text is hidden. A null result hides the whole ball.
     */
    private fun showFloatBallInfo(ballInfo: SuspensionBallInfo?) {
        if (ballInfo != null) {
            suspensionBallInfo = ballInfo
            if (ballInfo.countdown > 0L) {
                showFloatBall(ballInfo.countdownUrl)
                startCountDown(ballInfo.countdown)
                baseBinding?.tvCountDown?.visibility = View.VISIBLE
            } else {
                showFloatBall(ballInfo.icon)
                baseBinding?.tvCountDown?.visibility = View.GONE
            }
        } else {
            baseBinding?.rlWelfareContainer?.visibility = View.GONE
        }
    }

    /**
     * An empty URL hides the container at once. Otherwise the image appears after a 1.5 second
     * delay, and observeOn delivers it on the main thread so the views may be touched.
     */
    @SuppressLint("CheckResult")
    internal fun showFloatBall(imageUrl: String?) {
        if (TextUtils.isEmpty(imageUrl)) {
            baseBinding?.rlWelfareContainer?.visibility = View.GONE
            return
        }
        Flowable.timer(1500L, TimeUnit.MILLISECONDS)
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showFloatBallImage(imageUrl) }
    }

    /**
     * Only the first call starts a timer. Later calls are ignored while countDownTimer holds a
     * value, even when their duration differs.
     */
    private fun startCountDown(duration: Long) {
        if (countDownTimer == null) {
            val timer = SuspensionBallCountDown(duration, this)
            countDownTimer = timer
            timer.start()
        }
    }

    /**
     * The red packet flag overrides the given URL with a fixed image. The loader then receives the
     * context rather than the fragment.
     */
    internal fun showFloatBallImage(url: String?) {
        baseBinding?.rlWelfareContainer?.visibility = View.VISIBLE
        baseBinding?.ivWelfareCloseIcon?.visibility = View.VISIBLE
        if (hasRedPacketActivity) {
            ImageLoader.loadGif(
                context,
                "https://static.example/backstage/uploadFile/20190130135109_282882.gif",
                baseBinding?.ivWelfareIcon
            )
        } else {
            ImageLoader.loadGif(this, url, baseBinding?.ivWelfareIcon, baseBinding?.rlWelfareContainer)
        }
    }

    /**
     * Shows the newcomer ball only when the info exists and has an icon. Its jumpUrl is kept for
     * the click listener set up in setupClickListeners.
     */
    private fun updateSuspensionBall(ballInfo: SuspensionBallInfo?) {
        val isEmpty = AppChecks.isEmpty(ballInfo)
        if (!isEmpty && !TextUtils.isEmpty(ballInfo?.icon)) {
            jumpUrl = ballInfo?.jumpUrl
            baseBinding?.rlWelfareNewComers?.visibility = View.VISIBLE
            baseBinding?.ivWelfareNewComersClose?.visibility = View.VISIBLE
            ImageLoader.loadGif(this, ballInfo?.icon, baseBinding?.ivWelfareNewComersIcon, baseBinding?.rlWelfareNewComers)
        } else {
            baseBinding?.rlWelfareNewComers?.visibility = View.GONE
        }
    }

    /**
     * Toggles one booking after the server call returns; the observed value itself is never read.
     * Booked (state 1) becomes state 2 with appstatus 5, and the calendar event is removed.
     * Otherwise it becomes state 1 with appstatus 6, and on API 26 and above a reminder is added
     * with a 30-minute lead. Both paths build the same event description from name and id so that
     * removal finds the added event.
     */
    internal fun handleAppointment(appInfo: AppInfo, subscription: NewAppSubscription, itemView: BmRecommendAppItemV) {
        if (adapter == null) return
        if (subscription.state == 1) {
            appInfo.appstatus = 5
            subscription.state = 2
            appInfo.appname?.let {
                CalendarHelper.INSTANCE.removeEvent(context, it, "${appInfo.appname}${appInfo.appid} - 30分钟后即将首发上线")
            }
            if (!ImageLoader.isContextDestroyed(context)) {
                ToastUtils.show(context, "已取消预约")
            }
        } else {
            appInfo.appstatus = 6
            subscription.state = 1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CalendarHelper.INSTANCE.addEventWithReminder(
                    context,
                    appInfo.appname,
                    "${appInfo.appname ?: ""}${appInfo.appid} - 30分钟后即将首发上线",
                    subscription.subscriptionEndTime ?: "",
                    30
                )
            }
            if (!ImageLoader.isContextDestroyed(context)) {
                ToastUtils.show(context, "预约成功")
            }
        }
        // Refreshes the item view in place instead of rebinding the whole adapter.
        itemView.updateStatus(appInfo)
    }

    /**
     * Clears both failure flags so a later refresh starts from clean paging, then replaces the
     * list with the no-data view.
     */
    override fun showNoDataView() {
        loadMoreFailed = false
        appListLoadFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        val emptyView = layoutInflater.inflate(
            R.layout.view_default_page_no_data,
            baseBinding?.recyclerView?.parent as ViewGroup,
            false
        )
        setEmptyView(emptyView)
    }

    /**
     * Pull-to-refresh always ends as failed here. When cached templates exist, they are restored
     * instead of an error page. Otherwise there are two cases: without a network the error view
     * shows, and with a network the load failure view shows along with a toast carrying the
     * message. Both retry buttons show the loading view and then call refresh.
     */
    override fun showMessage(errorMessage: String?) {
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ImageLoader.isContextDestroyed(activity)) return

        if (BmHomeTabFragment.homeTemplates != null && adapter != null) {
            adapter?.setNewInstance(
                context?.let {
                    HomeMultipleTypeModel.transformTemplatesDatas(
                        it,
                        BmHomeTabFragment.homeTemplates
                    )
                }?.toMutableList()
            )
            return
        }

        val errorView = if (!BmNetWorkUtils.isNetworkAvailable()) {
            layoutInflater.inflate(
                R.layout.view_default_page_net_work_error,
                baseBinding?.recyclerView?.parent as ViewGroup,
                false
            ).also { view ->
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                    ?.setOnClickListener {
                        showLoadingView()
                        refresh()
                    }
            }
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.showMessage(activity, errorMessage)
            }
            layoutInflater.inflate(
                R.layout.view_default_page_load_failure,
                baseBinding?.recyclerView?.parent as ViewGroup,
                false
            ).also { view ->
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                    ?.setOnClickListener {
                        showLoadingView()
                        refresh()
                    }
            }
        }

        setEmptyView(errorView)
    }

    /**
     * The cast accepts null only; any other type throws. States 3 and 6 arm pendingInstallReport.
     * The list item is refreshed only for apps known to DownloadCache.
     */
    override fun handleExcption(obj: Any?) {
        val appInfo = obj as AppInfo?
        if (appInfo?.state == 3 || appInfo?.state == 6) pendingInstallReport = true
        if (appInfo != null && DownloadCache.containsApp(appInfo.appid)) {
            adapter?.refreshAppInfo(appInfo)
        }
    }

    /**
     * Updates the item and drops the app id from the start-report store, so a new download of the
     * same app reports its start again. A null app id is removed as the text "null".
     */
    override fun handleAppDelete(obj: Any?) {
        val appInfo = obj as AppInfo?
        appInfo?.let { adapter?.updateProgress(it) }
        downloadAppIdStore?.removeId((appInfo?.appid).toString())
    }

    /**
     * Central download progress handler; it always returns 0. It sends reports for first start,
     * completion and import, and on completion picks the install path from sign. Signs "0", "1"
     * and "2" use the system installer. Sign "4" uses the sandbox or the queued dialog, and any
     * other sign installs nothing. Example: state 5, appstatus 0, sign "4", secondPlay 0, direct
     * install off and source "gameListPage" imports into the sandbox.
     */
    override fun updateProgress(obj: Any?): Int {
        val appInfo = obj as AppInfo?
        if (pendingInstallReport && appInfo?.state != 4) {
            showInstallSuccess(appInfo, 4)
            pendingInstallReport = false
        }
        // Updated on every call, so later reports carry the sign of the most recent download.
        installEdition = appInfo?.sign ?: "0"
        appInfo?.let {
            adapter?.updateProgress(it)
            if (AppConfig.isLaunchedFlag) {
                ModLoadingView.getInstance(context).onDownloadUpdate(it)
            }

            // First time an app is seen starting, its URL is recorded and action 1 is reported.
            // Later updates find an entry that is no longer "-1" and skip this.
            if ((it.state == 0 || it.state == 1) && (it.appstatus == 0 || it.appstatus == 3)) {
                if (downloadAppIdStore?.getId(it.appid.toInt()) == "-1") {
                    downloadAppIdStore?.putId(it.appid.toString(), it.downloadUrl)
                    showInstallSuccess(it, 1)
                }
            }
            if (it.state == 2) {
                setFlag(true)
            }
            if (it.state == 5 && (it.appstatus == 0 || it.appstatus == 3 || it.appstatus == 1) && getFlag()) {
                setFlag(false)
                showInstallSuccess(it, 2)
                if (it.sign != "0" && it.sign != "2" && it.sign != "1") {
                    if (it.sign == "4") {
                        // Together with the inner condition, this branch only proceeds when
                        // secondPlay is not 1. With secondPlay 1 the two checks contradict each
                        // other for any appid.
                        if (!AppConfig.sandboxDirectInstall && (it.secondPlay != 1 || it.appid == AppConfig.modAppId.toLong())) {
                            if (it.secondPlay != 1 || it.appid != AppConfig.modAppId.toLong()) {
                                // From the game list, the app goes straight into the sandbox.
                                // Without dialog queueing, downloads from the detail page are
                                // queued and others are installed at once. With queueing, every
                                // download is queued.
                                if (TextUtils.equals("gameListPage", it.downLoadSourceFlag)) {
                                    context?.let { ctx -> SandboxHelper.installInSandbox(ctx, it) }
                                } else if (!AppConfig.queueInstalledDialog) {
                                    if (TextUtils.equals("gameDetailsPage", it.downLoadSourceFlag)) {
                                        pendingAppInfos.add(it)
                                        showApkInstalledDialog()
                                    } else {
                                        ActivityStack.currentActivity()?.let { activityRef ->
                                            AppInstallLauncher.getInstance().installApp(activityRef, it)
                                        }
                                    }
                                } else {
                                    pendingAppInfos.add(it)
                                    showApkInstalledDialog()
                                }
                            }
                        } else if (it.secondPlay != 1 || it.appid != AppConfig.modAppId.toLong()) {
                            ActivityStack.currentActivity()?.let { activityRef ->
                                SandboxHelper.installInSandbox(activityRef, it)
                            }
                        }
                    }
                } else {
                    ActivityStack.currentActivity()?.let { activityRef ->
                        AppInstallLauncher.getInstance().installApp(activityRef, it)
                    }
                }
            }
            // appstatus 2 is treated as imported into the sandbox. timeseconds 6 selects action 6,
            // and any other value selects action 3. Afterwards the launch dialog for a non-mod
            // secondPlay app shows, or the next queued install dialog.
            if (it.state == 5 && it.appstatus == 2) {
                if (it.timeseconds == 6L) {
                    showInstallSuccess(it, 6)
                } else {
                    showInstallSuccess(it, 3)
                }

                if (it.secondPlay == 1) {
                    if (it.appid != AppConfig.modAppId.toLong()) {
                        showModInstallDialog(it)
                    }
                } else {
                    showApkInstalledDialog()
                }

                if (AppConfig.sandboxDirectInstall || TextUtils.equals("gameListPage", it.downLoadSourceFlag)) {
                    ToastUtils.show(it.appname + "游戏已导入沙箱")
                }
            }
        }
        return 0
    }

    /**
     * Starts at once when the plug exists, the update is not forced (updateType other than 1) and
     * the cached "isShowPlugUpdate" value is "true". Otherwise the download dialog runs, and the
     * closure continues the start afterwards. The context must be an Activity for that cast.
     */
    private fun downloadPlug(info: AppInfo, type: Int, context: Context) {
        val version = SandboxHelper.getModUpdateVersion(context)
        val showPlugUpdate = ACache.get(context).getAsString("isShowPlugUpdate")
        if (SandboxHelper.hasPlug(context) && version?.updateType != 1 && TextUtils.equals("true", showPlugUpdate)) {
            startPlug(info, context)
            return
        }
        appListDetailVm?.downloadPlug(
            context as Activity,
            version?.packageUrl,
            type,
            version?.updateContent,
            HomeRecommendFragmentDownloadPlugClosure(type, version, this, info, context)
        )
    }

    /**
     * When the service is not yet bound, the same checks run inside the bind callback. A missing
     * plug is installed and pendingPlugStart is set. An already imported package is launched
     * directly. Otherwise a progress dialog shows while the APK is imported, and the import result
     * goes to showFloatBallView.
     */
    internal fun startPlug(info: AppInfo, context: Context) {
        if (!SandboxHelper.isServiceBound()) {
            SandboxHelper.bindService(context) {
                if (!SandboxHelper.isPlugAvailable()) {
                    pendingPlugStart = true
                    SandboxHelper.installPlug(context)
                } else {
                    val packages = SandboxHelper.importedPackages
                    if (packages != null && packages.contains(info.apppackagename)) {
                        SandboxHelper.launchGame(context, info)
                    } else {
                        showProgressDialog("游戏添加中...")
                        SandboxHelper.importApp(
                            info.apppackagename,
                            info.apksavedpath,
                            false,
                            HomeRecommendFragmentStartPlugClosure1x1(this, info, context)
                        )
                    }
                }
            }
        } else if (SandboxHelper.isPlugAvailable()) {
            val packages = SandboxHelper.importedPackages
            if (packages != null && packages.contains(info.apppackagename)) {
                SandboxHelper.launchGame(context, info)
            } else {
                showProgressDialog("游戏添加中...")
                SandboxHelper.importApp(info.apppackagename, info.apksavedpath, false) { result -> showFloatBallView(result, info, context) }
            }
        } else {
            pendingPlugStart = true
            SandboxHelper.installPlug(context)
        }
    }

    /**
     * Hides the progress dialog in every case. On success for an app not yet at appstatus 2, the
     * status is saved in both caches and posted as a sticky event, so subscribers registered later
     * still receive it. On API versions strictly above 26, a dialog then offers a desktop
     * shortcut, and position 3 confirms it.
     */
    internal fun showFloatBallView(result: Boolean, info: AppInfo, context: Context) {
        dismissProgressDialog()
        if (result && info.appstatus != 2) {
            info.appstatus = 2
            com.torvenix.downframework.data.AppCache.updateAppStatus(info)
            DownloadCache.saveAppInfo(info)
            EventBus.getDefault().postSticky(AppInfoHolder(info))
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                DialogFactory.buildConfirmDialog(
                    context,
                    getString(R.string.warm_prompt),
                    "是否创建桌面快捷方式",
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
                            if (position == 3) {
                                setMFlag(true)
                                ShortcutHelper.createShortcut(
                                    context,
                                    info.appname ?: "",
                                    info.icon ?: "",
                                    info.appid.toString(),
                                    info.apppackagename ?: "",
                                    true
                                )
                            }
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * Processes the queue head. Inside the app detail screen it installs directly with no dialog.
     * Elsewhere only one dialog shows at a time. Closing drops the head and recurses to offer the
     * next entry, while starting installs the head and removes it.
     */
    internal fun showApkInstalledDialog() {
        val currentActivity = ActivityStack.currentActivity() ?: return
        if (currentActivity is BmAppDetailActivity) {
            if (pendingAppInfos.size > 0) {
                SandboxHelper.installApk(currentActivity, pendingAppInfos[0])
                pendingAppInfos.remove(pendingAppInfos[0])
            }
            return
        }
        if (pendingAppInfos.size > 0 && getCanShowInstallDialog()) {
            setCanShowInstallDialog(false)
            DialogUtils.createDialog(currentActivity, false)
                .setAppName(pendingAppInfos[0].appname)
                .setIconUrl(pendingAppInfos[0].icon)
                .withOnCloseClickListener {
                    setCanShowInstallDialog(true)
                    pendingAppInfos.remove(pendingAppInfos[0])
                    showApkInstalledDialog()
                }
                .withOnStartClickListener {
                    setCanShowInstallDialog(true)
                    SandboxHelper.installApk(currentActivity, pendingAppInfos[0])
                    pendingAppInfos.remove(pendingAppInfos[0])
                }
                .show()
        }
    }

    /**
     * Offers an immediate launch once a secondPlay game finishes importing. Nothing shows when no
     * activity is on the stack.
     */
    private fun showModInstallDialog(appInfo: AppInfo) {
        val currentActivity = ActivityStack.currentActivity() ?: return
        DialogUtils.createDialog(currentActivity, false)
            .setTitleText("游戏加载完成")
            .setDownloadCompleteText("游戏加载完成，立即启动吧")
            .setAppName(appInfo.appname)
            .setIconUrl(appInfo.icon)
            .withOnCloseClickListener(HomeRecommendFragmentShowModInstallDialogClosure1x1)
            .withOnStartClickListener(HomeRecommendFragmentShowModInstallDialogClosure1x2(appInfo))
            .show()
    }

    /**
     * Sends one report with the given action code and the current installEdition. The app id -10
     * is skipped. A null info is still reported, with appId sent as the text "null".
     */
    private fun showInstallSuccess(info: AppInfo?, type: Int) {
        Log.e("install_app", "安装成功：${info?.appname} ,${info?.appid} , $type ,$installEdition")
        if (info != null && info.appid == -10L) return
        val params = RequestParams.buildBasicParams(context)
        params["appId"] = (info?.appid).toString()
        params["action"] = type
        params["edition"] = installEdition
        homeRecommendVm?.getDownloadReport(params)
    }

    // Slides the floating balls aside while the list is dragged upwards and back when dragged down
    internal fun animateFloatViews(scrollState: Int, dy: Int) {
        // Example: a drag with dy 12 asks to hide. If the balls are already shifted it returns,
        // otherwise each present container slides 40 dp to the right. refreshTabCount passes a
        // dragging state and dy -1 to bring them back.
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) return
        val shouldHide = dy > 0
        if (floatingViewsShifted == shouldHide) return
        baseBinding?.rlWelfareContainer?.let {
            floatingViewsShifted = shouldHide
            slideView(it, shouldHide)
        }
        baseBinding?.rlWelfareNewComers?.let {
            floatingViewsShifted = shouldHide
            slideView(it, shouldHide)
        }
        baseBinding?.rlWelfareNewbieExpire?.let {
            floatingViewsShifted = shouldHide
            slideView(it, shouldHide)
        }
    }

    /**
     * Both directions animate translationX over 200 ms between 0 and 40 dp. With no activity the
     * offset is 0, so nothing visibly moves.
     */
    private fun slideView(view: View, hide: Boolean) {
        val animator = if (hide) {
            ObjectAnimator.ofFloat(view, "translationX", 0f, activity?.let { com.pellanix.basecommonlib.utils.DisplayUtils.dp2px(it, 40f).toFloat() } ?: 0f)
        } else {
            ObjectAnimator.ofFloat(view, "translationX", activity?.let { com.pellanix.basecommonlib.utils.DisplayUtils.dp2px(it, 40f).toFloat() } ?: 0f, 0f)
        }
        animator.duration = 200L
        animator.start()
    }

    /**
     * Approximate pixel offset that treats every earlier item as having the first visible item's
     * height. Example: position 3, height 200 and top -50 give 3*200 + 50 = 650. The getter throws
     * when there is no layout manager and returns 0 when the item view is missing.
     */
    val scrollOffset: Int
        get() {
            val layoutManager = baseBinding?.recyclerView?.layoutManager
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.recyclerview.widget.LinearLayoutManager")
            val linearLayout = layoutManager as LinearLayoutManager
            val position = linearLayout.findFirstVisibleItemPosition()
            val itemView = linearLayout.findViewByPosition(position)
            return itemView?.let { position * it.height - it.top } ?: 0
        }

    fun getTabScrollListener(): BmHomeTabFragment.OnTabSelectedListener? = tabScrollListener

    fun setTabScrollListener(listener: BmHomeTabFragment.OnTabSelectedListener?) {
        tabScrollListener = listener
    }

    fun getFlag(): Boolean = flag

    fun setFlag(newFlag: Boolean) {
        flag = newFlag
    }

    /**
     * Jumps to the top, sets atTop directly, and slides the floating balls back by simulating an
     * upward drag.
     */
    private fun refreshTabCount() {
        baseBinding?.recyclerView?.let {
            it.scrollToPosition(0)
            atTop = true
        }
        animateFloatViews(RecyclerView.SCROLL_STATE_DRAGGING, -1)
    }

    fun isAtTop(): Boolean = atTop

    override fun getAdapter(): HomeMultipleItemRvAdapter? = adapter

    override fun getRefreshLayout(): SmartRefreshLayout? = baseBinding?.refreshLayout

    /**
     * Sets the app list failure flag, which controls whether the next loadMoreAppList repeats its
     * index.
     */
    override fun setRefreshing(failed: Boolean) {
        appListLoadFailed = failed
    }

    /**
     * Delegates paging of the other app list data to the view model. It returns null before
     * initViewModel.
     */
    override fun requestData(currentPage: Int, params: Map<String, String>): MutableLiveData<List<AppInfoEntity>>? {
        return homeRecommendVm?.getAnotherAppDataList(currentPage, params)
    }

    fun getMFlag(): Boolean = mFlag

    fun setMFlag(newFlag: Boolean) {
        mFlag = newFlag
    }

    /**
     * EasyPermissions matches the request and calls onPermissionsGranted or onPermissionsDenied on
     * this fragment.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        BmLog.logDebugWithSource("perm_log", "onRequestPermissionsResult")
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Continues the booking the download listener started, using the item saved before the
     * request. Nothing happens for another request code, a destroyed context or missing pending
     * data.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        BmLog.logDebugWithSource("perm_log", "onPermissionsGranted")
        val packageInfo = pendingAppInfo
        val subscription = pendingSubscription
        val itemView = pendingAppItemView
        if (!ImageLoader.isContextDestroyed(context) && requestCode == calendarPermissionRequestCode && packageInfo != null && subscription != null && itemView != null) {
            val params = RequestParams.buildBasicParams(context)
            params["appId"] = packageInfo.appid.toString()
            params["subscriptionType"] = AppConfig.TYPE_UPDATE.toString()
            getNewGameAppointmentVM().fetchNewGameAppointment(params)
                .observe(this, Observer { handleAppointment(packageInfo, subscription, itemView) })
        }
    }

    internal fun getNewGameAppointmentVM(): NewGameAppointmentVM = newGameAppointmentVm

    /**
     * Explains the refusal. Position 3 opens this app's system settings page so calendar access
     * can be granted there.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (!ImageLoader.isContextDestroyed(context) && requestCode == calendarPermissionRequestCode) {
            context?.let { ctx ->
                DialogFactory.showTypedDialog(
                    ctx,
                    getString(R.string.permission_refusal_reminder),
                    getString(R.string.permission_tips_content),
                    getString(R.string.cancel),
                    getString(R.string.go_to_authorize),
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
                            if (position == 3) {
                                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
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
     * Stores both ids from the event. Within this class they are only logged.
     */
    @Subscribe
    fun qqMiniGameInfo(event: QqMiniGameInfoEvent) {
        miniGameAppId = event.appId
        qqMiniGameAppId = event.qqAppId
        Log.i("mini_game", "mAppId = $miniGameAppId ,mQqAppId = $qqMiniGameAppId")
    }

    /**
     * Sends two reports for one mini game, action 1 and then action 3, both with edition "0".
     */
    @Subscribe
    fun qqMiniGameReport(event: QqMiniGameReportEvent) {
        val firstStep = RequestParams.buildBasicParams(context).apply {
            this["appId"] = event.appId.toString()
            this["action"] = 1
            this["edition"] = "0"
        }
        homeRecommendVm?.getDownloadReport(firstStep)

        val secondStep = RequestParams.buildBasicParams(context).apply {
            this["appId"] = event.appId.toString()
            this["action"] = 3
            this["edition"] = "0"
        }
        homeRecommendVm?.getDownloadReport(secondStep)
    }

    /**
     * Drops events without a response or while login is disabled. The code is stored before the
     * request starts, so a second delivery of the same code is ignored even while the first is
     * still running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(InterruptedException::class)
    fun wxLogin(baseResp: WxRespEvent) {
        val response = baseResp.resp
        if (response == null || AppConfig.wxLoginDisabled == true) return
        if (!TextUtils.isEmpty(wxLoginCode) && TextUtils.equals(wxLoginCode, response.code)) return

        // The request runs off the main thread and the result is collected on the main thread,
        // tied to this fragment's lifecycle.
        wxLoginCode = response.code
        lifecycleScope.launch {
            val params = RequestParams.buildLoginParams(context)
            params["packageName"] = context?.packageName ?: ""
            params["code"] = response.code
            params["state"] = response.state
            params["lang"] = response.lang
            params["country"] = response.country
            flow(HomeRecommendFragmentWxLoginClosure1x1(this@HomeRecommendFragment, params))
                .flowOn(Dispatchers.IO)
                .catch(HomeRecommendFragmentWxLoginClosure1x2())
                .collect(WxAuthCollector(this@HomeRecommendFragment))
        }
    }

    /**
     * Both uninstall event types end in the same report.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun apkUnInstallEvent(event: ApkUninstallReportEvent) {
        reportUninstall(event.appId, event.pkg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun apkUnInstallEvent(event: ModApkUninstallReportEvent) {
        reportUninstall(event.appId, event.pkg)
    }

    /**
     * Reports only when both app id and package are non-empty. The fallback package name is used
     * when the fragment has no activity, and userId becomes "null" without a logged-in user. The
     * package's entry is removed from the cache directory when that directory exists.
     */
    private fun reportUninstall(appId: String?, pkg: String?) {
        if (appId != null && appId.length > 0 && pkg != null && pkg.length > 0) {
            val params = RequestParams.buildBasicStringParams(context)
            params["appId"] = appId
            params["reportFlag"] = "7"
            val user = SystemUserCache.currentUser()
            params["userId"] = (user?.id).toString()
            var packageName = "com.example.homeapp"
            activity?.packageName?.let { packageName = it }
            params["packageName"] = packageName
            params["featureFlag"] = installEdition
            val file = File(com.torvenix.downframework.data.AppCache.strACachePath)
            if (file.exists() && !TextUtils.isEmpty(pkg)) {
                ACache.get(file).remove(pkg)
            }
            homeRecommendVm?.reportGameUninstall(params)
        }
    }

    /**
     * Any float ball event reloads the newcomer ball. It is ignored while detached.
     */
    @Subscribe
    fun getFloatBall(event: FloatBallEvent?) {
        context?.let { homeRecommendVm?.loadFloatBall(it) }
    }

    /**
     * Reports action 8 with edition "0" for the given game id.
     */
    @Subscribe
    fun playingReport(event: GameIdEvent) {
        val params = RequestParams.buildBasicParams(context).apply {
            this["appId"] = event.id.toString()
            this["action"] = 8
            this["edition"] = "0"
        }
        homeRecommendVm?.getDownloadReport(params)
    }

    @Subscribe
    fun getNewbiesWelfareExpireBall(event: NewbieWelfareEvent?) {
        if (context != null) {
            showWelfareBanner(event?.welfare)
        }
    }

    /**
     * A welfare that has already expired hides the banner. Otherwise its jump URL goes into the
     * global config for the click listener, and a countdown shows the remaining time. When the
     * countdown finishes, the banner hides and the stored welfare time is cleared.
     */
    private fun showWelfareBanner(welfare: BmNewbieExpireWelfare?) {
        if (welfare == null) return
        if (welfare.expireTimestamp <= welfare.currentTimestamp) {
            baseBinding?.rlWelfareNewbieExpire?.visibility = View.GONE
            return
        }
        baseBinding?.rlWelfareNewbieExpire?.visibility = View.VISIBLE
        AppConfig.newbieWelfareJumpUrl = welfare.jumpUrl
        ImageLoader.loadImage(context, welfare.floatImg, baseBinding?.ivWelfareNewbieExpireIcon)
        // An already expired welfare is hidden above, so the countdown here is always positive.
        CountDownHelper.newSecondCountDownTimer(
            abs(welfare.expireTimestamp - welfare.currentTimestamp),
            object : CountDownHelper.CountDownListener {
                override fun onTick2(timeText: String?, millisUntilFinished: Long) {
                    baseBinding?.tvWelfareNewbieExpireTime?.text = timeText
                }

                override fun onFinish() {
                    baseBinding?.rlWelfareNewbieExpire?.visibility = View.GONE
                    AppConfig.newbieWelfareTime = ""
                }
            }
        )?.start()
    }

    /**
     * Opens the real-name screen only when the user has no real name on record.
     */
    @Subscribe
    fun realNameInLetoSync(event: MiniGameEvent) {
        if (!SystemUserCache.hasRealName()) {
            startActivity(Intent(context, BaoQuGameActivity::class.java))
        }
    }

    /**
     * Events whose object is not an AppInfo are ignored. The others are reported with action 10.
     */
    @Subscribe
    fun onInstallApp(installApp: InstallAppEvent?) {
        val appInfo = installApp?.`object` as? AppInfo ?: return
        showInstallSuccess(appInfo, 10)
    }

    @Subscribe
    fun onUnInstallApp(installApp: UnInstallAppEvent?) {
    }

    /**
     * Loads the selected category through the base class. The event's numbers are passed as
     * strings.
     */
    @Subscribe
    fun onRecommendCategoryTitleEvent(event: RecommendCategoryTitleChangeEvent) {
        activity?.let {
            loadData(it, event.position, event.pageNum.toString(), event.pageSize.toString(), event.dataId.toString())
        }
    }

    /**
     * The red packet mode holds only for status 1 with isContent false. Ball info is reloaded
     * afterwards so the shown ball reflects the new mode.
     */
    fun onActivityInfo(activityInfo: BmHomeActivityInfo?) {
        hasRedPacketActivity = activityInfo != null && activityInfo.status == 1 && !activityInfo.isContent
        context?.let { homeRecommendVm?.loadBallInfo(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sandboxOneInstall(event: InstallPlugEvent) {
        if (event.isInstallStatus) sandboxInstalled = true
    }

    /**
     * The cast throws when the event value is not an AppInfo.
     */
    @Subscribe
    fun onEvent(event: AppInfoEvent) {
        refreshAppInfo(event.value as AppInfo)
    }

    /**
     * Sticky, so a login that finished before this fragment registered is still handled. It loads
     * sign info and then activity info. It also clears the red packet mode until the activity info
     * answers, reloads both balls, hides the newbie banner and tells others to refresh.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: LoginComplete) {
        if (event.complete) {
            val params = RequestParams.buildBasicStringParams(context)
            homeRecommendVm?.loadUserSignInfo(params)
            params["activityCode"] = "2019-WeeklyMonthly-Card"
            homeRecommendVm?.requestActivityInfo(params)
            hasRedPacketActivity = false
            context?.let { homeRecommendVm?.loadFloatBall(it) }
            context?.let { homeRecommendVm?.loadBallInfo(it) }
            baseBinding?.rlWelfareNewbieExpire?.visibility = View.GONE
            EventBus.getDefault().post(LoginRefreshEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StartPlugEvent) {
        // Nothing happens when no activity is on the stack. A missing plug is checked before a
        // pending update.
        val currentActivity = ActivityStack.currentActivity()
        if (currentActivity != null) {
            // When the plug is missing or needs an update, downloadPlug handles the start itself.
            // Otherwise startPlug runs directly.
            if (!SandboxHelper.hasPlug(currentActivity)) {
                downloadPlug(event.appInfo, AppConfig.TYPE_DOWNLOAD, currentActivity)
            } else if (SandboxHelper.hasPlugUpdate(currentActivity)) {
                downloadPlug(event.appInfo, AppConfig.TYPE_UPDATE, currentActivity)
            } else {
                startPlug(event.appInfo, currentActivity)
            }
        }
    }

    // Reports the app once more after 140 s when it is neither installed nor imported into the sandbox
    @SuppressLint("CheckResult")
    fun refreshAppInfo(info: AppInfo) {
        // Flowable.timer emits on RxJava's computation scheduler, so both checks run off the main
        // thread. It sends action 5. An empty package name skips the check.
        Flowable.timer(140L, TimeUnit.SECONDS).subscribe {
            val packageName = info.apppackagename
            if (!TextUtils.isEmpty(packageName)) {
                val installed = PackageUtils.isPackageInstalled(activity, packageName)
                val imported = SandboxHelper.isAppImported(packageName)
                if (!installed && !imported) {
                    showInstallSuccess(info, 5)
                }
            }
        }
    }

    /**
     * Only flag 3 resets the list. Flags 1 and 2 are the ones this fragment posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventScoll(event: HomeScollEvent) {
        if (event.flag == 3) {
            refreshTabCount()
        }
    }

    fun setCanShowInstallDialog(value: Boolean) {
        canShowInstallDialog = value
    }

    fun getCanShowInstallDialog(): Boolean = canShowInstallDialog

    @Subscribe
    fun onRecommendCategoryRockerEvent(event: RecommendCategoryRockerEvent) {
        activity?.let {
            loadData(it, event.position, event.pageNum.toString(), event.pageSize.toString(), event.dataId.toString())
        }
    }

    /**
     * The banner is looked up inside the item at adapter position 0. When that item is off screen
     * or has no banner, nothing happens.
     */
    fun startBanner() {
        if (adapter != null) {
            val banner = adapter?.getViewByPosition(0, R.id.banner) as Banner<*, *>?
            banner?.start()
        }
    }

    fun stopBanner() {
        if (adapter != null) {
            val banner = adapter?.getViewByPosition(0, R.id.banner) as Banner<*, *>?
            banner?.stop()
        }
    }

    /**
     * Re-sends the scroll offset when coming back into view. With an empty list it follows with a
     * fixed 500, which replaces the offset just sent.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            tabScrollListener?.onTabSelected(scrollOffset)
            if (adapter != null) {
                if (adapter?.data?.size == 0) {
                    tabScrollListener?.onTabSelected(500)
                }
            }
        }
    }
}
