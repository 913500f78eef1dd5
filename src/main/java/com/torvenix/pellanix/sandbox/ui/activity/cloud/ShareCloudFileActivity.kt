/*
 * Shows a share page for one cloud save archive of an app, where the user either downloads the app
 * or publishes the archive with a title, description and screenshot. The launching intent supplies
 * the app bean and the selected archive. onResume asks SandboxCloudVM for the user's archive list,
 * and queryDowloadCloudInfo uses the last entry to switch the page between the download button and
 * the publish form. Publishing is a chain: commit checks the input and uploads the first picked
 * screenshot through SandboxAliyunOssVM, the mStrData observer passes the result to uploadImg,
 * which calls shareCloudFile, and the shareCloudFileData observer opens MyCloudFileShareActivity
 * and closes this page. Download progress arrives as EventBus ValueHolderE events between the
 * register call in initView and the unregister call in onDestroy.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.gf.p.bean.MyCloudFileEntity
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.setThrottledClickListener
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.databinding.ShareCloudFileActivityBinding
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.vm.SandboxAliyunOssVM
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.torvenix.downframework.data.entity.AppInfo
import app.model.ValueHolderE
import app.model.ValueHolderD
import app.util.AppBrand
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import app.core.base.config.AppConfig
import app.download.task.DownloadRecord
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util2.DownloadStateChecker
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * The share-result observer in initActionBar is attached only if initViewModel has already set
 * mSandboxCloudVM by the time initView runs.
 */
class ShareCloudFileActivity : BmBaseActivity<ShareCloudFileActivityBinding>() {
    /**
     * Holds the latest archive list from the onResume query. commit does nothing while it is null,
     * so publishing cannot start until at least one response has arrived.
     */
    private var cloudEntity: List<MyCloudFileEntity>? = null
    var mSandboxCloudVM: SandboxCloudVM? = null
    var mSandboxAliyunOssVM: SandboxAliyunOssVM? = null
    private var cloudAppInfoBean: AppInfoEntity? = null
    /**
     * The archive being shared. It starts from the intent and is replaced when MyCloudFileActivity
     * returns a pick. Its id and identification go into the share request.
     */
    private var cloudFileEntity: MyCloudFileEntity? = null
    /**
     * Recomputed on every download click, so the value set in initView only matters until the
     * first click.
     */
    private var isModInstalled = false

    /**
     * title and explain are filled by commit and read later by uploadImg, once the screenshot
     * upload result arrives.
     */
    var title: String? = null
    var explain: String? = null
    /**
     * Only the first path in this list is ever uploaded.
     */
    var pathList: ArrayList<String> = ArrayList<String>()

    override fun getClassName(): String? {
        return getString(R.string.bm_share_archive_page)
    }

    override fun getLayoutId(): Int? {
        return R.layout.share_cloud_file_activity
    }


