/*
 * Decides whether the sandbox's Google package set must be installed or updated, offers the
 * download in a BmUpdateGoogleDialog, and fetches each APK through DownloadManager into the google
 * folder under AppPaths.Storage.basePath. googleStatus reads installed packages through
 * GoogleAppChecker and flags entries to fetch by setting their versionCode to "true".
 * googleDilogInstall builds the dialog, and its confirm button runs needDownloadIng, then
 * googleNetWork, then downloadZip. downloadZip counts outstanding files in indexNumber, maps each
 * okhttp Call to its DownloadInfo in googleCallList, and posts progress events and per-file
 * Messages on the default EventBus. The fields are read and written both inside runOnUiThread
 * blocks and directly in download callbacks, and googleDownloadDismiss and cancelGoogle cancel
 * every tracked Call and clear the map.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.app.Activity
import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.event.GoogleProgressEvent
import com.torvenix.pellanix.sandbox.dialog.BmUpdateGoogleDialog
import com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment

import app.gapps.checker.GoogleAppChecker
import app.main.common.base.interfaces.listener.NoDoubleClickListener
import app.main.common.base.utils.ToastUtils
import app.main.common.base.utils.ImageLoader
import app.main.common.base.utils.SpUtils
import app.main.common.base.view.dialog.ConfirmDialog
import app.main.common.base.view.dialog.AlertDialogHelper
import app.main.common.core.AppPaths
import app.main.common.core.BmConstant
import app.main.common.core.utils.DownloadManager
import app.main.common.core.utils.NetworkUtils
import app.main.common.core.utils.NumberUtils
import app.main.common.core.utils.SettingsUtils

import java.io.File

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

/**
 * Google三件套相关工具类
 */
class GoogleAppsTool {
    /**
     * One event object is reused for every post: progress and type are overwritten before each
     * post, so subscribers receive the same instance each time.
     */
    private val googleProgressEvent: GoogleProgressEvent = GoogleProgressEvent(0,0)

    /**
     * Time of the last start/stop toggle accepted in the dialog, compared against the 3000 ms
     * guard.
     */
    private var clickTime: Long = 0L

    companion object {
        @JvmStatic
        val instance: GoogleAppsTool by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GoogleAppsTool()
        }

        //以前没有谷歌服务
        const val GOOGLE_INSTALL = 1
        //以前有谷歌服务，无需更新
        const val GOOGLE_UNINSTALL = 2
        //以前有谷歌服务，但是需要升级
        const val GOOGLE_UPDATE = 3

