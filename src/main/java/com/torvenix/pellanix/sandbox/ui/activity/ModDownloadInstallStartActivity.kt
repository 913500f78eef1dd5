/*
 * Runs a transition screen that takes one app from a downloaded package, through sandbox
 * installation, to launch. initView reads the AppInfo and chooses the install route or the start
 * route. Both routes go through checkModInstalled and then checkRemoteServiceAndPermission, which
 * can pause for a mod download, an update dialog, starting the remote service or a permission
 * request. The first continuation requested is stored in mTempGameListener, so onResume and the
 * EventBus subscribers can resume the same chain later. A timed coroutine countdown shows install
 * progress capped at 99% until an EventBus Message reports the result, and then the app is
 * launched through the router.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.ActivityModDownloadInstallStartBinding
import com.torvenix.pellanix.sandbox.dialog.DescriptionCommonDialog
import com.torvenix.pellanix.sandbox.interfaces.OnCallbackListener
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.InstallSandboxEvent
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import app.core.base.config.AppConfig
import app.download.util.PreferenceUtils
import core.app.base.ui.event.LoadingFinishEvent
import com.torvenix.pellanix.sandbox.bean.event.RemoteConnectEvent
import app.floatwindow.ModLoadingView
import app.util.StatisticsUtils.EventReporter
import app.util.ImageLoader
import app.util.PreferenceHelper
import app.util.RouterNavigator
import app.util.ToastUtils
import app.common.util.StatusBarUtil
import app.download.DownloadCache
import app.util2.DownloadTaskHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.math.BigDecimal

/**
 * 沙盒内下载应用、安装应用、启动应用的中间页
 */