    override fun initView() {
        // Registering first means download events posted while the page is open reach onEvent.
        EventBus.getDefault().register(this)
        initPhotoPicker()
        if (intent != null) {
            cloudAppInfoBean = intent.getSerializableExtra("CloudAppInfoBean") as AppInfoEntity
            cloudFileEntity = intent.getParcelableExtra("MyCloudFileEntity")
        }
        // The button setup runs only when both app and androidPackage are present. The click
        // handler repeats the same check and shows a data error toast when it fails.
        if (cloudAppInfoBean?.app != null && cloudAppInfoBean?.androidPackage != null) {
            binding?.btShareDown?.setText(getString(R.string.install_game_to_mod))
            // A zero appId is replaced by app.id. For example, appId 0 with app.id 4512 becomes
            // 4512, and a missing app.id gives 0 again.
            if (cloudAppInfoBean!!.androidPackage?.appId == 0) {
                cloudAppInfoBean!!.androidPackage?.appId = cloudAppInfoBean!!.app?.id ?: 0
            }


            // The record is filled from the app bean so that buildAppInfoFromVersion can produce
            // the AppInfo whose progress and status drive the button.
            var downloadRecord = DownloadRecord()
            downloadRecord.appPackage=cloudAppInfoBean!!.androidPackage
            downloadRecord.url=cloudAppInfoBean!!.app?.name
            downloadRecord.packageName=cloudAppInfoBean!!.app?.masterName
            downloadRecord.gameId=cloudAppInfoBean!!.app?.nameSuffix
            downloadRecord.md5 = cloudAppInfoBean!!.app?.icon
            downloadRecord.packageName=AppConfig.sortMode.toString()
            downloadRecord.versionCode = cloudAppInfoBean!!.app?.categoryId ?: 0
            downloadRecord.state = cloudAppInfoBean!!.app?.antiAddictionGameFlag ?: 0
            downloadRecord.downloadType = cloudAppInfoBean!!.app?.supportSecondPlay ?: 0
            downloadRecord.priority = cloudAppInfoBean!!.appDetail?.frameworkSign ?: 0

            val mTempAppInfo = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)

            val appInstalled = MODInstalledAppUtils.isAppInstalled(mTempAppInfo.apppackagename)
            val packageInstalled =
                PackageUtils.isPackageInstalled(
                    this, mTempAppInfo.apppackagename
                )

            // A MOD install takes precedence: it sets status 2 even when the package is also
            // installed on the device. A device-only install sets 0, and with neither install the
            // built status is kept.
            if (appInstalled) {
                mTempAppInfo.appstatus = 2
            } else if (packageInstalled) {
                mTempAppInfo.appstatus = 0
            }


            // The button shows the built progress and status once at start. Later changes arrive
            // through onEvent.
            binding?.btShareDown?.updateProgress(mTempAppInfo.progress)
            binding?.btShareDown?.updateStatus(mTempAppInfo)
            binding?.ivAppIcon?.setIconImage(cloudAppInfoBean!!.app?.icon)
            // The corner tag is set only for a non-empty list. A null or empty list leaves the
            // icon without a tag.
            if (cloudAppInfoBean!!.appCornerMarks != null && (cloudAppInfoBean!!.appCornerMarks?.size ?: 0) > 0) binding?.ivAppIcon?.setTagImage(
                cloudAppInfoBean!!.appCornerMarks
            )
            binding?.tvFileName?.text=cloudAppInfoBean!!.app?.name


            isModInstalled = MODInstalledAppUtils.isAppInstalled(cloudAppInfoBean!!.androidPackage?.packageName)
        }

        initActionBar()
        // LinkMovementMethod makes the ClickableSpan in the agreement text respond to taps. The
        // transparent highlight hides the press color.
        binding?.tvAgreementContent?.setText(getAgreementSpannable())
        binding?.tvAgreementContent?.highlightColor = Color.TRANSPARENT
        binding?.tvAgreementContent?.movementMethod = LinkMovementMethod.getInstance()


