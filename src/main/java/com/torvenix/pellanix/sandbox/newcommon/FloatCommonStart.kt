/*
 * Launches a modded game in a sandbox and runs the network work around it: cloud save checks and
 * uploads, share-use reports, feedback, MOD update bookkeeping and a download of a speed .so
 * bundle. gameStart is the entry point. It checks real-name status, resolves the app id, and saves
 * id, package and name under the SH_ keys. It then either brings a running sandbox task to the
 * front and schedules a delayed restart, or launches the ad activity at once. The singleton shares
 * content, cloudEntity, mProgressDialog and lifecycleScope; callers must set content and
 * lifecycleScope, because work that needs them is silently skipped while they are null. init must
 * run so a GameRestartEvent can cancel a pending restart, and later cloud and feedback calls read
 * the SH_ keys written by the last gameStart.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.torvenix.pellanix.basecommons.base.AppContext
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.eventbus.GameRestartEvent
import com.torvenix.pellanix.basecommons.manager.GameTimerState
import com.torvenix.pellanix.basecommons.utils.AppVersionUtils
import com.torvenix.pellanix.basecommons.utils.GameLaunchHelper
import com.torvenix.pellanix.basecommons.utils.RequestParamsHelper
import com.torvenix.pellanix.basecommons.utils.SpUtils
import com.torvenix.pellanix.basecommons.utils.StatisticsHelper
import com.torvenix.pellanix.basecommons.utils.SystemUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.AlertDialogHelper
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.common.utils.AppSwitches
import com.torvenix.pellanix.common.utils.DiskCache
import com.torvenix.pellanix.common.utils.FileDownloader
import com.torvenix.pellanix.common.utils.NumberUtils
import com.torvenix.pellanix.common.utils.PreferencesUtils
import com.torvenix.pellanix.common.utils.UserInfo
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.bean.GameRestartInfo
import com.torvenix.pellanix.sandbox.ui.activity.BaseAdvActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxExternalAdvActivity
import com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.utils.ModTimerTask
import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils
import com.torvenix.pellanix.sandbox.utils.RandomCode
import com.torvenix.download.db.AppInfoDao
import com.torvenix.download.utils.DownloadHelper
import com.torvenix.download.utils.DownloadPaths
import com.torvenix.download.utils.InstalledAppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downloadframework.R
import com.torvenix.plugin.constant.ModAidlConstants
import com.mod.data.bean.ModDataInfo
import com.fennonor.aidl.IResultListener
import com.fennonor.aidl.PluginModifierService
import java.io.File
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The constructor is private, so the lazily built companion `instance` is the only object and all
 * fields act as process-wide state.
 */
class FloatCommonStart private constructor() {

    /**
     * Context used by the delayed restart in the handler, by the 64-bit .so download and, when
     * set, by httpCloudDownload. No method here assigns it, and gameStart's parameter of the same
     * name shadows it, so callers must set it.
     */
    var content: Context? = null
    /**
     * Cleared at the start of httpSuportCloud. httpCloudDownload and upload type 1 of
     * aloneSandboxCloudDownloadOrUpload do nothing while it is null.
     */
    var cloudEntity: CloudEntity? = null
    /**
     * Shared loading dialog: showDialog builds it only when null, and dismissProgressDialog sets
     * it back to null so the next showDialog builds a fresh one.
     */
    var mProgressDialog: Dialog? = null
    /**
     * Reset to false at the start of every gameStart call.
     */
    var floatCloudDownloadOrUpdate = false
    /**
     * Scope for most of the request coroutines here; while it is null those requests are not sent
     * and no error is raised. savaStartData does not use it.
     */
    var lifecycleScope: LifecycleCoroutineScope? = null

    companion object {
        @JvmStatic
        val instance: FloatCommonStart by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FloatCommonStart()
        }

        /**
         * One-shot flag: when true, the next launchAppNoAdHost clears it and goes straight to
         * startNoStopService, skipping the running-task lookup and the kill broadcast.
         */
        var isGoogleInstall = false

        /**
         * SpUtils keys that hold the game of the last gameStart; httpSuportCloud,
         * aloneSandboxCloudDownloadOrUpload and httpFeedBack read them back instead of taking an
         * app id.
         */
        const val SH_APPID = "sh_appId"

        const val SH_PACKAGE = "sh_package"

