/*
 * Shows a game gift's exchange code next to the game's card, lets the user copy the code, and
 * turns the download button into a live install-status control. initView reads the "appInfo" and
 * "giftInfo" serializable extras, binds both into the views, wires throttled click streams and
 * sets the first button label. The appInfo property rebuilds a download-framework AppInfo from
 * appInfoEntity on every read, and both setAppStatus and installGame go through it. Progress that
 * the base activity pushes to updateProgress refreshes the label only for the game shown here.
 */
package com.torvenix.pellanix.ui.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bm.core.common.base.event.FloatBallEvent
import app.config2.helper.AppDownloadHelper
import app.util.JumpRouter
import app.util.ToastUtils
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.model.ValueHolderE
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.jakewharton.rxbinding3.view.clicks
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.databinding.ActivityGameExchangeCodeBinding
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.TimeUnit

class GameExchangeCodeActivity : BaseObserverFragmentActivity<ActivityGameExchangeCodeBinding>() {

    /**
     * Set once in initView and read by the appInfo getter, the click handlers and updateProgress,
     * so those must run after initView.
     */
    private var appInfoEntity: AppInfoEntity? = null
    /**
     * Filled only by bindGiftInfo; copyExchangeCode copies whatever it holds at click time.
     */
    private var exchangeCode: String? = null

    override fun getClassName(): String {
        return getString(R.string.bm_free_activity_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_exchange_code
    }

    override fun initView() {
        initActionBar()
        appInfoEntity = intent.getSerializableExtra("appInfo") as AppInfoEntity
        if (AppChecks.EntityChecker.isNotEmpty(appInfoEntity)) {
            bindAppInfo(appInfoEntity)
        }
        val giftDataBean = intent.getSerializableExtra("giftInfo") as GiftInfoEntity
        if (AppChecks.EntityChecker.isNotEmpty(giftDataBean)) {
            bindGiftInfo(giftDataBean)
        }
        // Must follow the extras being read, since setAppStatus builds its AppInfo from
        // appInfoEntity.
        onClick()
        setAppStatus()
    }

    override fun loadData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whatever the screen's state.
        EventBus.getDefault().post(FloatBallEvent())
    }

    /**
     * 设置app状态
     */
    fun setAppStatus() {
        // Each read of the appInfo property builds a new object, so this is a fresh snapshot of
        // the download state.
        val appInfo = appInfo
        updateStatusText(appInfo)
    }

    override fun updateProgress(obj: Any): Int {
        val appInfo = obj as AppInfo
        val appId = appInfo.appid
        // Incoming appid is a Long while the entity id is converted with toLong, e.g. entity id 12
        // matches appid 12L; updates for other games are ignored here but still passed to super,
        // whose result is returned.
        var isCurrentApp = false
        appInfoEntity?.app?.let {
            isCurrentApp = appId == it.id.toLong()
        }
        if (isCurrentApp) {
            updateStatusText(appInfo)
        }
        return super.updateProgress(obj)
    }

    @SuppressLint("CheckResult")
    private fun onClick() {
        // throttleFirst lets the first click through and drops further clicks for the next 2
        // seconds, for each of the three buttons.
        binding?.tvCopy?.clicks()?.throttleFirst(2, TimeUnit.SECONDS)?.subscribe { w ->
            copyExchangeCode(w)
        }
        binding?.tvDownloadGame?.clicks()?.throttleFirst(2, TimeUnit.SECONDS)?.subscribe { w ->
            onInstallClick(w)
        }
        binding?.includeInfo?.imgParentLayout?.clicks()?.throttleFirst(2, TimeUnit.SECONDS)?.subscribe { w ->
            onJumpClick(w)
        }
    }

    /**
     * The success toast is shown whether or not a gift code was ever bound.
     */
    private fun copyExchangeCode(any: Any){
        val copyCode = exchangeCode
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val myClip = ClipData.newPlainText(null, copyCode)
        clipboardManager.setPrimaryClip(myClip)
        ToastUtils.showToast(this@GameExchangeCodeActivity,"复制成功~")
    }

