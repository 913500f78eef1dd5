/*
 * Shows one shared cloud save archive and lets the user download it, install or launch the game it
 * belongs to, share it or report it. Loading starts with the share id from the launching intent.
 * archiveDetails() asks SandboxCloudVM for the record, and the result callback fills the page,
 * stores the app info, then asks for the user's earlier cloud saves of that game. Download and
 * install progress, cloud-file results and dialog requests arrive as EventBus events on the main
 * thread. Most of these events are ignored unless mIsAction shows that the page is in the
 * foreground.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gf.p.bean.MyCloudFileEntity
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.ui.TipOffActivity
import com.torvenix.pellanix.basecommons.utils.showHeatLevel
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.ArchiveDetailsAdapter
import com.torvenix.pellanix.sandbox.bean.ArchiveDetailsEntity
import com.torvenix.pellanix.sandbox.bean.BmShareInfoBean
import com.torvenix.pellanix.sandbox.bean.CloudArchiveSharesEntity
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent
import com.torvenix.pellanix.sandbox.databinding.ArchiveDetailsActivityBinding
import com.torvenix.pellanix.sandbox.interfaces.CloudFileDownDialogListener
import com.torvenix.pellanix.sandbox.utils.CloudAppDownDialogHandle
import com.torvenix.pellanix.sandbox.utils.CloudFileStrategy
import com.torvenix.pellanix.sandbox.utils.LocalCanSpeedDo
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.utils.SandboxUtils
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.torvenix.downframework.data.entity.AppInfo
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lxj.xpopup.core.ImageViewerPopupView
import com.fennonor.aidl.PluginModifierService
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import app.util.RequestParams
import app.util.ToastUtils
import app.util.ImageLoader
import app.util.ImageLoader2
import app.util.DisplayUtils
import com.torvenix.basecommonres.view.xpopup.XppImageLoader
import app.util.RouterNavigator
import app.dialog.DialogFactory
import app.core.base.config.AppConfig
import app.download.task.DownloadRecord
import app.download.task.AppChecks
import app.download.util.PreferenceUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.download.util.CommonUtils
import app.model.ValueHolderE
import app.model.ValueHolderF
import app.download.control.AppInstallLauncher
import app.util2.PackageUtils
import app.util2.DownloadTaskHelper
import app.util2.AppUtils
import com.jakewharton.rxbinding2.view.RxView

/**
 * Reached through the router path; the share id comes as the "shareArchiveId" string extra or as a
 * query parameter of the intent data.
 */
