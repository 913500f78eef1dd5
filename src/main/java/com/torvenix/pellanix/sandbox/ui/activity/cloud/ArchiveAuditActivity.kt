/*
 * Shows a paged list of archive audit entries from SandboxCloudVM, with a debounced search box
 * that switches between that list and a list of fuzzy-search suggestions. Requests carry pageNum,
 * a page size of 10 and an optional appId, and results come back through the LiveData observers
 * set in observe(). A page-1 result replaces the adapter data and later pages are appended, while
 * LoadSir state views cover loading, error, timeout and empty. Typing fetches suggestions, and
 * picking one sets appId and reloads page 1 for that app. EventBus registration in initView is
 * paired with unregister in onDestroy and carries download-progress and dialog events.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.pellanix.widget.StickyDecoration
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.ArchiveAuditAdapter
import com.torvenix.pellanix.sandbox.adapter.SandboxFuzzySearchAdapter
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent
import com.torvenix.pellanix.sandbox.databinding.ActivityArchiveAuditBinding
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.torvenix.downframework.data.entity.AppInfo
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.core.base.config.AppConfig
import app.download.task.DownloadRecord
import app.callback3.ItemClickListener
import app.common.util.LoadSirHelper
import app.model.ValueHolderE
import app.model.ValueHolderF
import app.util.ChannelUtils
import app.util.RequestParams
import app.util.ToastUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import app.loadmore.CustomLoadMoreView
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.jakewharton.rxbinding2.widget.RxTextView

class ArchiveAuditActivity : BmBaseActivity<ActivityArchiveAuditBinding>() {

    /**
     * Created in onLoadOnClick and wraps refreshLayout; it stays null until then, so any earlier
     * showCallback call does nothing.
     */
    private var loadService: LoadService<*>? = null
    var mSandboxCloudVm: SandboxCloudVM? = null
    private var mAdapter: ArchiveAuditAdapter? = null

    /**
     * The 1-based page sent with every list request. Refresh, a search-text change and a
     * suggestion pick reset it to 1, and load-more advances it only after a successful request.
     */
    private var pageNum = 1
    /**
     * Set when a list request returns null, so the next load-more retries the same page: if page 2
     * fails, the next load-more asks for page 2 again rather than page 3.
     */
    private var fail: Boolean = false

    /**
     * App filter for list requests; requestData and the suggestion click add it only when it is
     * above 0, so 0 means unfiltered.
     */
    private var appId: Long = 0
    /**
     * Trimmed search-box text, sent as the suggestion keyword and handed to the suggestion adapter
     * with its data.
     */
    private var searchKey: String? = null
    /**
     * Local copy of the latest suggestions, indexed by click position to find the chosen app id.
     */
    private var fuzzySearchList: MutableList<FuzzySearchInfo>? = null
    private var fuzzySearchAdapter: SandboxFuzzySearchAdapter? = null
    /**
     * Text-change subscription, disposed in onDestroy so debounced emissions stop after the
     * activity is gone.
     */
    private var searchDisposable: Disposable? = null

    /**
     * auditStatus value that the sticky header labels in_audit; every other status gets
     * to_be_reviewed.
     */
    companion object {
        // 审核中
        const val UNDER_REVIEW = 1
    }

    override fun getClassName(): String? {
        return getString(R.string.bm_archive_audit_page)
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_archive_audit
    }


    @SuppressLint("CheckResult")
    override fun initView() {
        EventBus.getDefault().register(this@ArchiveAuditActivity)
        initActionBar()
        // Must run before the loading callback below, because it creates loadService.
        onLoadOnClick()
        // Creates mAdapter, which every listener set below depends on, so it has to come first.
        initGameListRV()
        initSearchListRV()
        loadService?.showCallback(LoadingCallback::class.java)
        // Paging uses the adapter's load-more module instead, so the refresh layout handles only
        // pull-to-refresh.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(OnRefreshListener {
            pageNum = 1
            appId = 0
            requestData()
        })
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            if (!fail) {
                pageNum++
            }
            requestData()
        }
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // Computed once and captured by the item click listener below.
        val enabled = Mod64Utils.getInstance().is64PhoneAbi(this)

        // Only the download button inside a row is registered as a child click view, in
        // initGameListRV.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.id_bpb_item_down) {
                val mAppListBean = adapter.data[position] as ArchiveAuditBean
                val downloadRecord = DownloadRecord()
                downloadRecord.appPackage = mAppListBean.androidPackage
                downloadRecord.url = mAppListBean.app.name
                downloadRecord.packageName = mAppListBean.app.masterName
                downloadRecord.gameId = mAppListBean.app.nameSuffix
                downloadRecord.md5 = mAppListBean.app.icon
                downloadRecord.retryTimes = AppConfig.RETRY_TIMES
                downloadRecord.versionCode = mAppListBean.app.categoryId
                downloadRecord.state = mAppListBean.app.antiAddictionGameFlag
                downloadRecord.developer = "5"
                downloadRecord.downloadType = mAppListBean.app.supportSecondPlay
                val info = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)

                val packageName = mAppListBean.androidPackage.packageName
                val appInstalled: Boolean = MODInstalledAppUtils.isAppInstalled(packageName)
                val packageInstalled = PackageUtils.isPackageInstalled(this@ArchiveAuditActivity, packageName)
                // When the built info reports appstatus 2 but neither install check finds the
                // package, the status is reset to 0 and posted as a sticky event, and no download
                // starts.
                if ((info.appstatus == 2) && (!packageInstalled && !appInstalled)) {
                    ToastUtils.show(this@ArchiveAuditActivity, "发现您已经卸载该应用，请重新安装")
                    info.appstatus = 0
                    EventBus.getDefault().postSticky(ValueHolderF(info))
                    return@setOnItemChildClickListener
                }
                val button = view as AppDetailProgressButton
                // With storage permission the download or details flow starts. Without it, a
                // dialog with request code 125 offers to open settings.
                if (EasyPermissions.hasPermissions(this@ArchiveAuditActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    DownloadTaskHelper.openDetailsAndDownload(this@ArchiveAuditActivity, info, button, mAppListBean.app.jumpUrl)
                } else {
                    AppSettingsDialog.Builder(this)
                        .setTitle(getString(R.string.permission_requirements))
                        .setRationale(getString(R.string.permission_requirements_hint))
                        .setPositiveButton(getString(R.string.setting))
                        .setNegativeButton(getString(R.string.no))
                        .setRequestCode(125)
                        .build()
                        .show()
                }
            }
        }
        // Opens the file screen only for rows whose app is set. is64Bit is true only when the
        // device has a 64-bit ABI and modInstallApkType returns true for the package.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val mAppListBean = adapter.data[position] as ArchiveAuditBean
            if (mAppListBean.app != null) {
                val packageName = mAppListBean.androidPackage.packageName
                // 是否安装双开应用
                val mModInstalledAppInfo = ModAloneUtils.instance.modInstallApkType(packageName)
                val intent = Intent(this, ArchiveAuditFileActivity::class.java)
                intent.putExtra("ArchiveAuditBean", mAppListBean)
                intent.putExtra("is64Bit", enabled && mModInstalledAppInfo)
                startActivity(intent)
            }
        }
        binding?.idIbIncludeViewSearchInputKey?.let {
            // Debounced by 300 ms, so quickly typing "abc" gives one emission with "abc".
            // Characters up to space are trimmed from both ends. Non-empty text fetches
            // suggestions, and empty text clears appId and reloads page 1 unfiltered.
            searchDisposable = RxTextView.textChanges(it)
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val input = it.toString().trim { ch -> ch <= ' ' }
                    searchKey = input
                    pageNum = 1
                    if (!TextUtils.isEmpty(searchKey)) {
                        getFuzzySearchList()
                    } else {
                        appId = 0
                        requestData()
                    }
                }
        }
    }

    /**
     * Always asks for suggestion page 1. The result arrives through the fuzzySearchLists observer,
     * not as a return value.
     */
    private fun getFuzzySearchList() {
        // 获取公共参数
        val params = RequestParams.buildBasicStringParams(this@ArchiveAuditActivity)
        params["keyword"] = searchKey ?: ""
        params["pageNum"] = "1"
        params["versionNo"] = ChannelUtils.getVersionCode(this).toString()
        mSandboxCloudVm?.getFuzzySearchList(params)
    }

    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(getString(R.string.bm_archive_audit_page))
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    private fun initGameListRV() {
        val mLinearLayout = LinearLayoutManager(this)
        mLinearLayout.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.layoutManager = mLinearLayout
        mAdapter = ArchiveAuditAdapter(ArrayList())
        mAdapter?.addChildClickViewIds(R.id.id_bpb_item_down)
        binding?.recyclerView?.adapter = mAdapter
        binding?.recyclerView?.addItemDecoration(object : StickyDecoration(this@ArchiveAuditActivity) {
            // Header label for a row. Indexes outside the data range get no label, and rows in
            // range are grouped by auditStatus.
            override fun getStickyHeaderName(index: Int): String? {
                if (mAdapter != null) {
                    val mSize = mAdapter?.data?.size ?: AppConfig.DEFAULT_NUMBER
                    if (index < mSize) {
                        if (index >= 0) {
                            val mAppInfo = mAdapter?.data?.get(index)
                            return if (mAppInfo != null && mAppInfo.auditStatus == UNDER_REVIEW) {
                                getString(R.string.in_audit)
                            } else
                                getString(R.string.to_be_reviewed)
                        }
                    }
                }
                return ""
            }
        })
    }

    private fun initSearchListRV() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        fuzzySearchList = ArrayList<FuzzySearchInfo>()
        binding?.rvVagueSearch?.layoutManager = linearLayoutManager
        fuzzySearchAdapter = SandboxFuzzySearchAdapter(this)
        // Picking a suggestion resets paging, filters by that suggestion's id and requests page 1
        // with the same parameters as requestData, then switches back to the list view.
        fuzzySearchAdapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val count = fuzzySearchAdapter?.itemCount ?: AppConfig.DEFAULT_NUMBER
                if (position > count) return
                pageNum = 1
                appId = (fuzzySearchList?.get(position)?.id ?: AppConfig.DEFAULT_NUMBER).toLong()
                val params = RequestParams.buildBasicStringParams(this@ArchiveAuditActivity)
                if (appId > 0) {
                    params["appId"] = appId.toString()
                }
                params["pageNum"] = pageNum.toString()
                params["pageSize"] = "10"
                mSandboxCloudVm?.getArchiveAuditList(params)
                showAppListView()
            }

            override fun onItemLongClick(view: View, position: Int) {

            }
        })
        binding?.rvVagueSearch?.adapter = fuzzySearchAdapter
    }

    override fun initViewModel() {
        mSandboxCloudVm = getActivityViewModel(SandboxCloudVM::class.java)
    }

    private fun onLoadOnClick() {
        // Retry handler for the LoadSir state views: it shows loading again and re-requests the
        // current pageNum and appId.
        loadService = LoadSir.getDefault().register(binding?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            requestData()
        }
    }

    override fun observe() {
        // Each result is copied into a mutable list before handling; a null value stays null and
        // is treated as a failure.
        mSandboxCloudVm?.archiveAuditLists?.observe(this) { getArchiveAuditList(it?.toMutableList()) }
        mSandboxCloudVm?.fuzzySearchLists?.observe(this) { getFuzzySearchList(it?.toMutableList()) }
    }

    /**
     * Both refresh and load-more indicators are stopped first, whichever one started the request.
     */
    private fun getArchiveAuditList(list: MutableList<ArchiveAuditBean>?) {
        binding?.refreshLayout?.finishRefresh()
        mAdapter?.loadMoreModule?.loadMoreComplete()
        // A null list is a failure. On page 1 the whole view shows error or timeout depending on
        // network availability, and on later pages only the load-more footer fails.
        if (list == null) {
            fail = true
            if (pageNum == 1) {
                //判断网络
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(ErrorCallback::class.java)
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            } else {
                mAdapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            fail = false
            // On page 1 an empty result shows the empty view and leaves the old adapter data in
            // place. Otherwise the data is replaced.
            if (pageNum == 1) {
                if (list.isEmpty()) {
                    LoadSirHelper.showEmptyCallback(loadService, "暂无数据", R.drawable.no_data_page)
                } else {
                    loadService?.showSuccess()
                    mAdapter?.setNewInstance(list)
                }
            } else {
                if (list.isNotEmpty()) {
                    mAdapter?.addData(list)
                }
            }
        }
        if (list == null) {
            return
        }
        // Fewer than 10 items means no more pages. The end flag is true while the adapter holds
        // fewer than 6 rows: 4 rows on page 1 gives loadMoreEnd(true), and 10 then 3 rows gives 13
        // and loadMoreEnd(false).
        if (list.size < 10) {
            if ((mAdapter?.data?.size ?: AppConfig.DEFAULT_NUMBER) < 6) {
                mAdapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                mAdapter?.loadMoreModule?.loadMoreEnd(false)
            }
        }
    }

    /**
     * A null result returns to the list view. An empty result changes nothing and leaves whichever
     * view is showing. Otherwise the local copy and adapter are refilled and the suggestions are
     * shown.
     */
    private fun getFuzzySearchList(fuzzySearchInfo: MutableList<FuzzySearchInfo>?) {
        if (fuzzySearchInfo == null || fuzzySearchAdapter == null) {
            showAppListView()
            return
        }
        if (fuzzySearchList == null || fuzzySearchInfo.isEmpty()) {
            return
        }
        fuzzySearchList?.clear()
        fuzzySearchList?.addAll(fuzzySearchInfo)
        fuzzySearchAdapter?.setDatas(fuzzySearchInfo, searchKey)
        showSearchListView()
    }

    /**
     * Nothing is loaded here. The first page comes from the text-change stream, which emits the
     * box's initial text and, after the debounce, requests page 1 when that text is empty.
     */
    override fun loadData() {

    }

    /**
     * Shared by refresh, load-more, retry and clearing the search. It uses the current pageNum and
     * appId fields, so callers set those first.
     */
    private fun requestData() {
        val params = RequestParams.buildBasicStringParams(this@ArchiveAuditActivity)
        if (appId > 0) {
            params["appId"] = appId.toString()
        }
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "10"
        mSandboxCloudVm?.getArchiveAuditList(params)
    }

    /**
     * flAppList and rvVagueSearch share the screen, and exactly one of them is visible after each
     * toggle.
     */
    private fun showAppListView() {
        binding?.flAppList?.visibility = View.VISIBLE
        binding?.rvVagueSearch?.visibility = View.GONE
    }

    private fun showSearchListView() {
        binding?.flAppList?.visibility = View.GONE
        binding?.rvVagueSearch?.visibility = View.VISIBLE
    }

    /**
     * 刷新下载进度
     */
    private fun updateProgress(obj: Any?) {
        if (mAdapter == null) {
            return
        }
        // A null or non-AppInfo value is not filtered here: null is passed to the adapter, and
        // another type fails the cast.
        val mAppInfo = obj as AppInfo?
        mAdapter?.updateProgress(mAppInfo)
    }

    override fun onDestroy() {
        // Unregistering before super pairs with the register call in initView, and disposing stops
        // pending debounced searches.
        EventBus.getDefault().unregister(this@ArchiveAuditActivity)
        searchDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread.
     */
    @Subscribe
    fun onEvent(event: ValueHolderE) {
        val value = event.value
        updateProgress(value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudFileDialogEvent) {
        // Status 1004 shows a progress dialog with the message, 1005 dismisses it, and 1006 shows
        // a toast using the application context. Any other status is ignored.
        when (event.status) {
            1004 -> {
                showProgressDialog(event.msg)
            }
            1005 -> {
                dismissProgressDialog()
            }
            1006 -> {
                ToastUtils.show(BaseApplication.getInstance(), event.msg)
            }
        }
    }

}