        const val SH_APPNAME = "sh_appName"
    }

    fun init() {
        EventBus.getDefault().register(this)
    }

    /**
     * The launch order is: real-name gate, app-id resolution, SpUtils bookkeeping, optional
     * network override, sandbox launch, share-use report, .so check. The last two start as soon as
     * the launch is issued and do not wait for it. For example, appId "0" with package "com.x"
     * asks MODInstalledAppUtils for the id and falls back to "0" when it returns null.
     */
    fun gameStart(
        content: Context, appId: String, packageName: String, appName: String?,
        skipTime: Int = 3, isSandboxAppStart: Boolean = false, isNetWork: Boolean = false, isModshortcut: Boolean = false
    ) {
        // A local copy so that the stored app record can override the caller's flag below.
        var isNetWork = isNetWork
        floatCloudDownloadOrUpdate = false
        // Unless the exemption switch is on, the status must be present and equal 1. Otherwise the
        // prompt is shown and the method returns before any SpUtils key is written or any launch
        // happens.
        if (!AppSwitches.isRealNameExempt()) {
            val islog = UserInfo.getRealNameStatus()
            if (islog == null || islog.toInt() != 1) {
                showRealName(content)
                return
            }
        }

        //appId 为 "0" 时通过包名获取 appId
        val realAppId = if (appId == "0" && !TextUtils.isEmpty(packageName)) MODInstalledAppUtils.getAppId(
            packageName
        )
            ?: "0" else appId
        // Both branches write the flag, so a shortcut launch never leaves a stale true for the
        // next normal launch.
        if (isModshortcut) {
            SpUtils.put("isModshortcutType", true)
        } else {
            SpUtils.put("isModshortcutType", false)
        }
        // These keys are written before launching, so later cloud and feedback calls refer to this
        // game; appName may be stored as null.
        SpUtils.put(SH_APPID, realAppId)
        SpUtils.put(SH_PACKAGE, packageName)
        SpUtils.put(SH_APPNAME, appName)
        // A non-numeric id converts to 0L, so the lookup is made for id 0.
        val appInfo = AppInfoDao.getAppInfo(NumberUtils.toLong(realAppId, 0L))
        // Only non-sandbox starts that have a stored record use it. needNetwork == 2 forces
        // isNetWork true, which later makes the ad launch pass "0" as its last argument; networkEd
        // also switches the game network for that record.
        if (!isSandboxAppStart && appInfo != null) {
            isNetWork = appInfo.needNetwork == 2
            this.networkEd(appInfo)
        }
        // The returned flag becomes isRemoteApk throughout the launch path and picks the
        // remote-sandbox or self-installed branch.
        val modInstallApkType = ModAloneUtils.instance.modInstallApkType(packageName)
        this.startHostSandboxGame(content, packageName, appName, realAppId, modInstallApkType, skipTime, isNetWork)
        this.shareUsing(content, realAppId)

        this.configSoDownload()
    }

    /**
     * Pass-through that keeps the launch entry separate from extractedHost.
     */
    private fun startHostSandboxGame(
        context: Context, packageName: String, appName: String?, appId: String,
        isRemoteApk: Boolean, skipTime: Int, isNetWork: Boolean
    ) {
        this.extractedHost(context, packageName, appName, appId, isRemoteApk, skipTime, isNetWork)
    }

    /**
     * isRemoteApk===true 远程沙盒模式 isRemoteApk===false 本身沙盒安装
     * StatusMap key-包名 value-成功失败状态
     */
    private fun extractedHost(
        context: Context, packageName: String, appName: String?, appId: String, isRemoteApk: Boolean,
        skipTime: Int, isNetWork: Boolean
    ) {
        // Seeds "fail" only when the package has no entry, so a status already recorded for it is
        // kept.
        if (!ModTimerTask.StatusMap.containsKey(packageName)) {
            ModTimerTask.StatusMap[packageName] = "fail"
        }
        // The status timer is scheduled before the launch itself is requested.
        this.startGameStatus(context, packageName, appName)


        this.launchAppNoAdHost(context, packageName, isRemoteApk, skipTime, isNetWork)
        StatisticsHelper.onEvent(context, "MOD管理器直接启动", appName)
    }

    private fun startGameStatus(context: Context, packageName: String, appName: String?) {
        // The delay comes from available memory in GiB. The first two divisions are integer, so
        // MiB are truncated before the float division. Example: 3,221,225,472 bytes gives 3072 MiB
        // and 3.0 GiB, so 20000 ms; 1.5 GiB gives 22000 ms; below 1 GiB gives 25000 ms.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val availMem = memoryInfo.availMem
        val size = availMem / 1024.toLong() / 1024.toLong() / 1024.toFloat()
        val delay: Long = if (size >= 2) 20000 else if (size >= 1) 22000 else 25000
        // Each launch gets its own Timer. The finally block cancels it after the single run, so
        // its thread ends even when the task throws.
        val timer = Timer()
        val task = ModTimerTask(packageName, appName)
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    task.run()
                } finally {
                    timer.cancel()
                }
            }
        }, delay)
    }

    /**
     * skipTime 广告时长
     */
    fun launchAppNoAdHost(content: Context, packageName: String, isRemoteApk: Boolean, skipTime: Int, isNetWork: Boolean) {
        // skipTime is passed through unchanged to BaseAdvActivity.launch on every path.
        if (isGoogleInstall) {
            isGoogleInstall = false
            this.startNoStopService(isRemoteApk, packageName, skipTime, isNetWork, content)
        } else {
            val mActivityManager = content.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // -1 means no running sandbox task was found; it then selects an immediate
            // restartGame.
            var packId = -1
            if (!isRemoteApk) {
                // For self-installed games, the SpUtils key is the package name plus a pid, e.g.
                // "com.x" + 1234 gives "com.x1234". The first non-empty value is parsed as the
                // task id to bring forward. A non-numeric stored value makes parseInt throw
                // NumberFormatException.
                for (process in mActivityManager.runningAppProcesses) {
                    val prefName = SpUtils.getString(packageName + process.pid)
                    if (!TextUtils.isEmpty(prefName)) {
                        packId = Integer.parseInt(prefName)
                        break
                    }
                }
            } else {
                // For remote games packId is never changed, so this branch always ends in an
                // immediate restartGame after connectStartApp is asked to start the app.
                ModAloneUtils.instance.connectStartApp(content) {
                }
            }
            if (packId != -1) {
                // The task is brought forward first, and the restart runs 800 ms later unless
                // onEvent removes the message in between.
                mActivityManager.moveTaskToFront(packId, ActivityManager.MOVE_TASK_WITH_HOME)
                //延迟时间内有 onEvent 消息时移除该消息，没有消息才执行 restartGame
                val info = GameRestartInfo().also {
                    it.isRemoteApk = isRemoteApk
                    it.packageName = packageName
                    it.skipTime = skipTime
                    it.isNetWork = isNetWork
                }
                val msg = Message().also {
                    // This code must match the handler's when branch and the removeMessages call
                    // in onEvent.
                    it.what = 1001
                    it.obj = info
                }
                Log.i("janus_test_kill", "onPause: 发送 GameRestart handler")
                handler.sendMessageDelayed(msg, 800)
            } else {
                restartGame(isRemoteApk, packageName, skipTime, isNetWork, content)
            }
        }
    }

    /**
     * Sends the kill broadcast for the chosen mode ("mod.game.kill.self32" for remote,
     * "mod.game.kill.self" otherwise), then opens the ad activity. After that it resets the timer
     * state, records the start, logs statistics and stamps the open time. The final launch
     * argument is "0" when isNetWork is true and "1" otherwise.
     */
    private fun restartGame(isRemoteApk: Boolean, packageName: String, skipTime: Int, isNetWork: Boolean, context: Context) {
        if (isRemoteApk) {
            val intent = Intent("mod.game.kill.self32").apply { putExtra("gameKillPkg", packageName) }
            context.sendBroadcast(intent)
            Log.i("janus_test_kill", "发送杀死 sandbox 广播 32： $packageName")
            // When no remote entry matches the package, empty strings are passed for name and id.
            val appInfo = SandboxHomeFragment.mModDataRemote.find { it.packageName == packageName }
            if (appInfo == null) {
                BaseAdvActivity.launch(context, packageName, 0, SandboxExternalAdvActivity::class.java, skipTime,
                        "", "", if (isNetWork) "0" else "1")
            } else {
                BaseAdvActivity.launch(context, packageName, 0, SandboxExternalAdvActivity::class.java, skipTime,
                        appInfo.appName, appInfo.appId.toString(), if (isNetWork) "0" else "1")
            }

        } else {
            val intent = Intent("mod.game.kill.self").apply { putExtra("gameKillPkg", packageName) }
            context.sendBroadcast(intent)
            Log.i("janus_test_kill", "发送杀死 sandbox 广播： $packageName")
            BaseAdvActivity.launch(context, packageName, 0, SandboxExternalAdvActivity::class.java, skipTime,
                    "", "", if (isNetWork) "0" else "1")
        }
        // The timer is marked not running and not paused before the launch flag is set;
        // startNoStopService keeps the same order.
        GameTimerState.setTimerRunning(false)
        GameTimerState.setTimerPaused(false)
        GameTimerState.setGameLaunched(true)
        savaStartData(context, packageName)
        StatisticsHelper.onEvent(context, "MOD管理器-MOD启动广告", "第三方广告")
        openGameTime(packageName, isRemoteApk)
        GameLaunchHelper.onGameLaunched(context) { }
    }

    /**
     * Same sequence as restartGame, but no kill broadcast is sent first; only the isGoogleInstall
     * path reaches it.
     */
    private fun startNoStopService(isRemoteApk: Boolean, packageName: String, skipTime: Int, isNetWork: Boolean, context: Context) {
        if (isRemoteApk) {
            val appInfo = SandboxHomeFragment.mModDataRemote.find { it.packageName == packageName }
            if (appInfo == null) {
                BaseAdvActivity.launch(context, packageName, 0, SandboxExternalAdvActivity::class.java, skipTime,
                        "", "", if (isNetWork) "0" else "1")
            } else {
                BaseAdvActivity.launch(context, packageName, 0, SandboxExternalAdvActivity::class.java, skipTime,
                        appInfo.appName, appInfo.appId.toString(), if (isNetWork) "0" else "1")
            }
        } else {
            BaseAdvActivity.launch(context, packageName, 0, SandboxExternalAdvActivity::class.java, skipTime,
                    "", "", if (isNetWork) "0" else "1")
        }
        GameTimerState.setTimerRunning(false)
        GameTimerState.setTimerPaused(false)
        GameTimerState.setGameLaunched(true)
        savaStartData(context, packageName)
        StatisticsHelper.onEvent(context, "MOD管理器-MOD启动广告", "第三方广告")
        openGameTime(packageName, isRemoteApk)
        GameLaunchHelper.onGameLaunched(context) { }
    }

    /**
     * Every list entry with this package is stamped in place, so the shared list itself changes.
     * Timed entries also get timingStartTime. Only the last match is posted on EventBus, and
     * nothing is posted when there is no match. Each stamp reads the clock separately, so the two
     * times can differ by a few milliseconds.
     */
    private fun openGameTime(packageName: String, isRemoteApk: Boolean) {
        val data = if (isRemoteApk) {
            SandboxHomeFragment.mModDataRemote.filter {
                it.packageName == packageName
            }.map {
                if (it.isTiming) {
                    it.timingStartTime = System.currentTimeMillis()
                }
                it.openTime = System.currentTimeMillis()
                return@map it
            }.lastOrNull()

        } else {
            SandboxHomeFragment.mModDataSelf.filter {
                it.packageName == packageName
            }.map {
                if (it.isTiming) {
                    it.timingStartTime = System.currentTimeMillis()
                }
                it.openTime = System.currentTimeMillis()
                return@map it
            }.lastOrNull()
        }
        data?.let {
            EventBus.getDefault().post(it)
        }

    }

    /**
     * Built with no explicit Looper, so it posts to the Looper of the thread that first creates
     * the instance.
     */
    val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            1001 -> { //重启游戏适配
                // A message without obj is dropped. A message whose obj is not GameRestartInfo
                // fails the cast.
                val gameRestartInfo = msg.obj ?: return@Callback false
                gameRestartInfo as GameRestartInfo
                // The restart needs the content field. When content is null, the message is used
                // up without restarting.
                content?.run {
                    Log.i("janus_test_kill", "收到 1001 开始重启 ")
                    restartGame(gameRestartInfo.isRemoteApk, gameRestartInfo.packageName, gameRestartInfo.skipTime, gameRestartInfo.isNetWork, this)
                }
                return@Callback false
            }
        }
        return@Callback false
    })

    /**
     * Runs only when lifecycleScope is set. Each of the 32-bit and 64-bit .so bundles is fetched
     * only when its switch is still false and its URL is non-empty. The switch turns true only
     * after a successful download, so each launch retries a failed one.
     */
    private fun configSoDownload() {
        lifecycleScope?.launch(Dispatchers.Main) {
            //加速 so 文件检测
            val function_64_switch = SpUtils.getBoolean("speed_sandbox_function_64_switch")
            val function_32_switch = SpUtils.getBoolean("speed_sandbox_function_32_switch")
            val function_64 = SpUtils.getString("speed_sandbox_function_64")
            val function_32 = SpUtils.getString("speed_sandbox_function_32")

            if (!function_32_switch && function_32.isNotEmpty()) {
                ModAloneUtils.instance.downloadAloneSpeedSo(function_32) {
                    if (it == true) {
                        SpUtils.put("speed_sandbox_function_32_switch", true)
                    }
                }
            }
            if (!function_64_switch && function_64.isNotEmpty()) {
                mainSandboxDownloadSpeedSo(function_64)
            }
        }
    }

    /**
     * Uses a new MainScope rather than lifecycleScope, so the start record is sent even when
     * lifecycleScope is null, and the coroutine is not tied to any lifecycle.
     */
    private fun savaStartData(context: Context, packageName: String) {
        Log.w("lxy_error", "" + (context is AppCompatActivity) + " , " + packageName)
        MainScope().launch(Dispatchers.Main) {
            savaStartDataRequest(packageName)
        }
    }

    /**
     * needNetwork == 2 switches the game network off; any other value, including 0, switches it
     * on.
     */
    private fun networkEd(info: AppInfo) {
        //免网络游戏
        if (info.needNetwork == 2) {
            OldSandboxUtils.gameNetworkSwitch(OldSandboxUtils.NETWORK_OFF)
        } else {
            OldSandboxUtils.gameNetworkSwitch(OldSandboxUtils.NETWORK_ON)
        }

    }

    /**
     * The DiskCache key is the app id plus "archive", e.g. "123archive". A missing value becomes
     * "0", and then no share-use request is made.
     */
    private fun shareUsing(context: Context, appId: String) {
        val cloudRoomIdAndArchiveId = DiskCache.get(context).getAsString("${appId}archive") ?: "0"
        Log.w("FloatCommonStart", "shareCloudId = $cloudRoomIdAndArchiveId")
        if ("0" != cloudRoomIdAndArchiveId) {
            val params = RequestParamsHelper.getPublicParams(context)
            params["shareArchiveId"] = cloudRoomIdAndArchiveId
            httPShareUseing(params)
        }
    }

    /**
     * 分享存档使用
     */
    private fun httPShareUseing(params: MutableMap<String, String>) {
        lifecycleScope?.launch(Dispatchers.Main) {
            httpPShareUseingRequest(params)
        }
    }

    fun launchAppNoAdRemote() {
    }


    /**
     * 收到游戏重启事件时取消延迟重启
     */
    @Subscribe
    fun onEvent(event: GameRestartEvent) {
        Log.i("janus_test_kill", "remove 1001 GameRestartEvent ")
        // Removes every pending 1001 message, including any left from an earlier launch still
        // inside its 800 ms window.
        handler.removeMessages(1001)
    }

    /**
     * so库-下载文件
     */
    fun mainSandboxDownloadSpeedSo(downloadUrl: String) {
        // Nothing happens when content is null. The old libbasic.so and libcall.so are deleted
        // before the download starts, so a failed download leaves neither file in place.
        content?.run {
            val speedSandboxPath = filesDir.absolutePath + File.separator + "xhook" + File.separator + "BmSpeed64"
            //存储老so库的路径
            val xHookSoBasicFile = File(speedSandboxPath + File.separator + "libbasic.so")
            val xHookSoCallFile = File(speedSandboxPath + File.separator + "libcall.so")
            if (xHookSoBasicFile.exists()) xHookSoBasicFile.delete()
            if (xHookSoCallFile.exists()) xHookSoCallFile.delete()
            val filenamePath = speedSandboxPath + File.separator + "BmSpeed64.zip"

            // The zip is saved inside the same xhook/BmSpeed64 folder that the libraries are
            // unpacked into.
            FileDownloader.getInstance()?.download(downloadUrl, filenamePath, object : FileDownloader.DownloadListener {
                override fun onProgress(total: Long, current: Long, percent: Int) {

                }

                // The 64-bit switch is set only when unzipping yields at least one library. A
                // thrown exception or an empty result leaves it false, so the next gameStart
                // downloads again.
                override fun onComplete(result: File?) {
                    try {
                        if (unzipXHookFile(result)) {
                            SpUtils.put("speed_sandbox_function_64_switch", true)
                        }
                    } catch (ex: Exception) {
                        // 解压失败时忽略
                    }
                }

                override fun onFail(error: String?) {
                }

            })
        }

    }


    /**
     * 解压so文件
     */
    private fun unzipXHookFile(file: File?): Boolean {
        // Returns false for a null or missing file. Otherwise it extracts next to the zip, into
        // file.parent, and returns true only when the returned list is not empty.
        if (file == null || !file.exists()) {
            Log.i("lxy_so", "unzipXHookFile pluginFilePath not exists")
            return false
        }
        /* 解压文件 */
        val soLibs = OldSandboxUtils.UnzipSoLibFile(file.path, file.parent)
        if (soLibs.size > 0) {
            for (soLib in soLibs) {
                Log.i("lxy_so", "unzipXHookFile soLib = $soLib")
            }
            return true
        } else {
            Log.i("lxy_so", "unzipXHookFile soLib is empty")
        }
        return false
    }


    /**
     * 批量检查MOD更新
     */
    fun httModAppUptade(datas: List<AppInfo>) {
        // An empty list sends nothing. Otherwise every package not flagged by "u_" + package name
        // adds its own fields to the shared public params.
        if (datas.isEmpty()) {
            return
        }
        val params = RequestParamsHelper.getPublicParams(AppContext.get())
        // Indexes keep their original positions, so skipped entries leave gaps; e.g. if item 1 is
        // flagged, fields for index 0 and index 2 are sent. Null package name or MD5 values are
        // sent as "".
        datas.forEachIndexed { index, `object` ->
            if (!SpUtils.getBoolean("u_" + `object`.apppackagename)) {
                params["appPackageNameDtoList[$index].packageName"] = `object`.apppackagename ?: ""
                params["appPackageNameDtoList[$index].appMD5"] = `object`.appMd5 ?: ""
                params["appPackageNameDtoList[$index].appId"] = `object`.appid.toString()
            }
        }

        // The request is still sent when every item was skipped, as long as lifecycleScope is set.
        lifecycleScope?.launch(Dispatchers.Main) {
            httModAppUptadeRequest(params, this@FloatCommonStart)
        }

    }

    /**
     * The first loop only logs. The second compares each package against InstalledAppCache using
     * at most the first two offers; any offers after index 1 are ignored. Example: installed
     * versioncode 10 with list[0].versionCode "12" gives setInfo type 1, and list[1] is skipped.
     * With "9" and then "11", list[1] gives type 2.
     */
    private fun getUpdateList(hashMap: HashMap<String, List<AppListInfo>>) {
        if (hashMap.size == 0) return
        hashMap.entries.forEach {
            val key = it.key
            val values = it.value
            Log.w("lxy", "UpdateAppPackageService ==" + key + " , " + values.size)
            for (appListInfo in values) {
                Log.w("lxy", "UpdateAppPackageService ==" + key + " , " + appListInfo.name + " == " + appListInfo.id)
            }
        }

        hashMap.entries.forEach {
            val key = it.key
            val values = it.value
            // Packages that are not in the installed-app cache are skipped.
            val oldInfo = InstalledAppCache.appMap[key] ?: return@forEach
            var flag = false
            val size = values.size
            for (index in 0 until size) {
                // After a type 1 update has been applied, later offers for the same package are
                // skipped.
                if (flag) continue
                val updateInfo = values[index]
                if (index == 0) {
                    if (!TextUtils.isEmpty(updateInfo.packageName)) {
                        // A non-numeric versionCode becomes 0, so it never counts as newer than a
                        // non-negative installed version.
                        val updateVersion = NumberUtils.toInt(updateInfo.versionCode, 0)
                        val oldVersion = oldInfo.versioncode
                        Log.w("lxy", "UpdateAppPackageService " + "&& " + updateInfo.name + " , " + updateVersion +
                                " > " + oldVersion)
                        if (updateVersion > oldVersion) {
                            setInfo(oldInfo, updateInfo, 1)
                            flag = true
                        }
                    }
                } else if (index == 1 && !TextUtils.isEmpty(updateInfo.packageName)) {
                    val updateVersion = NumberUtils.toInt(updateInfo.versionCode, 0)
                    val md5 = oldInfo.appMd5 ?: ""
                    val oldVersion = oldInfo.versioncode
                    Log.w("lxy", "UpdateAppPackageService " + "== " + updateInfo.name + " , " + updateVersion +
                            " > " + oldVersion)
                    // Both branches apply the same version comparison; the MD5 value does not
                    // change the result.
                    if (!TextUtils.isEmpty(md5)) {
                        if (updateVersion > oldVersion) {
                            setInfo(oldInfo, updateInfo, 2)
                        }
                    } else {
                        //md5值为空只判断版本号
                        if (updateVersion > oldVersion) {
                            setInfo(oldInfo, updateInfo, 2)
                        }
                    }
                }
            }
        }
    }

    /**
     * There are three paths. If updateInfo.id is unknown and the task list is empty, oldInfo is
     * rewritten into the update record and stored. If a task has the same package, that task's
     * stored record is updated instead. Otherwise oldInfo is rewritten as on the empty path. A
     * known id only refreshes the saved record. Version text becomes e.g. "版本：1.0 -> 1.2".
     */
    private fun setInfo(oldInfo: AppInfo, updateInfo: AppListInfo, appType: Int) {
        val boolean = AppInfoDao.contains(updateInfo.id)

        if (!boolean) {
            val listProviderInfo = BMDownloadService.getTaskManager(AppContext.get()).getAppList()
            if (listProviderInfo.isNullOrEmpty()) {
                oldInfo.setVersion("版本：" + oldInfo.version + " -> " + updateInfo.version)
                oldInfo.setAutoResume(true)
                oldInfo.setAppMd5(updateInfo.appMd5)
                oldInfo.setAppstatus(3)
                oldInfo.setVersioncode(NumberUtils.toInt(updateInfo.versionCode, 0))
                oldInfo.setState(7)
                oldInfo.setProgress(0)
                // oldInfo is the object held in InstalledAppCache.appMap, so the cached entry
                // itself now carries the update's id and fields.
                oldInfo.setAppid(updateInfo.id)
                oldInfo.setApksavedpath(DownloadPaths.apkDir + DownloadHelper.getFileName(updateInfo.name, updateInfo.id) + ".apk")
                oldInfo.setAppname(updateInfo.name)
                oldInfo.setApppackagename(updateInfo.packageName)
                oldInfo.setIcon(updateInfo.icon)
                oldInfo.setDownloadUrl(updateInfo.downloadUrl)
                oldInfo.setModListId(appType)
                oldInfo.setGameSize(updateInfo.size)
                oldInfo.setModDetailsId(updateInfo.id)
                DownloadHelper.copyInfo(updateInfo, oldInfo)
                val taskManager = BMDownloadService.getTaskManager(AppContext.get())
                if (taskManager != null) {
                    var isContain = false
                    // return@forEach only skips to the next element. The loop still checks every
                    // task, but isContain stays true once a task has the same appid, so no
                    // duplicate is added.
                    taskManager.getAppList().forEach { info ->
                        if (info.appid == oldInfo.appid) {
                            isContain = true
                            return@forEach
                        }
                    }
                    if (!isContain) taskManager.getAppList().add(oldInfo)
                }
                // The record is inserted and then updated in this order.
                AppInfoDao.insert(oldInfo)
                AppInfoDao.update(oldInfo)
                val modDataInfo = ModDataInfo("")
                EventBus.getDefault().post(modDataInfo)
            } else {
                for (appInfo in listProviderInfo) {
                    if (TextUtils.equals(updateInfo.packageName, appInfo.apppackagename)) {
                        // If the matching task has no stored record, the whole method returns, and
                        // no later task and no fallback path is tried.
                        val downloadingInfo = AppInfoDao.getAppInfo(appInfo.appid)
                                ?: return
                        downloadingInfo.setAutoResume(true)
                        downloadingInfo.setVersion("版本：" + oldInfo.version + " -> " + updateInfo.version)
                        downloadingInfo.setAppMd5(updateInfo.appMd5)
                        // A record already at appstatus 3 keeps its current state and progress;
                        // any other record is set to status 3, state 7 and progress 0.
                        if (downloadingInfo.appstatus != 3) {
                            downloadingInfo.setAppstatus(3)
                            downloadingInfo.setState(7)
                            downloadingInfo.setProgress(0)
                        }
                        if (TextUtils.isEmpty(downloadingInfo.apksavedpath)) {
                            downloadingInfo.setApksavedpath(DownloadPaths.apkDir + DownloadHelper.getFileName(downloadingInfo.appname, updateInfo.id) + ".apk")
                        }
                        // The size is replaced only when the stored value is exactly 1.
                        if (downloadingInfo.gameSize == 1L) {
                            downloadingInfo.setGameSize(updateInfo.size)
                        }
                        downloadingInfo.setVersioncode(NumberUtils.toInt(updateInfo.versionCode, 0))
                        downloadingInfo.setApppackagename(updateInfo.packageName)
                        downloadingInfo.setIcon(updateInfo.icon)
                        downloadingInfo.setDownloadUrl(updateInfo.downloadUrl)
                        downloadingInfo.setModListId(appType)
                        downloadingInfo.setModDetailsId(updateInfo.id)
                        AppInfoDao.update(downloadingInfo)
                        val modDataInfo = ModDataInfo("")
                        EventBus.getDefault().post(modDataInfo)
                        return
                    }

                }
                // Reached when the task list is non-empty but no task has the update's package
                // name; this repeats the empty-list path.
                oldInfo.setVersion("版本：" + oldInfo.version + " -> " + updateInfo.version)
                oldInfo.setAutoResume(true)
                oldInfo.setAppMd5(updateInfo.appMd5)
                oldInfo.setAppstatus(3)
                oldInfo.setVersioncode(NumberUtils.toInt(updateInfo.versionCode, 0))
                oldInfo.setState(7)
                oldInfo.setProgress(0)
                oldInfo.setAppid(updateInfo.id)
                oldInfo.setApksavedpath(DownloadPaths.apkDir + DownloadHelper.getFileName(updateInfo.name, updateInfo.id) + ".apk")
                oldInfo.setAppname(updateInfo.name)
                oldInfo.setApppackagename(updateInfo.packageName)
                oldInfo.setIcon(updateInfo.icon)
                oldInfo.setDownloadUrl(updateInfo.downloadUrl)
                oldInfo.setModListId(appType)
                oldInfo.setGameSize(updateInfo.size)
                oldInfo.setModDetailsId(updateInfo.id)
                DownloadHelper.copyInfo(updateInfo, oldInfo)
                val taskManager = BMDownloadService.getTaskManager(AppContext.get())
                if (taskManager != null) {
                    var isContain = false
                    taskManager.getAppList().forEach { info ->
                        if (info.appid == oldInfo.appid) {
                            isContain = true
                            return@forEach
                        }
                    }
                    if (!isContain) taskManager.getAppList().add(oldInfo)
                }
                AppInfoDao.insert(oldInfo)
                AppInfoDao.update(oldInfo)
                val modDataInfo = ModDataInfo("")
                EventBus.getDefault().post(modDataInfo)
            }
        } else {
            // Each setter is skipped through ?. when no saved record is found.
            val savedInfo = AppInfoDao.getAppInfo(updateInfo.id)
            savedInfo?.setAutoResume(true)
            savedInfo?.setVersion("版本：" + oldInfo.version + " -> " + updateInfo.version)
            savedInfo?.setAppMd5(updateInfo.appMd5)
            // The status fields are set unless a saved record exists and is already at appstatus
            // 3.
            if (!(savedInfo != null && savedInfo.appstatus == 3)) {
                savedInfo?.setAppstatus(3)
                savedInfo?.setState(7)
                savedInfo?.setProgress(0)
            }
            savedInfo?.setVersioncode(NumberUtils.toInt(updateInfo.versionCode, 0))
            savedInfo?.setIcon(updateInfo.icon)
            savedInfo?.setDownloadUrl(updateInfo.downloadUrl)
            savedInfo?.setModDetailsId(updateInfo.id)
            savedInfo?.setModListId(appType)
            if (savedInfo != null && savedInfo.gameSize == 1L) {
                savedInfo.setGameSize(updateInfo.size)
            }
            AppInfoDao.update(savedInfo)
        }
    }

    //通过 AIDL 回调返回结果
    private fun aidlResultBack(methodName: String, response: String, listener: IResultListener?) {
        // An exception thrown by the remote listener is caught and printed, so a failing listener
        // does not break the caller. A null listener receives nothing.
        try {
            Log.w("FloatAidlTools", "aidlResultBack == $methodName ,$response")
            listener?.netDataCallBack(methodName, response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sent only when lifecycleScope is set; the listener, params and entity are passed through
     * unchanged to the request.
     */
    fun httpUpdateCloudInfo(floatResultListener: IResultListener?, params: MutableMap<String, String>, cloudEntity: CloudEntity) {
        lifecycleScope?.launch(Dispatchers.Main) {
            httpUpdateCloudInfoRequest(params, this@FloatCommonStart, floatResultListener, cloudEntity)
        }
    }


    /**
     * Clears cloudEntity first, so cloud downloads and uploads stay blocked until a new entity is
     * set. For stored ids "1999999" or "0", no request is made and a fixed reply string is sent to
     * the listener on the IO dispatcher. Otherwise the stored id, the package and version "new"
     * are sent.
     */
    fun httpSuportCloud(floatResultListener: IResultListener?) {
        cloudEntity = null
        val params = RequestParamsHelper.getPublicParams(AppContext.get())
        val appid = SpUtils.getString(SH_APPID)
        val packageName = SpUtils.getString(SH_PACKAGE)
        Log.w("FloatAidlTools", "httpSuportCloud $appid , $packageName")
        if ("1999999" == appid || "0" == appid) {
            lifecycleScope?.launch(Dispatchers.IO) {
                val methodName = ModAidlConstants.getInstance().RESPONSE_CLOUD_SHOW
                aidlResultBack(methodName, "1##1##1", floatResultListener)
            }
        } else {
            params["appId"] = appid
            params["packageName"] = packageName
            params["version"] = "new"
            lifecycleScope?.launch(Dispatchers.Main) {
                httpSuportCloudRequest(params, this@FloatCommonStart, floatResultListener, appid, packageName)
            }
        }
    }

    fun dismissProgressDialog() {
        // Runs only when a dialog exists, and nulls it so that showDialog builds a new one next
        // time.
        mProgressDialog?.run {
            dismiss()
            mProgressDialog = null
        }
    }

    /**
     * Non-Activity contexts are ignored. The dialog is built once, reused, and shown on the UI
     * thread; it cannot be dismissed by back or outside touch, so dismissProgressDialog is the
     * only way to close it.
     */
    fun showDialog(context: Context, str: String) {
        if (context is Activity) {
            context.runOnUiThread {
                if (mProgressDialog == null) {
                    mProgressDialog = AlertDialogHelper.loadingDialog(context, str).create()
                }
                mProgressDialog?.setCancelable(false)
                mProgressDialog?.setCanceledOnTouchOutside(false)
                mProgressDialog?.show()
            }
        }
    }

    private fun showRealName(context: Context) {
        // Built with dialog type 1, with all texts taken from resources.
        BmCommonDialog.create(context, 1)
            .setTitleText(context.getString(R.string.apk_real_name_prompt))
            .setContent(context.getString(R.string.apk_small_purchase_real_content))
            .setRightButtonText(context.getString(R.string.apk_go_real_name_authentication))
            .setOnDialogClickListener { _, _ -> }
            .show()
    }

    /**
     * Returns at once while cloudEntity is null. It falls back to the application context when
     * content is unset and runs the request on the IO dispatcher.
     */
    fun httpCloudDownload(packageName: String, strAppName: String, appId: String, autoDownId: Long, cloudArchiveUrl: String,
                          isMyCloud: Boolean) {
        Log.w("FloatAidlTools", "cloudEntity == $cloudEntity")
        if (cloudEntity == null) return
        val context = content ?: AppContext.get()
        lifecycleScope?.launch(Dispatchers.IO) {
            httpCloudDownloadRequest(context, this@FloatCommonStart, packageName, strAppName, appId, autoDownId, isMyCloud, cloudArchiveUrl)
        }
    }

    fun aloneSandboxCloudDownloadOrUpload(type: Int, strObjectName: String?) {
        // Every branch dismisses the loading dialog first. Type 1 reports an uploaded archive,
        // type 3 opens the cloud download dialog, and any other type shows strObjectName as a
        // toast unless it is empty.
        when (type) {
            1 -> {
                dismissProgressDialog()
                val params = RequestParamsHelper.getPublicParams(AppContext.get())
                params["appId"] = SpUtils.getString(SH_APPID)
                params["packageName"] = SpUtils.getString(SH_PACKAGE)
                val identification = RandomCode.getRandomString(32)
                params["identification"] = identification
                params["version"] = AppVersionUtils.getVersionCode(AppContext.get()).toString()
                var objectName = strObjectName ?: ""
                Log.w("lxy", "objectName == $objectName")
                //判断名字后缀是否是上次未上传成功的
                if (!TextUtils.isEmpty(objectName) && objectName.contains("##")) {
                    val splitMap = objectName.split("##").toTypedArray()
                    params["cloudArchivePath"] = "${cloudEntity?.cloudArchivePath}/${splitMap[0]}"
                    params["id"] = splitMap[1]
                    //本次上传成功，保存的上次哪次失败的标志信息删除
                    val lastFailedFileName = PreferencesUtils.get(AppContext.get(),
                            "flag_cloud_file_save_${SpUtils.getString(SH_APPID)}", "") as String

                    // The per-app marker is cleared only when it equals exactly this upload's
                    // path.
                    if (TextUtils.equals(lastFailedFileName, "${cloudEntity?.cloudArchivePath}/${splitMap[0]}")) {
                        PreferencesUtils.put(AppContext.get(), "flag_cloud_file_save_${SpUtils.getString(SH_APPID)}", "")
                    }
                } else {
                    params["cloudArchivePath"] = "${cloudEntity?.cloudArchivePath}/$strObjectName"
                }
                Log.i("lxy", cloudEntity?.cloudArchivePath.toString() + "/" + strObjectName)
                // This check comes after the params are built and the failure marker is cleared,
                // so the marker can be cleared even when no request is sent.
                if (cloudEntity == null) return
                httpUpdateCloudInfo(PluginModifierService.mod64ResultListener, params, cloudEntity!!)
            }

            3 -> {
                dismissProgressDialog()
                SandboxCommonHint.instance.cloudDownloadDialog()
            }

            else -> {
                dismissProgressDialog()
                if (TextUtils.isEmpty(strObjectName)) return
                ToastUtils.show(strObjectName)
            }

        }

    }

    /**
     * Public params are built from the given context, but the version code is read from the
     * application context. Each call sends a new random 32-character identification.
     */
    fun httpSaveCloudInfo(content: Context, objectName: String?, appId: String, packageName: String,
                          strCloudArchivePath: String?) {

        val params = RequestParamsHelper.getPublicParams(content)
        params["appId"] = appId
        params["packageName"] = packageName
        params["cloudArchivePath"] = "$strCloudArchivePath/$objectName"
        val identification = RandomCode.getRandomString(32)
        params["identification"] = identification
        params["version"] = AppVersionUtils.getVersionCode(AppContext.get()).toString()
        lifecycleScope?.launch(Dispatchers.Main) {
            httpSaveCloudInfoRequest(params)
        }
    }

    /**
     * The game starts at most through one of three routes: a true return value from startModGame,
     * the skip callback, or the result callback with true. Each route passes isSandboxAppStart
     * true, so the stored needNetwork override is skipped and the caller's isNetWork is used.
     */
    fun gameAppstartActivity(content: Context, appId: String, packageName: String,
                             appName: String?, isRemoteApk: Boolean, hostModUpdateInfo: ModUpdateVersion?, skipTime: Int, isNetWork: Boolean) {
        val startModGameSkip = {
            gameStart(content, appId, packageName, appName, skipTime, true, isNetWork, false)
            Unit
        }
        val startModGameResult = { skipHint: Boolean ->
            when (skipHint) {
                true -> gameStart(content, appId, packageName, appName, skipTime, true, isNetWork, false)
                else -> Unit
            }
        }

        val result = SandboxCommonHint.instance.startModGame(content, isRemoteApk, hostModUpdateInfo,
                startModGameSkip, startModGameResult)
        when (result) {
            true ->
                gameStart(content, appId, packageName, appName, skipTime, true, isNetWork, false)
            else -> Unit
        }
    }

    /**
     * Reads indexes 1 to 3 only, so the array needs at least four elements. A value of "0" at
     * index 2 or 3 leaves that field out. When there is no current user, targetUserId is the
     * string "null".
     */
    fun httpFeedBack(arrays: Array<String>, resultListener: IResultListener?) {
        val params = RequestParamsHelper.getPublicParams(AppContext.get())
        params["systemModule"] = "APP_MOD"
        params["targetId"] = SpUtils.getString(SH_APPID)
        params["targetUserId"] = UserInfo.getCurrentUser()?.userId.toString()
        params["reason"] = arrays[1]
        if ("0" != arrays[2]) {
            params["contact"] = arrays[2]
        }
        if ("0" != arrays[3]) {
            params["supplementalReason"] = arrays[3]
        }
        params["equipmentModel"] = SystemUtils.getSystemModel()
        params["equipmentVersion"] = SystemUtils.getSystemVersion()

        lifecycleScope?.launch(Dispatchers.Main) {
            httpFeedBackRequest(params, this@FloatCommonStart, resultListener)
        }
        // A contact other than "0" also triggers a second, separate request with the raw array.
        if ("0" != arrays[2]) {
            lifecycleScope?.launch(Dispatchers.Main) {
                httpFeedBackContactRequest(arrays)
            }
        }
    }

}