        // A fresh AppInfo is built from the bean on each click instead of reusing the one from
        // initView, so the status check below sees the current install state.
        binding?.btShareDown?.setThrottledClickListener {
            if (cloudAppInfoBean?.app != null && cloudAppInfoBean?.androidPackage != null) {
                val downloadRecord = DownloadRecord().apply {
                    appPackage = cloudAppInfoBean?.androidPackage
                    url = cloudAppInfoBean?.app?.name
                    packageName = cloudAppInfoBean?.app?.masterName
                    gameId = cloudAppInfoBean?.app?.nameSuffix
                    md5 = cloudAppInfoBean?.app?.icon
                    this.packageName = AppConfig.sortMode.toString()
                    versionCode = cloudAppInfoBean?.app?.categoryId ?: 0
                    state = cloudAppInfoBean?.app?.antiAddictionGameFlag ?: 0
                    downloadType = cloudAppInfoBean?.app?.supportSecondPlay ?: 0
                    priority = cloudAppInfoBean?.appDetail?.frameworkSign ?: 0
                }
                val mTempAppInfo = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)

                // The status is rebuilt on each click, and a 2 together with no MOD install found
                // now means the app was removed. Status is reset to 0 and a sticky event
                // is posted so listeners refresh, and no download starts on this click.
                isModInstalled = MODInstalledAppUtils.isAppInstalled(cloudAppInfoBean?.androidPackage?.packageName)
                if (mTempAppInfo.appstatus == 2 && !isModInstalled) {
                    ToastUtils.show(
                        this@ShareCloudFileActivity,
                        "发现您已经卸载该应用，请重新安装"
                    )
                    mTempAppInfo.appstatus = 0
                    EventBus.getDefault()
                        .postSticky(ValueHolderD(mTempAppInfo))
                    return@setThrottledClickListener
                }
                // Downloading needs WRITE_EXTERNAL_STORAGE. Without it a settings dialog opens
                // with request code 125. Its result reaches onActivityResult and, not being
                // RESULT_MY_CLOUD, is passed to the screenshot picker.
                if (EasyPermissions.hasPermissions(
                        this@ShareCloudFileActivity,
                        *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                ) {
                    DownloadTaskHelper.openDetailsAndDownload(
                        this@ShareCloudFileActivity,
                        mTempAppInfo,
                        binding?.btShareDown,
                        null
                        )
                } else {
                    AppSettingsDialog.Builder(this@ShareCloudFileActivity)
                        .setTitle(getString(R.string.permission_requirements))
                        .setRationale(getString(R.string.permission_requirements_hint))
                        .setPositiveButton(getString(R.string.setting))
                        .setNegativeButton(getString(R.string.no))
                        .setRequestCode(125)
                        .build()
                        .show()
                }
            } else {
                // Reached when app or androidPackage is missing from the bean.
                ToastUtils.show(
                    this@ShareCloudFileActivity,
                    getString(R.string.data_error_refresh)
                )
            }
        }


