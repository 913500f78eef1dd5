/*
 * Guides the install of an APK that must run in the separate 32-bit sandbox app, and manages that
 * sandbox app's own download, update prompts and storage permission. The public autoInstallApk
 * entry walks a chain of ModAloneUtils checks (sandbox installed, update due, service connected,
 * read/write permission). Each unmet check starts a dialog, download or helper activity and stops,
 * and callbacks from those steps re-enter the chain. The final private autoInstallApk either
 * routes to the install progress screen or posts the app over EventBus. Because the class is a
 * process-wide singleton, fields such as appInfoTeml, mTempGameListener and the flags carry state
 * from one call into a later permission or bind callback.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import com.apk.checker.ApkChecker
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.utils.ActivityHelper
import app.util.ImageLoader
import com.torvenix.pellanix.basecommons.utils.NotificationIcons
import com.torvenix.pellanix.basecommons.utils.RouteHelper
import com.torvenix.pellanix.basecommons.utils.SpUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.basecommons.view.dialog.AlertDialogHelper
import com.torvenix.pellanix.basecommons.view.dialog.ConfirmDialog
import com.torvenix.pellanix.basecommons.weight.DownloadPlugDialog
import com.torvenix.pellanix.common.CommonConstants
import com.torvenix.pellanix.common.utils.DownloadCallback
import com.torvenix.pellanix.common.utils.DownloadInfoBean
import com.torvenix.pellanix.common.utils.DownloadManager
import com.torvenix.pellanix.common.utils.SimpleCacheUtil
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.dialog.DescriptionCommonDialog
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.widget.PermissionDialog
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downloader.core.notify.helper.DownloadNotification
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Only the lazily created instance in the companion object exists, so every caller shares the
 * pending-install fields below.
 */
class SandboxCommonHint private constructor() {

    /**
     * Install-screen choice saved for the pending remote APK; written together with appInfoTeml
     * only when the APK is remote, and read back by autoInstallPermisson.
     */
    private var isToInstallActiivtyTmp = false
    /**
     * Pending remote AppInfo waiting for a permission result; it is not cleared after use, so a
     * later granted permission installs the last stored app again.
     */
    private var appInfoTeml: AppInfo? = null
    /**
     * Marks that a failed bind has already been handled, so connectBindSerive retries the bind at
     * most once per public autoInstallApk call, which resets it to false.
     */
    private var isXiaomiPhoneBind = false

    /**
     * Run when the WRITE_EXTERNAL_STORAGE request started by showDialogRequestPermissions is
     * granted; it is read through instance, so it must be set on the singleton beforehand.
     */
    private var mRequestPermissionsListener: (() -> Unit)? = null
    /**
     * onDone of the install that stopped for missing read/write permission, handed to the final
     * install step by autoInstallPermisson.
     */
    private var mTempGameListener: (() -> Unit)? = null

    fun isXiaomiPhoneBind() = isXiaomiPhoneBind

    fun setXiaomiPhoneBind(isXiaomiPhoneBind: Boolean) {
        this.isXiaomiPhoneBind = isXiaomiPhoneBind
    }

    fun getMRequestPermissionsListener() = this.mRequestPermissionsListener

    fun setMRequestPermissionsListener(mRequestPermissionsListener: (() -> Unit)?) {
        this.mRequestPermissionsListener = mRequestPermissionsListener
    }

    /**
     * Resumes the pending install after the sandbox permission step reports back. On grant it
     * reuses the stored appInfoTeml, isToInstallActiivtyTmp, the isRemoteApk field and
     * mTempGameListener, and does nothing if no remote APK was stored. On refusal it shows the
     * refused-permission dialog on the current activity.
     */
    fun autoInstallPermisson(isPermisson: Boolean) {
        Log.w("SandboxHint", "autoInstallPermisson：$isPermisson")
        if (isPermisson) {
            if (appInfoTeml != null) {
                autoInstallApk(appInfoTeml!!, isToInstallActiivtyTmp, isRemoteApk, mTempGameListener)
            }
        } else {
            showDialogRequestPermissions(ActivityHelper.currentActivity(), true)
        }
    }

    /**
     * Overload with no onResult callback, so cancelling the plugin download reports nothing.
     */
    fun autoInstallApk(context: Context, appInfo: AppInfo, isToInstallActiivty: Boolean, onDone: (() -> Unit)?) {
        autoInstallApk(context, appInfo, isToInstallActiivty, null, onDone)
    }