        /**
         * Key read through SpUtils in googleStatus; when its boolean is false, the
         * installed-services branch forces an update and flags entries without comparing versions.
         */
        const val GOOGLE_NEW_OPTION = "google_new_option"
    }

    //dialog对象 (谷歌的对象)
    private var dialog: BmUpdateGoogleDialog? = null

    //谷歌下载状态
    var googleStatus = GOOGLE_INSTALL

    //判断是否可以点击开始（正在下载或者没下载）
    var googleDonwloadIng = false


    /**
     * Set to true whenever downloadZip starts; modStartClick then resumes through contiueGoogle
     * instead of going back through the network prompts in googleNetWork.
     */
    private var googleNetWrok = false//断点缓存
    /**
     * Starts at the batch size and drops by one for each file found cached, completed or failed;
     * reaching zero triggers the finish or failure handling.
     */
    var indexNumber = 0//还要下载拷贝的个数
    /**
     * Last list given to downloadZip, kept so contiueGoogle and modStartClick can restart the same
     * batch.
     */
    private var googleDatasTemp: List<DownloadInfo> = ArrayList()//谷歌下载的对象集合
    /**
     * Callback from the last downloadZip call, reused when the batch is resumed.
     */
    private var googleStartAppGame: (() -> Unit)? = null//下载完成后进游戏的回调


    /**
     * Callbacks receive only the Call, so this map is how they find which dialog row to update; a
     * Call is added only after download() returns it.
     */
    private var googleCallList = hashMapOf<Call, DownloadInfo>()//下载的对象集合

    //下载谷歌服务
    fun googleNetWork(context: Context, googleDatas: List<DownloadInfo>, startAppGame:(() -> Unit)? = null,boolean:Boolean) {
        if (NetworkUtils.isMobileConnected()) {
            if (SettingsUtils.isNotWifi(context)) {
                AlertDialogHelper.showWifiWarning(
                    context,
                    "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                    object : ConfirmDialog.OnViewClickListener {
                        override fun onViewClick(confirmDialog: ConfirmDialog?, which: Int) {
                            when (which) {
                                // Only which == 3 starts the download; any other button runs the
                                // game callback and tears down the dialog and calls.
                                3 -> {
                                    //添加一条数据
                                    addOneGoogle(boolean)
                                    downloadZip(context, googleDatas, startAppGame)
                                }
                                else -> {
                                    startAppGame?.invoke()
                                    //退出
                                    googleDownloadDismiss()
                                }
                            }
                        }
                    }).show()
            } else {
                AlertDialogHelper.showMobileWarning(
                    context,
                    "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                    "取消",
                    "继续",
                    object : ConfirmDialog.OnViewClickListener {
                        override fun onViewClick(confirmDialog: ConfirmDialog?, which: Int) {
                            when (which) {
                                3 -> {
                                    addOneGoogle(boolean)
                                    downloadZip(context, googleDatas, startAppGame)
                                }
                                else -> {
                                    startAppGame?.invoke()
                                    googleDownloadDismiss()
                                }
                            }
                        }
                    }).show()
            }
        } else if (NetworkUtils.isNetworkAvailable()) {
            //添加一条数据
            addOneGoogle(boolean)
            downloadZip(context, googleDatas, startAppGame)
        } else {
            // With no connection the user can only acknowledge, and the game callback still runs,
            // so the game starts without the download.
            AlertDialogHelper.instance.showSingle(
                context, context.getString(R.string.warm_prompt),
                "当前网络不可用，请检查网络后重试",
                "我知道了",
                object : ConfirmDialog.OnViewClickListener {
                    override fun onViewClick(confirmDialog: ConfirmDialog?, which: Int) {
                        // Any exception from the callback or dismiss is swallowed here.
                        try {
                            startAppGame?.invoke()
                            confirmDialog?.apply {
                                dismiss()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }).show()
        }
    }

    //下载谷歌套件
    private fun downloadZip(
        context: Context?,
        googleDatas: List<DownloadInfo>,
        startAppGame:(() -> Unit)? = null
    ) {
        // Set before the early returns below, so a later modStartClick resumes through
        // contiueGoogle even if this call stops early.
        googleNetWrok = true
        // Only forgets Calls from an earlier round; it does not cancel them.
        googleCallList.clear()
        // If the context's activity is gone, nothing is downloaded: the game callback runs and the
        // dialog and calls are torn down.
        if (ImageLoader.isActivityDestroyed(context)){//没生命周期退出
            startAppGame?.invoke()
            googleDownloadDismiss()
            return
        }
        googleDatasTemp = googleDatas
        googleStartAppGame = startAppGame
        // Example: three entries give indexNumber 3; if one of them is already on disk, the loop
        // lowers it to 2 before any network call.
        indexNumber = googleDatas.size
        googleDonwloadIng = true
        (context as? Activity)?.runOnUiThread {
            show(googleDatas)
        }
        for ((index, map) in googleDatas.withIndex()) {
            // One entry with an empty URL aborts the whole batch, even if earlier entries already
            // started; googleDownloadDismiss cancels those calls.
            if (TextUtils.isEmpty(map.downloadUrl)) {
                ToastUtils.show("${map.appName} 下载链接出错，无法下载，请退出应用重新试试")
                googleDonwloadIng = false
                googleDownloadDismiss()
                startAppGame?.invoke()
                return
            }
            context?.apply {
                // Target path is basePath/google/<appName>_<appId>.apk; needDownloadIng and
                // unDelectGoogle build the same path, so a change here must be made there too.
                val parent = AppPaths.Storage.basePath + "/google/" + map.appName + "_" + map.appId + ".apk"

                val fileOld = File(parent)
                // A file is reused only when the expected size is non-zero and the file length
                // matches it exactly; otherwise it is downloaded again to the same path.
                if (map.size != 0L && fileOld.exists() && fileOld.length() == map.size) {
                    indexNumber -= 1
                    val msgShow = Message()
                    var downloadInfo = DownloadInfo()
                    downloadInfo.scriptUrl = fileOld.absolutePath
                    msgShow.obj = downloadInfo
                    // Posts the file path as a Message with what -1008, the same form used on
                    // completion and by addOneGoogle.
                    msgShow.what = -1008
                    EventBus.getDefault().post(msgShow)
                    // If every entry was already on disk, the batch finishes here without any
                    // network call, posting progress 100 with type 5.
                    if (indexNumber <= 0) {
                        googleDonwloadIng = false
                        googleProgressEvent.progress = 100
                        googleProgressEvent.type = 5
                        EventBus.getDefault().post(googleProgressEvent)
                        ToastUtils.show("正在安装谷歌三件套...")
                        // The game callback runs only while the dialog field is non-null.
                        if (startAppGame != null && dialog != null) {
                            startAppGame.invoke()
                        }
                        googleDownloadDismiss()
                    }
                }else{
                    // The returned Call is the key the callbacks below use to look up this entry.
                    var callUrl = DownloadManager.getInstance()?.download(map.downloadUrl, parent, object : DownloadManager.DownloadCallback {
                        override fun onFail(path: String?, call: Call?) {
                            // When the counter is already zero, the failure is only logged and the
                            // dialog is left as it is.
                            if (indexNumber == 0) {//已经是最后一个了
                                googleDonwloadIng = false
                                Log.w(
                                "lxy",
                                "dialog *** ${dialog} ,$indexNumber"
                            )
                                return
                            }
                            //退出
                            (context as? Activity)?.runOnUiThread {
                                var tempDownManager = googleCallList[call]
                                tempDownManager?.apply {
                                    googleUpdate(this, -1)
                                }
                            }
                            try {
                                // Blocks the callback's thread for 500 ms before the failure is
                                // counted.
                                Thread.sleep(500)
                            } catch (e: Exception) {
                            }
                            // Failures count toward indexNumber like completions; when the last
                            // outstanding file fails, type 3 is posted, the dialog shows its
                            // failure state and the remaining calls are cancelled.
                            indexNumber -= 1
                            if (indexNumber == 0) {
                                googleDonwloadIng = false
                                Log.w("lxy", "dialog *** ${dialog} ,$indexNumber")
                                googleProgressEvent.type = 3
                                EventBus.getDefault().post(googleProgressEvent)
                                //最后一个了，显示失败
                                (context as? Activity)?.runOnUiThread {
                                    dialog?.apply {
                                        showFail()
                                    }
                                }
                                cancelGoogle()
                            }
                        }

                        override fun onProgress(
                            total: Long,
                            current: Long,
                            progress: Int,
                            call: Call
                        ) {
                            // The progress value is for the single file that reported, not for the
                            // whole batch.
                            googleProgressEvent.progress = progress
                            googleProgressEvent.type = 2
                            EventBus.getDefault().post(googleProgressEvent)
                            (context as? Activity)?.runOnUiThread {
                                var tempDownManager = googleCallList[call]
                                tempDownManager?.apply {
                                    googleUpdate(this, progress)
                                }
                            }
                        }

                        // Marks the row 100, then posts the saved file path as a -1008 Message.
                        override fun onComplete(file: File?, call: Call) {
                            (context as? Activity)?.apply {
                                runOnUiThread {
                                    var tempDownManager = googleCallList[call]
                                    tempDownManager?.apply {
                                        googleUpdate(this, 100)
                                    }
                                }
                            }
                            indexNumber -= 1
                            val msgShow = Message()
                            var downloadInfo = DownloadInfo()
                            downloadInfo.scriptUrl = file?.absolutePath
                            msgShow.obj = downloadInfo
                            msgShow.what = -1008
                            EventBus.getDefault().post(msgShow)
                            // Uses <= so the finish still runs if the counter drops below zero.
                            if (indexNumber <= 0) {
                                googleDonwloadIng = false
                                googleProgressEvent.progress = 100
                                googleProgressEvent.type = 5
                                EventBus.getDefault().post(googleProgressEvent)
                                //全部下载完成
                                (context as? Activity)?.apply {
                                    runOnUiThread {
                                        ToastUtils.show("正在安装谷歌三件套...")
                                        if (startAppGame != null && dialog != null) {
                                            startAppGame.invoke()
                                        }
                                        googleDownloadDismiss()
                                    }
                                }
                            }
                        }
                    })
                    // A Call is recorded only when download() returned one.
                    callUrl?.apply {
                        googleCallList.put(callUrl, map)
                    }
                }
            }
        }
    }

    //dialog的状态改变
    private fun googleUpdate(downloadInfo: DownloadInfo, index: Int) {
        // Row updates are dropped while the dialog is null or hidden; index is a progress value,
        // 100 on completion and -1 on failure.
        if (dialog?.isShowing == true) {
            dialog?.updateStatus(downloadInfo.packageName, index)
        }
    }

    //dialog的显示，第一次
    private fun show(googleDatas: List<DownloadInfo>) {
        if (dialog?.isShowing == true) {
            dialog?.downloadShow(googleDatas)
        }
    }

    //谷歌直接加个
    private fun addOneGoogle(boolean:Boolean) {
        // When true, posts the gsf package name in the same -1008 Message form as finished files,
        // without downloading anything; needDownloadIng passes true only when all apps are present
        // and no update is pending.
        if (boolean) {
            val msgShow = Message()
            var downloadInfo = DownloadInfo()
            downloadInfo.scriptUrl = "com.google.android.gsf"
            msgShow.obj = downloadInfo
            msgShow.what = -1008
            EventBus.getDefault().post(msgShow)
        }
    }

    //谷歌剩余两个框架
    private fun googleTwo(context: Context, googleList: ArrayList<DownloadInfo>) {
        // Compares the installed gms and vending versions with the versionCode in each entry's
        // listInfo. Example: installed 200, listed "210" parses to 210, which is greater, so
        // googleStatus becomes GOOGLE_UPDATE and the entry's versionCode is overwritten with
        // "true", the marker needDownloadIng filters on.
        val gmsInfo = GoogleAppChecker.instance.getPackageInfo("com.google.android.gms")
        val updateGms = googleList.find {
            it.packageName == "com.google.android.gms"
        }
        if (gmsInfo != null && updateGms != null) {
            // A value of 0, which a null listInfo or versionCode also yields through the "0"
            // default, skips the comparison.
            val long:Long = NumberUtils.parseLong(updateGms?.listInfo?.versionCode?:"0", 0L)
            if (long != 0L) {
                if (long > gmsInfo.versionCode) {
                    googleStatus = GOOGLE_UPDATE
                    updateGms.versionCode = "true"
                    Log.w(
                        "lxy_google",
                        "需要更新的Google服务" + updateGms?.appName
                    )
                }
            }
        }

        // Same check for the vending package; googleStatus is not reset here, so an update already
        // found for gms stays set.
        val storeInfo = GoogleAppChecker.instance.getPackageInfo("com.android.vending")
        val updateStore = googleList.find {
            it.packageName == "com.android.vending"
        }
        if (storeInfo != null && updateStore != null) {
            val long:Long = NumberUtils.parseLong(updateStore?.listInfo?.versionCode?:"0", 0L)
            if (long != 0L) {
                if (long > storeInfo.versionCode) {
                    googleStatus = GOOGLE_UPDATE
                    updateStore.versionCode = "true"
                    Log.w(
                        "lxy_google",
                        "需要更新的Google服务" + updateStore?.appName
                    )
                }
            }
        }
    }

    //判断是安装还是更新
    fun googleStatus(context: Context, googleDatas: ArrayList<DownloadInfo>) {
        // With an empty list it only chooses INSTALL or UNINSTALL from whether services are
        // installed; with a list and no installed services it is always INSTALL.
        val flag = GoogleAppChecker.instance.isGoogleInstalled()
        if (googleDatas.isNullOrEmpty()) {
            googleStatus = if (flag) {//以前有谷歌服务
                GOOGLE_UNINSTALL
            } else {//以前没有
                GOOGLE_INSTALL

            }
        } else {
            if (flag) {//以前有谷歌服务
                // A false value skips every version comparison and forces GOOGLE_UPDATE in the
                // else branch.
                val boolean = SpUtils.instance.getBoolean(GOOGLE_NEW_OPTION)
                Log.w("lxy_google", "判断是否是394 == $boolean")
                if ( boolean) {
                    // Starts from UNINSTALL; googleTwo or the gsf comparison below can raise it to
                    // UPDATE.
                    googleStatus = GOOGLE_UNINSTALL
                    // The gsf version is compared only when hasAllGoogleApps is false; otherwise
                    // only gms and vending are checked.
                    var getPackage = GoogleAppChecker.instance.hasAllGoogleApps(context)
                    if (!getPackage) {
                        //开始判断版本
                        googleTwo(context,googleDatas)
                        val oldInfo = GoogleAppChecker.instance.getPackageInfo("com.google.android.gsf")
                        val updateInfo = googleDatas.find {
                            it.packageName == "com.google.android.gsf"
                        }
                        if (oldInfo != null && updateInfo != null) {
                            val long:Long = NumberUtils.parseLong(updateInfo?.listInfo?.versionCode?:"0", 0L)
                            if (long != 0L) {
                                if (long > oldInfo.versionCode) {
                                    googleStatus = GOOGLE_UPDATE
                                    updateInfo.versionCode = "true"
                                    Log.w(
                                        "lxy_google",
                                        "需要更新的Google服务" + updateInfo?.appName
                                    )
                                }
                            }
                        }
                        if (googleStatus != GOOGLE_UPDATE) { //说明没有更新
                            googleStatus = GOOGLE_UNINSTALL
                        }
                    } else {
                        googleTwo(context,googleDatas)
                        if (googleStatus != GOOGLE_UPDATE) { //说明没有更新
                            googleStatus = GOOGLE_UNINSTALL
                        }
                    }
                }else{//无论如何都强制更新
                    // Forced path: with all apps present, every entry except gsf is flagged;
                    // otherwise every entry is flagged.
                    googleStatus = GOOGLE_UPDATE
                    var getPackage = GoogleAppChecker.instance.hasAllGoogleApps(context)
                    if (getPackage) {//以前有谷歌服务和所有依赖
                        for (map in googleDatas) {
                            if (map.packageName == "com.google.android.gsf") {//谷歌服务 不需要更新
                            } else {
                                map.versionCode = "true"
                            }
                        }
                    } else {
                        for (map in googleDatas) {
                            map.versionCode = "true"
                        }
                    }
                }
            } else {
                googleStatus = GOOGLE_INSTALL
            }
        }
    }

    /**
     * 下载的dialog
     */
    fun googleDilogInstall(context: Context, sourceType:Int = 0,startAppGame:(() -> Unit)? = null) {
        //正在下载不可再点了
        if (googleDonwloadIng) {
            // Refuses to open a second dialog while a batch is running.
            ToastUtils.show("谷歌三件套正在下载中...")
            return
        }
        googleDonwloadIng = false
        // Each call replaces the dialog field; the title and content switch on the googleStatus
        // set earlier by googleStatus().
        dialog = BmUpdateGoogleDialog.createNewDialog(context, false)
        dialog?.apply {
            setCancel("以后再说")?.setConfirm("立即下载")?.setTitleText(
                if (googleStatus == GOOGLE_UPDATE) {
                    "谷歌服务更新提醒"
                } else {
                    "谷歌服务安装提醒"
                })?.setContent(
                if (googleStatus == GOOGLE_UPDATE) {
                    "谷歌服务框架版本更新，为不影响游戏体验，请先下载安装。"
                } else {
                    "部分游戏（含该游戏）需谷歌服务框架才可正常运行，为不影响游戏体验，请先下载安装。"
                })
        }

        // FORCE_UPDATE_CODE hides the content hint; other source types leave it visible.
        if (sourceType == BmConstant.FORCE_UPDATE_CODE){
            dialog?.setContentHintGone(true)
        } else {
            val defaultValue = BmConstant.DEFAULT_SOURCE
        }


        // Dismisses without clearing the field, then runs the game callback without downloading.
        dialog?.setCancelListener {
            dialog?.dismiss()
            //进游戏
            startAppGame?.invoke()
        }


        dialog?.setDialogCloseListener {
            // While loading, or with no dialog, closing leaves the downloads running and the
            // notice's button runs the game callback; otherwise the user confirms closing, and
            // which == 3 cancels all calls before running the callback.
            if (dialog == null || dialog?.isLoading == true){
                dialog?.dismiss()
                // With the field cleared, completion later skips both the game callback and the
                // row updates, because both check dialog.
                dialog = null
                AlertDialogHelper.instance.showSingle(context, "谷歌服务后台下载",
                    "关闭后，谷歌服务进入后台下载，完成后将自动导入到沙箱。\n如遇游戏卡加载问题，请在谷歌服务导入后重新启动游戏。",
                    "好的", object : ConfirmDialog.OnViewClickListener {
                        override fun onViewClick(confirmDialog: ConfirmDialog?, which: Int) {
                            confirmDialog?.dismiss()
                            //进游戏
                            startAppGame?.invoke()
                        }
                    }).show()
            }else{
                AlertDialogHelper.instance.showConfirm(context,"温馨提示","您的谷歌服务已断开下载，可能会影响游戏体验，是否确定关闭弹窗。","取消","确定", object : ConfirmDialog.OnViewClickListener {
                    override fun onViewClick(confirmDialog: ConfirmDialog?, which: Int) {
                        confirmDialog?.dismiss()
                        if (which == 3) {
                            googleDownloadDismiss()
                            startAppGame?.invoke()
                        }
                    }
                }).show()
            }
        }
        // NoDoubleClickListener filters repeated taps before needDownloadIng decides which entries
        // to fetch.
        dialog?.setConfirmListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                //判断是已经安装了还是没有安装
                needDownloadIng(context, startAppGame)
            }
        })

        dialog?.setStartOrStopListener {
            // Toggles within 3000 ms of the last accepted one are ignored; for example, a tap 2 s
            // after the previous toggle does nothing.
            if (System.currentTimeMillis() - clickTime < 3000) {//防止多次点击
                return@setStartOrStopListener
            } else {
                clickTime = System.currentTimeMillis()
                if (dialog?.isLoading == true) {
                    //取消当前下载
                    dialog?.isLoading = false
                    // Pausing cancels every tracked Call; when the batch restarts, downloadZip
                    // reuses only files whose length matches the expected size exactly.
                    cancelGoogle()
                    dialog?.startOrStopText()
                } else {
                    //继续之前下载
                    dialog?.isLoading = true
                    // Resumes by running downloadZip again on the saved list and callback.
                    contiueGoogle(context)
                    dialog?.startOrStopText()
                }
            }
        }
        if (!ImageLoader.isActivityDestroyed(context)) dialog?.show()
    }

    //哪些需要下载哪些不需要
    private fun needDownloadIng(context: Context, startAppGame:(() -> Unit)?) {
        // Picks the list from SandboxHomeFragment.googleDnloads; with all apps present gsf is
        // never fetched. When an update is pending, the old files of the flagged entries are
        // deleted first, so the size check in downloadZip cannot reuse them.
        var getPackage = GoogleAppChecker.instance.hasAllGoogleApps(context)
        if (getPackage) {//以前有谷歌服务和所有依赖
            if (googleStatus == GOOGLE_UPDATE) {
                var datas = SandboxHomeFragment.googleDnloads.filter {
                    it.packageName != "com.google.android.gsf"
                            && "true" == it.versionCode
                }

                datas.forEachIndexed { index, downloadInfo ->
                    Log.w("lxy_google", "需要更新的Google ==== ${downloadInfo.appName}")
                    val parent = AppPaths.Storage.basePath + "/google/" + downloadInfo.appName + "_" + downloadInfo.appId + ".apk"
                    var file = File(parent)
                    if (file.exists())
                        file.delete()
                }

                // Passes false, so addOneGoogle posts nothing for gsf.
                googleNetWork(context, datas, startAppGame,false)
            } else {
                val datas = SandboxHomeFragment.googleDnloads.filter {
                    it.packageName != "com.google.android.gsf"
                }
                // No update pending: every entry except gsf is fetched, and true makes
                // addOneGoogle post gsf directly.
                googleNetWork(context, datas, startAppGame,true)
            }
        } else {
            if (googleStatus == GOOGLE_UPDATE) {
                val datas = SandboxHomeFragment.googleDnloads.filter {
                     "true" == it.versionCode
                }
                // If nothing is flagged, the whole list is fetched and the old files are kept.
                if (!datas.isNullOrEmpty()){
                    datas.forEachIndexed { index, downloadInfo ->
                        Log.w("lxy_google", "需要更新的Google ==== ${downloadInfo.appName}")
                        val parent = AppPaths.Storage.basePath + "/google/" + downloadInfo.appName + "_" + downloadInfo.appId + ".apk"
                        var file = File(parent)
                        if (file.exists())
                            file.delete()
                    }
                    googleNetWork(context, datas, startAppGame,false)
                }else{
                    googleNetWork(context, SandboxHomeFragment.googleDnloads, startAppGame,false)
                }
            } else {
                // Fresh install: every entry is fetched, and cached files with a matching size are
                // reused.
                googleNetWork(context, SandboxHomeFragment.googleDnloads, startAppGame,false)
            }
        }
    }

    //继续谷歌某个安装
    fun contiueGoogle(context: Context) {
        // Skips the network prompts in googleNetWork and restarts downloadZip on the last batch
        // and callback.
        downloadZip(context, googleDatasTemp, googleStartAppGame)
    }

    //开始或者暂停谷歌某个安装
    fun modStartClick(context: Context) {
        // While running, a tap pauses by cancelling calls; otherwise it resumes the saved batch,
        // goes back through the network prompts when googleNetWrok is false, or builds a new batch
        // through needDownloadIng with no game callback.
        if (googleDonwloadIng) {//目前下载中，变成暂停
            googleDonwloadIng = false
            cancelGoogle()
        } else {//变成下载中
            if (googleDatasTemp.isNotEmpty()) {//之前有没有数据（之前可能就全部下载完了）
                if (googleNetWrok) {//之前网络状态就是继续下载（因为下载没网各种情况）
                    contiueGoogle(context)
                } else {
                    googleNetWork(context, googleDatasTemp,null,false)
                }
            } else {//第一次开始
                needDownloadIng(context, null)
            }
        }
    }

    //关闭谷歌三件套的引导
    fun googleDownloadDismiss() {
        // Clears the running flag, closes and forgets the dialog, then cancels every tracked Call;
        // declined prompts and finished batches also end here.
        googleDonwloadIng = false
        dialog?.apply {
            dismiss()
            dialog = null
        }
        cancelGoogle()
    }

    //取消将要下载的谷歌
    private fun cancelGoogle() {
        // The map is cleared after cancelling, so later callbacks for these calls find no entry
        // and leave the dialog unchanged.
        if (googleCallList.size != 0) {
            for ((call) in googleCallList) {
                call.cancel()
            }
            googleCallList.clear()
        }
    }

    //删除已下载的谷歌安装包
    fun unDelectGoogle(googleDatas: ArrayList<DownloadInfo>?) {
        // Deletes each entry's APK at the path downloadZip writes; a null list does nothing.
        googleDatas?.forEach { downloadInfo ->
            val parent = AppPaths.Storage.basePath + "/google/" + downloadInfo.appName + "_" + downloadInfo.appId + ".apk"
            var file = File(parent)
            if (file.exists())
                file.delete()
        }
    }

}
