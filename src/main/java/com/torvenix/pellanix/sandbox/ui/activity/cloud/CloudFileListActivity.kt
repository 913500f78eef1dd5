/*
 * Shows one app's shared cloud archives as a paged list, with an app-info header and a bottom
 * button that downloads, installs or starts the app, and it downloads chosen archives and records
 * uploaded ones. initView reads the intent extras and registers for EventBus. loadData then sends
 * the archive-info, user-archive and first list-page requests and builds the list. Each list reply
 * from SandboxCloudVM reaches getCloudFileList, which stores it in cloudFileBean and sets up the
 * header, rows, empty or error page and load-more state. Download and upload progress comes back
 * as EventBus events and view-model results, and those handlers share cloudFileBean, pageNum,
 * fail, archiveId and the static isAction flag.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gf.p.bean.CloudArchiveShareVosBean
import com.gf.p.bean.MyCloudFileEntity
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.applyHeatLevel
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.CloudFileAdapter
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.bean.CloudFileBean
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent
import com.torvenix.pellanix.sandbox.databinding.CloudFileListActivityBinding
import com.torvenix.pellanix.sandbox.interfaces.CloudFileDownDialogListener
import com.torvenix.pellanix.sandbox.utils.CloudAppDownDialogHandle
import com.torvenix.pellanix.sandbox.utils.CloudFileStrategy
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.torvenix.downframework.data.entity.AppInfo
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.fennonor.aidl.PluginModifierService
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.solrotro.virtualbox_core.VirtualCore

import java.text.DecimalFormat
import java.util.ArrayList

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import app.util.ToastUtils
import app.util.RequestParams
import app.util.DisplayUtils
import app.util.RouterNavigator
import app.loadmore.CustomLoadMoreView
import app.dialog.DialogFactory
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.download.util.CommonUtils
import app.download.util.PreferenceUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.model.ValueHolderD
import app.model.ValueHolderE
import app.common.util.LoadSirHelper
import app.download.control.AppInstallLauncher
import app.util2.PackageUtils
import app.util2.DownloadTaskHelper
import app.util2.DownloadStarter
import app.util2.DownloadStateChecker
import app.util2.AppUtils

/**
 * Opened through the ARouter path below. It listens for pull-to-refresh and for row clicks, and a
 * row click opens the details of that shared archive.
 */