@Route(path = "/modManager/ModDownloadInstallStartActivity")
class ModDownloadInstallStartActivity :
    BaseObserverFragmentActivity<ActivityModDownloadInstallStartBinding>() {

    /**
     * Set in initView from the "apk_info" intent extra, or replaced by the cached copy in
     * DownloadCache when that copy exists; every later method reads it, so nothing may use it
     * before initView runs.
     */
    private lateinit var mAppInfo: AppInfo
    private var mCurrentAppId: Long? = null
    private var mCurrentAppPkgName: String? = null
    private var mCurrentAppName: String? = null
    private var mCurrentIConUrl: String? = null
    private var mIsAutoInstall: Boolean = false
    /**
     * Chooses the remote mod path. It starts from frameworkSign and is then recomputed by
     * modHostInstall or by the appInstallApk lookup before either check chain starts.
     */
    private var isRemotApk: Boolean = false
    /**
     * Written only while it is null, so it always holds the first continuation passed to
     * checkModInstalled. onResume, connectRemoteEvent and remoteInstallSuccessEvent replay it
     * together with mTempIsRemotApk.
     */
    var mTempGameListener: (() -> Unit)? = null
    var mTempIsRemotApk: Boolean = false
    /**
     * Set only by the -6000 install result. After that, countdown ticks stop updating the text,
     * and the countdown's finish shows the start tips instead of 99%.
     */
    private var mIsInstallFinish: Boolean = false

    var permissionsFlag = 0

    // 下载任务
    private var downloadCall: Call? = null

    /**
     * Set by the permission dialog callback. onResume checks it once, clears it and restarts the
     * check chain, so returning from a permission screen continues the flow.
     */
    var installPermission = false

    /**
     * Length of the fake progress countdown in seconds, and also the progress bar maximum.
     * getMaxTime replaces the default of 5 based on the package size.
     */
    private var mMaxProgressTime = 5

    /**
     * 添加游戏到沙盒
     */
    private fun addGameToSandHome(context: Context, appInfo: AppInfo) {
        // Reports a statistics event and then posts a Message with what and arg1 both -3000 that
        // carries the AppInfo. eventSuccess in this class handles only -9000, -6001 and -6000, so
        // it ignores this message.
        EventReporter.report(this, "添加应用", mCurrentAppName)
        val msg = Message()
        msg.what = -3000
        msg.arg1 = -3000
        msg.obj = appInfo
        EventBus.getDefault().post(msg)
    }


    private fun checkModInstalled(
        context: Context,
        isRemot: Boolean,
        gameListener: () -> Unit
    ) {
        Log.i("Better.Tan", "checkModInstalled called")

        // Keeps the first listener so that re-entries caused by events or onResume run the
        // original action again and do not replace it.
        if (mTempGameListener == null) {
            mTempIsRemotApk = isRemot
            mTempGameListener = gameListener
        }

        // Only remote apps need the separate mod package. Local apps go straight to the service
        // and permission step.
        if (isRemot) {
            // 32位mod是否安装, 没安装就安装
            if (!ModAloneUtils.instance.checkAppInstalled(context)) {
                Log.i("Better.Tan", "checkMod -> 32mod not installed")
                // Downloads the mod when it is missing. A false result closes the page; on
                // success, InstallSandboxEvent later re-runs this check through
                // remoteInstallSuccessEvent.
                Mod64Utils.getInstance().downloadNewMod(this)
                {
                    if (!it) finish()
                }

            } else {
                // When an update exists and its info loads, the flow waits for the dialog's
                // callback before it continues. If the info is null, the update is skipped and the
                // flow continues at once.
                if (Mod64Utils.getInstance().hasVirtualUpdate(context)) {
                    if (Mod64Utils.getInstance().getMod64Info(context) != null) {
                        Log.i("Better.Tan", "checkMod -> 32mod already installed")
                        // 有更新,显示更新的dialog
                        val mod64Info = Mod64Utils.getInstance().getMod64Info(context)
                        val dialog = DescriptionCommonDialog.createNewDialog(
                            context,
                            mod64Info,
                            true,
                            1003
                        ) {
                            //整个mod加载成功的逻辑, 检查远程服务, 远程服务权限并且启动远程服务
                            checkRemoteServiceAndPermission(context, isRemot, gameListener)
                        }
                        dialog.show()
                    } else {
                        checkRemoteServiceAndPermission(context, isRemot, gameListener)
                    }
                } else {
                    checkRemoteServiceAndPermission(context, isRemot, gameListener)
                }
            }
        } else {
            Log.i("Better.Tan", "checkMod -> 32mod version is newest")
            checkRemoteServiceAndPermission(context, isRemot, gameListener)
        }
    }

    /**
     * Start route for apps that are already installed; the continuation launches the app through
     * initStart.
     */
    private fun checkModStart(packageName: String?, is32Apk: Boolean) {
        Log.i("Better.Tan", "checkAndStart called")

        checkModInstalled(this, is32Apk) {
            initStart(packageName)
        }
    }

    /**
     * 开始加载调用
     */
    private fun checkRemoteServiceAndPermission(
        context: Context,
        isRemote: Boolean,
        gameListener: () -> Unit
    ) {
        Log.i("Better.Tan", "checkRemoteServiceAndPermission called")

        // For remote apps, each early return leaves the flow suspended. It resumes through
        // RemoteConnectEvent after the one-pixel activity connects, or through onResume once
        // installPermission is set.
        if (isRemote) //安装的应用是远程mod
        {
            //检查是否连接上远程服务,若未连接上,启动远程服务一像素Activity
            if (!ModAloneUtils.instance.isConnect()) {
                Log.i("Better.Tan", "checkMod -> RemoteService not start, ready to start")
                ModAloneUtils.instance.start64OnePixelActivity(context)
                return
            } else {
                //连接上了,判断悬浮窗权限，window\REMOTE 权限
                if (!ModAloneUtils.instance.hasWRPermissions()) {
                    //没有悬浮窗权限,需要申请
                    Log.i("Better.Tan", "checkMod -> RemoteService already started")
                    Log.i("Better.Tan", "checkMod -> RemoteService has no float ball permission")
                    Mod64Utils.getInstance().showDialogRequestPermissions(
                        context, object : OnCallbackListener<Any> {
                            override fun onResult(t: Any) {
                                installPermission = true
                            }
                        })
                    return
                }

                Log.i("Better.Tan", "checkMod -> RemoteService already has float ball permission")
                Log.i("Better.Tan", "checkMod -> game32Listener.invoke()")
            }
        } else {
            Log.i("Better.Tan", "checkMod -> game64Listener.invoke()")
        }

        // Progress starts before the continuation is invoked, so the countdown runs while the
        // install or launch proceeds.
        startShowLoadProgress()

        gameListener.invoke()
    }

    /**
     * Spacer sized to the real status bar height at full width; setStatusBar applies it.
     */
    private fun getLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            StatusBarUtil.getStatusBarHeight(this)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mod_download_install_start
    }

    override fun getClassName(): String {
        return "MOD管理器-启动中页"
    }

    override fun initView() {
        setStatusBar()
        ModLoadingView.getInstance(this).hide()
        // This cast throws if the extra is missing or is not an AppInfo, so callers must always
        // supply "apk_info".
        mAppInfo = intent.getSerializableExtra("apk_info") as AppInfo
        val appInfoCacheObject = DownloadCache.getAppInfo(mAppInfo.appid);
        if (appInfoCacheObject != null) {
            mAppInfo = appInfoCacheObject
        }
        // Records the app id while this page is open; onDestroy resets it to 0.
        AppConfig.lastClickTime = mAppInfo.appid

        // Values outside 0 to 3 leave isRemotApk at its default of false.
        when (mAppInfo.frameworkSign) {
            0, 1 -> isRemotApk = false
            2 -> isRemotApk = true
            3 -> isRemotApk = false

        }

        mCurrentAppId = mAppInfo.appid
        mCurrentAppPkgName = mAppInfo.apppackagename
        mCurrentAppName = mAppInfo.appname
        mCurrentIConUrl = mAppInfo.icon
        // Integer division, so a package of 120 MiB gives 120 and a 20-second countdown, and
        // anything under 1 MiB gives 0 and 5 seconds.
        mMaxProgressTime = getMaxTime(mAppInfo.fakeDownload / (1024 * 1024))

        Log.w("lxy", "isRemotApk:$isRemotApk")
        PreferenceUtils.putValue(
            this,
            "rencent_start_apppid", mCurrentAppId.toString()
        )

        //保存数据的时候转换成String
        PreferenceHelper.INSTANCE.putString(
            "sh_package",
            mCurrentAppPkgName
        )
        PreferenceHelper.INSTANCE.putString("sh_appId",mCurrentAppId.toString())
        PreferenceHelper.INSTANCE.putString("sh_appName",mCurrentAppName)

        /***设置应用名称、图标 ***/
        setAppNameIcon(mCurrentAppName, mCurrentIConUrl)
        /******取消下载*****/
        initDownloadView()
        showStopLoadingView()
        if (isRemotApk) {
            binding?.gameHint?.visibility = View.VISIBLE
            binding?.gameloadHintClear?.setOnClickListener(View.OnClickListener {
                binding?.gameHint?.visibility = View.GONE
            })
        }
        // Install route when the package is not yet in the sandbox.
        if (!MODInstalledAppUtils.isAppInstalled(mCurrentAppPkgName)) { //App没有安装，走安装流程
            val pkPath = mAppInfo.apksavedpath
            val apkFile = File(pkPath ?: "")
            if (apkFile.exists()) {
                // Install starts here only when the APK exists and the state is not 0, 2 or 4.
                // Those three states only relabel the button so the page can move to background
                // loading; updateProgress handles a later state 5.
                if(mAppInfo.getState() != 2){
                    if(mAppInfo.getState() != 0 && mAppInfo.getState() != 4){
                        //非后台加载状态
                        binding?.tvBgLoad?.setText("退出")
                        binding?.tvProgress?.setText(getString(R.string.install_up_ing))
                        binding?.tvLoadHint?.setText(getString(R.string.install_ing_tips))
                        // When the mod host accepts the APK, the app is treated as local;
                        // otherwise it takes the remote path.
                        isRemotApk = !ModAloneUtils.instance.modHostInstall(mAppInfo.apksavedpath)
                        checkModInstalled(this, isRemotApk) {
                            addGameToSandHome(this, mAppInfo)
                        }
                    }else{
                        binding?.tvBgLoad?.setText("后台加载")
                    }
                }else{
                    binding?.tvBgLoad?.setText("后台加载")
                }

            } else if (mAppInfo.getState() == 5) {
                // A missing APK file with state 5 is handed to DownloadTaskHelper, and this page
                // does not start any install.
                DownloadTaskHelper.handleAntiAddictionCopy(this, mAppInfo, null)
            }
        } else {
            // For installed apps, remote status comes from whether the app name is in the mod's
            // installed list.
            isRemotApk = ModAloneUtils.instance.appInstallApk.contains(mCurrentAppName)
            binding?.tvProgress?.setText(getString(R.string.start_up_ing))
            binding?.tvLoadHint?.setText(getString(R.string.start_up_ing_tips))
            checkModStart(mCurrentAppPkgName, isRemotApk)
        }
    }

    /**
     * 显示开始加载
     */
    private fun startShowLoadProgress() {
        Log.i("Better.Tan", "startShowLoadProgress")
        binding?.progressBar?.max = mMaxProgressTime

        // Each tick maps the elapsed seconds onto a percentage. When ticks end, the text shows 99%
        // unless the install has already finished.
        countDownCoroutines(
            mMaxProgressTime,
            { i ->
                if (!mIsInstallFinish) {
                    // Kotlin's BigDecimal division keeps the dividend's scale of 2 and rounds
                    // half-even. With a maximum of 15 and i = 7, 7.00/15 gives 0.47, times 100
                    // gives 47%.
                    val result = (BigDecimal.valueOf(i.toLong())
                        .setScale(2) / BigDecimal.valueOf(mMaxProgressTime.toLong()))
                        .multiply(
                        BigDecimal.valueOf(
                            100
                        )
                    )
                    // The last tick reaches 100, which is shown as 99% so the bar never claims
                    // completion before the -6000 result arrives.
                    if(result.toInt()<100){
                        binding?.tvProgress?.text = result.toInt().toString() + "%"
                        binding?.progressBar?.progress = i
                    }else{
                        binding?.tvProgress?.text = 99.toString() + "%"
                    }
                }

            }, {
                if (mIsInstallFinish) {
                    binding?.tvProgress?.text = getString(R.string.start_up_ing_tips)
                } else {
                    binding?.tvProgress?.text = 99.toString() + "%"
                }

            }
        )
    }

    /**
     * 跳转沙盒启动页
     */
    fun initStart(packageName: String?) {
        Log.i("Better.Tan", "initStart -> start app : $packageName")
        // A null package name skips navigation, but the page still finishes.
        if (packageName != null) {
            var bundle = Bundle()
            bundle.putSerializable("apk_info", mAppInfo)
            bundle.putBoolean("mod_second",true)
            RouterNavigator.navigateWithBundle(
                bundle, "/modManager/SandboxAppStartActivity")
        }
        finish()
    }

    /***
     * 取消加载
     */
    private fun initDownloadView() {
        // The button's current text decides the action: the background-loading label hands the
        // AppInfo to the floating loading view before closing, and any other label just closes the
        // page.
        binding?.tvBgLoad?.setOnClickListener()
        {
            val text = binding?.tvBgLoad?.text
            if ("后台加载" == text) {
                val instance =  ModLoadingView.getInstance(this);
                instance.setAppInfo(mAppInfo);
                this.finish()
            } else {
                finish()
            }

        }
    }

    /**
     * Sizes are in MiB and each bound is exclusive: 49 gives 5 seconds, 50 gives 15, 999 gives
     * 120, and 1500 or more gives 200.
     */
    private fun getMaxTime(appSize: Long): Int {
        var countdownS: Long
        countdownS = if (appSize < 50) {
            5
        } else if (appSize < 100) {
            15
        } else if (appSize < 200) {
            20
        } else if (appSize < 300) {
            30
        } else if (appSize < 400) {
            40
        } else if (appSize < 500) {
            50
        } else if (appSize < 600) {
            70
        } else if (appSize < 800) {
            90
        } else if (appSize < 1000) {
            120
        } else if (appSize < 1500) {
            150
        } else {
            200
        }
        return countdownS.toInt()
    }

    private fun setAppNameIcon(appName: String?, appIcon: String?) {
        val ivIcon: ImageView? = binding?.ivAppIcon
        // A null icon URL leaves the image view as it is, and an empty name leaves the title
        // unchanged.
        if (appIcon != null) {
            ImageLoader.loadImage(this, appIcon, ivIcon)
        }
        val tvName: TextView? = binding?.tvAppName
        if (!TextUtils.isEmpty(appName)) {
            tvName?.text = appName
        }
    }

    private fun setStatusBar() {
        val statusBar = binding?.statusBarFix
        if (statusBar != null) {
            statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
            statusBar.layoutParams = getLayoutParams()
        }
    }

    private fun showStopLoadingView() {
        binding?.tvBgLoad?.visibility = View.VISIBLE
        binding?.tvStopLoad?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        AppConfig.lastClickTime = 0L
        // Cancels a pending network call so it does not outlive the page.
        if (downloadCall != null && !downloadCall!!.isCanceled()) {
            downloadCall!!.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Any non-zero permissionsFlag closes the page as soon as it resumes.
        if (permissionsFlag != 0) {
            finish()
        }

        if (installPermission) {
            Log.w("Better.Tan", "installPermission:$installPermission")
            installPermission = false
            // Replays the stored chain with its original remote flag after the permission dialog
            // callback has fired.
            if (this.mTempGameListener != null) {
                Log.w("Better.Tan", "走")
                checkModInstalled(this, mTempIsRemotApk, this.mTempGameListener!!)
            }
        }
    }

    override fun loadData() {}

    // 下载进度
    override fun updateProgress(obj: Any?): Int {
        val appInfo: AppInfo? = obj as AppInfo?
        if (appInfo != null) {
            val appId = appInfo.appid
            // Progress for other apps is ignored; only updates whose app id matches this page's
            // app change the UI.
            if (mCurrentAppId != null && appId == mCurrentAppId) {
                ImageLoader.loadImage(this, appInfo.icon, binding?.ivAppIcon)
                val tvName: TextView? = binding?.tvAppName
                if (!TextUtils.isEmpty(appInfo.appname)) {
                    tvName?.text = appInfo.appname
                }
                val state = appInfo.getState()
                binding?.progressBar?.progress = appInfo.getProgress()
                binding?.tvProgress?.setText(appInfo.getProgress().toString() + "%")
                binding?.tvLoadHint?.setText(getString(R.string.download_ing_tips))
                // mIsAutoInstall ensures that repeated state-5 callbacks start the install only
                // once. The progress bar is reset to 0 here and refilled by the countdown once the
                // checks pass.
                if (state == 5 && mIsAutoInstall == false) {
                    //下载完毕自动安装
                    mIsAutoInstall = true
                    binding?.tvProgress?.setText(getString(R.string.install_up_ing))
                    binding?.tvLoadHint?.setText(getString(R.string.install_ing_tips))
                    binding?.progressBar?.progress = 0
                    binding?.tvBgLoad?.setText("退出")
                    Log.i("Better.Tan", "下载完成, 准备安装 "+appInfo.apksavedpath)
                    isRemotApk = !ModAloneUtils.instance.modHostInstall(appInfo.apksavedpath)
                    checkModInstalled(this, isRemotApk) {
                        Log.i("Better.Tan","下载完成, 自动安装")
                        addGameToSandHome(this,appInfo)
                    }
                }
            }
        }
        // Always delegates to the base class, whether or not this page used the update.
        return super.updateProgress(obj)
    }

    /**
     * Emits 0 through total, which is total + 1 ticks, with a one-second delay after each, so
     * onFinish runs about total + 1 seconds later. Emission runs on IO, and onTick and onFinish
     * run on Main inside lifecycleScope.
     */
    private fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = lifecycleScope
    ): Job {
        return flow {
            (0..total).forEach { i ->
                emit(i)
                kotlinx.coroutines.delay(1000)
            }
        }
            .flowOn(Dispatchers.IO)
            .onCompletion {
                onFinish()
            }
            .onEach {
                onTick(it)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    /**
     * 监听远程连接事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun connectRemoteEvent(event: RemoteConnectEvent) {
        // Fires once the remote service connects and continues from the service check, skipping
        // the mod install step.
        if (mTempGameListener != null) {
            checkRemoteServiceAndPermission(this, mTempIsRemotApk, mTempGameListener!!)
        }
    }

    /**
     * After the mod package installs, the whole chain re-runs from the install check, because an
     * update or the remote connection may still be pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun remoteInstallSuccessEvent(event: InstallSandboxEvent) {
        if (mTempGameListener != null) {
            checkModInstalled(this, mTempIsRemotApk, mTempGameListener!!)
        }
    }

    /**
     * Because the subscription is sticky, a LoadingFinishEvent posted before this page subscribed
     * still closes it when it subscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun eventFinish(event: LoadingFinishEvent) {
        Log.i("Better.Tan", "close loading page")
        finish()
    }

    /**
     * 沙盒安装结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventSuccess(msg: Message) {
        when (msg.what) {
            -9000 -> {
                // The app launches only when the sandbox reports the package as installed;
                // otherwise the page stays open.
                val appInstalled = MODInstalledAppUtils.isAppInstalled(mCurrentAppPkgName)
                Log.i("Better.Tan", "add_local_accelerated_success $mCurrentAppPkgName isInstalled result = $appInstalled")
                if (appInstalled) {
                    initStart(mCurrentAppPkgName)
                }
            }
            -6001 -> {
                // Waits about four seconds through the countdown, then shows the unsupported-game
                // toast and closes the page.
                countDownCoroutines(3, { }, {
                    ToastUtils.show("该游戏不支持添加到变速沙箱,建议添加到手机本地")
                    finish()
                })
            }
            -6000 -> {
                val apppackagename = mAppInfo.apppackagename
                Log.i("Better.Tan", "install finish 111111 ${msg.obj}")
                // Marks the install as finished before the checks so the running countdown stops
                // changing the text, and fills the bar to its maximum.
                mIsInstallFinish = true
                binding?.progressBar?.progress = mMaxProgressTime
                val appInstalled = MODInstalledAppUtils.isAppInstalled(apppackagename)
                Log.i("Better.Tan", "add_local_accelerated_success $apppackagename isInstalled result = $appInstalled")
                if (appInstalled) {
                    initStart(apppackagename)
                }
            }
        }
    }
}