    /**
     * Public entry: clears the bind-retry flag, then runs the check chain. After an update dialog
     * closes it re-checks connection and permission through autoInstallApkConnect, and after a
     * bind attempt it continues in connectBindSerive. onDone is passed on as the listener the last
     * step invokes.
     */
    fun autoInstallApk(context: Context, appInfo: AppInfo, isToInstallActiivty: Boolean, onResult: ((Boolean) -> Unit)?, onDone: (() -> Unit)?) {
        isXiaomiPhoneBind = false
        Log.w("SandboxHint","context == ${context.javaClass.name}")
        autoInstallApk(context, appInfo, isToInstallActiivty, onResult,{
            autoInstallApkConnect(context, appInfo, isToInstallActiivty, {
                if (it) {
                    // When the connection step reports true, permission is checked again before
                    // installing, since connection and permission are separate checks in the
                    // chain.
                    val isRemoteApk = appInfo.apksavedpath != null && !ApkChecker.getInstance().isLocalApk(appInfo.apksavedpath)
                    if (isRemoteApk && !ModAloneUtils.instance.hasWRPermissions()) {
                        ModAloneUtils.instance.start64OnePixelActivityPermissions(context)
                    } else {
                        autoInstallApk(appInfo, isToInstallActiivty, isRemoteApk, onDone)
                    }
                }
            }, onDone)
        }, {
            connectBindSerive(it, context, appInfo, isToInstallActiivty, onDone)
        }, onDone)
    }

    /**
     * 需要在32位沙箱中安装时，依次检查插件是否安装、是否需要更新、是否已连接、是否有读写权限，
     * 全部满足后再安装
     */
    private fun autoInstallApk(context: Context, appInfoTeml: AppInfo, isToInstallActiivtyTmp: Boolean, onResult: ((Boolean) -> Unit)?, onConnect: (() -> Unit)?, onConnectResult: ((Boolean) -> Unit)?, mTempGameListener: (() -> Unit)?) {
        //判断该apk是否需要在32位沙箱中安装
        val isRemoteApk = appInfoTeml.apksavedpath != null && !ApkChecker.getInstance().isLocalApk(appInfoTeml.apksavedpath)
        // Checks run in a fixed order; only the first unmet one acts, and then the method returns.
        // A local APK (isRemoteApk false) skips them all and installs directly with is64apk false.
        // Example: a remote APK whose sandbox is installed, with no update due but not connected,
        // calls start64OnePixelActivity with onConnectResult, and the chain continues in
        // connectBindSerive.
        if (isRemoteApk) {
            this.appInfoTeml = appInfoTeml
            this.isToInstallActiivtyTmp = isToInstallActiivtyTmp
        }

        // Sandbox app missing: offer its download; onResult receives false if the user cancels.
        if (isRemoteApk && !ModAloneUtils.instance.checkAppInstalled(context)) {
            downloadAlone(context, onResult)
            return
        } else if (isRemoteApk && ModAloneUtils.instance.checkBMVirtualVersion(context)) {
            showMod64Update(context, onConnect)
            return
        } else if (isRemoteApk && !ModAloneUtils.instance.isConnect) {
            ModAloneUtils.instance.start64OnePixelActivity(context, onConnectResult)
            return
        } else if (isRemoteApk && !ModAloneUtils.instance.hasWRPermissions()) {
            // Stored so autoInstallPermisson can finish this install after the permission activity
            // reports back.
            this.mTempGameListener = mTempGameListener
            ModAloneUtils.instance.start64OnePixelActivityPermissions(context)
            return
        } else {
            autoInstallApk(appInfoTeml, isToInstallActiivtyTmp, isRemoteApk, mTempGameListener)
        }

    }
    /**
     * Second half of the chain, used after an update dialog. It skips the installed and version
     * checks and repeats only the connection and permission checks, with the same stop-and-start
     * behaviour.
     */
    private fun autoInstallApkConnect(context: Context, appInfo: AppInfo, isToInstallActiivty: Boolean, onResult: ((Boolean) -> Unit)?, onDone: (() -> Unit)?) {
        val isRemoteApk = appInfo.apksavedpath != null && !ApkChecker.getInstance().isLocalApk(appInfo.apksavedpath)
        if (isRemoteApk && !ModAloneUtils.instance.isConnect) {
            ModAloneUtils.instance.start64OnePixelActivity(context, onResult)
            return
        } else if (isRemoteApk && !ModAloneUtils.instance.hasWRPermissions()) {
            this.mTempGameListener = onDone
            ModAloneUtils.instance.start64OnePixelActivityPermissions(context)
            return
        } else {
            autoInstallApk(appInfo, isToInstallActiivty, isRemoteApk, onDone)
        }
    }

