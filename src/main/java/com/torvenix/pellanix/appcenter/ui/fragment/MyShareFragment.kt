/*
 * Shows the logged-in user's shared apps in a paged list and sends taps on to detail or
 * share-update screens. Lazy init builds the adapter, listeners and LoadSir wrapper first, then
 * asks MyCollectVM for page 1. Each result goes through handleListResult, which picks the empty,
 * error, timeout or success state and either replaces or appends rows depending on pageNum.
 * Pull-to-refresh resets pageNum to 1 and recounts local drafts from the AppShareInfo table, while
 * load-more works out pageNum from the rows already shown. Update taps pack an AppShareInfo into a
 * Bundle, filled either from the app's own data or from its first upgrade record.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.RequestParams
import app.util.RouterNavigator
import app.loadmore.CustomLoadMoreView
import app.download.task.AppChecks
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentMyShareBinding
import com.torvenix.pellanix.appcenter.ui.adapter.MyShareAdapter
import com.torvenix.pellanix.appcenter.vm.MyCollectVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.EmptyCallback
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

class MyShareFragment : BaseObserverLazyFragment<FragmentMyShareBinding>() {

    var adapter: MyShareAdapter? = null
    var loadService: LoadService<*>? = null
    private var viewModel: MyCollectVM? = null
    /**
     * One-based page index shared by requestData and handleListResult. onRefresh resets it,
     * onLoadMore recomputes it, and handleListResult uses "pageNum == 1" to choose between
     * replacing and appending rows.
     */
    private var pageNum = 1
    private var shareInfos: List<AppShareInfo> = ArrayList()
    /**
     * The DAO is fetched from the singleton manager when the fragment is constructed and is used
     * only by refreshDraftCount.
     */
    private var shareInfoDao = SyvimexDBManager.getInstance().daoSession.appShareInfoDao

    override fun getLayoutId() = R.layout.fragment_my_share

    override fun initViewModel() {
        viewModel = getFragmentViewModel(MyCollectVM::class.java)

    }

    /**
     * initData must run first, because requestData's result handler relies on the adapter and
     * loadService that initData creates.
     */
    override fun lazyInit() {
        initData()
        requestData()
    }

    fun initData() {
        adapter = MyShareAdapter(ArrayList())
        // These ids must be registered for setOnItemChildClickListener to receive clicks on the
        // update button and the view-original link.
        adapter?.addChildClickViewIds(R.id.myShare_game_update, R.id.tv_view_original_app)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        baseBinding?.recyclerView?.layoutManager = linearLayoutManager
        baseBinding?.recyclerView?.adapter = adapter
        bindListeners()
        registerLoadSir()
        refreshDraftCount()

        baseBinding?.tvShareDrafts?.let {
            it.throttleClick(1000L) {
                RouterNavigator.navigate("/appCenter/DraftsActivity")
            }
        }
    }

    private fun bindListeners() {
        // The refresh layout's own load-more is turned off, so paging comes only from the
        // adapter's load-more module set up below.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener { onRefresh() }
        adapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMore() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        adapter?.setOnItemClickListener { _, _, position ->
            if ((adapter?.data?.size ?: 0) != 0) {
                val bundle = Bundle()
                // If biuApp or its appId is null, toString() on the nullable result sends the
                // literal string "null".
                bundle.putString("appId", (adapter?.data?.get(position) as AppInfoEntity?)?.biuApp?.appId.toString())
                bundle.putBoolean("isShareApp", true)
                RouterNavigator.navigateWithBundle(bundle,"/appCenter/BmAppDetailActivity")
            }
        }
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.myShare_game_update) {
                // With no upgrade records, the share info is built from the app, appDetail and
                // androidPackage of the current entry. Otherwise it comes from the first upgrade
                // record.
                if (AppChecks.isEmpty((adapter?.data?.get(position) as AppInfoEntity?)?.biuAppUpgradeRecords) ||
                    (adapter?.data?.get(position) as AppInfoEntity?)?.biuAppUpgradeRecords?.size?:0 <= 0){
                    val localImgPaths = mutableListOf<String>()
                    // Each screenshot adds one entry, and a null url becomes an empty string, so
                    // the paths keep the screenshots' order and count.
                    if (!(adapter?.data?.get(position) as AppInfoEntity?)?.appScreenshots.isNullOrEmpty()) {
                        (adapter?.data?.get(position) as AppInfoEntity?)?.appScreenshots?.forEachIndexed { index, _ ->
                            localImgPaths.add((adapter?.data?.get(position) as AppInfoEntity?)?.appScreenshots?.get(index)?.url ?:"")
                        }
                    }
                    val app = (adapter?.data?.get(position) as AppInfoEntity?)?.app
                    val appDetail = (adapter?.data?.get(position) as AppInfoEntity?)?.appDetail
                    val appPackage = (adapter?.data?.get(position) as AppInfoEntity?)?.androidPackage
                    val shareInfo = AppShareInfo()
                    // A missing app or id gives appId 0.
                    shareInfo.appId = (app?.id ?: 0).toLong()
                    shareInfo.uploadImgIcon = app?.icon
                    shareInfo.name = app?.name
                    shareInfo.version = appPackage?.version
                    shareInfo.versionCode = appPackage?.versionCode
                    shareInfo.features = appDetail?.features
                    shareInfo.introduction = appDetail?.introduction
                    shareInfo.packageName = appPackage?.packageName
                    shareInfo.localImgPaths = localImgPaths

                    val bundle = Bundle()
                    bundle.putSerializable("shareInfo", shareInfo)
                    bundle.putString("sizeStr", appPackage?.sizeStr)
                    RouterNavigator.navigateWithBundle(bundle, "/appCenter/UpdateShareAppActivity")
                } else {
                    //游戏更新进入更新页面
                    val localImgPaths = mutableListOf<String>()
                    val submissionRecord =
                            (adapter?.data?.get(position) as AppInfoEntity?)?.biuAppUpgradeRecords
                    if (!submissionRecord?.get(0)?.appScreenshots.isNullOrEmpty()) {
                        submissionRecord?.get(0)?.appScreenshots?.forEachIndexed { index, _ ->
                            localImgPaths.add(submissionRecord?.get(0)?.appScreenshots?.get(index)?.url ?:"")
                        }
                    }
                    val biuApp = (adapter?.data?.get(position) as AppInfoEntity?)?.biuApp
                    val shareInfo = AppShareInfo()
                    shareInfo.appId = submissionRecord?.get(0)?.appId ?: 0L
                    shareInfo.uploadImgIcon = submissionRecord?.get(0)?.icon
                    shareInfo.name = submissionRecord?.get(0)?.name
                    shareInfo.version = submissionRecord?.get(0)?.version
                    shareInfo.versionCode = submissionRecord?.get(0)?.versionCode
                    shareInfo.features = submissionRecord?.get(0)?.features
                    shareInfo.introduction = submissionRecord?.get(0)?.introduction
                    shareInfo.packageName = submissionRecord?.get(0)?.packageName
                    shareInfo.localImgPaths = localImgPaths
                    val bundle = Bundle()
                    // Only when biuApp.state is 4 does the bundle carry "state" and the share info
                    // get updateContent, identification and the current userId. In every other
                    // case those stay unset.
                    if (biuApp != null && biuApp.state == 4) {
                        bundle.putInt("state", 4)
                        shareInfo.updateContent = submissionRecord?.get(0)?.updateContent
                        shareInfo.identification = biuApp.identification
                        shareInfo.userId = SystemUserCache.instanceLogin()?.userId ?: 0L

                    }
                    bundle.putSerializable("shareInfo", shareInfo)
                    bundle.putString("sizeStr", submissionRecord?.get(0)?.sizeStr)
                    RouterNavigator.navigateWithBundle(bundle, "/appCenter/UpdateShareAppActivity")
                }
            } else if (view.id == R.id.tv_view_original_app) {
                val bundle = Bundle()
                bundle.putString("appId", (adapter?.data?.get(position) as AppInfoEntity?)?.biuApp?.appId.toString())
                RouterNavigator.navigateWithBundle(bundle,"/appCenter/BmAppDetailActivity")
            }
        }
    }

    private fun registerLoadSir() {
        // The retry action switches back to the loading view and re-requests the current pageNum,
        // not necessarily page 1.
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            requestData()
        }
    }

    fun requestData() {
        val params = RequestParams.buildBasicParams(context)
        // The page size of 10 must match the "< 10" end check in handleListResult and the "/ 10"
        // in onLoadMore.
        params.put("pageNum", pageNum)
        params.put("pageSize", 10)
        viewModel?.getShareAppList(params)?.observe(viewLifecycleOwner) {
            handleListResult(it)
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshDraftCount() {
        try {
            // Counts only rows with a null UpdateContent that belong to the logged-in user, so
            // share infos carrying update content are not counted as drafts.
            shareInfos = shareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UpdateContent.isNull, AppShareInfoDao.Properties.UserId.eq(
                SystemUserCache.instanceLogin()?.userId)).list()
            if (shareInfos.isNotEmpty()) {
                baseBinding?.tvShareDrafts?.visibility = View.VISIBLE
                // The label shows the draft count, for example 3 matching rows gives a count of 3
                // in the text.
                baseBinding?.tvShareDrafts?.text = "您有${shareInfos.size}篇草稿"
            } else {
                baseBinding?.tvShareDrafts?.visibility = View.GONE
            }
        } catch (ex: Exception) {
        }
    }

    private fun handleListResult(list: List<AppInfoEntity>?) {
        // Both the load-more and refresh spinners are stopped first, whatever the outcome, so
        // neither stays stuck after a failure.
        adapter?.loadMoreModule?.loadMoreComplete()
        baseBinding?.refreshLayout?.finishRefresh()
        // A null list means the request failed. On the first page the whole view shows the error
        // callback if the network is available, or the timeout callback if not. On later pages
        // only the load-more footer shows a failure.
        if (list == null) {
            if (pageNum == 1) {
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(ErrorCallback::class.java)
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            if (pageNum == 1) {
                // An empty first page shows the empty state and leaves the adapter's existing rows
                // in place.
                if (list.isEmpty()) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showSuccess()
                    adapter?.setList(list)
                }
            } else {
                adapter?.addData(list)
            }
        }
        // A page shorter than 10 means no more data. With more than 6 rows the end footer is
        // shown, and with 6 or fewer, loadMoreEnd(true) hides it. For example, a 4-row first page
        // ends with the footer hidden.
        if (list != null && list.size < 10) {
            if (adapter?.data?.size ?:0 > 6) {
                adapter?.loadMoreModule?.loadMoreEnd()
            } else {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            }
        }
    }

    private fun onLoadMore() {
        // The next request uses the number of full pages already loaded plus one as its page number
        if (adapter != null) {
            // For example, 20 rows gives 20 / 10 + 1 = 3, and 23 rows also gives 3, because
            // integer division drops the partial page.
            pageNum = (adapter?.data?.size ?: 0) / 10 + 1
        }
        requestData()
    }

    /**
     * The draft count is refreshed together with the list, so drafts saved elsewhere appear after
     * a pull-to-refresh.
     */
    private fun onRefresh() {
        pageNum = 1
        requestData()
        refreshDraftCount()
    }
}