@Route(path = "/modManager/ArchiveDetailsActivity")
class ArchiveDetailsActivity : BmBaseActivity<ArchiveDetailsActivityBinding>(), OnItemClickListener,
    UMShareListener {

    /**
     * Lists the other shares of the same game; each tap opens a new copy of this page.
     */
    private var mAdapter: ArchiveDetailsAdapter? = null
    /**
     * Shared view model that provides the detail, share-info, save-info and download-history
     * requests used below.
     */
    private var archiveDetailVM: SandboxCloudVM? = null
    /**
     * Loading/error/success wrapper around the root layout; it is assigned in onLoadOnClick, so it
     * is null before that runs.
     */
    var mLoadSir: LoadService<*>? = null
    private var mPackageName: String? = null
    private var mAppId: Int = 0
    private var mAppName: String? = null
    /**
     * Holds the last loaded record; the file-download click reads its id and path, and the share
     * text reads its title and app.
     */
    private var mEntity: ArchiveDetailsEntity? = null

    //id
    private var mShareArchiveId: Long = 0L
    //安装位置
    private var mInstallPosition: Int = 0
    //云存档本地路径
    private var mLocalArchivePath: String? = null
    /**
     * Set from the same installPosition field as mInstallPosition, but only in
     * archiveDetails(entity), and passed to CloudFileStrategy.
     */
    private var installPosition: Int = 0
    /**
     * Copied from the loaded record and passed with installPosition to
     * CloudFileStrategy.setCloudAvailable.
     */
    private var decompilationStatus: Int = 0

    //新游戏标签
    private var mNewGame: Boolean = false

    //云存档上传后地址
    private var mStrCloudArchiveUrl: String? = null

    //页面是否处于前台
    var mIsAction = false

    /**
     * getActivityViewModel ties the view model to this activity, so every LiveData observed below
     * belongs to this one instance.
     */
    override fun initViewModel() {
        archiveDetailVM = getActivityViewModel(SandboxCloudVM::class.java)
    }

    //游戏信息
    private var mAppInfo: AppInfoEntity? = null

    /**
     * Sets up the title bar; the back button finishes the page and the share button starts a
     * share-info request.
     */
    private fun initActionBar() {
        binding?.actionBar?.apply {
            showMiddleTitleByRes(R.string.bm_archive_details_page, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener {
                finish()
            }

            setShareResource(ContextCompat.getDrawable(this@ArchiveDetailsActivity, R.drawable.fenxiang_bai))
            // Pressing share only shows a progress dialog and fires the request; observe() later
            // dismisses the dialog and opens the share panel when mShareData emits.
            shareBtn?.throttleClick {
                showProgressDialog(getString(R.string.please_wait))
                val params = RequestParams.buildBasicStringParams(this@ArchiveDetailsActivity)
                params["type"] = "2"
                params["target"] = "cloudArchiveShare"
                // If the app info has not loaded yet, the app id is sent as an empty string.
                params["appId"] = mAppInfo?.app?.id?.toString() ?: ""
                params["random"] = true.toString()
                archiveDetailVM?.getShareInfo(params)
            }
        }
    }

    /**
     * 初始化 apk下载按钮和状态
     */
    private fun initApkStateButton() {
        // The download/start button shows when the package is in the sandbox or the page was not
        // opened as a new game; only a new game that is not yet in the sandbox gets the reminder
        // label. This runs once in initView with no package name, and again from bindData once the
        // package is known.
        if (MODInstalledAppUtils.isAppInstalled(mPackageName) || !mNewGame) {
            binding?.btDownAndStart?.visibility = View.VISIBLE
            binding?.tvApkDown?.visibility = View.GONE
        } else {
            binding?.btDownAndStart?.visibility = View.GONE
            binding?.tvApkDown?.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化 文件下载按钮和状态
     */
    private fun initFileDownButton() {
        // A blue background marks that the game is installed where the archive needs it (see
        // checkInstallStatus); otherwise the white variant is used.
        if (checkInstallStatus()) {
            binding?.tvFileDown?.background =
                ResourcesCompat.getDrawable(resources, R.drawable.bm_button_blue, theme)
        } else {
            binding?.tvFileDown?.background =
                ResourcesCompat.getDrawable(resources, R.drawable.bm_button_blue_white, theme)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindData(entity: ArchiveDetailsEntity) {
        // The record is stored both here and in mEntity; the report button reads nickname, avatar
        // and userId from this copy.
        this.archiveDetails = entity
        // This is set before initFileDownButton runs below, because checkInstallStatus branches on
        // it.
        mInstallPosition = entity.installPosition
        if (AppChecks.isNotEmpty(entity.appInfo)) {
            if (AppChecks.isNotEmpty(entity.appInfo?.app)) {
                mAppId = entity.appInfo?.app?.id ?: 0
                mAppName = entity.appInfo?.app?.name
                binding?.ivAppIcon?.setIconImage(entity.appInfo?.app?.icon)
                binding?.tvAppName?.text = entity.appInfo?.app?.name
                binding?.shopRelation?.text = entity.appInfo?.app?.name
            }
            if (AppChecks.isNotEmpty(entity.appInfo?.androidPackage)) {
                mPackageName = entity.appInfo?.androidPackage?.packageName
                binding?.tvAppVersion?.text = "v${entity.appInfo?.androidPackage?.version.toString()}"
                binding?.tvAppSize?.text = entity.appInfo?.androidPackage?.sizeStr
                initApkStateButton()
                initFileDownButton()
            }
            if (AppChecks.isNotEmpty(entity.appInfo?.appCount)) {
                // Heat is shown only when it is above zero; 0 or a missing count leaves the label
                // in its layout default state.
                if ((entity.appInfo?.appCount?.heatNumber ?: 0) > 0) {
                    binding?.tvDegreeHeat?.text = "${entity.appInfo?.appCount?.heatNumber}℃"
                    binding?.tvDegreeHeat?.visibility = View.VISIBLE
                    entity.appInfo?.appCount?.let { appCountEntity ->
                        var heatNumber = appCountEntity.heatNumber
                        binding?.tvDegreeHeat?.showHeatLevel(heatNumber)
                    }
                }
            }
        }

        // Tags are cleared first, so a reload after a download event does not duplicate them.
        binding?.tvTagsRlt?.removeAllViews()
        binding?.tvTagsRlt?.maxLines = 0

        // Position 0 adds the sandbox tag, 1 adds the local tag and 2 adds both. Any other value
        // adds no tag.
        when (entity.installPosition) {
            0 -> binding?.tvTagsRlt?.addView(
                createGameTag(
                    this@ArchiveDetailsActivity,
                    "云存档：沙箱",
                    R.drawable.ic_archive_icon
                )
            )

            1 -> binding?.tvTagsRlt?.addView(
                createGameTag(
                    this@ArchiveDetailsActivity,
                    "云存档：本地",
                    R.drawable.ic_archive_icon
                )
            )

            2 -> {
                binding?.tvTagsRlt?.addView(
                    createGameTag(
                        this@ArchiveDetailsActivity,
                        "云存档：沙箱",
                        R.drawable.ic_archive_icon
                    )
                )
                binding?.tvTagsRlt?.addView(
                    createGameTag(
                        this@ArchiveDetailsActivity,
                        "云存档：本地",
                        R.drawable.ic_archive_icon
                    )
                )
            }
        }

        binding?.tvArchiveTitle?.text = entity.title
        ImageLoader2.loadAvatarImage(
            this@ArchiveDetailsActivity,
            entity.avatar,
            binding?.ivUserIcon
        )
        binding?.tvUserName?.text = entity.nickname
        if (entity.archiveHeat > 0) {
            binding?.tvArchiveDegreeHeat?.text = "${entity.archiveHeat}℃"
            binding?.tvArchiveDegreeHeat?.visibility = View.VISIBLE
            binding?.tvArchiveDegreeHeat?.showHeatLevel(entity.archiveHeat)
        }
        binding?.tvArchiveContent?.text = entity.description
        // urls is rebuilt on every bind. An empty screenshot URL leaves it empty, so the
        // screenshot click then opens no viewer.
        urls.clear()
        // With no screenshot, the placeholder drawable is stretched with FIT_XY; a real screenshot
        // is aligned to the start instead.
        if (TextUtils.isEmpty(entity.archiveShareScreenshotsUrl)) {
            binding?.ivArchiveScreenshot?.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            urls.add(entity.archiveShareScreenshotsUrl!!)
            binding?.ivArchiveScreenshot?.scaleType = ImageView.ScaleType.FIT_START
        }
        ImageLoader2.loadRoundedImage(this@ArchiveDetailsActivity,
            entity.archiveShareScreenshotsUrl,
            binding?.ivArchiveScreenshot,
            10,
            R.drawable.icon_color_f4f4f4
        )
        binding?.tvArchiveUploadTime?.text = (entity.shareDate)
    }

    /**
     * Builds one small single-line label with a 10sp grey text and a leading icon, for the
     * storage-location tags.
     */
    private fun createGameTag(
        context: Context,
        content: String,
        drawableRes: Int
    ): TextView {
        val gameTag = TextView(context)
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        params.leftMargin = 0
        // The dp values are converted to pixels for the current density, giving a 4dp top gap and
        // a 12dp right gap between tags.
        params.topMargin = DisplayUtils.INSTANCE.dpToPx(context, 4f)
        params.rightMargin = DisplayUtils.INSTANCE.dpToPx(context, 12f)
        gameTag.layoutParams = params
        gameTag.setSingleLine()
        gameTag.ellipsize = TextUtils.TruncateAt.END
        gameTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        gameTag.setTextColor(context.resources.getColor(R.color.color_C4C4C4))
        gameTag.text = content
        gameTag.setCompoundDrawablesWithIntrinsicBounds(
            drawableRes, 0, 0, 0
        )
        gameTag.compoundDrawablePadding = 1
        return gameTag
    }

    /**
     * The adapter starts with no data; archiveDetails(entity) fills it later with setNewInstance.
     */
    private fun initRecyclerView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.setHasFixedSize(true)
        mAdapter = ArchiveDetailsAdapter(null)
        binding?.recyclerView?.adapter = mAdapter
        mAdapter?.setOnItemClickListener(this)
    }

    @SuppressLint("CheckResult")
    private fun onClick() {
        //游戏信息
        binding?.linearAppInfo?.let {
            // Each click handler here uses throttleFirst(2, SECONDS), so a second tap within two
            // seconds of the first one is dropped.
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                val bundle = Bundle()
                bundle.putString("appId", mAppId.toString())
                RouterNavigator.navigateWithBundle(bundle, "/appCenter/BmAppDetailActivity")
            }
        }

        //下载沙箱
        binding?.btDownAndStart?.let {
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                // getAppInfo never returns null, so when the data is missing this passes an empty
                // AppInfo.
                getAppInfo()?.let {
                    detailBottomDownClicked(it)
                }
            }
        }

        //下载云存档
        binding?.tvFileDown?.let {
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                // Nothing happens until the record has loaded; both the id and newCloudArchivePath
                // must be non-null.
                mEntity?.id?.toLong()?.let { shareArchiveId ->
                    mEntity?.newCloudArchivePath?.let { archivePath ->
                        downArchive(shareArchiveId, archivePath)
                    }
                }
            }
        }

        //寻找同游戏云存档
        binding?.linearShopRelation?.let {
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                // Opens the list of cloud saves for the same game, passing its name, its id as a
                // string and its package.
                val intent = Intent(this, CloudFileListActivity::class.java)
                // 携带数据（显示用的游戏名）
                intent.putExtra("tag_app_name", mAppName)
                intent.putExtra("tag_app_id", mAppId.toString())
                intent.putExtra("packageName", mPackageName)
                startActivity(intent)
            }
        }

        //查看大图
        binding?.ivArchiveScreenshot?.let { imageView ->
            RxView.clicks(imageView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                // The viewer opens at index 0. updateSrcView keeps the popup's enter and exit
                // animation tied to the on-page image.
                if (urls.size > 0) {
                    // 创建图片查看器
                    val viewer = DialogFactory.showImageViewer(
                        this@ArchiveDetailsActivity, imageView, 0, urls,
                        { popupView: ImageViewerPopupView, position: Int ->
                            popupView.updateSrcView(imageView)
                        }, XppImageLoader()
                    )
                    viewer.show()
                }
            }
        }

        // Shown only for new games not yet in the sandbox; the dialog has a single confirm button
        // and no action.
        binding?.tvApkDown?.throttleClick {
            DialogFactory.showTitledDialog(
                this@ArchiveDetailsActivity,
                getString(R.string.apk_download_reminder), getString(R.string.reservation_not_download), getString(
                    R.string.confirm
                ), null
            ).show()
        }

        // The reported target id is the uploader's userId, converted with toString, so a missing
        // record gives the text "null".
        binding?.ivReport?.throttleClick {
            this@ArchiveDetailsActivity.startActivity(
                Intent(this@ArchiveDetailsActivity, TipOffActivity::class.java)
                    .putExtra("extraTipOffNickName", archiveDetails?.nickname)
                    .putExtra("extraTipOffUserAvatar", archiveDetails?.avatar)
                    .putExtra("extraTipOffTargetId", archiveDetails?.userId.toString())
            )
        }
    }

    /**
     * Registers the root layout with LoadSir. Tapping the error state shows loading and repeats
     * the detail request.
     */
    private fun onLoadOnClick() {
        mLoadSir = LoadSir.getDefault().register(binding?.constraintLayout) {
            mLoadSir?.showCallback(LoadingCallback::class.java)
            archiveDetails()
        }
    }

    //存放图片的List
    val urls: MutableList<Any> = ArrayList()
    private var archiveDetails: ArchiveDetailsEntity? = null

    /**
     * Asks for the details of mShareArchiveId and binds the result. An empty result switches the
     * page to the error state.
     */
    private fun archiveDetails() {
        val params = RequestParams.buildBasicStringParams(this@ArchiveDetailsActivity)
        params["shareArchiveId"] = mShareArchiveId.toString()
        archiveDetailVM?.archiveDetails(params)?.observe(this) {
            if (AppChecks.isEmpty(it) == true) {
                mLoadSir?.showCallback(ErrorCallback::class.java)
            } else {
                it?.let {
                    archiveDetails(it)
                }
            }
        }

        // This method runs again on reload and after each download event. The guard keeps only one
        // save-info observer, so one response is handled only once. The "!= true" check also
        // covers a null view model.
        if (archiveDetailVM?.mSaveCloudInfo?.hasObservers() != true) {
            archiveDetailVM?.mSaveCloudInfo?.observe(this) {
                if (it == null) {
                    saveCloudInfo(false)
                } else {
                    saveCloudInfo(true)
                }
            }
        }
    }

    /**
     * Pushes the current download state and progress into the bottom button. It must run after
     * mAppInfo is set, because getAppInfo reads it.
     */
    private fun setAppStatus() {
        val info = getAppInfo()
        binding?.btDownAndStart?.updateStatus(info)
        val progress = info.progress
        binding?.btDownAndStart?.updateProgress(progress)
    }

    /**
     * Created only when a cloud file download starts. Later, download-success events use it to
     * report that download.
     */
    private var cloudFileStrategy: CloudFileStrategy? = null

    override fun initView() {
        // Registered first so that events sent during the first load reach this page; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)

        // An id that is missing or cannot be parsed becomes 0L.
        mShareArchiveId =
            CommonUtils.parseLongOrDefault(intent.getStringExtra("shareArchiveId"), 0L)
        mNewGame = intent.getBooleanExtra("newGame", false)

        // A query parameter in the intent data overrides the extra. For example, data with
        // shareArchiveId=42 loads 42 whatever the extra holds.
        intent.data?.run {
            mShareArchiveId =
                CommonUtils.parseLongOrDefault(this.getQueryParameter("shareArchiveId"), 0L)
        }

        initActionBar()
        initRecyclerView()
        // This must come before showCallback on the next line, because mLoadSir is null until
        // registration.
        onLoadOnClick()
        mLoadSir?.showCallback(LoadingCallback::class.java)
        archiveDetails()
        onClick()
        initApkStateButton()
    }

    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.archive_details_activity
    }

    /**
     * 分享信息返回后打开分享面板
     */
    override fun observe() {
        // Only a non-null bean opens the share panel. The dialog is dismissed in both cases.
        archiveDetailVM?.mShareData?.observe(this) { bean: BmShareInfoBean? ->
            dismissProgressDialog()
            bean?.let {
                try {
                    val app = mEntity?.appInfo?.app
                    // The share link is the returned linkUrl with the archive id appended, so
                    // linkUrl "…?id=" and id 42 give "…?id=42".
                    val web = UMWeb("${it.linkUrl}$mShareArchiveId")
                    // The bean's icon is preferred, and the game icon is used when the bean's icon
                    // is empty.
                    val thumb = if (TextUtils.isEmpty(it.icon)) app?.icon else it.icon
                    // %appname% is replaced with the game name; when the app is missing, toString
                    // on null inserts the text "null". %title% in the description is handled the
                    // same way.
                    web.setTitle(it.title.replace("%appname%", app?.name.toString()))
                    web.setThumb(UMImage(this, thumb))
                    val description = it.content.replace("%appname%", app?.name.toString())
                    web.setDescription(description.replace("%title%", mEntity?.title.toString()))
                    ShareAction(this).withMedia(web)
                        .setDisplayList(
                            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA
                        )
                        .setCallback(this)
                        .open()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 下载云存档：满足条件时弹出沙箱下载/安装对话框，否则强制更新沙箱
     */
    private fun downArchive(shareArchiveId: Long, archivePath: String) {
        // frameworkSign is true only when app info and its detail exist and frameworkSign equals
        // 1.
        val frameworkSign = AppChecks.isNotEmpty(mAppInfo)
                && AppChecks.isNotEmpty(mAppInfo?.appDetail)
                && mAppInfo?.appDetail?.frameworkSign == 1

        // && binds tighter than ||. The dialog opens when the app is neither framework-signed nor
        // a mod-install type, or when the sandbox check fails, or when isUpdateForce returns
        // false. For example, a signed app with the sandbox present and a forced update pending
        // goes to the else branch.
        if (!frameworkSign && !ModAloneUtils.instance.modInstallApkType(mPackageName)
            || !ModAloneUtils.instance.checkAppInstalled(this)
            || !Mod64Utils.getInstance().isUpdateForce(this)
        ) {
            CloudAppDownDialogHandle(mPackageName, this).apply {
                setCloudAvailable(mInstallPosition, mNewGame)
                // The dialog gets three actions in order: press the bottom download button,
                // download the cloud file, or copy the locally installed game into the sandbox.
                showDialog({
                    binding?.btDownAndStart?.callOnClick()
                }, {
                    // 正常下载 云存档
                    downCloudFile(shareArchiveId, archivePath)
                }, {
                    //将本地应用添加到Mod
                    val info =
                        (LocalCanSpeedDo.infoMap?.get(mPackageName) as PackageInfo?)?.applicationInfo
                    val pm = BaseApplication.baseApplication.packageManager
                    val appName = info?.loadLabel(pm)
                    val appIcon: Drawable? = info?.loadIcon(pm)
                    // publicSourceDir is used when present and sourceDir otherwise; a missing
                    // PackageInfo leaves the path and label null.
                    val path = if (info?.publicSourceDir != null) {
                        info.publicSourceDir
                    } else {
                        info?.sourceDir
                    }
                    SandboxUtils.addLocalAppToMod(appIcon, mPackageName, path, appName.toString())

                    //显示进度正在安装Mod
                    showProgressDialog(getString(R.string.installing_mod))
                })
            }
        } else {
            //强制更新
            Mod64Utils.getInstance().bmVirtualUpdate(this, null, true)
        }
    }

    private fun downCloudFile(shareArchiveId: Long, archivePath: String) {
        // showServer is true once a previous cloud save URL is known, from the history request or
        // from a status-1 upload event.
        val showServer = !TextUtils.isEmpty(mStrCloudArchiveUrl)
        // The archive id is stored in AppConfig.lastCheckTime before the download starts.
        AppConfig.lastCheckTime = shareArchiveId
        // With no local archive path from the record, no download starts and the user gets no
        // message.
        if (!TextUtils.isEmpty(mLocalArchivePath)) {
            cloudFileStrategy = CloudFileStrategy()
            cloudFileStrategy?.initData(mPackageName, this, mAppId.toLong(), mAppName)
            cloudFileStrategy?.setCloudAvailable(installPosition, decompilationStatus)
            //正常下载云存档
            cloudFileStrategy?.downCloudFile(
                shareArchiveId,
                true,
                2,
                archivePath,
                showServer,
                mLocalArchivePath ?: "",
                this@ArchiveDetailsActivity.mShareArchiveId,
                object : CloudFileDownDialogListener {
                    // On success the returned relative path is saved to the server under
                    // mLocalArchivePath.
                    override fun updataFileSuccess(cloudPath: String?) {
                        cloudPath?.let { requestSaveCloudInfo(it) }
                    }
                })
        }
    }

    /**
     * 保存或更新本地云存档信息
     */
    private fun requestSaveCloudInfo(localArchivePath: String) {
        // Reports a finished download as the user's cloud save. Its response reaches saveCloudInfo
        // through the mSaveCloudInfo observer.
        val params = RequestParams.buildBasicStringParams(this@ArchiveDetailsActivity)
        params["appId"] = mAppId.toString()
        params["packageName"] = mPackageName ?: ""
        params["cloudArchivePath"] = "$mLocalArchivePath/$localArchivePath"
        // If the preference flag for this app holds exactly the path just saved, the flag is reset
        // to an empty string.
        if (TextUtils.equals(PreferenceUtils.getValue(this, "flag_cloud_file_save_$mAppId", "") as String,
                "$mLocalArchivePath/$localArchivePath"
            )) {
            PreferenceUtils.putValue(this, "flag_cloud_file_save_$mAppId", "")
        }
        archiveDetailVM?.saveCloudInfo(this, params)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mod64CloudEvent(event: Mod64CloudEvent?) {
        // Events are ignored while the page is not in the foreground, so only the visible page
        // saves or shows toasts.
        if (!mIsAction) {
            return
        }
        if (event == null) {
            return
        }
        when (event.stauts) {
            // Status 1 saves the uploaded object's path. An object name holding "##" is split, so
            // "save.zip##7" gives path "<local>/save.zip" and id "7".
            1 -> {
                val params = RequestParams.buildBasicStringParams(this@ArchiveDetailsActivity)
                params["appId"] = mAppId.toString()
                if (mPackageName != null) {
                    params["packageName"] = mPackageName as String
                }
                val objecName = event.objecName ?: ""
                if (!TextUtils.isEmpty(objecName) && objecName.contains("##")) {
                    val res = objecName.split("##".toRegex()).toTypedArray()
                    params["cloudArchivePath"] = "$mLocalArchivePath/${res[0]}"
                    params["id"] = res[1]
                    if (TextUtils.equals(
                            PreferenceUtils.getValue(
                                this@ArchiveDetailsActivity,
                                "flag_cloud_file_save_$mAppId",
                                ""
                            ) as String?,
                            "$mLocalArchivePath/${res[0]}"
                        )
                    ) {
                        PreferenceUtils.putValue(this@ArchiveDetailsActivity, "flag_cloud_file_save_$mAppId", "")
                    }
                } else {
                    params["cloudArchivePath"] = mLocalArchivePath + "/" + event.objecName
                }
                mStrCloudArchiveUrl = "$mLocalArchivePath/${event.objecName}"
                archiveDetailVM?.saveCloudInfo(this, params)
            }

            // Status 3 ends a download. The toast text comes from objecName, and the posted
            // success event makes onEvent below reload this page's details.
            3 -> {
                ToastUtils.showLongToast(applicationContext, event.objecName)
                dismissProgressDialog()
                //上报请求
                cloudFileStrategy?.rePortDownSuccess()
                EventBus.getDefault().post(CloudFileDownSuccessEvent(event.url ?: ""))
            }

            // Statuses 2 and 4 only close the progress dialog and show the event text; other
            // statuses do nothing.
            2, 4 -> {
                dismissProgressDialog()
                ToastUtils.showLongToast(applicationContext, event.objecName)
            }
        }
    }

    /**
     * Opens the tapped share in a fresh copy of this page and finishes the current one, so the
     * back stack holds one details page.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intentArchiveDetailsActivity = Intent(this@ArchiveDetailsActivity, ArchiveDetailsActivity::class.java)

        // The id is converted with toString, so an item without an id is sent as "null", which
        // initView turns into 0.
        val id = (mAdapter?.data?.get(position) as CloudArchiveSharesEntity?)?.id
        startActivity(
            intentArchiveDetailsActivity
                .putExtra("shareArchiveId", id.toString())
        )
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventSuccess(msg: Message) {
        //收到 -6000 消息后刷新按钮状态
        if (msg.what == -6000) {
            // After message -6000, the install-dependent buttons and the bottom button state are
            // rebuilt from the current install status.
            dismissProgressDialog()
            initApkStateButton()
            initFileDownButton()
            setAppStatus()
            ToastUtils.showToast(getString(R.string.new_game_install_mod))
        }
    }

    override fun onResume() {
        super.onResume()
        // mIsAction is true only between onResume and onPause; the event handlers check it.
        mIsAction = true
    }

    override fun onPause() {
        super.onPause()
        mIsAction = false
    }


    /**
     * 判断沙箱所在的位置安装情况
     * 0:沙箱
     * 1:本地
     * 2:沙箱或本地
     */
    private fun checkInstallStatus(): Boolean {
        // An install position outside 0, 1 and 2 reports "not installed".
        var isInstalledApk = false
        when (mInstallPosition) {
            0 -> isInstalledApk = MODInstalledAppUtils.isAppInstalled(mPackageName)
            1 -> isInstalledApk = PackageUtils.isPackageInstalled(this@ArchiveDetailsActivity, mPackageName)
            2 -> isInstalledApk = MODInstalledAppUtils.isAppInstalled(mPackageName) ||
                    PackageUtils.isPackageInstalled(this@ArchiveDetailsActivity, mPackageName)
        }
        return isInstalledApk
    }

    /**
     * 沙箱下部按钮逻辑
     * 先判断应用是否已卸载，再按游戏安装位置处理
     */
    private fun detailBottomDownClicked(info: AppInfo) {
        // Without write-storage permission, a settings dialog with request code 125 opens instead
        // of any download action.
        if (EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")
        ) {
            //判断状态
            if (info.appstatus == 2) {
                //判断app是否已经安装，如果安装则修改成安装，否则依旧为下载
                val isSandBox = MODInstalledAppUtils.isAppInstalled(info.apppackagename)
                val isLocated = PackageUtils.isPackageInstalled(this@ArchiveDetailsActivity, info.apppackagename)
                // An app marked as status 2 but found neither in the sandbox nor on the device is
                // reset to 0. A sticky ValueHolderE then publishes the new state.
                if (!isLocated && !isSandBox) {
                    ToastUtils.showShortToast(this, "发现您已经卸载该应用，请重新安装")
                    info.appstatus = 0
                    EventBus.getDefault().postSticky(ValueHolderE(info))
                    return
                }
            }

            // && binds tighter than ||, so this means state 5 and either appstatus 0 or (appstatus
            // 3 with modListId 1). Position 0 installs into the sandbox only for modName "mod",
            // position 1 launches the system installer, and any other case goes through the normal
            // download flow.
            if (info.state == 5 && (info.appstatus == 0 || info.appstatus == 3 && info.modListId == 1L)) {
                when (mInstallPosition) {
                    //沙箱安装
                    0 -> if ("mod" == info.modName) {
                        autoInstall(info)
                    }
                    //本地
                    1 -> AppInstallLauncher.getInstance().launchInstall(
                        this, info.apksavedpath, info.apppackagename,
                        info.gameSize, info.appid
                    )
                    else -> DownloadTaskHelper.openDetailsAndDownload(this, info, binding?.btDownAndStart, null)
                }
            } else {
                DownloadTaskHelper.openDetailsAndDownload(this, info, binding?.btDownAndStart, null)
            }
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

    /**
     * 进行Mod安装
     */
    private fun autoInstall(info: AppInfo) {
        // The condition repeats the callers' check, so a direct call cannot post install messages
        // for an app in any other state.
        if ("mod" == info.modName && info.state == 5 && (info.appstatus == 0 || info.appstatus == 3 && info.modListId == 1L)
        ) {
            // Posts message -1000, marks the app with appstatus 1, then posts message -3000
            // carrying the AppInfo, in that order.
            val msg = Message()
            msg.what = -1000
            EventBus.getDefault().post(msg)
            info.appstatus = 1
            val msg2 = Message()
            msg2.what = -3000
            msg2.obj = info
            EventBus.getDefault().post(msg2)
        }
    }

    private fun getAppInfo(): AppInfo {
        // The download record is built only when the app info, its package and its app block all
        // exist; otherwise an empty AppInfo is returned.
        return if (AppChecks.isNotEmpty(mAppInfo) && AppChecks.isNotEmpty(mAppInfo?.androidPackage)&& AppChecks.isNotEmpty(mAppInfo?.app) ) {
            DownloadTaskHelper.buildAppInfoFromVersion(
                DownloadRecord().apply {
                    appPackage = mAppInfo?.androidPackage
                    url = mAppInfo?.app?.name
                    packageName = mAppInfo?.app?.masterName
                    gameId = mAppInfo?.app?.nameSuffix
                    md5 = mAppInfo?.app?.icon
                    retryTimes = mAppInfo?.app?.startMode ?: 0
                    developer = "5"
                    versionCode = mAppInfo?.app?.categoryId ?: 0
                    state = mAppInfo?.app?.antiAddictionGameFlag ?: 0
                    downloadType = mAppInfo?.app?.supportSecondPlay ?: 0
                    priority = mAppInfo?.appDetail?.frameworkSign ?: 0
                }
            ).also {
                // The built info is then updated with the current status, taking into account
                // whether the package is in the sandbox.
                AppUtils.updateAppStatusWithSpeed(this@ArchiveDetailsActivity, it,MODInstalledAppUtils.isAppInstalled(mAppInfo?.androidPackage?.packageName))
            }
        } else {
            AppInfo()
        }
    }

    override fun getClassName(): String {
        return getString(R.string.bm_archive_details_page)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initView, so no events reach the page once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudFileDownSuccessEvent?) {
        // mAdapter is non-null once initView has run, so any download-success event re-requests
        // the details.
        if (mAdapter != null && event != null) {
            archiveDetails()
        }
    }

    private fun archiveDetails(it: ArchiveDetailsEntity) {
        // Stops if the activity is already destroyed, because a late response must not touch its
        // views.
        if (ImageLoader.isContextDestroyed(this)) {
            return
        }
        mLoadSir?.showSuccess()
        mEntity = it
        bindData(it)
        // A non-empty share list fills the adapter; a null or empty list hides the "more archives"
        // section.
        if (it.cloudArchiveShareVos != null && (it.cloudArchiveShareVos != null && it.cloudArchiveShareVos?.size == 0).not()) {
            mAdapter?.setNewInstance(it.cloudArchiveShareVos?.toMutableList())
        } else {
            binding?.linearMoreArchive?.visibility = View.GONE
        }
        // These fields are set after bindData, which already used mInstallPosition from the same
        // record.
        mLocalArchivePath = it.localArchivePath
        installPosition = it.installPosition
        decompilationStatus = it.decompilationStatus
        mAppInfo = it.appInfo
        // This must follow the mAppInfo assignment above, because getAppInfo builds its data from
        // mAppInfo.
        setAppStatus()
        // The history of the user's cloud saves is requested only for a logged-in user; otherwise
        // mStrCloudArchiveUrl stays unset.
        if (SystemUserCache.getCurrentUser()?.isLoginStatus == true) {
            //请求同档位云存档列表
            requestDownloadCloudInfo()
        }
    }

    /**
     * 请求是否下载过或上传过同档位的云存档
     */
    private fun requestDownloadCloudInfo() {
        // Looks up this user's earlier downloads or uploads for the game, by package name and app
        // id.
        val params = RequestParams.buildBasicStringParams(this@ArchiveDetailsActivity)
        params["packageName"] = mPackageName ?: ""
        params["appId"] = mAppId.toString()
        archiveDetailVM?.queryDownloadCloudInfo(params)
            ?.observe(this@ArchiveDetailsActivity) { bean: UserCloudArchiveBean? ->
                queryDownloadCloudInfo(bean?.userCloudArchiveVos)
            }
    }

    /**
     * Keeps the URL of the last list entry, so for three entries the one at index 2 is used. A
     * null or empty list leaves the previous value.
     */
    private fun queryDownloadCloudInfo(cloudArchiveList: List<MyCloudFileEntity>?) {
        //上次下载的类容
        if (cloudArchiveList != null && cloudArchiveList.isNotEmpty()) {
            //上次云存档下载或者上传成功的路径
            mStrCloudArchiveUrl = cloudArchiveList[cloudArchiveList.size - 1].cloudArchiveUrl
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(appInfo: ValueHolderF) {
        // The payload is cast straight to AppInfo, so any other value type throws here.
        val info = appInfo.value as AppInfo
        updateProgress(info)
        // A completed download starts installing automatically: into the sandbox for position 0,
        // with the system installer for position 1. Position 2 only updates the progress.
        if (mInstallPosition == 0) {
            if ("mod" == info.modName
                && info.state == 5
                && (info.appstatus == 0 || info.appstatus == 3 && info.modListId == 1L)
            ) {
                autoInstall(info)
            }
        } else if (mInstallPosition == 1) {
            if (info.state == 5
                && (info.appstatus == 0
                        || info.appstatus == 3
                        && info.modListId == 1L)
            ) {
                AppInstallLauncher.getInstance().launchInstall(
                    this,
                    info.apksavedpath,
                    info.apppackagename,
                    info.gameSize,
                    info.appid
                )
            }
        }
    }

    /**
     * Ignores updates for other games by comparing the app id with info.appid.
     */
    fun updateProgress(info: AppInfo) {
        //如果是当前游戏
        val isCurrentApp = AppChecks.isNotEmpty(mAppInfo) && AppChecks.isNotEmpty(mAppInfo?.app)
                && mAppInfo?.app?.id?.toLong() == info.appid
        if (isCurrentApp) {
            binding?.btDownAndStart?.updateStatus(info)
            val state = info.state
            val appstatus = info.appstatus
            // Status 2 resizes the bottom button to 56 by 27 dp with a 16dp right margin and turns
            // the file button blue. Status 0 with state -1 turns it back to the white variant.
            if (appstatus == 2) {
                val params = LinearLayout.LayoutParams(
                    DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp_56),
                    DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp_27))
                params.rightMargin = (DisplayUtils.INSTANCE.dpToPx(this,16f))
                binding?.btDownAndStart?.layoutParams = params
                binding?.tvFileDown?.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.bm_button_blue, theme)
            } else if (appstatus == 0 && state == -1) {
                binding?.tvFileDown?.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.bm_button_blue_white, theme)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudFileDialogEvent) {
        if (!mIsAction) {
            return
        }
        // 1004 shows a progress dialog with the event text, 1005 closes it and 1006 shows a short
        // toast; other codes are ignored.
        when (event.status) {
            1004 -> showProgressDialog(event.msg)
            1005 -> dismissProgressDialog()
            1006 -> ToastUtils.showShortToast(
                BaseApplication.baseApplication,
                event.msg)
            else -> {}
        }
    }

    /**
     * Share errors are only printed; cancel, result and start need no action.
     */
    override fun onError(media: SHARE_MEDIA?, t: Throwable?) {
        t?.printStackTrace()
    }

    override fun onCancel(media: SHARE_MEDIA?) {
    }

    override fun onResult(media: SHARE_MEDIA?) {
    }

    override fun onStart(media: SHARE_MEDIA?) {
    }

    /**
     * Handles the result of saving a cloud save. If a remote listener is waiting, it gets
     * "cloudresult" with "1" or "0"; otherwise a toast is shown.
     */
    fun saveCloudInfo(isSuccess: Boolean) {
        dismissProgressDialog()
        if (!isSuccess) {
            // The listener is cleared after one callback, even when the callback throws
            // RemoteException, so each waiting listener gets one result.
            if (PluginModifierService.mod64ResultListener != null) {
                try {
                    PluginModifierService.mod64ResultListener.netDataCallBack("cloudresult", "0")
                    PluginModifierService.mod64ResultListener = null
                } catch (e: RemoteException) {
                    PluginModifierService.mod64ResultListener = null
                    e.printStackTrace()
                }
            } else {
                ToastUtils.showShortToast(this, "云存档上传失败")
            }
        } else {
            if (PluginModifierService.mod64ResultListener != null) {
                try {
                    PluginModifierService.mod64ResultListener.netDataCallBack("cloudresult", "1")
                    PluginModifierService.mod64ResultListener = null
                } catch (e: RemoteException) {
                    PluginModifierService.mod64ResultListener = null
                    e.printStackTrace()
                }
            } else {
                ToastUtils.showShortToast(this, getString(R.string.archive_upload_success))
            }
        }
    }
}