    /**
     * Handles the bind result. It reads the isRemoteApk class field, which starts as true, rather
     * than a value recomputed from appInfo.
     */
    private fun connectBindSerive(isBound: Boolean, context: Context, appInfo: AppInfo, isToInstallActiivty: Boolean, onDone: (() -> Unit)?) {
        //通信连接成功
        if (isBound) {
            Log.w("SandboxHint","通信连接~~~$isRemoteApk")
            if (isRemoteApk && !ModAloneUtils.instance.hasWRPermissions()) {
                Log.w("SandboxHint","通信连接~~~ 开启权限")
                ModAloneUtils.instance.start64OnePixelActivityPermissions(context)
            } else {
                Log.w("SandboxHint","通信连接~~~ 安装")
                autoInstallApk(appInfo, isToInstallActiivty, isRemoteApk, onDone)
            }
        } else {
            Log.w("SandboxHint","通信连接~~~权限")
            val MANUFACTURER = Build.MANUFACTURER
            // On Xiaomi devices only the flag is set and no retry is made, so the install stops
            // here. Other devices get one retry, and a second failure in the same flow falls
            // through with the flag already true.
            if (MANUFACTURER.uppercase(Locale.getDefault()).contains("XIAOMI")) {
                isXiaomiPhoneBind = true
            } else if (!isXiaomiPhoneBind) {
                isXiaomiPhoneBind = true
                ModAloneUtils.instance.start64OnePixelActivity(context) {
                    if (it) {
                        if (isRemoteApk && !ModAloneUtils.instance.hasWRPermissions()) {
                            ModAloneUtils.instance.start64OnePixelActivityPermissions(context)
                        } else {
                            autoInstallApk(appInfo, isToInstallActiivty, isRemoteApk, onDone)
                        }
                    }
                }
            }
        }
    }

    /**
     * Final step, reached by every path that passes the checks. isToInstall true hands the AppInfo
     * and the 64/32 flag to the progress screen via RouteHelper and does not invoke onDone. False
     * invokes onDone first, marks appstatus 1 and posts an android Message with what -3000
     * carrying the AppInfo to EventBus subscribers.
     */
    private fun autoInstallApk(appInfo: AppInfo, isToInstall: Boolean, is64apk: Boolean, onDone: (() -> Unit)?) {
        if (isToInstall) {
            val bundle = Bundle()
            bundle.putSerializable("apk_info", appInfo)
            bundle.putBoolean("is_64apk", is64apk)
            RouteHelper.navigate(bundle, "/modManager/InstallModAppProgressActivity")
        } else {
            Log.w("SandboxHint","goToAddGameToSandHome == $onDone")
            onDone?.invoke()
            appInfo.appstatus = 1
            val message = Message()
            message.what = -3000
            message.obj = appInfo
            Log.w("SandboxHint","goToAddGameToSandHome == 发送")
            EventBus.getDefault().post(message)
        }

    }

    /**
     * Decides from the sandbox's update info whether to show its update dialog. updateType 3 shows
     * it (both buttons continue with onDone), either every time or at most once per cache period.
     * updateType 1 shows it without ever calling onDone, so the caller's flow stops. Any other
     * type, or no info, continues at once.
     */
    fun showMod64Update(context: Context, onDone: (() -> Unit)?) {
        val mod64Bean = ModAloneUtils.instance.getMod64Info(context)
        val updateStatus = mod64Bean?.updateType
        if (updateStatus == 3 && mod64Bean != null) {
            if (mod64Bean.remindOpportunity == CommonConstants.REMIND_EVERY_TIME) {
                DescriptionCommonDialog.createNewDialog(context,mod64Bean,true,1003,{ _, _ ->
                    onDone?.invoke()
                },{ _, _ ->
                    onDone?.invoke()
                }).show()
            } else {
                // The cache entry is written with an expiry argument of 60 * 60 * 24 = 86400;
                // while it holds "true" the dialog is skipped and onDone runs directly.
                val `is64ModUpdate` = SimpleCacheUtil.getInstance(context).get("isShow64ModUpdate")
                if (!TextUtils.equals("true", `is64ModUpdate`)) {
                    DescriptionCommonDialog.createNewDialog(context,mod64Bean,true,1003,{ _, _ ->
                        onDone?.invoke()
                    },{ _, _ ->
                        onDone?.invoke()
                    }).show()
                    //当天只提示一次
                    SimpleCacheUtil.getInstance(context).put("isShow64ModUpdate", "true", 60 * 60 * 24)
                } else {
                    onDone?.invoke()
                }
            }
        } else if (updateStatus == 1 && mod64Bean != null) {
            DescriptionCommonDialog.createNewDialog(context,mod64Bean,true,1003,{ _, _ ->
                val `is64ModUpdate` = SimpleCacheUtil.getInstance(context).get("isShow64ModUpdateSkip")
                if (!TextUtils.equals("true", `is64ModUpdate`)) {
                    ToastUtils.showToast(context, "再次点击“32位模拟器”，弹窗将变更为强更模式")
                    SimpleCacheUtil.getInstance(context).put("isShow64ModUpdateSkip", "true", 60 * 60 * 24)
                }
            }).show()
        } else {
            onDone?.invoke()
        }
    }