        // Commit is throttled to one click per 3000 ms and needs the agreement box checked. The
        // action bar publish title set in queryDowloadCloudInfo applies the same rule.
        binding?.btShareCommit?.setThrottledClickListener(3000L) {
            if (binding?.cbAgreeService?.isChecked() == true) {
                commit()
            } else ToastUtils.show(this@ShareCloudFileActivity, "分享存档需阅读并同意星辰盒子分享内容协议")
        }
        binding?.tvTips?.setThrottledClickListener(2000L) {
            val intent = Intent(this@ShareCloudFileActivity, MyCloudFileShareActivity::class.java)
            startActivity(intent)
        }
        // Opens the archive list with jump_type 1 and the current archive id. The chosen archive
        // comes back through onActivityResult under RESULT_MY_CLOUD.
        binding?.tvFileChange?.setThrottledClickListener(2000L) {
            val intent = Intent(this@ShareCloudFileActivity, MyCloudFileActivity::class.java)
            intent.putExtra("CloudAppInfoBean", cloudAppInfoBean)
            intent.putExtra("jump_type", 1)
            intent.putExtra("cloudID", cloudFileEntity?.id)
            startActivityForResult(intent, RESULT_MY_CLOUD)
        }


    }

    private fun initPhotoPicker() {
        binding?.idShareScreenshot?.init(this, 1,null, 1)
    }

    /**
     * Second step of publishing, called from the mStrData observer with the uploaded screenshot
     * string. A missing id becomes 0 and missing text becomes an empty string. The outcome returns
     * through shareCloudFileData.
     */
    fun uploadImg(archiveScreenshot: String) {
        mSandboxCloudVM?.shareCloudFile(
            this,
            cloudAppInfoBean?.app?.id ?: 0,
            cloudFileEntity?.id ?: 0L,
            title ?: "",
            explain ?: "",
            cloudFileEntity?.identification ?: "",
            archiveScreenshot
        )
    }

    private fun initActionBar() {

        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(getString(R.string.bm_share_archive_page))
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
        // If mSandboxCloudVM is still null at this point, no observer is attached and
        // shareCloudFile is never called.
        mSandboxCloudVM?.shareCloudFileData
            ?.observe(this) { s: String? -> this.shareCloudFile(s) }
    }


    /**
     * A null or empty result only closes the progress dialog and keeps the page open. Any
     * non-empty string opens MyCloudFileShareActivity with status "0" and showCommitSuccess, then
     * finishes this page.
     */
    private fun shareCloudFile(s: String?) {
        dismissProgressDialog()
        if (!TextUtils.isEmpty(s)) {
            val intent = Intent(this, MyCloudFileShareActivity::class.java)
            intent.putExtra("status", "0")
            intent.putExtra("showCommitSuccess", true)
            startActivity(intent)
            finish()
        }
    }

    override fun initViewModel() {
        mSandboxCloudVM = getActivityViewModel<SandboxCloudVM>(SandboxCloudVM::class.java)
        mSandboxAliyunOssVM = getActivityViewModel<SandboxAliyunOssVM>(SandboxAliyunOssVM::class.java)
    }

    override fun loadData() {
        // Upload credentials are requested for the cached user under the GAME_ARCHIVE type. OSS is
        // initialized from each non-null GVUploadInfo, and null values are ignored.
        mSandboxAliyunOssVM?.getUploadInfo(SystemUserCache.getCachedUser()?.userId.toString(), "GAME_ARCHIVE")
        mSandboxAliyunOssVM?.mGVUploadInfoData
            ?.observe(this) { entity: GVUploadInfo? ->
                if (entity != null) {
                    mSandboxAliyunOssVM?.initOSS(entity)
                }
            }
        // A single observer receives every screenshot upload result for this activity.
        mSandboxAliyunOssVM?.mStrData
            ?.observe(this) { data ->
                if (TextUtils.isEmpty(data)) {
                    // An empty or null upload result counts as a failure: the progress dialog
                    // closes and a retry toast is shown.
                    onUploadImgFailure()
                } else {
                    uploadImg(data)
                }
            }
    }

    private fun commit() {
        // Without the response list, the app bean, its app or the archive, this returns with no
        // message. A click before the onResume query answers therefore has no visible effect.
        if (cloudEntity != null && cloudAppInfoBean != null && cloudAppInfoBean?.app != null && cloudFileEntity != null) {
            // trim with it <= ' ' strips leading and trailing spaces and control characters. A
            // title of only spaces therefore becomes empty and is rejected below.
            title = binding?.etTitle?.getText().toString().trim { it <= ' ' }
            explain = binding?.etExamineExplain?.getText().toString().trim { it <= ' ' }

            if (TextUtils.isEmpty(title)) {
                ToastUtils.show(this, "请填写标题")
                return
            }
            if (TextUtils.isEmpty(explain)) {
                ToastUtils.show(this, "请填写存档描述")
                return
            }

            // A null picker gives an empty list, so the screenshot check fails.
            pathList = binding?.idShareScreenshot?.getPhotos() ?: ArrayList<String>()
            if (pathList.size <= 0) {
                ToastUtils.show(this, "请选择截图")
                return
            }

            // The dialog stays up until shareCloudFile or onUploadImgFailure dismisses it.
            showProgressDialog(getString(R.string.loading), true)
            // Only the first picked path is uploaded, even when more are selected.
            mSandboxAliyunOssVM?.uploadArchiveScreenshot(pathList.get(0))
        }
    }

    fun onUploadImgFailure() {
        dismissProgressDialog()
        ToastUtils.show(this, "截图上传失败，请重新上传")
    }

    /**
     * autoInstall runs before updateProgress, so when it changes the status to 1, the button shows
     * 1.
     */
    @Subscribe
    fun onEvent(event: ValueHolderE) {
        val appInfo = event.value as AppInfo
        autoInstall(appInfo)
        updateProgress(appInfo)
    }

    private fun updateProgress(appInfo: AppInfo) {
        // Events for other apps are ignored by comparing app.id with appid converted to Int.
        if (cloudAppInfoBean != null && cloudAppInfoBean!!.app != null && cloudAppInfoBean!!.app!!.id == appInfo.appid.toInt()) {
            // The progress bar is visible only while DownloadStateChecker reports the state/status
            // pair as in progress.
            when (DownloadStateChecker.isInProgress(appInfo.state, appInfo.appstatus)) {
                true -> {
                    binding?.btShareDown?.setProgressBarVisibility(View.VISIBLE)
                }
                false -> {
                    binding?.btShareDown?.setProgressBarVisibility(View.GONE)
                }
            }

            binding?.btShareDown?.setProgress(appInfo.progress)
            binding?.btShareDown?.updateStatus(appInfo)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun autoInstall(info: AppInfo) {
        // Applies only to MOD downloads in state 5. Status 0 always proceeds. Status 3 proceeds
        // only when modListId is 1, so status 3 with modListId 2 does nothing.
        if ("mod" == info.modName) {
            if (info.state == 5) {
                when (info.appstatus) {
                    0, 3 ->
                        if (info.appstatus == 0 || info.modListId == 1L) {
                            // Two Messages are posted in order: what -1000 with no payload, then
                            // what -3000 carrying info. The status is set to 1 between the two
                            // posts, so receivers of the second message see 1.
                            val event = Message()
                            event.what = -1000
                            EventBus.getDefault().post(event)
                            info.appstatus = 1
                            val event1 = Message()
                            event1.what = -3000
                            event1.obj = info
                            EventBus.getDefault().post(event1)
                        }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The archive list is queried on every resume, so returning from MyCloudFileActivity or
        // the share list rebuilds the layout.
        if (cloudAppInfoBean != null && cloudAppInfoBean!!.app != null && cloudAppInfoBean!!.androidPackage != null) {
            val stringHashMap = RequestParams.buildBasicStringParams(this)
            // A null packageName is sent as an empty string, and appId comes from app.id.
            stringHashMap["packageName"] = if (cloudAppInfoBean!!.androidPackage?.packageName!=null ) cloudAppInfoBean!!.androidPackage?.packageName!!  else ""
            stringHashMap["appId"] = cloudAppInfoBean!!.app?.id.toString()
            mSandboxCloudVM?.queryDownloadCloudInfo(stringHashMap)
                ?.observe(this) { entity: UserCloudArchiveBean? ->
                    if (entity != null) {
                        queryDowloadCloudInfo(entity.userCloudArchiveVos)
                    }
                }
        }
    }

    /**
     * 根据云端存档数据刷新分享页面
     */
    fun queryDowloadCloudInfo(cloudEntity: List<MyCloudFileEntity>?) {
        // The list is stored even when null or empty, so commit later checks the same list the
        // layout was built from.
        this.cloudEntity = cloudEntity
        if (cloudEntity != null && !cloudEntity.isEmpty()) {
            // Only the last entry decides the layout. An empty cloudArchiveUrl on it (for example
            // on the third of three entries) hides the form and shows the download button. Any URL
            // shows the form, the commit button and the action bar publish title.
            if (TextUtils.isEmpty(cloudEntity!!.get(cloudEntity.size - 1).cloudArchiveUrl)) {
                binding?.tvNoFileTips?.setVisibility(View.VISIBLE)
                binding?.tvTitle?.setVisibility(View.GONE)
                binding?.etTitle?.setVisibility(View.GONE)
                binding?.tvArchiveauditContent?.setVisibility(View.GONE)
                binding?.etExamineExplain?.setVisibility(View.GONE)
                binding?.tvFileMsg?.setVisibility(View.GONE)
                binding?.tvFileTime?.setVisibility(View.GONE)

                binding?.btShareDown?.setVisibility(View.VISIBLE)
                binding?.btShareCommit?.setVisibility(View.GONE)
            } else {
                binding?.tvTitle?.setVisibility(View.VISIBLE)
                binding?.etTitle?.setVisibility(View.VISIBLE)
                binding?.tvArchiveauditContent?.setVisibility(View.VISIBLE)
                binding?.etExamineExplain?.setVisibility(View.VISIBLE)
                binding?.tvFileMsg?.setVisibility(View.VISIBLE)
                binding?.tvFileTime?.setVisibility(View.VISIBLE)
                binding?.tvNoFileTips?.setVisibility(View.GONE)

                binding?.btShareDown?.setVisibility(View.GONE)
                binding?.btShareCommit?.setVisibility(View.VISIBLE)
                binding?.actionBar?.setRightTitle ("发布")

                binding?.actionBar?.rightTitle?.setThrottledClickListener(3000L) {
                    if (binding?.cbAgreeService?.isChecked() == true) {
                        commit()
                    } else ToastUtils.show(this@ShareCloudFileActivity, "分享存档需阅读并同意星辰盒子分享内容协议")
                }
            }

            // The file name and upload time come from cloudFileEntity, not from the list entry.
            if (cloudFileEntity != null) {
                binding?.tvFileMsg?.text = "存档文件：" + cloudFileEntity!!.archiveName
                binding?.tvFileTime?.setText(cloudFileEntity!!.uploadDate)
            }

            // The visibility check and the displayed count both read archiveNum from the last entry.
            if (cloudEntity.get(cloudEntity.size - 1).archiveNum > 0) {
                // With archiveNum 3, the tip shows 3. Tapping it opens MyCloudFileShareActivity
                // through the listener set in initView.
                binding?.tvTips?.setText(
                    String.format(
                        "您已发布了%d条分享存档，点击查看>>",
                        cloudEntity.get(cloudEntity.size - 1).archiveNum
                    )
                )
                binding?.tvTips?.setVisibility(View.VISIBLE)
            } else {
                binding?.tvTips?.setVisibility(View.GONE)
            }
        } else {
            // A null or empty list gets the same hidden form as an empty URL, but the tip line
            // keeps its previous visibility.
            binding?.tvNoFileTips?.setVisibility(View.VISIBLE)
            binding?.tvTitle?.setVisibility(View.GONE)
            binding?.etTitle?.setVisibility(View.GONE)
            binding?.tvArchiveauditContent?.setVisibility(View.GONE)
            binding?.etExamineExplain?.setVisibility(View.GONE)
            binding?.tvFileMsg?.setVisibility(View.GONE)
            binding?.tvFileTime?.setVisibility(View.GONE)
            binding?.btShareDown?.setVisibility(View.VISIBLE)
            binding?.btShareCommit?.setVisibility(View.GONE)
        }

        // A null list or one with zero or one entry hides the file change link. With two entries,
        // the link's visibility is left unchanged.
        if (cloudEntity == null || cloudEntity.size <= 1) binding?.tvFileChange?.setVisibility(View.GONE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Requests other than RESULT_MY_CLOUD, such as the picker's own codes or the settings
        // dialog's 125, are passed to the screenshot picker.
        when (requestCode) {
            // Any return that carries data replaces the archive, whatever the resultCode. A
            // missing extra sets cloudFileEntity to null and leaves the labels as they were.
            RESULT_MY_CLOUD -> if (data != null) {
                cloudFileEntity = data.getParcelableExtra("MyCloudFileEntity")
                if (cloudFileEntity != null) {
                    binding?.tvFileMsg?.text = "存档文件：" + cloudFileEntity!!.archiveName
                    binding?.tvFileTime?.setText(cloudFileEntity!!.uploadDate)
                }
            }
            else -> binding?.idShareScreenshot?.onActivityResult(requestCode, resultCode, data)

        }
    }

    /**
     * 分享内容协议
     */
    private fun getAgreementSpannable(): SpannableString {
        // Span start 7 skips the prefix "已阅读并同意 " (six characters and a space), so only the app
        // name and the text after it are colored and clickable.
        val string1 = SpannableString(String.format("已阅读并同意 %s分享内容协议", AppBrand.getAppName(this)))
        string1.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.main_color)),
            7, string1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A tap opens WebViewActivity through the router. The title is the app name plus
        // share_service, and the URL is the configured agreement URL.
        string1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString("title", AppBrand.getAppName(this@ShareCloudFileActivity) +this@ShareCloudFileActivity.getString(R.string.share_service))
                bundle.putString("url", AppConfig.cloudShareAgreementH5Url)
                RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
            }

            // Drops the underline so the link is marked only by the ForegroundColorSpan color.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 7, string1.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return string1
    }

    companion object{
        /**
         * Request code for MyCloudFileActivity. It is kept apart from the codes that
         * onActivityResult passes to the screenshot picker.
         */
        const val RESULT_MY_CLOUD = 10001
    }
}