@Route(path = "/modManager/CloudFileListActivity")
class CloudFileListActivity : BmBaseActivity<CloudFileListActivityBinding>(),
    OnRefreshListener,
    OnItemClickListener {
    /**
     * Read from the TAG_APP_ID extra. It is sent as a string in every request, and a null value
     * becomes the text "null" through toString().
     */
    private var appId: String? = null
    private var appName: String? = null
    /**
     * Comes from the "packageName" extra. Every installed check, both in the sandbox and on the
     * device, is made against this package.
     */
    var packagename: String? = null
    /**
     * When non-empty, this id is used as lastTime in requestData, and a first-page reply
     * auto-downloads the record with the same id. After that it is set to "-1", so later requests
     * pass -1.
     */
    private var archiveId: String? = null
    /**
     * Taken from the CloudEntity reply. It is used as the directory prefix of each saved archive
     * path, "<cloudArchivePath>/<objectName>".
     */
    private var cloudArchivePath: String? = null
    /**
     * The page number counts from 1. onRefresh resets it to 1, and onLoadMoreListener advances it
     * only when the previous reply did not fail.
     */
    private var pageNum: Int = 1
    var headView: View? = null
    /**
     * Holds the latest non-null list reply. A failed reply (null) leaves the previous value in
     * place, so the header data and the button data stay usable.
     */
    private var cloudFileBean: CloudFileBean? = null
    private var cloudFileStrategy: CloudFileStrategy? = null
    /**
     * Set from the user's last cloud-archive record, or from an upload event. downCloudFile only
     * checks whether it is empty.
     */
    private var strCloudArchiveUrl: String? = null
    /**
     * Set true by a null list reply. While it is true, load-more asks for the same page again
     * instead of the next one.
     */
    private var fail: Boolean = false
    private var isModInstalled = false
    private var mNewGame = false
    private var installPosition = 0
    private var decompilationStatus = 0
    private var mAdapter: CloudFileAdapter? = null
    private var mSandboxCloudVM: SandboxCloudVM? = null
    /**
     * Set when the TAG_HIDE_HEAD_INFO extra holds any non-empty text. It suppresses the list
     * header and the scroll-driven title switch, and the bar shows the app name instead.
     */
    private var mHideHeadInfo = false
    private var mHighlightArchiveId: String? = null
    /**
     * Taken from the list reply. Value 0 means sandbox install, 1 means device install and 2 means
     * either. It picks the archive tags, the install route and the installed check.
     */
    private var mInstallPosition = 0
    /**
     * Wraps the refresh layout. It must be registered before initRecyclerView asks it to show the
     * loading state.
     */
    private var loadService: LoadService<*>? = null

    override fun initView() {
        // This registration is paired with the unregister call in onDestroy. It has to happen
        // before any @Subscribe handler can fire.
        EventBus.getDefault().register(this)
        if (intent != null) {
            appName = intent.getStringExtra(TAG_APP_NAME)
            appId = intent.getStringExtra(TAG_APP_ID)
            // Only the presence of the extra matters, not its value. Any non-empty string hides
            // the header info.
            if (!TextUtils.isEmpty(intent.getStringExtra(TAG_HIDE_HEAD_INFO))) {
                mHideHeadInfo = true
            }
            packagename = intent.getStringExtra("packageName")
            archiveId = intent.getStringExtra("archiveId")
            mNewGame = intent.getBooleanExtra("newGame", false)
            mHighlightArchiveId = intent.getStringExtra(TAG_HIGHLIGHT_ARCHIVE_ID)
        }

        // At this point the choice depends only on the intent data. It runs again when a -6000
        // message reports a finished sandbox install.
        initApkDownStateButton()
    }

    private fun initApkDownStateButton() {
        // The real download/start button appears when the app is installed in the sandbox or this
        // is not a new game. Otherwise only the reminder label is shown. For example, with newGame
        // true and no sandbox install, tvApkDown is visible.
        if (MODInstalledAppUtils.isAppInstalled(packagename) || !mNewGame) {
            binding?.btDownAndStart?.visibility = View.VISIBLE
            binding?.tvApkDown?.visibility = View.GONE
        } else {
            binding?.btDownAndStart?.visibility = View.GONE
            binding?.tvApkDown?.visibility = View.VISIBLE
        }
    }

    override fun initViewModel() {
        mSandboxCloudVM = getActivityViewModel(SandboxCloudVM::class.java)
    }

    override fun loadData() {
        // The order matters here. onLoadOnClick creates loadService before initRecyclerView shows
        // the loading callback on it, because calling it while null would skip the loading state.
        // isModInstalled must also be set before the tips check below.
        initActionBar()
        // This request is sent only for a logged-in user. Its result sets strCloudArchiveUrl.
        requestDownloadCloudInfo()
        requestCloudInfo()
        onLoadOnClick()
        isModInstalled = MODInstalledAppUtils.isAppInstalled(packagename)
        initRecyclerView()
        requestData()  //数据更新
        // The tip stays visible while the app is not installed in the sandbox.
        if (!isModInstalled) {
            binding?.tvTips?.visibility = View.VISIBLE
        } else {
            binding?.tvTips?.visibility = View.GONE
        }
        // Every click rebuilds AppInfo from cloudFileBean. Before the first list reply this gives
        // null, so only the permission check can have an effect.
        binding?.btDownAndStart?.throttleClick {
            detailBottomDownClicked(getAppInfo())
        }

        // This label only shows a notice dialog with a single confirm button and starts no
        // download.
        binding?.tvApkDown?.throttleClick {
            DialogFactory.showTitledDialog(
                this,
                getString(R.string.apk_download_reminder),
                getString(R.string.reservation_not_download),
                getString(R.string.confirm), null
            ).show()
        }

    }

    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        if (!mHideHeadInfo) {
            binding?.actionBar?.setMiddleTitle(getString(R.string.games_player_file_name))
        } else {
            // With the header hidden, the bar shows the app name as its title for good, because
            // the scroll listener then leaves the title alone.
            binding?.actionBar?.setMiddleTitle(appName)
        }
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    private fun onLoadOnClick() {
        // Clicking the error or timeout page shows loading again and asks for the current pageNum.
        // That is the same page that failed.
        loadService =
            LoadSir.getDefault().register(binding?.refreshLayout, object : Callback.OnReloadListener {
                override fun onReload(v: View) {
                    loadService?.showCallback(LoadingCallback::class.java)
                    requestData()
                }
            })
    }

    private fun initRecyclerView() {

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding?.recyclerViewCloud?.layoutManager = layoutManager

        // The stored flag holds an archive path saved under the key
        // "flag_cloud_file_save_<appId>". The adapter receives it once, here, and the save paths
        // clear the stored value when it matches the saved path.
        val flag = PreferenceUtils.getValue(this, "flag_cloud_file_save_$appId", "") as String
        mAdapter = CloudFileAdapter(ArrayList(), flag)
        mAdapter?.highlightArchiveId = mHighlightArchiveId
        // Registering this child id is what makes the child-click listener below fire for the
        // download button of each row.
        mAdapter?.addChildClickViewIds(R.id.tv_file_down)
        mAdapter?.setOnItemClickListener(this)
        binding?.recyclerViewCloud?.adapter = mAdapter
        loadService?.showCallback(LoadingCallback::class.java)
        // Paging at the bottom uses the adapter's load-more module, not the refresh layout, which
        // keeps only pull-to-refresh.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)

        mAdapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMoreListener() }//加载更多监听器
        mAdapter?.setOnItemChildClickListener { _, v, position ->
            if (v.id == R.id.tv_file_down) {
                // frameworkSign 1 is also the case that earns the "32位游戏" tag in the header.
                val is64OVM: Boolean =
                    cloudFileBean?.appInfo?.appDetail?.frameworkSign == 1
                // A forced update is offered first when three things hold: the app is a
                // frameworkSign-1 app or an install type ModAloneUtils accepts, checkAppInstalled
                // passes, and an update is forced. In that case no download dialog appears.
                if ((is64OVM || ModAloneUtils.instance.modInstallApkType(packagename)) && ModAloneUtils.instance.checkAppInstalled(this) && Mod64Utils.getInstance().isUpdateForce(this)) {
                    Mod64Utils.getInstance().bmVirtualUpdate(this, null, true)
                } else {
                    val cloudAppDownDialogHandle = CloudAppDownDialogHandle(packagename, this)
                    // The dialog receives the install position from the list reply, not the
                    // installPosition taken from CloudEntity.
                    cloudAppDownDialogHandle.setCloudAvailable(mInstallPosition, mNewGame)
                    cloudAppDownDialogHandle.showDialog(
                        CloudFileListActivityInitRecyclerViewClosure2x1(this),
                        CloudFileListActivityInitRecyclerViewClosure2x2(this, position, v),
                        CloudFileListActivityInitRecyclerViewClosure2x3(this)
                    )
                }
            }
        }
        //监听recycleView的滑动事件切换标题
        binding?.recyclerViewCloud?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // This is a running sum of every dy since the listener was added, used as the distance
            // from the top.
            var totalScrollY: Long = 0 //初始总的滚动距离
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalScrollY += dy
                if (!mHideHeadInfo && headView != null) {
                    // The title switches once the scrolled distance reaches the header height. For
                    // example, with a 300 px header the bar shows the app name at 320 px and the
                    // default title again at 280 px.
                    if (totalScrollY >= headView?.measuredHeight?.toFloat() ?: 0f) {
                        binding?.actionBar?.setMiddleTitle(appName)
                    } else {
                        binding?.actionBar?.setMiddleTitle(getString(R.string.games_player_file_name))
                    }
                }
            }
        })
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()

    }

    internal fun downCloudFile(position: Int, view: View) {
        // The position indexes the adapter's data list. This is only the archive records, since
        // the header is not part of that list.
        val dataBean: CloudArchiveShareVosBean? = mAdapter?.data?.get(position)
        if (view.id == R.id.tv_file_down) {
            // This is true when the user already has a recorded cloud-archive URL. It is passed to
            // the strategy as the download-record flag.
            val isDownCloudRecord =
                !TextUtils.isEmpty(strCloudArchiveUrl)
            // The archive id is stored globally, or 0 when the row has no data.
            AppConfig.lastCheckTime = dataBean?.id ?: 0L
            // A download needs a non-empty local archive path, a positive archive id and a
            // non-empty new cloud path. If any of these is missing, a toast is shown.
            if (cloudFileBean?.localArchivePath != null && !TextUtils.isEmpty(cloudFileBean?.localArchivePath) && (dataBean?.id ?: 0L) > 0L && !TextUtils.isEmpty(
                    dataBean?.newCloudArchivePath
                )
            ) {
                // A new strategy is created for each download. It is kept in the field so that a
                // status-3 Mod64CloudEvent can report success on the strategy of the last
                // download.
                cloudFileStrategy = CloudFileStrategy()
                cloudFileStrategy?.initData(
                    packagename,
                    this,
                    CommonUtils.parseLongOrDefault(appId, 0L),
                    appName
                )
                cloudFileStrategy?.setCloudAvailable(installPosition, decompilationStatus)
                cloudFileStrategy?.downCloudFile(
                    dataBean?.id ?: 0L,
                    true,
                    2,
                    dataBean?.newCloudArchivePath ?: "",
                    isDownCloudRecord,
                    cloudFileBean?.localArchivePath ?: "",
                    object : CloudFileDownDialogListener {
                        override fun updataFileSuccess(objectName: String?) {
                            if (objectName != null) {
                                // An upload that finishes with an object name records the archive
                                // on the server through requestSaveCloudInfo.
                                requestSaveCloudInfo(objectName)
                            }
                        }
                    })
            } else {
                ToastUtils.show("数据缺失")
            }
        }

    }

    private fun onLoadMoreListener() {
        if (!fail) {
            // For example, if page 2 failed then fail is true, and the next load-more asks for
            // page 2 again instead of page 3.
            pageNum++
        }
        requestData()
    }

    private fun getCloudFileList(data: CloudFileBean?) {
        // A null reply keeps the previous bean. The button and header data below then come from
        // the last good reply.
        if (data != null) cloudFileBean = data
        binding?.refreshLayout?.finishRefresh()
        mAdapter?.loadMoreModule?.loadMoreComplete()
        if (cloudFileBean?.appInfo?.androidPackage != null && cloudFileBean?.appInfo?.app != null) {
            // mInstallPosition is set here before the header is built, so the archive tags in
            // initHeadView use the value from this reply.
            mInstallPosition = cloudFileBean?.installPosition ?: 0
            appName = cloudFileBean?.appInfo?.app?.name ?: ""
            //appid为空时用app的id补齐
            if (cloudFileBean?.appInfo?.androidPackage!!.appId == 0) {
                cloudFileBean?.appInfo?.app?.id?.let {
                    cloudFileBean?.appInfo?.androidPackage!!.appId = it
                }
            }
            initProgressButton(getAppInfo())
        }
        // Each reply ends the load-more spinner before its result decides between fail, end and
        // more.
        mAdapter?.loadMoreModule?.loadMoreComplete()
        if (data == null) {
            fail = true
            // 当前为第一页，显示错误页
            if (pageNum == 1) {
                // Only the first page has a full-screen error. Without a network it shows the
                // timeout page, otherwise the error page.
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                // 当前不是第一页，则显示一条错误响应
                mAdapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            fail = false
            val records =
                data.cloudArchiveShareVos as? MutableList<CloudArchiveShareVosBean>
            if (pageNum == 1) {
                if (records == null || records.size == 0) {
                    LoadSirHelper.showEmptyCallback(
                        loadService,
                        getString(R.string.no_data_yet),
                        R.drawable.no_data_page
                    )
                } else {
                    loadService?.showSuccess()
                    if (!mHideHeadInfo) {
                        // The header is rebuilt on every first-page load. Removing the old one
                        // first keeps only one header.
                        mAdapter?.removeAllHeaderView()
                        if (AppChecks.isNotEmpty(data.appInfo)) {
                            val appInfo = data.appInfo
                            val headerView: View? = initHeadView(this, appInfo)
                            if (headerView != null){
                                mAdapter?.setHeaderView(headerView)
                            }
                        }
                    }
                    // A first page replaces all rows. Later pages are appended with addData.
                    mAdapter?.setNewInstance(records)
                    // This uses the mInstallPosition that was just set. Position 0 checks the
                    // sandbox, 1 checks the device and 2 checks either.
                    mAdapter?.isModInstall = checkInstallStatus()
                    //进入页面直接下载云存档
                    if (!TextUtils.isEmpty(archiveId)) {
                        autoDownArchiveFile(records)
                        // Setting "-1" stops later page-1 replies from downloading the same
                        // archive again, because they then look only for an id of -1.
                        archiveId = "-1"
                    }
                }
            } else if (records != null && records.size != 0) {
                // An empty later page adds nothing, and the size check below then ends load-more.
                mAdapter?.addData(records)
            }
        }

        // Sharing is offered only when shareSwitch is exactly "1". The click listener is set again
        // on each such reply.
        if (data != null && "1" == data.shareSwitch) {
            setActionBarRightTitle()
        }

        // Pages are requested with size 10, so fewer than 10 records (or a null list) means the
        // last page was reached and load-more is switched off; a failed reply keeps its retry footer.
        if (data != null && (data.cloudArchiveShareVos == null || data.cloudArchiveShareVos.size < 10)) {
            mAdapter?.loadMoreModule?.loadMoreEnd(false)
        }

    }

    /**
     * 如果在数据返回中存在该id ，自动下载数据
     */
    private fun autoDownArchiveFile(records: List<CloudArchiveShareVosBean>) {
        // Only the first record whose id equals the parsed archiveId is handled, because the loop
        // breaks after it. If no record matches, nothing is downloaded.
        for (data: CloudArchiveShareVosBean in records) {
            if (CommonUtils.parseLongOrDefault(
                    archiveId,
                    -1L
                ) != data.id
            ) {
                continue
            }
            // The conditions match those of the manual download, except that the id check is
            // replaced by the id match above.
            if (!TextUtils.isEmpty(cloudFileBean?.localArchivePath) && !TextUtils.isEmpty(
                    data.newCloudArchivePath
                )
            ) {
                cloudFileStrategy = CloudFileStrategy()
                cloudFileStrategy?.initData(
                    packagename,
                    this,
                    CommonUtils.parseLongOrDefault(appId, 0L),
                    appName
                )
                cloudFileStrategy?.setCloudAvailable(installPosition, decompilationStatus)
                // This path downloads without a dialog. The archive id is passed narrowed to an
                // Int.
                cloudFileStrategy?.downCloudFileNoDialogReport(
                    2,
                    cloudFileBean?.localArchivePath ?: "",
                    data.newCloudArchivePath,
                    data.id.toInt()
                )
            } else {
                ToastUtils.show("数据缺失")
            }
            break
        }
    }

    private fun initHeadView(context: Context, data: AppInfoEntity): View? {
        // A new header view is inflated on each call and kept in headView, so the scroll listener
        // measures the current header.
        headView = View.inflate(context, R.layout.layout_cloud_file_list_head_info, null)
        val id_iv_homepage_detail_headerView_icon =
            headView?.findViewById<BmRoundCardImageView>(R.id.id_iv_homepageDetail_headerView_icon)
        val id_iv_homepage_detail_headerView_appName =
            headView?.findViewById<TextView>(R.id.id_iv_homepageDetail_headerView_appName)
        val tv_degree_heat =
            headView?.findViewById<TextView>(R.id.tv_degree_heat)
        val id_iv_homepage_detail_headerView_downCount =
            headView?.findViewById<TextView>(R.id.id_iv_homepageDetail_headerView_downCount)
        val id_iv_homepage_detail_headerView_appSize =
            headView?.findViewById<TextView>(R.id.id_iv_homepageDetail_headerView_appSize)
        val tvTags = headView?.findViewById<FlowLineNewLinLayout>(R.id.tv_appDetail_tags_rlt)
        data.let { appInfo ->

            appInfo.app?.let {
                if (!TextUtils.isEmpty(it.name)) {
                    // Long names get a smaller size. For example, a 14-character name is drawn at
                    // 16sp and a 13-character name at 18sp.
                    if ((it.name?.length ?: 0) > 13) {
                        id_iv_homepage_detail_headerView_appName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    } else {
                        id_iv_homepage_detail_headerView_appName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    }

                    id_iv_homepage_detail_headerView_appName?.text = it.name
                }

                if (!TextUtils.isEmpty(it.icon)) {
                    id_iv_homepage_detail_headerView_icon?.setIconCenterCrop(
                        it.icon
                    )
                }
                id_iv_homepage_detail_headerView_icon?.setTagImage(
                    data.appCornerMarks
                )
                headView?.apply {
                    setOnClickListener {
                        RouterNavigator.navigateWithBundle(
                            Bundle().apply {
                                // The detail page receives the app id as a string.
                                putString("appId", appInfo.app?.id.toString())
                            }, "/appCenter/BmAppDetailActivity"
                        )
                    }

                }
            }

            //detail热度，下载量，包体大小信息
            appInfo.appCount?.let {

                // The heat line appears only for a positive value. For example, 85 shows "85℃"
                // with a heat-level style.
                if (it.heatNumber > 0) {
                    val s = it.heatNumber.toString()
                    tv_degree_heat?.text = "$s℃"
                    tv_degree_heat?.visibility = View.VISIBLE
                    tv_degree_heat?.applyHeatLevel(it.heatNumber)
                } else {
                    tv_degree_heat?.visibility = View.GONE
                }

                id_iv_homepage_detail_headerView_downCount?.visibility =
                    View.VISIBLE
                // With zero downloads, only category-2 apps that have a version show "v<version>".
                // For all others the count line is hidden.
                if (it.downloadNum == 0) {
                    if (appInfo.app?.categoryId == 2 && appInfo.androidPackage != null && !TextUtils.isEmpty(
                            appInfo.androidPackage?.version
                        )
                    ) {
                        id_iv_homepage_detail_headerView_downCount?.text = "v" + (appInfo.androidPackage?.version ?: "null")

                    } else {
                        id_iv_homepage_detail_headerView_downCount?.text = ""
                        id_iv_homepage_detail_headerView_downCount?.visibility = View.GONE
                    }
                } else {
                    val format = it.downloadNum

                    // Counts of 10000 or more are shown in units of ten thousand with one decimal.
                    // For example, 12345 gives "1.2万人在玩" and 9999 gives "9999人在玩".
                    if (format >= 10000) {
                        val decimalFormat = DecimalFormat("0.0")

                        id_iv_homepage_detail_headerView_downCount?.text =
                            decimalFormat.format(format * 1.0 / 10000) + "万人在玩"
                    } else {
                        id_iv_homepage_detail_headerView_downCount?.text =
                            "${format}人在玩"
                    }
                }
            }
            appInfo.androidPackage?.let {
                // The size text is set only when sizeStr is non-empty, otherwise the layout
                // default stays.
                if (!TextUtils.isEmpty((it.sizeStr))) {
                    id_iv_homepage_detail_headerView_appSize?.text = it.sizeStr ?: ""
                }
            }

            /**
             * 云存档Tag
             */
            tvTags?.removeAllViews()
            // Tags may wrap onto as many lines as they need.
            tvTags?.setNoMaxLines(true)
            if (data.app != null && data.app?.startMode == 1) {
                // 支持沙箱启动
                tvTags?.addView(this.createGameTag(context, "支持沙箱启动", R.drawable.ic_support_mod_start))
            }
            // Install position 2 adds both archive tags, 1 adds the local tag and 0 adds the
            // sandbox tag. Any other value adds no archive tag.
            when (mInstallPosition) {
                2 -> {
                    tvTags?.addView(this.createGameTag(this, "云存档：沙箱", R.drawable.ic_archive_icon))
                    tvTags?.addView(this.createGameTag(this, "云存档：本地", R.drawable.ic_archive_icon))
                }
                1 -> tvTags?.addView(
                    this.createGameTag(
                        this,
                        "云存档：本地",
                        R.drawable.ic_archive_icon
                    )
                )
                0 -> tvTags?.addView(
                    this.createGameTag(
                        this,
                        "云存档：沙箱",
                        R.drawable.ic_archive_icon
                    )
                )
            }

            data.appDetail?.let {
                // needGoogleFramework 1 adds the Google-services tag, and frameworkSign 1 adds the
                // 32-bit tag.
                if (it.needGoogleFramework == 1) {
                    tvTags?.addView(this.createGameTag(context, "需谷歌服务", R.drawable.ic_support_google))
                }
                if (it.frameworkSign == 1) {
                    tvTags?.addView(this.createGameTag(context, "32位游戏", R.drawable.ic_support_mod_64))
                }
            }
        }

        return headView
    }

    private fun createGameTag(
        context: Context,
        content: String,
        iconRes: Int
    ): TextView {
        // Builds a small single-line tag: 10sp text with an icon on the left, 4dp top margin and
        // 12dp right margin, and long text ends in an ellipsis.
        val textView = TextView(context)
        val mlp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mlp.leftMargin = 0
        mlp.topMargin = DisplayUtils.INSTANCE.dpToPx(context, 4f)
        mlp.rightMargin = DisplayUtils.INSTANCE.dpToPx(context, 12f)
        textView.layoutParams = mlp
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
        textView.setTextColor(context.resources.getColor(R.color.color_C4C4C4))
        textView.text = content
        textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        textView.compoundDrawablePadding = 1
        return textView
    }

    private fun detailBottomDownClicked(appInfo: AppInfo?) {
        // Without storage permission, a settings dialog with request code 125 opens instead of any
        // download action.
        if (EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (appInfo != null && appInfo.appstatus == 2) {
                val appInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.apppackagename)
                // The app is marked installed (status 2) but is found neither on the device nor in
                // the sandbox. Its status is reset to 0 and broadcast as a sticky ValueHolderD,
                // and the click ends there.
                if (!PackageUtils.isPackageInstalled(this, appInfo.apppackagename) && !appInstalled) {
                    ToastUtils.show(this, "发现您已经卸载该应用，请重新安装")
                    appInfo.appstatus = 0
                    EventBus.getDefault().postSticky(ValueHolderD(appInfo))
                    return
                }
            }
            // && binds tighter than ||, so this reads as state 5 with appstatus 0, or appstatus 3
            // with modListId 1.
            if (appInfo != null && appInfo.state == 5 && (appInfo.appstatus == 0 || appInfo.appstatus == 3 && appInfo.modListId == 1L)) {
                when (mInstallPosition) {
                    // For position 0 the sandbox install runs only when modName is "mod".
                    // Otherwise the click does nothing.
                    0 -> if ("mod" == appInfo.modName) {
                        autoInstall(appInfo)
                    }
                    1 -> AppInstallLauncher.getInstance().launchInstall(
                        this,
                        appInfo.apksavedpath,
                        appInfo.apppackagename,
                        appInfo.gameSize,
                        appInfo.appid
                    )
                    else -> DownloadStarter.handleDownloadClick(this, appInfo)
                }
            } else if (appInfo != null) {
                // Every other state goes to the shared download click handler.
                DownloadStarter.handleDownloadClick(this, appInfo)
            }
        } else {
            AppSettingsDialog.Builder(this).setTitle(getString(R.string.permission_requirements))
                .setRationale(getString(R.string.permission_requirements_hint))
                .setPositiveButton(getString(R.string.setting))
                .setNegativeButton(getString(R.string.no)).setRequestCode(125).build().show()
        }
    }

    private fun autoInstall(data: AppInfo) {
        // The isIncompatibleAbi result is kept in validApk. On a 64-bit-ABI phone with that flag
        // set and no connection, the one-pixel activity starts and the install is not posted.
        val validApk = VirtualCore.getInstance().isIncompatibleAbi(data.apksavedpath)
        if (Mod64Utils.getInstance().is64PhoneAbi(this)) {
            if (validApk) {
                if (!ModAloneUtils.instance.isConnect()) {
                    ModAloneUtils.instance.start64OnePixelActivity(this)
                    return
                }
            }
        }

        val message = Message()
        message.what = -1000
        // The Message with what -1000 and then the one with what -3000 also reach eventSuccess in
        // this activity, which ignores them.
        EventBus.getDefault().post(message)
        data.appstatus = 1
        val messagePro = Message()
        messagePro.what = -3000
        messagePro.obj = data
        if (validApk) {
            // When the flag is set and the first row has its account-head image, that drawable is
            // cached in SANDBOXAPPICON under the package name.
            if ((mAdapter?.data?.size ?: 0) > 0 && mAdapter?.getViewByPosition(
                    0,
                    R.id.iv_account_head
                ) != null
            ) {
                MODInstalledAppUtils.SANDBOXAPPICON[data.apppackagename] =
                    (mAdapter?.getViewByPosition(0, R.id.iv_account_head) as ImageView).drawable
            }
        }

        EventBus.getDefault().post(messagePro)
        // The page marks the app as installed right away, without waiting for a reply.
        isModInstalled = true
        mAdapter?.isModInstall = true

    }

    /***===================================更新下载按钮状态（开始）==============================================***/

    private fun getAppInfo(): AppInfo? {
        // Returns null until a reply has supplied appInfo together with its package and app parts.
        // Otherwise it copies app fields into a DownloadRecord, builds AppInfo from it, and
        // updates the status against the sandbox installed check.
        if (cloudFileBean == null || cloudFileBean?.appInfo == null || cloudFileBean?.appInfo?.androidPackage == null || cloudFileBean?.appInfo?.app == null) {
            return null
        }
        val model = DownloadRecord()
        model.appPackage = (cloudFileBean?.appInfo?.androidPackage)
        model.url = (cloudFileBean?.appInfo?.app?.name)
        model.packageName = (cloudFileBean?.appInfo?.app?.masterName)
        model.gameId = (cloudFileBean?.appInfo?.app?.nameSuffix)
        model.md5 = (cloudFileBean?.appInfo?.app?.icon)
        model.retryTimes = (cloudFileBean?.appInfo?.app?.startMode ?: 0)
        model.developer = ("5")
        model.versionCode = (cloudFileBean?.appInfo?.app?.categoryId ?: 0)
        model.state = (cloudFileBean?.appInfo?.app?.antiAddictionGameFlag ?: 0)
        model.downloadType = (cloudFileBean?.appInfo?.app?.supportSecondPlay ?: 0)
        model.priority = (cloudFileBean?.appInfo?.appDetail?.frameworkSign ?: 0)
        val appInfo = DownloadTaskHelper.buildAppInfoFromVersion(model)
        AppUtils.updateAppStatusWithSpeed(
            this, appInfo,
            MODInstalledAppUtils.isAppInstalled(cloudFileBean?.appInfo?.androidPackage?.packageName)
        )
        return appInfo
    }

    private fun initProgressButton(appInfo: AppInfo?) {
        if (appInfo != null) {
            // A null AppInfo leaves the button as it is.
            binding?.btDownAndStart?.updateStatus(appInfo)
            binding?.btDownAndStart?.updateProgress(appInfo.progress)
        }
    }

    /**
     * Takes download-progress events. value must be an AppInfo, or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(downloadProgressEvent: ValueHolderE) {
        val appInfo = downloadProgressEvent.value as AppInfo
        updateProgress(appInfo)
        //本地安装方式，下载完成后直接安装
        if (mInstallPosition == 1) {
            // For device installs (position 1), the same completion condition as the button starts
            // the install as soon as the download finishes.
            if (appInfo.state == 5 && (appInfo.appstatus == 0 || appInfo.appstatus == 3 && appInfo.modListId == 1L)) {
                AppInstallLauncher.getInstance().launchInstall(
                    this,
                    appInfo.apksavedpath,
                    appInfo.apppackagename,
                    appInfo.gameSize,
                    appInfo.appid
                )
            }
        }
    }

    private fun updateProgress(appInfo: AppInfo) {
        //appinfo的id与下载按钮id对应
        if (cloudFileBean != null && cloudFileBean?.appInfo != null && cloudFileBean?.appInfo?.app != null && cloudFileBean?.appInfo?.app?.id?.toLong() == appInfo.appid) {
            val status = appInfo.state
            val appstatus = appInfo.appstatus

            // The progress bar is visible only while DownloadStateChecker reports the download as
            // in progress.
            if (DownloadStateChecker.isInProgress(status, appstatus)) {
                //正在下载状态显示进度条
                binding?.btDownAndStart?.setProgressBarVisibility(View.VISIBLE)
            } else {
                //还原状态，不需要显示进度条
                binding?.btDownAndStart?.setProgressBarVisibility(View.GONE)
            }
            //更新下载百分比
            binding?.btDownAndStart?.setProgress(appInfo.progress)
            binding?.btDownAndStart?.updateStatus(appInfo)

            //已安装状态
            if (appstatus == 2) {
                mAdapter?.isModInstall = true
            } else if (appstatus == 0 && status == -1) {  //没有安装
                mAdapter?.isModInstall = false
            }
        }
    }

    /***===================================更新下载按钮状态（结束）==============================================***/

    fun checkInstallStatus(): Boolean {
        // Chooses the installed check from mInstallPosition: 0 checks the sandbox, 1 checks the
        // device, and 2 accepts either. Any other value counts as not installed.
        return if (mInstallPosition == 0) {
            MODInstalledAppUtils.isAppInstalled(packagename)
        } else if (mInstallPosition == 1) {
            PackageUtils.isPackageInstalled(this, packagename)
        } else if (mInstallPosition == 2) {
            MODInstalledAppUtils.isAppInstalled(packagename) || PackageUtils.isPackageInstalled(
                this,
                packagename
            )
        } else {
            false
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh always reloads page 1. fail is then set again by the reply.
        pageNum = 1
        requestData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row's id goes as a string extra, together with newGame, to the archive details page.
        val dataBean: CloudArchiveShareVosBean = adapter.data[position] as CloudArchiveShareVosBean
        val intent = Intent(
            this,
            ArchiveDetailsActivity::class.java
        ).putExtra("shareArchiveId", dataBean.id.toString()).putExtra("newGame", mNewGame)
        startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.cloud_file_list_activity
    }

    override fun observe() {
        super.observe()
        // Each list reply, including a failed one delivered as null, goes to getCloudFileList.
        mSandboxCloudVM?.mCloudDatas?.observe(this, Observer<CloudFileBean>() {
            getCloudFileList(it)
        })

        // Any non-null save result counts as success. A null result shows the upload-failed
        // message.
        mSandboxCloudVM?.mSaveCloudInfo?.observe(this, Observer() { t ->
            saveCloudInfo(t != null, "云存档上传失败")
        })


    }

    private fun requestDownloadCloudInfo() {
        val user = SystemUserCache.getSystemUserCache()
        // Without a logged-in user, strCloudArchiveUrl stays null unless an upload event sets it.
        if (user != null && user.isLoginStatus) {
            val paramsMap: MutableMap<String, String> = RequestParams.buildBasicStringParams(this)
            paramsMap["packageName"] = packagename ?: ""
            paramsMap["appId"] = appId.toString()
            mSandboxCloudVM?.queryDownloadCloudInfo(paramsMap)
                ?.observe(this, Observer<UserCloudArchiveBean?>() {
                    queryDowloadCloudInfo(it?.userCloudArchiveVos)
                })
        }
    }

    private fun requestCloudInfo() {
        val paramsMap: MutableMap<String, String> = RequestParams.buildBasicStringParams(this)
        paramsMap["packageName"] = packagename ?: ""
        paramsMap["appId"] = appId.toString()
        paramsMap["version"] = "new"
        // The request is sent before the observer is attached. LiveData still delivers its current
        // value once the observer becomes active.
        mSandboxCloudVM?.getCloudInfo(paramsMap)
        mSandboxCloudVM?.mCloudEntities?.observe(this, Observer<CloudEntity>(::getCloudInfo))
    }

    fun getCloudInfo(data: CloudEntity?) {
        // A null entity keeps the previous path and positions.
        if (data != null) {
            cloudArchivePath = data.cloudArchivePath
            installPosition = data.installPosition
            decompilationStatus = data.decompilationStatus
        }
    }


    private fun  requestData(){
        // lastTime comes from archiveId when it is set, otherwise from the preference
        // "flag_cloud_file_save_id_<appId>", which defaults to -1. For example, archiveId "57"
        // gives 57, and "-1" after an auto-download gives -1.
        var lastTime = -1L
        if(!TextUtils.isEmpty(archiveId)){
            lastTime = CommonUtils.parseLongOrDefault(archiveId, -1L)
        }else{
            lastTime = PreferenceUtils.getValue(this, "flag_cloud_file_save_id_" + appId, -1L) as Long
        }

        // The page size of 10 is the same value getCloudFileList uses to detect the last page.
        mSandboxCloudVM?.getCloudFileList(appId.toString(), lastTime, pageNum, 10)
    }

    fun queryDowloadCloudInfo(data: List<MyCloudFileEntity>?) {
        if (data != null && !data.isEmpty()) {
            // Only the URL of the last record is kept. An empty or null list leaves the field
            // unchanged.
            strCloudArchiveUrl = data[data.size - 1].cloudArchiveUrl
        }
    }

    private fun requestSaveCloudInfo(objectName: String) {
        if (mSandboxCloudVM != null) {
            val paramsMap: MutableMap<String, String> = RequestParams.buildBasicStringParams(this)
            paramsMap["appId"] = appId.toString()
            paramsMap["packageName"] = packagename ?: ""
            // For example, cloudArchivePath "cloud/app" and objectName "a.zip" save
            // "cloud/app/a.zip".
            paramsMap["cloudArchivePath"] = "$cloudArchivePath/$objectName"
            val flag = PreferenceUtils.getValue(this, "flag_cloud_file_save_$appId", "") as String
            // The stored adapter flag is cleared when it names the archive being saved now.
            if (TextUtils.equals(flag, "$cloudArchivePath/$objectName")) {
                PreferenceUtils.putValue(this, "flag_cloud_file_save_$appId", "")
            }
            mSandboxCloudVM?.saveCloudInfo(this, paramsMap)
        }
    }

    private fun saveCloudInfo(success: Boolean, errorMsg: String?) {
        // Any progress dialog is closed before the result is reported.
        dismissProgressDialog()
        if (!success) {
            //64位
            val listener = PluginModifierService.mod64ResultListener
            // If a listener is waiting, the result goes to it as "cloudresult" = "0", and no toast
            // is shown. The listener is cleared afterwards, even when the call throws, so it
            // receives at most one result.
            if (listener != null) {
                try {
                    listener.netDataCallBack("cloudresult", "0")
                    PluginModifierService.mod64ResultListener = null
                } catch (e: RemoteException) {
                    PluginModifierService.mod64ResultListener = null
                    e.printStackTrace()
                }
            } else {
                ToastUtils.show(this,errorMsg)
            }
        } else {
            //64位成功后回传
            val listener = PluginModifierService.mod64ResultListener
            // A waiting listener receives "1" and is then cleared. Without one, a success toast is
            // shown.
            if (listener != null) {
                try {
                    listener.netDataCallBack("cloudresult", "1")
                    PluginModifierService.mod64ResultListener = null
                } catch (e: RemoteException) {
                    PluginModifierService.mod64ResultListener = null
                    e.printStackTrace()
                }
            } else {
                ToastUtils.show(this,this.getString(R.string.archive_upload_success))
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the @Subscribe handlers once the activity is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudFileDownSuccessEvent?) {
        if (mAdapter != null && event != null) {
            // After a download succeeds, the adapter marks that file as recent and requests the
            // current pageNum again.
            mAdapter?.recentFile = event.filePath
            requestData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventSuccess(msg: Message) {
        // Only what -6000 is handled here. All other Message values pass through unchanged.
        when (msg.what) {
            -6000 -> {
                dismissProgressDialog()
                // Marks the sandbox install as finished. The button choice and the button state
                // are then rebuilt from the current data.
                mAdapter?.isModInstall = true
                initApkDownStateButton()
                initProgressButton(getAppInfo())
                ToastUtils.show(resources.getString(R.string.new_game_install_mod))
            }
        }
    }

    private fun setActionBarRightTitle() {
        binding?.actionBar?.setRightTitle(getString(R.string.i_want_to_share))
        binding?.actionBar?.rightTitle?.setOnClickListener {
            // When login is required, the click does nothing more.
            if (SystemUserCache.isLoginRequired()) {
                return@setOnClickListener
            }
            if (cloudFileBean != null && cloudFileBean?.appInfo != null && cloudFileBean?.appInfo?.app != null && cloudFileBean?.appInfo?.androidPackage != null) {
                // The share page opens only once a reply has supplied the app, its package and its
                // app info. That app info is passed as the "CloudAppInfoBean" extra.
                val intent = Intent(this, MyCloudFileActivity::class.java)
                intent.putExtra(
                    "CloudAppInfoBean",
                    if (cloudFileBean != null) cloudFileBean!!.appInfo else null
                )
                startActivity(intent)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // isAction is static, so it is shared by every instance of this screen. Events are ignored
        // while the screen is paused.
        isAction = false
    }

    override fun onResume() {
        super.onResume()
        isAction = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mod64CloudEvent(event: Mod64CloudEvent?) {
        if (!isAction) {
            return
        }
        if (event != null) {
            // Status 2 and 4 close the dialog and show objecName as a long toast. Status 1 records
            // an upload, and status 3 finishes a download.
            when (event.stauts) {
                2, 4 -> {
                    dismissProgressDialog()
                    ToastUtils.showLong(this.applicationContext, event.objecName)
                }
                1 -> {
                    if (mSandboxCloudVM != null) {
                        val paramsMap: MutableMap<String, String> =
                            RequestParams.buildBasicStringParams(this)
                        paramsMap["appId"] = appId.toString()
                        paramsMap["packageName"] = packagename ?: ""
                        val objecName =
                            event.objecName
                        // A name such as "a.zip##42" is split at "##". The path gets "a.zip" and
                        // the id parameter gets "42", and any parts after the second are ignored.
                        if (objecName != null && objecName.contains("##")) {
                            val strArr =
                                objecName.split("##").toTypedArray()
                            paramsMap["cloudArchivePath"] =
                                cloudArchivePath + "/" + strArr[0]
                            paramsMap["id"] = strArr[1]
                            val flag =
                                PreferenceUtils.getValue(
                                    this,
                                    "flag_cloud_file_save_$appId",
                                    ""
                                ) as String
                            if (TextUtils.equals(flag,"$cloudArchivePath/" + strArr[0])
                            ) {
                                PreferenceUtils.putValue(
                                    this,
                                    "flag_cloud_file_save_$appId",
                                    ""
                                )
                            }
                        } else {
                            paramsMap["cloudArchivePath"] =
                                cloudArchivePath + "/" + event.objecName
                        }
                        // This keeps the whole objecName, including any "##" suffix, so later
                        // downloads see a non-empty URL.
                        strCloudArchiveUrl = cloudArchivePath + "/" + event.objecName
                        Log.i("CloudFileList", strCloudArchiveUrl!!)
                        mSandboxCloudVM?.saveCloudInfo(this, paramsMap)
                    } else {
                        // Without a view model nothing is saved, and the dialog is only closed.
                        dismissProgressDialog()
                    }
                }
                3 -> {
                    ToastUtils.showLong(this.applicationContext, event.objecName)
                    dismissProgressDialog()
                    // Success is reported on the strategy of the last download, if one exists. The
                    // posted event then reaches this activity's own handler, which reloads the
                    // list.
                    cloudFileStrategy?.rePortDownSuccess()
                    EventBus.getDefault().post(
                        CloudFileDownSuccessEvent(
                            event.url ?: ""
                        )
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudFileDialogEvent) {
        if (!isAction) {
            return
        }
        // 1004 shows the progress dialog with msg, 1005 closes it, and 1006 shows msg as a toast.
        // Any other status is ignored.
        when (event.status) {
            1004 -> showProgressDialog(event.msg)
            1005 -> dismissProgressDialog()
            1006 -> ToastUtils.show(
                BaseApplication.getAppContext(),
                event.msg
            )
        }
    }

    companion object {
        const val TAG_APP_NAME: String = "tag_app_name"
        const val TAG_APP_ID: String = "tag_app_id"
        const val TAG_HIDE_HEAD_INFO: String = "tag_hide_head_info"
        const val TAG_HIGHLIGHT_ARCHIVE_ID: String = "tag_highlight_archive_id"
        @JvmField
        var isAction: Boolean = false
    }

    override fun getClassName(): String {
        // Gives the page name from a string resource.
        return getString(R.string.bm_game_archive_list_page)
    }

}