    /**
     * Offers the sandbox plugin download. Missing info or an empty package URL shows a
     * configuration-error toast and returns. Otherwise confirm downloads, asking for
     * WRITE_EXTERNAL_STORAGE first if needed, and cancel reports false. If the permission is
     * denied only onGranted is handled, so nothing follows and the dialog stays open.
     */
    fun downloadAlone(context: Context, onResult: ((Boolean) -> Unit)?) {
        val mod64Info = ModAloneUtils.instance.getMod64Info(context)
        if (mod64Info == null || TextUtils.isEmpty(mod64Info.packageUrl)) {
            ToastUtils.showToast(context,context.getString(R.string.data_config_error))
            return
        }

        val downloadPlugDialog = DownloadPlugDialog.create(context, 0, mod64Info.updateContent)
            .setTitle("游戏下载完成")
            .setIcon(R.drawable.icon_remote_plug)
            .setCancelText("取消")
            .setDescription("安装32位插件即可完美运行")
        if (!downloadPlugDialog.isShowing) {
            downloadPlugDialog.show()
        }
        downloadPlugDialog.setOnCancelClickListener {
            onResult?.invoke(false)
            downloadPlugDialog.dismiss()
        }

        downloadPlugDialog.setOnConfirmClickListener {
            if (XXPermissions.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //下载
                downloading(context, mod64Info.packageUrl, mod64Info.packageVersionCode, downloadPlugDialog)
            } else {

                //权限未开启
                XXPermissions.with(context).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            downloading(context, mod64Info.packageUrl, mod64Info.packageVersionCode, downloadPlugDialog)
                        }
                    })
            }
        }
    }

    /**
     * Guards downloading so repeated confirm clicks start only one download; it is reset on
     * success and on error.
     */
    private var isDownloadingRemote = false;
    //内部升级
    private fun downloading(context: Context,downloadUrl:String?,packageVersionCode:String?,downloadPlugDialog:DownloadPlugDialog) {
        if (isDownloadingRemote) {
            //不作处理
        } else {
            isDownloadingRemote = true
            // Example: packageVersionCode "12" gives "jb32_12.apk"; a null code gives
            // "jb32_null.apk" through string templating.
            val fileName = "jb32_$packageVersionCode.apk"
            val downloadManager = DownloadManager.getInstance()
            downloadManager?.downloadFile(fileName, downloadUrl,object :DownloadCallback{
                override fun onProgressing(data: DownloadInfoBean) {
                    downloadPlugDialog.setProgressNew(data.percent!!)
                }

                // Success closes the progress dialog and goes straight to installModAlone with the
                // downloaded file.
                override fun onSuccess(data: DownloadInfoBean) {
                    downloadPlugDialog.dismiss()
                    isDownloadingRemote = false
                    installModAlone(data.file)
                }

                override fun onError(data: DownloadInfoBean) {
                    downloadPlugDialog.dismiss()
                    isDownloadingRemote = false
                }
            })
        }
    }

    /**
     * Asks to install the downloaded sandbox APK. A null file falls back to the path saved under
     * "modAlones_downloaded_file". If neither file exists, or there is no live current activity,
     * it returns without a prompt.
     */
    fun installModAlone(file: File?) {
        var file : File? = file

        if (file == null) {
            val spDownloadFile: String = SpUtils.getString("modAlones_downloaded_file")
            if (File(spDownloadFile).exists()) {
                file = File(spDownloadFile)
            } else {
                // 文件不存在,不做处理
            }
        }

        if (file != null) {
            val currentActivity = ActivityHelper.currentActivity()
            if (currentActivity == null || currentActivity.isDestroyed || currentActivity.isFinishing) {
                return
            }
            val finalFile = file
            // The prompt is posted to the UI thread, so download callbacks may call this method
            // from any thread.
            currentActivity.runOnUiThread {
                AlertDialogHelper.showConfirm(currentActivity, "32位变速沙箱已下载完成，是否立即更新？", "取消", "立即更新", object :
                    ConfirmDialog.OnViewClickListener {
                    override fun onViewClick(dialog: ConfirmDialog?, viewId: Int) {
                        // 3 对应“立即更新”按钮
                        if (viewId == 3) {
                            // Makes the APK world-readable with chmod 644 and waits for it to
                            // finish; an IOException is only printed and the install intent is
                            // still sent.
                            val args = arrayOf("chmod", "644", finalFile.absolutePath)
                            val processBuilder = ProcessBuilder(*args)
                            try {
                                val process = processBuilder.start()
                                try {
                                    process.waitFor()
                                } finally {
                                    process.destroy()
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            val intent = Intent()
                            intent.setAction(Intent.ACTION_VIEW)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            val apkUri : Uri
                            apkUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                FileProvider.getUriForFile(currentActivity, currentActivity.packageName + ".FileProvider", finalFile)
                            } else {
                                Uri.fromFile(finalFile)
                            }
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                            currentActivity.startActivity(intent)
                        }
                    }
                }).show()
            }
        }
    }


    /**
     * Shows the sandbox storage-permission dialog unless ImageLoader reports the context as
     * destroyed. isRefused counts the refusal and makes confirm open system settings. Otherwise
     * confirm requests the permission and, on grant, runs mRequestPermissionsListener.
     */
    fun showDialogRequestPermissions(context: Context?, isRefused: Boolean) {
        //是否销毁
        if (ImageLoader.isDestroyed(context)) {
            return
        }
        val info: String
        if (isRefused) {
            isShowDialogPermission++
            info = "您已拒绝32位变速沙箱的文件读取权限，无法安装该游戏。请前往系统设置<font color=#FF3B30>开启32位变速沙箱的存储权限。</font>"
        } else {
            info =  "此游戏为32位游戏，需在32位变速沙箱中启动，需开启32位变速沙箱的文件读取权限"
        }
        val permissionDialog = PermissionDialog(context,true,info)
        //根据情况判断是否显示关闭按钮 超过2次根据显示
        if (isRefused && isShowDialogPermission >= 2) {
            permissionDialog.btnCancel.visibility = View.VISIBLE
            permissionDialog.btnCancel.clickNoRepeat {
                permissionDialog.dismiss()
            }
        }

        permissionDialog.show()
        permissionDialog.btnConfirm.clickNoRepeat {
            permissionDialog.dismiss()
            if (context == null) {
                return@clickNoRepeat
            }
            if (isRefused) {
                //跳转至设置页面，重新引导授权
                XXPermissions.startPermissionActivity(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                //重新发起权限请求
                XXPermissions.with(context).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            instance.mRequestPermissionsListener?.invoke()
                        }
                    })
            }
        }

    }

    /**
     * Refusal count for showDialogRequestPermissions, kept for the singleton's lifetime.
     */
    private var isShowDialogPermission = 0

    private var isAutoBindAloneApp = 0
    /**
     * Read by autoInstallPermisson and connectBindSerive. The methods that compute isRemoteApk use
     * local values, so this field keeps its initial true.
     */
    private var isRemoteApk = true

    /**
     * Tells the user a save download finished. It shows a dialog on a live current activity, whose
     * listener only dismisses it whichever button is pressed, or a toast when there is no such
     * activity.
     */
    fun cloudDownloadDialog() {
        val currentActivity = ActivityHelper.currentActivity()
        if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
            AlertDialogHelper.showColorConfirm(currentActivity, "存档已下载完成，可重新进入游戏体验存档。", "如存档未成功覆盖，建议手动关闭游戏进程后，再重新下载尝试。",
                Color.parseColor("#C4C4C4"), "取消", "启动游戏", object : ConfirmDialog.OnViewClickListener {

                override fun onViewClick(dialog: ConfirmDialog?, viewId: Int) {
                    dialog?.dismiss()
                }
            }).show()
        } else {
            ToastUtils.showToast("存档已下载完成，请重新启动进入游戏")
        }

    }

    /**
     * Downloads a sandbox update with a notification and then prompts the install. MainActivity is
     * looked up by class name, so Class.forName throws if that class is absent, and the method
     * returns quietly when no instance of it is found.
     */
    fun download(modUpdateBean: ModUpdateVersion, fileName: String) {
        val mainActivityClass = Class.forName("com.torvenix.pellanix.mvp.ui.activity.MainActivity")
        val activity = ActivityHelper.getActivity(mainActivityClass) ?: return
        val downloadNotification = DownloadNotification(activity)
        val builder = downloadNotification.createBuilder(NotificationIcons.largeIcon(activity), activity.getString(R.string.start_download))
        // A fixed ID means each download updates and cancels the same notification.
        val notificationId = 1
        DownloadManager.getInstance()?.downloadWithNotification(modUpdateBean.packageUrl, fileName, object : DownloadCallback {
            override fun onProgressing(data: DownloadInfoBean) {
                // Progress is out of 100; a null percent shows as 0.
                builder.setProgress(100, data.percent ?: 0, false)
                downloadNotification.notify(notificationId, builder)
            }

            override fun onSuccess(data: DownloadInfoBean) {
                downloadNotification.cancel(notificationId)
                installModAlone(data.file)
            }

            override fun onError(data: DownloadInfoBean) {
                downloadNotification.cancel(notificationId)
            }
        })
    }

    /**
     * Same decision rules as showMod64Update for the 32-bit sandbox, with its own once-a-period
     * key "isShow32ModUpdate" and dialog code 1005. The optional update (type 1) has an empty
     * listener and never calls onDone.
     */
    private fun showBm32Update(context: Context, version: ModUpdateVersion, onDone: (() -> Unit)?) {
        if (version.updateType == 3) { //强更
            if (version.remindOpportunity == CommonConstants.REMIND_EVERY_TIME) {
                DescriptionCommonDialog.createNewDialog(context, version, true, 1005, { _, _ ->
                    onDone?.invoke()
                }).show()
            } else {
                val `is32ModUpdate` = SimpleCacheUtil.getInstance(context).get("isShow32ModUpdate")
                if (!TextUtils.equals("true", `is32ModUpdate`)) {
                    DescriptionCommonDialog.createNewDialog(context, version, true, 1005, { _, _ ->
                        onDone?.invoke()
                    }).show()
                    //当天只提示一次
                    SimpleCacheUtil.getInstance(context).put("isShow32ModUpdate", "true", 60 * 60 * 24)
                } else {
                    onDone?.invoke()
                }
            }
        } else if (version.updateType == 1) { //选更
            DescriptionCommonDialog.createNewDialog(context, version, true, 1005, { _, _ ->
            }).show()
        } else {
            onDone?.invoke()
        }
    }



    /**
     * Lazy with SYNCHRONIZED mode, so concurrent first accesses build only one instance.
     */
    companion object {
        @JvmStatic
        val instance: SandboxCommonHint by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SandboxCommonHint()
        }
    }

    /**
     * Returns true only when the game can start now: for isBm64 the sandbox must be installed, up
     * to date and connected; otherwise version must be null. Each failing check starts its step
     * (download, update dialog, bind) and returns false. Permission is not checked here, and a
     * non-null version returns false even when showBm32Update calls downloadOnDone at once.
     */
    fun startModGame(context: Context, isBm64: Boolean, version: ModUpdateVersion?, downloadOnDone: (() -> Unit)?, bindOnResult: ((Boolean)->Unit)?):Boolean {
        if (isBm64) {
            if (!ModAloneUtils.instance.checkAppInstalled(context)) {
                downloadAlone(context, null)
                return false
            } else if (ModAloneUtils.instance.checkBMVirtualVersion(context)) {
                //版本更新
                showMod64Update(context, downloadOnDone)
                return false
            } else if (!ModAloneUtils.instance.isConnect) {
                ModAloneUtils.instance.start64OnePixelActivity(context, bindOnResult)
                return false
            }
        } else {
            //判断32位版本，是否更新和下载逻辑
            if (version != null) {
                showBm32Update(context, version, downloadOnDone)
                return false
            }
        }
        return true
    }



}