    private fun initActionBar() {
        // Uses the same string resource that getClassName returns as the page name.
        binding?.actionBar?.showMiddleTitleByRes(R.string.bm_free_activity_page, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { view ->
            onBackClick(view)
        }
    }

    private fun onJumpClick(any: Any){
        if (AppChecks.EntityChecker.isNotEmpty(appInfoEntity)){
            val bundle = Bundle()
            // Kotlin's toString on a null id yields the text "null", so the bundle always carries
            // some appId value.
            bundle.putString("appId", appInfoEntity?.app?.id.toString())
            JumpRouter.openJumpUrl(this, appInfoEntity?.app?.jumpUrl, bundle)
        }
    }

    private fun onInstallClick(any: Any) {
        if (AppChecks.EntityChecker.isNotEmpty(appInfoEntity)) {
            installGame()
        }
    }

    private fun installGame() {
        // The getter returns a bare AppInfo() when the package or app is missing; whether that
        // counts as empty is decided by EntityChecker.
        if (!AppChecks.EntityChecker.isEmpty(appInfo)) {
            val appInfo = appInfo
            val context = this
            if (EasyPermissions.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // Status 2 is the "launch" state in updateStatusText; if the package is gone, the
                // status is reset to 0, posted sticky for other subscribers, and no download
                // starts.
                if (appInfo != null && appInfo.appstatus == 2 && !PackageUtils.isPackageInstalled(context, appInfo.apppackagename)) {
                    ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                    appInfo.appstatus = 0
                    EventBus.getDefault().postSticky(ValueHolderE(appInfo))
                    return
                }

                DownloadTaskHelper.startDownloadAndCheck(context, appInfo, true)
            } else {
                // Without storage permission, the user is sent to the app settings dialog with
                // request code 125 instead of downloading.
                AppSettingsDialog.Builder(this).setTitle(getString(R.string.permission_requirements)).setRationale(getString(R.string.permission_requirements_hint)).setPositiveButton(getString(R.string.setting)).setNegativeButton(getString(R.string.no)).setRequestCode(125).build().show()
            }
        }
    }

    /**
     * Fills a DownloadRecord from the entity's app, package and detail data, converts it through
     * DownloadTaskHelper.buildAppInfoFromVersion, then lets AppUtils adjust its status using
     * whether the package is installed.
     */
    private val appInfo: AppInfo?
        get() {
            if (!AppChecks.EntityChecker.isNotEmpty(appInfoEntity?.androidPackage) || !AppChecks.EntityChecker.isNotEmpty(appInfoEntity?.app)) {
                return AppInfo()
            }
            val app = appInfoEntity?.app
            var defaultAppInfo: AppInfo? = null
            if (app != null) {
                val startMode = app.startMode
                val appInfo = DownloadRecord().apply {
                    appPackage = appInfoEntity?.androidPackage
                    url = appInfoEntity?.app?.name
                    packageName = appInfoEntity?.app?.masterName // 应用名
                    gameId = appInfoEntity?.app?.nameSuffix   // 应用名后缀
                    md5 = appInfoEntity?.app?.icon              // icon地址
                    retryTimes = startMode
                    versionCode = appInfoEntity?.app?.categoryId ?: 0  // 分类id
                    state = appInfoEntity?.app?.antiAddictionGameFlag ?: 0    // 防沉迷标识
                    // "4" when either speedMode or startMode equals AppConfig.appMode, otherwise
                    // "0"; speedMode is checked first, but both branches give the same value.
                    developer = if (appInfoEntity?.app?.speedMode == AppConfig.appMode) "4" else if (appInfoEntity?.app?.startMode == AppConfig.appMode) "4" else "0"
                    downloadType = appInfoEntity?.app?.supportSecondPlay ?: 0 // 是否支持二游
                    priority = appInfoEntity?.appDetail?.frameworkSign ?: 0
                }
                defaultAppInfo = DownloadTaskHelper.buildAppInfoFromVersion(appInfo)
            }
            // Runs even when defaultAppInfo stayed null, and the null is then returned.
            AppUtils.updateAppStatusWithSpeed(this, defaultAppInfo, AppDownloadHelper.isAppInstalled(appInfoEntity?.androidPackage?.packageName))
            return defaultAppInfo
        }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Name and icon are bound only when app is present; corner marks, tags with size and keywords
     * are bound in every case.
     */
    fun bindAppInfo(appInfoEntity: AppInfoEntity?) {
        if (appInfoEntity?.app != null) {
            binding?.includeInfo?.appName?.text = appInfoEntity.app?.name
            binding?.includeInfo?.imgParentLayout?.setIconImage(appInfoEntity.app?.icon)
        }
        binding?.includeInfo?.imgParentLayout?.setTagImage(appInfoEntity?.appCornerMarks)
        val size = appInfoEntity?.androidPackage?.sizeStr
        binding?.includeInfo?.tvTagsShow?.let { bindTagsAndSize(appInfoEntity?.tags, it, size) }
        binding?.includeInfo?.llItemAppKeywords?.let { bindKeywords(appInfoEntity, it) }
    }

    private fun bindKeywords(appInfoEntity: AppInfoEntity?, llKeywords: LinearLayout) {
        val appKeywords = appInfoEntity?.appKeywords
        if (appKeywords != null && appKeywords.isNotEmpty()) {
            llKeywords.visibility = View.VISIBLE
            fillKeywordViews(appKeywords, llKeywords)
        } else {
            llKeywords.visibility = View.GONE
        }
    }

    /**
     * Every child of the layout is cast to TextView, and child i shows keyword i; with 2 keywords
     * and 3 children, children 0 and 1 show words and child 2 is hidden. A blank word hides its
     * slot, and keywords beyond the child count are dropped.
     */
    private fun fillKeywordViews(appKeywords: List<AppKeywordsEntity>?, llKeywords: LinearLayout) {
        if (appKeywords == null || appKeywords.isEmpty()) return
        val keywordCount = appKeywords.size
        val childCount = llKeywords.childCount
        for (i in 0 until childCount) {
            val keywordView = llKeywords.getChildAt(i) as TextView
            if (i < keywordCount) {
                keywordView.visibility = View.VISIBLE
                val word = appKeywords[i].word
                if (!TextUtils.isEmpty(word)) {
                    keywordView.text = word
                } else {
                    keywordView.visibility = View.GONE
                }
            } else {
                keywordView.visibility = View.GONE
            }
        }
    }

    /**
     * Only the first two tag names are used; tags A, B, C with size "20MB" give "A · B  20MB".
     * With no tags only the size is shown, and a null size is appended as the text "null".
     */
    private fun bindTagsAndSize(tags: List<TagsEntity>?, tvTagsShow: TextView, size: String?) {
        val sbTags = StringBuilder()
        if (null != tags && tags.isNotEmpty()) {
            val tagSize = tags.size
            for (tagIndex in 0 until tagSize) {
                if (tagIndex == 0) {
                    sbTags.append(tags[tagIndex].name)
                } else if (tagIndex == 1) {
                    sbTags.append(" · ")
                    sbTags.append(tags[tagIndex].name)
                }
            }
            sbTags.append("  ")
        }
        sbTags.append(size)
        tvTagsShow.text = sbTags.toString()
    }

    private fun bindGiftInfo(giftDataBean: GiftInfoEntity) {
        exchangeCode = giftDataBean.cdk
        binding?.tvRechargeableCardName?.text = giftDataBean.name
        // The raw cdk is inserted into a format string for display, while exchangeCode keeps it
        // unformatted for copying.
        binding?.tvExchangeCode?.text = String.format(getString(R.string.gift_exchange_code), giftDataBean.cdk)
        binding?.tvInstructions?.text = String.format(getString(R.string.gift_instructions), giftDataBean.instructions)
        // These views are made visible only here, so they appear only when gift info was bound.
        binding?.tvRechargeableCardName?.visibility = View.VISIBLE
        binding?.tvExchangeCode?.visibility = View.VISIBLE
        binding?.tvCopy?.visibility = View.VISIBLE
        binding?.tvInstructions?.visibility = View.VISIBLE
    }

    private fun updateStatusText(appInfo: AppInfo?) {
        if (appInfo == null) return

        // Install status takes priority: 1 shows "installing" and 2 shows "launch"; download state
        // is consulted only for other values.
        when (appInfo.appstatus) {
            1 -> setStatusText("安装中")
            2 -> setStatusText("启动")
            else -> {
                when (appInfo.state) {
                    -1, 8 -> setStatusText("下载游戏")
                    0 -> setStatusText("等待")
                    1 -> setStatusText("暂停")
                    // State 2 shows the progress value, e.g. progress 45 gives "45%".
                    2 -> setStatusText(appInfo.progress.toString() + "%")
                    3, 6 -> setStatusText("重试")
                    4 -> setStatusText("继续")
                    5 -> setStatusText("安装")
                    // Any state not listed leaves the button text unchanged.
                    7 -> setStatusText("更新游戏")
                }
            }
        }
    }


    /**
     * Writes to the same view whose click starts installGame, so the label and the action share
     * one button.
     */
    private fun setStatusText(status: String) {
        binding?.tvDownloadGame?.text = status
    }
}
